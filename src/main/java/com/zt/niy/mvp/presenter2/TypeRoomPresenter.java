/*
 * Requests rooms of the given type through the Retrofit API, with a fixed second argument of "1",
 * then SchedulerTransformer and ErrorHandler. It shows the resulting TypeRoomBean on the attached
 * view. Only success is handled here, so a failure produces no view call from this class.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.contract2.TypeRoomContract;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.entity.TypeRoomBean;

public final class TypeRoomPresenter extends BasePresenter<TypeRoomContract.View2>
        implements TypeRoomContract.Presenter {
    @Override
    public void onStart() {

    }

    public void loadTypeRooms(int type) {
        BaseEntityResponseSubscriber<TypeRoomBean> subscriber =
                new BaseEntityResponseSubscriber<TypeRoomBean>() {
                    @Override
                    public void success(TypeRoomBean typeRoomBean) {
                        if (getView() == null) {
                            return;
                        }
                        // The bean is passed unchanged, so showTypeRooms may receive null.
                        getView().showTypeRooms(typeRoomBean);
                    }
                };
        // Same request chain as the other Retrofit API presenters: build the call, switch
        // schedulers, then apply error handling before subscribing.
        RetrofitManager.getInstance()
                .createApi()
                .getTypeRooms(type, "1")
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }
}
