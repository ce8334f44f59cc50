package com.netease.nimlib.sdk.friend.model;

public interface Friend {
}
