package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.view.activity.ActivityView;

/**
 * View of the report (accusation) screen; it adds no callbacks.
 */
public interface AccusationView extends ActivityView {
}
