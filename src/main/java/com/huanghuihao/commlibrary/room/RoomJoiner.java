package com.huanghuihao.commlibrary.room;

import android.content.Context;

/**
 * Joins a voice room on behalf of code outside the app module. App implements it and registers
 * itself in RoomJoinerHolder.
 */
public interface RoomJoiner {

    void joinRoom(String roomId, String pwd, Context context);
}
