/*
 * Receives the avatar file Glide downloads for one DanMuModel, decodes it, crops it round with
 * DanmuHelper.circleBitmapTransform and stores the result as that model's avatar. Any failure to
 * open, decode or crop is printed and leaves avatar untouched; once the stream is opened, the
 * inner finally closes it.
 */
package com.pelmetra.core.common.ui

import android.graphics.BitmapFactory

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gavin.danmuku.model.DanMuModel

import java.io.File
import java.io.FileInputStream

class DanmuAvatarTarget(private val model: DanMuModel) : SimpleTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        try {
            val inputStream = FileInputStream(resource)
            try {
                val resourceBitmap = BitmapFactory.decodeStream(inputStream)
                model.avatar = DanmuHelper.circleBitmapTransform(resourceBitmap)
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                inputStream.close()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
