package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.IOrderView;

/**
 * View of the voice assistant screen, the view type its presenter is bound to.
 */
public interface VoiceAssistantView extends IOrderView {
}
