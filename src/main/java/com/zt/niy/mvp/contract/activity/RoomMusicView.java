package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.ApiViewContract;

/**
 * View of the room music screen, the view type its presenter is bound to.
 */
public interface RoomMusicView extends ApiViewContract {
}
