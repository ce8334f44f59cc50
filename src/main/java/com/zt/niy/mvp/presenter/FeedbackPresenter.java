/*
 * Feedback presenter for an IFeedbackView that keeps the given LoginSession in apiService and has
 * an empty onStart.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.IFeedbackPresenter;
import com.zt.niy.mvp.contract.IFeedbackView;
import com.zt.niy.retrofit.LoginSession;

public class FeedbackPresenter extends BasePresenter<IFeedbackView> implements IFeedbackPresenter {

    public FeedbackPresenter(LoginSession apiService) {
        this.apiService = apiService;
    }

    @Override
    public void onStart() {

    }

}
