/*
 * Declares a presenter subtype that adds no methods, and an activity view with an argument-free
 * loadData and a callback that receives one SearchResultBean together with an isFirst boolean.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.entity.SearchResultBean;

public interface SearchResultContract {
    interface Presenter extends com.zt.niy.mvp.presenter.Presenter {
    }

    interface View2 extends ActivityView {
        void loadData();
        void showSearchResult(SearchResultBean searchResultBean,boolean isFirst);
    }
}
