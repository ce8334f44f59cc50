/*
 * Carries one public String content field, which stays null until a caller assigns it.
 */
package com.zt.niy.event;

public final class ContentHolder {
    public String content;
}
