package com.netease.nim.uikit.common.retrofit.response;

/**
 * The uikit name of the app's response envelope.
 */
public class BaseResponse extends com.zt.niy.retrofit.response.BaseResponse {
}
