package com.zt.niy.mvp.view.fragment;

/**
 * A P2P conversation shown inside another screen. The arguments are the UIKit session extras:
 * "account", "customization" and "type" (SessionTypeEnum.P2P).
 */
public class SessionFragment extends com.netease.nim.uikit.business.session.fragment.MessageFragment {
}
