/*
 * Carries one int, type, which reads 0 when the answer has no such value.
 */
package com.zt.niy.retrofit.entity;

public class LikesBean {
    private int type;

    public int getType() {
        return type;
    }
}
