/*
 * Snapshot of device hardware, system and locale facts that SystemInfoCollector builds and this
 * class serializes to a flat JSON object for reporting. Every value comes in through the
 * package-private constructor and is kept unchanged. toJson writes ten fields; mac is not among
 * them and appears only in toString.
 */
package com.netease.nimlib.analyze.device;

import com.netease.nimlib.analyze.report.Reportable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息
 *
 */
public final class DeviceInfo implements Reportable
{

    /**
     * 生产厂商：e.g. Samsung
     */
    private String brand;

    /**
     * 型号：e.g. SM-G9008V
     */
    private String model;

    /**
     * 设备IMEI号
     */
    private String imei;

    /**
     * mac地址
     */
    private String mac;

    /**
     * 硬盘大小，单位：字节
     */
    private long diskSize;

    /**
     * 内存大小，单位：字节
     */
    private long memorySize;

    /**
     * 操作系统名(平台名)：e.g. android系统名：android
     */
    private String systemName;

    /**
     * 操作系统版本：SDK版本号
     */
    private String systemVersion;

    /**
     * rom(固件版本号)：e.g. miui_5.8.7
     */
    private String rom;

    /**
     * 语言及默认地区：e.g. zh_CN
     */
    private String language;

    /**
     * 时区：e.g. CST+0800
     */
    private String timeZone;

    /**
     * 构造器
     *
     * @param brand         生产厂商：e.g. Samsung
     * @param model         型号：e.g. SGH-N075T
     * @param imei          设备IMEI号
     * @param diskSize      硬盘大小
     * @param memorySize    内存大小
     * @param systemName    操作系统名(平台名)。e.g. android
     * @param systemVersion 操作系统版本。SDK版本号
     * @param rom           rom(固件版本号)。e.g. miui_5.8.7
     * @param lang          语言及默认地区。e.g. zh_CN
     * @param timeZone      时区。e.g. CST+0800
     */
    DeviceInfo(String brand, String model, String imei, long diskSize, long memorySize,
            String systemName, int systemVersion, String rom, String lang,
            String timeZone)
    {
        this.brand = brand;
        this.model = model;
        this.imei = imei;
        this.diskSize = diskSize;
        this.memorySize = memorySize;
        this.systemName = systemName;
        // The SDK level arrives as an int and is stored as its decimal text, e.g. 28 becomes "28",
        // so system_version is a JSON string, not a number.
        this.systemVersion = String.valueOf(systemVersion);
        this.rom = rom;
        this.language = lang;
        this.timeZone = timeZone;
    }

    @Override
    public final JSONObject toJson()
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("brand", brand);
            obj.put("model", model);
            obj.put("imei", imei);
            // Disk and memory sizes go out as JSON numbers in bytes; memory_size can be 0 or -1
            // when the collector could not read or parse the system value.
            obj.put("disk_size", diskSize);
            obj.put("memory_size", memorySize);
            obj.put("system_name", systemName);
            obj.put("system_version", systemVersion);
            obj.put("rom", rom);
            obj.put("language", language);
            obj.put("timezone", timeZone);
        }
        catch (JSONException e)
        {
            // A failed put is only printed, and the object is still returned with whatever keys
            // were added before it.
            e.printStackTrace();
        }

        return obj;
    }

    @Override
    public final String toString()
    {
        // Unlike toJson, the text form includes mac.
        return "DeviceInfo{" +
                "brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", imei='" + imei + '\'' +
                ", mac='" + mac + '\'' +
                ", diskSize=" + diskSize +
                ", memorySize=" + memorySize +
                ", systemName='" + systemName + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", rom='" + rom + '\'' +
                ", language='" + language + '\'' +
                ", timeZone='" + timeZone + '\'' +
                '}';
    }

}
