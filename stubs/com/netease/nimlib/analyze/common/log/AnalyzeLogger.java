package com.netease.nimlib.analyze.common.log;

public class AnalyzeLogger {
}
