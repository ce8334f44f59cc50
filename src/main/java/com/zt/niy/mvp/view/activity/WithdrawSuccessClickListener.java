/*
 * Confirm button of the withdrawal success dialog. After lifecycle and null checks it closes the
 * dialog, opens the withdrawal record screen with type 4, and finishes the withdraw screen so Back
 * does not return to it.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.view.View;

final class WithdrawSuccessClickListener implements View.OnClickListener {

    WithdrawSuccessClickListener(RoomWithdrawActivity activity) {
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
        if (owner.successDialog == null) {
            return;
        }
        owner.successDialog.dismiss();
        owner.startActivity(new Intent(owner, WithdrawRecordActivity.class)
                .putExtra("type", 4));
        owner.finish();
    }
}
