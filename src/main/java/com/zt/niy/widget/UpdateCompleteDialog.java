/*
 * Non-cancelable notice drawn with a transparent frame around its own layout; only the confirm
 * button closes it.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.zt.niy.R;

public class UpdateCompleteDialog extends Dialog implements View.OnClickListener {

    private Context context;

    public UpdateCompleteDialog(Context context) {
        super(context);
        this.context = context;
        // Back press cannot close it, which leaves the confirm button as the only way out.
        setCancelable(false);
        // Both the window's decor view and the content root are cleared, so only the layout's own
        // background shows.
        getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.update_complete_dialog_layout);
        findViewById(android.R.id.content).setBackground(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.btn_comfirm)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_comfirm) {
            dismiss();
        }
    }
}
