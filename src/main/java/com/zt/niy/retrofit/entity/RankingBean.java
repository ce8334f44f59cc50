/*
 * Holds one ranking response: a few values about the current user's own standing plus three
 * parallel leaderboards, one each for charm, riches and student counts. The outer class and its
 * three static nested row types are plain holders with paired getters and setters and no logic.
 * Any rule about the values therefore lives in the code that fills and reads them. The three row
 * types carry the same ten shared fields and differ only in their one numeric counter, so a change
 * to one row shape usually needs the same change in the other two. No method validates input or
 * checks state, and the methods can be called in any order.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class RankingBean {

    private String msg;
    /**
     * The int fields here stay 0 until their setter runs, so a reader cannot tell a real 0 from a
     * value that was never set.
     */
    private int mineCharm;
    /**
     * Its accessors are spelled getDValue and setDValue with a capital D, not getdValue and
     * setdValue as the field name alone would suggest. Keep that spelling in mind when searching
     * for uses or renaming.
     */
    private int dValue;
    private String mineId;
    private int userPosition;
    private String userHeadPic;
    /**
     * All three lists are stored and returned as the same reference, with no copy and no null
     * check. A getter returns null until its setter has run, and changes made through a returned
     * list show up in this object.
     */
    private List<UserCharmSortBean> userCharmSort;
    private List<UserRichesSortBean> userRichesSort;
    private List<UserStudentSortBean> userStudentSort;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMineCharm() {
        return mineCharm;
    }

    public void setMineCharm(int mineCharm) {
        this.mineCharm = mineCharm;
    }

    public int getDValue() {
        return dValue;
    }

    public void setDValue(int dValue) {
        this.dValue = dValue;
    }

    public String getMineId() {
        return mineId;
    }

    public void setMineId(String mineId) {
        this.mineId = mineId;
    }

    public int getUserPosition() {
        return userPosition;
    }

    public void setUserPosition(int userPosition) {
        this.userPosition = userPosition;
    }

    /**
     * Returns the stored list itself, so callers that sort or filter it in place change what every
     * later caller of this getter sees.
     */
    public List<UserCharmSortBean> getUserCharmSort() {
        return userCharmSort;
    }

    public void setUserCharmSort(List<UserCharmSortBean> userCharmSort) {
        this.userCharmSort = userCharmSort;
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public void setUserHeadPic(String userHeadPic) {
        this.userHeadPic = userHeadPic;
    }

    public List<UserRichesSortBean> getUserRichesSort() {
        return userRichesSort;
    }

    public void setUserRichesSort(List<UserRichesSortBean> userRichesSort) {
        this.userRichesSort = userRichesSort;
    }

    public List<UserStudentSortBean> getUserStudentSort() {
        return userStudentSort;
    }

    public void setUserStudentSort(List<UserStudentSortBean> userStudentSort) {
        this.userStudentSort = userStudentSort;
    }

    /**
     * Row of the charm leaderboard, built from eleven fields. charmNum is the only field that
     * differs from the riches and student rows. Being static, it can be created without an outer
     * RankingBean instance.
     */
    public static class UserCharmSortBean {

        private String userId;
        private String roomId;
        /**
         * isStayRoom and isFollow are raw ints with no boolean helper here, unlike the flag
         * helpers in RoomInformation. Callers compare the number themselves, and an unset value
         * reads as 0.
         */
        private int isStayRoom;
        /**
         * charmNum is an int, so a sum or difference of large counts can overflow silently.
         * Nothing here bounds it.
         */
        private int charmNum;
        private String headImageDefaultPic;
        private String nickName;
        /**
         * subId, subName, thumbnailUrl and imgUrl are plain strings that stay null until set. Code
         * that shows them must handle null itself.
         */
        private String subId;
        private String subName;
        private String thumbnailUrl;
        private String imgUrl;
        private int isFollow;

        public void setSubId(String subId) {
            this.subId = subId;
        }

        public String getSubId() {
            return subId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSubName() {
            return subName;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public int getCharmNum() {
            return charmNum;
        }

        public void setCharmNum(int charmNum) {
            this.charmNum = charmNum;
        }

        public String getHeadImageDefaultPic() {
            return headImageDefaultPic;
        }

        public void setHeadImageDefaultPic(String headImageDefaultPic) {
            this.headImageDefaultPic = headImageDefaultPic;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getIsStayRoom() {
            return isStayRoom;
        }

        public void setIsStayRoom(int isStayRoom) {
            this.isStayRoom = isStayRoom;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }

    /**
     * Row of the riches leaderboard: the same ten shared fields as UserCharmSortBean, with richNum
     * in place of charmNum. Its accessors are declared in a different order, but the members match
     * one for one.
     */
    public static class UserRichesSortBean {

        private String userId;
        private String roomId;
        private int isStayRoom;
        /**
         * The only field unique to this row type. The same int overflow and default-0 points as
         * charmNum apply.
         */
        private int richNum;
        private String headImageDefaultPic;
        private String nickName;
        private String subId;
        private String subName;
        private String thumbnailUrl;
        private String imgUrl;
        private int isFollow;

        public String getSubId() {
            return subId;
        }

        public void setSubId(String subId) {
            this.subId = subId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSubName() {
            return subName;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public int getRichNum() {
            return richNum;
        }

        public void setRichNum(int richNum) {
            this.richNum = richNum;
        }

        public String getHeadImageDefaultPic() {
            return headImageDefaultPic;
        }

        public void setHeadImageDefaultPic(String headImageDefaultPic) {
            this.headImageDefaultPic = headImageDefaultPic;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getIsStayRoom() {
            return isStayRoom;
        }

        public void setIsStayRoom(int isStayRoom) {
            this.isStayRoom = isStayRoom;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }

    /**
     * Row of the student leaderboard: the same ten shared fields again, with studentNum as its own
     * counter. Code that handles all three row types has to read the counter through a different
     * getter for each.
     */
    public static class UserStudentSortBean {

        private String userId;
        private String roomId;
        private int isStayRoom;
        /**
         * The only field unique to this row type. It stays 0 until setStudentNum runs.
         */
        private int studentNum;
        private String headImageDefaultPic;
        private String nickName;
        private String subId;
        private String subName;
        private String thumbnailUrl;
        private String imgUrl;
        private int isFollow;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSubName() {
            return subName;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public String getSubId() {
            return subId;
        }

        public void setSubId(String subId) {
            this.subId = subId;
        }

        public int getStudentNum() {
            return studentNum;
        }

        public void setStudentNum(int studentNum) {
            this.studentNum = studentNum;
        }

        public String getHeadImageDefaultPic() {
            return headImageDefaultPic;
        }

        public void setHeadImageDefaultPic(String headImageDefaultPic) {
            this.headImageDefaultPic = headImageDefaultPic;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getIsStayRoom() {
            return isStayRoom;
        }

        public void setIsStayRoom(int isStayRoom) {
            this.isStayRoom = isStayRoom;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }
}
