/*
 * View contract of an activity that adds nothing to ActivityView.
 */
package com.zt.niy.mvp.contract.page;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface IRoomSettingView extends ActivityView {
}
