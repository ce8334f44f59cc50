package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.SimpleViewContract;

/**
 * View of the online staff screen, the view type its presenter is bound to.
 */
public interface OnLineStaffContract extends SimpleViewContract {
}
