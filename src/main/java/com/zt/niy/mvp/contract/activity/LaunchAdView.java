package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.view.activity.ActivityView;

/**
 * View of the launch ad screen; it adds no callbacks.
 */
public interface LaunchAdView extends ActivityView {
}
