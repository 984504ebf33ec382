package app.core.download.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.sdk.util.SdkUtils;
import okhttp3.Call;

/**
 * State of the core download: the running call (a new download cancels it) and the task counter
 * that numbers the downloads.
 */
public class TaskState {

    public static class Counter {
        public long value;
    }

    public final Counter counter = new Counter();
    public Call call;

    /**
     * Copies the unpacked dynamic_load files into the core folder. True when the core folder then
     * holds both egret-dex.jar and libegret.so.
     */
    public static boolean installDynamicLoad(String installDir, String dynamicLoadDir, String coreDir) {
        File source = new File(dynamicLoadDir);
        File[] files = source.listFiles();
        if (files == null) {
            return false;
        }
        SdkUtils.ensureDir(coreDir);
        try {
            for (File file : files) {
                if (file.isFile()) {
                    copy(file, new File(coreDir, file.getName()));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return new File(coreDir, "egret-dex.jar").isFile() && new File(coreDir, "libegret.so").isFile();
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
