/*
 * Activity view with no added callbacks; PaiMaiSettingView builds on it.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface ConfigViewContract extends ActivityView {
}
