/*
 * Shows the details of one room. onResume asks the presenter for the room detail using the id from
 * the "roomInsideInfoMap" intent extra, and showRoomDetail fills in the header, the counters, the
 * owner, a tag row of role holders and a four-column gift grid. The current user's role key is
 * read once from RoomManager in initData. It decides which views are visible, whether the collect
 * button is enabled and where the right title button leads. Tapping a role tag either requests
 * that user's room info or opens a profile screen, and showRoomPersonalInfo turns fetched info
 * into a dialog offering to reset that user's role. Collect taps send a request and flip the local
 * state at once.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.R;
import com.zt.niy.adapter.RoomDetailGiftAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.im.CustomAttachment;
import com.zt.niy.im.value.ShareBean;
import com.zt.niy.mvp.contract.RoomDetailContract;
import com.zt.niy.mvp.presenter.CollectCallback;
import com.zt.niy.mvp.presenter.RoleDeleteCallback;
import com.zt.niy.mvp.presenter.RoleSetCallback;
import com.zt.niy.mvp.presenter.RoomDetailPresenter;
import com.zt.niy.retrofit.ResultTransformer;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.RoomDetail;
import com.zt.niy.retrofit.entity.RoomDetailGift;
import com.zt.niy.retrofit.entity.RoomDetailRole;
import com.zt.niy.retrofit.entity.RoomInsideMap;
import com.zt.niy.retrofit.entity.RoomPersonalInfo;
import com.zt.niy.room.RoomManager;
import com.zt.niy.room.UserRole;
import com.zt.niy.utils.RoomTypeLabels;
import com.zt.niy.utils.ShareDialog;
import com.zt.niy.widget.GridSpacingItemDecoration;
import com.zt.niy.widget.RoomUserInfoLayout;
import com.zt.niy.widget.SetUserRoleDialog;
import com.zt.niy.widget.TransparentDialog;
import com.zt.niy.widget.flowlayout.RoomRoleTagAdapter;
import com.zt.niy.widget.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailActivity extends BaseActivity<RoomDetailPresenter> implements RoomDetailContract.RoomDetailView {
    @BindView(R.id.tv_default_title_name)
    TextView mTvTitle;
    @BindView(R.id.ll_rigit)
    LinearLayout mLlRight;
    @BindView(R.id.icon_ll_right)
    ImageView mIvRight;
    @BindView(R.id.tv_ll_right_content)
    TextView mTvRight;
    @BindView(R.id.gift_rlv_roomDetail)
    RecyclerView mRvGift;
    @BindView(R.id.bl_collect)
    LinearLayout mLlCollect;
    @BindView(R.id.tv_room_id)
    TextView mTvRoomId;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.civ_detail)
    CircleImageView mCivHead;
    @BindView(R.id.tv_name_room_detail)
    TextView mTvName;
    @BindView(R.id.tv_collectNum_room_detail)
    TextView mTvCollectNum;
    @BindView(R.id.tv_giftNum_room_detail)
    TextView mTvGiftNum;
    @BindView(R.id.tv_peopleNum_roomDetail)
    TextView mTvPeopleNum;
    @BindView(R.id.tv_owner_room_detail)
    TextView mTvOwner;
    @BindView(R.id.act_roomDetail_roomType)
    TextView mTvRoomType;
    @BindView(R.id.id_tfl_room_detail)
    TagFlowLayout mTfl;
    @BindView(R.id.act_roomDetail_ll_num)
    LinearLayout mLlNumInfo;
    @BindView(R.id.act_roomDetail_ll_peopleNum)
    LinearLayout mLlPeopleNum;
    @BindView(R.id.rl_see_record) RelativeLayout mLlRecord;
    @BindView(R.id.ll_no_manage) LinearLayout mLlCollectChild;

    /**
     * Kept from initData so the tag adapter built in showRoomDetail can inflate one view per role.
     */
    private LayoutInflater inflater;
    /**
     * Role holders shown in the tag row. Each showRoomDetail replaces this field with the list it
     * passes to the tag adapter, so the click listener's positions match the tags on screen.
     */
    private List<RoomDetailRole> roles = new ArrayList<>();
    /**
     * Backing list handed to the gift adapter. Later data arrives through replaceData, not by
     * reassigning this field.
     */
    private List<RoomDetailGift> gifts = new ArrayList<>();
    private RoomDetailGiftAdapter giftAdapter;
    /**
     * Read from the intent in initData and dereferenced in every onResume, so the extra must be
     * present when the activity starts.
     */
    private RoomInsideMap roomInsideMap;
    /**
     * Owner's user id. It stays null until the first showRoomDetail, and the owner click ignores
     * taps until then.
     */
    private String ownerId;
    /**
     * Local collect state. showRoomDetail sets it from the server, where "0" means collected, and
     * each collect click flips it before the request's result is known.
     */
    private boolean collected;
    /**
     * Role key of the current user, taken once in initData. The view logic branches only on the
     * keys 2, 6 and 7.
     */
    private int userRole;

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_detail;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(context);
        // When RoomManager has no role the key falls back to 6, so that user is treated like key 7
        // everywhere below.
        if (RoomManager.getInstance().getUserRole() != null) {
            userRole = RoomManager.getInstance().getUserRole().getRoleKey();
        } else {
            userRole = 6;
        }
        roomInsideMap = (RoomInsideMap) getIntent().getSerializableExtra("roomInsideInfoMap");
        mTvTitle.setText("");
        mLlRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.drawable.room_set);
        // Keys 6 and 7 get no settings icon, and for them the right title button opens
        // AccusationActivity instead of RoomManageActivity (see onClick).
        mIvRight.setVisibility((userRole == 6 || userRole == 7) ? View.GONE : View.VISIBLE);
        mTvRight.setText((userRole == 6 || userRole == 7) ? "" : "");

        giftAdapter = new RoomDetailGiftAdapter(gifts);
        // Four gifts per row. The adapter is bound to this RecyclerView after it is attached.
        mRvGift.setLayoutManager(new GridLayoutManager(this, 4));
        mRvGift.addItemDecoration(new GridSpacingItemDecoration(this, (byte) 0));
        mRvGift.setAdapter(giftAdapter);
        giftAdapter.bindToRecyclerView(mRvGift);
        mTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(int position) {
                // Reads the roles field as last set by showRoomDetail, which is the list the tag
                // adapter was built from.
                final RoomDetailRole role = roles.get(position);
                UserRole userRole = UserRole.getRole(role.getUserRoomRole());
                //操作者大于被操作者
                if (UserRole.compareRole(RoomManager.getInstance().getUserRole(), userRole)) {
                    RetrofitManager.getInstance();
                    RetrofitManager.getRoomPersonalInfo(role.getUserId(), RoomManager.getInstance().getRoomId(),
                            new RoleDeleteCallback(presenter));
                } else {
                    // The logged-in user's id comes from the access-token JSON stored in
                    // SharedPreferences. A tap on one's own tag opens MyInfoActivity; any other
                    // user opens UserInfoActivity with that user's id under "key_userid".
                    if (GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"),
                            AccessTokenInfo.class).getUserAndRoomInfo().getId().equals(role.getUserId())) {
                        startActivity(new Intent(RoomDetailActivity.this, MyInfoActivity.class));
                    } else {
                        Intent intent = new Intent(RoomDetailActivity.this, UserInfoActivity.class);
                        intent.putExtra("key_userid", role.getUserId());
                        startActivity(intent);
                    }
                }

                return true;
            }
        });
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            }
        });

        // Key 2 sees the visitor-record row and the room code, but not the people count or the
        // collect child layout, and its collect button is disabled. Keys 6 and 7 lose the whole
        // counters row.
        mLlRecord.setVisibility(userRole == 2 ? View.VISIBLE : View.GONE);
        mLlNumInfo.setVisibility((userRole == 6 || userRole == 7) ? View.GONE : View.VISIBLE);
        mTvRoomId.setVisibility(userRole == 2 ? View.VISIBLE : View.GONE);
        mLlPeopleNum.setVisibility(userRole == 2 ? View.GONE : View.VISIBLE);
        mLlCollectChild.setVisibility(userRole == 2 ? View.GONE : View.VISIBLE);
        mLlCollect.setEnabled(userRole == 2 ? false : true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume rather than once, so the detail is reloaded after returning
        // from any screen this activity opens.
        presenter.getRoomDetail(roomInsideMap.getId());
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @OnClick({R.id.img_default_title_left, R.id.ll_rigit, R.id.bl_collect, R.id.rl_see_record, R.id.tv_owner_room_detail,
            R.id.ll_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_default_title_left:
                finish();
                break;
            case R.id.ll_rigit:
                // Keys 6 and 7 get AccusationActivity with flag "2" and the current room id, but
                // only when RoomManager has a room id. Every other key opens RoomManageActivity.
                if (userRole == 6 || userRole == 7) {
                    if (!TextUtils.isEmpty(RoomManager.getInstance().getRoomId())) {
                        Intent intent = new Intent(this, AccusationActivity.class);
                        intent.putExtra("flag", "2");
                        intent.putExtra("roomId", RoomManager.getInstance().getRoomId());
                        startActivity(intent);
                    }else {
                        ToastUtils.showShort("");
                    }
                } else {
                    startActivity(new Intent(this, RoomManageActivity.class));
                }
                break;
            case R.id.bl_collect:
                String roomId = RoomManager.getInstance().getRoomId();
                // collectType reflects the state before the click. For example, collected true
                // sends 1 and the field then becomes false, while collected false sends 0 and the
                // field becomes true.
                int collectType = collected ? 1 : 0;
                RetrofitManager.getInstance();
                CollectCallback collectCallback = new CollectCallback(presenter, collectType);
                RetrofitManager.getApiService().collectRoom(roomId, collectType)
                        .compose(new ResultTransformer()).compose(new SchedulerTransformer())
                        .subscribe(collectCallback);
                // The local state flips and the button is redrawn straight after subscribing,
                // without waiting for the request's result.
                collected = !collected;
                refreshCollectState();
                break;
            case R.id.ll_share:
                //2,分享
                ShareBean shareBean = new ShareBean(CustomAttachment.MsgType.SHARE.getTypeKey());
                shareBean.setTitle(RoomManager.getInstance().getRoomName());
                shareBean.setSummary(getString(R.string.dialog_share_room));
                shareBean.setImgUrl(RoomManager.getInstance().getRoomImage());
                // The target link is Constant.URL_ROOM_SHARE with the current room id and
                // type=Android appended as query parameters.
                shareBean.setTargetUrl(Constant.URL_ROOM_SHARE + "?roomId=" +
                        RoomManager.getInstance().getRoomId() + "&type=Android");
                shareBean.setTargetRoomId(RoomManager.getInstance().getRoomId());
                shareBean.setShareType(2);
                final ShareDialog shareDialog = new ShareDialog(this, shareBean);
                shareDialog.show();
                break;
            case R.id.rl_see_record:
                startActivity(new Intent(context, RoomVisitorsActivity.class));
                break;
            case R.id.tv_owner_room_detail:
                // ownerId is only set by showRoomDetail, so a tap before the detail arrives does
                // nothing.
                if (ownerId == null) {
                    return;
                }
                // Same own-profile check as the role tags: the owner's id is compared with the id
                // from the stored access-token JSON.
                if (GsonUtils.fromJson(SPUtils.getInstance().getString("access_token_info"), AccessTokenInfo.class)
                        .getUserAndRoomInfo().getId().equals(ownerId)) {
                    startActivity(new Intent(this, MyInfoActivity.class));
                } else {
                    Intent intent = new Intent(this, UserInfoActivity.class);
                    intent.putExtra("key_userid", ownerId);
                    startActivity(intent);
                }
                break;
        }
    }

    private void refreshCollectState() {
        // Key 2's collect button is disabled in initData, so its look is never changed. For other
        // keys the text and background follow the collected field.
        if (userRole == 2) {
            return;
        }
        if (collected) {
            mTvCollect.setText("");
            mLlCollect.setBackgroundResource(R.drawable.shape_room_detail_hascollect);
        } else {
            mTvCollect.setText("");
            mLlCollect.setBackgroundResource(R.drawable.shape_room_detail_collect);
        }
    }

    @Override
    public void showRoomDetail(RoomDetail detail) {
        // Only the exact server value "0" counts as collected; any other value, null included,
        // reads as not collected.
        collected = "0".equals(detail.getIsCollecRoom());
        refreshCollectState();
        Glide.with(this).load(detail.getCoverImage()).into(mCivHead);
        mTvName.setText(detail.getRoomName());
        mTvCollectNum.setText(detail.getCollecNum());
        // An empty or null gift total is shown as "0".
        mTvGiftNum.setText(TextUtils.isEmpty(detail.getGiftAllNum()) ? "0" : detail.getGiftAllNum());
        mTvPeopleNum.setText(detail.getVisitorNumber() + "");
        mTvOwner.setText(detail.getNickName());
        ownerId = detail.getUserId();
        // The field is replaced, not filled, so the tag click listener in initData reads this same
        // list.
        roles = detail.getRoleList();
        mTfl.setAdapter(new RoomRoleTagAdapter(roles) {
            @Override
            public View getView(Object t) {
                RoomDetailRole role = (RoomDetailRole) t;
                View view = inflater.inflate(R.layout.room_manage_item_layout, mTfl, false);
                TextView tagView = view.findViewById(R.id.tv_flow);
                // Role value "3" gets its own tag background, and every other value gets the
                // default one. equals is called on the role value, so it must not be null.
                if (role.getUserRoomRole().equals("3"))
                    tagView.setBackgroundResource(R.drawable.bg_manager_room_detail_chao);
                else
                    tagView.setBackgroundResource(R.drawable.bg_manager_room_detail);
                tagView.setText(role.getNickName());
                return view;
            }
        });
        mTvRoomId.setText(detail.getRoomCode() + "");
        // Room type 0 gets no label; any other type is mapped to its label through RoomTypeLabels.
        mTvRoomType.setText(detail.getRoomType() == 0 ? "" : RoomTypeLabels.getTypeLabel(detail.getRoomType()));
        // replaceData swaps the gift adapter's contents for the new gift list and refreshes the
        // grid.
        giftAdapter.replaceData(detail.getGiftList());
    }

    @Override
    public void showRoomId(int isCollec) {
        // Result code 0 marks the room as collected in RoomManager, and any other code marks it as
        // not collected.
        if (isCollec == 0) {
            ToastUtils.showShort("");
            RoomManager.getInstance().setCollect(true);
        } else {
            ToastUtils.showShort("");
            RoomManager.getInstance().setCollect(false);
        }
    }

    @Override
    public void showRoomPersonalInfo(final RoomPersonalInfo info) {
        // The dialog's content is inflated without a parent and set on a TransparentDialog. The
        // close action of the user-info layout dismisses the dialog.
        final View view = View.inflate(context, R.layout.dialog_manager_control_layout, null);
        final TransparentDialog dialog = new TransparentDialog(context);
        dialog.setContentView(view);
        RoomUserInfoLayout layout = view.findViewById(R.id.info_layout_own_manager);
        layout.bind(info, new RoomUserInfoLayout.OnCloseListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.rl_role_cancel_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info dialog is closed before SetUserRoleDialog asks to confirm setting this
                // user to UserRole.NORMAL. Confirming calls setUserRole for the current room, and
                // RoleSetCallback receives the presenter, RoomManager and the user id.
                dialog.dismiss();
                //弹框提示
                new SetUserRoleDialog(RoomDetailActivity.this, info.getNickName(), UserRole.NORMAL,
                        new SetUserRoleDialog.SetUserRoleListener() {
                            @Override
                            public void clickSettingUserRole() {
                                String userId = info.getUserId();
                                RoomManager roomManager = RoomManager.getInstance();
                                RetrofitManager.getInstance();
                                RetrofitManager.setUserRole(roomManager.getRoomId(), userId, "",
                                        new RoleSetCallback(presenter, roomManager, userId));
                            }
                        }).show();
            }
        });
        dialog.show();
    }
}
