/*
 * Holds a single system message text, which stays null until setSysMsg is called.
 */
package com.zt.niy.im.value;

public class SystemMsg {

    private String sysMsg;

    public String getSysMsg() {
        return sysMsg;
    }

    public void setSysMsg(String sysMsg) {
        this.sysMsg = sysMsg;
    }
}
