// Stand-in for Umeng share's image (com.umeng.socialize.media): a resource, bytes or a path or URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public enum CompressStyle { SCALE, QUALITY }

    /**
     * The source is only held; this stub never loads or compresses it, unlike Umeng's UMImage.
     */
    private final Object source;
    private CompressStyle compressStyle = CompressStyle.SCALE;

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, byte[] bytes) {
        source = bytes;
    }

    public UMImage(Context context, String pathOrUrl) {
        source = pathOrUrl;
    }

    public CompressStyle getCompressStyle() {
        return compressStyle;
    }

    public void setCompressStyle(CompressStyle compressStyle) {
        this.compressStyle = compressStyle;
    }
}
