/*
 * Shows one ranking category as tabbed pages, one RankingChildFragment for each title in the
 * ranking_day_title string array. init2 builds the child fragments and attaches them through a
 * FragmentPagerAdapter that uses the child fragment manager. It then links the tabs and the pager
 * in both directions. On each page change, the fragment records the position in the static
 * currentPosition and posts events carrying the category, the position and a cached key.
 */
package com.zt.niy.mvp.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.KeyHolder;
import com.zt.niy.event.TitleCount;
import com.zt.niy.mvp.contract.fragment.RankingView;
import com.zt.niy.mvp.presenter2.RankingPresenter;
import com.zt.niy.mvp.view.activity.BillboardActivity;
import com.zt.niy.widget.CustomViewPager;
import com.zt.niy.widget.xtablayout.XTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RankingFragment extends BaseMvpFragment<RankingPresenter> implements RankingView {
    @BindView(R.id.xTabLayout)
    XTabLayout xTabLayout;
    @BindView(R.id.customViewPager)
    CustomViewPager mCustomViewPager;
    /**
     * Static, so it is shared by every RankingFragment instance; init2 resets it to 0.
     */
    public static int currentPosition;
    private String category;
    /**
     * Read from application resources when the instance is constructed; its length sets the number
     * of pages.
     */
    private String[] dayTitles = App.getContext().getResources().getStringArray(R.array.ranking_day_title);
    private ArrayList<Fragment> childFragments = new ArrayList<>();

    /**
     * Stores the category on the new instance's field, and init2 passes it to each child page.
     */
    public static RankingFragment newInstance(String category) {
        RankingFragment fragment = new RankingFragment();
        fragment.category = category;
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ranking_fragment_layout;
    }

    @Override
    public final void inject(FragmentComponent fc) {
        fc.inject(this);
    }

    @Override
    public final void init2(Bundle mSaveInstanceState) {
        currentPosition = 0;
        // Cleared first so that running init2 again rebuilds the pages instead of appending to
        // them.
        childFragments.clear();
        for (String dayTitle : dayTitles) {
            childFragments.add(RankingChildFragment.newInstance(category, dayTitle));
        }
        RankingPagerAdapter adapter = new RankingPagerAdapter(getChildFragmentManager());
        mCustomViewPager.setAdapter(adapter);
        // Keeps up to 6 pages on each side of the current one alive, so moving between titles does
        // not recreate the child fragments.
        mCustomViewPager.setOffscreenPageLimit(6);
        xTabLayout.setupWithViewPager(mCustomViewPager);
        xTabLayout.setOnTabSelectedListener(new XTabLayout.TabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                mCustomViewPager.setCurrentItem(tab.position);
            }
        });

        mCustomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 posts no TitleCount; any other page posts the category together with
                // its index.
                if (position != 0) {
                    EventBus.getDefault().post(new TitleCount(category, position));
                }
                currentPosition = position;
                // The key is the category, an underscore and the selected page's title. It is
                // looked up in BillboardActivity.rankingCache, and the result is posted as a
                // KeyHolder.
                String cacheKey = category + "_" + dayTitles[position];
                String keyId = BillboardActivity.rankingCache.get(cacheKey);
                EventBus.getDefault().post(new KeyHolder(keyId));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    final class RankingPagerAdapter extends FragmentPagerAdapter {

        public RankingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count equals the number of child fragments, and init2 builds one per day title,
            // so getPageTitle's index into dayTitles stays in range.
            return childFragments == null ? 0 : childFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dayTitles == null ? null : dayTitles[position];
        }

        /**
         * Returns the instance built in init2 instead of creating a new one; FragmentPagerAdapter
         * calls this only when its fragment manager has no fragment for that position.
         */
        @Override
        public Fragment getItem(int position) {
            return childFragments.get(position);
        }
    }
}
