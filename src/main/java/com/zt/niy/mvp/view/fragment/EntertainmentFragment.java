/*
 * Builds the entertainment home screen. It has a collapsing header with a search bar, an image
 * banner, a ranking banner, an official-room card and a three-column room grid, above a tabbed
 * pager with one AmusementChatFragment per entry of the amusement_title array. init2 wires every
 * view and listener, reads the stored access token for the avatar and user id, shows the refresh
 * spinner and asks the presenter to load. The view callbacks showOfficialRoom and loadData both
 * stop that spinner. Two AppBarLayout offset listeners run on each scroll: one fades the header
 * and switches the status bar font, the other allows pull-to-refresh only when the header is fully
 * expanded. EventBus events reload the data, toggle the calling icon and replace the avatar.
 */
package com.zt.niy.mvp.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.adapter.ChatRecommendAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.CheckState;
import com.zt.niy.event.NetworkEvent;
import com.zt.niy.event.ReloadEvent;
import com.zt.niy.event.ValueHolder;
import com.zt.niy.mvp.contract2.OfficialRoomContract;
import com.zt.niy.mvp.presenter2.OfficialRoomPresenter;
import com.zt.niy.mvp.view.activity.BaseActivity;
import com.zt.niy.mvp.view.activity.BillboardActivity;
import com.zt.niy.mvp.view.activity.BindingPhoneActivity;
import com.zt.niy.mvp.view.activity.CollectActivity;
import com.zt.niy.mvp.view.activity.CommonWebViewActivity;
import com.zt.niy.mvp.view.activity.InviteActivity;
import com.zt.niy.mvp.view.activity.MyBagActivity;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.PopularTopicActivity;
import com.zt.niy.mvp.view.activity.RealNameActivity;
import com.zt.niy.mvp.view.activity.SearchActivity;
import com.zt.niy.mvp.view.activity.TaskActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.OfficialRoom;
import com.zt.niy.room.RoomManager;
import com.zt.niy.utils.DensityUtils;
import com.zt.niy.widget.CustomViewPager;
import com.zt.niy.widget.VpSwipeRefreshLayout;
import com.zt.niy.widget.banner.XBanner;
import com.zt.niy.widget.xtablayout.flycotab.SlidingTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EntertainmentFragment extends BaseMvpFragment<OfficialRoomPresenter> implements OfficialRoomContract.View2 {
    @BindView(R.id.frag_chat_lunbo)
    ImageView mGifRecommend;
    @BindView(R.id.frag_chat_recommend_rl_1)
    View mRlRecommend;
    @BindView(R.id.frag_chat_recommend_cover_1)
    ImageView mImgCover1;
    @BindView(R.id.frag_chat_recommend_label_1)
    TextView mTvLabel;
    @BindView(R.id.frag_chat_recommend_rl_type_1)
    RelativeLayout mRlType1;
    @BindView(R.id.frag_chat_recommend_tv_type_1)
    TextView mTvType1;
    @BindView(R.id.frag_chat_recommend_num_1)
    TextView mTvNum;
    @BindView(R.id.frag_chat_recommend_name_1)
    TextView mTvName;
    @BindView(R.id.frag_chat_recommend_rv)
    RecyclerView mRvRecommend;
    @BindView(R.id.frag_chat_srl)
    com.zt.niy.widget.VpSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.customViewPager)
    CustomViewPager mCustomViewPager;
    @BindView(R.id.commonTabLayout)
    SlidingTabLayout slidingTabLayout;

    /**
     * Built in init2 over the masterRooms list itself, so showOfficialRoom refills that same list
     * in place and then calls notifyDataSetChanged to redraw the grid.
     */
    private ChatRecommendAdapter chatAdapter;
    private List<OfficialRoom.MasterRoomBean> masterRooms = new ArrayList<>();
    /**
     * One page per title, in the same order as titles, so tab index i always maps to
     * fragments.get(i).
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Read from the application context when the field is initialised, so it is ready before views
     * are bound; its length sets the number of tabs and pages.
     */
    private String[] titles = App.getContext().getResources().getStringArray(R.array.amusement_title);

    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.frag_fun_search)
    RelativeLayout mLlSearch;
    @BindView(R.id.frag_fun_img_collect)
    ImageView mCollect;
    @BindView(R.id.frag_fun_calling_icon)
    ImageView mCallingIcon;
    @BindView(R.id.search_img)
    ImageView mImgSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.collect_btn)
    TextView mTvCollect;
    @BindView(R.id.frag_fun_search_shadow)
    View mShadow;//搜索框下放透明阴影

    @BindView(R.id.banner)
    XBanner bannerMainAlpha;

    @BindView(R.id.frag_chat_ranking)
    XBanner mRankingBanner;

    /**
     * Both lists are cleared and refilled in place by showOfficialRoom and passed to
     * XBanner.setData, which hands their items to the itemBinder callbacks as Object.
     */
    private List<OfficialRoom.BannerListBean> bannerItems = new ArrayList<>();
    private List<OfficialRoom.RankingDataBean> rankingItems = new ArrayList<>();
    @BindView(R.id.img_head)
    CircleImageView mHeadImg;

    @BindView(R.id.frag_fun_ctl)
    CoordinatorLayout mCtl;

    /**
     * Holds the last official room received; while it is null the card is hidden and clicking the
     * card does nothing.
     */
    private OfficialRoom.OfficialRoomBean officialRoom;
    /**
     * Stays empty until init2 finds user info in the stored token; banner clicks compare it with
     * target_url to choose between the own profile and another user's.
     */
    String userId = "";

    /**
     * Together with darkFontSwitchable this works as a latch, so ImmersionBar is re-initialised
     * only when the header crosses between its light and dark styles, not on every scroll frame;
     * each switch sets the two flags to opposite values.
     */
    private boolean darkFontActive = true; // 状态栏字体深色模式当前是否处于活动状态
    private boolean darkFontSwitchable = true; // 状态栏字体深色模式开关

    @Override
    public final int getLayoutId() {
        return R.layout.entertainment_fragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    /**
     * When the fragment is shown again, the status bar font is restored from the latch: it is dark
     * only if darkFontSwitchable is false, which means the header was last left in its opaque
     * style.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //切回主界面才设置
            ImmersionBar.with(getActivity()).statusBarDarkFont(!darkFontSwitchable).init();
        }

    }

    @Override
    public final void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public final void init2(Bundle savedInstanceState) {

        // The token is stored as JSON under "access_token_info"; if it is missing or has no user
        // info, the avatar is not loaded and userId stays empty.
        AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
        if (accessTokenInfo != null && accessTokenInfo.getUserAndRoomInfo() != null) {
            Glide.with(this).load(accessTokenInfo.getUserAndRoomInfo().getHeadImageDefaultPic()).into(mHeadImg);
            userId = accessTokenInfo.getUserAndRoomInfo().getId();
        }

        // Cleared before refilling so that a repeated init2 does not append a second set of pages.
        fragments.clear();
        for (String type : titles) {
            fragments.add(AmusementChatFragment.newInstance(type));
        }
        mCustomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // Enlarges the selected tab title to 15 and sets all others to 13; the loop runs over
            // fragments.size(), which matches the number of titles.
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < fragments.size(); i++) {
                    if (position == i) {
                        slidingTabLayout.getTitleView(position).setTextSize(15);
                    } else {
                        slidingTabLayout.getTitleView(i).setTextSize(13);
                    }
                }

            }
        });

        if (mCustomViewPager == null) {
            throw new IllegalStateException("ViewPager can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        // The tab layout's viewPager field is assigned directly, and the adapter is built from the
        // child fragment manager so the pages are nested in this fragment.
        slidingTabLayout.viewPager = mCustomViewPager;
        FragmentManager fragmentManager = getChildFragmentManager();
        // The pager adapter uses this fragment's child fragment manager.
        slidingTabLayout.viewPager.setAdapter(slidingTabLayout.new TabPagerAdapter(fragmentManager, fragments, titles));
        // The listener is removed before it is added, so the tab layout is registered only once
        // even if this runs again.
        slidingTabLayout.viewPager.removeOnPageChangeListener(slidingTabLayout);
        slidingTabLayout.viewPager.addOnPageChangeListener(slidingTabLayout);
        // notifyDataSetChanged creates the title views, so getTitleView(0) below is only valid
        // after this call; the first title is set to the selected size directly.
        slidingTabLayout.notifyDataSetChanged();
        slidingTabLayout.getTitleView(0).setTextSize(15);

        slidingTabLayout.currentTab = 0;
        slidingTabLayout.viewPager.setCurrentItem(0, true);

        // Top padding equal to the status bar height keeps the search bar content below the status
        // bar in immersive mode.
        mLlSearch.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: at 3x density dp2px(300) is 900 px; with a 150 px search bar, end is
                // 750. An offset of 375 gives scale 0.5 and alpha 127, the light style; an offset
                // of 600 gives scale 0.8 and alpha 204, the dark style; past 750 the header is
                // fully opaque.
                verticalOffset = Math.abs(verticalOffset);
                int threshold = mLlSearch.getHeight();
                int end = ConvertUtils.dp2px(300) - threshold;
                // Past end, scale would exceed 1 and alpha would exceed 255, so this branch sets
                // the fixed opaque colours (shadow alpha 88) and returns before scale is computed.
                if (verticalOffset > end) {
                    if (darkFontSwitchable) {
                        darkFontSwitchable = false;
                        darkFontActive = true;
                        ImmersionBar.with(getActivity()).statusBarDarkFont(true).init();

                    }
                    mLlSearch.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mShadow.setBackgroundColor(Color.argb(88, 208, 208, 208));
                    mCollect.setImageResource(R.drawable.yule_shoucang_);
                    mImgSearch.setImageResource(R.drawable.jiaoyou_sousuo_gray);
                    mTvSearch.setTextColor(getResources().getColor(R.color.text_color_666666));
                    mTvCollect.setTextColor(getResources().getColor(R.color.text_color_666666));
                    mTvSearch.setShadowLayer(0, 0, 0, getResources().getColor(R.color.white));
                    mTvCollect.setShadowLayer(0, 0, 0, getResources().getColor(R.color.white));
                    return;


                }
                // Here verticalOffset is at most end, so scale lies between 0 and 1 and alpha
                // between 0 and 255.
                float scale = (float) verticalOffset / (end);
                int alpha = (int) (255 * scale);
                // Above alpha 200 the header is nearly white, so the icons switch to their gray
                // versions, the text turns 666666 and the status bar font turns dark, while the
                // background keeps fading with alpha.
                if (alpha > 200) {
                    if (darkFontSwitchable) {
                        darkFontSwitchable = false;
                        darkFontActive = true;
                        ImmersionBar.with(getActivity()).statusBarDarkFont(true).init();
                    }
                    mLlSearch.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    mShadow.setBackgroundColor(Color.argb((int) (88.0F * scale), 208, 208, 208));
                    mCollect.setImageResource(R.drawable.yule_shoucang_);
                    mImgSearch.setImageResource(R.drawable.jiaoyou_sousuo_gray);
                    mTvSearch.setTextColor(getResources().getColor(R.color.text_color_666666));
                    mTvCollect.setTextColor(getResources().getColor(R.color.text_color_666666));
                    mTvSearch.setShadowLayer(0, 0, 0, getResources().getColor(R.color.white));
                    mTvCollect.setShadowLayer(0, 0, 0, getResources().getColor(R.color.white));

                } else {
                    // Switching back to light font happens only on the transition out of the dark
                    // style, and it re-arms darkFontSwitchable for the next crossing.
                    if (darkFontActive) {
                        darkFontSwitchable = true;
                        darkFontActive = false;
                        ImmersionBar.with(getActivity()).statusBarDarkFont(false).init();
                    }
                    mLlSearch.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    mShadow.setBackgroundColor(Color.argb((int) (88.0F * scale), 208, 208, 208));
                    mCollect.setImageResource(R.drawable.yule_shoucang);
                    mImgSearch.setImageResource(R.drawable.jiaoyou_sousuo);
                    mTvSearch.setTextColor(getResources().getColor(R.color.color_fefefe));
                    mTvCollect.setTextColor(getResources().getColor(R.color.color_fefefe));
                    // While the header is transparent, the light text gets a gray drop shadow of
                    // radius 3 and y-offset 2; the opaque styles clear it with radius 0.
                    mTvSearch.setShadowLayer(3, 0, 2, getResources().getColor(R.color.text_color_666666));
                    mTvCollect.setShadowLayer(3, 0, 2, getResources().getColor(R.color.text_color_666666));
                }
            }
        });

        bannerMainAlpha.setAutoPlayAble(true);
        bannerMainAlpha.setPointsIsVisible(true);

        // Each banner page is a SimpleDraweeView inflated from layout_fresco_imageview (see
        // showOfficialRoom); a null item, another type or an empty picture leaves the view
        // unchanged.
        bannerMainAlpha.itemBinder = new XBanner.ItemBinder() {
            @Override
            public void bindItem(Object data, View view) {

                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view;
                if (data != null) {
                    if (data instanceof OfficialRoom.BannerListBean) {
                        OfficialRoom.BannerListBean bannerItem = (OfficialRoom.BannerListBean) data;
                        if (!TextUtils.isEmpty(bannerItem.getPicture())) {
                            simpleDraweeView.setImageURI(Uri.parse(bannerItem.getPicture()));
                        }

                    }
                }

            }
        };

        bannerMainAlpha.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(Object data) {
                OfficialRoom.BannerListBean bannerItem = (OfficialRoom.BannerListBean) data;
                // url_type "1" opens an in-app target chosen by inner_target, "2" opens target_url
                // in the web view titled with the banner name, and any other value is ignored.
                if (TextUtils.isEmpty(bannerItem.getUrl_type())) {
                    return;
                }
                if (bannerItem.getUrl_type().equals("1")) {
                    // The inner_target codes "1" to "7" are handled below; any other code does
                    // nothing.
                    switch (bannerItem.getInner_target()) {
                        case "1":
                            //个人信息
                            if (userId.equals(bannerItem.getTarget_url())) {
                                //目标是自己
                                Intent intent = new Intent(context, MyInfoActivity.class);
                                context.startActivity(intent);
                            } else {
                                //目标是其他用户
                                Intent userInfoActivity = new Intent(context, UserInfoActivity.class);
                                userInfoActivity.putExtra("key_userid", bannerItem.getTarget_url());
                                context.startActivity(userInfoActivity);
                            }
                            break;
                        case "2":
                            //房间
                            RoomManager.getInstance().joinRoom(bannerItem.getTarget_url(), "5", (BaseActivity) getActivity(), new RoomManager.JoinRoomCallback() {
                                @Override
                                public void joinRoomFailed() {

                                }
                            });
                            break;
                        case "3":
                            //任务中心
                            openActivity(TaskActivity.class);
                            break;
                        case "4":
                            //我的背包
                            openActivity(MyBagActivity.class);
                            break;
                        case "5":
                            //实名认证
                            openActivity(RealNameActivity.class);
                            break;
                        case "6":
                            //邀请好友
                            openActivity(InviteActivity.class);
                            break;
                        case "7":
                            //绑定手机
                            openActivity(BindingPhoneActivity.class);
                            break;
                    }

                } else if (bannerItem.getUrl_type().equals("2")) {
                    //跳h5
                    Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                    intent.putExtra("url", bannerItem.getTarget_url());
                    intent.putExtra("title", bannerItem.getName());
                    startActivity(intent);
                }
            }
        });


        mRankingBanner.setAutoPlayAble(true);
        mRankingBanner.setPointsIsVisible(true);
        // Each ranking page is inflated from frag_chat_ranking. A missing head URL hides that
        // avatar, and avatars load only while the fragment is attached to an activity. rankingType
        // 2 and 3 have their own background, label and colour; any other value uses the third
        // style.
        mRankingBanner.itemBinder = new XBanner.ItemBinder() {
            @Override
            public void bindItem(Object data, View view) {
                View rankingBg = view.findViewById(R.id.frag_chat_ranking);
                CircleImageView ranking1 = view.findViewById(R.id.frag_chat_ranking1);
                CircleImageView ranking2 = view.findViewById(R.id.frag_chat_ranking2);
                CircleImageView ranking3 = view.findViewById(R.id.frag_chat_ranking3);
                TextView rankingName = view.findViewById(R.id.frag_chat_ranking_name);
                if (data != null) {
                    if (data instanceof OfficialRoom.RankingDataBean) {
                        OfficialRoom.RankingDataBean rankingItem = (OfficialRoom.RankingDataBean) data;
                        int rankingType = rankingItem.getRankingType();
                        String ranking1Url = rankingItem.getNumberOneHead();
                        String ranking2Url = rankingItem.getNumberTwoHead();
                        String ranking3Url = rankingItem.getNumberThreeHead();
                        if (getActivity() != null) {
                            if (!TextUtils.isEmpty(ranking1Url)) {
                                ranking1.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(ranking1Url).into(ranking1);
                            } else {
                                ranking1.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(ranking2Url)) {
                                ranking2.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(ranking2Url).into(ranking2);
                            } else {
                                ranking2.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(ranking3Url)) {
                                ranking3.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(ranking3Url).into(ranking3);
                            } else {
                                ranking3.setVisibility(View.GONE);
                            }
                        }
                        if (rankingType == 2) {
                            rankingBg.setBackgroundResource(R.drawable.shape_chat_ranking_bg);
                            rankingName.setText("财富榜");
                            rankingName.setTextColor(getResources().getColor(R.color.color_FEBF46));
                        } else if (rankingType == 3) {
                            rankingBg.setBackgroundResource(R.drawable.shape_chat_ranking_bg3);
                            rankingName.setText("热门榜");
                            rankingName.setTextColor(getResources().getColor(R.color.color_fe8346));
                        } else {
                            rankingBg.setBackgroundResource(R.drawable.shape_chat_ranking_bg2);
                            rankingName.setText("魅力榜");
                            rankingName.setTextColor(getResources().getColor(R.color.color_c846fe));
                        }
                    }

                }
            }
        };
        mRankingBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(Object data) {
                OfficialRoom.RankingDataBean rankingItem = (OfficialRoom.RankingDataBean) data;
                int rankingType = rankingItem.getRankingType();
                // Type 3 opens the popular topic screen; any other type opens the billboard with
                // index rankingType - 1, so type 1 gives index 0 and type 2 gives index 1.
                if (rankingType == 3) {
                    Intent intent = new Intent(getActivity(), PopularTopicActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), BillboardActivity.class);
                    intent.putExtra("index", rankingType - 1);
                    startActivity(intent);

                }
            }
        });


        // Three columns; the adapter reads masterRooms, which is empty until the first
        // showOfficialRoom.
        mRvRecommend.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        chatAdapter = new ChatRecommendAdapter(getActivity(), masterRooms);
        mRvRecommend.setAdapter(chatAdapter);
        // The spinner is shown before the first request; showOfficialRoom and loadData turn it off
        // again.
        mRefreshLayout.setRefreshing(true);
        presenter.loadOfficialRoom();
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        // A pull reloads this screen and posts a NetworkEvent to other subscribers, the same steps
        // as the ReloadEvent handler.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadOfficialRoom();
                EventBus.getDefault().post(new NetworkEvent());
            }
        });
        // 只有完全展开时才允许下拉刷新
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the header is fully expanded; any collapse disables the
                // gesture until the header is back at 0.
                mRefreshLayout.setEnabled(verticalOffset == 0);
            }
        });
    }

    @Override
    public final void showOfficialRoom(OfficialRoom data) {
        // Re-enables refresh and stops the spinner whatever the header offset is; a callFlag of 0
        // hides the calling icon but keeps its space.
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setRefreshing(false);

        mCallingIcon.setVisibility(data.getCallFlag() == 0 ? View.INVISIBLE : View.VISIBLE);


        List<OfficialRoom.BannerListBean> bannerList = data.getBannerList();
        // A null or empty banner list keeps the banner items from the previous load instead of
        // clearing them; the ranking list below works the same way.
        if (bannerList != null && bannerList.size() > 0) {
            bannerItems.clear();
            bannerItems.addAll(bannerList);
            bannerMainAlpha.setData(R.layout.layout_fresco_imageview, bannerItems);
        }

        List<OfficialRoom.RankingDataBean> rankingDatas = data.getRankingData();
        if (rankingDatas != null && rankingDatas.size() > 0) {
            rankingItems.clear();
            rankingItems.addAll(rankingDatas);
            mRankingBanner.setData(R.layout.frag_chat_ranking, rankingItems);
        }


        // The room grid is cleared every time, so a null master room list empties it, unlike the
        // banners.
        masterRooms.clear();
        List<OfficialRoom.MasterRoomBean> masterRoom = data.getMasterRoom();
        if (masterRoom != null) {
            masterRooms.addAll(masterRoom);
        }
        chatAdapter.notifyDataSetChanged();
        officialRoom = data.getOfficialRoom();
        if (officialRoom != null) {
            mRlRecommend.setVisibility(View.VISIBLE);
            // Centre crop runs before the 10 dp rounded corners, so the corners are cut from the
            // cropped cover and not from the source image.
            Glide.with(App.getContext()).load(officialRoom.getOfficePicture())
                    .apply(new RequestOptions().transforms(new Transformation[]{
                            new CenterCrop(),
                            new RoundedCorners(DensityUtils.dp2px(getActivity(), 10.0F))}))
                    .into(mImgCover1);
            mTvName.setText(officialRoom.getRoomName());
            // A null online count is shown as "0" followed by the online suffix.
            String onlinePerson = (officialRoom.getOnlinePerson() == null) ? "0" : officialRoom.getOnlinePerson();
            mTvNum.setText(onlinePerson + "人在线");
            mTvLabel.setText(officialRoom.getDescrib());
            Glide.with(this).load(Integer.valueOf(R.drawable.gif_play_blue)).into(mGifRecommend);
        } else {
            mRlRecommend.setVisibility(View.GONE);
        }

    }

    /**
     * Ends a load that brings no screen data: it only re-enables refresh and stops the spinner,
     * leaving all views as they were.
     */
    @Override
    public final void loadData() {
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setRefreshing(false);
    }


    /**
     * The card joins the official room only after one has been loaded; the calling icon and the
     * collect button both open CollectActivity.
     */
    @OnClick({R.id.frag_chat_recommend_rl_1, R.id.ll_search, R.id.frag_fun_collect,
            R.id.frag_fun_calling_icon, R.id.img_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_chat_recommend_rl_1:
                if (officialRoom != null) {
                    RoomManager.getInstance().joinRoom(officialRoom.getRoomId(), "0", (BaseActivity) context, new RoomManager.JoinRoomCallback() {
                        @Override
                        public void joinRoomFailed() {

                        }
                    });
                }
                break;
            case R.id.ll_search:
                openActivity(SearchActivity.class);
                break;
            case R.id.frag_fun_calling_icon:
                openActivity(CollectActivity.class);
                break;
            case R.id.frag_fun_collect:
                openActivity(CollectActivity.class);
                break;
            case R.id.img_head:
                openActivity(MyInfoActivity.class);
                break;
        }

    }

    /**
     * Does the same as a pull-to-refresh but does not show the spinner itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadEvent event) {
        presenter.loadOfficialRoom();
        EventBus.getDefault().post(new NetworkEvent());
    }

    /**
     * A checked state hides the calling icon; the next showOfficialRoom resets it from callFlag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckState checkState) {
        if (checkState.checked) {
            mCallingIcon.setVisibility(View.INVISIBLE);
        } else {
            mCallingIcon.setVisibility(View.VISIBLE);
        }

    }

    // 更新头像
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ValueHolder valueHolder) {
        // The value is passed straight to Glide, which loads it into the header avatar under this
        // fragment's lifecycle.
        Glide.with(this).load(valueHolder.value).into(mHeadImg);
    }

}
