package com.netease.nim.uikit.impl.customization;

public class DefaultTeamSessionCustomization {
}
