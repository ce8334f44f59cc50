/*
 * Holds two strings, accumulateNCoin and targetId, with plain accessors; accumulateNCoin is text,
 * so it needs parsing before any arithmetic.
 */
package com.zt.niy.retrofit.entity;

public class GiftReceiveUser {

    private String accumulateNCoin;
    private String targetId;

    public String getAccumulateNCoin() {
        return accumulateNCoin;
    }

    public void setAccumulateNCoin(String accumulateNCoin) {
        this.accumulateNCoin = accumulateNCoin;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
