/*
 * Holds one mutable checked flag, which stays false until a caller sets it.
 */
package com.zt.niy.event;

public final class CheckState {
    public boolean checked = false;
}
