/*
 * Holds one seat's state as received: index, raw status and reason codes, the seated user, and an
 * accumulated coin string. Status and reason stay plain ints and are decoded to QueueStatus and
 * QueueChangeReason only in the getters, so each setter and its getter use different types.
 */
package com.zt.niy.room;

import android.text.TextUtils;

/**
 * 队列信息。
 */

public class QueueInfo {

    /**
     * 队列编号
     */
    private int index;
    /**
     * 座位状态
     */
    private int status;
    /**
     * 座位状态变更的原因
     */
    private int reason;

    /**
     * 上麦用户信息
     */
    private QueueUserInfo userInfo;

    private String accumulateNCoin;

    public QueueInfo() {
    }

    public QueueInfo(int index, int status, int reason, QueueUserInfo userInfo) {
        this.index = index;
        this.status = status;
        this.reason = reason;
        this.userInfo = userInfo;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Codes without a QueueStatus key decode to STATUS_NOBODY; for example, 7 returns
     * STATUS_NOBODY.
     */
    public QueueStatus getStatus() {
        return QueueStatus.getQueueStatus(status);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public QueueChangeReason getReason() {
        return QueueChangeReason.getChangeReason(reason);
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public QueueUserInfo getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(QueueUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * A null or empty coin count reads as "0".
     */
    public String getAccumulateNCoin() {
        if (TextUtils.isEmpty(accumulateNCoin)) {
            return "0";
        }
        return accumulateNCoin;
    }

    public void setAccumulateNCoin(String accumulateNCoin) {
        this.accumulateNCoin = accumulateNCoin;
    }

}
