/*
 * Presenter for an ActionContract view that keeps the given LoginSession as apiService;
 * CodeSendCallback reads its view to report the outcome of a request.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.ActionContract;
import com.zt.niy.retrofit.LoginSession;

public final class CodePresenter extends BasePresenter<ActionContract.ActionView>
        implements ActionContract.ActionPresenter {
    public CodePresenter(LoginSession apiService) {
        this.apiService = apiService;
    }

    @Override
    public final void onStart() {

    }

}
