/*
 * Static file and thread helpers: running work on the main thread, creating and recursively
 * deleting folders, reading file lengths, turning text into an MD5 hex name, and unpacking a zip
 * archive. TaskState.installDynamicLoad calls ensureDir before copying into the core folder. The
 * only shared state is the main-thread Handler.
 */
package app.core.sdk.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SdkUtils {

    /**
     * Bound to the main Looper once, at class load, so a post from any thread runs on the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs at once when already on the main thread, else posts it there.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void ensureDir(String dir) {
        File file = new File(dir);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static void deleteDir(String dir) {
        delete(new File(dir));
    }

    /**
     * Depth first, because File.delete fails on a non-empty folder. Results are ignored; a missing
     * path gives null children and a failed delete, with no exception.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Length of the file, 0 when it does not exist.
     */
    public static long fileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    /**
     * MD5 of the text in lower-case hex, used as a file name.
     */
    public static String fileNameMd5(String text) {
        try {
            // An MD5 digest is 16 bytes, so the name is 32 hex characters; a null text throws
            // NullPointerException here.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte such as -1 into 255, printed as ff
                // rather than a sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Unpacks the zip file into the folder. False when it cannot be read or written.
     */
    public static boolean unzip(String zipPath, String destDir) {
        File dest = new File(destDir);
        try (ZipFile zip = new ZipFile(zipPath)) {
            String destPath = dest.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dest, entry.getName());
                // The entry's canonical path must start with the destination's canonical path plus
                // a separator, so a sibling such as core2 does not match core. One entry outside
                // it, such as ../x, returns false and leaves the files written so far in place.
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[64 * 1024];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
