/*
 * Contract that BaseMvpFragment calls in order when creating its view: getLayoutId, then inject,
 * then init2.
 */
package com.zt.niy.mvp.view.fragment;

import android.os.Bundle;

import com.zt.niy.di.FragmentComponent;

/**
 * * 作用：定义V层规范
 */

public interface FragmentView {
    void inject(FragmentComponent fragmentComponent);

    void showLoading();

    void hideLoading();

    void init2(Bundle arguments);

    int getLayoutId();
}
