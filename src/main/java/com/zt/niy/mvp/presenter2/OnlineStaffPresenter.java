/*
 * Two Retrofit API requests here follow one pattern: build a subscriber, then send the request
 * with SchedulerTransformer followed by ErrorHandler. loadOnlineStaff queries by room id, hands
 * its result to the view's removeStaff and falls back to reloadData on failure. loadStaffDetail
 * queries by staff id, shows the staff and falls back to loadData. The constructor stores the
 * LoginSession in the inherited service field.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract2.OnlineStaffContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.LoginSession;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.OnlineStaff;

public final class OnlineStaffPresenter extends BasePresenter<OnlineStaffContract.View2>
        implements OnlineStaffContract.Presenter {
    @Override
    public void onStart() {

    }

    public OnlineStaffPresenter(LoginSession service) {
        super.service = service;
    }

    /**
     * The room query's result goes to removeStaff, not to a show method.
     */
    public void loadOnlineStaff(String roomId) {
        BaseEntityResponseSubscriber<OnlineStaff> subscriber =
                new BaseEntityResponseSubscriber<OnlineStaff>() {
                    @Override
                    public void success(OnlineStaff onlineStaff) {
                        if (getView() == null) {
                            return;
                        }
                        getView().removeStaff(onlineStaff);
                    }

                    @Override
                    public void failed() {
                        super.failed();
                        if (getView() == null) {
                            return;
                        }
                        // Failure here calls reloadData, while loadStaffDetail's failure calls
                        // loadData; these are two separate view methods.
                        getView().reloadData();
                    }
                };
        RetrofitManager.getInstance()
                .createApi()
                .getOnlineStaff(roomId)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    /**
     * The staff result goes to showStaff unchanged, including null.
     */
    public void loadStaffDetail(String staffId) {
        BaseEntityResponseSubscriber<OnlineStaff> subscriber =
                new BaseEntityResponseSubscriber<OnlineStaff>() {
                    @Override
                    public void success(OnlineStaff staff) {
                        if (getView() == null) {
                           return;
                        }
                        getView().showStaff(staff);
                    }

                    @Override
                    public void failed() {
                        super.failed();
                        if (getView() == null) {
                            return;
                        }
                        getView().loadData();
                    }
                };
        // Uses the same transformer order as loadOnlineStaff.
        RetrofitManager.getInstance()
                .createApi()
                .getStaffDetail(staffId)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }
}
