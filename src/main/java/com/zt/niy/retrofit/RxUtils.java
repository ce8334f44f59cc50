package com.zt.niy.retrofit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public final class RxUtils {


    public static <T> Flowable<T> toFlowable(T t) {
        return Flowable.a(new FlowableOnSubscribe<T>() {
            @Override
            public final void subscribe(FlowableEmitter<T> emitter) throws Exception {
                try {
                    emitter.onNext(t);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.ERROR);
    }
}
