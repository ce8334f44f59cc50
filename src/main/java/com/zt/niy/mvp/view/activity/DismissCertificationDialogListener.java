/*
 * Closes RealNameActivity's certification-failure dialog, reading the activity field at click
 * time.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

final class DismissCertificationDialogListener implements View.OnClickListener {
    final RealNameActivity activity;

    DismissCertificationDialogListener(RealNameActivity realnameActivity) {
        activity = realnameActivity;
    }

    @Override
    public void onClick(View v) {
        // Skipped once the activity is finishing or destroyed, or while the field is still null.
        if (activity.isFinishing() || activity.isDestroyed() || activity.certificationFailDialog == null) return;
        activity.certificationFailDialog.dismiss();
    }
}
