/*
 * Lifecycle hook every presenter here implements; among these presenters, only
 * RecentContactPresenter does work in it.
 */
package com.zt.niy.mvp.presenter2;

public interface PresenterContract {
    void onStart();
}
