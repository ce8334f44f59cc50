/*
 * Converts custom-message JSON into CustomAttachmentImp objects, and builds the outer envelope
 * JSON that pairs a numeric type key with a payload string.
 */
package com.zt.niy.im;

import com.blankj.utilcode.util.GsonUtils;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息解析器
 */

public class CustomAttachParser implements MsgAttachmentParser
{

     @Override
     public MsgAttachment parse(String json)
     {
         CustomMessage data = GsonUtils.fromJson(json, CustomMessage.class);
         CustomAttachment attachment = null;
         if (data != null)
         {
             // An unknown type key still yields an attachment, but with a null msgType, no payload
             // filled and a null toJson result.
             attachment = new CustomAttachmentImp(CustomAttachment.MsgType.fromTypeKey(data.getType()));
         }

         if (attachment != null)
         {
             attachment.fromJson(data);
         }
         return attachment;
    }

     /**
      * The payload is already serialized, so it ends up nested as a string inside the outer JSON.
      */
     public static String packData(CustomAttachment.MsgType type, String value)
     {
         CustomMessage message = new CustomMessage();
         message.setType(type.getTypeKey());
         message.setValue(value);

         return GsonUtils.toJson(message);
     }
}
