/*
 * Shows a two-column, paged grid of user covers under a collapsing header that features the first
 * cover of each refreshed page. init2 sets up the grid, the header scroll effects, pull-to-refresh
 * and load-more; each of these calls presenter.loadPage with the shared pageIndex. The presenter
 * answers through showCovers and showHeadInfo. The userCovers list backs the adapter. The two
 * status-bar flags are shared between the scroll listener and onHiddenChanged. EventBus is
 * registered in onCreate and unregistered in onDestroy, so the PauseEvent reload and the
 * ValueHolder avatar update arrive only between those calls.
 */
package com.zt.niy.mvp.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.R;
import com.zt.niy.adapter.MakeFriendAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.PauseEvent;
import com.zt.niy.event.ValueHolder;
import com.zt.niy.mvp.contract2.PersonHeadContract;
import com.zt.niy.mvp.presenter2.PersonInfoPresenter;
import com.zt.niy.mvp.view.activity.BaseActivity;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.RuleExplainActivity;
import com.zt.niy.mvp.view.activity.SearchActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.PersonHeadInfo;
import com.zt.niy.retrofit.entity.UserCover;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.JoinRoomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MakeFriendFragment extends BaseMvpFragment<PersonInfoPresenter> implements PersonHeadContract.View2 {

    @BindView(R.id.mRecyclerView)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSrl;
    /**
     * Page requested next: pull-to-refresh and PauseEvent reset it to 1, and each load-more
     * request increments it before calling the presenter.
     */
    private int pageIndex = 1;
    private MakeFriendAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so showCovers changes the grid by clearing
     * or appending to it and then notifying the adapter.
     */
    private List<UserCover> userCovers = new ArrayList<>();
    @BindView(R.id.personal_bg)
    ImageView personalBg;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.cardview)
    RelativeLayout cardView;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.emcee_sex)
    ImageView emceeSex;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.level_charm)
    ImageView levelCharm;
    @BindView(R.id.level_rich)
    ImageView levelRich;
    @BindView(R.id.tv_sign_info)
    TextView tvSignInfo;
    @BindView(R.id.first_user_img)
    ImageView firstUserImg;
    @BindView(R.id.frag_mackFriend_search)
    RelativeLayout searchBarlayout;
    @BindView(R.id.search_img)
    ImageView mImgSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_inroom)
    ImageView tvInroom;
    @BindView(R.id.frag_makefriend_hot)
    ImageView mHotImg;
    @BindView(R.id.hot_label)
    ImageView hotLabel;
    @BindView(R.id.tv_hot)
    TextView tvhot;
    //当前用户id
    private String myUserId;
    //状态栏文字颜色切换标记
    private boolean darkStatusBar = true;
    /**
     * True while white status-bar text is applied, and darkStatusBar holds the opposite. Both
     * start true so that whichever scroll branch runs first flips its flag and applies its style
     * exactly once. For example, the first callback at offset 0 finds darkStatusBar true and
     * switches to white text.
     */
    private boolean lightStatusBar = true;
    @BindView(R.id.frag_makeFriend_search_shadow)
    View  mShadow;

    /**
     * 获取当前用户id
     * 注册EventBus
     */
    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取用户id
        AccessTokenInfo access_token_info = GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class);
        // Used by the header card's click handler to choose between the user's own profile and
        // another user's profile.
        myUserId = access_token_info.getUserAndRoomInfo().getId();
        // Paired with the unregister in onDestroy; onEvent and onMessageEvent receive events only
        // while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Fragment隐藏或显示时调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // Restores the status-bar text style matching the current header state on every show.
            // The two status-bar flags are not changed here.
            ImmersionBar.with(getActivity()).statusBarDarkFont(!lightStatusBar).init();
        }
    }

    /**
     * 取消EventBus注册
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.make_friend_fragment;
    }

    @Override
    public final void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public final void init2(Bundle savedInstanceState) {
        // Two columns; showCovers sizes the header card to match one column's width.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rv.setLayoutManager(manager);
        adapter = new MakeFriendAdapter(getActivity(), userCovers);

        // Top padding equal to the status-bar height keeps the search bar's content below the
        // status bar it draws behind.
        searchBarlayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the header is fully expanded and negative while it
                // collapses, so pull-to-refresh is allowed only at full expansion.
                mSrl.setEnabled(verticalOffset >= 0);
                int abs = Math.abs(verticalOffset);
                // Fade distance of 300dp. With f = 900px (at 3x density) and abs = 450, alpha is
                // 0.5. The bar alpha is then 127 and the shadow alpha is 44. The dark-content
                // style starts once transparency exceeds 200, which is at about 79% of f, or
                // roughly 709px here.
                float f = ConvertUtils.dp2px(300);
                if (abs <= f) {
                    float alpha = abs / f;
                    int transparency = (int) (255 * alpha);
                    searchBarlayout.setBackgroundColor(Color.argb(transparency, 255, 255, 255));
                    mShadow.setBackgroundColor(Color.argb((int)(88 * alpha),208,208,208));
                    if (transparency > 200) {

                        // The flag check makes ImmersionBar run only when the threshold is
                        // crossed, not on every scroll frame.
                        if (lightStatusBar) {
                            lightStatusBar = false;
                            darkStatusBar = true;
                            ImmersionBar.with(getActivity()).statusBarDarkFont(true).init();
                        }
                        mImgSearch.setImageResource(R.drawable.jiaoyou_sousuo_gray);
                        mTvSearch.setTextColor(getResources().getColor(R.color.text_color_666666));
                        mTvSearch.setShadowLayer(0, 0, 0, getResources().getColor(R.color.white));
                        tvRule.setTextColor(getResources().getColor(R.color.text_color_666666));
                        tvRule.setShadowLayer(0,0,0,getResources().getColor(R.color.white));

                    } else {
                        if (darkStatusBar) {
                            lightStatusBar = true;
                            darkStatusBar = false;
                            ImmersionBar.with(getActivity()).statusBarDarkFont(false).init();
                        }
                        mImgSearch.setImageResource(R.drawable.jiaoyou_sousuo);
                        mTvSearch.setTextColor(getResources().getColor(R.color.color_fefefe));
                        mTvSearch.setShadowLayer(3,0,2,getResources().getColor(R.color.text_color_666666));
                        tvRule.setTextColor(getResources().getColor(R.color.color_fefefe));
                        tvRule.setShadowLayer(3,0,2,getResources().getColor(R.color.text_color_666666));
                    }
                } else {
                    // Scrolled past 300dp: the bar is forced fully opaque with dark text and gray
                    // icons, the same look as the >200 branch at its maximum.
                    if (lightStatusBar) {
                        lightStatusBar = false;
                        darkStatusBar = true;
                        ImmersionBar.with(getActivity()).statusBarDarkFont(true).init();
                    }
                    searchBarlayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mShadow.setBackgroundColor(Color.argb(88,208,208,208));
                    mImgSearch.setImageResource(R.drawable.jiaoyou_sousuo_gray);
                    mTvSearch.setTextColor(getResources().getColor(R.color.text_color_666666));
                    tvRule.setTextColor(getResources().getColor(R.color.text_color_666666));
                    mTvSearch.setShadowLayer(0, 0, 0, getResources().getColor(R.color.white));
                    tvRule.setShadowLayer(0,0,0,getResources().getColor(R.color.white));
                }
            }
        });
        rv.setAdapter(adapter);
        // Gives the adapter its RecyclerView. The load-more listener below is registered against
        // the same rv.
        adapter.bindToRecyclerView(rv);

        //设置下拉刷新圆圈颜色
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Load-more is turned off while page 1 reloads so that a later-page request cannot
                // overlap the refresh; showCovers turns it back on.
                adapter.setEnableLoadMore(false);
                pageIndex = 1;
                presenter.loadPage(pageIndex);
                presenter.loadPersonHead();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                // The reverse guard: refresh is turned off during load-more until showCovers turns
                // it back on.
                mSrl.setEnabled(false);
                pageIndex++;
                presenter.loadPage(pageIndex);
            }
        }, rv);
        // First load: page 1 of the grid plus the header avatar.
        presenter.loadPage(pageIndex);
        presenter.loadPersonHead();
    }

    @Override
    public final void showHeadInfo(PersonHeadInfo personHeadInfo) {
        // Result of presenter.loadPersonHead; only the avatar image is updated.
        Glide.with(this).load(personHeadInfo.getHeadImageDefaultPic()).into(imgHead);
    }

    @OnClick({R.id.ll_search, R.id.tv_rule, R.id.img_head})
    public void onClick(View view) {
        // Reached through the debounced listeners set in the view binding for these three ids. The
        // search row opens search. The rule text opens the rule page with its url and title
        // extras. The avatar opens the user's own info page.
        if (view.getId() == R.id.ll_search) {
            openActivity(SearchActivity.class);
        }
        if (view.getId() == R.id.tv_rule) {
            Intent intent = new Intent(getActivity(), RuleExplainActivity.class);
            intent.putExtra("url", Constant.URL_RULE);
            intent.putExtra("title", "规则说明");
            startActivity(intent);
        }
        if (view.getId() == R.id.img_head) {
            context.startActivity(new Intent(context, MyInfoActivity.class));
        }
    }

    @Override
    public final void showCovers(List<UserCover> covers, boolean isRefresh) {
        // A null result returns before the spinner and load-more state are reset, so both stay as
        // they were.
        if (covers == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        // Square card side equals (screen width − 45dp) / 2. For example, a 1080px screen at 3x
        // density gives (1080 − 135) / 2 = 472px.
        layoutParams.width = layoutParams.height = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(45f)) / 2;
        cardView.setLayoutParams(layoutParams);
        // Runs for every non-null page, including an empty one: re-enables both refresh and
        // load-more, stops the spinner and ends the pending load-more.
        adapter.setEnableLoadMore(true);
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
        adapter.loadMoreComplete();
        if (covers.size() > 0) {
            // On refresh, the grid is emptied and the first cover is taken out of covers, which
            // modifies the caller's list, to fill the header. That cover therefore never appears
            // in the grid. A load-more page is appended whole and the header is left unchanged.
            if (isRefresh) {
                userCovers.clear();
                adapter.setNewData(userCovers);
                // 置顶的数据 ----->第一个
                UserCover firstCover = covers.remove(0);

                if(!TextUtils.isEmpty(firstCover.getIsOntop())){
                    // An isOntop value of 0 shows the hot image and any other number hides it. An
                    // empty value leaves the previous visibility in place.
                    int showHot = Integer.parseInt(firstCover.getIsOntop());
                    mHotImg.setVisibility(showHot == 0 ? View.VISIBLE : View.GONE);
                }



                // The image is center-cropped first and then given 13dp rounded corners, so the
                // rounding applies to the cropped frame.
                Glide.with(this).load(firstCover.getHeadImageDefaultPic()).apply(new RequestOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(13))})).into(firstUserImg);
                // Only "1" and "2" have icons. Any other value clears the icon.
                if (firstCover.getSex().equals("1")) {
                    emceeSex.setImageResource(R.drawable.male);
                } else if (firstCover.getSex().equals("2")) {
                    emceeSex.setImageResource(R.drawable.female);
                } else {
                    emceeSex.setImageResource(0);
                }

                tvhot.setText("" + firstCover.getHeatSum());
                Glide.with(this).load(firstCover.getCoverImageUrl()).into(personalBg);
                // Animated GIF badge beside the heat count.
                Glide.with(context).asGif().load(R.drawable.hot_git).into(hotLabel);


                // The follow-into-room button appears only when the user is in a room and isFollow
                // is "0". Otherwise it hides.
                if (firstCover.getIsStayRoom() == 1 && "0".equals(firstCover.getIsFollow())) {
                    tvInroom.setVisibility(View.VISIBLE);
                    tvInroom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // If the user is already in a room, the room is joined directly;
                            // otherwise a confirmation dialog asks first. Both paths pass "1" and
                            // a failure callback that does nothing, and both cast context to
                            // BaseActivity.
                            if (RoomManager.getInstance().isInRoom()) {
                                RoomManager.getInstance().joinRoom(firstCover.getRoomId(),
                                        "1", (BaseActivity) context, new RoomManager.JoinRoomCallback() {
                                            @Override
                                            public void joinRoomFailed() {

                                            }
                                        });
                            } else {
                                JoinRoomDialog dialog = new JoinRoomDialog(context);
                                dialog.setContent("是否跟随进房?");
                                dialog.listener = new JoinRoomDialog.JoinRoomListener() {
                                    @Override
                                    public void joinRoom() {
                                        RoomManager.getInstance().joinRoom(firstCover.getRoomId(),
                                                "1", (BaseActivity) context, new RoomManager.JoinRoomCallback() {
                                                    @Override
                                                    public void joinRoomFailed() {

                                                    }
                                                });
                                    }
                                };
                                dialog.show();
                            }
                        }
                    });
                } else {
                    tvInroom.setVisibility(View.GONE);
                }

                // Listeners are set again on each refresh, so they capture that refresh's
                // firstCover.
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (myUserId.equals(firstCover.getUserId())) {
                            context.startActivity(new Intent(context, MyInfoActivity.class));
                        } else {
                            Intent intent = new Intent(context, UserInfoActivity.class);
                            intent.putExtra("key_userid", firstCover.getUserId());
                            context.startActivity(intent);
                        }
                    }
                });

                tvNickname.setText(firstCover.getNickName());
                int charm_level = firstCover.getCharmLevel();
                int charm_inner_level = firstCover.getCharmInnerLevel();
                int rich_level = firstCover.getRichesLevel();
                int rich_inner_level = firstCover.getRichesInnerLevel();

                // 等级5、6带子等级图标，子等级限制在1~4（5级）或1~5（6级），超过6级按6级5段显示
                int charm_res = 0;
                int rich_res = 0;
                // Levels below 5 map to charm_lv_N. Levels 5 and 6 add a sub-level: 0 becomes 1,
                // and values are capped at 4 for level 5 and at 5 for level 6. Anything above 6
                // shows as 6_5. For example, 5/0 gives charm_lv_5_1, 5/7 gives charm_lv_5_4 and
                // 9/any gives charm_lv_6_5. getIdentifier returns 0 when no drawable matches, and
                // setImageResource(0) then shows nothing.
                if (charm_level < 5) {
                    charm_res = context.getResources().getIdentifier("charm_lv_" + charm_level, "drawable", context.getPackageName());
                } else if (charm_level == 5) {
                    charm_inner_level = charm_inner_level == 0 ? 1 : charm_inner_level;
                    charm_inner_level = charm_inner_level > 4 ? 4 : charm_inner_level;
                    charm_res = context.getResources().getIdentifier("charm_lv_" + charm_level + "_" + charm_inner_level, "drawable", context.getPackageName());
                } else if (charm_level == 6) {
                    charm_inner_level = charm_inner_level == 0 ? 1 : charm_inner_level;
                    charm_inner_level = charm_inner_level > 5 ? 5 : charm_inner_level;
                    charm_res = context.getResources().getIdentifier("charm_lv_" + charm_level + "_" + charm_inner_level, "drawable", context.getPackageName());
                } else {
                    charm_level = 6;
                    charm_inner_level = 5;
                    charm_res = context.getResources().getIdentifier("charm_lv_" + charm_level + "_" + charm_inner_level, "drawable", context.getPackageName());
                }
                // Same mapping for the rich badge. The above-6 branch puts 5 directly into the
                // name instead of reassigning rich_inner_level, and the result is the same.
                if (rich_level < 5) {
                    rich_res = context.getResources().getIdentifier("rich_lv_" + rich_level, "drawable", context.getPackageName());
                } else if (rich_level == 5) {
                    rich_inner_level = rich_inner_level == 0 ? 1 : rich_inner_level;
                    rich_inner_level = rich_inner_level > 4 ? 4 : rich_inner_level;
                    rich_res = context.getResources().getIdentifier("rich_lv_" + rich_level + "_" + rich_inner_level, "drawable", context.getPackageName());
                } else if (rich_level == 6) {
                    rich_inner_level = rich_inner_level == 0 ? 1 : rich_inner_level;
                    rich_inner_level = rich_inner_level > 5 ? 5 : rich_inner_level;
                    rich_res = context.getResources().getIdentifier("rich_lv_" + rich_level + "_" + rich_inner_level, "drawable", context.getPackageName());
                } else {
                    rich_level = 6;
                    rich_res = context.getResources().getIdentifier("rich_lv_" + rich_level + "_" + 5, "drawable", context.getPackageName());
                }
                levelCharm.setImageResource(charm_res);
                levelRich.setImageResource(rich_res);

                // Cleared when empty so the previous header's signature does not stay on screen.
                if (!TextUtils.isEmpty(firstCover.getSignText())) {
                    tvSignInfo.setText(firstCover.getSignText());
                } else {
                    tvSignInfo.setText("");
                }

            }
            // After a refresh, these are the new page without its header cover; after load-more,
            // they are appended to the existing ones.
            userCovers.addAll(covers);
            adapter.notifyDataSetChanged();
        } else {
            // An empty load-more page marks the end of the list. An empty refresh page leaves the
            // existing grid and header unchanged.
            if (!isRefresh) adapter.loadMoreEnd();
        }
    }

    /**
     * Reloads only page 1 of the grid, not the header avatar, on the main thread. On the default
     * path, showCovers then decides clear-versus-append from the isRefresh flag the presenter
     * sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PauseEvent event) {
        pageIndex = 1;
        presenter.loadPage(pageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ValueHolder event) {
        // The event's value is passed straight to Glide as the new avatar source.
        Glide.with(this).load(event.value).into(imgHead);
    }

}
