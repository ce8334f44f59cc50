/*
 * Activity view that declares no callbacks beyond those of ActivityView.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface IOrderView extends ActivityView {
}
