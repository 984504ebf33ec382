/*
 * Chat extension plugin that keeps ImagePlugin's click behaviour but shows the image-plugin icon
 * with the camera title; it overrides only the icon and the title.
 */
package com.pelmetra.core.im.manager

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.pelmetra.core.R

import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin

class CarmerPlugin : ImagePlugin() {


    override fun obtainDrawable(context: Context?): Drawable? {
        // context!! throws on a null context, whereas obtainTitle just returns null in that case.
        return ContextCompat.getDrawable(context!!, R.drawable.rc_ext_plugin_image)
    }

    override fun obtainTitle(context: Context?): String? {
        return context?.getString(R.string.sl_camera)
    }

}
