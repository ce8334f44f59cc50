/*
 * Holds an app's id, display name and version, unchanged after construction, and turns them into a
 * JSON object for reporting through the Reportable interface.
 */
package com.netease.nimlib.analyze.device;

import com.netease.nimlib.analyze.report.Reportable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App信息
 * <p/>
 */
public final class AppInfo implements Reportable
{

    /**
     * app id
     */
    private String appId;

    /**
     * 应用名
     */
    private String appName;

    /**
     * 应用版本
     */
    private String appVersion;

    /**
     * 构造方法
     *
     * @param id      应用id
     * @param name    应用名
     * @param version 应用版本
     */
    AppInfo(String id, String name, String version)
    {
        // The constructor is package-private, so only code in this package, such as
        // SystemInfoCollector.buildAppInfo, can build one.
        this.appId = id;
        this.appName = name;
        this.appVersion = version;
    }

    @Override
    public final JSONObject toJson()
    {
        JSONObject obj = new JSONObject();
        try
        {
            // On Android's org.json a null value removes the key, so a null version simply leaves
            // app_version out of the object.
            obj.put("app_id", appId);
            obj.put("app_name", appName);
            obj.put("app_version", appVersion);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return obj;
    }

    @Override
    public final String toString()
    {
        return "AppInfo{" +
                "appId='" + appId + '\'' +
                ", appName='" + appName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }

}
