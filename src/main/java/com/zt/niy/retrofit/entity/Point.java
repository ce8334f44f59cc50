/*
 * Holds three text values, integralNumAll, studentNum and integralNumToday, with plain accessors.
 * Samples such as 642.0 and 2324535265625.0, the second beyond int range, are stored unchanged, so
 * any arithmetic needs Double.parseDouble first.
 */
package com.zt.niy.retrofit.entity;

public class Point {

    /**
     * integralNumAll : 642.0
     * studentNum : 21
     * integralNumToday : 2324535265625.0
     */

    private String integralNumAll;
    private String studentNum;
    private String integralNumToday;

    public String getIntegralNumAll() {
        return integralNumAll;
    }

    public void setIntegralNumAll(String integralNumAll) {
        this.integralNumAll = integralNumAll;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public String getIntegralNumToday() {
        return integralNumToday;
    }

    public void setIntegralNumToday(String integralNumToday) {
        this.integralNumToday = integralNumToday;
    }

}
