// Stand-in for the Agora voice engine (io.agora.rtc, 3.x API): reports joins, role changes and audio mixing states to its handlers on the main thread; no audio.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class RtcEngine {
    // audio mixing states of onAudioMixingStateChanged
    private static final int MIXING_PLAYING = 710;
    private static final int MIXING_PAUSED = 711;

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("context and appId are required");
        }
        RtcEngine engine = new RtcEngine() {
        };
        engine.addHandler(handler);
        return engine;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private boolean localAudioMuted;
    private boolean mixing;
    private int mixingPosition;
    private long mixingStartedAt;

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null) {
            handlers.addIfAbsent(handler);
        }
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    public RtcChannel createRtcChannel(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }
        return new RtcChannel(this, channelId);
    }

    /**
     * This and the setters below that only return 0 ignore their arguments in this stub, unlike
     * Agora, which applies them.
     */
    public int setParameters(String parameters) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixing) {
            return 0;
        }
        mixingStartedAt = SystemClock.elapsedRealtime();
        mixing = true;
        reportMixingState(MIXING_PLAYING);
        return 0;
    }

    /**
     * No file is opened: any nonempty path counts as playing, loopback, replace and cycle are
     * ignored, and the position grows with elapsed time without end, unlike Agora, which reports a
     * stopped state when the file finishes.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle, int startPos) {
        if (TextUtils.isEmpty(filePath)) {
            return -2;
        }
        mixingPosition = Math.max(startPos, 0);
        mixingStartedAt = SystemClock.elapsedRealtime();
        mixing = true;
        reportMixingState(MIXING_PLAYING);
        return 0;
    }

    public int pauseAudioMixing() {
        if (!mixing) {
            return 0;
        }
        mixingPosition = getAudioMixingCurrentPosition();
        mixing = false;
        reportMixingState(MIXING_PAUSED);
        return 0;
    }

    public int getAudioMixingCurrentPosition() {
        if (!mixing) {
            return mixingPosition;
        }
        return mixingPosition + (int) (SystemClock.elapsedRealtime() - mixingStartedAt);
    }

    public int setAudioMixingPosition(int pos) {
        mixingPosition = Math.max(pos, 0);
        mixingStartedAt = SystemClock.elapsedRealtime();
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        return 0;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        return 0;
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        return 0;
    }

    private void reportMixingState(int state) {
        post(() -> {
            for (IRtcEngineEventHandler handler : handlers) {
                handler.onAudioMixingStateChanged(state, 0);
            }
        });
    }
}
