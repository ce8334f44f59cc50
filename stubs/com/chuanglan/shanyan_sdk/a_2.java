// Stand-in for the Shanyan one-click login SDK's login manager (com.chuanglan.shanyan_sdk.a_2, as
// the decompiled code names it); the SDK is not served. The app starts it by setting its fields and
// wiring its internal steps (privacy.h init, privacy.l phone info, privacy.i sign-in) to the
// listeners a_2$1..a_2$3. a(e, d_2) is openLoginAuth: this stand-in shows no authorisation page, so
// opening it counts as the user's consent; the open listener gets 1000 (or the failure code: 1014 not
// initialised, 1009 no SIM or number, 1020 other carrier) and then the sign-in listener gets the
// result of privacy.i, both on the main thread. d() drops the listeners of a pending sign-in.
// (No anonymous classes here: a_2$1..a_2$4 are the SDK's own classes of those names.)
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.callback.d_2;
import com.cmic.sso.sdk.auth.AuthnHelper;

import java.util.concurrent.ExecutorService;

public final class a_2 {
    private static a_2 instance;

    public Context a;
    public AuthnHelper b;
    /** init listener */
    public com.chuanglan.shanyan_sdk.c.b_2 c;
    /** phone info listener */
    public com.chuanglan.shanyan_sdk.c.a_2 d;
    public ExecutorService e;
    /** authorisation page config */
    public com.chuanglan.shanyan_sdk.privacy.a_2 f_3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private com.chuanglan.shanyan_sdk.callback.e openLoginAuthListener;
    private d_2 oneKeyLoginListener;

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** openLoginAuth */
    public void a(com.chuanglan.shanyan_sdk.callback.e openLoginAuthListener, d_2 oneKeyLoginListener) {
        synchronized (this) {
            this.openLoginAuthListener = openLoginAuthListener;
            this.oneKeyLoginListener = oneKeyLoginListener;
        }
        if (!com.chuanglan.shanyan_sdk.privacy.h.a().isInitialized()) {
            deliverOpen(1014);
            return;
        }
        int code = com.chuanglan.shanyan_sdk.privacy.l.checkSim(a);
        if (code != 1022) {
            deliverOpen(code);
            return;
        }
        deliverOpen(1000);
        com.chuanglan.shanyan_sdk.privacy.i.a().b();
    }

    /** finishAuthActivity: a pending sign-in result is dropped */
    public synchronized void d() {
        openLoginAuthListener = null;
        oneKeyLoginListener = null;
    }

    private void deliverOpen(final int code) {
        final com.chuanglan.shanyan_sdk.callback.e listener;
        synchronized (this) {
            listener = openLoginAuthListener;
        }
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            synchronized (a_2.this) {
                if (openLoginAuthListener != listener) {
                    return;
                }
            }
            listener.a(code);
        });
    }

    /** Called by a_2$3 with the sign-in result. */
    void deliverLogin(final int code, final String result) {
        final d_2 listener;
        synchronized (this) {
            listener = oneKeyLoginListener;
        }
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            synchronized (a_2.this) {
                if (oneKeyLoginListener != listener) {
                    return;
                }
            }
            listener.a(code, result);
        });
    }
}
