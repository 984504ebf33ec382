/*
 * Reports and clears the app's cache folders. The size is the sum of every file under the internal
 * and external cache folders, found by walking each folder recursively, then written in KB, MB or
 * GB with two decimals. Clearing deletes everything inside both folders but leaves the folders
 * themselves.
 */
package com.pelmetra.guagua.util.file;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {

    /**
     * Size of the internal and external cache folders, formatted ("0K" when empty).
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir returns null when external storage is not available, and folderSize
        // counts null as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, which is counted as an empty folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // File.delete removes a directory only when it is empty, so its contents are deleted
        // first.
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        // Anything under 1024 bytes reports as "0K". For example, 1536 bytes gives kb 1.5 and mb
        // below 1, so the result is "1.50KB".
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return scale(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return scale(mb) + "MB";
        }
        return scale(gb) + "GB";
    }

    private static String scale(double value) {
        // Rounds half up to two decimals, and toPlainString keeps the text free of exponent
        // notation.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
