package com.zt.niy.im.value;

/**
 * The new value of one room setting (image, name or welcome text); the message type tells which.
 */
public class RoomSetting {

    private String settingValue;

    public RoomSetting(String settingValue) {
        this.settingValue = settingValue;
    }

    public String getSettingValue() {
        return settingValue;
    }
}
