/*
 * Generated ButterKnife binder that assigns ChargeWebView's title and WebView fields from the
 * layout, throwing with a field-naming message if an id is missing. unbind nulls both fields, and
 * calling it twice throws.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class ChargeWebView_ViewBinding implements Unbinder {
    private ChargeWebView target;

    public ChargeWebView_ViewBinding(ChargeWebView target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_invite, "field 'titleLayout'", DefaultTitleLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_charge, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        ChargeWebView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.webView = null;
    }
}
