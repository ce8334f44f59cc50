package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.page.IRoomTagView;

/**
 * View of the select-room screen, the view type its presenter is bound to.
 */
public interface SelectRoomView extends IRoomTagView {
}
