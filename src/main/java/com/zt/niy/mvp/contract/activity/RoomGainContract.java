package com.zt.niy.mvp.contract.activity;

import com.zt.niy.mvp.contract.RoomGainContract2;

public interface RoomGainContract {

    /**
     * Today's room gain screen: showRoomGains and loadData.
     */
    interface View2 extends RoomGainContract2.View2 {
    }
}
