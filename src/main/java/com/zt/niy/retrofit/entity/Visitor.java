package com.zt.niy.retrofit.entity;

public class Visitor {

    public static class RecordsBean {
    }
}
