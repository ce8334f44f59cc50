/*
 * Shows a loading dialog that neither the back key nor an outside touch can cancel, so whoever
 * shows it must also dismiss it in code.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;

import com.zt.niy.R;

public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.TransparentDialog);
        setCancelable(false);//禁止使用返回键
        setCanceledOnTouchOutside(false);//禁止点击外部
        setContentView(R.layout.layout_default_loading);
    }
}
