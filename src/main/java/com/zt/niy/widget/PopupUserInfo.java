/*
 * Attached popup of actions on another user, whose visible rows depend on the two constructor
 * values. The constructor stores mode and blocked, h shows one of two row groups by mode and
 * registers this view as click listener only on that group's rows, and onClick forwards the tapped
 * row to the PopupUserInfoListener. Because listeners are attached only in the group that is
 * shown, taps can come only from that group's rows.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.zt.niy.R;

public class PopupUserInfo extends AttachPopupView implements View.OnClickListener {

    private PopupUserInfoListener listener;
    private int mode = 0; // 0 未关注 1 已关注
    /**
     * Only the value 1 switches the first row's label to the unblock text; any other value shows
     * the block text.
     */
    private int blocked ;


    public PopupUserInfo(@NonNull Context context,int mode,int blocked) {
        super(context);
        this.mode = mode;
        this.blocked = blocked;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop;
    }

    @Override
    public Drawable getPopupBackground() {
        // Replaces the popup's default background with this drawable.
        return getResources().getDrawable(R.drawable.tanchuang_pingbi_9);
    }

    @Override
    public final void h() {
        super.h();
        // Any mode other than 0 takes the second branch, which shows the remark, send card and
        // cancel follow rows.
        if (mode == 0) {
            TextView tv_shield_ta = findViewById(R.id.tv_shield_ta);
            TextView tv_shield_report_ta = findViewById(R.id.tv_shield_report_ta);
            findViewById(R.id.pop_isattention).setVisibility(GONE);
            findViewById(R.id.pop_notattention).setVisibility(VISIBLE);
            tv_shield_ta.setOnClickListener(this);
            tv_shield_report_ta.setOnClickListener(this);
            if(blocked==1){
                tv_shield_ta.setText("取消屏蔽");
            }else{
                tv_shield_ta.setText("屏蔽Ta");
            }
        } else {
            findViewById(R.id.pop_isattention).setVisibility(VISIBLE);
            findViewById(R.id.pop_notattention).setVisibility(GONE);
            View ll_changeremark = findViewById(R.id.ll_changeremark);
            View ll_sendcard = findViewById(R.id.ll_sendcard);
            View ll_cancelattention = findViewById(R.id.ll_cancelattention);
            ll_changeremark.setOnClickListener(this);
            ll_sendcard.setOnClickListener(this);
            ll_cancelattention.setOnClickListener(this);
        }
    }

    public void setPopupUserInfoListener(PopupUserInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each case calls the matching listener method first, so setPopupUserInfoListener must be
        // called before the popup is shown; unknown ids do nothing.
        switch (v.getId()) {

            case R.id.tv_shield_ta:
                listener.onShield();
                if (k.d) {
                    k();
                }
                break;
            case R.id.tv_shield_report_ta:
                listener.onReport();
                if (k.d) {
                    k();
                }
                break;
            case R.id.ll_changeremark:
                listener.onChangeRemark();
                if (k.d) {
                    k();
                }
                break;
            case R.id.ll_sendcard:
                listener.onSendCard();
                if (k.d) {
                    k();
                }
                break;
            case R.id.ll_cancelattention:
                listener.onCancelAttention();
                if (k.d) {
                    k();
                }
                break;
        }
    }

    public interface PopupUserInfoListener {
        void onShield();
        void onReport();
        void onChangeRemark();
        void onSendCard();
        void onCancelAttention();
    }
}
