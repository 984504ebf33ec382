/*
 * Wraps Glide requests that load a URL into an ImageView in a chosen shape: circle with border,
 * rounded corners, bordered rounded corners, blur or plain circle crop. Each load returns without
 * starting a request when the context or view is null or the Activity is destroyed. A static size
 * map records the pixel size of each URL loaded through loadImageIsWidthAndHeight, so later loads
 * of that URL are pinned to it. The ImgToBitMap group turns images into local cache file paths and
 * hands them to a CompleteListener, chaining one request after another so the paths keep input
 * order.
 */
package com.pelmetra.guagua.util.img;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.pelmetra.core.widget.glide.GlideRoundedCornersTransform;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.callback.CompleteListener;
import com.pelmetra.guagua.util.file.FileUtil;
import com.pelmetra.guagua.widget.glide.GlideBlurTransformation;
import com.pelmetra.guagua.widget.glide.GlideBorderRoundedCornersTransformation;
import com.pelmetra.guagua.widget.glide.GlideCircleTransform;
import com.pelmetra.lib_common.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图片加载工具
 */

public class GlideUtil {
    /**
     * Maps a URL to the bitmap width and height seen on its first successful load in
     * loadImageIsWidthAndHeight; entries are never removed, so the map grows with each distinct
     * URL for as long as the class is loaded.
     */
    private static final HashMap<String, ImgUrlData> imgMap = new HashMap<>();
    /**
     * Error drawable shown by most requests here when a load fails.
     */
    private static final int errorRes = R.mipmap.error;
    private static GlideUtil mInstance;

    private GlideUtil() {
    }

