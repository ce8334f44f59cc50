/*
 * Holds nb, forceRealNameFlag, realNameFlag and phone, each with a plain getter and setter.
 */
package com.zt.niy.retrofit.entity;

public class NBBean {

    private int nb;
    /**
     * forceRealNameFlag is an int while realNameFlag is a boolean; unset, they read 0 and false,
     * and nothing here relates them.
     */
    private int forceRealNameFlag;
    private boolean realNameFlag;
    private String phone;

    public int getNb() {
        return nb;
    }

    public void setNb(int nb) {
        this.nb = nb;
    }

    public int getForceRealNameFlag() {
        return forceRealNameFlag;
    }

    public void setForceRealNameFlag(int forceRealNameFlag) {
        this.forceRealNameFlag = forceRealNameFlag;
    }

    public boolean isRealNameFlag() {
        return realNameFlag;
    }

    public void setRealNameFlag(boolean realNameFlag) {
        this.realNameFlag = realNameFlag;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
