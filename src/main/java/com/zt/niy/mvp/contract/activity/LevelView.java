package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.view.activity.ActivityView;

/**
 * View of the level screen; it adds no callbacks.
 */
public interface LevelView extends ActivityView {
}
