/*
 * Holds one public int position, which stays zero until a caller assigns it.
 */
package com.zt.niy.event;

public final class PositionHolder {
    public int position;
}
