/*
 * Shows the current user's profile page: ranking summary, cover and avatar images, animated SVGA
 * headwear and mic frame, nickname, ID, signature, level, sex, level badges, and grids of
 * dynamics, albums and received gifts. initData sets up the three 4-column grids over lists that
 * the adapters share, adds a scroll listener that fades in the title bar, then asks the presenter
 * to load the profile. The presenter answers through showPersonalInfo, which refills those lists
 * in place and notifies the adapters. The profile is reloaded on a ScrollEvent from EventBus and
 * when the edit-profile or album screens return the expected result codes. onDestroy stops both
 * SVGA views and unregisters from EventBus.
 */
package com.zt.niy.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zt.niy.R;
import com.zt.niy.adapter.AlbumAdapter;
import com.zt.niy.adapter.DynamicAdapter;
import com.zt.niy.adapter.UserInfoGiftAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.svga.SvgaLoader;
import com.zt.niy.event.ScrollEvent;
import com.zt.niy.mvp.contract.PersonalInfoContract;
import com.zt.niy.mvp.presenter.PersonalInfoPresenter;
import com.zt.niy.retrofit.entity.PersonalInformationModel;
import com.zt.niy.widget.GridSpacingItemDecoration;
import com.zt.niy.widget.LevelLayout;
import com.zt.niy.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of PersonalInfoContract, so it only renders whatever PersonalInfoPresenter
 * delivers and never fetches data itself.
 */
public class MyInfoActivity extends BaseActivity<PersonalInfoPresenter> implements PersonalInfoContract.PersonalInfoView {

