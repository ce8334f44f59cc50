/*
 * Prompts for a recharge. A close button dismisses the dialog, and an image calls the listener
 * given at construction. Tapping the image does not dismiss the dialog. A tap outside cancels it.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zt.niy.R;

public final class RechargeDialog extends Dialog {
    private RechargeListener listener;

    public RechargeDialog(Context context, RechargeListener listener) {
        super(context, R.style.TransparentDialog);
        this.listener = listener;
        setContentView(R.layout.layout_room_chongzhi);
        this.findViewById(R.id.btn_close_recharge_room_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.findViewById(R.id.iv_recharge_room_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener comes from the constructor and is called without a null check, so
                // callers must pass one.
                listener.rechargeCallback();
            }
        });
        this.setCanceledOnTouchOutside(true);
    }

    public interface RechargeListener {
        void rechargeCallback();
    }
}
