package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.ConfigViewContract;

/**
 * View of the PaiMai setting screen, the view type its presenter is bound to.
 */
public interface PaiMaiSettingView extends ConfigViewContract {
}
