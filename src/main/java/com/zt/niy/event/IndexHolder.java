/*
 * Carries one int index that is set at construction and stays publicly mutable.
 */
package com.zt.niy.event;

public final class IndexHolder {

    public IndexHolder(int index) {
        this.index = index;
    }

    public int index;
}
