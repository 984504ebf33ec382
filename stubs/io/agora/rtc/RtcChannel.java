// Stand-in for the Agora voice engine's channel (io.agora.rtc, 3.x API): joins and leaves with no network, reporting the outcome to its handler on the main thread.
package io.agora.rtc;

import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;

public class RtcChannel {
    // connection states and reasons of onConnectionStateChanged
    private static final int STATE_DISCONNECTED = 1;
    private static final int STATE_CONNECTED = 3;
    private static final int REASON_JOIN_SUCCESS = 1;
    private static final int REASON_LEAVE_CHANNEL = 5;

    private final RtcEngine engine;
    private final String channelId;
    private IRtcChannelEventHandler handler;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean joined;

    RtcChannel(RtcEngine engine, String channelId) {
        this.engine = engine;
        this.channelId = channelId;
    }

    public void setRtcChannelEventHandler(IRtcChannelEventHandler handler) {
        this.handler = handler;
    }

    public int joinChannel(String token, String optionalInfo, int optionalUid, ChannelMediaOptions options) {
        if (joined) {
            return -17; // already in the channel
        }
        joined = true;
        // The join always succeeds with no network, and optionalUid is reported as given, so 0
        // stays 0, unlike Agora, which assigns a uid when 0 is passed.
        engine.post(() -> {
            IRtcChannelEventHandler h = handler;
            if (h != null && joined) {
                h.onConnectionStateChanged(this, STATE_CONNECTED, REASON_JOIN_SUCCESS);
                h.onJoinChannelSuccess(this, optionalUid, 0);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        if (!joined) {
            return 0;
        }
        joined = false;
        IRtcChannelEventHandler h = handler;
        engine.post(() -> {
            if (h != null) {
                h.onConnectionStateChanged(this, STATE_DISCONNECTED, REASON_LEAVE_CHANNEL);
            }
        });
        return 0;
    }

    public int destroy() {
        leaveChannel();
        handler = null;
        return 0;
    }

    public int setClientRole(int role) {
        int oldRole = this.role;
        this.role = role;
        if (joined && oldRole != role) {
            engine.post(() -> {
                IRtcChannelEventHandler h = handler;
                if (h != null) {
                    h.onClientRoleChanged(this, oldRole, role);
                }
            });
        }
        return 0;
    }

    public int publish() {
        if (!joined || role != Constants.CLIENT_ROLE_BROADCASTER) {
            return -5; // refused
        }
        return 0;
    }

    public int unpublish() {
        return 0;
    }

    /**
     * No relay runs and onChannelMediaRelayStateChanged is never called in this stub, unlike
     * Agora, which reports relay states through it.
     */
    public int startChannelMediaRelay(ChannelMediaRelayConfiguration config) {
        if (!joined || config == null) {
            return -2; // invalid argument
        }
        return 0;
    }

    public int stopChannelMediaRelay() {
        return 0;
    }
}
