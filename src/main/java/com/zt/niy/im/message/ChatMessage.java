/*
 * Holds one row of a room's message list, filled through its setters and read back through its
 * getters. getItemType lets a multi-type adapter from the BaseQuickAdapter library pick the row
 * layout from itemType. Java defaults apply to anything not set: null for the text fields, and 0
 * for the levels, follow and itemType.
 */
package com.zt.niy.im.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One line of a room's message list: the sender's profile (from ChatMessageExt), the text, and
 * the row layout (itemType 1 notification, 2 user message, 3 welcome, 4 tip).
 */
public class ChatMessage implements MultiItemEntity {

    private String nickName;
    private String userId;
    private String imId;
    private String headImageUrl;
    private String sex;
    private String userRole;
    private String accumulateNCoin;
    /**
     * Riches and charm each come as a level plus an inner level, held in separate fields with
     * paired getters and setters.
     */
    private int richesLevel;
    private int richesInnerLevel;
    private int charmLevel;
    private int charmInnerLevel;
    private int follow;
    /**
     * mountId and mountUrl are set by separate setters, so a row can carry one without the other.
     */
    private String mountId;
    private String mountUrl;
    private String content;
    /**
     * type is a separate value from itemType. Setting one does not change the other, and only
     * itemType reaches the list adapter, through getItemType.
     */
    private int type;
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setAccumulateNCoin(String accumulateNCoin) {
        this.accumulateNCoin = accumulateNCoin;
    }

    public int getRichesLevel() {
        return richesLevel;
    }

    public void setRichesLevel(int richesLevel) {
        this.richesLevel = richesLevel;
    }

    public int getRichesInnerLevel() {
        return richesInnerLevel;
    }

    public void setRichesInnerLevel(int richesInnerLevel) {
        this.richesInnerLevel = richesInnerLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getCharmInnerLevel() {
        return charmInnerLevel;
    }

    public void setCharmInnerLevel(int charmInnerLevel) {
        this.charmInnerLevel = charmInnerLevel;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getMountId() {
        return mountId;
    }

    public void setMountId(String mountId) {
        this.mountId = mountId;
    }

    public String getMountUrl() {
        return mountUrl;
    }

    public void setMountUrl(String mountUrl) {
        this.mountUrl = mountUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }
}
