/*
 * Activity view adding no callbacks; ViewOnlyV builds on this type.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface ICategoryView extends ActivityView {
}
