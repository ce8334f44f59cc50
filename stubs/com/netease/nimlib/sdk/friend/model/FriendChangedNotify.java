// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk.friend.model;

/**
 * Tells the friend observers that the logged-in account's friend relations changed (the callers
 * reload their lists).
 */
public class FriendChangedNotify {
}
