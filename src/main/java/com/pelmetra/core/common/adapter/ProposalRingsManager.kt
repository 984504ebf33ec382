/*
 * Binds one ring choice in a proposal picker. The row background shows whether the ring is
 * selected, Glide loads the ring image, and the jewel price and name are shown as text. A tap only
 * reports the row's position to the listener. Changing isSelected and rebinding are left to
 * whoever holds the list.
 */
package com.pelmetra.core.common.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.common.listener.ProposalRingListener
import com.pelmetra.core.common.ui.bean.ProposalRingBean
import com.pelmetra.core.util.imageutil.GlideUtil

class ProposalRingsManager(
    var listener: ProposalRingListener? = null,
) : BaseViewHolderManager<ProposalRingBean>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_proposal_ring
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: ProposalRingBean?
    ) {
        holder ?: return
        data ?: return
        holder.itemView.run {
            // The background is picked from isSelected on every bind, so a recycled row always
            // drops the look of the ring it showed before.
            background = when (data.isSelected) {
                true -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_fff1f5_12_storke_ff4471
                    );
                }

                else -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_f8f8f8_12
                    )
                }
            }
            getView<SVGAImageView>(
                holder?.itemView!!, R.id.sl_giftcover_fgs
            ).run {
                GlideUtil.loadImageView(
                    holder.itemView.context,
                    this,
                    data.ringData?.image
                )
            }

            getView<TextView>(
                holder?.itemView!!, R.id.sl_currencyicon_fgs
            ).run {
                text = "${data?.ringData?.jewel}"
            }

            getView<TextView>(
                holder?.itemView!!, R.id.sl_giftname_fgs
            ).run {
                text = data?.ringData?.name
            }

            // The position is read when the row is tapped, not when it is bound, so it is
            // holder.itemPosition as it stands at that moment. If there is no listener, the tap
            // does nothing.
            holder?.itemView!!.setOnClickListener {
                listener?.run {
                    this.clickItemView(holder.itemPosition)
                }
            }
        }
    }
}
