/*
 * Downloads an update package to a fixed file through DownloadManager, reports its progress from
 * the manager's rows, and reacts to the system broadcasts for download completion and package
 * install. download enqueues the request and caches the manager in a static field;
 * getDownloadProgress and getDownloadTotal query that field, so download must run first.
 * DownloadReceiver, built with the id download returned, checks the row's status when the download
 * completes, notifies its listener and starts the package installer. InstallReceiver calls its
 * listener once the installed app's version name equals the expected one.
 */
package com.pelmetra.guagua.util.file;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.pelmetra.guagua.app.App;
import com.pelmetra.guagua.callback.CompleteListener;
import com.pelmetra.guagua.callback.OnDownloadListener;
import com.pelmetra.guagua.constants.Constants;
import com.pelmetra.guagua.util.system.ActivityStackManager;
import com.pelmetra.guagua.util.system.Utli;

import java.io.File;

/**
 *
 * 下载工具类
 */

public class DownloadUtli {

    /**
     * Cached on the first download call from the top activity's base context and reused by the
     * progress queries.
     */
    private static DownloadManager downloadManager;

    /**
     * @param url
     * @return downloadID
     */
    public static long download(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // No system notification is shown, so callers must poll the query methods for progress.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        // Every download reuses this destination, so any earlier file there is deleted before the
        // request is queued.
        File file = new File(Constants.IMAGER_PATH_UPDATE, "update.apk");
        if (file.exists()) {
            file.delete();
        }
        request.setDestinationUri(Uri.fromFile(file));
        if (downloadManager == null) {
            // 这里容易出现空指针，如果空指针，尝试在 appliacation中获取。
            downloadManager = (DownloadManager) ActivityStackManager.getInstance().getTopActivity().getBaseContext().getSystemService(Context.DOWNLOAD_SERVICE);
        }
        // Returns the manager's download id, or -1 when no manager could be obtained.
        return downloadManager != null ? downloadManager.enqueue(request) : -1;
    }

    /**
     * Returns the COLUMN_STATUS value for the id, or -1 when the cursor is null or has no row; the
     * cursor is closed on every path.
     */
    private static int getDownloadStatus(DownloadManager downloadManager, long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    return c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                c.close();
            }
        }
        return -1;
    }

    /**
     * Bytes received so far, or -1 if there is no row; with getDownloadTotal, 2,500,000 of
     * 10,000,000 gives 25%.
     */
    public static int getDownloadProgress(long downloadId) {
        DownloadManager.Query q2 = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor2 = downloadManager.query(q2);
        if (cursor2 != null) {
            try {
                if (cursor2.moveToFirst()) {
                    return cursor2.getInt(cursor2.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                }
            } finally {
                cursor2.close();
            }
        }
        return -1;
    }

    /**
     * Total size column for the id as an int, or -1 if there is no row.
     */
    public static int getDownloadTotal(long downloadId) {
        DownloadManager.Query q2 = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor2 = downloadManager.query(q2);
        if (cursor2 != null) {
            try {
                if (cursor2.moveToFirst()) {
                    return cursor2.getInt(cursor2.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                }
            } finally {
                cursor2.close();
            }
        }
        return -1;
    }

    /**
     * 安装APK
     */
    private static void installApk(Uri downloadFileUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A new task is required because the activity is started from the application object, not
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 the installer reads through a content uri, so it is granted read access.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
        App.instance.startActivity(intent);
    }

    /**
     * 下载广播
     */
    public static class DownloadReceiver extends BroadcastReceiver {
        private final long downloadId;
        private final OnDownloadListener listener;

        public DownloadReceiver(long downloadId, OnDownloadListener downloadListener) {
            this.downloadId = downloadId;
            this.listener = downloadListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than download-complete is ignored.
            if (!TextUtils.equals(intent.getAction(), DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                return;
            DownloadManager downloadManager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);

            int status = getDownloadStatus(downloadManager, downloadId);
            // A failed download notifies the listener, then returns at the next check along with
            // any other non-success status.
            if (status == DownloadManager.STATUS_FAILED) {
                listener.onDownloadFailed();
            }
            // Pending, running, paused, or -1 for a missing row all end here without a callback.
            if (status != DownloadManager.STATUS_SUCCESSFUL) {
                return;
            }

            Uri uri = downloadManager.getUriForDownloadedFile(downloadId);

            // With no file uri there is neither a success callback nor an install.
            if (uri == null) return;

            listener.onDownloadSuccess();
            // From Android N the manager's uri is used directly; older versions use the
            // COLUMN_LOCAL_URI file uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installApk(uri);
            } else {
                installApk(getApkFilePathUri(uri, downloadId, downloadManager));
            }
        }

        /**
         * Keeps the given uri unless the row exists and is successful, in which case it returns
         * the row's local uri.
         */
        private Uri getApkFilePathUri(Uri uri, long downloadId, DownloadManager downloadManager) {
            Uri uriPathReturn = uri;
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(
                                DownloadManager.COLUMN_STATUS);
                        int status = cursor.getInt(columnIndex);
                        if (DownloadManager.STATUS_SUCCESSFUL == status) {
                            String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            uriPathReturn = Uri.parse(uriString);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
            return uriPathReturn;
        }
    }

    /**
     * 安装广播
     */
    public static class InstallReceiver extends BroadcastReceiver {
        /**
         * Expected version name; the listener fires only when the installed app reports exactly
         * this value.
         */
        private String verName;
        private CompleteListener completeListener;

        public InstallReceiver(String name, CompleteListener listener) {
            this.verName = name;
            this.completeListener = listener;
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // The data of a package-added broadcast is a package: uri whose scheme-specific part
            // is the package name.
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {    //接收安装广播
                String packageName = intent.getData() != null ? intent.getData().getSchemeSpecificPart() : null;
                if (Utli.isNull(packageName)) {
                    return;
                }
                // Only the install of this fixed package name is handled; any other package is
                // ignored.
                if (packageName.equals("com.pelmetra.guagua")) {
                    PackageManager packageManager = App.instance.getPackageManager();
                    try {
                        // Reads the running app's version name and compares it with the expected
                        // one; a mismatch does nothing.
                        PackageInfo intentInfo = packageManager.getPackageInfo(App.instance.getPackageName(), 0);
                        if (verName.equals(intentInfo.versionName)) {
                            completeListener.complete();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }
}
