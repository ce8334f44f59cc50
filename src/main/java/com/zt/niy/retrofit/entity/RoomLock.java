/*
 * Holds one lock flag string. isLock returns true only when it is exactly "0"; null or any other
 * value gives false.
 */
package com.zt.niy.retrofit.entity;

/*房间密码*/
public class RoomLock {

    private String isLockRoom;



    public String getIsLockRoom() {
        return isLockRoom;
    }

    public void setIsLockRoom(String isLockRoom) {
        this.isLockRoom = isLockRoom;
    }

    public boolean isLock() {
        return "0".equals(isLockRoom) ? true : false;
    }
}
