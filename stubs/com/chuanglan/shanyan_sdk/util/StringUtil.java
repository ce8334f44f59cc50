// Part of the stand-in for the Shanyan one-click login SDK, which is not served.
package com.chuanglan.shanyan_sdk.util;

public final class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
