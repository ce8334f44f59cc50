/*
 * Fetches dress data through RetrofitManager and hands the result to the attached view; on failure
 * the view is asked to load its data again.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract2.DressListContract;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.Dress;

public final class DressPresenter2 extends BasePresenter<DressListContract.View2> implements DressListContract.Presenter {

    public void loadDress() {
        BaseEntityResponseSubscriber callback = new BaseEntityResponseSubscriber() {
            @Override // com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber
            public void success(Object responseEntity) {
                // The cast is unchecked, so any entity type other than Dress throws
                // ClassCastException here.
                Dress data = (Dress) responseEntity;
                if (DressPresenter2.this.getView() != null) {
                    DressPresenter2.this.getView().showDress(data);
                }
            }

            @Override // com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber
            public void failed() {
                super.failed();
                if (DressPresenter2.this.getView() != null) {
                    DressPresenter2.this.getView().loadData();
                }
            }
        };
        // The returned instance is discarded; fetchDress is a static call that takes the callback
        // directly.
        RetrofitManager.getInstance();
        RetrofitManager.fetchDress(callback);
    }

    @Override
    public void onStart()
    {

    }
}
