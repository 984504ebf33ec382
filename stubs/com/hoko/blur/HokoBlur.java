// Stand-in for HokoBlur (com.hoko.blur): blurs in Java with three box-blur passes of the given radius (close to a Gaussian), returning a new bitmap.
package com.hoko.blur;

import android.content.Context;
import android.graphics.Bitmap;

import com.hoko.blur.api.IBlurBuild;

public class HokoBlur {
    public static IBlurBuild with(Context context) {
        return new Builder();
    }

    private static class Builder implements IBlurBuild {
        private int radius = 5;

        @Override
        public IBlurBuild radius(int radius) {
            this.radius = radius;
            return this;
        }

        /**
         * This stub always runs three box passes on the full-size bitmap, whereas HokoBlur by
         * default uses its native stack blur on a scaled-down copy.
         */
        @Override
        public Bitmap blur(Bitmap bitmap) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            int r = Math.max(1, radius);
            int[] tmp = new int[w * h];
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, tmp, w, h, r, true);
                boxBlur(tmp, pixels, w, h, r, false);
            }
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            out.setPixels(pixels, 0, w, 0, 0, w, h);
            return out;
        }

        /** One box pass along rows (horizontal) or columns, clamping at the edges. */
        private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
            int lines = horizontal ? h : w;
            int length = horizontal ? w : h;
            int window = 2 * r + 1;
            for (int line = 0; line < lines; line++) {
                long a = 0, red = 0, green = 0, blue = 0;
                for (int k = -r; k <= r; k++) {
                    int p = src[index(line, Math.min(Math.max(k, 0), length - 1), w, horizontal)];
                    a += p >>> 24; red += (p >> 16) & 0xFF; green += (p >> 8) & 0xFF; blue += p & 0xFF;
                }
                for (int i = 0; i < length; i++) {
                    dst[index(line, i, w, horizontal)] = (int) (a / window) << 24 | (int) (red / window) << 16
                            | (int) (green / window) << 8 | (int) (blue / window);
                    int out = src[index(line, Math.max(i - r, 0), w, horizontal)];
                    int in = src[index(line, Math.min(i + r + 1, length - 1), w, horizontal)];
                    a += (in >>> 24) - (out >>> 24);
                    red += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                    green += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                    blue += (in & 0xFF) - (out & 0xFF);
                }
            }
        }

        private static int index(int line, int i, int w, boolean horizontal) {
            return horizontal ? line * w + i : i * w + line;
        }
    }
}
