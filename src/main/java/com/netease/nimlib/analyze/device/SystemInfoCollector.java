/*
 * Gathers device and app facts from Android system services, build constants, /proc/meminfo and
 * external storage, and packs them into DeviceInfo and AppInfo for reporting. collectDeviceInfo is
 * the main path: it calls the private helpers in turn, takes the ROM string from RomUtils and
 * passes everything to the DeviceInfo constructor. Most helpers catch their own failures and fall
 * back to null, 0 or a zeroed result instead of throwing. The IMEI and MAC reads check their
 * permission before touching the system service.
 */
package com.netease.nimlib.analyze.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.nimlib.analyze.common.log.AnalyzeLogger;
import com.netease.nimlib.analyze.common.utils.PermissionUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * 系统信息获取
 *
 */
final class SystemInfoCollector
{

    /**
     * 获取设备相关信息
     */
    static DeviceInfo collectDeviceInfo(Context context)
    {
        // 生产厂商：e.g. Samsung
        String brand = Build.BRAND;
        // 型号：e.g. SM-G9008V
        String model = Build.MODEL;
        // imei获取
        String imei = getImei(context);
        // mac地址获取（结果未上报）
        getMacAddress(context);
        // 硬盘大小
        long[] diskSpace = getDiskSpace();
        // Only the total size at index 0 is reported; it is 0 when storage is not mounted or
        // cannot be read.
        long diskSize = diskSpace[0];
        // 内存大小
        long memorySize = getTotalMemory();
        // 操作系统名(平台名)：android
        String systemName = "android";
        // 操作系统版本：SDK版本号
        int sdkVersion = Build.VERSION.SDK_INT;
        // rom及rom版本
        String rom = RomUtils.getNameVersion();
        // 语言及时区
        Configuration config = context.getResources().getConfiguration();
        // Language joins the language and country codes, e.g. zh and CN give "zh_CN"; the time
        // zone uses the short, non-daylight display name.
        Locale sysLocale = config.locale;
        String language = sysLocale.getLanguage() + '_' + sysLocale.getCountry();
        String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);

