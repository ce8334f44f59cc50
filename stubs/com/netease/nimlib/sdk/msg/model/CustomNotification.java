package com.netease.nimlib.sdk.msg.model;

public class CustomNotification {
}
