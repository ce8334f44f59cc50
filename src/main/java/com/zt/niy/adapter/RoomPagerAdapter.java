/*
 * Supplies three fragment pages created once in the constructor and returned by index, with each
 * tab title taken from the parallel title array at the same position.
 */
package com.zt.niy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zt.niy.mvp.view.fragment.DecorationFragment;
import com.zt.niy.mvp.view.fragment.MikeBoxFragment;
import com.zt.niy.mvp.view.fragment.MountFragment;

import java.util.ArrayList;
import java.util.List;

public final class RoomPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Index-aligned with fragments, so title 0 labels the first fragment added below. Both must
     * change together, and being public it can also be replaced by callers.
     */
    public String[] titles = new String[]{"麦位框", "坐骑", "主页挂饰"};

    public RoomPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new MikeBoxFragment());
        fragments.add(new MountFragment());
        fragments.add(new DecorationFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size():0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
