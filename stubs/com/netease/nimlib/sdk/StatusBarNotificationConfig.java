package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
