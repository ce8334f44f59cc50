package com.zt.niy.retrofit.entity;

public class Music {

    public static class RecordsBean {
    }
}
