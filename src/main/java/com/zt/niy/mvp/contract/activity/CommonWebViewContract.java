package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.INoticeView;

/**
 * View of the common web view screen, the view type its presenter is bound to.
 */
public interface CommonWebViewContract extends INoticeView {
}
