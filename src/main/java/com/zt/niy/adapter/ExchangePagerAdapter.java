/*
 * Serves a caller-supplied list of fragments to a ViewPager and labels page 0 and page 1 from a
 * two-entry title array.
 */
package com.zt.niy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the trade records screen: index 0 the point exchange records, index 1 the withdrawals.
 */
public final class ExchangePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles = new String[]{"兑换记录", "提现记录"};

    public ExchangePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
        // Titles are looked up by the same position as the fragments, so the caller must pass the
        // fragments in title order.
        return titles[position];
    }
}
