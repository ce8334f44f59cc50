package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.page.IBlacklistView;

/**
 * View of the trade screen, the view type its presenter is bound to.
 */
public interface TradeView extends IBlacklistView {
}
