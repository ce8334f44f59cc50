/*
 * Plain int constants for seat status and seat-change reason codes, with no lookup methods. Their
 * numbers do not match the enum keys: status 2 here is STATUS_NORMAL, but QueueStatus key 2 is
 * STATUS_NOBODY_NO_VOICE, and reason 6 here is REASON_CANCEL_APPLY_BY_HOST, but QueueChangeReason
 * key 6 is REASON_SETTING_SUPER_MANAGER.
 */
package com.zt.niy.room;

/**
 * 坐位状态及变更原因
 */
public class QueueInfoConstant {

    /**
     * 坐位初始状态
     */
    public static final int STATUS_INIT = 0;

    /**
     * 坐位上有人，正常状态
     */
    public static final int STATUS_LOAD = 1;
    /**
     * 坐位正常状态
     */
    public static final int STATUS_NORMAL = 2;
    /**
     * 坐位关闭状态
     */
    public static final int STATUS_CLOSE = 3;
    /**
     * 坐位禁言状态
     */
    public static final int STATUS_FORBID = 4;
    /**
     * 被禁麦
     */
    public static final int STATUS_BE_MUTED_AUDIO = 5;
    /**
     * 自己静音(主动)
     */
    public static final int STATUS_CLOSE_SELF_AUDIO = 6;
    /**
     * 被动和主动静音
     */
    public static final int STATUS_CLOSE_SELF_AUDIO_AND_MUTED = 7;

    /**
     * 坐位状态变更的原因：
     * 默认  = 0，
     * 同意申请 = 1，
     * 房主邀请上麦 = 2，
     * 被房主踢下麦 = 3，
     * 本人操作下麦 = 4，
     * 取消申请  = 5,
     * 房主取消排队  = 6,
     * 申请上麦,在禁言的情况下，直接上麦 = 7
     * 开麦 = 9;
     * 闭麦 = 10;
     * 被禁麦 = 11;
     */
    public static final int REASON_INIT = 0;
    /**
     * Reason codes run consecutively from 0 to 12, so each value is unique.
     */
    public static final int REASON_AGREE_APPLY = 1;
    public static final int REASON_INVITE_BY_HOST = 2;
    public static final int REASON_KIC_BY_HOST = 3;
    public static final int REASON_KICH_BY_SELF = 4;
    public static final int REASON_CANCEL_APPLY_BY_SELF = 5;
    public static final int REASON_CANCEL_APPLY_BY_HOST = 6;
    public static final int REASON_APPLY_IN_MUTE = 7;
    public static final int REASON_CANCEL_MUTED = 8;
    public static final int REASON_OPEN_MIC = 9;
    public static final int REASON_CLOSE_MIC = 10;
    public static final int REASON_SILENT = 11;
    public static final int REASON_MUTED = 12;

}
