package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

/**
 * Marker interface over ActivityView, declaring nothing further.
 */
public interface SeventeenthBlankActivityView extends ActivityView {
}
