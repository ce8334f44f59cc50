/*
 * Fetches profile data through RetrofitManager and pushes it to the view. There are three loads: a
 * full profile for a given user, anchor details for a live stream, and a room-info result that the
 * view saves. Each request uses an anonymous subscriber whose hooks call back into this
 * presenter's view, and most hooks first check that a view is still attached. loadPersonalInfo
 * compares the requested id with the user id in the access token info stored in SPUtils to decide
 * which id to send.
 */
package com.zt.niy.mvp.presenter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zt.niy.mvp.contract.PersonalInfoContract2;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.PersonalInformationModel;

public class PersonalInfoPresenter2 extends BasePresenter<PersonalInfoContract2.View2> implements PersonalInfoContract2.Presenter {

    public void loadPersonalInfo(String userId, int type) {
        // The stored access token JSON is parsed again on every call. Because equals is called on
        // the stored id, any different userId, including null, takes the else branch.
        if ((GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class)).getUserAndRoomInfo().getId().equals(userId)) {
            // The logged-in user's own profile is requested with an empty id
            RetrofitManager.getInstance().fetchPersonalInfo("", type, new BaseEntityResponseSubscriber<PersonalInformationModel>() {

                @Override
                public void success(PersonalInformationModel personalInformationModel) {
                    if (getView() != null) {
                        getView().showPersonalInfo(personalInformationModel);
                    }
                }

                @Override
                public void start() {
                    super.start();
                    getView().showProgress();
                }

                @Override
                public void completed() {
                    super.completed();
                    // The request can finish after detachView, so the view is checked before
                    // hiding progress.
                    if (getView() == null) {
                        return;
                    }
                    getView().hideProgress();
                }
            });
        } else {
            // Any other user is fetched by the given userId, with the same type as the own-profile
            // branch.
            RetrofitManager.getInstance().fetchPersonalInfo(userId, type, new BaseEntityResponseSubscriber<PersonalInformationModel>() {

                @Override
                public void success(PersonalInformationModel personalInformationModel) {
                    if (getView() != null) {
                        getView().showPersonalInfo(personalInformationModel);
                    }
                }

                @Override
                public void start() {
                    super.start();
                    // This branch checks for an attached view before showing progress.
                    if (getView() != null) {
                        getView().showProgress();
                    }
                }

                @Override
                public void completed() {
                    super.completed();
                    if (getView() == null) {
                        return;
                    }
                    getView().hideProgress();
                }
            });
        }
    }

    /**
     * Anchor details come through fetchPersonalInfoByType with toUid and liveStreamId. Only
     * success is overridden, so start and completed keep the base behaviour and the view's
     * progress indicator is not touched.
     */
    public void loadAnchorInfo(String toUid, int liveStreamId) {
        RetrofitManager.getInstance().fetchPersonalInfoByType(toUid, liveStreamId, new BaseEntityResponseSubscriber<PersonalInformationModel>() {

            @Override
            public void success(PersonalInformationModel personalInformationModel) {
                if (getView() != null) {
                    // Results go to updatePersonalInfo, not to showPersonalInfo as in
                    // loadPersonalInfo.
                    getView().updatePersonalInfo(personalInformationModel);
                }
            }
        });
    }

    /**
     * Builds the subscriber first, then subscribes it to the API service's shieldDynamic call
     * for uid and rid (1 shields the user, 2 lifts it).
     */
    public void loadRoomInfo(String uid, int rid) {
        // The result of getInstance is discarded; the request below goes through the static
        // getApiService.
        RetrofitManager.getInstance();
        BaseEntityResponseSubscriber<PersonalInformationModel> subscriber = new BaseEntityResponseSubscriber<PersonalInformationModel>() {
            @Override
            public void success(PersonalInformationModel personalInformationModel) {
                if (getView() == null) {
                    return;
                }
                // A successful result is handed to the view's saveInfo rather than shown.
                getView().saveInfo(personalInformationModel);
            }

            @Override
            public void start() {
                super.start();
                // This start runs only the base hook and shows nothing, while completed below
                // still calls hideProgress when a view is attached.
                getView();
            }

            @Override
            public void completed() {
                super.completed();
                if (getView() == null) {
                    return;
                }
                getView().hideProgress();
            }

        };
        // Scheduling is composed before error handling, the same order as
        // CollectPresenter.loadCollects.
        RetrofitManager.getApiService().shieldDynamic(uid, rid).compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(subscriber);
    }

    @Override
    public void onStart() {
    }
}
