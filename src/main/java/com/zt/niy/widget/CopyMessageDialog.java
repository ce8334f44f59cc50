/*
 * Shows a transparent dialog with one copy action that puts the message given at construction on
 * the system clipboard as plain text, shows a toast with the result and closes itself. The
 * constructor inflates the layout and wires the click. onCreate then sets the window to 80% of
 * screen width, centres it and lets a tap outside cancel it.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.R;

public final class CopyMessageDialog extends Dialog {
    private Context context;
    private String message;

    public CopyMessageDialog(final Context context, String message) {
        super(context, R.style.TransparentDialog);
        this.context = context;
        this.message = message;
        setContentView(R.layout.layout_msg_long_click);
        findViewById(R.id.tv_copy_long_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the clipboard service lookup or the clip write is caught
                // here, so a failure only shows the failure toast. The dialog is dismissed in both
                // cases.
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("msg content", message);
                    clipboardManager.setPrimaryClip(clipData);
                    ToastUtils.showLong("已复制到剪贴板");
                } catch (Exception e2) {
                    ToastUtils.showLong("复制到剪贴板失败");
                }
                dismiss();
            }
        });
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow();
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        // Width is 80% of the display width in pixels, e.g. a 1080 px wide screen gives 864 px.
        // Height stays as the layout defines it.
        mLayoutParams.width = (int) (((double) this.context.getResources().getDisplayMetrics().widthPixels) * 0.8d);
        mWindow.setAttributes(mLayoutParams);
        mWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }
}
