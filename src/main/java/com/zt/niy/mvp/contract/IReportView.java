/*
 * Activity view with no added callbacks; DianChangSettingContract extends it.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface IReportView extends ActivityView {
}
