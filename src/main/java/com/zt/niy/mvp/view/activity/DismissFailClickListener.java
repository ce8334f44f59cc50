/*
 * Closes the withdrawal failure dialog when its dismiss button is tapped, doing nothing if the
 * activity is finishing or destroyed or no failure dialog exists yet.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

final class DismissFailClickListener implements View.OnClickListener {

    DismissFailClickListener(RoomWithdrawActivity activity) {
        this.owner = activity;
    }

    private final RoomWithdrawActivity owner;

    @Override
    public void onClick(View v) {
        if (owner.isFinishing()) {
            return;
        }
        if (owner.isDestroyed()) {
            return;
        }
        if (owner.failDialog == null) {
            return;
        }
        owner.failDialog.dismiss();
    }
}
