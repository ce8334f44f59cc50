/*
 * Empty marker type with no state, so only its class distinguishes it.
 */
package com.zt.niy.event;

public final class ExitEvent {
}
