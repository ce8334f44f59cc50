/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view with
 * no loadData whose only callback receives one TypeRoomBean.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.TypeRoomBean;

public interface TypeRoomContract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View2 extends FragmentView {
        void showTypeRooms(TypeRoomBean typeRoomBean);
    }
}
