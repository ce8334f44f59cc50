/*
 * Pairs an empty presenter contract with a fragment view that receives a session list plus a flag
 * for showing loading, or an error signal.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.presenter2.PresenterContract;
import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.Session;

import java.util.List;

public interface SessionContract {

    interface Presenter extends PresenterContract {
    }


    interface View2 extends FragmentView {
        void showSessions(List<Session> sessionList, boolean isShowLoading);

        void showError();
    }
}
