package com.pelmetra.guagua.util.file;

import android.graphics.Bitmap;

import com.pelmetra.guagua.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files kept in the app's cache folder.
 */
public class FileUtil {

    public static String getCacheFilePath(String fileName) {
        return new File(App.instance.getCacheDir(), fileName).getAbsolutePath();
    }

    /**
     * Writes the bitmap as a JPEG under the file name in the cache folder.
     */
    public static void saveBitmapToLocal(String fileName, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(getCacheFilePath(fileName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
