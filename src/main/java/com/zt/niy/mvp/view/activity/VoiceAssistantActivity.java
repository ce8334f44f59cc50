/*
 * Shows the voice assistant screen. It supplies the layout, gets its OrderPresenter injected
 * through the activity component, and sets a title bar whose back icon closes the screen. It loads
 * no data.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.VoiceAssistantView;
import com.zt.niy.mvp.presenter.OrderPresenter;
import com.zt.niy.widget.DefaultTitleLayout;

/**
 * 语音助手界面
 */
public class VoiceAssistantActivity extends BaseActivity<OrderPresenter> implements VoiceAssistantView {

    @BindView(R.id.title_assistant)
    DefaultTitleLayout mTitle;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_voice_assistant;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initData(Bundle bundle) {

    }

    @Override
    public final void initTitle() {
        // The title setters chain, so the callback is attached last. The right action is left
        // empty, so tapping there does nothing.
        mTitle.setLeftIcon(R.drawable.fanhui_all).setTitleText("语音助手").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }
}
