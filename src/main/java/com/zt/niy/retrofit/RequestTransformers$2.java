package com.zt.niy.retrofit;

/**
 * The unwrapping step for entity answers under the name its callers import: ErrorHandler.
 */
public final class RequestTransformers$2<T> extends ErrorHandler<T> {
}
