/*
 * Base for fragments that pair a view with a presenter. On the first onCreateView it inflates the
 * subclass layout, binds views and builds a FragmentComponentImpl from the app component. It then
 * lets the subclass inject its presenter, links the presenter back through a weak reference, and
 * runs init2 followed by the presenter's onStart. Later onCreateView calls reuse the cached root
 * view. One ProgressDialog is shared by showLoading and hideLoading, and onDestroy dismisses it
 * and detaches the presenter.
 */
package com.zt.niy.mvp.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zt.niy.App;
import com.zt.niy.di.AppComponent;
import com.zt.niy.di.FragmentComponentImpl;
import com.zt.niy.mvp.presenter2.BasePresenter;
import com.zt.niy.utils.ProgressDialog;

import dagger.internal.Preconditions;

import java.lang.ref.WeakReference;

/**
 * * 角色：V层
 * * 作用：初始化&启动P层，被P层回调更新
 * * 注意：持有P层
 */

public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements FragmentView {
    private boolean initialized = false;
    protected Context context;
    protected P presenter;
    private View rootView;
    /**
     * Created on the first showLoading call and reused after that; it stays null until then.
     */
    private ProgressDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs only while no view is cached, so injection, init2 and onStart happen once per
        // fragment instance even if the view is asked for again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            context = getActivity();
            ButterKnife.bind(this, rootView);
            //dagger框架
            FragmentComponentImpl.Builder builder = new FragmentComponentImpl.Builder((byte) 0);
            // App.getRepository() must be set by now, or checkNotNull throws.
            builder.appComponent = Preconditions.checkNotNull(App.getRepository());
            Preconditions.checkBuilderRequirement(builder.appComponent, AppComponent.class);
            // Subclasses forward this to component.inject(this); presenter must be set by it,
            // because the next step dereferences it.
            inject(new FragmentComponentImpl(builder.appComponent, (byte) 0));
            //把P层和V层绑定在一起
            presenter.view = new WeakReference<>(this);
            //初始化
            init2(getArguments());
            // Called after init2, so the views are bound and set up before the presenter starts.
            presenter.onStart();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Dismissed before the fragment is torn down so the dialog does not outlive it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = null;
    }

    @Override
    public final void showLoading() {
        // showLoading does nothing while the fragment is hidden or detached; hideLoading only skips when detached.
        if (isHidden()) {
            return;
        }
        if (isDetached()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public final void hideLoading() {
        if (isDetached()) {
            return;
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected final void openActivity(Class<?> pClass) {
        startActivity(new Intent(context, pClass));
    }

}
