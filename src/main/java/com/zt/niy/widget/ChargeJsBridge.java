/*
 * Object exposed to a WebView's JavaScript. Its gotoPay call closes the hosting page, so the
 * context passed in must be a ChargeWebView activity or the cast fails.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.zt.niy.mvp.view.activity.ChargeWebView;

public final class ChargeJsBridge {

    private Context context;

    public ChargeJsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void gotoPay(){
        ((ChargeWebView) context).finish();
    }
}
