/*
 * Carries one sender's profile for a chat message: name, user and IM ids, avatar URL, sex, riches
 * and charm levels with their inner levels, role, accumulateNCoin, follow, and mount id and URL.
 * Callers fill it through setters, then call packChatMessage to move every value into a new
 * ChatMessage. No field is checked or converted along the way.
 */
package com.zt.niy.im.message;

public class ChatMessageExt {

    private String nickName;
    private String userId;
    private String imId;
    private String headImageUrl;
    private String sex;
    private int richesLevel;
    private int richesInnerLevel;
    private int charmLevel;
    private int charmInnerLevel;
    private String userRole;
    /**
     * Kept as a String, so packChatMessage passes it through unparsed and no numeric range is
     * enforced.
     */
    private String accumulateNCoin;
    /**
     * Plain int copied as is. Nothing here limits it to particular values.
     */
    private int follow;
    //坐骑id
    private String mountId;
    //坐骑url
    private String mountUrl;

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

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getAccumulateNCoin() {
        return accumulateNCoin;
    }

    public void setAccumulateNCoin(String accumulateNCoin) {
        this.accumulateNCoin = accumulateNCoin;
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

    /**
     * Builds a fresh ChatMessage on every call and copies all fourteen fields by setter. Unset
     * fields go across as their defaults, null for Strings and 0 for ints, so the receiver cannot
     * tell an unset level from a level of 0. A field added to this class is dropped when packing
     * unless a matching setter call is added here.
     */
    public ChatMessage packChatMessage() {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setNickName(nickName);
        chatMessage.setUserId(userId);
        chatMessage.setImId(imId);
        chatMessage.setHeadImageUrl(headImageUrl);
        chatMessage.setSex(sex);
        chatMessage.setUserRole(userRole);
        chatMessage.setAccumulateNCoin(accumulateNCoin);
        chatMessage.setRichesLevel(richesLevel);
        chatMessage.setRichesInnerLevel(richesInnerLevel);
        chatMessage.setCharmLevel(charmLevel);
        chatMessage.setCharmInnerLevel(charmInnerLevel);
        chatMessage.setFollow(follow);
        chatMessage.setMountId(mountId);
        chatMessage.setMountUrl(mountUrl);
        return chatMessage;
    }
}
