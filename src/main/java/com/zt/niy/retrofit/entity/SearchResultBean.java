package com.zt.niy.retrofit.entity;

public class SearchResultBean {

    public static class UrdataBean {
    }
}
