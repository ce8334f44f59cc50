/*
 * Supplies the four social tabs to a pager: the constructor builds each fragment once, and
 * getItem, getCount and getPageTitle read position i from fragments and titles alike.
 */
package com.zt.niy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zt.niy.mvp.view.fragment.AttentionFragment;
import com.zt.niy.mvp.view.fragment.FansFragment;
import com.zt.niy.mvp.view.fragment.GroupFragment;
import com.zt.niy.mvp.view.fragment.PlaymateFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the social screen: playmates, followed users, fans and groups. The order of fragments
 * matches titles.
 */
public final class SocialPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index i titles fragment i; if fragments grows past four entries, getPageTitle throws for the
     * extra position.
     */
    public String[] titles = new String[]{"玩伴", "关注", "粉丝", "群组"};

    public SocialPagerAdapter(FragmentManager fm) {
        super(fm);
        // Add order is tab order: position 0 playmates, 3 groups.
        fragments.add(new PlaymateFragment());
        fragments.add(new AttentionFragment());
        fragments.add(new FansFragment());
        fragments.add(new GroupFragment());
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
