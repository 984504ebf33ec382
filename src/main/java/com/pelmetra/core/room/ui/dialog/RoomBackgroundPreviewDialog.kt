/*
 * Previews a room background: the preview image is loaded into the cover view, and the background
 * itself is loaded into an SVGA view. A URL ending in .svga is played as an animation through
 * SvgaPlaer. Any other URL is loaded as a still image through Glide. The data comes from
 * setBackGroundResponse, which must be called before the view is built, and a null value leaves
 * both views empty.
 */
package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.room.Config

class RoomBackgroundPreviewDialog : BaseLDialog<RoomBackgroundPreviewDialog>() {
    companion object {
        fun init(fragmentManager: FragmentManager): RoomBackgroundPreviewDialog {
            val dialog = RoomBackgroundPreviewDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog;
        }
    }

    private var bgData: Config.BackGroundResponseDataList? = null

    init {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutView(): View? = null

    override fun layoutRes(): Int = R.layout.sl_dialog_roombackgroundpreviewdialog

    override fun viewHandler(): ViewHandlerListener? {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                var backgraoundResView: SVGAImageView = holder.getView(R.id.sl_backgraoundres_rgp)
                var roomcoverView: ImageView = holder.getView(R.id.sl_roomcover_rgp)
                bgData?.apply {
                    // context!! throws if the dialog is no longer attached when the view is built.
                    GlideUtil.loadImageView(context!!, roomcoverView, this.previewImage)
                    if (this.image.endsWith(".svga")) {
                        // If the SDK context is null, the animated background is skipped without
                        // any fallback image.
                        SoloLive.getInstance().slContext?.let {
                            SvgaPlaer.getInstance(it).loadSvgaImage(backgraoundResView, this.image)
                        }
                    } else {
                        GlideUtil.loadImageView(context!!, backgraoundResView, this.image)
                    }
                }
            }
        }
    }


    /**
     * Stores the entry to preview and returns the dialog for chaining; null is allowed and results
     * in no images being loaded.
     */
    fun setBackGroundResponse(bgData: Config.BackGroundResponseDataList?):RoomBackgroundPreviewDialog {
        this.bgData = bgData
        return this
    }
}
