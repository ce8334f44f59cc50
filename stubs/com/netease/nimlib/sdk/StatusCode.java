package com.netease.nimlib.sdk;

public enum StatusCode {
    LOGINED;
}
