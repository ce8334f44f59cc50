/*
 * Wraps an int switch for message screening. isScreenControlOpen is true only for exactly 1, so 0
 * or any other value reads as closed.
 */
package com.zt.niy.im.value;

/**
 *屏蔽消息控制
 */
public class ScreenMsgControl {
    private int screenControl;

    public ScreenMsgControl(int screenControl) {
        this.screenControl = screenControl;
    }

    public int getScreenControl() {
        return screenControl;
    }

    public void setScreenControl(int screenControl) {
        this.screenControl = screenControl;
    }

    public boolean isScreenControlOpen() {
        return 1 == screenControl;
    }
}
