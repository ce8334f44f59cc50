package com.netease.nim.uikit.common.retrofit.response;

/**
 * The uikit name of the app's response envelope with data.
 */
public class BaseEntityResponse<T> extends com.zt.niy.retrofit.response.BaseEntityResponse<T> {
}
