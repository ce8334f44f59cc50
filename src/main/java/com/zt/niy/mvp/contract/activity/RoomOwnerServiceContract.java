package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.page.IRoomSettingView;

/**
 * View of the room owner service screen, the view type its presenter is bound to.
 */
public interface RoomOwnerServiceContract extends IRoomSettingView {
}
