/*
 * Empty interface with no methods; SdkGlobals.markerCallback is held as this type.
 */
package com.chuanglan.shanyan_sdk.callback;

public interface MarkerCallback{

}
