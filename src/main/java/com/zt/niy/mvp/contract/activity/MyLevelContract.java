package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.PlaceholderView;

/**
 * View of the my-level screen, the view type its presenter is bound to.
 */
public interface MyLevelContract extends PlaceholderView {
}
