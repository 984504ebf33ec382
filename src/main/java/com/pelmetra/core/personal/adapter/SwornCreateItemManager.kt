/*
 * Binds a selectable ring cell. The background switches between two shapes by the bean's selected
 * flag, and the ring's SVGA animation is loaded into the cell's SVGAImageView.
 */
package com.pelmetra.core.personal.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.common.listener.ProposalRingListener
import com.pelmetra.core.common.ui.bean.ProposalRingBean
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.relation.Lover

class SwornCreateItemManager(var listener: ProposalRingListener? = null) : BaseViewHolderManager<ProposalRingBean>() {
    override fun getItemLayoutId() = R.layout.sl_item_sworn_create

    override fun onBindViewHolder(holder: BaseViewHolder?, data: ProposalRingBean?) {
        if (holder == null || data == null) return
        // The when covers both Boolean values, so every bind replaces the background and a reused
        // cell never shows the previous selection.
        holder.itemView.background = when (data.isSelected) {
            true -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_e9edff_12_storke_7f8eff)
            false -> ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_f8f8f8_12)
        }
        // ringData is asserted non-null with !!, so binding a bean without ring data throws
        // NullPointerException.
        showSvga(holder.itemView.context, getView<SVGAImageView>(holder.itemView, R.id.sl_giftcover_fgs), data.ringData!!)
    }

    /**
     * Only the ring's svga value is used; it goes to the SvgaPlaer instance for this context,
     * which loads it into the image view.
     */
    private fun showSvga(context: Context, img: SVGAImageView, dress: Lover.RingListResponseDataList) {
        SvgaPlaer.getInstance(context).loadSkillFrame(img, dress.svga)
    }
}
