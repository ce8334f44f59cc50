/*
 * Detects the vendor ROM and its version by probing system properties with the getprop command,
 * and returns them joined as name_version for the device report. The result is computed once and
 * cached in two static fields. getNameVersion and getRomVersion each call matchesRom("") while the
 * cache is empty, and later calls only read the fields.
 */
package com.netease.nimlib.analyze.device;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * ROM名称及版本获取
 * <p/>
 */
public final class RomUtils
{

    /**
     * Null until detection has run; after a successful run romName is set and romVersion holds a
     * property value, Build.DISPLAY or "unknown".
     */
    private static String romName;
    private static String romVersion;

    static String getNameVersion()
    {
        String name = "unknown";
        try
        {
            if (romName == null)
            {
                matchesRom("");
            }

            name = romName;
            String version = getRomVersion();
            // For example, version "V10" under MIUI gives "MIUI_V10"; the manufacturer fallback,
            // whose version is "unknown", returns only the upper-cased manufacturer.
            if (!TextUtils.isEmpty(version) && !"unknown".equals(version))
            {
                name = name + "_" + getRomVersion();
            }
        }
        catch (Throwable e)
        {
            new StringBuilder("RomUtils getNameVersion error=").append(e.getMessage());
            e.printStackTrace();
        }
        // After an error this is "unknown", or the bare ROM name if detection had already
        // finished.
        return name;
    }

    private static String getRomVersion()
    {
        if (romVersion == null)
        {
            matchesRom("");
        }

        return romVersion;
    }

    /**
     * Reports whether the detected name equals rom, running detection first when none is cached;
     * the "" argument used in this class serves only to fill the cache.
     */
    private static boolean matchesRom(String rom)
    {
        if (romName != null)
        {
            return romName.equals(rom);
        }

        // The first non-empty property wins, in this order: MIUI, EMUI, OPPO, VIVO, SMARTISAN,
        // then FLYME if Build.DISPLAY contains it, else the upper-cased manufacturer.
        // TextUtils.isEmpty treats a null read as absent too.
        romVersion = getSystemProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(romVersion))
        {
            romName = "MIUI";
        }
        else
        {
            romVersion = getSystemProperty("ro.build.version.emui");
            if (!TextUtils.isEmpty(romVersion))
            {
                romName = "EMUI";
            }
            else
            {
                romVersion = getSystemProperty("ro.build.version.opporom");
                if (!TextUtils.isEmpty(romVersion))
                {
                    romName = "OPPO";
                }
                else
                {
                    romVersion = getSystemProperty("ro.vivo.os.version");
                    if (!TextUtils.isEmpty(romVersion))
                    {
                        romName = "VIVO";
                    }
                    else
                    {
                        romVersion = getSystemProperty("ro.smartisan.version");
                        if (!TextUtils.isEmpty(romVersion))
                        {
                            romName = "SMARTISAN";
                        }
                        else
                        {
                            romVersion = Build.DISPLAY;
                            if (romVersion.toUpperCase().contains("FLYME"))
                            {
                                romName = "FLYME";
                            }
                            else
                            {
                                romVersion = "unknown";
                                romName = Build.MANUFACTURER.toUpperCase();
                            }
                        }
                    }
                }
            }
        }

        return romName.equals(rom);
    }

    private static String getSystemProperty(String propName)
    {
        String line;
        BufferedReader input = null;
        try
        {
            // Only the first line of the child process's output is read; null comes back when that
            // output is empty or the command cannot run.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        }
        catch (IOException ex)
        {
            String errMsg = "Unable to read rom prop " + propName;
            line = null;
        }
        finally
        {
            if (input != null)
            {
                try
                {
                    input.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return line;
    }

}
