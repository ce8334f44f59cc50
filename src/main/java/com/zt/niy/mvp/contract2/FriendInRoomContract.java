/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view named
 * View with loadData, reloadData, a callback for a typed FriendInRoom list, and a callback for an
 * untyped Object list paired with a tag string.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.FriendInRoom;

import java.util.List;

public interface FriendInRoomContract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View extends FragmentView {
        void loadData();
        void reloadData();
        void showFriends(List<FriendInRoom> friends);
        void showFriendsWithTag(List<Object> friends,String tag);
    }
}
