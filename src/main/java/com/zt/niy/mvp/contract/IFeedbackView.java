/*
 * Activity view adding no callbacks; DisturbContract builds on this type.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface IFeedbackView extends ActivityView {
}
