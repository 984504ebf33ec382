/*
 * Shows awards in a RecyclerView as one flat list where each AwardEntity is either a section title
 * or an award. getItemViewType reads the entity's type flag, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts the holder back to fill either the title
 * text or the award's image, name and price. setData replaces the whole list and asks for a full
 * rebind, so callers pass the complete list each time.
 */
package com.pelmetra.core.gift.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelmetra.core.R
import com.pelmetra.core.gift.entity.AwardEntity
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.imageutil.GlideUtil

class TwistedEggAwardAdapter : RecyclerView.Adapter<TwistedEggAwardAdapter.ViewHolder>() {
    /**
     * Backing list owned by the adapter; setData copies elements into it, so later edits to the
     * caller's list do not show until setData runs again.
     */
    private val awardList by lazy {
        ArrayList<AwardEntity>()
    }
    private val VIEW_TYPE_ITEM = 1
    private var VIEW_TYPE_TITLE = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Only view types 0 and 1 from getItemViewType reach here; any other value leaves holder
        // null and the !! below throws.
        var holder: ViewHolder? = null
        when (viewType) {
            VIEW_TYPE_TITLE -> {
                val view =
                    layoutInflater.inflate(R.layout.sl_item_adaptertitle, parent, false)
                holder = TitleViewHolder(view)
            }
            VIEW_TYPE_ITEM -> {
                val view =
                    layoutInflater.inflate(R.layout.sl_item_twistedeggawards, parent, false)
                holder = AwardViewHolder(view)
            }
        }
        return holder!!
    }

    override fun getItemViewType(position: Int): Int {
        // A true type marks a title row, so AwardEntity(true, titleStr = ...) yields type 0.
        return if (awardList[position].type) {
            VIEW_TYPE_TITLE
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The type is recomputed from the same entry, so each cast matches the holder
        // onCreateViewHolder built for it.
        when (getItemViewType(position)) {
            VIEW_TYPE_TITLE -> {
                (holder as TitleViewHolder).titleView?.text = awardList[position].titleStr
            }
            else -> {
                (holder as AwardViewHolder).apply {
                    GlideUtil.loadImageView(
                        holder.itemView.context,
                        slAwardcover,
                        awardList[position].data?.image
                    )
                    slAwardname?.text = awardList[position].data?.name
                    slAwardprice?.text = awardList[position].data?.price.toString()
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return awardList.size
    }

    fun setData(list: ArrayList<AwardEntity>) {
        awardList.clear()
        awardList.addAll(list)
        SLLogger.kklog("setData:" + awardList.size)
        // Every row is reported as changed, since old and new lists are not compared.
        notifyDataSetChanged()
    }

    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    )


    inner class TitleViewHolder(itemView: View) : ViewHolder(itemView) {
        var titleView: TextView? = null

        init {
            titleView = itemView.findViewById(R.id.sl_title)
        }
    }

    inner class AwardViewHolder(itemView: View) : ViewHolder(itemView) {
        var slAwardcover: ImageView? = null
        var slAwardname: TextView? = null
        var slAwardprice: TextView? = null

        init {
            slAwardcover = itemView.findViewById(R.id.sl_awardcover_tea)
            slAwardname = itemView.findViewById(R.id.sl_awardname_tea)
            slAwardprice = itemView.findViewById(R.id.sl_awardprice_tea)
        }
    }
}
