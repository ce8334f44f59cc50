// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), which was never published: see NimUIKit.
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The UIKit stand-in's P2P conversation (its host shows the title): the session's messages (custom attachments through the
 * view holder registered for their class, the rest as text), new ones as they arrive, and a text
 * box that sends. While it is in front, the peer is the chatting account (no unread count).
 * Its arguments are the session extras: "account" (and "type", "customization", which it ignores).
 */
public class MessageFragment extends Fragment {

    private String account;
    private RecyclerView list;
    private MessageAdapter adapter;

    private final Observer<List<IMMessage>> incoming = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                if (message.getSessionType() == SessionTypeEnum.P2P && account.equals(message.getSessionId())) {
                    add(message);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        account = getArguments().getString("account");

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageAdapter(account);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputBar = new LinearLayout(getContext());
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        final EditText input = new EditText(getContext());
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                final IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
                NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        input.setText("");
                        add(message);
                    }

                    // A failed send does nothing in this stub: the text stays in the box and the
                    // message is never listed. The UIKit lists a message as soon as it is sent and
                    // marks it as failed.
                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
            }
        });
        inputBar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        // The whole history comes back in one call, and there is no paging. The UIKit's list loads
        // older messages page by page as the user scrolls up.
        NIMClient.getService(MsgService.class).queryMessageList(account, SessionTypeEnum.P2P).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> messages) {
                adapter.messages.addAll(messages);
                adapter.notifyDataSetChanged();
                scrollToEnd();
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(account, SessionTypeEnum.P2P);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        super.onDestroy();
    }

    private void add(IMMessage message) {
        adapter.messages.add(message);
        adapter.notifyItemInserted(adapter.messages.size() - 1);
        scrollToEnd();
    }

    private void scrollToEnd() {
        if (adapter.getItemCount() > 0) {
            list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** One row per message: head image and content frame, mirrored for sent messages. */
    private static final class MessageAdapter extends BaseMultiItemFetchLoadAdapter {
        private static final int TYPE_TEXT = 0;

        final List<IMMessage> messages = new ArrayList<>();
        private final String peer;
        private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();

        MessageAdapter(String peer) {
            this.peer = peer;
        }

        private Class<? extends MsgViewHolderBase> holderClass(IMMessage message) {
            return message.getAttachment() == null ? null : NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
        }

        @Override
        public int getItemViewType(int position) {
            Class<? extends MsgViewHolderBase> clazz = holderClass(messages.get(position));
            if (clazz == null) {
                return TYPE_TEXT;
            }
            int index = holderTypes.indexOf(clazz);
            if (index < 0) {
                holderTypes.add(clazz);
                index = holderTypes.size() - 1;
            }
            return index + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MsgViewHolderBase holder = null;
            if (viewType != TYPE_TEXT) {
                try {
                    holder = holderTypes.get(viewType - 1).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot make " + holderTypes.get(viewType - 1), e);
                }
            }
            return new Row(parent, holder);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ((Row) viewHolder).bind(messages.get(position), peer.equals(messages.get(position).getFromAccount()));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    private static final class Row extends RecyclerView.ViewHolder {
        private final LinearLayout row;
        private final ImageView head;
        private final FrameLayout content;
        private final MsgViewHolderBase holder;

        Row(ViewGroup parent, MsgViewHolderBase holder) {
            super(new LinearLayout(parent.getContext()));
            this.holder = holder;
            row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.HORIZONTAL);
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            head = new ImageView(parent.getContext());
            int size = pad * 5;
            LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(size, size);
            headParams.setMargins(pad, 0, pad, 0);
            head.setLayoutParams(headParams);
            content = new FrameLayout(parent.getContext());
            content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(IMMessage message, boolean received) {
            row.removeAllViews();
            row.setGravity(received ? Gravity.START : Gravity.END);
            if (received) {
                row.addView(head);
                row.addView(content);
            } else {
                row.addView(content);
                row.addView(head);
            }
            NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(message.getFromAccount());
            if (info != null && !TextUtils.isEmpty(info.getAvatar())) {
                Glide.with(head).load(info.getAvatar()).into(head);
            } else {
                head.setImageDrawable(null);
            }
            if (holder != null) {
                holder.bind(message, received, head, content);
                return;
            }
            content.removeAllViews();
            content.setBackground(null);
            TextView text = new TextView(content.getContext());
            text.setText(message.getContent());
            content.addView(text);
        }
    }
}
