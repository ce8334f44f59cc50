// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), which was never published: see NimUIKit.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Shows one message in a chat screen: the head image and a content view inflated from
 * getContentResId(), in a bubble unless isShowBubble() says no. Subclasses are registered for an
 * attachment class with NimUIKit.registerMsgItemViewHolder.
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected IMMessage message;
    protected View view;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    /** Bubble background of a received message; 0 for none. */
    protected int leftBackground() {
        return 0;
    }

    /** Bubble background of a sent message; 0 for none. */
    protected int rightBackground() {
        return 0;
    }

    protected final <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /**
     * Binds the message into the chat screen's row: head image shown or not, content inflated
     * into the content frame, bubble background by direction.
     */
    public final void bind(IMMessage msg, boolean received, ImageView head, ViewGroup content) {
        this.context = content.getContext();
        this.message = msg;
        head.setVisibility(isShowHeadImage() ? View.VISIBLE : View.GONE);
        content.removeAllViews();
        LayoutInflater.from(context).inflate(getContentResId(), content, true);
        view = content;
        inflateContentView();
        bindContentView();
        int background = isShowBubble() ? (received ? leftBackground() : rightBackground()) : 0;
        if (background != 0) {
            content.setBackgroundResource(background);
        } else {
            content.setBackground(null);
        }
    }
}
