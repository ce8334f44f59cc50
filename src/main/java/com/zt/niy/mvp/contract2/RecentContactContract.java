/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view whose
 * callback takes the nimlib SDK's RecentContact objects directly rather than a project entity
 * type.
 */
package com.zt.niy.mvp.contract2;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zt.niy.mvp.view.fragment.FragmentView;

import java.util.List;

public interface RecentContactContract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View2 extends FragmentView {
        void loadData();
        void showRecentContacts(List<RecentContact> recentContacts);
    }
}
