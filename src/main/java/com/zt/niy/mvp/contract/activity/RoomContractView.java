package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.EmptyViewContract;

/**
 * View of the room screen, the view type its presenter is bound to.
 */
public interface RoomContractView extends EmptyViewContract {
}
