package com.netease.nimlib.sdk.auth;

public class LoginInfo {
}
