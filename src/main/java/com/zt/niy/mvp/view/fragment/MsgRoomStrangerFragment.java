/*
 * Shows recent conversations with strangers in a list, and shows the chosen conversation in the
 * child container frag_roomMsg_msg_fl. The presenter's loadRecentContacts delivers batches to
 * showObjects. showObjects merges each batch into items, sorts the rows newest first, and may open
 * the top row by simulating a click. A click either opens the greeting list or opens a P2P
 * SessionFragment, sets the title, and requests the room relation, whose answer comes back through
 * showRelation. currentAccount is shared by the click handler, showObjects and the asynchronous
 * callbacks, and it is how late replies for a contact no longer open are ignored.
 */
package com.zt.niy.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.retrofit.entity.RoomAndRelation;
import com.netease.nim.uikit.impl.customization.DefaultTeamSessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zt.niy.R;
import com.zt.niy.adapter.RoomMsgStrangerAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.mvp.contract2.RoomRelationContract;
import com.zt.niy.mvp.presenter2.AttentionObserver;
import com.zt.niy.mvp.presenter2.StrangerListObserver;
import com.zt.niy.mvp.presenter2.StrangerRecentPresenter;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.utils.SessionSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MsgRoomStrangerFragment extends BaseMvpFragment<StrangerRecentPresenter> implements RoomRelationContract.View2 {

    @BindView(R.id.frag_roomMsg_msg_null)
    View mNoData;
    @BindView(R.id.frag_roomMsg_msg_notNull)
    View mHasData;
    @BindView(R.id.frag_roomMsg_msg_rv)
    RecyclerView mRv;
    @BindView(R.id.frag_roomMsg_msg_name)
    TextView mName;
    @BindView(R.id.frag_roomMsg_msg_ll_attention)
    View mRootAttention;
    private RoomMsgStrangerAdapter adapter;
    /**
     * Holds only SessionSummary and RecentContact objects, because every cast below assumes one of
     * the two. This list is given to the adapter at 91 and is changed in place, followed by
     * notifyDataSetChanged.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Stays true until the first showObjects call, which opens the top row and then clears this
     * flag. loadData does not reset it.
     */
    private boolean firstLoad = true;
    private FragmentManager childFragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Null when nothing is open or the greeting list is open, so a later click on any contact
     * reopens a chat.
     */
    public String currentAccount;//当前选择的联系人

    /**
     * Taken from the last relation accepted by showRelation and sent by the follow button. While
     * it is null or empty, that button does nothing.
     */
    private String concernUserId;//关注用户id

    @Override
    public int getLayoutId() {
        return R.layout.message_room_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    /**
     * The adapter must exist before loadRecentContacts runs, because showObjects uses it.
     */
    @Override
    public void init2(Bundle bundle) {
        //初始化listener
        childFragmentManager = getChildFragmentManager();// 调用getChildFragmentManager()在子Fragment中获取FragmentManager
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RoomMsgStrangerAdapter(this, items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getData().size() == 0) {
                    return;
                }
                MsgRoomStrangerFragment.this.adapter.notifyDataSetChanged();
                Object object = adapter.getData().get(position);
                if (object instanceof SessionSummary) {
                    SessionSummary summary = (SessionSummary) object;
                    // For example, a count of 3 gives "招呼(3)". The follow bar is hidden because
                    // the greeting list has no single contact. currentAccount is cleared, so
                    // tapping the last opened contact afterwards reopens its chat.
                    currentAccount = null;
                    mName.setText("招呼(" + summary.getCount() + ")");
                    mRootAttention.setVisibility(View.GONE);
                    //跳转到招呼消息
                    RoomGreetingFragment roomGreetingFragment = new RoomGreetingFragment();
                    fragmentTransaction = childFragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.frag_roomMsg_msg_fl, roomGreetingFragment);
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    // Every row that is not a SessionSummary is cast to RecentContact, so any
                    // other type in items would throw here.
                    RecentContact recent = (RecentContact) object;
                    // Clicking the chat that is already open makes no request and does not replace
                    // the fragment. Because of this, the repeated top-row clicks from showObjects
                    // are harmless for a contact.
                    if (recent.getContactId().equals(currentAccount)) {
                        //点击的是同一个联系人
                        return;
                    }
                    currentAccount = recent.getContactId();
                    RetrofitManager.getInstance();
                    // showRelation receives an id with the result and drops it unless it equals
                    // currentAccount, which was set just above. So when clicks come fast, only the
                    // last contact's relation shows the follow bar.
                    StrangerListObserver observer = new StrangerListObserver(presenter, recent.getContactId());
                    RetrofitManager.getService().getRoomAndRelation(currentAccount).compose(new SchedulerTransformer()).compose(new ErrorHandler()).subscribe(observer);
                    // Local cache first. On a miss the name is fetched and set later; until then,
                    // and on failure, the contact id is the title.
                    NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(recent.getContactId());
                    if (userInfo == null) {
                        mName.setText(recent.getContactId());
                        List<String> list = new ArrayList<String>();
                        list.add(recent.getContactId());
                        NIMClient.getService(UserService.class).fetchUserInfo(list).setCallback(new RequestCallback<List<NimUserInfo>>() {
                            @Override
                            public void onSuccess(List<NimUserInfo> param) {
                                // The currentAccount check keeps a slow reply for a contact the
                                // user has already left from overwriting the new title.
                                if (param != null && param.size() > 0 && recent.getContactId().equals(currentAccount)) {
                                    final NimUserInfo temp = param.get(0);
                                    mName.setText(temp.getName());
                                }
                            }

                            @Override
                            public void onFailed(int code) {

                            }

                            @Override
                            public void onException(Throwable exception) {

                            }
                        });
                    } else {
                        mName.setText(userInfo.getName());
                    }
                    // The Intent is never started. It only builds the extras Bundle that becomes
                    // the SessionFragment arguments, with "type" set to P2P.
                    Intent intent = new Intent();
                    intent.putExtra("account", recent.getContactId());
                    intent.putExtra("customization", new DefaultTeamSessionCustomization()); // 定制化信息
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Bundle b = intent.getExtras();
                    SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
                    b.putSerializable("type", sessionTypeEnum);
                    SessionFragment sessionFragment = new SessionFragment();
                    sessionFragment.setArguments(b);
                    fragmentTransaction = childFragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.frag_roomMsg_msg_fl, sessionFragment);
                    // Only the chat is added to the back stack; the greeting list at 112 is not.
                    // Back therefore undoes a chat replacement but not a greeting one.
                    fragmentTransaction.addToBackStack((String) null);
                    // commitAllowingStateLoss does not throw if the state is already saved, for
                    // example when a batch arrives while the screen is going away. The cost is
                    // that the change may be lost on restore.
                    fragmentTransaction.commitAllowingStateLoss();
                }

            }
        });
        // Binding to the RecyclerView lets getViewByPosition in showObjects find the row view it
        // passes to setOnItemClick.
        adapter.bindToRecyclerView(mRv);
        mRv.setAdapter(adapter);
        //加载消息列表
        presenter.loadRecentContacts();
    }

    @Override
    public void showObjects(List<Object> objectList) {
        // Stays true unless this batch contains the open contact. While true, the top row is
        // opened at the end.
        boolean selectFirst = true;
        for (Object object : objectList) {
            boolean isAdd = false;
            // The incoming summary updates every SessionSummary already in items with its last
            // content and time. The count grows only for a new contact. For example, count 2 with
            // ids [a, b] and an incoming first contact c gives 3, while an incoming a stays at 2.
            // The incoming summary needs at least one recent contact, or get(0) throws.
            if (object instanceof SessionSummary) {
                SessionSummary summary = (SessionSummary) object;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof SessionSummary) {
                        SessionSummary temp = (SessionSummary) items.get(i);
                        String id = summary.getRecentContacts().get(0).getContactId();
                        if (temp.getContactIds() == null) {
                            // This sets the count to its own value, so a null id list leaves the
                            // count unchanged.
                            temp.setCount(temp.getCount());
                        } else {
                            if (!temp.getContactIds().contains(id)) {
                                temp.setCount(temp.getCount() + 1);
                            }
                        }
                        temp.setLastContent(summary.getLastContent());
                        temp.setLastTime(summary.getLastTime());
                        isAdd = true;
                    }
                }
                if (!isAdd) {
                    items.add(object);
                }
            } else {
                RecentContact recentContact = (RecentContact) object;
                // An existing row with the same contact id is replaced at its index, so each
                // contact appears once. Summaries are skipped in this search.
                if (items.size() > 0) {
                    for (int j = 0; j < items.size(); j++) {
                        if (items.get(j) instanceof SessionSummary) {
                            continue;
                        }
                        RecentContact temp = (RecentContact) items.get(j);
                        if (temp.getContactId().equals(recentContact.getContactId())) {
                            items.set(j, object);
                            isAdd = true;
                            break;
                        }
                    }
                }
                if (!isAdd) {
                    items.add(object);
                }
                if (recentContact.getContactId().equals(currentAccount)) {
                    selectFirst = false;
                }
            }
        }

        // Sorts newest first, using lastTime for summaries and getTime for contacts. For example,
        // times 100, 300 and 200 become 300, 200, 100. Collections.sort is stable, so equal times
        // keep their order.
        Collections.sort(items, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                long recentContact1 = 0;
                long recentContact2 = 0;
                if (o1 instanceof SessionSummary) {
                    recentContact1 = ((SessionSummary) o1).getLastTime();
                } else {
                    recentContact1 = ((RecentContact) o1).getTime();
                }
                if (o2 instanceof SessionSummary) {
                    recentContact2 = ((SessionSummary) o2).getLastTime();
                } else {
                    recentContact2 = ((RecentContact) o2).getTime();
                }

                if (recentContact1 < recentContact2) {
                    return 1;
                } else if (recentContact1 == recentContact2) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        adapter.notifyDataSetChanged();
        // On the first load only, the newest row is opened, which is either the greeting list or a
        // chat.
        if (firstLoad) {
            if (items.size() > 0) {
                View item = adapter.getViewByPosition(0, R.id.item_roomMsg_root);
                adapter.setOnItemClick(item, 0);
            }
            firstLoad = false;
        }
        // A one-item batch for a message sent from the own account opens the newest row. After
        // sorting, that row is usually this contact, and the early return at 115 avoids reopening
        // it.
        if (objectList.size() == 1) {
            if (objectList.get(0) instanceof RecentContact) {
                if (((RecentContact) objectList.get(0)).getFromAccount().equals(NimUIKit.getAccount())) {
                    //自己发送的消息
                    View item = adapter.getViewByPosition(0, R.id.item_roomMsg_root);
                    adapter.setOnItemClick(item, 0);
                }
            }
        }
        // This can run after the two blocks above have already clicked. For a contact row that is
        // the open chat, the repeat returns at 115. A greeting row is replaced again.
        if (items.size() > 0 && selectFirst) {
            View item = adapter.getViewByPosition(0, R.id.item_roomMsg_root);
            adapter.setOnItemClick(item, 0);
        }
        if (items.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
            mHasData.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
            mHasData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        // Clearing first makes the next batch rebuild the list instead of merging into stale rows.
        items.clear();
        adapter.notifyDataSetChanged();
        presenter.loadRecentContacts();
    }

    @Override
    public void showRelation(RoomAndRelation relation, String id) {
        // Drops replies for any contact other than the one open now, including replies where the
        // id is null.
        if (id == null || !id.equals(currentAccount)) {
            return;
        }
        concernUserId = relation.getUserId();
        // The bar is shown only when getIsConcern returns 1; any other value hides it.
        if (relation.getIsConcern() == 1) {
            //已经关注
            mRootAttention.setVisibility(View.VISIBLE);
        } else {
            mRootAttention.setVisibility(View.GONE);
        }
    }

    @Override
    public void reloadData() {
        mRootAttention.setVisibility(View.GONE);
    }

    @Override
    public void onRetry() {
        mRootAttention.setVisibility(View.GONE);
    }

    /**
     * Close only hides the bar. Follow sends concernUserId with type 0, and the result goes to an
     * AttentionObserver on the presenter.
     */
    @OnClick({R.id.frag_roomMsg_msg_attentionClose, R.id.frag_roomMsg_msg_attention})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_roomMsg_msg_attentionClose:
                //关闭
                mRootAttention.setVisibility(View.GONE);
                break;
            case R.id.frag_roomMsg_msg_attention:
                //关注
                if (!TextUtils.isEmpty(concernUserId)) {
                    RetrofitManager.getInstance();
                    RetrofitManager.fetchPersonalInfoByType(concernUserId, 0, new AttentionObserver(presenter));
                }
                break;
            default:
                break;
        }
    }
}
