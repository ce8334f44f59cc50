package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

/**
 * Marker over ActivityView; it adds no callbacks.
 */
public interface FifteenthBlankActivityView extends ActivityView {
}
