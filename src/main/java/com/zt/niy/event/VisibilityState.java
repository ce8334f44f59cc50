/*
 * Holds one mutable visible flag, which stays false until a caller sets it.
 */
package com.zt.niy.event;

public final class VisibilityState {
    public boolean visible = false;
}
