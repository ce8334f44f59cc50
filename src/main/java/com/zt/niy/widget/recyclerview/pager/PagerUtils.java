package com.zt.niy.widget.recyclerview.pager;

/**
 * Settings of the paged gift grids, read by PagerGridSnapHelper.
 */
public final class PagerUtils {

    /**
     * Slowest fling, in pixels per second, that turns the page by its direction. Slower flings
     * settle on the nearest page.
     */
    static int flingThreshold = 1000;
    /**
     * Time a page turn takes to scroll one inch.
     */
    static float millisecondsPerInch = 60f;

    private PagerUtils() {
    }

    /**
     * Resets the settings to their defaults.
     */
    public static void init() {
        flingThreshold = 1000;
        millisecondsPerInch = 60f;
    }
}
