/*
 * Declares a loading callback and one delivering RecentContact objects from the imported nimlib
 * message model; the presenter declares nothing of its own.
 */
package com.zt.niy.mvp.contract;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;

import java.util.List;

public interface RecentContactContract {

    interface RecentContactView extends ActivityView {

        void showLoading();

        void showRecentContacts(List<RecentContact> list);

    }

    interface RecentContactPresenter extends Presenter {

    }

}
