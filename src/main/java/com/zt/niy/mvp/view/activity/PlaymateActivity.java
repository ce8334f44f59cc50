/*
 * Hosts a social section as a ViewPager of fragments from SocialPagerAdapter, linked to a
 * SlidingTabLayout, with the title bar text following the selected page. The opening page comes
 * from the intent extra currentPage, defaulting to 0. Only page 0 shows the plus icon, whose click
 * pops up PlaymatePopUpWindow offering to add friends (SearchActivity) or invite friends
 * (InviteActivity). Activity results are forwarded to every fragment the fragment manager holds.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.zt.niy.R;
import com.zt.niy.adapter.SocialPagerAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.activity.PlaymateContract;
import com.zt.niy.mvp.presenter.InfoPresenter;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.PlaymatePopUpWindow;
import com.zt.niy.widget.SlidingTabLayout;

import java.util.List;

public class PlaymateActivity extends BaseActivity<InfoPresenter> implements PlaymateContract {


    @BindView(R.id.title_playmate)
    DefaultTitleLayout title;

    @BindView(R.id.stl_playmate)
    SlidingTabLayout tabLayout;

    @BindView(R.id.vp_playmate)
    ViewPager vp;

    /**
     * Also supplies the page titles read by the page change listener.
     */
    SocialPagerAdapter pagerAdapter;

    /**
     * Created in initData and reused for every popup shown from the title's right icon.
     */
    private PlaymatePopUpWindow popUpWindow;

    @Override
    public final void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_playmate;
    }

    @Override
    public final void initTitle() {
        // The right icon is resized to a dp_15 square with a dp_15 right margin; the cast requires
        // its parent to be a RelativeLayout.
        final ImageView rightIcon = title.findViewById(R.id.img_default_title_right);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightIcon.getLayoutParams();
        lp.width = (int) this.getResources().getDimension(R.dimen.dp_15);
        lp.height = (int) this.getResources().getDimension(R.dimen.dp_15);
        lp.rightMargin = (int) this.getResources().getDimension(R.dimen.dp_15);
        rightIcon.setLayoutParams(lp);
        title.setTitle("玩伴")
                .setLeftImage(R.drawable.fanhui_all)
                .setRightImage(R.drawable.wanban_jiahao)
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        // popUpWindow is read when the icon is clicked, not when the callback is
                        // built, so it picks up the instance made in initData.
                        new XPopup.Builder(PlaymateActivity.this)
                                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                                .a(true)
                                .a(rightIcon)
                                .asCustom(popUpWindow)
                                .e();
                    }
                });


    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        pagerAdapter = new SocialPagerAdapter(fm);
        vp.setAdapter(pagerAdapter);
        // The tab strip is attached after the adapter is set so it can read the pages.
        tabLayout.setViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            @Override
            public void onPageSelected(int position) {
                // Each position shows titles at the same index; only page 0 gets the plus icon
                // back, and a position beyond 3 leaves the title bar unchanged.
                switch (position) {
                    case 0: {
                        title.setTitle(pagerAdapter.titles[0])
                                .setRightImage(R.drawable.wanban_jiahao);
                    }
                    break;
                    case 1: {
                        title.setTitle(pagerAdapter.titles[1])
                                .hideRightImage();
                    }
                    break;
                    case 2: {
                        title.setTitle(pagerAdapter.titles[2])
                                .hideRightImage();
                    }
                    break;
                    case 3: {
                        title.setTitle(pagerAdapter.titles[3])
                                .hideRightImage();
                    }
                    break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Selecting the page after the listener is attached means a start page other than 0 runs
        // onPageSelected and updates the title, while page 0 keeps the title from initTitle.
        int currentPage = getIntent().getIntExtra("currentPage", 0);
        vp.setCurrentItem(currentPage);

        popUpWindow = new PlaymatePopUpWindow(this);
        popUpWindow.setOnClickPlaymatePopWindowListener(new PlaymatePopUpWindow.PlaymatePopUpWindowListener() {
            @Override
            public void onAddFriends() {
                startActivity(new Intent(PlaymateActivity.this, SearchActivity.class));//点击添加好友
            }

            @Override
            public void onInviteFriends() {
                startActivity(new Intent(PlaymateActivity.this, InviteActivity.class));//点击邀请好友
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each fragment the manager currently holds gets the result, so the fragment that started
        // the request can handle it.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragmentList.size(); i++) {
            fragmentList.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }


}
