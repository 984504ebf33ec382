/*
 * Binds gift shelf items from a list it owns, filled only through setDataItems, into rows of gift
 * image, name and either a price or a free-gift label. For free gifts, RoomManager decides whether
 * a cooldown countdown is shown; RoomManager's timer callbacks then update that countdown through
 * freeListener. The selected gift is highlighted by matching goodsId against
 * GiftShelvesDialog.lastChose. Clicks report the holder's current adapter position to the
 * OnItemClickListener passed in.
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
import com.pelmetra.core.room.listener.OnFreeGiftTimeListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.gift.Counter

class GiftShelvesAdapter(var context: Context, var listener: OnItemClickListener) :
    RecyclerView.Adapter<GiftShelvesAdapter.ViewHolder>() {

    /**
     * Backing list for all rows; setDataItems clears and refills it, so its contents never change
     * without a full rebind.
     */
    private val giftlist by lazy { ArrayList<Counter.GiftCounterListResponseDataList>() }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var giftcoverGs: ImageView? = itemView.findViewById(R.id.kk_giftcover_gs)
        var giftnameGs: TextView? = itemView.findViewById(R.id.kk_giftname_gs)
        var giftpriceGs: TextView? = itemView.findViewById(R.id.giftprice_gs)
        var freeGs: TextView? = itemView.findViewById(R.id.sl_free_gs)
        var giftitembgGs: ConstraintLayout? = itemView.findViewById(R.id.giftitembg_gs)
        var freetimeGs: TextView? = itemView.findViewById(R.id.sl_freetime_gs)
    }

    /**
     * Holds the countdown callback made by the most recent bind of a free gift that is still
     * cooling down; each such bind replaces it.
     */
    private var freeListener: OnFreeGiftTimeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.sl_item_giftshelves, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return giftlist.size
    }

    /**
     * Image and name are always bound; everything else needs a non-null sLContext, so without one
     * the row keeps its recycled state and gets no click handler.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val giftBean = giftlist[position]
        GlideUtil.loadImageView(holder.itemView.context, holder.giftcoverGs, giftBean?.image)
        holder.giftnameGs?.text = giftBean?.name
        SoloLive.getInstance().sLContext?.let { sLContext ->
            if (giftBean.price == 0) {
                holder.freeGs?.visibility = View.VISIBLE
                holder.giftpriceGs?.visibility = View.GONE
                // Countdown is shown only when the user is neither the broadcaster nor has
                // enableFreeGift true; for example, a broadcaster always sees the gift at full
                // opacity with no timer.
                if (!(RoomManager.getInstance(sLContext).isBroadcaster() || RoomManager.getInstance(
                        sLContext
                    ).enableFreeGift())
                ) {
                    // Starts from the current remaining time, e.g. a fetchFreeGiftTime of 30 shows
                    // "30s", and dims the cover to half opacity.
                    holder.freetimeGs?.text = "${RoomManager.getInstance(sLContext).fetchFreeGiftTime()}s"
                    holder.giftcoverGs?.alpha = 0.5f
                    holder.freetimeGs?.visibility = View.VISIBLE
                    freeListener = object : OnFreeGiftTimeListener {
                        override fun onChangeTime(time: Int) {
                            holder.freetimeGs?.text = "${time}s"
                            // At 0 the countdown ends, so the timer is hidden and the cover
                            // returns to full opacity.
                            if (time == 0) {
                                holder.freetimeGs?.visibility = View.GONE
                                holder.giftcoverGs?.alpha = 1f
                            }
                        }
                    }
                } else {
                    // Reset both views, because a recycled holder may still show a dimmed cover
                    // and timer from an earlier free gift.
                    holder.giftcoverGs?.alpha = 1f
                    holder.freetimeGs?.visibility = View.GONE
                }
            } else {
                holder.giftcoverGs?.alpha = 1f
                holder.freetimeGs?.visibility = View.GONE

                holder.freeGs?.visibility = View.GONE
                holder.giftpriceGs?.visibility = View.VISIBLE
                holder.giftpriceGs?.text = giftBean.price.toString()
            }
            // Highlights the row whose goodsId equals the last chosen gift; resource 0 removes any
            // background left from an earlier bind.
            holder.giftitembgGs?.setBackgroundResource(if (GiftShelvesDialog.lastChose != null && GiftShelvesDialog.lastChose!!.goodsId == giftBean?.goodsId) R.drawable.shape_white20_4 else 0)
            holder.itemView.setOnClickListener {
                // The position is read when the click happens, not at bind time, so it follows any
                // row moves made after binding.
                listener.onItemClic(holder.absoluteAdapterPosition)
            }
            // Passes RoomManager whatever freeListener holds after this bind, including a callback
            // created by an earlier bind of another row.
            RoomManager.getInstance(sLContext).addOnFreeGiftTimeListener(freeListener)
        }
    }

    interface OnItemClickListener {
        fun onItemClic(position: Int)
    }

    /**
     * Replaces all rows and rebinds everything with notifyDataSetChanged.
     */
    fun setDataItems(list: List<Counter.GiftCounterListResponseDataList>) {
        giftlist.clear()
        giftlist.addAll(list)
        notifyDataSetChanged()
    }
}
