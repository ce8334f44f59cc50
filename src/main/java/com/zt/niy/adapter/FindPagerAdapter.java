/*
 * Supplies the two pages of a fragment pager, followed and recommended, created once in the
 * constructor and returned by index, with each tab title read from the title array at the same
 * position.
 */
package com.zt.niy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zt.niy.mvp.view.fragment.FindAttentionFragment;
import com.zt.niy.mvp.view.fragment.FindRecommendFragment;

import java.util.ArrayList;
import java.util.List;

public final class FindPagerAdapter extends FragmentPagerAdapter {

    /**
     * Order must match the titles array; a fragment appended without a matching title makes
     * getPageTitle throw for that position.
     */
    public List<Fragment> fragments = new ArrayList<>();
    private String[] titles = new String[]{"关注", "推荐"};

    public FindPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new FindAttentionFragment());
        fragments.add(new FindRecommendFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // The list is public and may be replaced from outside; a null list gives zero pages.
        return fragments != null ? fragments.size() : 0;
    }

}
