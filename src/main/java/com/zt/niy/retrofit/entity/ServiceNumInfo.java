/*
 * A read-only account summary. It holds N coin totals and amount as strings, a bound card (bankId,
 * bank name, last four digits, hidden number) and the holder's name, id number and address. bankId
 * is an int and reads 0 when absent; the text fields read null.
 */
package com.zt.niy.retrofit.entity;

public class ServiceNumInfo {
    private String todayNcoin;
    private String currentMonthRoomNcoin;
    private String amount;
    private int bankId;
    private String bankName;
    private String last4Num;
    private String hideNum;
    private String realName;
    private String idNum;
    private String address;

    public String getTodayNcoin() {
        return todayNcoin;
    }

    public String getCurrentMonthRoomNcoin() {
        return currentMonthRoomNcoin;
    }

    public String getAmount() {
        return amount;
    }

    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getLast4Num() {
        return last4Num;
    }

    public String getHideNum() {
        return hideNum;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getAddress() {
        return address;
    }
}
