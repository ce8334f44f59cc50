/*
 * Activity view adding no callbacks; ViewOnlyT builds on this type.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface IProfileView extends ActivityView {
}
