// Stand-in for the Agora voice engine's channel callbacks (io.agora.rtc, 3.x API): empty methods to override.
package io.agora.rtc;

/**
 * Agora's class also declares callbacks this stub lacks, such as onLeaveChannel.
 */
public abstract class IRtcChannelEventHandler {
    public void onJoinChannelSuccess(RtcChannel rtcChannel, int uid, int elapsed) {
    }

    public void onClientRoleChanged(RtcChannel rtcChannel, int oldRole, int newRole) {
    }

    public void onChannelError(RtcChannel rtcChannel, int err) {
    }

    public void onRemoteAudioStats(RtcChannel rtcChannel, IRtcEngineEventHandler.RemoteAudioStats stats) {
    }

    public void onChannelMediaRelayStateChanged(RtcChannel rtcChannel, int state, int code) {
    }

    public void onChannelMediaRelayEvent(RtcChannel rtcChannel, int code) {
    }

    public void onUserJoined(RtcChannel rtcChannel, int uid, int elapsed) {
    }

    public void onUserOffline(RtcChannel rtcChannel, int uid, int reason) {
    }

    public void onConnectionStateChanged(RtcChannel rtcChannel, int state, int reason) {
    }
}
