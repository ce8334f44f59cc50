/*
 * Shows a bottom-anchored exit sheet in a transparent style. The exit button closes the sheet and
 * then calls the listener, while cancel only closes it. The window is sized in onCreate, when it
 * is first created, to 95% of the screen width, and touching outside cancels it.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zt.niy.R;

/**
 * 退出直播间
 */
public final class ExitRoomDialog extends Dialog implements View.OnClickListener {

    public interface ExitRoomListener {
        void exit();
    }

    /**
     * Kept only so onCreate can read the display metrics when it sizes the window.
     */
    private Context context;

    private ExitRoomListener listener;

    public ExitRoomDialog(Context context, ExitRoomListener listener) {
        super(context, R.style.TransparentDialog);
        this.context = context;
        this.listener = listener;
        setContentView(R.layout.custom_exit_layout);
        findViewById(R.id.tv_exit_room_exit).setOnClickListener(this);
        findViewById(R.id.tv_cancel_room_exit).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: a 1080 px wide screen gives (int)(1080 * 0.95) = 1026 px; the cast drops any
        // fraction.
        lp.width = (int) ((double) context.getResources().getDisplayMetrics().widthPixels * 0.95D);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exit_room_exit:
                // The sheet is dismissed before exit() runs, so the listener's work starts after
                // the dialog begins closing.
                dismiss();
                listener.exit();
                break;
            // The cancel button, and any other view routed here, only dismisses.
            default:
                dismiss();
                break;
        }
    }
}
