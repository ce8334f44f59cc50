/*
 * Three-tab screen showing online members, a wealth ranking and a charm ranking, each as a
 * fragment in a ViewPager with a sliding tab strip. initData builds the fragment list, gives it to
 * the inner pager adapter and links the tab strip to the pager. Tapping the back icon closes the
 * screen.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zt.niy.R;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.OnLineStaffContract;
import com.zt.niy.mvp.presenter.SimplePresenter;
import com.zt.niy.mvp.view.fragment.OnlineFragment;
import com.zt.niy.mvp.view.fragment.RoomRankingCharmFragment;
import com.zt.niy.mvp.view.fragment.RoomRankingRichFragment;
import com.zt.niy.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class OnLineStaffActivity extends BaseActivity<SimplePresenter> implements OnLineStaffContract {

    @BindView(R.id.act_online_tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.act_online_vp)
    ViewPager mVp;

    /**
     * Titles are looked up by pager position, so they must match the fragments added in initData
     * in order and count.
     */
    private String[] titles = new String[]{"在线人员", "财富榜", "魅力榜"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_on_line_staff;
    }

    @Override
    public final void initTitle() {

    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Light status-bar icons for this screen.
     */
    @Override
    protected final void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Clearing first keeps the list at exactly three entries if initData runs again.
        fragments.clear();
        fragments.add(new OnlineFragment());
        fragments.add(new RoomRankingRichFragment());
        fragments.add(new RoomRankingCharmFragment());

        OnLineStaffActivity.TabPagerAdapter tabPagerAdapter = new OnLineStaffActivity.TabPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(tabPagerAdapter);
        mTabLayout.setViewPager(mVp);
        mVp.setCurrentItem(0);
    }

    @OnClick({R.id.nav_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_icon:
                finish();
                break;
        }
    }

    /**
     * Serves the activity's fragments list directly; FragmentPagerAdapter keeps the fragments it
     * creates in the FragmentManager, so getItem is called only for positions whose fragment is
     * not attached yet.
     */
    final class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
