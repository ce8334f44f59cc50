/*
 * Holds a free-mic setting. isAutoLock is true only when autoMite is exactly 1.
 */
package com.zt.niy.im.value;

//自由连麦设置信息
public class AutoLock {

    private int autoMite;
    private String tip;

    public boolean isAutoLock() {
        return autoMite == 1 ? true : false;
    }
}
