package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser extends java.io.Serializable {
    MsgAttachment parse(String attach);
}
