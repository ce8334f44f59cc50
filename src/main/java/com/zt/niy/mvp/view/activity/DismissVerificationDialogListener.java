/*
 * Closes the one dialog captured at construction, which is the verification-failure dialog built
 * by RealNameActivity.showIntegral.
 */
package com.zt.niy.mvp.view.activity;

import android.app.Dialog;
import android.view.View;

final class DismissVerificationDialogListener implements View.OnClickListener {
    final Dialog dialog;
    final RealNameActivity activity;

    DismissVerificationDialogListener(RealNameActivity realnameActivity, Dialog dialog) {
        activity = realnameActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Skipped when the activity is already finishing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed() || dialog == null) return;
        dialog.dismiss();
    }
}
