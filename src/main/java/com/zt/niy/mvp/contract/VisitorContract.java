/*
 * Declares a loading callback and one passing a single Visitor, not a list, with an isLoadMore
 * flag; the presenter adds nothing.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.presenter.Presenter;
import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.Visitor;

public interface VisitorContract {

    interface VisitorView extends ActivityView {

        void showLoading();

        void showVisitors(Visitor visitor, boolean isLoadMore);

    }

    interface VisitorPresenter extends Presenter {

    }

}
