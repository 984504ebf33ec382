/*
 * Handles the HTTP response for one core download. It streams the body to a zip in saveDir,
 * reporting progress and computing an MD5 when an expected digest is given. It then verifies the
 * digest, unzips the archive and passes the dynamic_load folder to TaskState.installDynamicLoad,
 * whose true result counts as success. Outcomes reach the listener as onDownloadSuccess or
 * onDownloadFailure.
 */
package app.core.download.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import app.core.download.CoreDownloader;
import app.core.sdk.util.SdkUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback {
    public final TaskState taskState;
    public final CoreDownloader.DownloadListener listener;

    /**
     * Directory the zip is written to and unpacked in.
     */
    public final String saveDir;
    public final String fileName;
    public final String installDir;
    public final String coreDir;
    /**
     * Expected hex digest of the zip; null or blank skips verification.
     */
    public final String fileMd5;

    public DownloadCallback(
        TaskState taskState,
        CoreDownloader.DownloadListener listener,
        String saveDir,
        String fileName,
        String installDir,
        String coreDir) {
        // This form passes no digest, so MD5 checking is off.
        this(taskState, listener, saveDir, fileName, installDir, coreDir, null);
    }

    public DownloadCallback(
        TaskState taskState,
        CoreDownloader.DownloadListener listener,
        String saveDir,
        String fileName,
        String installDir,
        String coreDir,
        String fileMd5) {

        this.fileMd5 = fileMd5;
        this.taskState = taskState;
        this.listener = listener;
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.installDir = installDir;
        this.coreDir = coreDir;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Only the exception's text is carried into the new Throwable.
        listener.onDownloadFailure(new Throwable(e.toString()));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is never read on this path, so the response is closed here.
        if (!response.isSuccessful()) {
            listener.onDownloadFailure(new Throwable(response.message()));
            response.close();
            return;
        }
        final File file = new File(this.saveDir, fileName);

        InputStream inputStream = Objects.requireNonNull(response.body()).byteStream();
        FileOutputStream outputStream = null;
        // 400 * 1024 * 2 = 819200 bytes per read at most.
        byte[] buffer = new byte[400 * 1024 * 2];
        int len;
        // The digest is updated as bytes arrive, so the file never has to be re-read for hashing.
        MessageDigest digest = (fileMd5 != null && !fileMd5.trim().isEmpty()) ? newMd5() : null;

        try {
            long downloadTotal = Objects.requireNonNull(response.body()).contentLength();

            listener.onDownloadInfo(downloadTotal);

            outputStream = new FileOutputStream(file);
            long downloadedSize = 0L;
            int allCalculatedSize = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
                if (digest != null) {
                    digest.update(buffer, 0, len);
                }
                downloadedSize += len;
                // allCalculatedSize counts bytes since the last report. With 8192-byte reads, 25
                // reads give 204800, which is not over 200 KB, and the 26th read gives 212992,
                // which triggers a report.
                allCalculatedSize += len;
                // Report progress after every 200 KB received
                if (allCalculatedSize > 200 * 1024) {
                    listener.onDownloadProgress(downloadedSize, downloadTotal);
                    allCalculatedSize = 0;
                }
            }
            // The final report always carries the full count, even when the last stretch was under
            // 200 KB.
            listener.onDownloadProgress(downloadedSize, downloadTotal);
            outputStream.flush();
            // The expected digest is trimmed and compared ignoring case against the lowercase hex.
            // On a mismatch, unzip and install are skipped.
            if (digest != null && !toHex(digest.digest()).equalsIgnoreCase(fileMd5.trim())) {
                listener.onDownloadFailure(new Throwable("download file md5 mismatch"));
            } else if (!SdkUtils.unzip(file.getAbsolutePath(), saveDir)) {
                listener.onDownloadFailure(new Throwable("unzip file failure"));
            } else if (TaskState.installDynamicLoad(installDir, saveDir + "/dynamic_load", coreDir)) {
                // These sizes, measured after install, are what checkCoreInstalled later compares
                // against.
                listener.onDownloadSuccess(coreDir,
                    SdkUtils.fileSize(new File(coreDir + "/egret-dex.jar")),
                    SdkUtils.fileSize(new File(coreDir + "/libegret.so")));
            } else {
                listener.onDownloadFailure(new Throwable("download zip file not have AcmeKit dex or so"));
            }
            // The cache is removed whichever branch ran, but not when an IOException jumps to the
            // catch.
            SdkUtils.deleteDir(saveDir);
        } catch (IOException e) {
            e.printStackTrace();
            listener.onDownloadFailure(new Throwable(e.toString()));
        } finally {
            try {
                inputStream.close();
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Java platforms must support MD5, so the checked exception is rethrown unchecked.
     */
    private static MessageDigest newMd5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each byte is masked to 0–255 and written as two lowercase hex digits, so byte -1 becomes
     * "ff" and a 16-byte MD5 becomes 32 characters.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
