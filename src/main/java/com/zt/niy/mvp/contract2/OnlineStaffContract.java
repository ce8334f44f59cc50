/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view with
 * argument-free loadData and reloadData, plus paired showStaff and removeStaff callbacks that each
 * take one OnlineStaff.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.OnlineStaff;

public interface OnlineStaffContract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View2 extends FragmentView {
        void loadData();
        void reloadData();
        void showStaff(OnlineStaff onlineStaff);
        void removeStaff(OnlineStaff onlineStaff);
    }
}
