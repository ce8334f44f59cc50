/*
 * Shows trade records as two swipeable pages under a tab strip. initData builds a
 * TradePointFragment and a TradeWithdrawFragment, hands them to an ExchangePagerAdapter on the
 * ViewPager, and then links the SlidingTabLayout to that pager. The title bar's left button closes
 * the screen.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zt.niy.R;
import com.zt.niy.adapter.ExchangePagerAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.TradeView;
import com.zt.niy.mvp.presenter.BlacklistPresenter;
import com.zt.niy.mvp.view.fragment.TradePointFragment;
import com.zt.niy.mvp.view.fragment.TradeWithdrawFragment;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TradeActivity extends BaseActivity<BlacklistPresenter> implements TradeView {

    @BindView(R.id.title_trade)
    DefaultTitleLayout title;
    @BindView(R.id.stl_trade)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_trade)
    ViewPager vp;

    /**
     * Page order here is tab order: TradePointFragment is index 0 and TradeWithdrawFragment is
     * index 1.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public final void injectComponent(ActivityComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public final void initTitle() {
        title.setLeftImage(R.drawable.fanhui_all)
                .setTitleText("交易记录")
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

        fragments.add(new TradePointFragment());
        fragments.add(new TradeWithdrawFragment());

        ExchangePagerAdapter adapter = new ExchangePagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);

        // Called after setAdapter so the pager already has its adapter when the tab strip is
        // attached to it.
        tabLayout.setViewPager(vp);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_trade;
    }
}
