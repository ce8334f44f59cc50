/*
 * Settings screen whose title bar, built in initTitle, closes the activity from its left button;
 * its three setting rows send their clicks to onClick through the generated binding.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.DianChangSettingContract;
import com.zt.niy.mvp.presenter.ReportPresenter;
import com.zt.niy.widget.DefaultTitleLayout;

public class DianChangSettingActivity extends BaseActivity<ReportPresenter> implements DianChangSettingContract {

    @BindView(R.id.title_dianchang_setting)
    DefaultTitleLayout title;
    @Override
    public int getLayoutId() {
        return R.layout.activity_dian_chang_setting;
    }

    @Override
    public void initTitle() {
        // The title and right-button strings are fixed literals here, while CollectActivity reads
        // its title from resources and CommonWebViewActivity from the intent.
        title.setLeftImage(R.drawable.fanhui_all).setTitleText("点唱房").setRightText("确定").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @OnClick({R.id.rl_starting_price_dianchang_setting, R.id.rl_song_type_dianchang_setting, R.id.rl_time_gift_dianchang_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_starting_price_dianchang_setting:
                break;
            case R.id.rl_song_type_dianchang_setting:
                break;
            case R.id.rl_time_gift_dianchang_setting:
                break;
        }
    }
}
