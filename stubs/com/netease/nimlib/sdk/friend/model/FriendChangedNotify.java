package com.netease.nimlib.sdk.friend.model;

public class FriendChangedNotify {
}
