package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P;
}
