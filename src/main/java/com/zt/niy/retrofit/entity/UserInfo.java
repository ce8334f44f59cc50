/*
 * Holds a user's profile and account summary as plain private fields with one getter and one
 * setter each, and no logic; values are stored and returned exactly as given.
 */
package com.zt.niy.retrofit.entity;

/**
 * 用户实体
 */
public class UserInfo {

    /**
     * 用户headImageDefaultPic,默认头像
     */
    private String headImageDefaultPic;
    /**
     * integralSum, like myFunsNum, myDynamicNum and myConcernNum, is held as a String rather than
     * an int, so arithmetic on these values needs parsing first, which throws
     * NumberFormatException on non-numeric text.
     */
    private String integralSum;
    /**
     * Kept in plain memory behind a public getter, so any code holding this object can read it.
     */
    private String token;
    private String nyNb;
    private String userInRoomPic;//在房间的头像
    private String nickName;  //昵称
    private int personalLevel;  //当前等级
    private int nextLevelNum; //下级距离
    /**
     * levelSum is an int that reads 0 when unset, like personalLevel and nextLevelNum.
     */
    private int levelSum;
    private String myFunsNum;
    private String loginName;
    private String myDynamicNum;//动态数量
    private String microPic;
    private String myConcernNum;
    /**
     * A primitive boolean, so an unset value reads as false; its getter follows the isX naming
     * used for booleans.
     */
    private boolean dynamicNotifyBool;
    /**
     * An int whose values are given no meaning in this class; callers decide what they stand for.
     */
    private int houserFlag;

    public String getHeadImageDefaultPic() {
        return headImageDefaultPic;
    }

    public void setHeadImageDefaultPic(String headImageDefaultPic) {
        this.headImageDefaultPic = headImageDefaultPic;
    }

    public String getIntegralSum() {
        return integralSum;
    }

    public void setIntegralSum(String integralSum) {
        this.integralSum = integralSum;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNyNb() {
        return nyNb;
    }

    public void setNyNb(String nyNb) {
        this.nyNb = nyNb;
    }

    public String getUserInRoomPic() {
        return userInRoomPic;
    }

    public void setUserInRoomPic(String userInRoomPic) {
        this.userInRoomPic = userInRoomPic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The setter for personalLevel sits further down, after the nextLevelNum accessors, but the
     * pair still reads and writes the same field.
     */
    public int getPersonalLevel() {
        return personalLevel;
    }



    public int getNextLevelNum() {
        return nextLevelNum;
    }

    public void setNextLevelNum(int nextLevelNum) {
        this.nextLevelNum = nextLevelNum;
    }

    public void setPersonalLevel(int personalLevel) {
        this.personalLevel = personalLevel;
    }

    public int getLevelSum() {
        return levelSum;
    }

    public void setLevelSum(int levelSum) {
        this.levelSum = levelSum;
    }

    public String getMyFunsNum() {
        return myFunsNum;
    }

    public void setMyFunsNum(String myFunsNum) {
        this.myFunsNum = myFunsNum;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getMyDynamicNum() {
        return myDynamicNum;
    }

    public void setMyDynamicNum(String myDynamicNum) {
        this.myDynamicNum = myDynamicNum;
    }

    public String getMicroPic() {
        return microPic;
    }

    public void setMicroPic(String microPic) {
        this.microPic = microPic;
    }

    public String getMyConcernNum() {
        return myConcernNum;
    }

    public void setMyConcernNum(String myConcernNum) {
        this.myConcernNum = myConcernNum;
    }

    public boolean isDynamicNotifyBool() {
        return dynamicNotifyBool;
    }

    public void setDynamicNotifyBool(boolean dynamicNotifyBool) {
        this.dynamicNotifyBool = dynamicNotifyBool;
    }

    public int getHouserFlag() {
        return houserFlag;
    }

    public void setHouserFlag(int houserFlag) {
        this.houserFlag = houserFlag;
    }
}
