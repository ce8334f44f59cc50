package com.zt.niy.retrofit.entity;

public class OnlineStaff {

    public static class RecordsBean {
    }
}
