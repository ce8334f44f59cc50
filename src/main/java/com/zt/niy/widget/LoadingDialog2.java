/*
 * Shows a loading animation in a dimmed dialog that the back key can cancel but a tap outside
 * cannot, and that closes itself three seconds after show. Instances come only from newInstance,
 * which sets cancel behaviour and a 0.5 dim. The layout and indicator are set up in onCreate when
 * the dialog first shows.
 */
package com.zt.niy.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.wang.avi.AVLoadingIndicatorView;
import com.zt.niy.R;

import java.util.Objects;

public final class LoadingDialog2 extends AlertDialog {
    private AVLoadingIndicatorView loadingView;

    public static LoadingDialog2 newInstance(Context context) {
        LoadingDialog2 instance = new LoadingDialog2(context);
        instance.setCancelable(true);
        instance.setCanceledOnTouchOutside(false);
        // requireNonNull throws NullPointerException if the dialog has no window.
        Objects.requireNonNull(instance.getWindow()).setDimAmount(0.5f);
        return instance;
    }

    private LoadingDialog2(Context context) {
        super(context, R.style.TransparentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        loadingView = findViewById(R.id.avi);
    }

    @Override
    public void show() {
        super.show();
        // loadingView is assigned in onCreate, which runs inside super.show() the first time the
        // dialog shows. The auto-close is posted only when the indicator was found.
        if (loadingView != null) {
            loadingView.show();
            // dismiss automatically after 3 seconds
            new Handler().postDelayed(LoadingDialog2.this::dismiss, 3000);
        }
    }

    @Override
    public void dismiss() {
        // Also reached through the delayed call and through a back-key cancel. The indicator is
        // hidden each time.
        super.dismiss();
        if (loadingView != null) {
            loadingView.hide();
        }
    }
}
