package com.netease.nim.uikit.common.retrofit.entity;

/**
 * Data of the saveImMessageIntoFile answer; no caller reads a field of it.
 */
public class ReplaceMsg {
}
