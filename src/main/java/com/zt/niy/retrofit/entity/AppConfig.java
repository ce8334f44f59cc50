package com.zt.niy.retrofit.entity;

public class AppConfig {

    public static class NyHealthTipsListBean {
    }
}
