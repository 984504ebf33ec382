/*
 * Records microphone audio to a timestamped file and plays back either that recording or a given
 * path or URL, all through one lazily created shared instance. Recorder start and stop, volume
 * polling and player start each run as tasks on one background thread, so they execute one at a
 * time in the order they were submitted. Results reach the caller's listener through a handler on
 * the main thread. The tasks share the recorder, the current audio file, the recording flag and
 * the player. stopRecord only succeeds after a startRecord whose recorder actually started, and
 * playVoide without a path plays whatever file the last recording left in mAudioFile.
 */
package com.pelmetra.guagua.util.voide;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.app.App;
import com.pelmetra.guagua.constants.Constants;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VoideFielUtil {
    private final static String TAG = "VoideFielUtil";
    private static VoideFielUtil mVoideFielUtil;
    /**
     * Wall-clock milliseconds taken just after the recorder starts; doStop subtracts it from the
     * stop time to get the length in seconds.
     */
    private long mStartRecordTime;//开始录制的时间
    private long mStopRecordTime;
    private MediaRecorder mediaRecorder;
    private File mAudioFile;
    /**
     * Set true once recording starts, and false on stop or in onDestroy; volatile because the
     * polling task reads it while onDestroy may write it from the caller's thread.
     */
    private volatile boolean isRecording;
    private volatile boolean isPlaying;
    //最短录制时间,单位秒
    public int maxVoideLen = 5;
    private VoideFielLister mVoideFielLister;

    /**
     * A single worker thread, so a stop task queued after a start task never runs before it, and
     * the volume poll queued by startRecord begins only after doStart has returned.
     */
    private ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
    /**
     * Every listener callback from the worker thread is posted through this handler so it runs on
     * the main thread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Supplies a substitute amplitude when the recorder cannot report one; see getRecordVolume.
     */
    private Random random = new Random(System.currentTimeMillis());

    /**
     * Amplitude ceiling for the level scale; divided by MAXLEVEL it gives 6553 amplitude units per
     * volume level.
     */
    private static final int MAXAMPLITUDE = 32767;
    //最大音量等级
    private static final int MAXLEVEL = 5;


    /**
     * Creates the instance on first call; the second null check, made while holding the class
     * lock, skips creation when another thread created it first.
     */
    public static VoideFielUtil getInstance() {
        if (mVoideFielUtil == null) {
            synchronized (VoideFielUtil.class) {
                if (mVoideFielUtil == null) {
                    mVoideFielUtil = new VoideFielUtil();
                }
            }
        }
        return mVoideFielUtil;
    }

    private VoideFielUtil() {

    }

    /**
     * Stores the listener used by all later recording callbacks and queues two tasks: the first
     * releases any previous recorder and starts a new one, clearing mAudioFile if that fails, and
     * the second starts the volume polling loop. Returns at once; the outcome arrives through
     * onStart or onErro.
     */
    public void startRecord(VoideFielLister mVoideFielLister) {
        LogUtils.e(TAG, "startRecord: 开始录制");
        this.mVoideFielLister = mVoideFielLister;
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                releaseRecorder();
                if (!doStart()) {
                    recordFail();
                }
            }
        });

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                getRecordVolume();
            }
        });
    }

    /**
     * Queues the stop behind any pending start; whether doStop succeeds or not, the recorder is
     * released afterwards so the next startRecord begins with no recorder.
     */
    public void stopRecord() {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (!doStop()) {
                    recordFail();
                }
                releaseRecorder();
            }
        });
    }

    public long getStartRecordTime() {
        return mStartRecordTime;
    }

    /**
     * The millisecond difference is cast to int and divided by 1000, truncating, so 5800 ms gives
     * 5 and passes the default minimum of 5, while 4999 ms gives 4 and is rejected with a toast,
     * onShout and deletion of the file. Any exception from stop, including on a null or unstarted
     * recorder, goes to onErro and returns false.
     */
    private boolean doStop() {
        try {
            mediaRecorder.stop();
            mStopRecordTime = System.currentTimeMillis();
            isRecording = false;
            final int time = (int) (mStopRecordTime - mStartRecordTime) / 1000;
            // Copied to a local so the posted callback uses this recording even if a later
            // startRecord replaces mAudioFile before the main thread runs it.
            final File audioFile = mAudioFile;
            if (time >= maxVoideLen) {
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mVoideFielLister.onSucces(audioFile, time);
                    }
                });
            } else {
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.initToast(App.instance.getString(R.string.zuishaoluzhimiao, maxVoideLen));
                        mVoideFielLister.onShout();
                        audioFile.delete();
                    }
                });
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // This is posted to the main thread like the other callbacks.
            final String msg = e.getMessage();
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    mVoideFielLister.onErro(msg);
                }
            });
            return false;
        }
    }

    /***释放Recorder*/
    private void releaseRecorder() {
        // Does nothing when there is no recorder; nulling the field afterwards keeps a second call
        // from releasing the same object again.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /***开始录制*/
    private boolean doStart() {
        // The output file lives under Constants.IMAGER_PATH_LUYING and is named from the current
        // millisecond time; its parent directories are created before the file itself.
        try {
            mediaRecorder = new MediaRecorder();
            mAudioFile = new File(Constants.IMAGER_PATH_LUYING + "/erBan_" + System.currentTimeMillis() + ".wav");
            mAudioFile.getParentFile().mkdirs();
            mAudioFile.createNewFile();
            //配置MediaRecorder
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // The configuration follows MediaRecorder's required order: source before output
            // format, format before encoder and output file, prepare before start; reordering them
            // makes the recorder throw.
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // AAC audio in an MPEG-4 container, sampled at 16 kHz and encoded at 96 kbit/s.
            mediaRecorder.setAudioSamplingRate(16000);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioEncodingBitRate(96000);
            mediaRecorder.setOutputFile(mAudioFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    mVoideFielLister.onStart();
                }
            });
            // Taken after start succeeds, so preparation time is not counted toward the recording
            // length.
            mStartRecordTime = System.currentTimeMillis();
            isRecording = true;
            return true;
        } catch (Exception e) {
            // The listener gets the exception message, which may be null, and the calling task
            // then clears mAudioFile.
            e.printStackTrace();
            final String msg = e.getMessage();
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    mVoideFielLister.onErro(msg);
                }
            });
            return false;
        }
    }

    /***录音失败*/
    private void recordFail() {
        // Dropping the file reference means a later playVoide without a path has no file to open
        // and ends in onErro.
        mAudioFile = null;
    }


    /**
     * 获取音量
     */
    private void getRecordVolume() {
        MediaRecorder mediaRecorder = this.mediaRecorder;
        int volumeStep;
        try {
             // getMaxAmplitude gives the peak since its previous call; any RuntimeException,
             // including a NullPointerException when there is no recorder, is replaced by a random
             // value from 0 to 32766 so a level is still reported.
             volumeStep = mediaRecorder.getMaxAmplitude();
        } catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();
            volumeStep = random.nextInt(MAXAMPLITUDE);
        }

        // Integer scaling to 0..5 at 6553 units per level: 20000 gives 3, and 32767 gives 5.
        final int level = volumeStep / (MAXAMPLITUDE / MAXLEVEL);
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mVoideFielLister.refreshVolume(level);
            }
        });
        // While recording, the poll repeats every 50 ms on the same thread; once doStop or
        // onDestroy clears the flag, the next pass still reports one level and then stops
        // rescheduling.
        if (isRecording) {
            executorService.schedule(new Runnable() {
                @Override
                public void run() {
                    getRecordVolume();
                }
            }, 50, TimeUnit.MILLISECONDS);
        }
    }

    //录制过程回调
    public interface VoideFielLister {
        /**
         * Receives the exception message from a failed start or stop.
         */
        void onErro(String msg);

        /**
         * Called with the recording file and its length in whole seconds when that length reaches
         * maxVoideLen.
         */
        void onSucces(File file, int time);

        void onStart();

        /**
         * Gets a level from 0 to 5 about every 50 ms while recording.
         */
        void refreshVolume(int level);

        /**
         * Called when the recording was too short; the file is deleted right after this returns.
         */
        void onShout();
    }

    //播放过程回调
    public interface VoidePlayLister {
        void onErro();

        /**
         * Called when playback reaches the end, before the player is released.
         */
        void onSucces();

        void onStart();
    }

    /**
     * Clearing isRecording ends the volume polling loop; the recorder and player are released here
     * on the calling thread rather than through the worker queue.
     */
    public void onDestroy() {
        isRecording = false;
        releaseRecorder();
        stopPlay();
    }


    /**
     * At most one player is held; each start releases the previous one before creating a new one.
     */
    private MediaPlayer mMediaPlayer;
    private VoidePlayLister mVoidePlayLister;

    /**
     * 方法描述：播放录制的文件
     */
    public void playVoide(VoidePlayLister mVoidePlayLister) {
        // The task reads mAudioFile when it runs, not when queued, so a recording that finishes
        // before the task is reached is the one played.
        this.mVoidePlayLister = mVoidePlayLister;
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                startPlay(mAudioFile);
            }
        });
    }

    /**
     * 方法描述：播放指定地址的文件
     */
    public void playVoide(String url, VoidePlayLister mVoidePlayLister) {
        this.mVoidePlayLister = mVoidePlayLister;
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                startPlay(url);
            }
        });
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        isPlaying = false;
        if (null != mMediaPlayer) {
            // Clearing both listeners before stop and release keeps the old player from delivering
            // completion or error callbacks afterwards.
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.setOnErrorListener(null);
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 方法描述：开始播放
     */
    private void startPlay(File voidesFiel) {
        // Releases any player left from an earlier start before the field is replaced.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        try {
            // A null file makes getAbsolutePath throw NullPointerException, which the
            // RuntimeException catch hands to playFailed.
            mMediaPlayer.setDataSource(voidesFiel.getAbsolutePath());
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The listener hears success first, then stopPlay releases this player and
                    // nulls the field.
                    mVoidePlayLister.onSucces();
                    stopPlay();
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    mVoidePlayLister.onErro();
                    stopPlay();
                    // Returning true marks the error handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            mMediaPlayer.setVolume(1, 1);
            mMediaPlayer.setLooping(false);
            // prepare is synchronous and must come after setDataSource and before start; a failure
            // here lands in playFailed.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    mVoidePlayLister.onStart();
                }
            });
        } catch (RuntimeException | IOException exception3) {
            playFailed(exception3);
        }
    }

    /**
     * Releases the player that could not be set up or started and tells the listener on the main
     * thread.
     */
    private void playFailed(Exception exception) {
        exception.printStackTrace();
        // mMediaPlayer is non-null here because both startPlay methods create it before entering
        // the try block.
        mMediaPlayer.release();
        mMediaPlayer = null;
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mVoidePlayLister.onErro();
            }
        });
    }

    /**
     * Same sequence as the file version, but the string goes straight to setDataSource, so it may
     * be a local path or a network URL.
     */
    private void startPlay(String url) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mVoidePlayLister.onSucces();
                    stopPlay();
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    mVoidePlayLister.onErro();
                    stopPlay();
                    return true;
                }
            });
            mMediaPlayer.setVolume(1, 1);
            mMediaPlayer.setLooping(false);
            // For a network URL this synchronous prepare waits for data to load, holding only the
            // worker thread.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    mVoidePlayLister.onStart();
                }
            });
        } catch (RuntimeException | IOException exception3) {
            playFailed(exception3);
        }
    }



}
