/*
 * Shows a list of gift egg entries in a RecyclerView, filling each row from the shelves item
 * layout with a cover image, a name and a price. setDataItems replaces the whole list and rebinds
 * every row. A row is highlighted when its id matches the static lastGiftBox held by
 * GiftShelvesDialog, so a change to that selection shows only after a rebind. Taps are passed to
 * the listener with the row's current adapter position.
 */
package com.pelmetra.core.gift.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.R
import com.pelmetra.core.gift.ui.dialog.GiftShelvesDialog
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.gift.Egg

class GiftBoxAdapter (
    var context: Context,
    var listener: OnItemClickListener
) :
    RecyclerView.Adapter<GiftBoxAdapter.ViewHolder>() {

    /**
     * The adapter owns this backing list and creates it on first use; its contents change only
     * through setDataItems.
     */
    private val giftBoxList: ArrayList<Egg.GiftEggListResponseDataList> by lazy { ArrayList() }

    interface OnItemClickListener {
        /**
         * Receives the position read at click time, which is RecyclerView.NO_POSITION (-1) if the
         * row is no longer bound.
         */
        fun onItemClic(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.sl_item_giftshelves, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return giftBoxList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = giftBoxList[position]
        item?.let {
            GlideUtil.loadImageView(holder.itemView.context, holder.giftcoverGs, it.image)
            holder.giftnameGs?.text = it.name
            // Visibility is set on every bind so a recycled view never keeps the state of the row
            // it showed before.
            holder.freeGs?.visibility = View.GONE
            holder.giftpriceGs?.visibility = View.VISIBLE
            holder.giftpriceGs?.text = "${it.price}"
            holder.giftnumGs?.visibility = View.VISIBLE
            holder.giftnumGs?.text = "${it.price}"
            // Resource 0 clears the background, so only the row whose id equals lastGiftBox's id
            // is highlighted, and no row is highlighted while lastGiftBox is null.
            holder.giftitembgGs?.setBackgroundResource(
                if (GiftShelvesDialog.lastGiftBox != null && GiftShelvesDialog.lastGiftBox!!.id == it.id) R.drawable.shape_white20_4 else 0
            )
        }
        // The position is read when the click happens rather than captured from the bind, so a row
        // that moved after binding reports where it is now.
        holder.itemView.setOnClickListener {
            listener.onItemClic(holder.absoluteAdapterPosition)
        }
    }

    fun setDataItems(list: List<Egg.GiftEggListResponseDataList>) {
        giftBoxList.clear()
        giftBoxList.addAll(list)
        // Rebinds every visible row, which also redraws the lastGiftBox highlight.
        notifyDataSetChanged()
    }

    /**
     * Looks up the row's views once per inflated view. The fields are nullable because
     * findViewById returns null when the layout lacks that id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var giftcoverGs: ImageView? = null
        var giftnameGs: TextView? = null
        var giftpriceGs: TextView? = null
        var freeGs: TextView? = null
        var giftitembgGs: ConstraintLayout? = null
        var freetimeGs: TextView? = null
        var giftnumGs: TextView? = null

        init {
            freetimeGs = itemView.findViewById(R.id.sl_freetime_gs)
            giftnumGs = itemView.findViewById(R.id.sl_giftnum_gs)
            freeGs = itemView.findViewById(R.id.sl_free_gs)
            giftitembgGs = itemView.findViewById(R.id.giftitembg_gs)
            giftpriceGs = itemView.findViewById(R.id.giftprice_gs)
            giftnameGs = itemView.findViewById<TextView>(R.id.kk_giftname_gs)
            giftcoverGs = itemView.findViewById<ImageView>(R.id.kk_giftcover_gs)
        }
    }
}
