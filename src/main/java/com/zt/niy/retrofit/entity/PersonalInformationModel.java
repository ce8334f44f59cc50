/*
 * Holds one user's profile in the shape of a JSON reply, and stores each value through plain
 * getters and setters with no logic of its own. Nested static classes model the sub-objects:
 * ranks, three item parts under SubjoinMap, album and gift entries, level info for experience,
 * riches and charm, and two maps with nine place slots each. Setters keep the reference they are
 * given and getters return that same reference, so lists and nested objects are shared rather than
 * copied. Ints start at 0 and objects and Strings start at null, so check each nested part for
 * null before using it.
 */
package com.zt.niy.retrofit.entity;

import java.util.List;

/**
 * 说明：个人信息json结构bean
 */
public class PersonalInformationModel extends BaseModel {
    //    shiledType         0 不屏蔽 1屏蔽

    private SubjoinMap subjoinMap; //饰品类：坐骑,礼物盒,座驾

    /**
     * Like isFollow and shiledType below, this int flag holds 0 in a new instance, so a value that
     * was never set reads the same as the 0 case in its comment. Nothing here checks that it is
     * only 0 or 1.
     */
    private int  isStayRoom;//用户是否在房间 1：在，0：不在
    private int isFollow;//是否关注   1：关注了   0：未关注
    private String userId; //用户id
    private String coverImageUrl;   //封面图片
    private String nickName;    //昵称
    private String headImageDefaultPic;//头像
    /**
     * Holds a RankingMap object that stays null until set, so read its six ranks only after a null
     * check.
     */
    private RankingMap charmAndRichesRankMap;
    private int shiledType;//是否屏蔽用户
    private String signText;//个人签名
    /**
     * Kept as a String, so compare it against text such as "-1" and not against a number. A value
     * that was never set is null and matches none of the three codes.
     */
    private String sex;//   0女 1男 -1秘密
    private String loginName;//手机号
    /**
     * The three codes in the comment are not checked, so any other int is stored as given. A value
     * that was never set reads 0, the first code.
     */
    private int type; //0游客，1普通用户；2主播用户
    private String remark;//备注;
    /**
     * Has the same nine place slots as richesSplitMap further down, but uses its own class
     * CharmSplitMapBean, so neither bean can be passed where the other is expected.
     */
    private CharmSplitMapBean charmSplitMap;
    /**
     * Stored separately from nyUserPhotosAlbums, and nothing here keeps it equal to that list's
     * size.
     */
    private int albumCount;// 相册数量
    /**
     * Stored separately from dynamicPictureList, and no method keeps this count in step with that
     * list.
     */
    private int dynamicCount; //动态数量

    /**
     * Holds six int ranks, one for each pairing of riches or charm with day, week or month. It
     * only stores them, with no ordering or comparison, and each rank reads 0 until set.
     */
    public static class RankingMap {


        /**
         * richesDayRank : 0
         * richesWeekRank : 0
         * richesMonthRank : 0
         * charmDayRank : 0
         * charmWeekRank : 0
         * charmMonthRank : 0
         */




        private int richesDayRank;
        private int richesWeekRank;
        private int richesMonthRank;
        private int charmDayRank;
        private int charmWeekRank;
        private int charmMonthRank;

        public int getRichesDayRank() {
            return richesDayRank;
        }

        public void setRichesDayRank(int richesDayRank) {
            this.richesDayRank = richesDayRank;
        }

        public int getRichesWeekRank() {
            return richesWeekRank;
        }

        public void setRichesWeekRank(int richesWeekRank) {
            this.richesWeekRank = richesWeekRank;
        }

        public int getRichesMonthRank() {
            return richesMonthRank;
        }

        public void setRichesMonthRank(int richesMonthRank) {
            this.richesMonthRank = richesMonthRank;
        }

        public int getCharmDayRank() {
            return charmDayRank;
        }

        public void setCharmDayRank(int charmDayRank) {
            this.charmDayRank = charmDayRank;
        }

        public int getCharmWeekRank() {
            return charmWeekRank;
        }

        public void setCharmWeekRank(int charmWeekRank) {
            this.charmWeekRank = charmWeekRank;
        }

        public int getCharmMonthRank() {
            return charmMonthRank;
        }

        public void setCharmMonthRank(int charmMonthRank) {
            this.charmMonthRank = charmMonthRank;
        }
    }

    /**
     * Returns the stored SubjoinMap itself, or null when none was set. Each of its three parts may
     * also be null.
     */
    public SubjoinMap getSubjoinMap() {
        return subjoinMap;
    }

    public void setSubjoinMap(SubjoinMap subjoinMap) {
        this.subjoinMap = subjoinMap;
    }

