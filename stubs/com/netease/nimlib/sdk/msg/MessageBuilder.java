package com.netease.nimlib.sdk.msg;

public class MessageBuilder {
}
