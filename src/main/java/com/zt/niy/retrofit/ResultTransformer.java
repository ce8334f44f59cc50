/*
 * Typed counterpart of ErrorHandler for BaseResponse streams: each response is re-emitted
 * unchanged through a one-item Flowable from RxUtils.toFlowable, and upstream errors pass straight
 * through. RetrofitManager applies it after SchedulerTransformer.
 */
package com.zt.niy.retrofit;

import com.zt.niy.retrofit.response.BaseResponse;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class ResultTransformer implements FlowableTransformer<BaseResponse, BaseResponse> {

    @Override
    public final Publisher<BaseResponse> apply(Flowable<BaseResponse> upstream) {
        return upstream.flatMap(new Function<BaseResponse, Flowable<BaseResponse>>() {
            @Override
            public Flowable<BaseResponse> apply(BaseResponse res) throws Exception {
                return RxUtils.toFlowable(res);
            }
        });
    }
}
