// Part of the stand-in for the Shanyan one-click login SDK, which is not served: initialisation,
// under the name the decompiled code uses. There is no Shanyan server to register with here, so
// initialisation succeeds (1022) when the app gave an app id and key and fails (1023) otherwise; the
// result goes to listener b on the SDK's executor.
package com.chuanglan.shanyan_sdk.privacy;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.b_2;

import java.util.concurrent.ExecutorService;

public final class h {
    /** the instance */
    public static h a;

    public com.chuanglan.shanyan_sdk.c.b_2 b;
    /** appId */
    public String c;
    /** appKey */
    public String d;
    public Context e;

    private volatile boolean initialized;

    public static synchronized h a() {
        if (a == null) {
            a = new h();
        }
        return a;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Starts initialisation on the executor (the app passes 1 as the second argument). */
    public void a(ExecutorService executor, int type) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                b_2.m = SystemClock.uptimeMillis();
                if (TextUtils.isEmpty(c) || TextUtils.isEmpty(d)) {
                    initialized = false;
                    report(1023, "appId或appKey为空");
                } else {
                    initialized = true;
                    report(1022, "初始化成功");
                }
            }
        });
    }

    private void report(int code, String result) {
        if (b != null) {
            b.a(code, result);
        }
    }
}
