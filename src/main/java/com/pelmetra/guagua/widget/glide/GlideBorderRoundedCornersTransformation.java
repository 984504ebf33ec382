/*
 * Glide bitmap transformation that centre-crops the source to the requested size. It paints the
 * crop through a BitmapShader as a rounded rectangle on a new bitmap, then optionally strokes a
 * border with the same corner radius on top. All four settings feed equals, hashCode and the disk
 * cache key, so changing any of them gives a separately cached result.
 */
package com.pelmetra.guagua.widget.glide;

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

/** Glide transformation: centre-crop, corners rounded by radius px and a border of borderWidth px. */
public class GlideBorderRoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.pelmetra.guagua.widget.glide.GlideBorderRoundedCornersTransformation";

    private final float radius;
    private final float borderWidth;
    private final int borderColor;
    private final CornerType cornerType;

    public GlideBorderRoundedCornersTransformation(float radius, float borderWidth, int borderColor, CornerType cornerType) {
        this.radius = radius;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // centerCrop scales and crops to outWidth by outHeight, so the result matches the target
        // size.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Alpha lets the areas cut away at the rounded corners stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        // Filling a rounded rectangle with the image shader clips the picture to that shape.
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // border inside the bitmap. For example, a width of 4 insets the rectangle by 2 on
            // each side.
            rect.inset(borderWidth / 2, borderWidth / 2);
            canvas.drawRoundRect(rect, radius, radius, border);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideBorderRoundedCornersTransformation)) {
            return false;
        }
        GlideBorderRoundedCornersTransformation other = (GlideBorderRoundedCornersTransformation) o;
        // The float fields are compared exactly with ==.
        return other.radius == radius && other.borderWidth == borderWidth
                && other.borderColor == borderColor && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // The floats are scaled before truncating so that small differences still change the hash.
        // For example, a radius of 8.5 adds 8500.
        return ID.hashCode() + (int) (radius * 1000) + (int) (borderWidth * 100) + borderColor + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The float and enum values enter the key in their toString form, for example 8.0 and ALL.
        messageDigest.update((ID + radius + borderWidth + borderColor + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    /** Which corners are rounded. */
    public enum CornerType {
        /**
         * The only constant, and its name and ordinal go into the cache key and the hash.
         */
        ALL
    }
}
