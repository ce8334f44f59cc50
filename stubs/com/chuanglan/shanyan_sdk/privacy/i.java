// Part of the stand-in for the Shanyan one-click login SDK, which is not served: the sign-in step
// (under the name the decompiled code uses). It issues a one-time token for the number of the
// device's SIM (see l) and reports 1000 with the JSON the app sends to its server (accessToken,
// appId, device, randoms, sign, telecom, timestamp, version) to listener c. It never signs in a
// number the device does not report. sign is the hex HMAC-SHA256, keyed with the app key, of
// appId + accessToken + telecom + timestamp + randoms + device + version.
// phoneForToken plays the Shanyan server's token exchange for the app's server stand-in.
package com.chuanglan.shanyan_sdk.privacy;

import android.content.Context;
import android.os.Build;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.chuanglan.shanyan_sdk.util.OperatorUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class i {
    private static final String VERSION = "1.0.0";
    private static final Map<String, String> ISSUED = new HashMap<>();
    private static i instance;

    public Context a;
    public AuthnHelper b;
    public com.chuanglan.shanyan_sdk.callback.d_2 c;

    public static synchronized i a() {
        if (instance == null) {
            instance = new i();
        }
        return instance;
    }

    /** loginAuth */
    public void b() {
        int code = l.checkSim(a);
        if (code != 1022) {
            report(code, l.message(code));
            return;
        }
        String number = l.number(a);
        String appId = com.chuanglan.shanyan_sdk.d.f.a().b;
        String appKey = com.chuanglan.shanyan_sdk.d.f.a().c;
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        String telecom = OperatorUtil.getOperatorType(a);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String randoms = UUID.randomUUID().toString();
        String device = Build.MODEL;
        synchronized (ISSUED) {
            ISSUED.put(accessToken, number);
        }
        JSONObject result = new JSONObject();
        try {
            result.put("accessToken", accessToken);
            result.put("appId", appId);
            result.put("device", device);
            result.put("randoms", randoms);
            result.put("sign", hmacSha256(appKey, appId + accessToken + telecom + timestamp + randoms + device + VERSION));
            result.put("telecom", telecom);
            result.put("timestamp", timestamp);
            result.put("version", VERSION);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        report(1000, result.toString());
    }

    private void report(int code, String result) {
        if (c != null) {
            c.a(code, result);
        }
    }

    /** The number a token was issued for; a token is good for one exchange. Null if unknown or used. */
    public static String phoneForToken(String accessToken) {
        synchronized (ISSUED) {
            return ISSUED.remove(accessToken);
        }
    }

    private static String hmacSha256(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(String.valueOf(key).getBytes(Charset.forName("UTF-8")), "HmacSHA256"));
            byte[] digest = mac.doFinal(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte value : digest) {
                hex.append(String.format("%02x", value & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
