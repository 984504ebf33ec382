/*
 * A plain RecyclerView adapter that scrolls lottery wins in an endless loop. getItemCount reports
 * Integer.MAX_VALUE rows whenever there is data, and onBindViewHolder maps each position back onto
 * the real list with a modulo. addItemDatas replaces the whole list and refreshes the view.
 */
package com.pelmetra.core.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.subString
import xuwu.solo.gift.Strength

/**
 * 抽奖信息滚动
 */
class LotteryNewsManager : RecyclerView.Adapter<LotteryNewsManager.ViewHolder>() {
    /**
     * The backing list is created on first use; only addItemDatas fills it.
     */
    private val datas by lazy {
        ArrayList<Strength.RecordRotationResponseDataList>()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.sl_item_lotterynews,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (datas.isEmpty()) return
        // The modulo wraps the very large positions, e.g. with 3 items position 7 shows the item
        // at index 1.
        val data = datas[position % datas.size]
        // subString with 4 shortens the nickname before the 抽中 suffix is added.
        holder.slNickname?.text = "${subString(data.nickname, 4)}抽中"
        holder.slLotternum?.text = "x${data.num}"
        GlideUtil.loadAvatar(holder.itemView.context, holder.slAvatar, data.avatar)
        // The prize image is loaded with the avatar loader.
        GlideUtil.loadAvatar(holder.itemView.context, holder.slLottericon, data.image)
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the list passed in are
     * not shown.
     */
    fun addItemDatas(datas: ArrayList<Strength.RecordRotationResponseDataList>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * An empty list gives zero rows, so the modulo above never divides by zero.
     */
    override fun getItemCount() = if (datas.isEmpty()) 0 else Integer.MAX_VALUE

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var slAvatar: ImageView? = itemView.findViewById(R.id.sl_avatar_ln)
        var slLottericon: ImageView? = itemView.findViewById(R.id.sl_lottericon_ln)
        var slNickname: TextView? = itemView.findViewById(R.id.sl_nickname_ln)
        var slLotternum: TextView? = itemView.findViewById(R.id.sl_lotternum_ln)
    }
}
