/*
 * A list of people as RecordsBean entries, each of which may nest one CharmLevelInfoBean and one
 * RicheLevelInfoBean. All types are read-only with no setters, so values come only from
 * reflection-based filling. Nested objects stay null when the answer omits them, so callers should
 * check getCharmLevelInfo and getRicheLevelInfo for null before reading levels.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class OnlineStaff {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        /**
         * id, userId and accId are three separate identifiers, and nothing here ties one to
         * another.
         */
        private String id;
        private String userId;
        private String accId;
        private String nickName;
        private String headImageDefaultPic;
        /**
         * sex is an int and reads 0 when absent, so 0 alone does not show that a value was sent.
         */
        private int sex;
        private String userRoomRole;
        /**
         * giftValue is text, so compare or sum it only after parsing.
         */
        private String giftValue;
        private CharmLevelInfoBean charmLevelInfo;
        private RicheLevelInfoBean richeLevelInfo;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getAccId() {
            return accId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImageDefaultPic() {
            return headImageDefaultPic;
        }

        public int getSex() {
            return sex;
        }

        public String getUserRoomRole() {
            return userRoomRole;
        }

        public String getGiftValue() {
            return giftValue;
        }

        public CharmLevelInfoBean getCharmLevelInfo() {
            return charmLevelInfo;
        }

        public RicheLevelInfoBean getRicheLevelInfo() {
            return richeLevelInfo;
        }
    }

    /**
     * The two level types share a shape (level, levelInner and a total as text), but they are
     * distinct classes, so code written for one does not accept the other.
     */
    public static class CharmLevelInfoBean {
        /**
         * Both level ints read 0 when the answer leaves them out.
         */
        private int level;
        private int levelInner;
        private String sumCharm;

        public int getLevel() {
            return level;
        }

        public int getLevelInner() {
            return levelInner;
        }

        public String getSumCharm() {
            return sumCharm;
        }
    }

    public static class RicheLevelInfoBean {
        private int level;
        private int levelInner;
        private String sumRiches;

        public int getLevel() {
            return level;
        }

        public int getLevelInner() {
            return levelInner;
        }

        public String getSumRiches() {
            return sumRiches;
        }
    }
}
