/*
 * Binds one row of a ranking: the rank number, nickname, avatar, a value line shown only for charm
 * and baizhan rankings, and a title icon. The icon loads from an attach-state listener that is
 * kept in the row's tag. Each bind therefore removes the listener left by the previous bind before
 * it adds its own.
 */
package com.pelmetra.core.common.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.svga.SvgaPlaer

import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.rank.Rank

class RankListManager(
    var rankType: CommonEnum.RankAttrType?
) :
    BaseViewHolderManager<Rank.GetRankResponseDataList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_ranklist
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Rank.GetRankResponseDataList?
    ) {
        holder ?: return
        data ?: return

        // The attach listener of the previous bind is kept in the tag so it can be removed here
        if (holder?.itemView?.tag is View.OnAttachStateChangeListener) {
            holder?.itemView!!.removeOnAttachStateChangeListener((holder?.itemView!!.tag as View.OnAttachStateChangeListener))
        }
        getView<TextView>(holder?.itemView!!, R.id.sl_ranknum_rl).run {
            text = "${data?.rankId}"
        }
        getView<TextView>(holder?.itemView!!, R.id.sl_name_rl).run {
            text = "${data?.nickname}"
        }
        (getView(holder?.itemView!!, R.id.sl_value_rl) as TextView).apply {
            // Only CHARM_RANK and BAIZHAN_RANK show a value. Every other type, null included,
            // hides the view, and the text is set to an empty string below.
            visibility =
                if (rankType == CommonEnum.RankAttrType.CHARM_RANK || rankType == CommonEnum.RankAttrType.BAIZHAN_RANK)
                    View.VISIBLE
                else
                    View.GONE
        }.run {
            text = when (rankType) {
                CommonEnum.RankAttrType.CHARM_RANK -> {
                    // For example, with valueNew 520 the charm string resource is formatted with
                    // the text "520".
                    holder?.itemView?.context!!.getString(R.string.sl_charmvalue)
                        .format("${data?.valueNew}")
                }

                CommonEnum.RankAttrType.BAIZHAN_RANK -> {
                    holder?.itemView?.context!!.getString(R.string.sl_baizhanvalue)
                        .format("${data?.valueNew}")
                }

                else -> ""
            }
        }

        GlideUtil.loadAvatar(
            holder?.itemView!!.context, getView(
                holder?.itemView!!,
                R.id.sl_avatar_rl
            ) as ImageView,
            data.avatar
        )

        getView<SVGAImageView>(
            holder?.itemView!!, R.id.sl_titleicon_rl
        ).run {
            val win = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View?) {
                    if (v == null) return

                    // Images whose address ends in ".svga" are played through SvgaPlaer. Any other
                    // ending, such as ".png", goes to Glide.
                    if(data?.image!!.endsWith(".svga"))
                    {
                        SvgaPlaer.getInstance(holder?.itemView!!.context)
                            .loadSkillFrame(this@run, data?.image)
                    }
                    else{
                        GlideUtil.loadImageView(
                            holder.itemView.context,
                            this@run,
                            data.image
                        )
                    }
                }
                override fun onViewDetachedFromWindow(v: View?) {

                }
            }
            // The listener runs again on every later attach, so the icon is reloaded each time the
            // row comes back on screen, until the next bind replaces the listener.
            holder?.itemView!!.addOnAttachStateChangeListener(win)
            // A row rebound while already attached gets no attach event, so it is filled at once.
            if (holder?.itemView!!.isAttachedToWindow) {
                win.onViewAttachedToWindow(holder?.itemView)
            }
            holder?.itemView!!.tag = win
        }
    }
}
