/*
 * Reads a local file or content URI into memory and sends it as the body of an HTTP PUT through
 * OkHttp, reporting the result to a Listerimage. uploadimages loops over a map of target URL to
 * file location, reading each file with getBytes and passing the bytes to netUpload. Each call
 * queues its request asynchronously, so the uploads from one uploadimages call can overlap.
 * getPath and getType query the ContentResolver for a URI's filesystem path or MIME type and
 * return null when the lookup fails. The static httpBuilder is replaced on every netUpload call.
 */
package com.pelmetra.guagua.util.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.pelmetra.lib_common.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class HttpAssist {
    private static OkHttpClient.Builder httpBuilder;


    /**
     * Each map key is the URL the bytes are PUT to, and each value is a file path or URI string
     * resolved by getBytes; every entry is uploaded with islean set to true.
     */
    public static void uploadimages(Context context, Map<String, String> fileurlmap, Listerimage lis) {
        for (String s : fileurlmap.keySet()) {
            String file = fileurlmap.get(s);
            byte[] filemd5bytes = getBytes(context, file);
            netUpload(s, filemd5bytes, true,lis);
        }

    }



    /**
     * Sends the bytes as the body of an HTTP PUT. The listener hears a 200 response through
     * onResponse; a transport failure or any other status code reaches onFailure. Both
     * callbacks run on the OkHttp dispatcher thread, not the caller's.
     */
    public static void netUpload(String RequestURL, byte[] file, boolean islean, Listerimage listerimage) {
        // A fresh builder and client are made per upload and the builder is stored in the shared
        // static field, overwriting the previous one.
        httpBuilder = new OkHttpClient.Builder();
        OkHttpClient httpClient = httpBuilder.build();
        // The file array must not be null; its length is read here before any request is built.
        LogUtils.e("onResponse :  filebytesize:" + file.length);
        RequestBody requestBody = RequestBody.create(MediaType.parse(""), file);
        // The wrapper only logs progress pairs; it is written into a local Buffer below, while the
        // request itself is built from the unwrapped requestBody.
        FileRequestBody cr = new FileRequestBody(requestBody, new Function2<Long, Long, Unit>() {
            @Override
            public Unit invoke(Long aLong, Long aLong2) {
                LogUtils.e("onResponse FileRequestBody:" + aLong + "   " + aLong2);
                return null;
            }
        });
        cr.writeTo(new Buffer());
        Request build = new Request.Builder().url(RequestURL).put(requestBody).build();
        httpClient.newCall(build).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("onResponse onFailure fail:" + e.toString());
                if (listerimage != null) {
                    listerimage.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is closed before anything else so the connection is released on every
                // path; only the status code is read afterwards, and that remains available after
                // close.
                response.close();
                if (response.code() == 200) {
                    // The log strips the query so a URL such as a/b.jpg?x=1 is shown as a/b.jpg.
                    LogUtils.e("onResponse :" + response.code() + " " + response.isSuccessful() + "   " + getRealUrl(RequestURL));
                    if (listerimage != null) {
                        // The listener receives the full RequestURL including its query, plus the
                        // caller's islean flag unchanged.
                        listerimage.onResponse(RequestURL, islean);
                    }
                } else if (listerimage != null) {
                    listerimage.onFailure(new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    /**
     * Keeps everything before the first '?', escaped because split takes a regex;
     * "a/b.jpg?x=1&y=2" gives "a/b.jpg", and a URL without '?' is returned as is.
     */
    private static String getRealUrl(String url) {
        return url.contains("?") ? url.split("\\?")[0] : url;
    }

    /**
     * isOne carries netUpload's islean argument, which is true from uploadimages and false from
     * UpLoadUtli.
     */
    public interface Listerimage {
        public void onResponse(String url, boolean isOne);

        public void onFailure(IOException e);
    }

    /**
     * Returns an empty array, never null, when neither reading the string as a path nor as a URI
     * yields data.
     */
    public static byte[] getBytes(Context context, String file) {
        byte[] bytes = readFileToByteArray(file); //  如果用file路径 去读文件
        // An empty result covers a missing path, a zero-length file and a read error, and any of
        // these falls through to the URI attempt.
        if (bytes.length > 0) {
            return bytes;
        }
        bytes = new byte[0];
        ContentResolver cr = context.getContentResolver();//  直接用Uri去读取byte[]
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        ParcelFileDescriptor descriptor = null;
        try {
            // The same string is now treated as a URI and opened read-only, so values such as
            // content URIs that are not filesystem paths can still be read.
            descriptor = cr.openFileDescriptor(Uri.parse(file), "r");
            FileDescriptor fd = descriptor.getFileDescriptor();
            is = new FileInputStream(fd);
            baos = new ByteArrayOutputStream();
            byte[] byt = new byte[1024];
            int len = 0;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((len = is.read(byt)) != -1) {
                baos.write(byt, 0, len);
            }
            baos.close();
            is.close();
            bytes = baos.toByteArray();

        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            // Closing again here covers the exception path, where the closes inside the try were
            // skipped.
            try {
                if (is != null) {
                    is.close();
                }
                if (baos != null) {
                    baos.close();
                }
                if (descriptor != null) {
                    descriptor.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * Returns an empty array for a missing file, a zero-size file or an I/O error, so callers can
     * test length instead of catching exceptions.
     */
    private static byte[] readFileToByteArray(String path) {
        byte[] bytes;
        File file = new File(path);
        if (!file.exists()) {
            LogUtils.e("readFileToByteArray 文件不存在! path:" + path);
            return new byte[0];
        }
        FileInputStream is = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            is = new FileInputStream(file);
            // The channel size lets an empty file be rejected before any read loop runs.
            if (is.getChannel().size() == 0) {
                LogUtils.e("readFileToByteArray 空文件! 文件大小为0");
                return new byte[0];
            }
            byte[] byt = new byte[1024];
            int len = 0;
            while ((len = is.read(byt)) != -1) {
                baos.write(byt, 0, len);
            }
            baos.close();
            is.close();
            bytes = baos.toByteArray();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            bytes = new byte[0];
        } catch (IOException e1) {
            e1.printStackTrace();
            bytes = new byte[0];
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * Returns null for schemes other than content and file, and for a content URI whose query
     * fails or returns no row.
     */
    public static String getPath(Context context, Uri uri) {
        String path = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // The "_data" column holds a filesystem path for providers that expose one; if it is
            // absent, getColumnIndexOrThrow throws and the empty catch leaves path null.
            String[] proj = new String[]{"_data"};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * 获取 MIME_TYPE , 例如 image/jpeg
     */
    public static String getType(Context context, Uri uri) {
        String mimeType = null;
        // Any failure of the query, such as a null cursor or a missing "mime_type" column, is
        // swallowed and leaves the result null, as does a cursor with no rows.
        String[] proj = new String[]{"mime_type"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow("mime_type");
            if (cursor.moveToFirst()) {
                mimeType = cursor.getString(column_index);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mimeType;
    }

}
