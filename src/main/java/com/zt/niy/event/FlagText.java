/*
 * Pairs a boolean enabled flag with a text string, both set at construction.
 */
package com.zt.niy.event;

public final class FlagText {

    public FlagText(boolean enabled, String text) {
        this.enabled = enabled;
        this.text = text;
    }

    public boolean enabled;
    public String text;
}
