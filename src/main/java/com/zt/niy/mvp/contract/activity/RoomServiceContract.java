package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.page.IRoomNoticeView;

/**
 * View of the room service screen, the view type its presenter is bound to.
 */
public interface RoomServiceContract extends IRoomNoticeView {
}
