/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view with
 * loadData and a Session list callback with isFirst, like SessionFragmentContract's view but
 * without showCount.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.Session;

import java.util.List;

public interface SessionListContract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View2 extends FragmentView{
        void loadData();
        void showSessions(List<Session> sessions, boolean isFirst);
    }
}
