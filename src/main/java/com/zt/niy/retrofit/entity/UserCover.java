/*
 * Carries one user's card data for a list adapter. As a MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library it reports a view type through getItemType, which here is
 * fixed at 0, so every instance falls into the same layout slot. The rest is plain fields with
 * getters and setters, with no logic or validation.
 */
package com.zt.niy.retrofit.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserCover implements MultiItemEntity {
    /**
     * Twelve String fields declared together, including the flag-like isOntop and isFollow and the
     * count heatSum; they are null when unset and need content comparison or parsing rather than
     * numeric use.
     */
    private String userId,headImageDefaultPic,coverImageUrl,sex,nickName,richesTitle,charmTitle,signText
            ,heatSum,isOntop,roomId,isFollow;
    /**
     * These six are ints and read 0 when unset, so a missing level and a level of 0 look the same.
     */
    private int charmLevel,charmInnerLevel,richesLevel,richesInnerLevel,isStayRoom,position;

    /**
     * position is only stored and returned; nothing here ties it to the item's place in any list.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUserId() {
        return userId;
    }

    public String getHeadImageDefaultPic() {
        return headImageDefaultPic;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getNickName() {
        return nickName;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getCharmTitle() {
        return charmTitle;
    }

    public int getCharmInnerLevel() {
        return charmInnerLevel;
    }

    public int getRichesLevel() {
        return richesLevel;
    }

    public String getRichesTitle() {
        return richesTitle;
    }

    public int getRichesInnerLevel() {
        return richesInnerLevel;
    }

    public String getSignText() {
        return signText;
    }

    public String getHeatSum() {
        return heatSum;
    }

    /**
     * An int, unlike the String flags isOntop and isFollow, so each flag has to be checked in its
     * own representation.
     */
    public int getIsStayRoom() {
        return isStayRoom;
    }

    public String getIsOntop() {
        return isOntop;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setHeadImageDefaultPic(String headImageDefaultPic) {
        this.headImageDefaultPic = headImageDefaultPic;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCharmTitle(String charmTitle) {
        this.charmTitle = charmTitle;
    }

    public void setCharmInnerLevel(int charmInnerLevel) {
        this.charmInnerLevel = charmInnerLevel;
    }

    public void setRichesLevel(int richesLevel) {
        this.richesLevel = richesLevel;
    }

    public void setRichesTitle(String richesTitle) {
        this.richesTitle = richesTitle;
    }

    public void setRichesInnerLevel(int richesInnerLevel) {
        this.richesInnerLevel = richesInnerLevel;
    }

    public void setSignText(String signText) {
        this.signText = signText;
    }

    public void setHeatSum(String heatSum) {
        this.heatSum = heatSum;
    }

    public void setIsStayRoom(int isStayRoom) {
        this.isStayRoom = isStayRoom;
    }

    public void setIsOntop(String isOntop) {
        this.isOntop = isOntop;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * Returns the constant 0 whatever the field values are.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
