/*
 * Holds points, a bound card and one record as one flat object, so a field the server answer lacks
 * keeps its default: 0 for the ints and null for the strings. The ints and the record fields
 * (amount, dates, resultExplain) have only getters. The name, id number and card fields also have
 * setters, so only those can be changed in code after parsing.
 */
package com.zt.niy.retrofit.entity;

/**
 * Points of the user, the bound bank card and one points or withdraw record.
 */
public class Integral {
    /**
     * Points are kept as an int, so they can be used in math directly, while amount below is text
     * and must be parsed first.
     */
    private int integral;
    private int flag;
    private int leftCountMore;
    private int status;
    private String realName;
    private String idNum;
    private String cardNum;
    /**
     * hideNum and tailNum are stored as given. Nothing here derives them from cardNum, so setting
     * cardNum alone leaves them unchanged.
     */
    private String hideNum;
    private String tailNum;
    private String bankName;
    private String bankAddress;
    /**
     * amount is text in whatever format the server sends, so parse it before comparing or summing.
     */
    private String amount;
    private String createDate;
    private String resultExplain;
    private String successDate;

    public int getIntegral() {
        return integral;
    }

    public int getFlag() {
        return flag;
    }

    public int getLeftCountMore() {
        return leftCountMore;
    }

    public int getStatus() {
        return status;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getHideNum() {
        return hideNum;
    }

    public void setHideNum(String hideNum) {
        this.hideNum = hideNum;
    }

    public String getTailNum() {
        return tailNum;
    }

    public void setTailNum(String tailNum) {
        this.tailNum = tailNum;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getResultExplain() {
        return resultExplain;
    }

    public String getSuccessDate() {
        return successDate;
    }
}
