/*
 * Binds TaskBean entries into task rows, each with a reward, a progress count and one action
 * button. The button's text, background, opacity and click behaviour all come from the same
 * three-way state. A task counts as finished when it is an ad task whose doneNum equals num, or
 * when isReceive is set; otherwise isArrive decides between claim and go-do. Button taps go to
 * CornucopiaTaskListener as receive, clickAd or clickItemView.
 */
package com.pelmetra.guagua.ui.cornucopia.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.bean.TaskBean
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaTaskListener

class CornucopiaTaskListManager : BaseViewHolderManager<TaskBean> {
    var mContext: Context
    var listener: CornucopiaTaskListener
    constructor(mContext: Context, listener: CornucopiaTaskListener): super() {
        this.mContext = mContext
        this.listener = listener
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_cornucopia_task_list
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: TaskBean?
    ) {
        if (holder == null || data == null) return

        val numTv = getView<TextView>(holder.itemView, R.id.sl_rewardnum_tv)
        // Only the first reward is shown, so rewardListList must hold at least one item; an empty
        // list throws here.
        numTv.text = "x${data.data.rewardListList[0].newNum}"

        val adImg = getView<ImageView>(holder.itemView, R.id.sl_adicon_img)
        adImg.visibility = if (data.isAdTask) View.VISIBLE else View.GONE

        val taskImageView = getView<ImageView>(holder.itemView, R.id.sl_rewardicon_img)
        GlideUtil.loadImageView(mContext,taskImageView,data.data.rewardListList[0].image)

        val btnTv = getView<TextView>(holder.itemView, R.id.sl_contactbtn_fl)
        // A doneNum of 3 and num of 3 on an ad task gives "已领取". The same counts on a non-ad task
        // fall through to the isReceive check and then to isArrive.
        btnTv.text = if (data.data.doneNum == data.data.num && data.isAdTask) {
            "已领取"
        } else if (data.data.isReceive) {
            "已领取"
        } else {
            if (data.data.isArrive) "领取" else "去完成"
        }
        btnTv.background = if (data.data.doneNum == data.data.num && data.isAdTask) {
            ContextCompat.getDrawable(mContext,R.drawable.shape_ff4646_17)
        } else if (data.data.isReceive) {
            ContextCompat.getDrawable(mContext,R.drawable.shape_ff4646_17)
        } else {
            if (data.data.isArrive) ContextCompat.getDrawable(mContext,R.drawable.shape_ff4646_17) else ContextCompat.getDrawable(mContext,R.drawable.shape_ff8346_17)
        }
        // Finished rows are dimmed to half opacity but keep the shape_ff4646_17 background.
        btnTv.alpha = if ((data.data.doneNum == data.data.num && data.isAdTask) || data.data.isReceive) 0.5f else 1.0f

        btnTv.setOnClickListener {
            // This repeats the finished test used for the text, so a dimmed button ignores taps.
            if ((data.data.doneNum == data.data.num && data.isAdTask) || data.data.isReceive) {
                return@setOnClickListener
            }
            if (data.data.isArrive) {
                listener.receive(data.data.id,holder.itemPosition)
            } else {
                // When the first row has no appRoute, it starts an ad through clickAd. Every other
                // unfinished row passes its appRoute to clickItemView, even if that route is
                // empty.
                if (holder.itemPosition == 0) {
                    if (data.data.appRoute.isEmpty()) {
                        listener.clickAd(data.data.id)
                        return@setOnClickListener
                    }
                }
                listener.clickItemView(data.data.appRoute)
            }
        }

        val name = getView<TextView>(holder.itemView, R.id.sl_name_fl)
        name.text = data.data.taskDesc

        val desc = getView<TextView>(holder.itemView, R.id.sl_desc_tv)
        // A doneNum of 1 and num of 3 shows "(1 / 3)".
        desc.text = "(${data.data.doneNum} / ${data.data.num})"
    }
}
