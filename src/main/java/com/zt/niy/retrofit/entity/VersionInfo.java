/*
 * Holds a version-check result: the newest version string, an update flag, the upgrade log,
 * version codes, a package address, a platform type and a force-upgrade value, as plain fields
 * with getters and setters.
 */
package com.zt.niy.retrofit.entity;

public class VersionInfo {

    /**
     * 最新服务器版本
     */
    private String lastVersion;
    /**
     * 当前服务器软件是否为最新版 true:不是最新版本
     * false：最新版本
     */
    private boolean flag;

    /**
     * 新版本更新的内容
     */
    private String upgradeLog;

    /**
     * 服务器的版本
     */
    private int currentVersionCode;

    /**
     * 当前应用的版本信息
     */
    private String versionStr;

    /**
     * Kept as the raw String; nothing in this class validates it.
     */
    private String packUrl;

    /**
     * packVersion and currentVersionCode are ints, so they compare numerically, unlike the String
     * values lastVersion and versionStr.
     */
    private int packVersion;

    private int platformType;

    /**
     * An int rather than a boolean; this class fixes no set of allowed values, and 0 is what it
     * reads when never set.
     */
    private int forceUpgrade;

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    /**
     * As a primitive, flag reads false when never set, which is the same value that marks the
     * latest version.
     */
    public boolean isFlag() {
        return flag;
    }

    public String getUpgradeLog() {
        return upgradeLog;
    }

    public void setUpgradeLog(String upgradeLog) {
        this.upgradeLog = upgradeLog;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getVersionStr() {
        return versionStr;
    }

    public void setVersionStr(String versionStr) {
        this.versionStr = versionStr;
    }

    public int getCurrentVersionCode() {
        return currentVersionCode;
    }

    public void setCurrentVersionCode(int currentVersionCode) {
        this.currentVersionCode = currentVersionCode;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    public int getPackVersion() {
        return packVersion;
    }

    public void setPackVersion(int packVersion) {
        this.packVersion = packVersion;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public int getForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(int forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }
}
