/*
 * Wraps an int switch. isCountControlOpen is true only for exactly 1, so 0, 2 or -1 all read as
 * closed.
 */
package com.zt.niy.im.value;

/**
 * 计数控制
 */
public class CountControl {
    private int countControl;

    public CountControl(int countControl) {
        this.countControl = countControl;
    }

    public int getCountControl() {
        return countControl;
    }

    public void setCountControl(int countControl) {
        this.countControl = countControl;
    }

    public boolean isCountControlOpen() {
        return 1 == countControl;
    }
}
