/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view with
 * loadData, a callback for a Session list with an isFirst boolean, and a showCount callback that
 * takes an int.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.Session;

import java.util.List;

public interface SessionFragmentContract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View2 extends FragmentView {
        void loadData();
        void showSessions(List<Session> sessions,boolean isFirst);
        void showCount(int count);
    }
}
