package com.zt.niy.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * Client facts sent along with requests: the distribution channel and app market type from the
 * manifest's meta-data, and the device's IP address.
 */
public final class AppConfig2 {

    /**
     * The device's IPv4 address, sent in the requests' "ip" field. Empty when the device has none.
     */
    public static String channel = NetworkUtils.getIPAddress(true);
    public static String clientTag = channel;
    public static String clientInfo = channel;

    private AppConfig2() {
    }

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The distribution channel, meta-data "CHANNEL"; null when the manifest has none.
     */
    public static String getChannel(Context context) {
        Bundle metaData = metaData(context);
        return metaData == null ? null : metaData.getString("CHANNEL");
    }

    /**
     * The app market type sent at registration, meta-data "APP_MARKET_TYPE"; 0 when the manifest
     * has none.
     */
    public static int getConfig(Context context) {
        Bundle metaData = metaData(context);
        return metaData == null ? 0 : metaData.getInt("APP_MARKET_TYPE", 0);
    }
}
