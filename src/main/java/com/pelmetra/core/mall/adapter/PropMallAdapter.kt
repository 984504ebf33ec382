/*
 * Shows a flat list of PropEntity rows, where each entry is either a section title or a prop row,
 * chosen by its type flag. setData replaces the list; getItemViewType reads the flag,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it.
 * Prices and the currency icon follow the moneyType given at construction, and a tap on a prop row
 * hands its data to the listener.
 */
package com.pelmetra.core.mall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.R
import com.pelmetra.core.mall.bean.PropEntity
import com.pelmetra.core.mall.listener.OnPropsMallListener
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.enums.Enum.CommonEnum.MoneyType

class PropMallAdapter(var moneyType: MoneyType, var listener: OnPropsMallListener) : RecyclerView.Adapter<PropMallAdapter.ViewHolder>() {
    private var VIEW_TYPE_TITLE = 0;
    private val VIEW_TYPE_ITEM = 1;
    /**
     * Created on first access and changed only by setData, so the adapter keeps its own copy of
     * the entries.
     */
    private val propList by lazy {
        ArrayList<PropEntity>()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        var itemHolder: ViewHolder? = null
        val itemView = LayoutInflater.from(parent.context)
        // getItemViewType returns only these two values, so one branch always sets itemHolder
        // before the non-null assertion.
        if (viewType == VIEW_TYPE_TITLE) {
            itemHolder = TitleViewHolder(
                itemView.inflate(
                    R.layout.sl_item_adaptertitle, parent, false
                )
            )
        } else if (viewType == VIEW_TYPE_ITEM) {
            itemHolder = PropViewHolder(
                itemView.inflate(
                    R.layout.sl_item_propmall, parent, false
                )
            )
        }
        return itemHolder!!
    }

    override fun getItemViewType(position: Int): Int {
        // A true type flag marks a section title; false marks a prop row.
        return if (propList[position].type) {
            VIEW_TYPE_TITLE
        }else
            VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = propList[position]
        // The view type is worked out again from the same entry, so the cast matches the holder
        // created for that type.
        if (getItemViewType(position) == VIEW_TYPE_TITLE) {
            val titleHolder = holder as TitleViewHolder
            if (titleHolder.titleView != null) {
                entity?.let {
                    titleHolder.titleView!!.text = it.titleStr
                    titleHolder.titleView!!.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.color_737475))
                }
            }
        } else {
            val propViewHolder = holder as PropViewHolder
            GlideUtil.loadImageView(holder.itemView.context,propViewHolder.propCoverView,entity.data?.image)
            propViewHolder.propNumView?.text = "x${entity.data?.num}"
            // JEWEL and YUAN_BAO each set both the icon and the price text from the matching
            // field; any other money type leaves both views untouched.
            when (moneyType) {
                MoneyType.JEWEL -> {
                    propViewHolder.currencyiconView?.setImageResource(R.mipmap.sl_currency_diamondicon)
                    propViewHolder.proppriceView?.text = entity.data?.jewel.toString()
                }
                MoneyType.YUAN_BAO ->{
                    propViewHolder.currencyiconView?.setImageResource(R.mipmap.sl_currency_yuanbaoicon)
                    propViewHolder.proppriceView?.text = entity.data?.yuanBao.toString()
                }
                else ->{}
            }
            // Set on every bind so a recycled row passes the data of its current entry; title rows
            // get no listener.
            propViewHolder.itemView.setOnClickListener {
                listener.clickItemView(entity.data)
            }
        }
    }

    override fun getItemCount(): Int {
        return propList.size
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

    /**
     * Looks up the prop views once when the holder is created, so binding does not search the
     * layout again.
     */
    inner class PropViewHolder(itemView: View) : ViewHolder(itemView){
        var propCoverView: ImageView? = null
        var propNumView: TextView?=null
        var currencyiconView: ImageView?=null
        var proppriceView: TextView?=null

        init {
            propCoverView = itemView.findViewById(R.id.sl_propcover_pm)
            propNumView = itemView.findViewById(R.id.sl_propnum_pm)
            currencyiconView = itemView.findViewById(R.id.sl_currencyicon_pm)
            proppriceView = itemView.findViewById(R.id.sl_propprice_pm)
        }
    }

    /**
     * Clearing first makes the list match the passed entries exactly, and notifyDataSetChanged
     * redraws every row because no finer change is reported.
     */
    fun setData(list: ArrayList<PropEntity>) {
        propList.clear()
        propList.addAll(list)
        SLLogger.kklog("setData:${propList.size}")
        notifyDataSetChanged()
    }

}
