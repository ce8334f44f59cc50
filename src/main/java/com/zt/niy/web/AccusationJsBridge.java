/*
 * Exposes a finish method to page JavaScript that posts a FinishEvent on the default EventBus and
 * then finishes the hosting activity.
 */
package com.zt.niy.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.zt.niy.event.FinishEvent;
import com.zt.niy.mvp.view.activity.AccusationActivity;

import org.greenrobot.eventbus.EventBus;

public final class AccusationJsBridge {

    /**
     * Must be an AccusationActivity, because finish casts it; any other Context throws
     * ClassCastException there.
     */
    private Context context;

    public AccusationJsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public final void finish() {
        EventBus.getDefault().post(new FinishEvent());
        ((AccusationActivity) context).finish();
    }
}
