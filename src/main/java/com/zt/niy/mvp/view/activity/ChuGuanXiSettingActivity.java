/*
 * Builds the 处关系/相亲房 settings screen: a title bar with a back arrow that finishes the activity and
 * a 确定 right action, plus seven setting rows. The generated binding sends each row's click to
 * onClick, which branches on the view id. Dagger supplies the presenter through injectComponent.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.ViewOnlyV;
import com.zt.niy.mvp.presenter.CategoryPresenter2;
import com.zt.niy.widget.DefaultTitleLayout;

public class ChuGuanXiSettingActivity extends BaseActivity<CategoryPresenter2> implements
    ViewOnlyV {

    @BindView(R.id.title_chuguanxi_setting)
    DefaultTitleLayout title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chu_guan_xi_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        // Dagger fills the injected members, including the presenter, from the activity component.
        activityComponent.inject(this);
    }

    @Override
    public void initTitle() {
        // Back finishes the activity; 确定 is reported through onRightClick.
        title.setLeftImage(R.drawable.fanhui_all).setTitle("处关系/相亲房")
            .setRightText("确定").setClickCallback(new DefaultTitleLayout.TitleClickCallback() {

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

    }

    /**
     * The generated binding attaches a debounced listener to each of these seven ids, and the
     * switch has one case per id.
     */
    @OnClick({R.id.rl_amount_mic_chuguanxi_setting, R.id.rl_act_time_chuguanxi_setting,
        R.id.rl_contend_chuguanxi_setting,
        R.id.rl_star_time_chuguanxi_setting, R.id.rl_ask_time_chuguanxi_setting,
        R.id.rl_choose_time_chuguanxi_setting, R.id.rl_get_time_chuguanxi_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_amount_mic_chuguanxi_setting: {
                break;
            }
            case R.id.rl_act_time_chuguanxi_setting: {
                break;
            }
            case R.id.rl_star_time_chuguanxi_setting: {
                break;
            }
            case R.id.rl_ask_time_chuguanxi_setting: {
                break;
            }
            case R.id.rl_choose_time_chuguanxi_setting: {
                break;
            }
            case R.id.rl_get_time_chuguanxi_setting: {
                break;
            }
            case R.id.rl_contend_chuguanxi_setting: {
                break;
            }

        }
    }
}
