package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.IChatView;

/**
 * View of the bank info screen, the view type its presenter is bound to.
 */
public interface BankInfoView extends IChatView {
}
