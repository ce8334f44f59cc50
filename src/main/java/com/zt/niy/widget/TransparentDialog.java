/*
 * Content-less dialog in the transparent theme that closes on back press or an outside tap;
 * callers supply its content.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;

import com.zt.niy.R;

public final class TransparentDialog extends Dialog {

    public TransparentDialog(Context context) {
        super(context, R.style.TransparentDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
