package com.netease.nimlib.sdk;

public class NIMClient {
    public static <T> T getService(Class<T> c) { return null; }
    public static StatusCode getStatus() { return null; }
}
