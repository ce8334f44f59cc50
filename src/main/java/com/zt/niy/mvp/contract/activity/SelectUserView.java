package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.page.IRoomRankView;

/**
 * View of the select-user screen, the view type its presenter is bound to.
 */
public interface SelectUserView extends IRoomRankView {
}