    @BindView(R.id.levelLayout_my_info)
    LevelLayout        levelLayout;
    @BindView(R.id.img_default_title_left)
    ImageView          mImgBack;
    @BindView(R.id.img_default_title_right)
    ImageView          mTitleMore;
    @BindView(R.id.rl_dynamic)
    RelativeLayout     mRlDynamic;
    @BindView(R.id.rl_dynamic_content)
    RelativeLayout     mRlDynamicContent;
    @BindView(R.id.rl_album)
    RelativeLayout     mRlAlbum;
    @BindView(R.id.rl_album_content)
    RelativeLayout     mRlAlbumContent;
    @BindView(R.id.rv_dynamic)
    RecyclerView       mRvDynamic;
    @BindView(R.id.rv_album)
    RecyclerView       mRvAlbum;
    @BindView(R.id.rv_gift)
    RecyclerView       mRvGift;
    @BindView(R.id.tv_nickname)
    TextView           mTvNickname;
    @BindView(R.id.tv_login_name)
    TextView           mTvLoginname;
    @BindView(R.id.tv_sign)
    TextView           mTvSign;
    @BindView(R.id.tv_right_content)
    TextView           mTvRight;
    @BindView(R.id.personal_achievement)
    LinearLayout       mLlRanking;
    @BindView(R.id.act_myInfo_ranking)
    MarqueeTextView    mTvRanking;
    @BindView(R.id.tv_personalLevel)
    TextView           mTvPersonalLevel;
    @BindView(R.id.image_room_sex)
    ImageView          mImgSex;
    @BindView(R.id.nsv)
    NestedScrollView   mSl;
    @BindView(R.id.icon_cover)
    ImageView          mImgCover;
    @BindView(R.id.act_userInfo_img_headImg)
    ImageView          mImgRoom;
    @BindView(R.id.act_userInfo_shadow)
    View               mShadow;
    @BindView(R.id.act_userInfo_title)
    View               mTitle;
    @BindView(R.id.mike_frame)
    SVGAImageView      mike_frame;
    @BindView(R.id.hanging_drop)
    SVGAImageView      hanging_drop;
    @BindView(R.id.act_userInfo_title_name)
    TextView           mTitleName;
    @BindView(R.id.act_userInfo_title_ablum)
    TextView           mTitleAblum;
    @BindView(R.id.act_userInfo_tv_dynamic)
    TextView           mTitleDynamic;
    @BindView(R.id.total_gifts_num)
    TextView           mTitleGift;
    @BindView(R.id.myAlbum_more)
    ImageView          mMyAlbumMore;
    private   AlbumAdapter                    albumAdapter;//    相册adapter
    private   DynamicAdapter                  dynamicAdapter;//   动态adapter
    private   UserInfoGiftAdapter             giftAdapter;//      礼物adapter
    /**
     * The three lists are handed to their adapters in initData and later updated only through
     * clear and addAll. Reassigning a field would leave its adapter showing the old list.
     */
    private   List<PersonalInformationModel.PersonalGiftBeanListBean> giftList        = new ArrayList<>();//     礼物list
    private   List<PersonalInformationModel.DynamicPictureListBean>   dynamicList     = new ArrayList<>();//  动态list
    private   List<PersonalInformationModel.UserPhotosAlbums>         albumList       = new ArrayList<>();//    相册list
    /**
     * Null until the first showPersonalInfo call; the avatar click checks it to ignore taps made
     * before data arrives.
     */
    private   PersonalInformationModel                                personalInfo;//   个人信息对象

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent only runs while the activity
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each SVGA view has its drawable cleared and its animation stopped with clear set to
        // true, so no animation keeps running after the screen is gone.
        mike_frame.setImageDrawable(null);
        mike_frame.stopAnimation(true);
        hanging_drop.setImageDrawable(null);
        hanging_drop.stopAnimation(true);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollEvent scrollEvent) {
        // Any ScrollEvent triggers a full refetch; the result comes back through showPersonalInfo
        // like the first load.
        presenter.loadPersonalInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public void initTitle() {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title's right slot shows an "edit" text instead of the more icon; taps on it are
        // handled in onClick.
        mTitleMore.setVisibility(View.GONE);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.act_userinfo_edit));
        mRvDynamic.setHasFixedSize(true);
        mRvDynamic.setLayoutManager(new GridLayoutManager(MyInfoActivity.this, 4));
        dynamicAdapter = new DynamicAdapter(this, dynamicList);
        mRvDynamic.setAdapter(dynamicAdapter);
        // Touches on the thumbnail grid go to the surrounding rl_dynamic layout, so tapping a
        // picture acts like tapping the section, which onClick binds. The parent's return value
        // decides whether the event is consumed.
        mRvDynamic.setOnTouchListener((v, event) -> mRlDynamic.onTouchEvent(event));

        mRvAlbum.setHasFixedSize(true);
        mRvAlbum.setLayoutManager(new GridLayoutManager(MyInfoActivity.this, 4));
        albumAdapter = new AlbumAdapter(this, albumList);
        mRvAlbum.setAdapter(albumAdapter);
        // Same forwarding as the dynamic grid, so tapping an album thumbnail fires the rl_album
        // click.
        mRvAlbum.setOnTouchListener((v, event) -> mRlAlbum.onTouchEvent(event));

        // The parameter named height receives the vertical scroll offset. Over the first 250dp the
        // title background, title text and shadow fade in with it. Example: at half of 250dp,
        // scale is 0.5, alpha is 127 and shadow alpha is 44.
        mSl.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, height, oldScrollX, oldScrollY) -> {
            float maxHeight = ConvertUtils.dp2px(250);
            if (height <= maxHeight) {
                float scale = (float) height / maxHeight;
                int alpha = (int) (255 * scale);
                mTitle.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                mTitleName.setTextColor(Color.argb(alpha, 17, 17, 17));
                mShadow.setBackgroundColor(Color.argb((int) (88 * scale), 208, 208, 208));
                // Above alpha 180 (about 71% of the fade distance) the back icon and edit text
                // switch to dark variants so they stay readable on the nearly white bar.
                if (alpha > 180) {
                    mTvRight.setTextColor(getResources().getColor(R.color.text_color_666666));
                    mImgBack.setImageResource(R.drawable.fanhui_all);
                } else {
                    mImgBack.setImageResource(R.drawable.fanhui_info_activity);
                    mTvRight.setTextColor(getResources().getColor(R.color.white));
                }
            } else {
                // Past 250dp every colour is pinned at its full value, so fast flings that skip
                // the last frames still end fully opaque.
                mTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                mTitleName.setTextColor(Color.argb(255, 17, 17, 17));
                mShadow.setBackgroundColor(Color.argb(88, 208, 208, 208));
                mTvRight.setTextColor(getResources().getColor(R.color.text_color_666666));
                mImgBack.setImageResource(R.drawable.fanhui_all);
            }
        });
        mRvGift.setHasFixedSize(true);
        mRvGift.setLayoutManager(new GridLayoutManager(MyInfoActivity.this, 4));
        // Only the gift grid gets a spacing decoration; it is added once here, since adding it
        // again would stack the spacing.
        mRvGift.addItemDecoration(new GridSpacingItemDecoration(this));
        giftAdapter = new UserInfoGiftAdapter(this, giftList);
        mRvGift.setAdapter(giftAdapter);
        // Called last because showPersonalInfo notifies the adapters created above.
        presenter.loadPersonalInfo();
    }

    @OnClick({R.id.img_default_title_left, R.id.tv_right_content, R.id.rl_dynamic, R.id.rl_album, R.id.act_userInfo_img_headImg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_userInfo_img_headImg:
                // Ignored until a profile has been loaded.
                if (personalInfo == null) return;
                startActivity(new Intent(this, DressActivity.class));
                break;
            case R.id.img_default_title_left:
                finish();//返回时关闭页面
                break;
            case R.id.tv_right_content:
                // Request code 153 is matched in onActivityResult together with RESULT_OK to
                // trigger a reload.
                startActivityForResult(new Intent(this, EditProfileActivity.class), 153);//点击编辑跳转到编辑个人信息界面
                break;
            case R.id.rl_dynamic://个人动态跳转
                startActivity(new Intent(this, MyTidingsActivity.class));
                break;
            case R.id.rl_album://个人相册页面跳转
                // Request code 1010 is matched in onActivityResult together with result code 1011.
                startActivityForResult(new Intent(this, MyPhotoAlbumsActivity.class), 1010);
                break;
        }
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void showPersonalInfo(PersonalInformationModel personalInfo) {
        // Stored before the null check, so a null response also resets the field and disables the
        // avatar tap.
        this.personalInfo = personalInfo;
        if(personalInfo == null) return;
        // 排行榜
        PersonalInformationModel.RankingMap charmAndRichesRankMap = personalInfo.getCharmAndRichesRankMap();
        StringBuilder builder = new StringBuilder();
        if (charmAndRichesRankMap.getRichesDayRank() > 0) {
            builder.append("财富榜日榜第" + charmAndRichesRankMap.getRichesDayRank());
        }
        if (charmAndRichesRankMap.getRichesWeekRank() > 0) {
            if (!TextUtils.isEmpty(builder.toString()))
                builder.append(", ");
            builder.append("财富榜周榜第" + charmAndRichesRankMap.getRichesWeekRank());
        }
        if (charmAndRichesRankMap.getRichesMonthRank() > 0) {
            if (!TextUtils.isEmpty(builder.toString()))
                builder.append(", ");
            builder.append("财富榜月榜第" + charmAndRichesRankMap.getRichesMonthRank());
        }
        if (charmAndRichesRankMap.getCharmDayRank() > 0) {
            if (!TextUtils.isEmpty(builder.toString()))
                builder.append(", ");
            builder.append("魅力榜日榜第" + charmAndRichesRankMap.getCharmDayRank());
        }
        if (charmAndRichesRankMap.getCharmWeekRank() > 0) {
            if (!TextUtils.isEmpty(builder.toString()))
                builder.append(", ");
            builder.append("魅力榜周榜第" + charmAndRichesRankMap.getCharmWeekRank());
        }
        if (charmAndRichesRankMap.getCharmMonthRank() > 0) {
            if (!TextUtils.isEmpty(builder.toString()))
                builder.append(", ");
            builder.append("魅力榜月榜第" + charmAndRichesRankMap.getCharmMonthRank());
        }
        // The ranking row is hidden entirely when no rank is positive.
        if (!TextUtils.isEmpty(builder.toString())) {
            mLlRanking.setVisibility(View.VISIBLE);
            mTvRanking.setText(builder);
        } else {
            mLlRanking.setVisibility(View.GONE);
        }

        RequestOptions requestOptions = new RequestOptions();
        // Images load only when a URL is present; with an empty URL the view keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(personalInfo.getCoverImageUrl()))
            Glide.with(this).load(personalInfo.getCoverImageUrl())
                    .apply(requestOptions)
                    .into(mImgCover);
        if (!TextUtils.isEmpty(personalInfo.getHeadImageDefaultPic()))
            Glide.with(this).load(personalInfo.getHeadImageDefaultPic())
                    .apply(requestOptions)
                    .into(mImgRoom);
        // 头饰SVGA
        if(personalInfo != null && personalInfo.getSubjoinMap() != null && personalInfo.getSubjoinMap().accessories != null) {
            SvgaLoader.getInstance().loadFromCache(personalInfo.getSubjoinMap().accessories.imgUrl,
                    personalInfo.getSubjoinMap().accessories.subId,
                    new SvgaLoader.SvgaLoadCallback() {
                        @Override
                        public void onSuccess(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            hanging_drop.setImageDrawable(drawable);
                            hanging_drop.startAnimation();
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
        } else {
            hanging_drop.setImageDrawable(null);
            hanging_drop.stopAnimation(true);
        }
        // 麦位框SVGA
        if(personalInfo != null && personalInfo.getSubjoinMap() != null && personalInfo.getSubjoinMap().mabox != null) {
            // The mic frame also needs a non-empty imgUrl and subId before loading. If either is
            // empty, the view is cleared only when it is currently animating.
            if(!TextUtils.isEmpty(personalInfo.getSubjoinMap().getMabox().getImgUrl()) && !TextUtils.isEmpty(personalInfo.getSubjoinMap().getMabox().getSubId())){
                SvgaLoader.getInstance().loadFromCache(personalInfo.getSubjoinMap().mabox.imgUrl,
                        personalInfo.getSubjoinMap().mabox.subId,
                        new SvgaLoader.SvgaLoadCallback() {
                            @Override
                            public void onSuccess(SVGAVideoEntity videoItem) {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                mike_frame.setImageDrawable(drawable);
                                mike_frame.startAnimation();
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
            } else {
                if(mike_frame.isAnimating()) {
                    mike_frame.setImageDrawable(null);
                    mike_frame.stopAnimation(true);
                }
            }
        } else {
            mike_frame.setImageDrawable(null);
            mike_frame.stopAnimation(true);
        }
        mTvNickname.setText(personalInfo.getNickName());
        mTvLoginname.setText("ID:" + personalInfo.getLoginName());
        mTvSign.setText(personalInfo.getSignText());
        // Assumes getPersonalExprInfo is present; the level is shown as "Lv." plus the number.
        mTvPersonalLevel.setText("Lv." + personalInfo.getPersonalExprInfo().getPersonLevel());
        // Only the string "1" selects the male icon; any other value shows the female one.
        mImgSex.setImageResource(personalInfo.getSex().equals("1") ? R.drawable.male : R.drawable.female);
        levelLayout.setLevels(personalInfo);
        // When there are no dynamics, only the section is hidden and dynamicList keeps its
        // previous entries. The count title below is set in both cases from getDynamicCount, not
        // from the list size.
        if (personalInfo.getDynamicPictureList() == null || personalInfo.getDynamicPictureList().size() == 0) {
            mRlDynamicContent.setVisibility(View.GONE);
        } else {
            mRlDynamicContent.setVisibility(View.VISIBLE);
            dynamicList.clear();
            dynamicList.addAll(personalInfo.getDynamicPictureList());
            dynamicAdapter.notifyDataSetChanged();
        }
        mTitleDynamic.setText("个人动态" + "(" + personalInfo.getDynamicCount() + ")");
        // An empty album list shows "(0)", hides the grid and shows the more icon. Otherwise the
        // grid replaces the icon and the title uses getAlbumCount, which can differ from the
        // number of thumbnails.
        if (personalInfo.getNyUserPhotosAlbums() == null || personalInfo.getNyUserPhotosAlbums().size() == 0) {
            mTitleAblum.setText("我的相册" + "(0)");
            mRlAlbumContent.setVisibility(View.GONE);
            mMyAlbumMore.setVisibility(View.VISIBLE);
        } else {
            mRlAlbumContent.setVisibility(View.VISIBLE);
            mMyAlbumMore.setVisibility(View.GONE);
            albumList.clear();
            albumList.addAll(personalInfo.getNyUserPhotosAlbums());
            albumAdapter.notifyDataSetChanged();
            mTitleAblum.setText("我的相册" + "(" + personalInfo.getAlbumCount() + ")");
        }
        // With no gifts the grid is hidden and the title shows zero. Otherwise the grid is
        // refilled and the title shows the summed quantity.
        if (personalInfo.getPersonalGiftBeanList() == null || personalInfo.getPersonalGiftBeanList().size() == 0) {
            mTitleGift.setText("累计获得礼物" + "(0" + ")");
            mRvGift.setVisibility(View.GONE);
        } else {
            mRvGift.setVisibility(View.VISIBLE);
            giftList.clear();
            giftList.addAll(personalInfo.getPersonalGiftBeanList());
            giftAdapter.notifyDataSetChanged();
            // The total adds up each gift's giftNum string, counting null as 0. Example: "2",
            // null, "5" gives 7.
            int giftNum = 0;
            for (int i = 0; i < personalInfo.getPersonalGiftBeanList().size(); i++) {
                String num = personalInfo.getPersonalGiftBeanList().get(i).getGiftNum();
                if (num == null) num = "0";
                giftNum += Integer.parseInt(num);
            }
            mTitleGift.setText("累计获得礼物" + "(" + giftNum + ")");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相册更多页面返回 刷新数据
        if (requestCode == 1010 && resultCode == 1011) {
            presenter.loadPersonalInfo();
        }
        // 编辑个人信息页面更新了资料则刷新个人信息
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 153) {
                presenter.loadPersonalInfo();
            }
        }
    }
}
