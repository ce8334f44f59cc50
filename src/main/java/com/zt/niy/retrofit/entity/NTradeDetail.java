/*
 * A read-only trade row whose date, amount and ncoin are all strings, so any math or date handling
 * needs parsing first.
 */
package com.zt.niy.retrofit.entity;

public class NTradeDetail {
    private String createDate;
    private String amount;
    private String ncoin;

    public String getCreateDate() {
        return createDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getNcoin() {
        return ncoin;
    }
}
