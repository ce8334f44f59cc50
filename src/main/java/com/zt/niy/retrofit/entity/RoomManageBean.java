package com.zt.niy.retrofit.entity;

public class RoomManageBean {
}
