/*
 * Bundles a label with left, top, right and bottom ints, each of which is zero by default.
 */
package com.zt.niy.event;

public final class RegionInfo {
    public String label;
    public int left;
    public int top;
    public int right;
    public int bottom;
}
