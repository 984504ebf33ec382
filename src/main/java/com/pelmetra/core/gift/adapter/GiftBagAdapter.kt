/*
 * Shows bag gifts in a RecyclerView. setDataItems replaces the whole list and redraws it.
 * onBindViewHolder fills each cell with the cover, name, jewel price and owned count, and a tap
 * reports the cell's adapter position to the listener. The highlighted cell is the one whose
 * counterId equals that of GiftNewShelvesDialog.lastBagChose, so a new selection only shows after
 * that field changes and the cells are rebound.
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
import com.pelmetra.core.gift.ui.dialog.GiftNewShelvesDialog
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.gift.Counter

class GiftBagAdapter(var context: Context, var listener: OnItemClickListener) : RecyclerView.Adapter<GiftBagAdapter.ViewHolder>() {

    private val giftlist = ArrayList<Counter.GiftCounterListResponseDataList>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.sl_item_baggiftshelves, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return giftlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        giftlist[position].let {
            GlideUtil.loadImageView(holder.itemView.context, holder.giftcoverGs, it.image)
            holder.giftnameGs?.text=it.name
            // Visibilities are set on every bind because holders are recycled; in this adapter the
            // free label is always hidden and the icon, price and count are always shown.
            holder.freeGs?.visibility=View.GONE
            holder.slCurrencyiconFgs?.visibility=View.VISIBLE
            holder.giftpriceGs?.visibility=View.VISIBLE
            holder.giftpriceGs?.text=it.jewel.toString()

            holder.giftnumGs?.visibility=View.VISIBLE
            // A num of 5 renders as x5.
            holder.giftnumGs?.text="x"+it.num

            holder.slCurrencyiconFgs?.setImageResource(R.mipmap.sl_currency_diamondicon)

            val selectBg =
                if (GiftNewShelvesDialog.lastBagChose?.counterId == it.counterId)
                    R.drawable.shape_white20_4 else 0

            holder.giftitembgGs?.setBackgroundResource(selectBg)

            holder.itemView.setOnClickListener {
                // The position is read when the tap happens rather than when the cell is bound, so
                // it follows the cell after the list shifts. It can be RecyclerView.NO_POSITION
                // while the cell is being removed.
                listener.onItemClic(holder.absoluteAdapterPosition)
            }

        }
    }

    fun setDataItems(list: List<Counter.GiftCounterListResponseDataList>) {
        giftlist.clear()
        giftlist.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Views are looked up once per holder and stored as nullable, so a layout without one of these
     * ids leaves that field null and the safe calls skip it.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var giftcoverGs: ImageView? = itemView.findViewById(R.id.kk_giftcover_gs)
        var giftnameGs: TextView? = itemView.findViewById(R.id.kk_giftname_gs)
        var giftpriceGs: TextView? = itemView.findViewById(R.id.sl_giftprice_fgs)
        var slCurrencyiconFgs: ImageView? = itemView.findViewById(R.id.sl_currencyicon_fgs)
        var freeGs: TextView? = itemView.findViewById(R.id.sl_free_gs)
        var giftitembgGs: ConstraintLayout? = itemView.findViewById(R.id.giftitembg_gs)
        var freetimeGs: TextView? = itemView.findViewById(R.id.sl_freetime_gs)
        var giftnumGs: TextView? = itemView.findViewById(R.id.sl_giftnum_gs)
    }

    interface OnItemClickListener{
        fun onItemClic(position: Int)
    }
}
