/*
 * Read-only user settings. bankId is text here but an int in ServiceNumInfo, so comparing the two
 * needs a conversion. follow reads false when the answer lacks it, and amount is text.
 */
package com.zt.niy.retrofit.entity;

public class SettingInfo {
    private String id;
    private String phone;
    private String bank;
    private String bankId;
    private String amount;
    private String idNum;
    private String realName;
    private String authenticationPhone;
    private boolean follow;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getBank() {
        return bank;
    }

    public String getBankId() {
        return bankId;
    }

    public String getAmount() {
        return amount;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getRealName() {
        return realName;
    }

    public String getAuthenticationPhone() {
        return authenticationPhone;
    }

    public boolean isFollow() {
        return follow;
    }
}
