package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

/**
 * Declares no members; a marker subtype of ActivityView.
 */
public interface NinthBlankActivityView extends ActivityView {
}
