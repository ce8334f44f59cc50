/*
 * Activity view adding no callbacks; NotificationContract builds on this type.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface StubView extends ActivityView {
}
