package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.IReportView;

/**
 * View of the DianChang setting screen, the view type its presenter is bound to.
 */
public interface DianChangSettingContract extends IReportView {
}
