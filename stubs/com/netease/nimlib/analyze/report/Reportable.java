package com.netease.nimlib.analyze.report;

public interface Reportable {
}
