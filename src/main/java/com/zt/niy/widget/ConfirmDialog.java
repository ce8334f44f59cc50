/*
 * Two-button confirmation dialog that shows caller-supplied text. The constructor sets the layout
 * and wires both buttons. onCreate then sizes the window to 90% of the screen width, centers it
 * and allows closing by an outside tap. onClick calls the listener only for the right-hand button
 * and dismisses after either tap.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zt.niy.R;

public final class ConfirmDialog extends Dialog implements View.OnClickListener {

    public interface ConfirmListener {
        void clickConfirm();
    }

    private Context context;
    private ConfirmListener listener;

    public ConfirmDialog(Context context, String contentDesc, ConfirmListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        setContentView(R.layout.layout_room_no_title_dialog);

        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(contentDesc);

        findViewById(R.id.tv_left_dialog).setOnClickListener(this);
        findViewById(R.id.tv_right_dialog).setOnClickListener(this);

        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // The width is 90% of the screen's pixel width, truncated to int; for example, 1080 px
        // gives 972.
        params.width = (int) (metrics.widthPixels * 0.9);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_right_dialog) {
            // Only the right button confirms; the left button falls straight through to dismiss
            // without touching the listener.
            listener.clickConfirm();
        }
        dismiss();
    }
}
