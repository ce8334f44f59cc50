package com.huanghuihao.commlibrary.room;

/**
 * Holds the RoomJoiner that App registers when it starts.
 */
public final class RoomJoinerHolder {

    private static final RoomJoinerHolder INSTANCE = new RoomJoinerHolder();

    public RoomJoiner joiner;

    private RoomJoinerHolder() {
    }

    public static RoomJoinerHolder getInstance() {
        return INSTANCE;
    }
}