    /**
     * Groups three optional item objects. Its fields are public, so reading them directly or
     * through the getters gives the same result.
     */
    public static class  SubjoinMap{

        public Mabox mabox;
        public Mount mount;
        public Accessories accessories;

        public Accessories getAccessories() {
            return accessories;
        }

        public void setAccessories(Accessories accessories) {
            this.accessories = accessories;
        }

        public Mabox getMabox() {
            return mabox;
        }

        public void setMabox(Mabox mabox) {
            this.mabox = mabox;
        }

        public Mount getMount() {
            return mount;
        }

        public void setMount(Mount mount) {
            this.mount = mount;
        }
    }

    /**
     * Four String fields that are public and also wrapped by getters and setters, unlike Mount and
     * Accessories, which expose only the fields.
     */
    public static class  Mabox{
            public String subId;
            public String subName;
            public String imgUrl;
            public String thumbnailUrl;

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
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
    }

    public static class  Mount{
        /**
         * Declared as int, while Mabox and Accessories declare subId as String, so code that
         * treats the three item kinds alike must convert this one.
         */
        public int subId;
        public String subName;
        public String imgUrl;
        public String thumbnailUrl;
    }

    /**
     * Same four fields as Mabox but with no accessors, so callers read and write the public fields
     * directly.
     */
    public static class  Accessories{
        public String subId;
        public String subName;
        public String imgUrl;
        public String thumbnailUrl;
    }

    public int getIsStayRoom() {
        return isStayRoom;
    }

    public void setIsStayRoom(int isStayRoom) {
        this.isStayRoom = isStayRoom;
    }

    private  RichesSplitMapBean richesSplitMap;
    private PersonalCharmInfoBean personalCharmInfo;
    private PersonalRichesInfoBean personalRichesInfo;
    /**
     * Each list below is null until set. Its getter hands back that same list, so adding or
     * removing entries through it changes this model.
     */
    private List<PersonalPictureListBean> personalPictureList;
    private List<PersonalGiftBeanListBean> personalGiftBeanList;
    private PersonalExprInfoBean personalExprInfo;
    private List<UserPhotosAlbums> nyUserPhotosAlbums;//相册相册集合
    private List<DynamicPictureListBean> dynamicPictureList;//动态图集合
    private String accid;
    /**
     * Stored independently of isStayRoom, and nothing here clears it or checks it when isStayRoom
     * is 0.
     */
    private String roomId;
    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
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

    public RankingMap getCharmAndRichesRankMap() {
        return charmAndRichesRankMap;
    }

    public void setCharmAndRichesRankMap(RankingMap charmAndRichesRankMap) {
        this.charmAndRichesRankMap = charmAndRichesRankMap;
    }

    public int getShiledType() {
        return shiledType;
    }

