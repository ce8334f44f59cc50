/*
 * Empty marker type; AccusationJsBridge posts an instance of it on the default EventBus.
 */
package com.zt.niy.event;

public final class FinishEvent {
}
