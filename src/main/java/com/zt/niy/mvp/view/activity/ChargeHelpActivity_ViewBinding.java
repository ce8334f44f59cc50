/*
 * Generated ButterKnife binder that fills ChargeHelpActivity's title and WebView fields, throwing
 * with a message that names the field if either id is absent, and clears both in unbind.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class ChargeHelpActivity_ViewBinding implements Unbinder {
    private ChargeHelpActivity target;

    public ChargeHelpActivity_ViewBinding(ChargeHelpActivity target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_chargehelp, "field 'titleLayout'", DefaultTitleLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_chargehelp, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        ChargeHelpActivity target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.webView = null;
    }
}
