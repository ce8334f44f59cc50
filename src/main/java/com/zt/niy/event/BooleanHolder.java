/*
 * Carries a single boolean flag that is set at construction and stays publicly mutable.
 */
package com.zt.niy.event;

public final class BooleanHolder {

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean flag;
}
