/*
 * Offers actions on one empty mic slot from a bottom-anchored dialog. Each option calls the
 * matching MicEmptyListener method (onMic, baoMic, lockMic or closeMic) with the stored index, and
 * a cancel option closes with no callback. The slot index and muted flag are fixed at
 * construction. The title shows the index and the close option's label reflects the flag. The
 * public listener must be set before taps have any effect.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zt.niy.R;

/**
 * 麦位为空的管理界面
 */
public final class MicEmptyManagerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    public MicEmptyListener listener;
    private int micIndex;
    private boolean muted;

    public MicEmptyManagerDialog(Context context, int index, boolean isMuted) {
        super(context, R.style.TransparentDialog);
        this.context = context;
        micIndex = index;
        muted = isMuted;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_mic_empty_manager);

        TextView mMicIndexTv = this.findViewById(R.id.tv_title_mic_control);
        // The index is shown as given, with no offset, e.g. 3 is shown as "3麦位".
        mMicIndexTv.setText(micIndex + "麦位");

        TextView closeTv = this.findViewById(R.id.tv_close_empty_manager);
        // Only the label depends on muted. Its click calls closeMic in either state.
        if (muted) {
            closeTv.setText("取消闭麦位");
        } else {
            closeTv.setText("设为闭麦位");
        }

        findViewById(R.id.rl_on_mic_control).setOnClickListener(this);
        findViewById(R.id.rl_bao_mic_control).setOnClickListener(this);
        findViewById(R.id.rl_lock_mic_control).setOnClickListener(this);
        findViewById(R.id.rl_close_mic_control).setOnClickListener(this);
        findViewById(R.id.rl_cancel_mic_control).setOnClickListener(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow();
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        // 95% of screen width, anchored to the bottom of the screen.
        mLayoutParams.width = (int) (((double) context.getResources().getDisplayMetrics().widthPixels) * 0.95d);
        mWindow.setAttributes(mLayoutParams);
        mWindow.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // With no listener, the tap returns before dismiss, so every option, cancel included,
        // leaves the dialog open.
        if (listener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.rl_on_mic_control: {
                listener.onMic(micIndex);
            }
            break;
            case R.id.rl_bao_mic_control: {
                listener.baoMic(micIndex);
            }
            break;
            case R.id.rl_lock_mic_control: {
                listener.lockMic(micIndex);
            }
            break;
            case R.id.rl_close_mic_control: {
                listener.closeMic(micIndex);
            }
            break;
            // Cancel makes no callback and only reaches the dismiss below.
            case R.id.rl_cancel_mic_control: {
            }
            break;
        }
        dismiss();
    }

    public interface MicEmptyListener {
        void onMic(int micIndex);

        void baoMic(int micIndex);

        void lockMic(int micIndex);

        void closeMic(int micIndex);

    }
}
