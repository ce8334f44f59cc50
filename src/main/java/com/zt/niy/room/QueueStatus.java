/*
 * Decodes a seat's integer status 0 to 4 into named states; getQueueStatus scans values() in order
 * and returns STATUS_NOBODY for any code without a match.
 */
package com.zt.niy.room;

/**
 * 麦位状态
 * 0 ：默认麦位，没人 nobody
 * 1 ：封麦不能上麦 nobody
 * 2 ：无声状态 nobody_noVoice
 * 3：普通麦位 someone
 * 4：某人无声 someone_noVoice
 */

public enum QueueStatus {
    STATUS_NOBODY(0),
    STATUS_NOBODY_LOCK(1),
    STATUS_NOBODY_NO_VOICE(2),
    STATUS_SOMEONE_NORMAL(3),
    STATUS_SOMEONE_NO_VOICE(4);

    private int statusKey;

    QueueStatus(int statusKey) {
        this.statusKey = statusKey;
    }

    public static QueueStatus getQueueStatus(int status) {
        for (QueueStatus queueStatus : values()) {
            if (queueStatus.getStatusKey() == status) {
                return queueStatus;
            }
        }
        return QueueStatus.STATUS_NOBODY;
    }

    public final int getStatusKey() {
        return statusKey;
    }
}
