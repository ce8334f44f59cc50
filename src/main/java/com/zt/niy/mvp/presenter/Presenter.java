/*
 * Contract with a single onStart hook that each concrete presenter implements.
 */
package com.zt.niy.mvp.presenter;

public interface Presenter {

    void onStart();

}
