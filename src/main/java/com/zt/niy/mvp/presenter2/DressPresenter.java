/*
 * Requests dress data through a RetrofitManager helper and passes it to the attached view. On
 * success the data is shown only while a view is attached and the result is non-null. On failure
 * the view's loadData is called instead.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract2.DressContract;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.Dress;

public final class DressPresenter extends BasePresenter<DressContract.View2>
        implements DressContract.Presenter {
    @Override
    public void onStart() {

    }

    public void loadDress() {
        RetrofitManager.getInstance()
                .fetchDress(new BaseEntityResponseSubscriber<Dress>() {
                    @Override
                    public void success(Dress dress) {
                        if (getView() == null) {
                            return;
                        }
                        // A null result is dropped, so showDress never receives null.
                        if (dress == null) {
                            return;
                        }
                        getView().showDress(dress);
                    }

                    @Override
                    public void failed() {
                        // The base failure handling runs first, even when no view is attached any
                        // more.
                        super.failed();
                        if (getView() == null) {
                            return;
                        }
                        getView().loadData();
                    }
                });
    }
}
