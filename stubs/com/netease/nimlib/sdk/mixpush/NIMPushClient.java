package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
}
