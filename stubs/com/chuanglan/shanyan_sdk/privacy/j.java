// Part of the stand-in for the Shanyan one-click login SDK, which is not served: the network monitor,
// under the name the decompiled code uses. The app registers its listener d with TelephonyManager
// (LISTEN_SIGNAL_STRENGTHS); the listener runs its callbacks on the calling thread.
package com.chuanglan.shanyan_sdk.privacy;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.concurrent.Executor;

public final class j {
    private static j instance;

    public Context a;
    public TelephonyManager c;
    public PhoneStateListener d = new PhoneStateListener(new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    });

    public static synchronized j a() {
        if (instance == null) {
            instance = new j();
        }
        return instance;
    }
}
