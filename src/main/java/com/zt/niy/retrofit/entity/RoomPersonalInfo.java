/*
 * Holds one user's profile for a room view: identity and display strings, a follow flag, three
 * level summaries (charm, riches, experience), two place-value breakdowns and a list of dynamic
 * pictures. Every field is plain storage behind a getter and setter pair with no validation, so
 * unset int fields read 0 and unset references read null. getSexValue is the only member that
 * derives a value. The nested static classes are standalone holders that the outer class only
 * references and never combines.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

public class RoomPersonalInfo {

    /**
     * A plain int, so it reads 0 until set. No member of this class gives its values any meaning.
     */
    private int type;
    /**
     * Kept as a String here, while Session stores its follow flag as an int, so code comparing the
     * two must convert one side first.
     */
    private String isFollow;
    private String loginName;
    private String userId;
    private String nickName;
    private String headImageDefaultPic;
    private String coverImg;
    private String signText;
    private String sex;
    /**
     * accid and token are stored as given and returned unchanged. No method in this class reads
     * them, so any use of them lies with the caller.
     */
    private String accid;
    private String token;
    private String remark;
    /**
     * The five nested-type fields below start as null, and their getters return them as they are.
     * Callers must null-check before reading any inner value, or they risk a NullPointerException
     * when the source omitted a section.
     */
    private CharmSplitMapBean charmSplitMap;
    private RichesSplitMapBean richesSplitMap;
    private PersonalCharmInfoBean personalCharmInfo;
    private PersonalRichesInfoBean personalRichesInfo;
    private PersonalExprInfoBean personalExprInfo;
    /**
     * nyUserPhotosAlbums and subjoinMap are held as raw Strings, not as parsed structures. Any
     * decoding of their content happens outside this class, and a change in their format goes
     * unnoticed here.
     */
    private String nyUserPhotosAlbums;
    private String subjoinMap;
    /**
     * Both counts are Strings, so numeric use needs parsing and must cope with null, empty or
     * non-numeric text.
     */
    private String albumCount; // 专辑数量
    private String dynamicCount; // 动态数量
    private String userRoomRole;
    private String roomId;

    /**
     * Null until set. The getter hands back this same list instance, so changes a caller makes to
     * it show through here and in every other holder of the reference.
     */
    private List<DynamicPictureListBean> dynamicPictureList;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImageDefaultPic() {
        return headImageDefaultPic;
    }

    public void setHeadImageDefaultPic(String headImageDefaultPic) {
        this.headImageDefaultPic = headImageDefaultPic;
    }

    public String getSignText() {
        return signText;
    }

    public void setSignText(String signText) {
        this.signText = signText;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Derives a display label from the String sex. Only the exact string "1" yields "男". Any other
     * value, including null, "0", "2", " 1" or an empty string, falls through to "女". Calling
     * equals on the literal rather than on sex keeps a null sex from throwing.
     */
    public String getSexValue() {
        if ("1".equals(sex)) {
            return "男";
        }
        return "女";
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public CharmSplitMapBean getCharmSplitMap() {
        return charmSplitMap;
    }

    public void setCharmSplitMap(CharmSplitMapBean charmSplitMap) {
        this.charmSplitMap = charmSplitMap;
    }

    public RichesSplitMapBean getRichesSplitMap() {
        return richesSplitMap;
    }

    public void setRichesSplitMap(RichesSplitMapBean richesSplitMap) {
        this.richesSplitMap = richesSplitMap;
    }

    public PersonalCharmInfoBean getPersonalCharmInfo() {
        return personalCharmInfo;
    }

    public void setPersonalCharmInfo(PersonalCharmInfoBean personalCharmInfo) {
        this.personalCharmInfo = personalCharmInfo;
    }

    public PersonalRichesInfoBean getPersonalRichesInfo() {
        return personalRichesInfo;
    }

    public void setPersonalRichesInfo(PersonalRichesInfoBean personalRichesInfo) {
        this.personalRichesInfo = personalRichesInfo;
    }

    public PersonalExprInfoBean getPersonalExprInfo() {
        return personalExprInfo;
    }

    public void setPersonalExprInfo(PersonalExprInfoBean personalExprInfo) {
        this.personalExprInfo = personalExprInfo;
    }

    public String getNyUserPhotosAlbums() {
        return nyUserPhotosAlbums;
    }

    public void setNyUserPhotosAlbums(String nyUserPhotosAlbums) {
        this.nyUserPhotosAlbums = nyUserPhotosAlbums;
    }

    public String getSubjoinMap() {
        return subjoinMap;
    }

    public void setSubjoinMap(String subjoinMap) {
        this.subjoinMap = subjoinMap;
    }

    public String getAlbumCount() {
        return albumCount;
    }

    public void setAlbumCount(String albumCount) {
        this.albumCount = albumCount;
    }

    public String getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(String dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public String getUserRoomRole() {
        return userRoomRole;
    }

    public void setUserRoomRole(String userRoomRole) {
        this.userRoomRole = userRoomRole;
    }

    public List<DynamicPictureListBean> getDynamicPictureList() {
        return dynamicPictureList;
    }

    public void setDynamicPictureList(List<DynamicPictureListBean> dynamicPictureList) {
        this.dynamicPictureList = dynamicPictureList;
    }

    /**
     * Nine int fields named after decimal place values from units up to billion, each defaulting
     * to 0. No method here adds them into one number, limits their range or keeps them consistent
     * with any total, so any such use must happen in calling code.
     */
    public static class CharmSplitMapBean {

        private int tens;
        private int tenMillion;
        private int oneHundredThousand;
        /**
         * getHundreads and setHundreads pair with this field and share its spelling, so a rename
         * has to touch all three together.
         */
        private int hundreads;
        private int million;
        private int billion;
        private int tenThousand;
        private int thousands;
        private int units;

        public int getTens() {
            return tens;
        }

        public void setTens(int tens) {
            this.tens = tens;
        }

        public int getOneHundredThousand() {
            return oneHundredThousand;
        }

        public void setOneHundredThousand(int oneHundredThousand) {
            this.oneHundredThousand = oneHundredThousand;
        }

        public int getHundreads() {
            return hundreads;
        }

        public void setHundreads(int hundreads) {
            this.hundreads = hundreads;
        }

        public int getMillion() {
            return million;
        }

        public void setMillion(int million) {
            this.million = million;
        }

        public int getBillion() {
            return billion;
        }

        public void setBillion(int billion) {
            this.billion = billion;
        }

        public int getTenThousand() {
            return tenThousand;
        }

        public void setTenThousand(int tenThousand) {
            this.tenThousand = tenThousand;
        }

        public int getTenMillion() {
            return tenMillion;
        }

        public void setTenMillion(int tenMillion) {
            this.tenMillion = tenMillion;
        }

        public int getUnits() {
            return units;
        }

        public void setUnits(int units) {
            this.units = units;
        }

        public int getThousands() {
            return thousands;
        }

        public void setThousands(int thousands) {
            this.thousands = thousands;
        }
    }

    /**
     * Holds the same nine place-value int fields as CharmSplitMapBean but is a separate type with
     * no shared base. An instance of one cannot be passed where the other is expected, and code
     * handling both must be written twice or convert between them.
     */
    public static class RichesSplitMapBean {

        private int tens;
        private int tenMillion;
        private int oneHundredThousand;
        private int hundreads;
        private int million;
        private int billion;
        private int tenThousand;
        private int thousands;
        private int units;

        public int getTens() {
            return tens;
        }

        public void setTens(int tens) {
            this.tens = tens;
        }

        public int getOneHundredThousand() {
            return oneHundredThousand;
        }

        public void setOneHundredThousand(int oneHundredThousand) {
            this.oneHundredThousand = oneHundredThousand;
        }

        public int getHundreads() {
            return hundreads;
        }

        public void setHundreads(int hundreads) {
            this.hundreads = hundreads;
        }

        public int getMillion() {
            return million;
        }

        public void setMillion(int million) {
            this.million = million;
        }

        public int getBillion() {
            return billion;
        }

        public void setBillion(int billion) {
            this.billion = billion;
        }

        public int getTenThousand() {
            return tenThousand;
        }

        public void setTenThousand(int tenThousand) {
            this.tenThousand = tenThousand;
        }

        public int getTenMillion() {
            return tenMillion;
        }

        public void setTenMillion(int tenMillion) {
            this.tenMillion = tenMillion;
        }

        public int getUnits() {
            return units;
        }

        public void setUnits(int units) {
            this.units = units;
        }

        public int getThousands() {
            return thousands;
        }

        public void setThousands(int thousands) {
            this.thousands = thousands;
        }
    }

    /**
     * Charm summary made of two int levels, a title and an int count. The ints default to 0 and
     * the title to null when not set, and nothing relates charmLevel to charmInnerLevel.
     */
    public static class PersonalCharmInfoBean {

        private int charmLevel;
        private String charmTitle;
        private int charmInnerLevel;
        private int charmNum;

        public int getCharmLevel() {
            return charmLevel;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public String getCharmTitle() {
            return charmTitle;
        }

        public void setCharmTitle(String charmTitle) {
            this.charmTitle = charmTitle;
        }

        public int getCharmInnerLevel() {
            return charmInnerLevel;
        }

        public void setCharmInnerLevel(int charmInnerLevel) {
            this.charmInnerLevel = charmInnerLevel;
        }

        public int getCharmNum() {
            return charmNum;
        }

        public void setCharmNum(int charmNum) {
            this.charmNum = charmNum;
        }
    }

    /**
     * Same four-field shape as the charm summary. richesNum is an int here, while RoomRiches keeps
     * its own richesNum as a String, so values moved between the two need conversion.
     */
    public static class PersonalRichesInfoBean {

        private int richesLevel;
        private String richesTitle;
        private int richesInnerLevel;
        private int richesNum;

        public int getRichesLevel() {
            return richesLevel;
        }

        public void setRichesLevel(int richesLevel) {
            this.richesLevel = richesLevel;
        }

        public String getRichesTitle() {
            return richesTitle;
        }

        public void setRichesTitle(String richesTitle) {
            this.richesTitle = richesTitle;
        }

        public int getRichesInnerLevel() {
            return richesInnerLevel;
        }

        public void setRichesInnerLevel(int richesInnerLevel) {
            this.richesInnerLevel = richesInnerLevel;
        }

        public int getRichesNum() {
            return richesNum;
        }

        public void setRichesNum(int richesNum) {
            this.richesNum = richesNum;
        }
    }

    /**
     * Same four-field shape as the other two summaries. Its count is named personalNum while the
     * other three fields use the person prefix, so its accessors break that pattern.
     */
    public static class PersonalExprInfoBean {

        private int personLevel;
        private String personTitle;
        private int personInnerLevel;
        private int personalNum;

        public int getPersonLevel() {
            return personLevel;
        }

        public void setPersonLevel(int personLevel) {
            this.personLevel = personLevel;
        }

        public String getPersonTitle() {
            return personTitle;
        }

        public void setPersonTitle(String personTitle) {
            this.personTitle = personTitle;
        }

        public int getPersonInnerLevel() {
            return personInnerLevel;
        }

        public void setPersonInnerLevel(int personInnerLevel) {
            this.personInnerLevel = personInnerLevel;
        }

        public int getPersonalNum() {
            return personalNum;
        }

        public void setPersonalNum(int personalNum) {
            this.personalNum = personalNum;
        }
    }


    /**
     * One entry of dynamicPictureList. createDate stays a String, so no date parsing, validation
     * or ordering happens in this class, and sorting entries by date is left to callers.
     */
    public static class DynamicPictureListBean {

        private String dynamicId;
        private String sourceUrl;
        private String createDate;

        public String getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
