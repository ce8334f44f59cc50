/*
 * Serializable description of a room seen from inside: identifiers, names, images, topic texts, an
 * int type, several flag strings and a list of top spenders. Most members are plain accessors. A
 * few helpers turn stored values into booleans or a UserRole. The string checks call equals on the
 * constant, so a null field gives false instead of throwing. Default serialization also writes the
 * spender list, and RoomInsideUserSpend implements Serializable as well.
 */
package com.zt.niy.retrofit.entity;

import com.zt.niy.room.UserRole;

import java.io.Serializable;
import java.util.List;

public class RoomInsideMap implements Serializable {

    private String id;
    private String neteaseRoomId;
    private String coverImage;
    private String roomName;
    private String roomCode;
    private String topicTitle;
    private String topicContent;
    private String backgroundImage;
    private String welcomeWord;
    /**
     * An int that stays 0 when unset, so an unset type reads as not gold mic.
     */
    private int type;
    private String isCloseScreen;
    private String nickName;
    private String roomUsers;
    private String userRoomRole;
    private String roomType;
    private String isCollection;
    /**
     * Stored and returned by reference, and null until set.
     */
    private List<RoomInsideUserSpend> roomUserSpendMostList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNeteaseRoomId() {
        return neteaseRoomId;
    }

    public void setNeteaseRoomId(String neteaseRoomId) {
        this.neteaseRoomId = neteaseRoomId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getWelcomeWord() {
        return welcomeWord;
    }

    public void setWelcomeWord(String welcomeWord) {
        this.welcomeWord = welcomeWord;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Threshold check: a type of 3 or more counts as gold mic, while 0, 1 and 2 do not.
     */
    public boolean isGoldMic() {
        return type >= 3;
    }

    /**
     * No getter exposes the raw string. This returns true only for exactly "1", so null, "0" or "
     * 1" give false.
     */
    public boolean isCloseScreen() {
        return "1".equals(isCloseScreen);
    }

    public void setIsCloseScreen(String isCloseScreen) {
        this.isCloseScreen = isCloseScreen;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRoomUsers() {
        return roomUsers;
    }

    public void setRoomUsers(String roomUsers) {
        this.roomUsers = roomUsers;
    }

    public String getUserRoomRole() {
        return userRoomRole;
    }

    public void setUserRoomRole(String userRoomRole) {
        this.userRoomRole = userRoomRole;
    }

    /**
     * Calls UserRole.getRole each time with no caching, so the result follows the latest
     * setUserRoomRole.
     */
    public UserRole getUserRole() {
        return UserRole.getRole(userRoomRole);
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    /**
     * True only when isCollection is exactly "0". Null and any other text give false, and no
     * getter exposes the raw string.
     */
    public boolean getIsCollection() {
        return "0".equals(isCollection);
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public List<RoomInsideUserSpend> getRoomUserSpendMostList() {
        return roomUserSpendMostList;
    }

    public void setRoomUserSpendMostList(List<RoomInsideUserSpend> roomUserSpendMostList) {
        this.roomUserSpendMostList = roomUserSpendMostList;
    }
}
