/*
 * Callback whose single method receives an integer state code.
 */
package com.chuanglan.shanyan_sdk.callback;

public interface ResultCallback {

    void onResult(int state);
}
