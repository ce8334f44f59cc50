/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view with
 * an argument-free loadData and a callback that receives one Dress.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.Dress;

public interface DressPanelContract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View2 extends FragmentView {
        void loadData();
        void showDress(Dress dress);
    }
}
