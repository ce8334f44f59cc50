/*
 * Pairs an empty presenter contract with a fragment view that receives a list of online staff
 * records or is told the load failed.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.presenter2.PresenterContract;
import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.OnlineStaff;

import java.util.List;

public interface OnlineStaffContract2 {

    interface Presenter extends PresenterContract {
    }

    interface View2 extends FragmentView {
        void showOnlineStaff(List<OnlineStaff.RecordsBean> sessionList);

        void showError();
    }
}