        return new DeviceInfo(brand, model, imei, diskSize, memorySize, systemName, sdkVersion, rom, language,
                timeZone);
    }

    /**
     * 获取mac地址。需要ACCESS_WIFI_STATE权限。
     */
    private static String getMacAddress(Context context)
    {
        // The checks run in order: WifiManager present, then PackageManager present, then
        // ACCESS_WIFI_STATE granted. Each failure returns null before the connection info is read.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null)
        {
            return null;
        }
        PackageManager pm = context.getApplicationContext().getPackageManager();
        if (pm == null)
        {
            AnalyzeLogger.error("getActiveMacAddress pm null");
            return null;
        }
        boolean hasPermission = (pm.checkPermission(Manifest.permission.ACCESS_WIFI_STATE,
                context.getApplicationContext().getPackageName()) == PackageManager.PERMISSION_GRANTED);
        if (!hasPermission)
        {
            AnalyzeLogger.error("getActiveMacAddress without permission!");
            return null;
        }

        try
        {
            WifiInfo wi = wm.getConnectionInfo();
            if (wi != null)
            {
                return wi.getMacAddress();
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            AnalyzeLogger.error("getActiveMacAddress error, e=" + e.getMessage());
        }

        return null;
    }

    /**
     * 获取设备IMEI号。需要READ_PHONE_STATE权限。
     *
     * @param context 上下文对象
     * @return 获取设备IMEI号
     */
    static String getImei(Context context)
    {
        if (context == null)
        {
            return null;
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null)
        {
            AnalyzeLogger.error("getIMEI tm null");
            return null;
        }

        // 判断权限
        boolean hasPermission = PermissionUtils2.hasPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (!hasPermission)
        {
            AnalyzeLogger.error("getIMEI without permission!");
            return null;
        }

        // Any exception from getDeviceId is printed and turned into null, like every other failure
        // in this method.
        try
        {
            return tm.getDeviceId();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 硬盘大小
     *
     * @return 硬盘大小
     */
    private static long[] getDiskSpace()
    {
        // Returns {total, available} bytes of external storage; both stay 0 if the medium is not
        // mounted or StatFs fails.
        long[] result = { 0, 0 };

        try
        {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            {
                return result;
            }

            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());

            // API 18 and up use the long getters. Older levels use the int getters, whose results
            // are widened into the long locals before multiplying, so 4096-byte blocks times
            // 2,000,000 blocks give 8,192,000,000 without int overflow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                long blockSize = stat.getBlockSizeLong();
                long totalBlocks = stat.getBlockCountLong();
                long availableBlocks = stat.getAvailableBlocksLong();

                result[0] = totalBlocks * blockSize;
                result[1] = availableBlocks * blockSize;
            }
            else
            {
                long blockSize = stat.getBlockSize();
                long totalBlocks = stat.getBlockCount();
                long availableBlocks = stat.getAvailableBlocks();

                result[0] = totalBlocks * blockSize;
                result[1] = availableBlocks * blockSize;
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取总内存大小，单位：字节。
     *
     * @return 总内存数
     */
    private synchronized static long getTotalMemory()
    {
        // Stays 0 when /proc/meminfo is missing, has no MemTotal line or its number fails to
        // parse; becomes -1 for an unrecognized unit.
        long totalMemSize = 0;

        // 兼容不同手机获取总内存的方法
        try
        {
            String memValue = readFileValue(new File("/proc/meminfo"), "MemTotal");
            if (!TextUtils.isEmpty(memValue))
            {
                // A line such as "MemTotal:  3903000 kB" yields "3903000 kB", upper-cased to
                // "3903000 KB", which parses to 3903000 × 1024 = 3,996,672,000 bytes.
                String num = memValue.toUpperCase(Locale.US);
                if (num.endsWith("KB"))
                {
                    totalMemSize = parseMemoryValue(num, "KB", 1024);
                }
                else if (num.endsWith("MB"))
                {
                    totalMemSize = parseMemoryValue(num, "MB", 1024 * 1024);
                }
                else if (num.endsWith("GB"))
                {
                    totalMemSize = parseMemoryValue(num, "GB", 1024 * 1024 * 1024);
                }
                else
                {
                    totalMemSize = -1;
                }
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            AnalyzeLogger.error("getTotalMemory error=" + e.getMessage());
        }

        return totalMemSize;
    }

    /**
     * Scans a "key: value" text file line by line and returns the value of the first line whose
     * key equals match exactly. Returns null if the file is absent, no line matches or reading
     * fails.
     */
    private static String readFileValue(File fpath, String match)
    {
        String value = null;
        if (fpath.exists())
        {
            BufferedReader reader = null;
            try
            {
                reader = new BufferedReader(new FileReader(fpath), 1024);
                String line = null;
                // The separator is a colon with any whitespace around it, and the limit of 2 keeps
                // later colons inside the value.
                Pattern pattern = Pattern.compile("\\s*:\\s*");
                while ((line = reader.readLine()) != null)
                {
                    String[] pair = pattern.split(line, 2);
                    if (pair != null && pair.length > 1)
                    {
                        if (pair[0].equals(match))
                        {
                            value = pair[1];
                            break;
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (reader != null)
                {
                    try
                    {
                        reader.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        return value;
    }

    /**
     * Splits on the unit text and multiplies the leading number. The unit strings passed here are
     * plain letters, so split matches them literally. A non-numeric part throws
     * NumberFormatException, which getTotalMemory catches.
     */
    private static long parseMemoryValue(String num, String prefix, int multiply)
    {
        String[] args = num.split(prefix);
        return Long.parseLong(args[0].trim()) * multiply;
    }

    /**
     * @return 获取应用包信息
     */
    static AppInfo getAppInfo(Context context)
    {
        // Returns null when the PackageManager or this package's PackageInfo cannot be obtained;
        // otherwise buildAppInfo fills the fields.
        PackageManager pm = context.getPackageManager();
        if (pm == null)
        {
            AnalyzeLogger.error("getAppInfo pm null");
            return null;
        }

        PackageInfo pi = null;
        try
        {
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }

        if (pi == null)
        {
            AnalyzeLogger.error("getAppInfo pi null!");
            return null;
        }

        return buildAppInfo(context, pi, pm);
    }

    private static AppInfo buildAppInfo(Context context, PackageInfo pi, PackageManager pm)
    {
        if (context == null || pi == null)
        {
            return null;
        }

        String packageName = pi.packageName;
        String version = pi.versionName;

        // The display name falls back in three steps: the PackageManager label, then the string
        // behind labelRes, then the package name.
        String label = pm != null ? pm.getApplicationLabel(pi.applicationInfo).toString() : null;
        if (TextUtils.isEmpty(label))
        {
            try
            {
                label = context.getResources().getString(pi.applicationInfo.labelRes);
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(label))
        {
            label = pi.packageName;
        }

        // The id is the package name and the version is versionName, which can be null.
        return new AppInfo(packageName, label, version);
    }

    /**
     * 获取Android id
     */
    static String getAndroidId(Context context)
    {
        // Null when the lookup throws; otherwise whatever the secure settings hold for ANDROID_ID.
        String aid = null;
        try
        {
            aid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            AnalyzeLogger.error("get android id error, e=" + e.getMessage());
        }

        return aid;
    }

}
