/*
 * Lists the user's NIM friends in a vertical list and, when one is tapped, sends the share payload
 * from the intent to that friend as a custom message, opens a one-to-one session with them and
 * closes this picker. The "shareBean" extra is a JSON string that is parsed into ShareBean only at
 * send time. The "from" extra picks the flow: exactly "userInfo" asks for confirmation in a dialog
 * first, and any other value, including none, sends at once. Sending happens only while the NIM
 * client status is LOGINED; otherwise a tap or confirm does nothing and the screen stays open.
 */
package com.zt.niy.mvp.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zt.niy.R;
import com.zt.niy.adapter.ShareContactAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.im.ImUtils;
import com.zt.niy.im.value.ShareBean;
import com.zt.niy.mvp.contract.activity.ShareContactView;
import com.zt.niy.mvp.presenter.FamilyPresenter;
import com.zt.niy.widget.DefaultTitleLayout;

import java.util.List;

/**
 * 选择联系人界面
 */
public class ShareContactActivity extends BaseActivity<FamilyPresenter> implements ShareContactView {
    /**
     * These are re-bound each time a confirmation dialog is built, so they always point at the
     * buttons of the most recent dialog.
     */
    private TextView cancelButton;
    private TextView saveButton;
    @BindView(R.id.act_shareContact_title)
    DefaultTitleLayout title;
    @BindView(R.id.act_shareContact_rv)
    RecyclerView mRv;
    private ShareContactAdapter adapter;
    /**
     * Holds the confirmation dialog currently shown. Each tap in the "userInfo" flow replaces it,
     * and both button listeners read it.
     */
    Dialog dialog;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_share_contact;
    }

    @Override
    public final void injectComponent(ActivityComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public final void initTitle() {

        title.setLeftImage(R.drawable.fanhui_all)
                .setTitleText("选择联系人")
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                    }
                });
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Both extras are read once and captured by the click listener below. "shareBean" is
        // parsed only when a message is actually sent.
        String shareBean = getIntent().getStringExtra("shareBean");
        String from = getIntent().getStringExtra("from");

        // The friend account IDs are resolved to NimUserInfo through the user service. The adapter
        // shows whatever list comes back, in that order.
        List<String> friends = NIMClient.getService(FriendService.class).getFriendAccounts();// 获取云信的好友
        List<NimUserInfo> nimUserInfoList = NIMClient.getService(UserService.class).getUserInfoList(friends);// 获取云信必要的信息
        adapter = new ShareContactAdapter(this, nimUserInfoList);

        mRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is taken from the adapter's own data by position, so it matches
                // the row the user touched.
                NimUserInfo data = (NimUserInfo) adapter.getData().get(position);
                // Only the exact string "userInfo" leads to the confirmation dialog. A null, empty
                // or different value falls through to the immediate send in the else branch.
                if (!TextUtils.isEmpty(from) && from.equals("userInfo")){
                    // This guard keeps a dialog from being shown on an activity that is finishing
                    // or already destroyed.
                    if (!isFinishing() && !isDestroyed()) {
                        dialog = new Dialog(ShareContactActivity.this, R.style.dialog_remark);
                        LayoutInflater inflater = LayoutInflater.from(ShareContactActivity.this);
                        View view1 = inflater.inflate(R.layout.dialog_sure, null);

                        //初始化控件
                        saveButton = (TextView) view1.findViewById(R.id.dialog_sure_save);
                        cancelButton = (TextView) view1.findViewById(R.id.dialog_sure_cancel);
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only dismisses the dialog. These checks skip the dismiss
                                // when there is no dialog or the activity is going away.
                                if (dialog == null) return;
                                if (isDestroyed()) return;
                                if (isFinishing()) return;

                                dialog.dismiss();
                            }
                        });
                        saveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm sends only when the client is logged in. If it is not,
                                // the dialog stays open and nothing is sent.
                                if (NIMClient.getStatus() == StatusCode.LOGINED) {
                                    ShareBean shareBeans = JSON.parseObject(shareBean, ShareBean.class);
                                    ImUtils.sendCustomMsg(data.getAccount(), shareBeans);

                                    // The P2P session is started before finish(), so the chat
                                    // screen takes the place of this picker.
                                    NimUIKit.startP2PSession(context, data.getAccount());
                                    dialog.dismiss();
                                    finish();
                                }
                            }
                        });
                        dialog.setContentView(view1);
                        dialog.show();
                    }
                } else {
                    // This is the same send path as the confirm button, without a dialog: parse,
                    // send, open the session, then finish.
                    if (NIMClient.getStatus() == StatusCode.LOGINED) {
                        ShareBean shareBeans = JSON.parseObject(shareBean, ShareBean.class);
                        ImUtils.sendCustomMsg(data.getAccount(), shareBeans);

                        NimUIKit.startP2PSession(context, data.getAccount());
                        finish();
                    }
                }
            }
        });
        mRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


}
