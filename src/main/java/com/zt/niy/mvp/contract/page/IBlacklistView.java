/*
 * Activity view contract that adds no methods to ActivityView.
 */
package com.zt.niy.mvp.contract.page;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface IBlacklistView extends ActivityView {
}
