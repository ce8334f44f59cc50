/*
 * Category presenter that only stores the LoginSession from its constructor in the inherited
 * apiService field; onStart is empty.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.ICategoryPresenter;
import com.zt.niy.mvp.contract.ICategoryView;
import com.zt.niy.retrofit.LoginSession;

public class CategoryPresenter2 extends BasePresenter<ICategoryView> implements ICategoryPresenter {

    public CategoryPresenter2(LoginSession apiService) {
        this.apiService = apiService;
    }

    @Override
    public void onStart() {

    }

}
