/*
 * Hosts a tab bar over a ViewPager of sub-pages, with buttons for sharing a new post and opening
 * notifications. Status bar styling reuses the ImmersionBar held by the hosting MainActivity,
 * applied when the view is created and again each time the fragment is shown. An ExitEvent from
 * EventBus turns the notification red dot on, and opening notifications turns it off.
 */
package com.zt.niy.mvp.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zt.niy.R;
import com.zt.niy.adapter.FindPagerAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.ExitEvent;
import com.zt.niy.mvp.contract2.FragmentViewI;
import com.zt.niy.mvp.presenter2.PlaceholderPresenter;
import com.zt.niy.mvp.view.activity.FindNotifyActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.ShareMomentActivity;
import com.zt.niy.widget.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseMvpFragment<PlaceholderPresenter> implements FragmentViewI {


    @BindView(R.id.vp_find)
    ViewPager mVp;
    @BindView(R.id.stl_find)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.frag_find_redNotify)
    View mRedNotify;
    @BindView(R.id.view)
    View adapterView;

    private ImmersionBar immersionBar;
    private MainActivity mainActivity;
    private FindPagerAdapter pagerAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity, or the cast throws; the ImmersionBar is taken from it
        // here.
        mainActivity = (MainActivity) context;
        immersionBar = mainActivity.immersionBar;
    }

    /*
        初始化沉浸式
        Init immersive
         */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onAttach has already run by now, so immersionBar is set unless MainActivity had none.
        if (immersionBar != null)
            immersionBar.statusBarDarkFont(true)
                    .statusBarView(adapterView).init();
    }


    @Override
    public final int getLayoutId() {
        return R.layout.find_fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-applied on show because another screen may have restyled the shared status bar while
        // this one was hidden.
        if (!hidden && immersionBar != null) {
            immersionBar
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .init();
        }
    }

    @Override
    public final void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than init2 so ExitEvent is received for the fragment's
        // whole life, up to the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_share_find, R.id.frag_find_notify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_find_notify:
                // The red dot is cleared on opening notifications; onEvent shows it again on the
                // next ExitEvent.
                mRedNotify.setVisibility(View.INVISIBLE);
                startActivity(new Intent(getActivity(), FindNotifyActivity.class));
                break;

            case R.id.ll_share_find:
                // Request code 1; onActivityResult only passes the result on to super.
                startActivityForResult(new Intent(context, ShareMomentActivity.class), 1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitEvent bean) {
        mRedNotify.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void init2(Bundle savedInstanceState) {
        pagerAdapter = new FindPagerAdapter(getChildFragmentManager());
        mVp.setAdapter(pagerAdapter);
        // The tab layout reads its tabs from the pager, so the adapter is set first.
        mTabLayout.setViewPager(mVp);
    }
}
