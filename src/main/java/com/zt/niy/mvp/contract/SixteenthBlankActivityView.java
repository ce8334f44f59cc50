package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

/**
 * ActivityView subtype with no extra members.
 */
public interface SixteenthBlankActivityView extends ActivityView {
}
