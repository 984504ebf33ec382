/*
 * Plays one audio source at a time through MediaPlayer, keyed by its path in a static map, and
 * reports lifecycle and progress to an OnPlayListener. startMediaPlayAudio first clears every
 * entry, then creates a player, prepares it asynchronously and stores an AudioPlay wrapper under
 * the path. reStart, paue and stop later find that wrapper by the same path. While a wrapper's
 * isPlay flag is true, a once-per-second Runnable on a shared Handler reports position as
 * milliseconds and mm:ss text; clearing the flag ends that chain on its next run.
 */
package com.pelmetra.guagua.manager;

import android.media.MediaPlayer;
import android.os.Handler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class MediaPlayerAudioManager {

    private static class AudioPlay {
        private MediaPlayer mediaPlayer;
        private OnPlayListener listener;
        /**
         * Shared by every wrapper; the no-argument Handler constructor binds to the Looper of the
         * thread that first loads this class, so ticks run on that thread.
         */
        private static final Handler handler = new Handler();
        private boolean isPlay;
        /**
         * Duration in milliseconds, read from the player on the first tick that finds it zero and
         * reused after that; maxTimer is its cached mm:ss text.
         */
        private int maxProgress;
        private String maxTimer;

        public AudioPlay(MediaPlayer mediaPlayer1, OnPlayListener l) {
            mediaPlayer = mediaPlayer1;
            listener = l;
        }

        public MediaPlayer getMediaPlayer() {
            return mediaPlayer;
        }

        public void setMediaPlayer(MediaPlayer mediaPlayer) {
            this.mediaPlayer = mediaPlayer;
        }

        public OnPlayListener getListener() {
            return listener;
        }

        public void setListener(OnPlayListener listener) {
            this.listener = listener;
        }
        private final Runnable timer = new Runnable() {
            @Override
            public void run() {
                // The chain ends when the player is gone or isPlay is false, and it reposts itself
                // below only when a listener is set, so a null listener ends it too.
                if (mediaPlayer != null && isPlay) {
                    final int currentPosition = mediaPlayer.getCurrentPosition();
                    if (maxProgress == 0) {
                        maxProgress = mediaPlayer.getDuration();
                    }
                    // Example: position 125300 ms gives 125 s, so minute 2 and second 5, formatted
                    // digit by digit as "02:05"; 100 minutes or more give a three-digit minute
                    // field.
                    int currentSecond = currentPosition / 1000;
                    int currentMinute = currentSecond / 60;
                    currentSecond = currentSecond % 60;
                    final String currentTimer = String.format(Locale.CHINA, "%d%d:%d%d", currentMinute / 10, currentMinute % 10, currentSecond / 10, currentSecond % 10);
                    if (maxTimer == null) {
                        int maxSecond = maxProgress / 1000;
                        int maxMinute = maxSecond / 60;
                        maxSecond = maxSecond % 60;
                        maxTimer = String.format(Locale.CHINA, "%d%d:%d%d", maxMinute / 10, maxMinute % 10, maxSecond / 10, maxSecond % 10);
                    }
                    if (null != listener) {
                        listener.onProgress(maxProgress, currentPosition, currentTimer, maxTimer);
                        AudioPlay.handler.postDelayed(timer, 1000);
                    }
                }
            }
        };

        /**
         * Posts the first tick; onReStart posts it again after a pause. The tick runs on a later
         * Looper pass, after listener.onStart.
         */
        public void onStart() {
            isPlay = true;
            AudioPlay.handler.post(timer);
            if (null != listener) {
                listener.onStart();
            }
        }

        public void onStop() {
            isPlay = false;
            if (null != listener) {
                listener.onStop();
            }
        }

        public void onPaue() {
            isPlay = false;
            if (null != listener) {
                listener.onPaue();
            }
        }

        public void onReStart() {
            isPlay = true;
            // Drops a tick still pending from before the pause; after a restart within a second
            // that tick would see isPlay true and repost, giving two chains and doubled onProgress
            // calls.
            AudioPlay.handler.removeCallbacks(timer);
            AudioPlay.handler.post(timer);
            if (null != listener) {
                listener.onReStart();
            }
        }

        public void onCompletion() {
            isPlay = false;
            if (null != listener) {
                listener.onCompletion();
            }
        }

        public void clear() {
            isPlay = false;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                // onStop runs before listener is nulled so the listener still hears the stop, and
                // nulling mediaPlayer makes the tick's null check end its chain.
                onStop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            listener = null;
        }
    }

    /**
     * Path to wrapper; right after startMediaPlayAudio it holds at most the new entry, since
     * clearAll empties it first.
     */
    private static final HashMap<String, AudioPlay> mMediaPlayers = new HashMap<>();

    private MediaPlayerAudioManager() {
    }

    public static void startMediaPlayAudio(String playUrl, OnPlayListener onPlayListener) {
        startMediaPlayAudio(playUrl, true, onPlayListener);
    }


    public static void startMediaPlayAudio(String playUrl, boolean play, OnPlayListener onPlayListener) {
        startMediaPlayAudio(playUrl, play, false, onPlayListener);
    }

    public static void startMediaPlayAudio(final String path, final boolean play, final boolean loop, OnPlayListener onPlayListener) {
        //关闭其它音频播放
        clearAll();

        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            final AudioPlay audioPlay = new AudioPlay(mediaPlayer, onPlayListener);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(loop);
            // Preparation finishes asynchronously, and playback starts only in onPrepared below.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Without looping the finished player is stopped, reset, released and dropped
                    // from the map, so later calls with this path find nothing; the listener still
                    // gets onCompletion.
                    if (!loop) {
                        mp.stop();
                        mp.reset();
                        mp.release();
                        mMediaPlayers.remove(path);
                    }
                    audioPlay.onCompletion();
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // With play false the player is left prepared but idle; a later reStart with
                    // the same path starts it because it is not playing.
                    if (play) {
                        mediaPlayer.start();
                        audioPlay.onStart();
                    }
                }
            });
            mMediaPlayers.put(path, audioPlay);
        } catch (Exception e) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            e.printStackTrace();
        }
    }

    public static void reStart(String path) {
        if (path == null) {
            return;
        }
        if (path.isEmpty()) {
            return;
        }
        final AudioPlay audioPlay = mMediaPlayers.get(path);
        if (null != audioPlay) {
            final MediaPlayer mediaPlayer = audioPlay.getMediaPlayer();
            // Only a player that is not playing is started, so repeated calls give no extra
            // onReStart.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                audioPlay.onReStart();
            }
        }
    }

    /**
     * Pausing keeps the entry in the map. A later reStart or stop with the same path
     * finds it.
     */
    public static void paue(String path) {
        if (path == null) {
            return;
        }
        if (path.isEmpty()) {
            return;
        }
        final AudioPlay audioPlay = mMediaPlayers.get(path);
        if (null != audioPlay) {
            final MediaPlayer mediaPlayer = audioPlay.getMediaPlayer();
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                audioPlay.onPaue();
            }
        }
    }

    public static void stop(String path) {
        if (path == null) {
            return;
        }
        if (path.isEmpty()) {
            return;
        }
        // Removed from the map first; onStop comes last and also clears isPlay, ending the tick
        // chain.
        final AudioPlay audioPlay = mMediaPlayers.remove(path);
        if (null != audioPlay) {
            final MediaPlayer mediaPlayer = audioPlay.getMediaPlayer();
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                audioPlay.onStop();
            }
        }
    }

    public static void clearAll() {
        final Iterator<String> iterator = mMediaPlayers.keySet().iterator();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            // Each wrapper is taken out and cleared, which stops and releases its player and sends
            // onStop.
            final AudioPlay value = mMediaPlayers.remove(key);
            if (null != value) {
                value.clear();
            }
        }
    }

    public interface OnPlayListener {

        void  onStart();

        void onStop();

        /**
         * allTime and currentTime are milliseconds; the two strings give the same values as mm:ss
         * text.
         */
        void  onProgress(int allTime, int currentTime,String currentTimer, String allTimer);

        void onPaue();

        void  onReStart();

        void  onCompletion();
    }

}
