/*
 * Holds one response made of three lists: rooms grouped by room type, recommended rooms, and
 * banners, each element typed by one of the three static nested classes. Everything is plain
 * fields with a getter and setter apiece and no logic, so a deserializer or caller fills it and
 * readers pull the lists out. The nested classes are static, so their instances can be built
 * without an enclosing TypeRoomBean. The two room classes share many field names but not always
 * their types, so values cannot be copied between them field for field without conversion.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class TypeRoomBean {

    /**
     * 房间类型对应的模型数据
     */
    private List<TypeRoomInfoListBean> typeRoomInfoList;
    /**
     * 推荐模型房间
     */
    private List<RecommendRoomInfoListBean> recommendRoomInfoList;
    /**
     * Stays null until set, and none of the three lists is given a default, so callers should
     * expect null as well as an empty list.
     */
    private List<BannerListBean> bannerList;

    /**
     * Returns the held list itself rather than a copy, so changes made through it are seen by
     * every other holder of this object; the same holds for the other two list getters.
     */
    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    /**
     * Stores the reference given, with no copying and no null check.
     */
    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<TypeRoomInfoListBean> getTypeRoomInfoList() {
        return typeRoomInfoList;
    }

    public void setTypeRoomInfoList(List<TypeRoomInfoListBean> typeRoomInfoList) {
        this.typeRoomInfoList = typeRoomInfoList;
    }

    public List<RecommendRoomInfoListBean> getRecommendRoomInfoList() {
        return recommendRoomInfoList;
    }

    public void setRecommendRoomInfoList(List<RecommendRoomInfoListBean> recommendRoomInfoList) {
        this.recommendRoomInfoList = recommendRoomInfoList;
    }

    /**
     * Room element of typeRoomInfoList. Fields declared as Object keep whatever value the
     * deserializer produced for them, possibly null, so code reading them must check the runtime
     * type before casting. Here roomType and onlinePerson are int and read 0 when never set, which
     * cannot be told apart from a real 0.
     */
    public static class TypeRoomInfoListBean {

        private String id;
        /**
         * Identifiers such as this one, roomCode and userId carry no declared type here, unlike
         * id, which is a String.
         */
        private Object neteaseRoomId;
        private Object roomCode;
        private Object userId;
        /**
         * A String here but Object in RecommendRoomInfoListBean, so image code written for one
         * class cannot take the other's value without a cast or toString.
         */
        private String coverImage;
        private Object backgroundImage;
        private Object welcomeWord;
        /**
         * An int in this class but a String in RecommendRoomInfoListBean, so comparing the two
         * needs a parse or a toString.
         */
        private int roomType;
        private String roomName;
        private Object topicTitle;
        private Object topicContent;
        private Object isLockRoom;
        private Object createBy;
        /**
         * Kept as the raw String received; no date parsing happens in this class.
         */
        private String createDate;
        private Object updateBy;
        private Object updateDate;
        private Object remarks;
        private Object status;
        private Object nickName;
        private Object cid;
        /**
         * Plain int with no range check; negative values are stored as given.
         */
        private int onlinePerson;

        /**
         * id is the only String identifier in this class, and the bean enforces no uniqueness on
         * it.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getNeteaseRoomId() {
            return neteaseRoomId;
        }

        public void setNeteaseRoomId(Object neteaseRoomId) {
            this.neteaseRoomId = neteaseRoomId;
        }

        public Object getRoomCode() {
            return roomCode;
        }

        public void setRoomCode(Object roomCode) {
            this.roomCode = roomCode;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public Object getBackgroundImage() {
            return backgroundImage;
        }

        public void setBackgroundImage(Object backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public Object getWelcomeWord() {
            return welcomeWord;
        }

        public void setWelcomeWord(Object welcomeWord) {
            this.welcomeWord = welcomeWord;
        }

        public int getRoomType() {
            return roomType;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public Object getTopicTitle() {
            return topicTitle;
        }

        public void setTopicTitle(Object topicTitle) {
            this.topicTitle = topicTitle;
        }

        public Object getTopicContent() {
            return topicContent;
        }

        public void setTopicContent(Object topicContent) {
            this.topicContent = topicContent;
        }

        /**
         * Returns an Object, not a boolean; a caller must inspect what was actually stored before
         * treating it as a flag.
         */
        public Object getIsLockRoom() {
            return isLockRoom;
        }

        public void setIsLockRoom(Object isLockRoom) {
            this.isLockRoom = isLockRoom;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getNickName() {
            return nickName;
        }

        public void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public Object getCid() {
            return cid;
        }

        public void setCid(Object cid) {
            this.cid = cid;
        }

        public int getOnlinePerson() {
            return onlinePerson;
        }

        public void setOnlinePerson(int onlinePerson) {
            this.onlinePerson = onlinePerson;
        }


    }

    /**
     * Room element of recommendRoomInfoList. Compared with TypeRoomInfoListBean it adds pushUrl
     * and three pull URL fields, more flags, a roomPwd slot and totals. It also types several
     * shared fields differently: userId, roomType and nickName are String here, while coverImage
     * is Object here.
     */
    public static class RecommendRoomInfoListBean {

        private String id;
        private Object neteaseRoomId;
        private Object roomCode;
        private String userId;
        /**
         * pushUrl and the three pull URL fields are Object-typed, so code that hands one of them
         * on must first check it is a non-null String.
         */
        private Object pushUrl;
        private Object httpPullUrl;
        private Object hlsPullUrl;
        private Object rtmpPullUrl;
        private Object coverImage;
        private Object backgroundImage;
        private Object welcomeWord;
        private String roomType;
        private String roomName;
        private String roomLable;
        /**
         * isOperate and isRecommend are Object while isOnTop is String, so the flags in this class
         * are not all read the same way.
         */
        private Object isOperate;
        private Object isRecommend;
        /**
         * A String, not a boolean, so tests against it must compare contents with equals rather
         * than ==.
         */
        private String isOnTop;
        private Object topicTitle;
        private Object topicContent;
        private Object isLockRoom;
        private Object forbidSendPic;
        private Object isCloseScreen;
        /**
         * A count carried as a String; summing or sorting by it needs Integer parsing, which
         * throws NumberFormatException on non-numeric text.
         */
        private String historySumPeople;
        private Object roomPwd;
        private Object createBy;
        private String createDate;
        private Object updateBy;
        private Object updateDate;
        private Object remarks;
        private Object status;
        /**
         * The only int field in this class, so it reads 0 rather than null when unset.
         */
        private int allPrice;
        /**
         * String here, while TypeRoomInfoListBean keeps nickName as Object.
         */
        private String nickName;
        private Object cid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getNeteaseRoomId() {
            return neteaseRoomId;
        }

        public void setNeteaseRoomId(Object neteaseRoomId) {
            this.neteaseRoomId = neteaseRoomId;
        }

        public Object getRoomCode() {
            return roomCode;
        }

        public void setRoomCode(Object roomCode) {
            this.roomCode = roomCode;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Object getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(Object pushUrl) {
            this.pushUrl = pushUrl;
        }

        public Object getHttpPullUrl() {
            return httpPullUrl;
        }

        public void setHttpPullUrl(Object httpPullUrl) {
            this.httpPullUrl = httpPullUrl;
        }

        public Object getHlsPullUrl() {
            return hlsPullUrl;
        }

        public void setHlsPullUrl(Object hlsPullUrl) {
            this.hlsPullUrl = hlsPullUrl;
        }

        public Object getRtmpPullUrl() {
            return rtmpPullUrl;
        }

        public void setRtmpPullUrl(Object rtmpPullUrl) {
            this.rtmpPullUrl = rtmpPullUrl;
        }

        public Object getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(Object coverImage) {
            this.coverImage = coverImage;
        }

        public Object getBackgroundImage() {
            return backgroundImage;
        }

        public void setBackgroundImage(Object backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public Object getWelcomeWord() {
            return welcomeWord;
        }

        public void setWelcomeWord(Object welcomeWord) {
            this.welcomeWord = welcomeWord;
        }

        public String getRoomType() {
            return roomType;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        /**
         * The field and its accessors keep the spelling roomLable; renaming the field would change
         * the key that a name-based mapper looks for.
         */
        public String getRoomLable() {
            return roomLable;
        }

        public void setRoomLable(String roomLable) {
            this.roomLable = roomLable;
        }

        public Object getIsOperate() {
            return isOperate;
        }

        public void setIsOperate(Object isOperate) {
            this.isOperate = isOperate;
        }

        public Object getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(Object isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getIsOnTop() {
            return isOnTop;
        }

        public void setIsOnTop(String isOnTop) {
            this.isOnTop = isOnTop;
        }

        public Object getTopicTitle() {
            return topicTitle;
        }

        public void setTopicTitle(Object topicTitle) {
            this.topicTitle = topicTitle;
        }

        public Object getTopicContent() {
            return topicContent;
        }

        public void setTopicContent(Object topicContent) {
            this.topicContent = topicContent;
        }

        public Object getIsLockRoom() {
            return isLockRoom;
        }

        public void setIsLockRoom(Object isLockRoom) {
            this.isLockRoom = isLockRoom;
        }

        public Object getForbidSendPic() {
            return forbidSendPic;
        }

        public void setForbidSendPic(Object forbidSendPic) {
            this.forbidSendPic = forbidSendPic;
        }

        public Object getIsCloseScreen() {
            return isCloseScreen;
        }

        public void setIsCloseScreen(Object isCloseScreen) {
            this.isCloseScreen = isCloseScreen;
        }

        public String getHistorySumPeople() {
            return historySumPeople;
        }

        public void setHistorySumPeople(String historySumPeople) {
            this.historySumPeople = historySumPeople;
        }

        public Object getRoomPwd() {
            return roomPwd;
        }

        public void setRoomPwd(Object roomPwd) {
            this.roomPwd = roomPwd;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public int getAllPrice() {
            return allPrice;
        }

        public void setAllPrice(int allPrice) {
            this.allPrice = allPrice;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public Object getCid() {
            return cid;
        }

        public void setCid(Object cid) {
            this.cid = cid;
        }


    }

    /**
     * Element of bannerList, and all seven of its fields are Strings. Field names keep
     * underscores, so a mapper matching keys to field names expects keys spelled the same way, and
     * the accessors repeat the underscores in their names.
     */
    public static class BannerListBean {

        private String type;
        /**
         * url_type and url_sub_type are free text here; nothing in this class checks them against
         * a fixed set.
         */
        private String url_type;
        /**
         * Stored verbatim; this class does no URL validation or decoding.
         */
        private String target_url;
        private String name;
        private String id;
        private String url_sub_type;
        /**
         * Picture value kept as received; loading it is left to the caller.
         */
        private String picture;

        public String getUrl_type() {
            return url_type;
        }

        public void setUrl_type(String url_type) {
            this.url_type = url_type;
        }

        public String getTarget_url() {
            return target_url;
        }

        public void setTarget_url(String target_url) {
            this.target_url = target_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl_sub_type() {
            return url_sub_type;
        }

        public void setUrl_sub_type(String url_sub_type) {
            this.url_sub_type = url_sub_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the stored reference unchanged, which is null if the banner came without one.
         */
        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
