/*
 * Sets up the title bar of a settings screen, whose left icon closes the activity. Clicks on five
 * setting rows go to one onClick that switches on the view id.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.PaiMaiSettingView;
import com.zt.niy.mvp.presenter.ConfigPresenter;
import com.zt.niy.widget.DefaultTitleLayout;

public class PaiMaiSettingActivity extends BaseActivity<ConfigPresenter> implements PaiMaiSettingView {

    /**
     * Title bar with a back icon, a fixed title and right-hand text.
     */
    @BindView(R.id.title_paimai_setting)
    DefaultTitleLayout title;

    @Override
    public final void initTitle() {
        // The setters chain on the title layout; the left click finishes, and the right click has
        // an empty body.
        title.setLeftIcon(R.drawable.fanhui_all).setTitleText("拍卖房").setRightText("确定")
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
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
    public final void initData(Bundle savedInstanceState) {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pai_mai_setting;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Each id listed here must also appear as a case below, because the binding sends every one of
     * these rows to this single method.
     */
    @OnClick({R.id.rl_starting_price_paimai_setting, R.id.rl_sort_time_paimai_setting,
            R.id.rl_sex_paimai_setting, R.id.rl_introduce_time_paimai_setting,
            R.id.rl_auction_time_paimai_setting})
    public void onClick(View view) {
        // Each case is one setting row, marked by the inline note.
        switch (view.getId()) {
            case R.id.rl_starting_price_paimai_setting:
                //起拍价
                break;
            case R.id.rl_sort_time_paimai_setting:
                //间隔排序
                break;
            case R.id.rl_sex_paimai_setting:
                //性别钮
                break;
            case R.id.rl_introduce_time_paimai_setting:
                //麦序介绍时间
                break;
            case R.id.rl_auction_time_paimai_setting:
                //拍卖时间
                break;
        }
    }
}
