package com.zt.niy.retrofit.entity;

public class Sign {

    public static class GiftListBean {
    }
}
