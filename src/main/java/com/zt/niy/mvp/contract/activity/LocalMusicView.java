package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.view.activity.ActivityView;

/**
 * View of the local music screen; it adds no callbacks.
 */
public interface LocalMusicView extends ActivityView {
}
