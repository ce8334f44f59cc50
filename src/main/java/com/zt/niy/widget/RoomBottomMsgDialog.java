/*
 * Bottom dialog that holds three message tabs in a ViewPager driven by a SlidingTabLayout.
 * onCreate sets the transparent style and registers with EventBus, which onDestroy undoes.
 * onCreateView builds the three fragments and the pager and opens the middle tab, and onStart
 * docks the window at the bottom at full screen width. Events flow both ways: a
 * RecentContactHolder event switches to the middle tab, and selecting the first tab posts a
 * ClearEvent.
 */
package com.zt.niy.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zt.niy.R;
import com.zt.niy.event.ClearEvent;
import com.zt.niy.event.RecentContactHolder;
import com.zt.niy.mvp.view.fragment.MessageRoomFragment;
import com.zt.niy.mvp.view.fragment.MsgRoomSearchFragment;
import com.zt.niy.mvp.view.fragment.MsgRoomStrangerFragment;
import com.zt.niy.widget.xtablayout.flycotab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomBottomMsgDialog extends DialogFragment {
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.roommsg_msg_root)
    View mMsgRoot;

    private String[] tabTitles = new String[]{"查找玩伴", "玩伴", "陌生人"};
    private List<Fragment> fragments = new ArrayList<>();


    private MessageRoomFragment messageFragment;

    private Window window;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentDialog);
        // This registration pairs with the unregister in onDestroy, so the subscriber lives for
        // the whole fragment, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecentContactHolder event1) {
        // Uses the pager assigned in onCreateView, so the view must have been created; index 1 is
        // the messageFragment tab.
        viewPager.setCurrentItem(1);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.custom_message_layout, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        messageFragment = new MessageRoomFragment();
        // The list is cleared so a recreated view does not append a second set; its order must
        // match tabTitles.
        fragments.clear();

        // The search tab receives the same MessageRoomFragment instance that is shown as the
        // middle tab.
        fragments.add(new MsgRoomSearchFragment(messageFragment));
        fragments.add(messageFragment);
        fragments.add(new MsgRoomStrangerFragment());

        viewPager = contentView.findViewById(R.id.viewPager);
        SlidingTabLayout tabLayout = contentView.findViewById(R.id.slidingTabLayout);
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        tabLayout.setViewPager(viewPager);
        // Opens on the middle tab, not the first.
        tabLayout.setCurrentTab(1);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // Only arriving at the search tab posts the event; other tabs post nothing.
                    EventBus.getDefault().post(new ClearEvent());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mMsgRoot=contentView.findViewById(R.id.roommsg_msg_root);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog and its window exist by this point.
        window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.DialogAnimation);
        lp.gravity = Gravity.BOTTOM;
        /**
         * 设置大小
         */
        //宽度为全屏
        lp.width = (getResources().getDisplayMetrics().widthPixels);
        window.setAttributes(lp);
    }


    final class TabPagerAdapter extends FragmentPagerAdapter {


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are looked up by index, so tabTitles needs an entry for each fragment; both
            // hold three.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
