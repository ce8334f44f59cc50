/*
 * A loading dialog that shows the progress layout on a transparent window.
 */
package com.zt.niy.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.zt.niy.R;

/**
 * <p/>
 * 通用的加载等待框
 */
public final class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the layout in onCreate means it applies when the dialog is first shown.
        setContentView(R.layout.layout_progress_dialog);
        if (this.getWindow() != null) {
            // The transparent background removes the default dialog frame, leaving only what the
            // layout draws.
            this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
