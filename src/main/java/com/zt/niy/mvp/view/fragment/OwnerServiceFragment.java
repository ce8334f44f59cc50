package com.zt.niy.mvp.view.fragment;

/**
 * Messages of the room-owner service account, shown in RoomOwnerServiceActivity. The arguments are
 * the UIKit session extras: "account", "customization" and "type" (SessionTypeEnum.P2P).
 */
public class OwnerServiceFragment extends com.netease.nim.uikit.business.session.fragment.MessageFragment {
}
