// Part of the stand-in for the Shanyan one-click login SDK, which is not served: the phone-info step
// (under the name the decompiled code uses), which checks that the device has a SIM whose number can
// be used. The stand-in can only use the number the device itself reports (TelephonyManager's SIM
// state, SIM operator and line-1 number, which a test sets as device state): with no SIM or no number
// it fails with 1009, with a SIM of another carrier than the three with one-click login with 1020, as
// the real SDK does; the result goes to listener c.
package com.chuanglan.shanyan_sdk.privacy;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.b_2;
import com.chuanglan.shanyan_sdk.util.OperatorUtil;
import com.cmic.sso.sdk.auth.AuthnHelper;

public final class l {
    private static l instance;

    public Context a;
    public AuthnHelper b;
    public com.chuanglan.shanyan_sdk.c.a_2 c;

    public static synchronized l a() {
        if (instance == null) {
            instance = new l();
        }
        return instance;
    }

    /** getPhoneInfo */
    public void b() {
        int code = checkSim(a);
        long cost = SystemClock.uptimeMillis() - b_2.m;
        if (code == 1022) {
            a(1022, "{\"telecom\":\"" + OperatorUtil.getOperatorType(a) + "\"}", 2, "1022", "获取成功", cost, false);
        } else {
            a(code, message(code), 2, String.valueOf(code), message(code), cost, false);
        }
    }

    /** Reports a phone-info result to listener c. */
    public void a(int code, String result, int type, String innerCode, String innerDesc, long cost, boolean fromCache) {
        if (c != null) {
            c.a(code, result);
        }
    }

    /** 1022 when the SIM's number can be used, else the failure code. */
    public static int checkSim(Context context) {
        if (context == null) {
            return 1014;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null || telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return 1009;
        }
        if (OperatorUtil.getOperatorType(context) == null) {
            return 1020;
        }
        return TextUtils.isEmpty(number(context)) ? 1009 : 1022;
    }

    /** The line-1 number of the SIM, or null when the device does not report one. */
    static String number(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return telephonyManager.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    static String message(int code) {
        switch (code) {
            case 1009:
                return "未检测到sim卡";
            case 1014:
                return "未初始化";
            case 1020:
                return "非三大运营商，无法使用一键登录功能";
            default:
                return "获取失败";
        }
    }
}