    /**
     * Creates the instance lazily under a class lock, checking again inside the lock so a thread
     * that waited for it does not build a second one; loadImage1 is the only member that needs it.
     */
    public static GlideUtil getInstance() {
        if (null == mInstance) {
            synchronized (GlideUtil.class) {
                if (null == mInstance) {
                    mInstance = new GlideUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * 加载圆形带边框图片
     *
     * @param context     上下文
     * @param imageView   ImageView
     * @param imgUrl      图片url
     * @param borderWidth 边框宽度
     * @param borderColor 边框颜色
     */
    public static void loadRoundBorderImage(Context context, ImageView imageView, String imgUrl, float borderWidth, @ColorInt int borderColor) {
        // Both the context and the view must be non-null; otherwise the call returns without
        // starting a request.
        if (context == null || imageView == null)
            return;

        //判断Activity 还在活动 ，如果不在 则消毁
        if (context instanceof Activity && ((Activity) context).isDestroyed())
            return;


        // Negative widths are clamped to zero, so -2f draws no border; zero and positive widths
        // pass through unchanged.
        if (borderWidth <= 0) {
            borderWidth = 0;
        }

        LogUtils.e("imgUrl:" + imgUrl);

        // mRequestListener only logs the outcome and returns false, so Glide still puts the loaded
        // image or the error drawable into the view.
        Glide.with(context)
                .load(imgUrl)
                .error(R.mipmap.error)
                .dontAnimate()
                .priority(Priority.NORMAL) //优先级
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideCircleTransform(borderWidth, borderColor))
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(mRequestListener)
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param context   上下文
     * @param imageView ImageView
     * @param imgUrl    图片url
     * @param radius    圆角半径
     */
    public static void loadCornerImage(Context context, ImageView imageView, String imgUrl, float radius) {
        if (context == null || imageView == null)
            return;

        //判断Activity 还在活动 ，如果不在 则消毁
        if (context instanceof Activity && ((Activity) context).isDestroyed())
            return;

        // All four corners are rounded by radius; no transition is set, so the image appears
        // without a crossfade.
        Glide.with(context)
                .load(imgUrl).error(errorRes)
                .priority(Priority.NORMAL) //优先级
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideRoundedCornersTransform(radius, GlideRoundedCornersTransform.CornerType.ALL))
                .into(imageView);
    }

    /**
     * 加载带边框的圆角图片
     *
     * @param context     上下文
     * @param imageView   ImageView
     * @param imgUrl      图片url
     * @param radius      圆角半径
     * @param borderWidth 边框宽度
     * @param borderColor 边框颜色
     */
    public static void loadCornerBorderImage(Context context, ImageView imageView, String imgUrl,
                                             float radius, float borderWidth, @ColorInt int borderColor) {
        if (context == null || imageView == null)
            return;

        //判断Activity 还在活动 ，如果不在 则消毁
        if (context instanceof Activity && ((Activity) context).isDestroyed())
            return;

        // One transformation draws both the rounding and the border, so radius, border width and
        // color always apply together on all corners.
        Glide.with(context)
                .load(imgUrl)
                .error(errorRes)
                .priority(Priority.NORMAL) //优先级
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideBorderRoundedCornersTransformation(radius, borderWidth, borderColor, GlideBorderRoundedCornersTransformation.CornerType.ALL))
                .into(imageView);
    }

    /**
     * 加载高斯图片
     *
     * @param context      上下文
     * @param imageView    ImageView
     * @param imgUrl       图片url
     * @param blurNum      模糊半径
     * @param sampling     图片放大倍数
     */
    public static void loadBlurCornerImage(Context context, ImageView imageView, String imgUrl, int blurNum, int sampling) {
        if (context == null || imageView == null)
            return;

        //判断Activity 还在活动 ，如果不在 则消毁
        if (context instanceof Activity && ((Activity) context).isDestroyed())
            return;

        // blurNum and sampling are handed to GlideBlurTransformation as given, with no range check
        // here.
        Glide.with(context)
                .load(imgUrl)
                .transform(new GlideBlurTransformation(context, blurNum, sampling))
                .error(R.mipmap.error) //错误占位符
                .priority(Priority.NORMAL) //优先级
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载普通图片
     *
     * @param context   上下文
     * @param imageView ImageView
     * @param imgUrl    图片url
     */
    public static void loadImage(Context context, ImageView imageView, String imgUrl) {
        // Besides the null guard, the destroyed check below runs only on API 17 and up, where
        // Activity.isDestroyed exists.
        if (context == null || imageView == null)
            return;

        //判断Activity 还在活动 ，如果不在 则消毁
        if (context instanceof Activity && Build.VERSION.SDK_INT >= 17 && (((Activity) context).isDestroyed()))
            return;

        Glide.with(context)
                .load(imgUrl)
                .error(errorRes)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载普通图片
     *
     * @param context   上下文
     * @param imageView ImageView
     * @param imgUrl    图片url
     */
    public static void loadImageNoWith(Context context, ImageView imageView, String imgUrl) {
        // Same guards as loadImage, but without the crossfade transition.
        if (context == null || imageView == null)
            return;

        //判断Activity 还在活动 ，如果不在 则消毁
        if (context instanceof Activity && Build.VERSION.SDK_INT >= 17 && (((Activity) context).isDestroyed()))
            return;

        Glide.with(context)
                .load(imgUrl)
                .error(errorRes)
                .into(imageView);
    }

    /**
     * 加载普通图片，并设置宽高
     *
     * @param context   上下文
     * @param imageView ImageView
     * @param imgUrl    图片url
     */
    public static void loadImageIsWidthAndHeight(Context context, ImageView imageView, String imgUrl) {
        if (context == null || imageView == null)
            return;

        //判断Activity 还在活动 ，如果不在 则消毁
        if (context instanceof Activity && Build.VERSION.SDK_INT >= 17 && (((Activity) context).isDestroyed()))
            return;

        // On a miss, the full-size bitmap is loaded once to learn its size; on a hit, the URL is
        // loaded pinned to the recorded size. For example, a first load of a 640x480 image stores
        // 640x480, and the next call requests override(640, 480).
        if (!imgMap.containsKey(imgUrl)) {

            // SIZE_ORIGINAL in both dimensions keeps Glide from scaling to the view, so the
            // listener sees the image's true pixel size.
            Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .error(errorRes)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Checked again because overlapping requests for the same URL can both
                            // reach this callback; only the first stored size is kept.
                            if (!imgMap.containsKey(imgUrl))
                                imgMap.put(imgUrl, new ImgUrlData(imgUrl, resource.getWidth(), resource.getHeight()));
                            // Returning false lets Glide still deliver the bitmap into the
                            // ImageView.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Nothing is stored on failure, so the next call for this URL takes
                            // the full-size path again.
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            // This branch loads a drawable rather than a bitmap, so the first and later loads of
            // one URL produce different resource types.
            Glide.with(context)
                    .load(imgUrl)
                    .error(errorRes)
                    .override(imgMap.get(imgUrl).width, imgMap.get(imgUrl).height)
                    .into(imageView);
        }
    }

    /**
     * 加载普通图片，示例
     *
     * @param context   上下文
     * @param imageView ImageView
     * @param imgUrl    图片url
     */
    public void loadImage1(Context context, ImageView imageView, String imgUrl) {
        // The only instance method here; it behaves like the static loadImage and is reached
        // through getInstance().
        if (context == null || imageView == null)
            return;

        //判断Activity 还在活动 ，如果不在 则消毁
        if (context instanceof Activity && Build.VERSION.SDK_INT >= 17 && (((Activity) context).isDestroyed()))
            return;

        Glide.with(context)
                .load(imgUrl)
                .error(errorRes)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param context   上下文
     * @param imageView ImageView
     * @param imgUrl    图片url
     */
    public static void loadCircleImage(Context context, ImageView imageView, String imgUrl) {
        if (context == null || imageView == null)
            return;

        //判断Activity 还在活动 ，如果不在 则消毁
        if (context instanceof Activity && Build.VERSION.SDK_INT >= 17 && (((Activity) context).isDestroyed()))
            return;

        // CircleCrop cuts the image to a circle with no border, unlike loadRoundBorderImage.
        Glide.with(context)
                .load(imgUrl)
                .error(errorRes)
                .priority(Priority.NORMAL) //优先级
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    //监听图片下载结果
    static RequestListener mRequestListener = new RequestListener() {
        // Shared listener, attached only in loadRoundBorderImage; failures are logged at debug
        // level and successes at error level, and both return false so Glide's normal handling
        // continues.
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            Log.d("TAG", "onException: " + e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource);
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource
                dataSource, boolean isFirstResource) {
            Log.e("TAG", "model:" + model + " isFirstResource: " + isFirstResource);
            return false;
        }
    };


    /**
     * Delivers the decoded bitmap to the caller's CustomTarget; none of the null or
     * destroyed-Activity guards apply here.
     */
    public static void ImgToBitMap(Context context, String url, CustomTarget<Bitmap> target) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(target);
    }

    /**
     * Wraps the single URL in a fresh list so the recursive chain can consume it.
     */
    public static void ImgToBitMap(Context context, String imgUrl, CompleteListener<List<String>> completeListener) {
        List<String> imgUrls = new ArrayList<>();
        imgUrls.add(imgUrl);
        ImgToBitMap(context, imgUrls, completeListener);
    }


    /**
     * The caller's list is consumed: each step removes its first element, so the list must be
     * mutable and ends empty, and an empty list makes remove(0) throw IndexOutOfBoundsException.
     */
    public static void ImgToBitMap(Context context, List<String> imgUrls, CompleteListener<List<String>> completeListener) {
        ImgToBitMap(context, imgUrls, completeListener, new ArrayList<>());
    }

    private static void ImgToBitMap(Context context, final List<String> imgUrls, final CompleteListener<List<String>> completeListener, final ArrayList<String> paths) {
        // Takes the head URL; a null entry ends the chain without calling completeListener.
        String imgUrl = imgUrls.remove(0);
        if (imgUrl == null)
            return;

        // Only URLs ending in .webp are downloaded and saved to a local file named with .jpg; any
        // other URL goes into paths unchanged.
        if (imgUrl.endsWith(".webp")) {
            Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The numbers are added before string concatenation, so millis 1000
                            // with two paths already gathered gives 1002.jpg.
                            String s = System.currentTimeMillis() + paths.size() + ".jpg";
                            FileUtil.saveBitmapToLocal(s, resource);
                            paths.add(FileUtil.getCacheFilePath(s));

                            // The chain continues from inside this callback. A failed webp load
                            // keeps its URL unchanged in onLoadFailed, so paths keeps one entry per
                            // input in order, and the chain continues from there.
                            if (imgUrls.size() > 0) {
                                ImgToBitMap(context, imgUrls, completeListener, paths);
                            } else {
                                completeListener.complete(paths);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            paths.add(imgUrl);
                            if (imgUrls.size() > 0) {
                                ImgToBitMap(context, imgUrls, completeListener, paths);
                            } else {
                                completeListener.complete(paths);
                            }
                        }

                        // Clearing the target does nothing, so a cleared request neither continues
                        // the chain nor calls completeListener.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            // Non-webp URLs continue synchronously, so a list with no webp entries completes
            // within the original call.
            paths.add(imgUrl);
            if (imgUrls.size() > 0) {
                ImgToBitMap(context, imgUrls, completeListener, paths);
            } else {
                completeListener.complete(paths);
            }
        }
    }

    /**
     * paths is still empty when the name is built, so the file is just the current millis plus
     * .jpg, e.g. 1000.jpg, and the listener gets a one-element list.
     */
    public static void ImgToBitMap(Context context, Bitmap bitmap, CompleteListener<List<String>> completeListener) {
        final ArrayList<String> paths = new ArrayList<>();

        String s = System.currentTimeMillis() + paths.size() + ".jpg";
        FileUtil.saveBitmapToLocal(s, bitmap);
        paths.add(FileUtil.getCacheFilePath(s));
        completeListener.complete(paths);
    }

    /**
     * Fixed record of one URL's measured bitmap size, read back by the override in the cache-hit
     * branch of loadImageIsWidthAndHeight.
     */
    private static class ImgUrlData {
        private final String url;
        private final int width;
        private final int height;

        public ImgUrlData(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }
    }
}
