package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

/**
 * An ActivityView subtype that declares nothing beyond what ActivityView has.
 */
public interface ThirteenthBlankActivityView extends ActivityView {
}
