package com.zt.niy.retrofit;

/**
 * The unwrapping step for plain answers under the name its callers import: ResultTransformer.
 */
public final class RxTransformers$3 extends ResultTransformer {
}
