/*
 * Pairs an empty presenter contract with a fragment view that is handed a list of recent contacts
 * from the NetEase NIM SDK.
 */
package com.zt.niy.mvp.contract2;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zt.niy.mvp.presenter2.PresenterContract;
import com.zt.niy.mvp.view.fragment.FragmentView;

import java.util.List;

public interface RecentContactContract2 {

    interface Presenter extends PresenterContract {
    }


    interface View2 extends FragmentView {
        void showRecentContacts(List<RecentContact> recentContacts);
    }
}
