/*
 * Home screen presenter. onStart fires the app config request, whose result AppConfigCallback
 * stores, and preloads gift and decorate SVGA assets. fetchAd separately loads the ad list and
 * shows its first entry. Both requests pass through the scheduler and error-handling transformers
 * before subscribing.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.svga.SvgaLoader;
import com.zt.niy.mvp.contract.AdVersionContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.AdBean;

import java.util.List;

public final class HomePresenter extends BasePresenter<AdVersionContract.AdVersionView> implements AdVersionContract.AdVersionPresenter {


    public final void fetchAd() {
        RetrofitManager.getInstance()
                .createApi()
                .getAdList()
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(new BaseEntityResponseSubscriber<List<AdBean>>() {

                    @Override
                    public void success(List<AdBean> adBeans) {
                        // Returns without effect when the view has detached or the list is null or
                        // empty; otherwise only the first ad is shown, so a list of three ads
                        // shows just the first.
                        if (getView() == null) {
                            return;
                        }
                        if (null == adBeans || adBeans.size() == 0) {
                            return;
                        }
                        getView().showAd(adBeans.get(0));
                    }

                    @Override
                    public void completed() {
                        // Progress is hidden only on completion, after the base handling, and only
                        // while a view is attached.
                        super.completed();
                        if (getView() == null) {
                            return;
                        }
                        getView().hideProgress();
                    }
                });
    }

    @Override
    public final void onStart() {
        RetrofitManager.getInstance()
                .createApi()
                .getAppConfig()
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(new AppConfigCallback(this));

        // Both SVGA preloads are issued right after the config request is subscribed, without
        // waiting for its result.
        SvgaLoader.getInstance().loadByType(SvgaLoader.LoadType.GIFT);
        SvgaLoader.getInstance().loadByType(SvgaLoader.LoadType.DECORATE);
    }

}
