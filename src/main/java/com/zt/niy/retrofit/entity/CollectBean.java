package com.zt.niy.retrofit.entity;

public class CollectBean {

    public static class RecordsBean {
    }
}
