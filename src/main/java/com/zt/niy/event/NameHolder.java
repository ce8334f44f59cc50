/*
 * Carries one String name that is set at construction and stored without any checks.
 */
package com.zt.niy.event;

public final class NameHolder {

    public NameHolder(String name) {
        this.name = name;
    }

    public String name;
}
