package com.zt.niy.playmode;

/**
 * How the room music moves on after a track. The value is what MusicManager stores and what the
 * mode icon uses as its drawable level.
 */
public enum PlayMode {
    LOOP(0),
    SINGLE(1),
    SHUFFLE(2);

    private final int value;

    PlayMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * An unknown value reads as LOOP, the starting mode.
     */
    public static PlayMode valueOf(int value) {
        for (PlayMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return LOOP;
    }
}
