/*
 * Gathers one user's profile values: six strings, a nested PersonalExprInfo and a Dress object
 * under the field subjoinMap. It only stores and returns these references, without copying or
 * checks. Any of them may be null, and the nested objects are shared with whoever set them.
 */
package com.zt.niy.retrofit.entity;

public class PersonalDressInfoBean {

    private String headImageDefaultPic;
    private String coverImageUrl;
    private String nickName;
    private String signText;
    /**
     * Kept as free text, so any check on it must compare strings and allow for null.
     */
    private String sex;    // 性别
    private String loginName;
    /**
     * Reading a value from it takes two steps, getPersonalExprInfo then its getter, and either
     * step may return null.
     */
    private PersonalExprInfo personalExprInfo;
    /**
     * Typed as Dress, not a Map, despite its name; its contents are defined by the Dress class.
     */
    private Dress subjoinMap;

    public String getHeadImageDefaultPic() {
        return headImageDefaultPic;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignText() {
        return signText;
    }

    public String getSex() {
        return sex;
    }

    public String getLoginName() {
        return loginName;
    }

    public PersonalExprInfo getPersonalExprInfo() {
        return personalExprInfo;
    }

    public Dress getSubjoinMap() {
        return subjoinMap;
    }

    public void setHeadImageDefaultPic(String headImageDefaultPic) {
        this.headImageDefaultPic = headImageDefaultPic;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSignText(String signText) {
        this.signText = signText;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPersonalExprInfo(PersonalExprInfo personalExprInfo) {
        this.personalExprInfo = personalExprInfo;
    }

    public void setSubjoinMap(Dress subjoinMap) {
        this.subjoinMap = subjoinMap;
    }
}
