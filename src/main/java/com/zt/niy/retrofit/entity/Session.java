/*
 * Holds a user's nickname, ids, avatar, signature and several int flags, with no derived members.
 * Unlike RoomPersonalInfo and the ranking entries, isFollow and isStayRoom are ints here, so
 * values taken from those classes need converting before comparison. Unset ints read 0 and unset
 * Strings read null.
 */
package com.zt.niy.retrofit.entity;

public class Session {

    private String nickName;
    private int isFollow;
    private int isStayRoom;
    private String userId;
    private String headImageDefaultPic;
    private String signText;
    /**
     * mark, type and isOfficial are plain ints that this class gives no meaning to. Each defaults
     * to 0 when not set.
     */
    private int mark;
    private int type;
    /**
     * roomId is a String, as in the room classes, so it can be compared with their roomId values
     * directly.
     */
    private String roomId;
    private int isOfficial;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }
}