    public void setShiledType(int shiledType) {
        this.shiledType = shiledType;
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

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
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

    public int getAlbumCount() {
        return albumCount;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public PersonalRichesInfoBean getPersonalRichesInfo() {
        return personalRichesInfo;
    }

    public void setPersonalRichesInfo(PersonalRichesInfoBean personalRichesInfo) {
        this.personalRichesInfo = personalRichesInfo;
    }

    public List<UserPhotosAlbums> getNyUserPhotosAlbums() {
        return nyUserPhotosAlbums;
    }

    public void setNyUserPhotosAlbums(List<UserPhotosAlbums> nyUserPhotosAlbums) {
        this.nyUserPhotosAlbums = nyUserPhotosAlbums;
    }

    /**
     * One album image entry. The int sort value is only stored, and nothing here orders
     * nyUserPhotosAlbums by it, so the list stays in the order it was set.
     */
    public static class UserPhotosAlbums {

        private int id;
        private String userId;
        private String imgUrl;
        private int sort;
        /**
         * Kept as text with no parsing, so any date arithmetic must convert it first.
         */
        private String createDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }

    public PersonalExprInfoBean getPersonalExprInfo() {
        return personalExprInfo;
    }

    public void setPersonalExprInfo(PersonalExprInfoBean personalExprInfo) {
        this.personalExprInfo = personalExprInfo;
    }

    /**
     * Returns the stored gift list itself, or null. Callers iterating it must handle the null
     * case.
     */
    public List<PersonalGiftBeanListBean> getPersonalGiftBeanList() {
        return personalGiftBeanList;
    }

    public void setPersonalGiftBeanList(List<PersonalGiftBeanListBean> personalGiftBeanList) {
        this.personalGiftBeanList = personalGiftBeanList;
    }

    public List<DynamicPictureListBean> getDynamicPictureList() {
        return dynamicPictureList;
    }

    public void setDynamicPictureList(List<DynamicPictureListBean> dynamicPictureList) {
        this.dynamicPictureList = dynamicPictureList;
    }

    public List<PersonalPictureListBean> getPersonalPictureList() {
        return personalPictureList;
    }

    public void setPersonalPictureList(List<PersonalPictureListBean> personalPictureList) {
        this.personalPictureList = personalPictureList;
    }

    /**
     * All five values are Strings, even the count and the price, so arithmetic needs parsing
     * first. For example, giftNum "2" and giftPrice "6000" give 12000 only after both are
     * converted, and a null or non-numeric value makes Integer.parseInt throw.
     */
    public static class PersonalGiftBeanListBean {
        /**
         * giftId : 3
         * giftName : 小狐狸
         * giftPicture : /treasure-categories/20180212191638523580.png
         * giftPrice : 6000
         */

        private String giftId;
        /**
         * Null until set, like every String here. It does not appear in the sample above.
         */
        private String giftNum;
        private String giftName;
        private String giftPicture;
        private String giftPrice;

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public  String getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(String giftNum) {
            this.giftNum = giftNum;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftPicture() {
            return giftPicture;
        }

        public void setGiftPicture(String giftPicture) {
            this.giftPicture = giftPicture;
        }

        public String getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(String giftPrice) {
            this.giftPrice = giftPrice;
        }
    }

    /**
     * Has the same level, title, inner level and count shape as PersonalRichesInfoBean and
     * PersonalCharmInfoBean, yet the three share no common type, so code written for one must be
     * repeated for the others.
     */
    public static class PersonalExprInfoBean {

        /**
         * personLevel : 2
         * personTitle : 一只上进的金鱼仔
         * personInnerLevel : 23
         * personalNum : 1310
         */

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
     * Its four values are stored as given. Nothing here derives richesLevel or richesTitle from
     * richesNum or checks that they agree.
     */
    public static class PersonalRichesInfoBean {

        /**
         * richesLevel : 2
         * richesTitle : 富二代
         * richesInnerLevel : 5
         * richesNum : 648
         */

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
     * As in the riches bean, charmLevel, charmInnerLevel and charmNum are independent ints, and no
     * method relates them to each other or to charmTitle.
     */
    public static class PersonalCharmInfoBean {

        /**
         * charmLevel : 7
         * charmTitle : 马杀鸡
         * charmInnerLevel : 10
         * charmNum : 52
         */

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
     * dynamicId is a String here, unlike UserPhotosAlbums.id, which is an int, so matching ids
     * across the two types needs a conversion.
     */
    public static class DynamicPictureListBean {
        /**
         * dynamicId : 1
         * sourceUrl : /dynamic-categories/20180202142213483556.jpg
         * createDate : 1517550125000
         */
        private String dynamicId;
        private String sourceUrl;
        /**
         * Held as text. The 13-digit sample is beyond int range, so numeric use needs
         * Long.parseLong rather than Integer.parseInt.
         */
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

    /**
     * Nine int slots, one for each place name from units up to billion. The class only stores them
     * and nothing here combines them into a single number. The fields are declared out of place
     * order, with tens first and thousands last, so read them by name and not by declaration
     * order.
     */
    public static class RichesSplitMapBean {

        /**
         * tens : 0
         * oneHundredThousand : 0
         * hundreads : 0
         * million : 0
         * billion : 0
         * tenThousand : 0
         * tenMillion : 0
         * units : 0
         * thousands : 0
         */

        private int tens;
        private int oneHundredThousand;
        /**
         * The field and its accessors are spelled hundreads, so any name-based matching, such as
         * JSON keys, must use that exact spelling.
         */
        private int hundreads;
        private int million;
        private int billion;
        private int tenThousand;
        private int tenMillion;
        private int units;
        private int thousands;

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
     * Matches RichesSplitMapBean field for field but is a separate class, so a change to one
     * layout is not carried over to the other.
     */
    public static class CharmSplitMapBean {

        /**
         * tens : 0
         * oneHundredThousand : 0
         * hundreads : 0
         * million : 0
         * billion : 0
         * tenThousand : 0
         * tenMillion : 0
         * units : 0
         * thousands : 0
         */

        private int tens;
        private int oneHundredThousand;
        private int hundreads;
        private int million;
        private int billion;
        private int tenThousand;
        private int tenMillion;
        private int units;
        private int thousands;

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
     * The ids are Strings, so the sample fileId "078" keeps its leading zero. Parsed as an int it
     * would become 78 and no longer equal the stored text.
     */
    public static class PersonalPictureListBean {
        /**
         * createDate : 1512464160000
         * fileId : 078
         * userId : 078
         */
        private String createDate;
        private String fileId;
        /**
         * Not present in the sample above, and stays null until set.
         */
        private String filePath;
        private String userId;

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
