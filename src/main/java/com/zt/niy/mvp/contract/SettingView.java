package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.contract.page.IGiftView;

/**
 * The settings screen's view: the same thing as IGiftView, which its presenter binds.
 */
public interface SettingView extends IGiftView {
}
