// Stand-in for the Agora RTC SDK's Constants (io.agora.rtc). The served full-sdk 3.4.0 needs its
// native libraries, which cannot load on this JVM, so the SDK is replaced by a stand-in.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
}
