/*
 * Carries one gift broadcast as read-only fields plus a nested receiver type. The sender and the
 * gift are flat fields, and the receivers are a list.
 */
package com.zt.niy.im.value;

import java.util.List;

/**
 * Broadcast of a one-key N-coin gift: the sender, the gift and every receiver.
 */
public class SendGiftNCoin {

    private String fromUserHeadImg;
    private String fromUserNickName;
    private int giftNum;
    private String giftImg;
    private String giftName;
    /**
     * Stays null unless filled, which is not the same as an empty list.
     */
    private List<SendGiftUser> sendGiftUserList;

    public String getFromUserHeadImg() {
        return fromUserHeadImg;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public List<SendGiftUser> getSendGiftUserList() {
        // Returns the held list itself, so a change made by one caller is seen by every other
        // reader of this object.
        return sendGiftUserList;
    }

    /**
     * One receiver of the gift.
     */
    public static class SendGiftUser {

        private String userId;
        private String headImg;
        private String nickName;

        /**
         * Receivers are built from user id, head image and nickname, in that order, and are not
         * changed afterwards.
         */
        public SendGiftUser(String userId, String headImg, String nickName) {
            this.userId = userId;
            this.headImg = headImg;
            this.nickName = nickName;
        }

        public String getUserId() {
            return userId;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
