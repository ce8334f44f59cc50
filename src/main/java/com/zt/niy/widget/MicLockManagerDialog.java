/*
 * Offers actions on one locked mic slot from a bottom-anchored dialog. Each option calls the
 * matching MicLockListener method (unlock, unlockOnMic, closeMic or bao) with the index fixed at
 * construction, and a cancel option closes with no callback. The title shows that index. Every tap
 * dismisses the dialog, but only once the public listener has been set.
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

public final class MicLockManagerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    public MicLockListener listener;
    private int micIndex;

    public MicLockManagerDialog(Context context, int index) {
        super(context, R.style.TransparentDialog);
        this.context = context;
        micIndex = index;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_mic_lock_manager);

        TextView tvTitle = this.findViewById(R.id.tv_title_mic_control);
        // The index is shown exactly as passed in, followed by the slot label.
        tvTitle.setText(micIndex + "麦位");

        findViewById(R.id.rl_unlock_mic_control).setOnClickListener(this);
        findViewById(R.id.rl_unlock_on_mic_control).setOnClickListener(this);
        findViewById(R.id.rl_close_mic_control).setOnClickListener(this);
        findViewById(R.id.rl_bao_mic_control).setOnClickListener(this);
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
        // With no listener, the tap returns before dismiss, so no option, cancel included, closes
        // the dialog.
        if (listener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.rl_unlock_mic_control: {
                listener.unlock(micIndex);
            }
            break;
            case R.id.rl_unlock_on_mic_control: {
                listener.unlockOnMic(micIndex);
            }
            break;
            case R.id.rl_close_mic_control: {
                listener.closeMic(micIndex);
            }
            break;
            case R.id.rl_bao_mic_control: {
                listener.bao(micIndex);
            }
            break;
            // Cancel makes no callback and only reaches the dismiss below.
            case R.id.rl_cancel_mic_control: {
            }
            break;
        }
        dismiss();
    }

    public interface MicLockListener {
        void unlock(int micIndex);

        void unlockOnMic(int micIndex);

        void closeMic(int micIndex);

        void bao(int micIndex);
    }
}
