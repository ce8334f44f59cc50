/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view with
 * no loadData, whose two callbacks take a PersonHeadInfo and a UserCover list with an isPlaying
 * boolean.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.entity.PersonHeadInfo;
import com.zt.niy.retrofit.entity.UserCover;

import java.util.List;

public interface PersonHeadContract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View2 extends FragmentView {
        void showHeadInfo(PersonHeadInfo personHeadInfo);
        void showCovers(List<UserCover> userCovers,boolean isPlaying);
    }
}
