/*
 * Attached popup that offers two actions, adding and inviting friends, and routes each tap to a
 * listener supplied by the caller. The layout comes from getImplLayoutId, the override of h wires
 * both rows after the superclass call, and onClick maps the row id to the listener method, so the
 * listener must be set before the popup can be tapped.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.zt.niy.R;

public class PlaymatePopUpWindow extends AttachPopupView implements View.OnClickListener {

    private PlaymatePopUpWindowListener listener;

    public PlaymatePopUpWindow(@NonNull Context context) {
        super(context);
    }

    public PlaymatePopUpWindow(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaymatePopUpWindow(@NonNull Context context, AttributeSet attrs, int defAttrStyle) {
        super(context, attrs, defAttrStyle);
    }

    @Override
    public final void h() {
        super.h();
        findViewById(R.id.ll_add_friends).setOnClickListener(this);
        findViewById(R.id.ll_invite_friends).setOnClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.playmate_popupwindow_layout;
    }

    /**
     * Ids other than the two rows are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_friends:
                listener.onAddFriends();
                break;
            case R.id.ll_invite_friends:
                listener.onInviteFriends();
                break;
        }
    }

    public void setOnClickPlaymatePopWindowListener(PlaymatePopUpWindowListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the caller, with one method per row.
     */
    public interface PlaymatePopUpWindowListener {
        void onAddFriends();
        void onInviteFriends();
    }
}
