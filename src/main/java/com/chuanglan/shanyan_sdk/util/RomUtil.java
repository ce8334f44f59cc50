/*
 * Identifies the phone's ROM family and version by reading vendor system properties through the
 * getprop command, and caches both in static fields. Detection runs on the first getRomVersion
 * call, and later calls reuse the cached results.
 */
package com.chuanglan.shanyan_sdk.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 获取手机ROM版本信息工具类
 */
public final class RomUtil {
    private static String romName;
    private static String romVersion;


    public static String getRomVersion() {
        if (romVersion == null) {
            isRom("");
        }
        return romVersion;

    }

    private static boolean isRom(String rom) {
        // Once a name has been detected, later calls only compare against it and never run getprop
        // again.
        if (romName != null) {
            return romName.equals(rom);
        }
        // The first property in this order with a non-empty value sets both the name and the
        // version.
        if (!TextUtils.isEmpty(romVersion = getProp2("ro.miui.ui.version.name"))) {
            romName = "MIUI";
        } else if (!TextUtils.isEmpty(romVersion = getProp2("ro.build.version.emui"))) {
            romName = "EMUI";
        } else if (!TextUtils.isEmpty(romVersion = getProp2("ro.build.version.opporom"))) {
            romName = "OPPO";
        } else if (!TextUtils.isEmpty(romVersion = getProp2("ro.vivo.os.version"))) {
            romName = "VIVO";
        } else if (!TextUtils.isEmpty(romVersion = getProp2("ro.smartisan.version"))) {
            romName = "SMARTISAN";
        } else {
            // With no vendor property, a display build string containing FLYME in any case is kept
            // as the version; otherwise the version becomes unknown and the upper-cased
            // manufacturer becomes the ROM name.
            romVersion = Build.DISPLAY;
            if (romVersion.toUpperCase().contains("FLYME")) {
                romName = "FLYME";
            } else {
                romVersion = "unknown";
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return romName.equals(rom);
    }

    /**
     * Runs getprop for one property and returns the first output line, which is null when the
     * command prints nothing; an IOException is printed and gives null.
     */
    private static String getProp2(String property) {
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + property);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String line = input.readLine();
            input.close();
            return line;
        } catch (IOException ex) {
            ex.printStackTrace();

            new StringBuilder("getProp()Exception == ").append(ex.toString());
            DebugUtil.logError();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();

                    new StringBuilder("getProp()Exception == ").append(e.toString());
                    DebugUtil.logError();
                }
            }
        }
    }
}
