/*
 * Fills one list row for an interaction notice with the sender's avatar, nickname, relative time,
 * the reply text or a cover thumbnail, and a summary line. Each bind sets the text or visibility
 * of every view it touches. Taps on the avatar and on the whole row go to the listener, each
 * behind a double-click guard.
 */
package com.pelmetra.guagua.ui.familydynamic.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.familydynamic.listener.OnInteractionListener
import com.pelmetra.guagua.util.date.AgeUtils
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.enums.Enum.DynamicEnum
import xuwu.solo.im.Rc

/**
 * Every row's click handlers call this listener.
 */
class InteractionManager(var listener: OnInteractionListener) :
        BaseViewHolderManager<Rc.IntTextMsg>() {
    override fun onBindViewHolder(holder: BaseViewHolder?, data: Rc.IntTextMsg?) {
        // If either is null, nothing is bound and the row keeps whatever it last showed.
        if (data == null || holder == null) return
        val simpleDraweeView: NiceImageView = getView(holder.itemView, R.id.sl_avatar_fl)
        GlideUtil.loadAvatar(holder.itemView.context, simpleDraweeView, data.avatar)
        simpleDraweeView.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                listener.onCheckUserInfo(data)
            }
        }
        //添加边框颜色
        val colorId = if (data.gender == CommonEnum.GenderType.MALE) {
            ContextCompat.getColor(holder.itemView.context, R.color.color_90BFFF)
        } else {
            ContextCompat.getColor(holder.itemView.context, R.color.color_FF9CC1)
        }
        simpleDraweeView.setBorderColor(colorId)

        holder.itemView.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                listener.onCheckInfo(holder.itemPosition,data)
            }
        }
        //内容相关
        val timeTv: TextView = getView(holder.itemView, R.id.sl_time_tv)
        // createdAt is treated as seconds. It is widened to Long before the multiply, so a value
        // such as 1,700,000,000 × 1000 does not overflow.
        timeTv.text = AgeUtils.formatTime2(
                holder.itemView.context,
                data.createdAt.toLong() * 1000
        )

        val nickNameTv: TextView = getView(holder.itemView, R.id.sl_name_fl)
        nickNameTv.text = data.nickname
        //动态文本显示内容（内容，视频）
        val activeTextView: TextView = getView(holder.itemView, R.id.sl_active_tv)
        activeTextView.text = data.replyContent
        // The reply text shows only when there is neither a video nor a cover, because otherwise
        // the thumbnail takes its place.
        activeTextView.visibility =
                if (!data.isVideo && !isNotEmptyOrBlank(data.cover)) View.VISIBLE else View.GONE
        val activeImg = getView<ImageView>(holder.itemView, R.id.sl_video_img)
        // The video mark follows isVideo alone, whether or not there is a cover.
        when (data.isVideo) {
            true -> {
                activeImg.visibility = View.VISIBLE
            }
            false -> {
                activeImg.visibility = View.GONE
            }
        }
        val activeImageView: ImageView = getView(holder.itemView, R.id.sl_active_img)
        // The load is requested even for a blank cover, and the visibility step below hides the
        // view.
        GlideUtil.loadImageViewCenter(
                holder.itemView.context,
                activeImageView,
                data.cover
        )
        // INVISIBLE rather than GONE keeps the thumbnail's space in the layout.
        activeImageView.visibility = when {
            isNotEmptyOrBlank(data.cover) -> {
                View.VISIBLE
            }
            else -> {
                View.INVISIBLE
            }
        }

        val contentTv = getView<TextView>(holder.itemView, R.id.sl_content_tv)
        // Only comments get a summary: on a dynamic it reads "commented on you", on a comment
        // "replied to you". Every other case leaves the line empty.
        contentTv.text = when (data.operationType) {
            DynamicEnum.OperationType.DO_COMMENT -> {
                when (data.type) {
                    DynamicEnum.ContentType.DYNAMIC -> {
                        "评论了你: ${data.contentText}"
                    }
                    DynamicEnum.ContentType.COMMENT -> {
                        "回复了你: ${data.contentText}"
                    }
                    else -> {
                        ""
                    }
                }

            }
            else -> {
                ""
            }
        }

        (when (data.operationType) {
            DynamicEnum.OperationType.DO_COMMENT -> {
                null
            }
            else -> {
                holder.itemView.context.getDrawable(R.mipmap.sl_like_checked_icon)
            }
        }).apply {
            // Non-comment operations get the like icon on the left. Comments pass null, which
            // clears any icon left from an earlier bind.
            contentTv.setCompoundDrawablesWithIntrinsicBounds(
                    this,
                    null,
                    null,
                    null
            )
        }
    }

    override fun getItemLayoutId(): Int =
            R.layout.sl_item_interaction_list
}
