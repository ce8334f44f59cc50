/*
 * Builds the one-item Flowables that ErrorHandler and ResultTransformer flat-map into. It also
 * re-exposes the scheduler and unwrapping transformers as nested subclasses that add nothing to
 * them.
 */
package com.zt.niy.retrofit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public final class RxUtils {

    /**
     * The scheduler step under the name its callers use: com.zt.niy.retrofit.SchedulerTransformer.
     */
    public static final class SchedulerTransformer<T> extends com.zt.niy.retrofit.SchedulerTransformer<T> {
    }

    /**
     * The unwrapping step under the name its callers use: com.zt.niy.retrofit.ErrorHandler.
     */
    public static final class ErrorHandler<T> extends com.zt.niy.retrofit.ErrorHandler<T> {
    }

    /**
     * Each subscription emits t once and completes, and an exception thrown while emitting is
     * routed to onError. BackpressureStrategy.ERROR signals an error if downstream has not
     * requested the item, which flatMap avoids by requesting ahead from its inner sources.
     */
    public static <T> Flowable<T> toFlowable(T t) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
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
