/*
 * Shows a transparent two-button confirmation dialog. Only the left button notifies the listener,
 * and every click closes the dialog after any callback has run.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zt.niy.R;

/**
 * 退出确认弹窗
 */
public final class ExitConfirmDialog extends Dialog implements View.OnClickListener {

    public interface ExitConfirmListener {
        void onLeftClick();
    }

    private ExitConfirmListener listener;

    public ExitConfirmDialog(Context context, ExitConfirmListener listener) {
        super(context, R.style.TransparentDialog);
        this.listener = listener;
        setContentView(R.layout.layout_exit_dialog);
        findViewById(R.id.tv_left_exit_dialog).setOnClickListener(this);
        findViewById(R.id.tv_right_exit_dialog).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener may be null; the left button then just closes the dialog, the same as the
        // right one.
        if (v.getId() == R.id.tv_left_exit_dialog && listener != null) {
            listener.onLeftClick();
        }
        // Reached for both buttons, so the dialog closes only after the left-button callback has
        // returned.
        dismiss();
    }
}
