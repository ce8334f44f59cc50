/*
 * Maps the integer seat-change reason codes 0 to 8 to named constants; getChangeReason scans
 * values() in order and returns REASON_INIT for any code without a match, such as 9.
 */
package com.zt.niy.room;

public enum QueueChangeReason {

    REASON_INIT(0),
    REASON_BAO_UP(1),
    REASON_BAO_DOWN(2),
    REASON_NO_VOICE(3),
    REASON_YES_VOICE(4),
    REASON_LOCK(5),
    REASON_SETTING_SUPER_MANAGER(6),
    REASON_SETTING_MANAGER(7),
    REASON_SETTING_NORMAL(8);

    private int reasonKey;

    QueueChangeReason(int reasonKey) {
        this.reasonKey = reasonKey;
    }

    public static QueueChangeReason getChangeReason(int reason) {
        for (
                QueueChangeReason changeReason : values()) {
            if (changeReason.getReasonKey() == reason) {
                return changeReason;
            }
        }
        return REASON_INIT;
    }

    public final int getReasonKey() {
        return reasonKey;
    }
}
