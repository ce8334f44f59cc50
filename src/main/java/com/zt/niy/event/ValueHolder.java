/*
 * Carries one String value, set at construction, in a public field.
 */
package com.zt.niy.event;

public final class ValueHolder {

    public ValueHolder(String value) {
        this.value = value;
    }

    public String value;
}
