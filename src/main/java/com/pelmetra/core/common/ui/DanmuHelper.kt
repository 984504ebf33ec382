/*
 * Keeps a weak reference to one DanMuView and feeds it danmaku entries. addDanView fills a
 * DanMuModel with text, a gender-based colour, background padding and a 17dp avatar size. It then
 * starts a Glide download into DanmuAvatarTarget and adds the model straight away, so the avatar
 * is set on the model later, in the load callback. Without a prior attachView every call is
 * dropped. circleBitmapTransform crops a bitmap to a circle, and decodeBitmapFromFile shrinks one
 * by re-encoding it as JPEG.
 */
package com.pelmetra.core.common.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.gavin.danmuku.DanMuView
import com.gavin.danmuku.model.DanMuModel
import com.gavin.danmuku.model.utils.DimensionUtil
import com.pelmetra.core.R
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.SLLogger

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference

object DanmuHelper {

    /**
     * Weak, so this process-wide object does not keep the view alive; once the view is collected,
     * get() yields null and addDanView does nothing.
     */
    private var danmuView: WeakReference<DanMuView>? = null

    fun attachView(danMuView: DanMuView) {
        this.danmuView = WeakReference(danMuView)
    }

    fun detachView() {
        danmuView = null
    }

    fun addDanView(
        context: Context,
        danmuText: String,
        avatarUrl: String,
        gender: Boolean
    ) {
        danmuView?.get()?.let { danMuView ->
            DanMuModel().run {
                displayType = 1
                priority = 50
                isAlive = true
                marginLeft = context.dp2px(8f)
                text = danmuText
                textSize = DimensionUtil.spToPx(context, 11)
                textColor = ContextCompat.getColor(
                    context,
                    if (gender) R.color.color_4863fd else R.color.color_f46792
                )
                textBackground =
                    ContextCompat.getDrawable(context, R.drawable.shape_white_11)
                textBackgroundPaddingLeft = DimensionUtil.dpToPx(context, 2)
                textBackgroundMarginLeft = DimensionUtil.dpToPx(context, 20)
                textBackgroundPaddingRight = DimensionUtil.dpToPx(context, 3)
                textBackgroundPaddingTop = DimensionUtil.dpToPx(context, 4)
                textBackgroundPaddingBottom = DimensionUtil.dpToPx(context, 4)
                avatarHeight = DimensionUtil.dpToPx(context, 17)
                avatarWidth = DimensionUtil.dpToPx(context, 17)
                // Resumes this context's request manager in case its requests were paused, which
                // would otherwise hold back the avatar load.
                Glide.with(context).resumeRequests()
                // Inside run, this is the new DanMuModel, so the target writes the cropped avatar
                // into the same object that is added below.
                Glide.with(context).asFile().load(avatarUrl)
                    .override(
                        DimensionUtil.dpToPx(context, 17),
                        DimensionUtil.dpToPx(context, 17)
                    )
                    .into(DanmuAvatarTarget(this))
                enableTouch(false)
                danMuView.add(this)
            }
        }
    }


    /**
     * 圆形bitmap转化
     *
     * @param bitmap 需要转化的bitmap
     */
    fun circleBitmapTransform(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val radius: Float
        val drawLeft: Float
        val drawTop: Float
        val drawRight: Float
        val drawBottom: Float
        val diameter: Float
        // The shorter side becomes the diameter. Portrait or square images use the top square:
        // 100x150 gives src (0,0,100,100) and radius 50.
        if (width <= height) {
            // Halving is integer division, so an odd side such as 101 gives radius 50 inside a
            // 101-pixel square.
            radius = (width / 2).toFloat()
            drawLeft = 0f
            drawTop = 0f
            drawRight = width.toFloat()
            drawBottom = width.toFloat()
            diameter = width.toFloat()
        } else {
            radius = (height / 2).toFloat()
            // Landscape images are cropped around the horizontal centre: 160x100 gives drawLeft
            // 30, src (30,0,130,100) and diameter 100.
            drawLeft = ((width - height) / 2).toFloat()
            drawTop = 0f
            drawRight = width - drawLeft
            drawBottom = height.toFloat()
            diameter = height.toFloat()
        }
        //创建边长为直径的正方形bitmap
        val resizeBitmap = Bitmap.createBitmap(diameter.toInt(), diameter.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resizeBitmap)
        val paint = Paint()
        //从原图取出待截取区域
        val src = Rect(drawLeft.toInt(), drawTop.toInt(), drawRight.toInt(), drawBottom.toInt())
        //将待截取区域放到目标区域（0，0，diameter，diameter）
        val dst = Rect(0, 0, diameter.toInt(), diameter.toInt())
        val rectF = RectF(dst)
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        //绘制一个圆
        paint.color = -0xbdbdbe
        // This circle works as a mask: with SRC_IN, the bitmap drawn next keeps only the pixels
        // where the circle was painted.
        canvas.drawCircle(radius, radius, radius, paint)
        //设置源图的过滤模式  SRC_IN  取交集
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, src, dst, paint)
        return resizeBitmap
    }

    /**
     * Compresses once at quality 80 whatever option is, then lowers the quality from option in
     * steps of 10. It stops when the JPEG is at most size KB, counted in whole KB so 50.9 counts
     * as 50, or when quality cannot drop further. Example with option 80 and size 50: it tries 80,
     * 70, 60 and so on, down to 0 at the lowest. An option under 10 skips the loop. The result is
     * decoded from memory and is null if decoding fails; the input bitmap is only read.
     */
    fun decodeBitmapFromFile(
        bitmap: Bitmap,
        size: Int,
        option: Int
    ): Bitmap? {
        SLLogger.kklog("decodeBitmapFromFile:"+bitmap.rowBytes * bitmap.height)
        val baos = ByteArrayOutputStream()
        var options = option
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos) //质量80压缩，把压缩后的数据存放到baos中
        while ((baos.toByteArray().size / 1024) > size && options >= 10) { //循环判断压缩后图片是否大于size kb,大于继续压缩，质量不能低于0
            options -= 10 //每次减少10,直到size kb以下
            baos.reset() //重置baos即让下一次的写入覆盖之前的内容
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)//这里按options%压缩，把压缩后的数据存放到baos中
        }
        val isBm = ByteArrayInputStream(baos.toByteArray())//把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null)//把ByteArrayInputStream数据生成图片
    }
}
