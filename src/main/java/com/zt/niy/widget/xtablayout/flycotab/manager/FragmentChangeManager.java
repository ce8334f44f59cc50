package com.zt.niy.widget.xtablayout.flycotab.manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zt.niy.R;

import java.util.ArrayList;

public final class FragmentChangeManager {
    //页面管理
    private FragmentManager fragmentManager;
    //fragment列表
    private ArrayList<Fragment> fragments;
    private int containerId;    // Fragment区域Id
    private int currentTab;    // 当前Tab页面索引

    public FragmentChangeManager(FragmentManager fm, ArrayList<Fragment> fragments) {
        this.fragmentManager = fm;
        this.containerId = R.id.act_main_contain;
        this.fragments = fragments;
        addFragments();
    }

    /**
     * 添加fragment
     */
    private void addFragments() {
        for (Fragment fragment : fragments) {
            fragmentManager.beginTransaction()
                    .add(containerId, fragment)
                    .hide(fragment)
                    .commit();
        }
        setCurrentTab(0);
    }

    public final void setCurrentTab(int index) {
        //遍历fragment列表，找到index对应fragment，显示，其余隐藏
        FragmentTransaction transaction;
        Fragment fragment;
        for (int i = 0; i < fragments.size(); i++) {
            transaction = fragmentManager.beginTransaction();
            fragment = fragments.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commitAllowingStateLoss();
        }
        currentTab = index;
    }
}
