// Stand-in for the maning update library (com.maning.updatelibrary): downloads the APK on a worker thread with progress on the main thread, checks the install permission and hands the file to the installer.
package com.maning.updatelibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class InstallUtils {
    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        /**
         * This stub never calls cancle, since it offers no way to stop a download, while the
         * library reports a cancelled download here.
         */
        void cancle();
    }

    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private String apkUrl;
    private String apkPath;
    private DownloadCallBack callBack;

    private InstallUtils(Context context) {
        this.context = context;
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public InstallUtils setApkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void startDownload() {
        final DownloadCallBack cb = callBack;
        final String url = apkUrl;
        final String path = apkPath;
        if (cb != null) {
            cb.onStart();
        }
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.connect();
                if (connection.getResponseCode() / 100 != 2) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                final long total = connection.getContentLengthLong();
                File file = new File(path);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                long current = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        final long done = current;
                        if (cb != null && total > 0) {
                            MAIN.post(() -> cb.onLoading(total, done));
                        }
                    }
                }
                if (cb != null) {
                    MAIN.post(() -> cb.onComplete(path));
                }
            } catch (final Exception e) {
                if (cb != null) {
                    MAIN.post(() -> cb.onFail(e));
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }

    public static void installAPKWithBrower(Context context, String downloadUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void checkInstallPermission(Activity activity, InstallPermissionCallBack callBack) {
        boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || activity.getPackageManager().canRequestPackageInstalls();
        if (callBack == null) {
            return;
        }
        if (granted) {
            callBack.onGranted();
        } else {
            callBack.onDenied();
        }
    }

    /** Opens the system setting; the user comes back and starts the install again, so no callback is made here. */
    public static void openInstallPermissionSetting(Activity activity, InstallPermissionCallBack callBack) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (callBack != null) {
                callBack.onGranted();
            }
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public static void installAPK(Activity activity, String filePath, InstallCallBack callBack) {
        try {
            File file = new File(filePath);
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", file)
                    : Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            if (callBack != null) {
                callBack.onSuccess();
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFail(e);
            }
        }
    }
}
