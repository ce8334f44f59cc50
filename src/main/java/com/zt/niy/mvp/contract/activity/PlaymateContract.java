package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.InfoViewContract;

/**
 * View of the playmate screen, the view type its presenter is bound to.
 */
public interface PlaymateContract extends InfoViewContract {
}
