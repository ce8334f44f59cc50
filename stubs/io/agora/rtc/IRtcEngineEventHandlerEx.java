// Stand-in for the Agora RTC SDK's IRtcEngineEventHandlerEx (the served full-sdk needs native
// libraries that cannot load here).
package io.agora.rtc;

public abstract class IRtcEngineEventHandlerEx extends IRtcEngineEventHandler {
}
