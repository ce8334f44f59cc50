package com.netease.nimlib.sdk.mixpush;

public interface MixPushService {
}
