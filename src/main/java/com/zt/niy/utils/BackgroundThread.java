package com.zt.niy.utils;

/**
 * Thread started by the home screen.
 */
public final class BackgroundThread extends Thread {
}
