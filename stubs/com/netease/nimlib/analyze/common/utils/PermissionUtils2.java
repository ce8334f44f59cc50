package com.netease.nimlib.analyze.common.utils;

public class PermissionUtils2 {
}
