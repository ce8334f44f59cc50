/*
 * Carries a single int count that is given at construction and stays publicly mutable.
 */
package com.zt.niy.event;

public final class CountHolder {

    public CountHolder(int count) {
        this.count = count;
    }

    public int count;
}
