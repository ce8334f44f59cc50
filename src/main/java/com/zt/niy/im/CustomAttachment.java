/*
 * Base for the custom IM attachments: a table of numeric keys maps each message kind to an enum
 * constant, and subclasses convert between that kind's payload and a string that
 * CustomAttachParser wraps with the key. Receiving goes through fromJson into parseData, and
 * sending goes through toJson into packData.
 */
package com.zt.niy.im;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件
 */

public abstract class CustomAttachment implements MsgAttachment
{

    public enum MsgType
    {
        GIFT(66601),
        SHARE(66602),
        KICK(66603),
        BAO_UP(66604),
        BAO_DOWN(66605),
        EXPRESSION(66606),
        TOPIC(66607),
        ROOM_SETTING_IMAGE(66608),
        ROOM_SETTING_NAME(66609),
        ROOM_SETTING_WELCOME(66610),
        USER_ROLE(66611),
        MUSIC_CONFIG(66612),
        SVGA_GIFT(66613),
        SCREEN_MSG_CONTROL(66614),
        COUNT_CONTROL(66615),
        CALLING_ORDER_TIMEOUT(66685),//超时踢出麦下
        ROOM_AUTO_LOCK(66686),//封麦时间到
        RICHES_LEVEL_UP(66687),//财富升级
        CALLING_ORDER(66688),//上下麦通知
        SEND_GIFT_N_COIN(66689),//一键换币
        ROLE_CHANGE(66690),//踢出管理员
        ROOM_COLLECTION(66691),//房间收藏成功
        CANCEL_RECOMMEND(66692),//取下推荐
        CHARM_LEVEL_UP(66693),//魅力值升级
        ROOM_TYPE(66694),//房间类型
        ROOM_LOCK(66695),//房间锁
        ROOMOWN_SERVICE(66696),//房主私言
        SYSTEM_LOCK(66697),//账号封禁通知
        SYSTEM_LOGOUT(66698),//账号注销通知
        ROOM_ONLINE_LIST(66699),//房间榜
        ;
        private int typeKey;

        MsgType(int typeKey) {
            this.typeKey = typeKey;
        }

        public final int getTypeKey() {
            return this.typeKey;
        }

        /**
         * Linear scan over all constants, so 66606 returns EXPRESSION while a key in the gap
         * between 66615 and 66685, such as 66650, returns null, which callers must handle.
         */
        public static MsgType fromTypeKey(int typeKey) {
            for (MsgType type : MsgType.values()) {
                if (type.getTypeKey() == typeKey) {
                    return type;
                }
            }
            return null;
        }
    }

    public CustomAttachment.MsgType msgType;

    /**
     * Package-private, so subclasses must sit in this package.
     */
    CustomAttachment(CustomAttachment.MsgType msgType)
    {
        this.msgType = msgType;
    }

    protected abstract void parseData(CustomMessage data);

    protected abstract String packData();

    public void fromJson(CustomMessage data)
    {
        if (data != null)
        {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send)
    {
        // The send flag is not consulted, and a null msgType gives null instead of an envelope.
        return msgType == null ? null : CustomAttachParser.packData(msgType, packData());
    }
}
