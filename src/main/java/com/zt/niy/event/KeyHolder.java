/*
 * Carries one String key set at construction; the constructor accepts null without any check.
 */
package com.zt.niy.event;

public final class KeyHolder {

    public KeyHolder(String key) {
        this.key = key;
    }

    public String key;
}
