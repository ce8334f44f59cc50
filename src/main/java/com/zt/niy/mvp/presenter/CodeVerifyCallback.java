/*
 * Completes CodePresenter's verify request by closing the view's activity with RESULT_OK, with
 * progress shown at start and hidden at completion.
 */
package com.zt.niy.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.zt.niy.retrofit.callback.BaseResponseSubscriber;

public final class CodeVerifyCallback extends BaseResponseSubscriber {
    final CodePresenter presenter;

    public CodeVerifyCallback(CodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void start() {
        super.start();
        if (null == presenter.getView()) return;
        presenter.getView().showProgress();
    }

    @Override
    public final void success(String data) {
        if (null == presenter.getView()) return;
        // 验证通过: the page closes with RESULT_OK, as RealNameActivity ends its verification
        Activity activity = (Activity) presenter.getView();
        // The view must be an Activity, because the cast above throws ClassCastException
        // otherwise; the result Intent carries no extras.
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }

    @Override
    public final void completed() {
        super.completed();
        // super.completed() runs first, and progress is hidden only if a view remains.
        if (null == presenter.getView()) return;
        presenter.getView().hideProgress();
    }
}
