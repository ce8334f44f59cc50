package com.zt.niy.mvp.view.activity;

import android.os.Bundle;

import com.zt.niy.di.ActivityComponent;

/**
 * Desc: Activity 的初始化接口
 */
public interface ActivityView {

    /**
     * 初始化Activity
     *
     * @param savedInstanceState 页面状态意外销毁时传输的参数
     */
    void initData(Bundle savedInstanceState);

    /**
     * 初始化注入
     */
    void injectComponent(ActivityComponent activityComponent);

    /**
     * 显示加载框
     */
    void showProgress();

    /**
     * 获取当前Activity的layout资源id
     *
     * @return layout 资源 id
     */
    int getLayoutId();

    /**
     * 隐藏加载框
     */
    void hideProgress();

    /**
     * 初始化标题
     */
    void initTitle();

}
