/*
 * Holds one public static long, starting at zero, that any code may overwrite.
 */
package com.chuanglan.shanyan_sdk.util;

public final class TimestampHolder {

    public static long value = 0L;
}
