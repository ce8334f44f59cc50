// Stand-in for the NetEase IM SDK (NIM), which is not served: see com.netease.nimlib.sdk.ImServer.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.List;

public interface FriendService {
    List<String> getFriendAccounts();

    Friend getFriendByAccount(String account);

    boolean isMyFriend(String account);
}
