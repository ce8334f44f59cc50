/*
 * Subscription, and with it the Retrofit HTTP call, runs on the io scheduler, while every item,
 * error and completion is delivered on the Android main thread.
 */
package com.zt.niy.retrofit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class SchedulerTransformer<T> implements FlowableTransformer<T, T> {

    @Override
    public final Publisher<T> apply(Flowable<T> upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
