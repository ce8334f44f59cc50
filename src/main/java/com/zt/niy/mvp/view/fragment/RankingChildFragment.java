/*
 * Shows one ranking tab: a three-seat podium, then a RecyclerView list running from fourth place
 * down, for the list title and day title given to newInstance. init2 picks a presenter load call
 * from the two titles and builds three adapters. The presenter answers through showRanking, which
 * moves the first three entries of the chosen sort into the podium views, appends the rest to the
 * matching list and stores the leader's head image in BillboardActivity.rankingCache. A TitleCount
 * event posted on EventBus after a ranking has arrived can raise a no-data dialog when that leader
 * image is empty. Podium avatars and list rows open MyInfoActivity for the signed-in user and
 * UserInfoActivity for anyone else.
 */
package com.zt.niy.mvp.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.adapter.RankingChildAdapter;
import com.zt.niy.adapter.RankingRichAdapter;
import com.zt.niy.adapter.RankingStudentAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.KeyHolder;
import com.zt.niy.event.TitleCount;
import com.zt.niy.mvp.contract2.RankingContract;
import com.zt.niy.mvp.presenter2.RankingPresenter;
import com.zt.niy.mvp.view.activity.BaseActivity;
import com.zt.niy.mvp.view.activity.BillboardActivity;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.RankingBean;
import com.zt.niy.room.RoomManager;
import com.zt.niy.svga.SvgaLoader;
import com.zt.niy.widget.JoinRoomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 魅力、财富、学霸排行榜子页面
 *
 */
