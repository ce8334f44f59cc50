/*
 * Passes each upstream item through unchanged: every item is flat-mapped into a one-item Flowable
 * from RxUtils.toFlowable, and upstream errors reach the subscriber as they came.
 */
package com.zt.niy.retrofit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class ErrorHandler<T> implements FlowableTransformer<T, T> {

    @Override
    public final Publisher<T> apply(Flowable<T> upstream) {
        return upstream
                .flatMap(new Function<T, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(T res) throws Exception {
                        return RxUtils.toFlowable(res);
                    }
                });
    }
}
