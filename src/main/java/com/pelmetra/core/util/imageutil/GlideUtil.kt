/*
 * A stateless helper that wraps Glide requests for loading images into views. It covers nine-patch
 * backgrounds fetched as files, circle-cropped avatars, center-cropped or plain images with
 * placeholders, rounded-corner images and GIFs. Every method first returns without loading when
 * the context is an Activity that is already destroyed, a check made only on API 17 and later,
 * where isDestroyed exists. It then starts a single Glide request scoped to that context. Most
 * methods wrap the request in a try/catch that only prints the stack trace, so a load that cannot
 * start is dropped silently. No state is kept between calls; Glide owns caching and request
 * lifecycle.
 */
package com.pelmetra.core.util.imageutil

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.pelmetra.core.R
import com.pelmetra.core.util.NinePatchChunk
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.glide.GlideRoundedCornersTransform
import java.io.File

object GlideUtil {

    /**
     * Downloads url into Glide's cache as a file, decodes it and installs a NinePatchDrawable as
     * the view's background. An image without a nine-patch chunk is decoded and then ignored, so
     * the old background stays.
     */
    fun loadNinePatch(context: Context, targetView: View?, url: String) {
        if (targetView == null) {
            return
        }
        // Glide.with on a destroyed Activity throws, so the load is skipped instead; below API 17
        // the check cannot be made and the request goes ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context is Activity) {
            if (context.isDestroyed) {
                return
            }
        }
        try {
            // SimpleTarget is not bound to the view, so the result is applied by hand in
            // onResourceReady rather than by Glide.
            Glide.with(context).asFile().load(url).into(object : SimpleTarget<File>() {
                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File>?
                ) {
                    resource.inputStream().use {
                        try {
                            // If decodeStream returns null, assigning it to the non-null Bitmap
                            // throws, and the catch below logs the error.
                            val bitmap: Bitmap = BitmapFactory.decodeStream(it)
                            // ninePatchChunk is null for ordinary bitmaps, and isNinePatchChunk
                            // then returns false, so plain images never reach the drawable code.
                            val ninePatchBean = bitmap.ninePatchChunk
                            if (NinePatch.isNinePatchChunk(ninePatchBean)) {
                                val resources: Resources = context.resources
                                // The padding Rect comes from deserializing the same chunk; if
                                // deserialize yields null, the drawable is built with no padding.
                                val paddings =
                                    NinePatchChunk.deserialize(ninePatchBean)?.mPaddings
                                val ninePatch = NinePatchDrawable(
                                    resources,
                                    bitmap,
                                    ninePatchBean,
                                    paddings, null
                                )
                                // Both branches set the same drawable; the background setter
                                // exists only from API 16, older devices use the deprecated call.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    val drawable: Drawable = ninePatch
                                    targetView.background =
                                        drawable // 使用新的API设置背景
                                } else {
                                    val drawable: Drawable = ninePatch
                                    targetView.setBackgroundDrawable(drawable) // 使用旧的API设置背景
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            SLLogger.kklog(e.toString())
                        } finally {
                            it.close()
                        }

                    }
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Loads url into the view with a CircleCrop, so the avatar is drawn as a circle whatever the
     * source's shape.
     */
    fun loadAvatar(context: Context, targetView: ImageView?, url: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context is Activity) {
            if (context.isDestroyed) {
                return
            }
        }
        // A null view makes the whole call a no-op, after the Activity check.
        targetView?.apply {
            try {
                Glide.with(context)
                    .load(url)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(this)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike the other loaders, this one accepts a null context and has no try/catch, so an
     * exception from Glide reaches the caller.
     */
    fun loadImageNoWith(context: Context?, imageView: ImageView?, imgUrl: String?) {
        if (context == null || imageView == null) {
            return
        }
        // 17 is the same level as JELLY_BEAN_MR1 used by the other methods.
        if (context is Activity) {
            if (Build.VERSION.SDK_INT >= 17 && context.isDestroyed) {
                return
            }
        }
        // A null imgUrl is handed to Glide, which treats it as a failed load, so the placeholder
        // stays shown.
        Glide.with(context)
            .load(imgUrl)
            .centerCrop()
            .placeholder(R.mipmap.sl_video_load_icon)
            .into(imageView)
    }

    /**
     * Plain load with Glide's defaults, where scaling follows the ImageView's scale type.
     */
    fun loadImageView(context: Context, targetView: ImageView?, url: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context is Activity) {
            if (context.isDestroyed) {
                return
            }
        }
        targetView?.apply {
            try {
                Glide.with(context).load(url).into(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Center-crops to fill the view and shows the loading placeholder until the image arrives.
     */
    fun loadImageViewCenter(context: Context, targetView: ImageView?, url: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context is Activity) {
            if (context.isDestroyed) {
                return
            }
        }
        targetView?.apply {
            try {
                Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.mipmap.sl_pic_load_icon)
                    .into(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Overload for a drawable resource id; a null picRes is passed through to Glide as a null
     * model.
     */
    fun loadImageView(context: Context, targetView: ImageView?, picRes: Int?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context is Activity) {
            if (context.isDestroyed) {
                return
            }
        }
        targetView?.apply {
            try {
                Glide.with(context)
                    .load(picRes)
                    .into(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * dontAnimate removes the default cross-fade, so the image replaces the dark placeholder
     * colour at once.
     */
    fun loadBackgroundView(context: Context, targetView: ImageView?, url: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context is Activity) {
            if (context.isDestroyed) {
                return
            }
        }
        targetView?.apply {
            try {
                Glide.with(context)
                    .load(url)
                    .placeholder(R.color.color_black80)
                    .dontAnimate()
                    .into(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Rounds every corner by radius pixels and shows a fixed placeholder shape while loading.
     */
    fun loadCornerImage(context: Context, targetView: ImageView?, url: String, radius: Int) {
        if (targetView == null) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context is Activity) {
            if (context.isDestroyed) {
                return
            }
        }
        try {
            val type: GlideRoundedCornersTransform.CornerType =
                GlideRoundedCornersTransform.CornerType.ALL
            // Setting a bitmap transform stops Glide from adding its ImageView scale-type
            // transform, so the rounding is applied to the downsampled image without a prior crop.
            val options = MultiTransformation(
                GlideRoundedCornersTransform(radius, type)
            )
            Glide.with(context)
                .load(url)
                .placeholder(R.drawable.shape_f6f7f8_12)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(RequestOptions.bitmapTransform(options))
                .into(targetView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadCornerImage2(context: Context, targetView: ImageView, url: String, radius: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context is Activity) {
            if (context.isDestroyed) {
                return
            }
        }
        try {
            // The override size is read from the view at call time, so a view not yet laid out
            // reports a width and height of 0.
            val options: RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(radius))
                .override(targetView.width, targetView.height)

            // submit() loads into a future instead of the view, so the image appears only through
            // the listener, which sets it as the background rather than the image content.
            val builder = Glide.with(context)
                .load(url)
                .apply(options)
                .listener(object: RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false keeps Glide's normal failure handling; the view is left
                        // unchanged.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        targetView.background = resource
                        return false
                    }
                })
                .submit()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Plays a GIF resource center-cropped and looping; RESOURCE caches the decoded, transformed
     * result instead of the source data.
     */
    fun loadAsGift(context: Context, targetView: ImageView?, resID: Int) {
        if (targetView == null) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context is Activity) {
            if (context.isDestroyed) {
                return
            }
        }
        Glide.with(context)
            .asGif()
            .load(resID)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .centerCrop()
            .into(targetView)
    }


    /**
     * Loads a GIF resource, limits it to one loop, and adds up its frame delays into a total
     * duration.
     */
    fun loadOneTimeGif(context: Context, targetView: ImageView?, resID: Int) {
        if (targetView == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context is Activity) {
            if (context.isDestroyed) {
                return
            }
        }
        Glide.with(context)
            .asGif()
            .load(resID)
            .listener(object : RequestListener<GifDrawable> {
                // Returning false keeps Glide's default failure handling for the view.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // The per-frame delays are reached through Glide's private fields state, then
                    // frameLoader, then gifDecoder, and GifDecoder.getDelay is called for each
                    // frame index.
                    try {
                        val stateField = GifDrawable::class.java.getDeclaredField("state")
                        stateField.isAccessible = true
                        val gifStateClass = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable\$GifState")
                        val frameLoaderField = gifStateClass.getDeclaredField("frameLoader")
                        frameLoaderField.isAccessible = true
                        val gifFrameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader")
                        val gifDecoderField = gifFrameLoaderClass.getDeclaredField("gifDecoder")
                        gifDecoderField.isAccessible = true
                        val gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder")
                        val gifDecoder = gifDecoderField.get(frameLoaderField.get(stateField.get(resource)))
                        val getDelayMethod = gifDecoderClass.getDeclaredMethod("getDelay", Int::class.javaPrimitiveType)
                        getDelayMethod.isAccessible = true
                        // The loop count is set only after all reflective lookups succeed; if any
                        // field name is missing, the exception skips this line and the GIF keeps
                        // looping.
                        resource?.setLoopCount(1)
                        var duration: Long = 0
                        // getDelay returns milliseconds, so a GIF of three frames at 100 ms each
                        // gives a duration of 300.
                        for (i in 0 until resource!!.frameCount) {
                            duration += getDelayMethod.invoke(gifDecoder, i) as Int
                        }
                        targetView.postDelayed({}, duration)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Returning false lets Glide put the drawable into targetView and start it,
                    // now limited to one loop.
                    return false
                }
            })
            // 保证只播放一次
            .into(targetView)
    }


}
