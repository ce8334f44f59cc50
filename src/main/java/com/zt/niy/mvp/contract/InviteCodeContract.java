/*
 * Declares one view callback delivering an InviteCode, with a presenter interface that adds
 * nothing to Presenter.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.InviteCode;

public interface InviteCodeContract {

    interface InviteCodeView extends ActivityView {

        void showInviteCode(InviteCode inviteCode);

    }

    interface InviteCodePresenter extends Presenter {

    }

}
