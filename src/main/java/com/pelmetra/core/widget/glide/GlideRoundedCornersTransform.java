/*
 * Glide bitmap transformation. It centre-crops the source to the requested size, then paints it
 * through a clamped BitmapShader into a rounded rectangle on a pooled ARGB_8888 bitmap. equals,
 * hashCode and updateDiskCacheKey all build on radius and cornerType, so Glide's memory and disk
 * caches treat two instances with equal values as one transformation.
 */
package com.pelmetra.core.widget.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Glide transformation: centre-crops the image and rounds its corners by radius px. */
public class GlideRoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "com.pelmetra.core.widget.glide.GlideRoundedCornersTransform";

    private final float radius;
    private final CornerType cornerType;

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    public GlideRoundedCornersTransform(int radius, CornerType cornerType) {
        this((float) radius, cornerType);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Pixels outside the rounded rectangle are never drawn, so the result needs an alpha
        // channel for the corners to stay see-through.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // The float == compares radii exactly; 8 from the int constructor equals 8f from the float
        // one.
        return o instanceof GlideRoundedCornersTransform
                && ((GlideRoundedCornersTransform) o).radius == radius
                && ((GlideRoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Radius is scaled so fractions count: a radius of 8.5 adds 8500 to the ID's hash.
        return ID.hashCode() + (int) (radius * 1000) + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For radius 8 and ALL, the bytes hashed are ID followed by "8.0ALL", so a different
        // radius gets its own disk cache entry.
        messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    /** Which corners are rounded. */
    public enum CornerType {
        ALL
    }
}
