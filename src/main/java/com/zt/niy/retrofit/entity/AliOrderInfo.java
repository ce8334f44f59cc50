/*
 * Carries two strings, alisign and tradeNo, each with a plain getter and setter; both read null
 * until set.
 */
package com.zt.niy.retrofit.entity;

public class AliOrderInfo {
    private String alisign;
    private String tradeNo;

    public String getAlisign() {
        return alisign;
    }

    public void setAlisign(String alisign) {
        this.alisign = alisign;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
