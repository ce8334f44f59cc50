/*
 * Shows recent chat sessions, newest first, and opens a one-to-one chat when one is tapped.
 * showLoading empties the shared contacts list and asks the presenter for recent contacts.
 * showRecentContacts merges each batch into that same list by contact id, re-sorts it by time and
 * refreshes the adapter that initData built over it. The title bar's right icon opens a confirm
 * dialog that clears every unread count through the NIM message service.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zt.niy.R;
import com.zt.niy.adapter.GreetingAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.RecentContactContract;
import com.zt.niy.mvp.presenter.RecentContactPresenter;
import com.zt.niy.utils.SessionSummary;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.MessageDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GreetingActivity extends BaseActivity<RecentContactPresenter> implements RecentContactContract.RecentContactView {

    @BindView(R.id.title_greeting)
    DefaultTitleLayout title;
    @BindView(R.id.rv_greeting)
    RecyclerView rv;
    private GreetingAdapter adapter;
    /**
     * This list is held by GreetingAdapter by reference, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    List<RecentContact> contacts = new ArrayList<>();
    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {
        title.setLeftIcon(R.drawable.fanhui_all)
                .setTitle("招呼")
                .setRightIcon(R.drawable.xiaoxi_select)
                .setClickCallback(new DefaultTitleLayout.TitleClickCallback() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        // The dialog only resets unread counters, and clearAllUnread runs only
                        // when the user confirms.
                        MessageDialog dialog =
                                new MessageDialog(context)
                                        .setTitleText("忽略未读")
                                        .setContentText("消息气泡会清除，但消息不会丢失，也不会显示“已读”")
                                        .setLeftTextColorGray()
                                        .setRightTextColor(R.color.color_87cca5);
                        dialog.confirmListener = () -> clearAllUnread();
                        dialog.show();
                    }
                    /**
                     * 清除所有未读消息数
                     */
                    private void clearAllUnread() {
                        NIMClient.getService(MsgService.class).clearAllUnreadCount();
                        ToastUtils.showShort("已清除所有未读消息");
                    }
                });
    }

    @Override
    public final void showRecentContacts(List<RecentContact> recentContacts) {

        // Merges by contact id: an incoming item replaces the entry with the same id, otherwise it
        // is appended. For example, contacts [A, B] and batch [B2, C] give [A, B2, C]. Duplicate
        // ids inside one batch collapse to the last one.
        for (RecentContact item :
                recentContacts) {
            boolean update = false;
            if (contacts.size() > 0) {
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getContactId().equals(item.getContactId())) {
                        contacts.set(i, item);
                        update = true;
                        break;
                    }
                }
            }
            if (!update) {
                contacts.add(item);
            }
        }
        // Sorts newest first, since a larger time sorts earlier. For example, times 100 and 200
        // make compare return 1, so the 200 entry goes first. Equal times keep their order because
        // Collections.sort is stable.
        Collections.sort(contacts, new Comparator<Object>() {

            @Override
            public int compare(Object o1, Object o2) {
                long time1 = 0;
                if (o1 instanceof SessionSummary) {
                    time1 = (((SessionSummary) o1).getLastTime());
                } else {
                    time1 = (((RecentContact) o1).getTime());
                }
                long time2 = 0;
                if (o2 instanceof SessionSummary) {
                    time2 = (((SessionSummary) o2).getLastTime());
                } else {
                    time2 = (((RecentContact) o2).getTime());
                }
                if (time1 < time2) {
                    return 1;
                } else if (time1 == time2) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        JSON.toJSONString(contacts);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showLoading() {
        // Clearing first means the coming results rebuild the list instead of merging into stale
        // entries.
        contacts.clear();
        presenter.queryRecentContacts2();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        adapter = new GreetingAdapter(contacts, this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored unless the NIM client is logged in. Position indexes contacts
                // directly, which matches the adapter because both use the same list.
                if (NIMClient.getStatus() == StatusCode.LOGINED){
                    NimUIKit.startP2PSession(GreetingActivity.this,contacts.get(position).getContactId());
                }
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_greeting;
    }
}
