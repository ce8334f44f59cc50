/*
 * Empty interface that declares no methods and serves only as a type.
 */
package com.chuanglan.shanyan_sdk.callback;

public interface Tagged {

}
