/*
 * Glide bitmap transformation that draws the source into a bitmap reduced by the sampling factor.
 * It then blurs that bitmap with alternating horizontal and vertical box-blur passes over an int
 * pixel array. Repeating the pair of passes gives a smoother result than one box blur. equals,
 * hashCode and updateDiskCacheKey all depend on radius and sampling, so Glide's memory and disk
 * caches keep results for different settings apart.
 */
package com.pelmetra.guagua.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: shrinks the image by sampling, then blurs it with a box blur of the given
 * radius (two passes each way); the ImageView scales it back up.
 */
public class GlideBlurTransformation extends BitmapTransformation {

    private static final String ID = "com.pelmetra.guagua.widget.glide.GlideBlurTransformation";

    private final int radius;
    private final int sampling;

    public GlideBlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        // A sampling value below 1 is raised to 1, so the division and the canvas scale below stay
        // valid.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For example, a 1080x720 source with sampling 4 gives 270x180, and each side is kept at
        // least 1 px.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes the full-size drawBitmap fit the small bitmap,
        // and FILTER_BITMAP_FLAG smooths the reduction.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (radius > 0) {
            // A radius of 0 or less skips the blur and leaves only the reduced image.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] buffer = new int[pixels.length];
            // Each round goes from pixels to buffer along rows, then back to pixels along columns,
            // so the final result is always in pixels.
            for (int pass = 0; pass < 2; pass++) {
                boxBlur(pixels, buffer, width, height, radius, true);
                boxBlur(buffer, pixels, width, height, radius, false);
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return bitmap;
    }

    /** One box-blur pass from src to dst, along rows (horizontal) or columns. */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clamped at the edges, so edge pixels average fewer samples, and n
                // counts them. For example, radius 2 at i = 0 averages k = 0 to 2, so n = 3.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = src[horizontal ? line * width + k : k * width + line];
                    // The >>> shift reads alpha as unsigned, and the other channels are masked to
                    // 0 to 255.
                    a += p >>> 24;
                    red += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                // Integer division truncates each average, and every channel stays within 0 to
                // 255, so repacking into one int cannot overlap channels.
                dst[horizontal ? line * width + i : i * width + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation
                && ((GlideBlurTransformation) o).radius == radius
                && ((GlideBlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        // Equal objects have equal radius and sampling, so they always get equal hashes, as equals
        // requires.
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The comma keeps different settings apart in the key. For example, radius 1 with sampling
        // 23 and radius 12 with sampling 3 produce different keys.
        messageDigest.update((ID + radius + "," + sampling).getBytes(Charset.forName("UTF-8")));
    }
}
