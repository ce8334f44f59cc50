/*
 * Fragment that shows the group layout; its component injects a PlaceholderPresenterL and init2
 * adds nothing, so the base class's binding and presenter start are its whole setup.
 */
package com.zt.niy.mvp.view.fragment;

import android.os.Bundle;

import com.zt.niy.R;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.mvp.contract2.FragmentViewL;
import com.zt.niy.mvp.presenter2.PlaceholderPresenterL;

/**
 * * 角色：V层
 * * 作用：初始化&启动P层，被P层回调更新
 * * 注意：持有P层
 */

public final class GroupFragment extends BaseMvpFragment<PlaceholderPresenterL> implements FragmentViewL {

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_group;
    }

    @Override
    public final void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public final void init2(Bundle arguments) {

    }

}
