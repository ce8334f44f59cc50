/*
 * Holds two per-room ranking lists, one for riches and one for charm, each made of per-user
 * entries. The outer class only stores and returns the two list references, which stay null until
 * set, and it neither sorts, trims nor sizes them. The two entry types share most fields but
 * differ in their int level field (ncLevel versus nrLevel) and their int total (sumCharm versus
 * sumRiches). They have no common base type, so code that handles both lists works on each type
 * separately.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class RoomRanking {

    /**
     * The getters return these same list instances, so any order in them is the order they were
     * set with. This class does no ranking of its own.
     */
    private List<RoomRichesListBean> roomRichesList;
    private List<RoomCharmListBean> roomCharmList;

    public List<RoomRichesListBean> getRoomRichesList() {
        return roomRichesList;
    }

    public void setRoomRichesList(List<RoomRichesListBean> roomRichesList) {
        this.roomRichesList = roomRichesList;
    }

    public List<RoomCharmListBean> getRoomCharmList() {
        return roomCharmList;
    }

    public void setRoomCharmList(List<RoomCharmListBean> roomCharmList) {
        this.roomCharmList = roomCharmList;
    }

    /**
     * A charm ranking entry. Ids, the follow and stay flags and the level texts are Strings, while
     * ncLevel, sex and sumCharm are ints that default to 0 when missing.
     */
    public static class RoomCharmListBean {

        private String roomId;
        private String userId;
        private String isFollow;
        private String titleName;
        private int ncLevel;
        /**
         * sex is an int here, unlike the String sex in RoomPersonalInfo whose getSexValue compares
         * against the text "1". Code that labels these entries must compare the number 1 instead.
         */
        private int sex;
        private String nickName;
        /**
         * levelSum and levelInner are Strings, although the level fields of the personal summary
         * classes are ints. Converting between them needs parsing and must cope with null.
         */
        private String levelSum;
        private String headImageDefaultPic;

        private String isStayRoom;
        private String levelInner;
        /**
         * The total is held as an int, so it cannot represent values above Integer.MAX_VALUE.
         */
        private int sumCharm;

        public String getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public int getNcLevel() {
            return ncLevel;
        }

        public void setNcLevel(int ncLevel) {
            this.ncLevel = ncLevel;
        }

        public String getHeadImageDefaultPic() {
            return headImageDefaultPic;
        }

        public void setHeadImageDefaultPic(String headImageDefaultPic) {
            this.headImageDefaultPic = headImageDefaultPic;
        }

        public String getLevelSum() {
            return levelSum;
        }

        public void setLevelSum(String levelSum) {
            this.levelSum = levelSum;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getIsStayRoom() {
            return isStayRoom;
        }

        public void setIsStayRoom(String isStayRoom) {
            this.isStayRoom = isStayRoom;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getLevelInner() {
            return levelInner;
        }

        public void setLevelInner(String levelInner) {
            this.levelInner = levelInner;
        }

        public int getSumCharm() {
            return sumCharm;
        }

        public void setSumCharm(int sumCharm) {
            this.sumCharm = sumCharm;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }

    /**
     * The riches counterpart of RoomCharmListBean. It has the same field set, except that nrLevel
     * replaces ncLevel and sumRiches replaces sumCharm. Its flags and level texts are also Strings
     * and its ints default to 0.
     */
    public static class RoomRichesListBean {

        private String roomId;
        private String userId;
        private String isFollow;
        private String titleName;
        private String nickName;
        private String levelSum;
        private String headImageDefaultPic;
        private int nrLevel;
        private int sex;
        /**
         * An int total like sumCharm, whereas RoomRiches keeps its riches count as a String.
         */
        private int sumRiches;
        private String isStayRoom;
        private String levelInner;

        public String getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public int getNrLevel() {
            return nrLevel;
        }

        public void setNrLevel(int nrLevel) {
            this.nrLevel = nrLevel;
        }

        public String getHeadImageDefaultPic() {
            return headImageDefaultPic;
        }

        public void setHeadImageDefaultPic(String headImageDefaultPic) {
            this.headImageDefaultPic = headImageDefaultPic;
        }

        public String getLevelSum() {
            return levelSum;
        }

        public void setLevelSum(String levelSum) {
            this.levelSum = levelSum;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getSumRiches() {
            return sumRiches;
        }

        public void setSumRiches(int sumRiches) {
            this.sumRiches = sumRiches;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getIsStayRoom() {
            return isStayRoom;
        }

        public void setIsStayRoom(String isStayRoom) {
            this.isStayRoom = isStayRoom;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getLevelInner() {
            return levelInner;
        }

        public void setLevelInner(String levelInner) {
            this.levelInner = levelInner;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }
}
