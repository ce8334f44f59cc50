/*
 * Declares a presenter subtype that adds no methods, and an activity view that receives one
 * nickname string.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface NicknameContract {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

    interface View2 extends ActivityView {
        void showNickname(String nickname);
    }
}
