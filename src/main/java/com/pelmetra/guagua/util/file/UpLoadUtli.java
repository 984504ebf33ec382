/*
 * Uploads one or more files in sequence and hands back the list of their public URLs. For each
 * file, a protobuf request asks the server through NetWorkManager for an upload URL; the file is
 * then read and PUT to that URL with HttpAssist.netUpload. Only after a successful PUT is the next
 * file taken from the front of the shared list, so URLs are collected in input order. The first
 * server error, parse error or failed PUT reports to the listener and stops the chain, leaving the
 * remaining files untouched.
 */
package com.pelmetra.guagua.util.file;

import android.content.Context;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.callback.CompleteListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.common.Common;
import xuwu.solo.enums.Enum.CommonEnum;

public class UpLoadUtli {


    /**
     * Wraps the single file in a list and takes it straight back out, so the recursive step sees
     * an empty remainder and completes after this one upload.
     */
    public static void uploadFile(final Context context, final UpLoadFile fileType, final CompleteListener<List<String>> completeListener) {
        List<UpLoadFile> files = new ArrayList<>();
        files.add(fileType);
        List<String> urls = new ArrayList<>();
        uploadFile(context, files.remove(0), files, completeListener, urls);
    }

    /**
     * The caller's list must be non-empty and modifiable: its first element is removed here and
     * the rest are consumed one by one as uploads succeed.
     */
    public static void uploadFile(final Context context, final List<UpLoadFile> fileTypes, final CompleteListener<List<String>> completeListener) {
        List<String> urls = new ArrayList<>();
        uploadFile(context, fileTypes.remove(0), fileTypes, completeListener, urls);
    }

    /**
     * fileTypes and urls are shared across all steps of one upload chain and are mutated from the
     * asynchronous callbacks.
     */
    private static void uploadFile(final Context context, final UpLoadFile upLoadFile, final List<UpLoadFile> fileTypes, final CompleteListener<List<String>> completeListener, final List<String> urls) {
        Common.GetUpfileUrlRequest.Builder builder = Common.GetUpfileUrlRequest.newBuilder();
        Common.GetUpfileUrlRequest request =
                builder.setFileType(upLoadFile.getFileType()).
                        setPathType(upLoadFile.getPathType()).
                        setExts(upLoadFile.getExts()).build();
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.COMMONGETUPFILEURL,
                request.toByteArray(),
                new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        try {
                            // If the response cannot be parsed, the exception is reported through
                            // error and the chain stops.
                            Common.GetUpfileUrlResponse response = Common.GetUpfileUrlResponse.parseFrom(inputStream);
                            String urlFormatUrl = response.getData().getUrl();
                            // An unreadable path yields an empty array, which is still uploaded.
                            byte[] uploadImages = HttpAssist.getBytes(context, upLoadFile.getPath());
                            HttpAssist.netUpload(urlFormatUrl, uploadImages, false, new HttpAssist.Listerimage() {
                                @Override
                                public void onResponse(String url, boolean isOne) {
                                    // The stored URL has its query removed, for example
                                    // x/y.png?sig=1 becomes x/y.png.
                                    urls.add(getRealUrl(url));
                                    if (fileTypes.size() == 0) {
                                        completeListener.complete(urls);
                                    } else {
                                        // This recursion runs on the HTTP callback thread, so each
                                        // file's URL request starts only after the previous PUT
                                        // has returned 200.
                                        uploadFile(
                                                context,
                                                fileTypes.remove(0),
                                                fileTypes,
                                                completeListener,
                                                urls
                                                );
                                    }
                                }

                                @Override
                                public void onFailure(IOException e) {
                                    if (completeListener != null) {
                                        // 7777 marks a failed PUT (transport or status). The remaining
                                        // files are not attempted.
                                        completeListener.error(7777, e.getMessage());
                                    }
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (completeListener != null) {
                                completeListener.error(7777, e.getMessage());
                            }
                        }
                        return null;

                    }
                },
                new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
                    @Override
                    public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String errorMsg, byte[] bytes) {
                        // Server-side errors pass on the server's numeric error code and message,
                        // and no further files are uploaded.
                        completeListener.error(errorCode.getNumber(), errorMsg);
                        return null;
                    }
                        }
        );
    }

    /**
     * Same query-stripping rule as the private helper in HttpAssist, duplicated here because that
     * one is not accessible.
     */
    private static String getRealUrl(String url) {
        return url.contains("?") ? url.split("\\?")[0] : url;
    }

    /**
     * Immutable description of one upload: path may be a filesystem path or a URI string, since
     * HttpAssist.getBytes accepts both. The type fields and exts are copied into the upload URL
     * request.
     */
    public static class UpLoadFile {
        public UpLoadFile(String path, CommonEnum.FileType fileType, CommonEnum.PathType pathType, String exts) {
            this.path = path;
            this.fileType = fileType;
            this.pathType = pathType;
            this.exts = exts;
        }

        private final String path;
        private final CommonEnum.FileType fileType;
        private final CommonEnum.PathType pathType;
        private final String exts;

        public String getPath() {
            return path;
        }

        public CommonEnum.FileType getFileType() {
            return fileType;
        }

        public CommonEnum.PathType getPathType() {
            return pathType;
        }

        public String getExts() {
            return exts;
        }
    }

}
