// Part of the stand-in for the Shanyan one-click login SDK, which is not served: the carrier of the
// SIM the device reports (TelephonyManager.getSimOperator: MCC+MNC).
package com.chuanglan.shanyan_sdk.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class OperatorUtil {

    /** "CMCC", "CUCC", "CTCC", or null for a SIM of another carrier or no SIM. */
    public static String getOperatorType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager == null ? null : telephonyManager.getSimOperator();
        if (operator == null) {
            return null;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
                return "CTCC";
            default:
                return null;
        }
    }

    public static String getOperatorName(Context context) {
        String type = getOperatorType(context);
        if ("CMCC".equals(type)) {
            return "中国移动";
        }
        if ("CUCC".equals(type)) {
            return "中国联通";
        }
        if ("CTCC".equals(type)) {
            return "中国电信";
        }
        return "";
    }
}
