package com.zt.niy.retrofit;

/**
 * The scheduler step (io, then main thread) under the name its callers import: SchedulerTransformer.
 */
public final class RequestTransformers$1<T> extends SchedulerTransformer<T> {
}
