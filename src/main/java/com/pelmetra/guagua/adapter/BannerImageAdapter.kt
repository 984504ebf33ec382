/*
 * Feeds a banner with one full-size, center-cropped ImageView per string in datas. Each bind loads
 * the string through GlideUtil using the corner radius given at construction.
 */
package com.pelmetra.guagua.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.guagua.util.img.GlideUtil
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(datas: List<String>, val radius: Float)
    : BannerAdapter<String, BannerImageAdapter.BannerHolder>(datas) {

    class BannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerHolder {
        val view = ImageView(parent?.context)
        view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerHolder(view)
    }

    override fun onBindView(holder: BannerHolder?, data: String?, position: Int, size: Int) {
        // When the holder or the data is null, the view is left as it is, so a recycled view keeps
        // its previous image.
        holder ?: return
        val imageView = holder.itemView as ImageView
        data?.let {
            GlideUtil.loadCornerImage( imageView.context, imageView,it,radius)
        }

    }
}
