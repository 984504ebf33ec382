/*
 * Downloads a core archive over HTTP, unpacks it into a per-ABI directory under the app's files,
 * and records what was installed as JSON in shared preferences. A later check can then confirm the
 * version and file sizes without downloading again. startDownload wraps the caller's listener so
 * each callback is posted to the main thread, cancels the previous call held in the shared
 * TaskState, clears the cache directory and hands the response to DownloadCallback.
 * checkCoreInstalled reads the saved JSON back and, on any mismatch, deletes the core directory
 * and reports false. installCore copies nothing: if the holder is not stopped, it records the path
 * and moves the load flow to LoadCore.
 */
package app.core.download.impl;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.sdk.game.engine.loader.CoreInfoHolder;
import app.core.sdk.game.engine.loader.CoreInfoHolder.CheckHandler;
import app.core.sdk.game.engine.loader.CoreInfoHolder.InstallHandler;
import app.core.sdk.game.engine.loader.CoreLoadFlow.CoreLoadListener;
import app.core.sdk.game.engine.loader.CoreLoadStep;
import app.core.download.CoreDownloader;
import app.core.sdk.game.engine.runtime.store.CoreInfoStore;
import app.core.sdk.log.Logger;
import app.core.sdk.util.SdkUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreDownloaderImpl implements CoreDownloader {

    public static final String TAG = "AcmeKit " + CoreDownloaderImpl.class.getSimpleName();

    /**
     * Per-ABI location of the unpacked core under the app's files directory. checkCoreInstalled
     * validates it and deletes it on failure.
     */
    public final String coreDir;
    /**
     * Scratch directory for the downloaded zip and its extraction. It is cleared at each download
     * start, and DownloadCallback deletes it again after reading a response body through.
     */
    public final String cacheDir;
    /**
     * Holds the task counter and the in-flight call, shared with DownloadCallback, so a new
     * download can cancel the previous one.
     */
    public final TaskState taskState;
    public final CoreInfoStore store;

    public CoreDownloaderImpl(Context context, CoreInfoStore store) {
        this.store = store;
        this.taskState = new TaskState();
        // The ABI is resolved once here, so coreDir stays fixed for the life of this object.
        String cpuAbi = getCpuAbi();
        this.coreDir =
            new File(context.getFilesDir(), "acme/kit/etcore/" + cpuAbi).getAbsolutePath();
        this.cacheDir =
            new File(context.getCacheDir(), "acme/kit/etcache").getAbsolutePath();
    }

    @Override
    public long startDownload(
        int requestTaskId,
        String downloadDir,
        String url,
        String targetVersion,
        String fileMd5,
        DownloadListener mainThreadListener) {
        // The name is derived from the URL with a .zip suffix, so the same URL maps to the same
        // cache file. It is also stored as fNameMd5.
        String fileName = SdkUtils.fileNameMd5(url) + ".zip";

        // info is filled in across callbacks: version and url now, totalSize on the info callback,
        // and both file sizes on success. finishDownload then writes it to preferences.
        CoreInfo info = new CoreInfo();
        info.version = targetVersion;
        info.fNameMd5 = fileName;
        info.url = url;

        // DownloadCallback invokes these methods from OkHttp's worker thread. Each one re-posts to
        // the main thread, so info and the caller's listener are touched only there.
        DownloadListener listener = new DownloadListener() {

            @Override
            public void onDownloadStart() {
                SdkUtils.runOnMainThread(() -> {
                    Logger.log(TAG, "onDownloadStart");
                    mainThreadListener.onDownloadStart();
                });
            }

            @Override
            public void onDownloadInfo(long totalSize) {
                // The total size is kept in info but is not forwarded to the caller. It is -1 when
                // the server sends no content length.
                SdkUtils.runOnMainThread(() -> {
                    Logger.log(TAG, "onDownloadInfo totalSize=" + totalSize);
                    info.totalSize = totalSize;
                });
            }

            @Override
            public void onDownloadProgress(long downloadedSize, long totalSize) {
                SdkUtils.runOnMainThread(() -> mainThreadListener.onDownloadProgress(downloadedSize, totalSize));
            }

            @Override
            public void onDownloadSuccess(String downloadDir,
                                          long dexSize,
                                          long soSize) {
                // Success goes through finishDownload so the preference record is written before
                // the caller hears of it.
                SdkUtils.runOnMainThread(() -> finishDownload(downloadDir, info, dexSize, soSize, mainThreadListener));
            }

            @Override
            public void onDownloadFailure(Throwable throwable) {
                SdkUtils.runOnMainThread(() -> mainThreadListener.onDownloadFailure(throwable));
            }

            private void finishDownload(
                String downloadDir,
                CoreInfo gameCoreInfo,
                long dexSize,
                long soSize, DownloadListener mainThreadListener) {
                Logger.log(TAG, "onDownloadSuccess path=" + downloadDir);
                gameCoreInfo.dexSize = dexSize;
                gameCoreInfo.soSize = soSize;
                // Persist the installed core description as JSON
                String json = null;
                // These keys must match the ones checkCoreInstalled reads back. If building the
                // JSON fails, json stays null and the old record is removed instead of left stale.
                try {
                    JSONObject object = new JSONObject();
                    object.put("version", gameCoreInfo.version);
                    object.put("url", gameCoreInfo.url);
                    object.put("fNameMd5", gameCoreInfo.fNameMd5);
                    object.put("fTotalSize", gameCoreInfo.totalSize);
                    object.put("fTotalSizeEgretDexJar", gameCoreInfo.dexSize);
                    object.put("fTotalSizeLibEgretSo", gameCoreInfo.soSize);
                    json = object.toString();
                } catch (JSONException e) {
                }
                SharedPreferences.Editor editor = store.preferences.edit();
                if (json != null && !json.isEmpty()) {
                    editor.putString("ert_game_core_info", json);
                } else {
                    editor.remove("ert_game_core_info");
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so an immediate check sees the new record.
                editor.apply();
                mainThreadListener.onDownloadSuccess(downloadDir, dexSize, soSize);
            }
        };

        long taskId;

        // Each call bumps the shared counter and returns the new value as the task id, for example
        // 1 for the first download and 2 for the next.
        taskId = taskState.counter.value += 1L;

        // Only one call is kept. OkHttp reports a cancelled call to its callback as a failure.
        if (taskState.call != null) {
            taskState.call.cancel();
            taskState.call = null;
        }

        // Clearing the cache first keeps leftovers of an earlier run from mixing with this
        // archive's extraction. coreDir itself is not cleared here.
        SdkUtils.deleteDir(cacheDir);
        SdkUtils.ensureDir(coreDir);
        SdkUtils.ensureDir(cacheDir);

        listener.onDownloadStart();

        // A fresh client is built for each download. The read timeout of 6 seconds applies between
        // reads, so a slow but steady stream is not cut off.
        taskState.call = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(6, TimeUnit.SECONDS)
            .writeTimeout(6, TimeUnit.SECONDS)
            .build().newCall(new Request.Builder().url(url).build());
        // enqueue runs the request asynchronously, so this method returns the id before any data
        // arrives.
        taskState.call.enqueue(new DownloadCallback(taskState,
            listener,
            cacheDir,
            fileName,
            downloadDir,
            coreDir,
            fileMd5));

        return taskId;
    }

    @Override
    public void notifyCoreSize(int requestTaskId, long totalSize) {

    }

    @Override
    public void checkCoreInstalled(int requestTaskId,
                                   String expectedVersion,
                                   CoreCheckCallback checkCallback) {

        // With no callback there is nothing to report, and the core directory is left untouched
        // because this returns before the deletion below.
        if (checkCallback == null) {
            return;
        }

        // Callers must pass a CheckHandler; any other implementation fails this cast.
        CheckHandler callback = (CheckHandler) checkCallback;

        String savedInfo = store.preferences.getString("ert_game_core_info", "");
        CoreInfo gameCoreInfo;
        if (savedInfo != null && !savedInfo.isEmpty()) {
            try {
                // A missing key or wrong type throws JSONException, and the record is then treated
                // as absent, like an empty string.
                JSONObject object = new JSONObject(savedInfo);
                gameCoreInfo = new CoreInfo();
                gameCoreInfo.version = object.getString("version");
                gameCoreInfo.url = object.getString("url");
                gameCoreInfo.fNameMd5 = object.getString("fNameMd5");
                gameCoreInfo.totalSize = object.getInt("fTotalSize");
                gameCoreInfo.dexSize = object.getInt("fTotalSizeEgretDexJar");
                gameCoreInfo.soSize = object.getInt("fTotalSizeLibEgretSo");
            } catch (JSONException e) {
                gameCoreInfo = null;
            }
        } else {
            gameCoreInfo = null;
        }

        if (gameCoreInfo != null) {
            Logger.log(TAG, "isCoreInstalled gameCoreInfo != null");
            // A match needs a non-empty expected version equal to the stored one. An empty
            // expected version always falls through to deletion.
            if (expectedVersion != null
                && !expectedVersion.isEmpty()
                && gameCoreInfo.version != null
                && gameCoreInfo.version.equals(expectedVersion)) {
                // Both files must exist with exactly the byte sizes recorded at download time.
                boolean isOK1 = isCoreFileValid(coreDir, "egret-dex.jar", gameCoreInfo.dexSize);
                boolean isOK2 = isCoreFileValid(coreDir, "libegret.so", gameCoreInfo.soSize);
                Logger.log(TAG, "isCoreInstalled isOK1=" + isOK1 + "  isOk2=" + isOK2);
                if (isOK1 && isOK2) {
                    String cpuABI = getCpuAbi();
                    callback.onCheckResult(true, cpuABI, coreDir);
                    return;
                }
            }
        }
        // Any failed check wipes the core directory so the next download starts clean. The caller
        // still receives the ABI and the directory path.
        SdkUtils.deleteDir(coreDir);
        String cpuABI = getCpuAbi();
        callback.onCheckResult(false, cpuABI, coreDir);
    }

    @Override
    public void installCore(int requestTaskId, String coreDir, CoreInstallCallback installCallback) {
        InstallHandler callback = (InstallHandler) installCallback;
        String tag = CoreInfoHolder.TAG;
        Logger.logInfo(tag, "core install progress: " + 100.0F);
        Logger.log(tag, "core install success");
        CoreInfoHolder holder = callback.holder;
        // When the holder has been stopped, neither the path nor the load step is updated.
        if(!holder.stopped) {
            holder.coreInfo.etCorePath = coreDir;
            ((CoreLoadListener) holder.loadListener).onLoadStep(CoreLoadStep.LoadCore);
        }
    }


    /**
     * Returns true only for an existing file whose non-zero length equals soSize. For example,
     * expected 1024 with a file of 1024 passes, while an expected size of 0 always fails.
     */
    public final boolean isCoreFileValid(String coreDir, String soName, long soSize) {
        if (coreDir == null || coreDir.isEmpty() || soName.isEmpty() || soSize == 0) {
            return false;
        }
        File file = new File(coreDir, soName);

        boolean exists = file.getAbsolutePath() != null && new File(file.getAbsolutePath()).exists();
        if (exists) {
            long length = SdkUtils.fileSize(file);
            return length != 0 && length == soSize;
        }
        return false;
    }


    /**
     * Prefers the primary ABI, then the secondary one, when it is one of the four supported names;
     * otherwise falls back to arm64-v8a. For example, primary "mips" with secondary "x86" gives
     * "x86".
     */
    public String getCpuAbi() {
        String abi = android.os.Build.CPU_ABI;
        if (abi != null && (
            abi.equals("armeabi-v7a") || abi.equals("arm64-v8a") || abi.equals("x86") || abi.equals("x86_64"))) {
            return abi;
        }
        abi = android.os.Build.CPU_ABI2;
        if (abi != null && (
            abi.equals("armeabi-v7a") || abi.equals("arm64-v8a") || abi.equals("x86") || abi.equals("x86_64"))) {
            return abi;
        }
        return "arm64-v8a";
    }
}
