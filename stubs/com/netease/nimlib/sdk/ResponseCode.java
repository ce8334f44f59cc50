// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk;

/**
 * Result codes the stand-in answers with (the values NIM uses for the same cases).
 */
public final class ResponseCode {
    public static final int RES_SUCCESS = 200;
    /** account unknown or token wrong */
    public static final int RES_EUIDPASS = 302;
    /** the object (chat room, queue element) does not exist */
    public static final int RES_ENONEXIST = 404;
    /** not logged in, or an exception */
    public static final int RES_EXCEPTION = 1000;
    /** the chat room state does not allow the operation */
    public static final int RES_CHATROOM_STATUS_EXCEPTION = 13002;

    private ResponseCode() {
    }
}
