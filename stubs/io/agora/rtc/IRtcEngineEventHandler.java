// Stand-in for the Agora RTC SDK's IRtcEngineEventHandler (the served full-sdk needs native
// libraries that cannot load here). The callbacks RtcEngine makes, on its own event thread.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public static class AudioVolumeInfo {
        /** 0 is the local user */
        public int uid;
        /** 0..255 */
        public int volume;
    }

    public static class RtcStats {
        /** delay from the local client to the edge server, ms */
        public int lastmileDelay;
    }

    public void onWarning(int warn) {
    }

    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onAudioTransportQuality(int uid, int delay, short lost, short rxQuality) {
    }

    public void onVideoTransportQuality(int uid, int delay, short lost, short rxQuality) {
    }

    public void onRecap(byte[] recap) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onAudioMixingStateChanged(int state, int errorCode) {
    }

    public void onAudioMixingFinished() {
    }
}
