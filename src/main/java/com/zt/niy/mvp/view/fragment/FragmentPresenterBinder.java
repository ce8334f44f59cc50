/*
 * Sets a fragment's presenter field directly; being in the same package gives it access to that
 * protected field.
 */
package com.zt.niy.mvp.view.fragment;

import com.zt.niy.mvp.presenter2.BasePresenter;

/**
 * * 角色：绑定器
 * * 作用：专门用来将逻辑层与UI业务层绑定在一起
 */

public final class FragmentPresenterBinder<P extends BasePresenter> {
    public static <P extends BasePresenter> void bindPresenter(BaseMvpFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
