package com.zt.niy.retrofit.entity;

public class Unsettle {

    public static class RoomListBean {
    }
}
