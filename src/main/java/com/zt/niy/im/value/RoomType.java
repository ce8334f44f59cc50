package com.zt.niy.im.value;

/**
 * The room's type as the server announces it; goldMic marks a gold-mic room.
 */
public class RoomType {

    private boolean goldMic;

    public boolean isGoldMic() {
        return goldMic;
    }
}