public class RankingChildFragment extends BaseMvpFragment<RankingPresenter>
        implements RankingContract.View2 {

    /**
     * Read once per instance through the application context. onEvent, showRanking and
     * showNoDataDialog match dayTitle and listTitle against these arrays by index, so the order of
     * each array must follow the tab positions that TitleCount.count,
     * BillboardActivity.currentPage and RankingFragment.currentPosition count in.
     */
    private String[] dayTitles = App.getContext().getResources().getStringArray(R.array.ranking_day_title);
    private String[] listTitles = App.getContext().getResources().getStringArray(R.array.ranking_list_title);

    /**
     * Follow-into-room buttons for podium seats one to three. showRanking sets their click
     * listeners and shows each one only when that seat's entry has isFollow 0 and isStayRoom 1.
     */
    @BindView(R.id.frag_rankingchild_isroom1)
    LinearLayout isRoom1;
    @BindView(R.id.frag_rankingchild_isroom2)
    LinearLayout isRoom2;
    @BindView(R.id.frag_rankingchild_isroom3)
    LinearLayout isRoom3;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * One adapter per sort, and showRanking attaches only the one matching its type. Each adapter
     * is built in init2 over the list field of the same sort, so rows reach the screen by changing
     * those lists and calling notifyDataSetChanged, never by handing the adapter a new list.
     */
    private RankingChildAdapter charmAdapter;
    private RankingRichAdapter richAdapter;
    private RankingStudentAdapter studentAdapter;
    /**
     * These are rebuilt each time showNoDataDialog runs, and onDestroy dismisses noDataDialog if
     * it is still showing.
     */
    private RelativeLayout noDataLayout;
    private TextView noDataText;
    private Dialog noDataDialog;
    /**
     * These hold rows from fourth place down, or seven blank rows when a ranking is empty.
     * showRanking appends to them.
     */
    private List<RankingBean.UserCharmSortBean> charmList = new ArrayList<>();
    private List<RankingBean.UserRichesSortBean> richList = new ArrayList<>();
    private List<RankingBean.UserStudentSortBean> studentList = new ArrayList<>();
    /**
     * These are set only by newInstance, not through fragment arguments. A fragment created any
     * other way keeps both null, and init2 then returns before loading anything or building
     * adapters.
     */
    public String dayTitle;
    public String listTitle;

    /**
     * Head image of the first-place entry from the last response that filled seat one, and empty
     * until one does. It feeds the seat-one avatar, the rankingCache entry, the KeyHolder event
     * and onEvent's no-data test.
     */
    private String firstHeadImage = "";
    /**
     * Becomes true once showRanking receives any non-null RankingBean, so onEvent ignores events
     * that arrive before the first response.
     */
    private boolean rankingLoaded;
    /**
     * User ids of the three podium seats, read by onClick. An empty id means the seat has not been
     * filled, and a tap on it does nothing.
     */
    private String firstUserId = "";
    private String secondUserId = "";
    private String thirdUserId = "";

    @BindView(R.id.circleImageView_1) CircleImageView circleImageView1;
    @BindView(R.id.circleImageView_2) CircleImageView circleImageView2;
    @BindView(R.id.circleImageView_3) CircleImageView circleImageView3;
    @BindView(R.id.tv_nickname_1) TextView tvNickname1;
    @BindView(R.id.tv_nickname_2) TextView tvNickname2;
    @BindView(R.id.tv_nickname_3) TextView tvNickname3;
    /**
     * SVGA frame views around each podium avatar. They are filled by SvgaLoader callbacks in
     * showRanking and cleared in onDestroyView.
     */
    @BindView(R.id.maiweikuang_img_1) SVGAImageView maiweikuangImgOne;
    @BindView(R.id.maiweikuang_img_2) SVGAImageView maiweikuangImgTwo;
    @BindView(R.id.maiweikuang_img_3) SVGAImageView maiweikuangImgThree;
    /**
     * Seat containers. showRanking only ever sets them VISIBLE, for seats that receive an entry,
     * so an unfilled seat keeps whatever visibility the layout gives it.
     */
    @BindView(R.id.position_one) LinearLayout positionOne;
    @BindView(R.id.position_two) LinearLayout positionTwo;
    @BindView(R.id.position_third) LinearLayout positionThird;

    @Override
    public final int getLayoutId() {
        // The layout must contain every view id bound above, including the shared recyclerView.
        return R.layout.ranking_child_fragment;
    }

    /**
     * Parameters come in list-then-day order and are stored straight on the instance; see
     * listTitle for what happens when they are missing.
     */
    public static RankingChildFragment newInstance(String listTitle, String dayTitle){
        RankingChildFragment fragment = new RankingChildFragment();
        fragment.dayTitle = dayTitle;
        fragment.listTitle = listTitle;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Registering here keeps the subscription alive
        // across view teardown and rebuild, not just while the view exists.
        EventBus.getDefault().register(this);//事件注册
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still on screen would outlive the fragment, so it is closed before
        // unregistering.
        if (noDataDialog != null && noDataDialog.isShowing()) {
            noDataDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it may build and show a Dialog. Example: with title
     * equal to listTitle and count 1, the event applies only if dayTitle equals dayTitles[1].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TitleCount titleCount) {
        String title = titleCount.title;
        // count is used directly as an index into dayTitles, so it must lie within that array's
        // range.
        int position = titleCount.count;
        //没有排行数据弹框，当前fragment同步当前所在tab
        if (rankingLoaded && title.equals(listTitle) && dayTitle.equals(dayTitles[position])) {
            // Only the first two lists show the no-data dialog from here, and only once the ranking
            // has arrived. An empty firstHeadImage then means an empty ranking.
            if (listTitle.equals(listTitles[0])) {
                if (TextUtils.isEmpty(firstHeadImage)) {//若第一保存的这天头像为空
                    showNoDataDialog();
                }
            } else if (listTitle.equals(listTitles[1])) {
                if (TextUtils.isEmpty(firstHeadImage)) {//若第一保存的这天头像为空
                    showNoDataDialog();
                }
            }

        }
    }

    @Override
    public final void inject(FragmentComponent fragmentComponent) {
        // Hands this fragment to the FragmentComponent for field injection.
        fragmentComponent.inject(this);
    }

    @Override
    public final void init2(Bundle savedInstanceState) {
        // Local copies read from the fragment's own resources. For the rest of this method they
        // shadow the fields with the same names.
        String[] listTitles = getResources().getStringArray(R.array.ranking_list_title);
        String[] dayTitles = getResources().getStringArray(R.array.ranking_day_title);
        // With no titles there is nothing to load, and the RecyclerView is left without a layout
        // manager or adapter.
        if (listTitle == null) {
            return;
        }
        //加载排行数据
        if (listTitle.equals(listTitles[0])) {
            if (dayTitle.equals(dayTitles[0])) {
                presenter.loadDailyRanking(0);
            } else if (dayTitle.equals(dayTitles[1])) {
                presenter.loadDailyRanking(1);
            } else {
                presenter.loadDailyRanking(2);
            }
        } else if (listTitle.equals(listTitles[1])) {
            if (dayTitle.equals(dayTitles[0])) {
                presenter.loadWeeklyRanking(0);
            } else if (dayTitle.equals(dayTitles[1])) {
                presenter.loadWeeklyRanking(1);
            } else {
                presenter.loadWeeklyRanking(2);
            }
        } else {
            if (dayTitle.equals(dayTitles[0])) {
                presenter.loadMonthlyRanking(0);
            } else if (dayTitle.equals(dayTitles[1])) {
                presenter.loadMonthlyRanking(1);
            } else {
                presenter.loadMonthlyRanking(2);
            }
        }

        //配置recycleview展示类别
        recyclerView.setHasFixedSize(true);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//布局管理器
        // Adapters are created here but attached only in showRanking, once it knows which sort has
        // arrived.
        charmAdapter = new RankingChildAdapter(getActivity(), listTitle, charmList);
        richAdapter = new RankingRichAdapter(getActivity(), listTitle, richList);
        studentAdapter = new RankingStudentAdapter(getActivity(), listTitle, studentList);

        // The signed-in user's id comes from the token JSON saved under "access_token_info". It is
        // read once here and captured by both item listeners, whereas onClick reads it again on
        // every tap.
        String jsonStr = SPUtils.getInstance().getString("access_token_info");
        AccessTokenInfo tokenInfo = GsonUtils.fromJson(jsonStr, AccessTokenInfo.class);
        String myUserId = tokenInfo.getUserAndRoomInfo().getId();
        // Rows come from getData(), so the position maps straight into charmList. A row with an
        // empty or null user id does nothing. The signed-in user's own row opens MyInfoActivity,
        // and any other row opens UserInfoActivity with the id under "key_userid".
        charmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RankingBean.UserCharmSortBean userCharmSortBean = (RankingBean.UserCharmSortBean) adapter.getData().get(position);
                if (TextUtils.isEmpty(userCharmSortBean.getUserId())) {
                    return;
                }
                if (myUserId.equals(userCharmSortBean.getUserId())){// 如果点击的是自己的头像
                    context.startActivity(new Intent(context, MyInfoActivity.class));
                } else {
                    // 去查看用户详细信息
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("key_userid", userCharmSortBean.getUserId());
                    context.startActivity(intent);
                }
            }
        });
        // Same routing as the charm listener, for the riches list. Only charmAdapter and
        // richAdapter receive an item listener here.
        richAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RankingBean.UserRichesSortBean userRichesSortBean = (RankingBean.UserRichesSortBean) adapter.getData().get(position);
                if (TextUtils.isEmpty(userRichesSortBean.getUserId())) {
                    return;
                }
                if (myUserId.equals(userRichesSortBean.getUserId())){// 如果点击的是自己的头像
                    context.startActivity(new Intent(context, MyInfoActivity.class));
                } else {
                    // 去查看用户详细信息
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("key_userid", userRichesSortBean.getUserId());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Handles podium avatar taps. Each seat uses the user id that showRanking stored for it,
     * ignores the tap while that id is empty, and otherwise routes just like the list rows.
     */
    @OnClick({R.id.circleImageView_1, R.id.circleImageView_2, R.id.circleImageView_3})
    public void onClick(View view) {
        String jsonStr = SPUtils.getInstance().getString("access_token_info");
        AccessTokenInfo tokenInfo = GsonUtils.fromJson(jsonStr, AccessTokenInfo.class);
        String myUserId = tokenInfo.getUserAndRoomInfo().getId();
        switch (view.getId()){
            case R.id.circleImageView_1:
                if (!TextUtils.isEmpty(firstUserId)){
                    if (myUserId.equals(firstUserId)){// 如果点击的是自己的头像
                        context.startActivity(new Intent(context, MyInfoActivity.class));
                    } else {
                        // 去查看用户详细信息
                        Intent intent = new Intent(context, UserInfoActivity.class);
                        intent.putExtra("key_userid", firstUserId);
                        context.startActivity(intent);
                    }
                }
                break;
            case R.id.circleImageView_2:
                if (!TextUtils.isEmpty(secondUserId)){
                    if (myUserId.equals(secondUserId)){// 如果点击的是自己的头像
                        context.startActivity(new Intent(context, MyInfoActivity.class));
                    } else {
                        // 去查看用户详细信息
                        Intent intent = new Intent(context, UserInfoActivity.class);
                        intent.putExtra("key_userid", secondUserId);
                        context.startActivity(intent);
                    }
                }
                break;
            case R.id.circleImageView_3:
                if (!TextUtils.isEmpty(thirdUserId)){
                    if (myUserId.equals(thirdUserId)){// 如果点击的是自己的头像
                        context.startActivity(new Intent(context, MyInfoActivity.class));
                    } else {
                        // 去查看用户详细信息
                        Intent intent = new Intent(context, UserInfoActivity.class);
                        intent.putExtra("key_userid", thirdUserId);
                        context.startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示排行数据
     */
    @Override
    public final void showRanking(RankingBean rankingBean, int type) {
        // A null response leaves rankingLoaded unchanged, so onEvent keeps ignoring events for
        // this page until a real response comes.
        if (rankingBean == null) {
            return;
        }
        // This is set before the sort lists are examined, so even a response whose lists are empty
        // or null counts as arrived.
        rankingLoaded = true;
        // Defaults for a seat that receives no entry: the name "-", no head image, and isFollow 0
        // with isStayRoom 2. The visibility rule below turns those values into a hidden join
        // button.
        String name1 = "-";
        String name2 = "-";
        String name3 = "-";
        int isFollow1 = 0;
        int isFollow2 = 0;
        int isFollow3 = 0;
        int isStayRoom1 = 2;//不在房间不显示
        int isStayRoom2 = 2;//不在房间不显示
        int isStayRoom3 = 2;//不在房间不显示
        String headImage1 = "";
        String headImage2 = "";
        String headImage3 = "";
        RequestOptions.bitmapTransform(new RoundedCorners(ConvertUtils.dp2px(5.0F)));

        // type 0 fills the podium from the charm sort, type 1 from the riches sort and type 2 from
        // the student sort. A null list skips the branches and only redraws the podium with defaults.
        if (type == 0 && rankingBean.getUserCharmSort() != null) {
            // The charm and riches branches each set their own list background.
            recyclerView.setBackgroundResource(R.drawable.shape_item_ranking_bg1);
            List<RankingBean.UserCharmSortBean> userCharmSort = rankingBean.getUserCharmSort();
            // An empty ranking fills the list with seven blank placeholder rows and returns before
            // the podium section, so the podium views, firstHeadImage and rankingCache are left
            // untouched. firstHeadImage then stays empty while the ranking counts as arrived, which
            // is what makes onEvent show the no-data dialog.
            if (userCharmSort.size() == 0) {
                for (int i = 0; i < 7; i++) {
                    charmList.add(new RankingBean.UserCharmSortBean());
                }
                // The adapter is attached inside this branch too, because the early return skips
                // the attach at the end of the branch.
                recyclerView.setAdapter(charmAdapter);
                charmAdapter.notifyDataSetChanged();
                return;
            }
            //第一
            if (userCharmSort.size() > 0) {
                positionOne.setVisibility(View.VISIBLE);
                RankingBean.UserCharmSortBean userCharmSortBean = userCharmSort.get(0);
                name1 = userCharmSortBean.getNickName();
                isFollow1 = userCharmSortBean.getIsFollow();
                isStayRoom1 = userCharmSortBean.getIsStayRoom();
                headImage1 = userCharmSortBean.getHeadImageDefaultPic();
                // Only seat one writes firstHeadImage. A response that fills no seats leaves the
                // value from an earlier response in place.
                firstHeadImage = headImage1;
                firstUserId = userCharmSortBean.getUserId();
                // Removing each podium entry from userCharmSort is what leaves only rank four
                // onward for charmList below.
                userCharmSort.remove(userCharmSortBean);

                // The frame loads only when the entry has an animation URL. A success callback
                // sets the drawable and starts it, while a failure changes nothing and the frame
                // keeps what it showed before.
                if (!TextUtils.isEmpty(userCharmSortBean.getImgUrl())){
                    SvgaLoader.getInstance().loadFromCache(userCharmSortBean.getImgUrl(), userCharmSortBean.getSubId(), new SvgaLoader.SvgaLoadCallback() {
                        @Override
                        public final void onSuccess(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            maiweikuangImgOne.setImageDrawable(drawable);
                            maiweikuangImgOne.startAnimation();
                        }
                        @Override
                        public final void onFailure() {
                        }
                    });
                }

                // This replaces any listener set by an earlier response. The listener captures
                // this entry, so confirming the dialog joins the room id of whoever held seat one
                // when this ran. The cast requires the host activity to be a BaseActivity.
                isRoom1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        JoinRoomDialog dialog = new JoinRoomDialog(context);
                        dialog.setContent("是否跟随进房?");
                        dialog.listener = new JoinRoomDialog.JoinRoomListener(){
                            @Override
                            public final void joinRoom() {
                                RoomManager.getInstance().joinRoom(userCharmSortBean.getRoomId(),"1",(BaseActivity)getActivity(),
                                        new RoomManager.JoinRoomCallback() {
                                            @Override
                                            public final void joinRoomFailed() {
                                            }
                                        });
                            }
                        };
                        dialog.show();
                    }
                });
            }

            //第二（第二保持在第二位）
            if (userCharmSort.size() > 0) {
                // Seat two repeats seat one's steps, except that firstHeadImage and firstUserId
                // stay untouched.
                positionTwo.setVisibility(View.VISIBLE);
                RankingBean.UserCharmSortBean userCharmSortBean = userCharmSort.get(0);
                name2 = userCharmSortBean.getNickName();
                isFollow2 = userCharmSortBean.getIsFollow();
                isStayRoom2 = userCharmSortBean.getIsStayRoom();
                headImage2 = userCharmSortBean.getHeadImageDefaultPic();
                secondUserId = userCharmSortBean.getUserId();
                userCharmSort.remove(userCharmSortBean);

                if (!TextUtils.isEmpty(userCharmSortBean.getImgUrl())){
                    SvgaLoader.getInstance().loadFromCache(userCharmSortBean.getImgUrl(), userCharmSortBean.getSubId(), new SvgaLoader.SvgaLoadCallback() {
                        @Override
                        public final void onSuccess(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            maiweikuangImgTwo.setImageDrawable(drawable);
                            maiweikuangImgTwo.startAnimation();
                        }
                        @Override
                        public final void onFailure() {
                        }
                    });
                }

                isRoom2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        JoinRoomDialog dialog = new JoinRoomDialog(context);
                        dialog.setContent("是否跟随进房?");
                        dialog.listener = new JoinRoomDialog.JoinRoomListener(){
                            @Override
                            public final void joinRoom() {
                                RoomManager.getInstance().joinRoom(userCharmSortBean.getRoomId(),"1",(BaseActivity)getActivity(),
                                        new RoomManager.JoinRoomCallback() {
                                            @Override
                                            public final void joinRoomFailed() {
                                            }
                                        });
                            }
                        };
                        dialog.show();
                    }
                });
            }

            //第三
            if (userCharmSort.size() > 0) {
                // Seat three follows the same pattern, and after it userCharmSort holds only rank
                // four onward.
                positionThird.setVisibility(View.VISIBLE);
                RankingBean.UserCharmSortBean userCharmSortBean = userCharmSort.get(0);
                name3 = userCharmSortBean.getNickName();
                isFollow3 = userCharmSortBean.getIsFollow();
                isStayRoom3 = userCharmSortBean.getIsStayRoom();
                headImage3 = userCharmSortBean.getHeadImageDefaultPic();
                thirdUserId = userCharmSortBean.getUserId();
                userCharmSort.remove(userCharmSortBean);
                userCharmSortBean.getImgUrl();

                if (!TextUtils.isEmpty(userCharmSortBean.getImgUrl())){
                    SvgaLoader.getInstance().loadFromCache(userCharmSortBean.getImgUrl(), userCharmSortBean.getSubId(), new SvgaLoader.SvgaLoadCallback() {
                        @Override
                        public final void onSuccess(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            maiweikuangImgThree.setImageDrawable(drawable);
                            maiweikuangImgThree.startAnimation();
                        }
                        @Override
                        public final void onFailure() {
                        }
                    });
                }

                isRoom3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        JoinRoomDialog dialog = new JoinRoomDialog(context);
                        dialog.setContent("是否跟随进房?");
                        dialog.listener = new JoinRoomDialog.JoinRoomListener(){
                            @Override
                            public final void joinRoom() {
                                RoomManager.getInstance().joinRoom(userCharmSortBean.getRoomId(),"1",(BaseActivity)getActivity(),
                                        new RoomManager.JoinRoomCallback() {
                                            @Override
                                            public final void joinRoomFailed() {
                                            }
                                        });
                            }
                        };
                        dialog.show();
                    }
                });
            }

            //第四及以后
            charmList.addAll(userCharmSort);
            // The adapter is set again on every response, which also replaces whichever adapter a
            // different type left attached.
            recyclerView.setAdapter(charmAdapter);
            charmAdapter.notifyDataSetChanged();
        } else if (type == 1 && rankingBean.getUserRichesSort() != null) {
            recyclerView.setBackgroundResource(R.drawable.shape_item_ranking_bg2);
            List<RankingBean.UserRichesSortBean> userRichesSort = rankingBean.getUserRichesSort();
            if (userRichesSort.size() == 0) {
                for (int i = 0; i < 7; i++) {
                    richList.add(new RankingBean.UserRichesSortBean());
                }
                recyclerView.setAdapter(richAdapter);
                richAdapter.notifyDataSetChanged();
                return;
            }
            // Same seat pattern as the charm sort: take index 0, copy its fields, then remove it.
            if (userRichesSort.size() > 0) {
                positionOne.setVisibility(View.VISIBLE);
                RankingBean.UserRichesSortBean userRichesSortBean = userRichesSort.get(0);
                name1 = userRichesSortBean.getNickName();
                isFollow1 = userRichesSortBean.getIsFollow();
                isStayRoom1 = userRichesSortBean.getIsStayRoom();
                headImage1 = userRichesSortBean.getHeadImageDefaultPic();
                firstHeadImage = headImage1;
                firstUserId = userRichesSortBean.getUserId();
                userRichesSort.remove(userRichesSortBean);
                if (!TextUtils.isEmpty(userRichesSortBean.getImgUrl())){
                    SvgaLoader.getInstance().loadFromCache(userRichesSortBean.getImgUrl(), userRichesSortBean.getSubId(), new SvgaLoader.SvgaLoadCallback() {
                        @Override
                        public final void onSuccess(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            maiweikuangImgOne.setImageDrawable(drawable);
                            maiweikuangImgOne.startAnimation();
                        }
                        @Override
                        public final void onFailure() {
                        }
                    });
                }

                isRoom1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        JoinRoomDialog dialog = new JoinRoomDialog(context);
                        dialog.setContent("是否跟随进房?");
                        dialog.listener = new JoinRoomDialog.JoinRoomListener(){
                            @Override
                            public final void joinRoom() {
                                RoomManager.getInstance().joinRoom(userRichesSortBean.getRoomId(),"1",(BaseActivity)getActivity(),
                                        new RoomManager.JoinRoomCallback() {
                                            @Override
                                            public final void joinRoomFailed() {
                                            }
                                        });
                            }
                        };
                        dialog.show();
                    }
                });
            }
            if (userRichesSort.size() > 0) {
                positionTwo.setVisibility(View.VISIBLE);
                RankingBean.UserRichesSortBean userRichesSortBean = userRichesSort.get(0);
                name2 = userRichesSortBean.getNickName();
                isFollow2 = userRichesSortBean.getIsFollow();
                isStayRoom2 = userRichesSortBean.getIsStayRoom();
                headImage2 = userRichesSortBean.getHeadImageDefaultPic();
                secondUserId = userRichesSortBean.getUserId();
                userRichesSort.remove(userRichesSortBean);
                if (!TextUtils.isEmpty(userRichesSortBean.getImgUrl())){
                    SvgaLoader.getInstance().loadFromCache(userRichesSortBean.getImgUrl(), userRichesSortBean.getSubId(), new SvgaLoader.SvgaLoadCallback() {
                        @Override
                        public final void onSuccess(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            maiweikuangImgTwo.setImageDrawable(drawable);
                            maiweikuangImgTwo.startAnimation();
                        }
                        @Override
                        public final void onFailure() {
                        }
                    });
                }

                isRoom2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        JoinRoomDialog dialog = new JoinRoomDialog(context);
                        dialog.setContent("是否跟随进房?");
                        dialog.listener = new JoinRoomDialog.JoinRoomListener(){
                            @Override
                            public final void joinRoom() {
                                RoomManager.getInstance().joinRoom(userRichesSortBean.getRoomId(),"1",(BaseActivity)getActivity(),
                                        new RoomManager.JoinRoomCallback() {
                                            @Override
                                            public final void joinRoomFailed() {
                                            }
                                        });
                            }
                        };
                        dialog.show();
                    }
                });
            }
            if (userRichesSort.size() > 0) {
                positionThird.setVisibility(View.VISIBLE);
                RankingBean.UserRichesSortBean userRichesSortBean = userRichesSort.get(0);
                name3 = userRichesSortBean.getNickName();
                isStayRoom3 = userRichesSortBean.getIsStayRoom();
                isFollow3 = userRichesSortBean.getIsFollow();
                headImage3 = userRichesSortBean.getHeadImageDefaultPic();
                thirdUserId = userRichesSortBean.getUserId();
                userRichesSort.remove(userRichesSortBean);

                if (!TextUtils.isEmpty(userRichesSortBean.getImgUrl())){
                    SvgaLoader.getInstance().loadFromCache(userRichesSortBean.getImgUrl(), userRichesSortBean.getSubId(), new SvgaLoader.SvgaLoadCallback() {
                        @Override
                        public final void onSuccess(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            maiweikuangImgThree.setImageDrawable(drawable);
                            maiweikuangImgThree.startAnimation();
                        }
                        @Override
                        public final void onFailure() {
                        }
                    });
                }

                isRoom3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        JoinRoomDialog dialog = new JoinRoomDialog(context);
                        dialog.setContent("是否跟随进房?");
                        dialog.listener = new JoinRoomDialog.JoinRoomListener(){
                            @Override
                            public final void joinRoom() {
                                RoomManager.getInstance().joinRoom(userRichesSortBean.getRoomId(),"1",(BaseActivity)getActivity(),
                                        new RoomManager.JoinRoomCallback() {
                                            @Override
                                            public final void joinRoomFailed() {
                                            }
                                        });
                            }
                        };
                        dialog.show();
                    }
                });
            }
            // The remaining riches entries, rank four onward, go to the list.
            richList.addAll(userRichesSort);
            recyclerView.setAdapter(richAdapter);
            richAdapter.notifyDataSetChanged();
        } else if (type == 2 && rankingBean.getUserStudentSort() != null) {
            List<RankingBean.UserStudentSortBean> userStudentSort = rankingBean.getUserStudentSort();
            // Same seven-row placeholder and early return as the other two sorts.
            if (userStudentSort.size() == 0) {
                for (int i = 0; i < 7; i++) {
                    studentList.add(new RankingBean.UserStudentSortBean());
                }
                recyclerView.setAdapter(studentAdapter);
                studentAdapter.notifyDataSetChanged();
                return;
            }
            //前三名
            if (userStudentSort.size() > 0) {
                positionOne.setVisibility(View.VISIBLE);
                RankingBean.UserStudentSortBean userStudentSortBean = userStudentSort.remove(0);
                name1 = userStudentSortBean.getNickName();
                isFollow1 = userStudentSortBean.getIsFollow();
                isStayRoom1 = userStudentSortBean.getIsStayRoom();
                headImage1 = userStudentSortBean.getHeadImageDefaultPic();
                firstHeadImage = headImage1;
                firstUserId = userStudentSortBean.getUserId();
                // Sets up seat one's frame and join button. showStudentPodium's listener captures
                // this bean for the room id.
                showStudentPodium(userStudentSortBean, maiweikuangImgOne, isRoom1);
            }
            if (userStudentSort.size() > 0) {
                positionTwo.setVisibility(View.VISIBLE);
                RankingBean.UserStudentSortBean userStudentSortBean = userStudentSort.remove(0);
                name2 = userStudentSortBean.getNickName();
                isFollow2 = userStudentSortBean.getIsFollow();
                isStayRoom2 = userStudentSortBean.getIsStayRoom();
                headImage2 = userStudentSortBean.getHeadImageDefaultPic();
                secondUserId = userStudentSortBean.getUserId();
                showStudentPodium(userStudentSortBean, maiweikuangImgTwo, isRoom2);
            }
            if (userStudentSort.size() > 0) {
                positionThird.setVisibility(View.VISIBLE);
                RankingBean.UserStudentSortBean userStudentSortBean = userStudentSort.remove(0);
                name3 = userStudentSortBean.getNickName();
                isFollow3 = userStudentSortBean.getIsFollow();
                isStayRoom3 = userStudentSortBean.getIsStayRoom();
                headImage3 = userStudentSortBean.getHeadImageDefaultPic();
                thirdUserId = userStudentSortBean.getUserId();
                showStudentPodium(userStudentSortBean, maiweikuangImgThree, isRoom3);
            }
            //第四及以后
            studentList.addAll(userStudentSort);
            recyclerView.setAdapter(studentAdapter);
            studentAdapter.notifyDataSetChanged();
        }

        //加载前三名
        tvNickname1.setText(name1);
        // The join button shows only for isFollow 0 together with isStayRoom 1. Example: an entry
        // with isFollow 1 and isStayRoom 1 gets INVISIBLE, and so does an empty seat with the
        // defaults 0 and 2. INVISIBLE keeps the button's space in the layout.
        if (isFollow1 == 0 && isStayRoom1 == 1) {
            isRoom1.setVisibility(View.VISIBLE);
        } else {
            isRoom1.setVisibility(View.INVISIBLE);
        }
        // Seat one loads firstHeadImage, which equals headImage1 whenever seat one was filled in
        // this call. Glide with the application context is not tied to this fragment's lifecycle.
        // The transforms apply CenterCrop, then RoundedCorners of 5 pixels.
        Glide.with(App.getContext())
                .load(firstHeadImage)
                .apply(new RequestOptions()
                        .transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(5)}))
                .into(circleImageView1);

        tvNickname2.setText(name2);
        if (isFollow2 == 0 && isStayRoom2 == 1){
            isRoom2.setVisibility(View.VISIBLE);
        } else {
            isRoom2.setVisibility(View.INVISIBLE);
        }
        // Seats two and three load their local head image, which is an empty string when the seat
        // received no entry.
        Glide.with(App.getContext())
                .load(headImage2)
                .apply(new RequestOptions()
                        .transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(5)}))
                .into(circleImageView2);

        tvNickname3.setText(name3);
        if (isFollow3 == 0 && isStayRoom3 == 1){
            isRoom3.setVisibility(View.VISIBLE);
        } else {
            isRoom3.setVisibility(View.INVISIBLE);
        }
        Glide.with(App.getContext())
                .load(headImage3)
                .apply(new RequestOptions()
                        .transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(5)}))
                .into(circleImageView3);

        //设置每个tab页面缓存的榜首的头像
        String key = listTitle+"_"+dayTitle;
        // The key is listTitle, an underscore, then dayTitle, so titles "A" and "B" give "A_B". An
        // empty ranking returns earlier and never writes this entry.
        BillboardActivity.rankingCache.put(key, firstHeadImage);
        //当前显示的是本页面时，通知更新榜首头像
        if (listTitle.equals(listTitles[BillboardActivity.currentPage]) && dayTitle.equals(dayTitles[RankingFragment.currentPosition])) {
            // KeyHolder is posted only when this page's titles match BillboardActivity.currentPage
            // and RankingFragment.currentPosition as read at this moment. Pages that load in the
            // background only update rankingCache.
            KeyHolder key2 = new KeyHolder(firstHeadImage);
            EventBus.getDefault().post(key2);
        }
    }

    /**
     * 邀请榜前三名的麦位框与跟随进房
     */
    private void showStudentPodium(RankingBean.UserStudentSortBean bean, SVGAImageView frame, LinearLayout isRoom) {
        // Seat setup for the student sort, doing what the charm and riches branches write out
        // inline. It starts the SVGA frame when the entry has an animation URL, and points the
        // join button at this entry's room.
        if (!TextUtils.isEmpty(bean.getImgUrl())){
            SvgaLoader.getInstance().loadFromCache(bean.getImgUrl(), bean.getSubId(), new SvgaLoader.SvgaLoadCallback() {
                @Override
                public final void onSuccess(SVGAVideoEntity videoItem) {
                    frame.setImageDrawable(new SVGADrawable(videoItem));
                    frame.startAnimation();
                }
                @Override
                public final void onFailure() {
                }
            });
        }
        // The new listener replaces the button's previous one and keeps a reference to bean for
        // the room id used on confirm.
        isRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                JoinRoomDialog dialog = new JoinRoomDialog(context);
                dialog.setContent("是否跟随进房?");
                dialog.listener = new JoinRoomDialog.JoinRoomListener(){
                    @Override
                    public final void joinRoom() {
                        RoomManager.getInstance().joinRoom(bean.getRoomId(),"1",(BaseActivity)getActivity(),
                                new RoomManager.JoinRoomCallback() {
                                    @Override
                                    public final void joinRoomFailed() {
                                    }
                                });
                    }
                };
                dialog.show();
            }
        });
    }

    /**
     * 弹出dialog, 若没有对应的排行数据
     */
    private void showNoDataDialog() {
        // Skips the dialog while the host activity is finishing or destroyed, since a Dialog needs
        // a live window. The fragment must be attached when this runs.
        if (getActivity().isFinishing()) {
            return;
        }
        if (getActivity().isDestroyed()) {
            return;
        }
        /***************************************排行为空弹框*********************************************/
        noDataDialog = new Dialog(getActivity(), R.style.dialog_remark);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_ranking_nodata, null);
        noDataLayout = view.findViewById(R.id.dialog_ranking_rl);
        noDataText = view.findViewById(R.id.dialog_ranking_tv);
        // The artwork depends on both titles. dayTitles[1] picks a zhoubang background and any
        // other day title a yuebang one, while the list title picks the letter and the button
        // style. Example: listTitles[1] with dayTitles[0] gives yuebang_b and shape_ranking_btn2.
        if (listTitle.equals(listTitles[0])) {
            if (dayTitle.equals(dayTitles[1])) {
                noDataLayout.setBackgroundResource(R.drawable.zhoubang_c);
            } else {
                noDataLayout.setBackgroundResource(R.drawable.yuebang_c);
            }
            noDataText.setText("返回娱乐大厅");
            noDataText.setBackgroundResource(R.drawable.shape_ranking_btn1);
        } else if (listTitle.equals(listTitles[1])) {
            if (dayTitle.equals(dayTitles[1])) {
                noDataLayout.setBackgroundResource(R.drawable.zhoubang_b);
            } else {
                noDataLayout.setBackgroundResource(R.drawable.yuebang_b);
            }
            noDataText.setText("返回娱乐大厅");
            noDataText.setBackgroundResource(R.drawable.shape_ranking_btn2);
        } else {
            // The else branch covers any other list title, with its own button text and style.
            if (dayTitle.equals(dayTitles[1])) {
                noDataLayout.setBackgroundResource(R.drawable.zhoubang_a);
            } else {
                noDataLayout.setBackgroundResource(R.drawable.yuebang_a);
            }
            noDataText.setText("去邀请好友");
            noDataText.setBackgroundResource(R.drawable.shape_ranking_btn3);
        }
        // This button is the only way out: it dismisses the dialog and finishes the host activity.
        // The null check covers a fragment detached while the dialog was up.
        noDataText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                noDataDialog.dismiss();
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
            }
        });
        // Not cancelable, so back presses and taps outside leave it open.
        noDataDialog.setCancelable(false);
        noDataDialog.setContentView(view);
        noDataDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The podium frames are cleared and stopped here, so their SVGA animations no longer draw
        // into views that are going away.
        maiweikuangImgOne.setImageDrawable(null);
        maiweikuangImgTwo.setImageDrawable(null);
        maiweikuangImgThree.setImageDrawable(null);
        maiweikuangImgOne.stopAnimation(true);
        maiweikuangImgTwo.stopAnimation(true);
        maiweikuangImgThree.stopAnimation(true);
        // Only rows currently attached to the RecyclerView are visited. Every row layout must be a
        // ViewGroup containing an SVGAImageView with id maiweikuang_img, since each row is cast
        // and searched without a check.
        int count = recyclerView.getChildCount();
        for (int i = 0;i<count;i++){
            ViewGroup layout = (ViewGroup) recyclerView.getChildAt(i);
            SVGAImageView currentImgOne = layout.findViewById(R.id.maiweikuang_img);
            currentImgOne.setImageDrawable(null);
            currentImgOne.stopAnimation(true);
        }
    }
}
