/*
 * Binds one audience question to a row of the Q&A list, showing a rank taken from the list
 * position, the question text, a shortened nickname and the avatar. The answer button appears only
 * when isBroadcaster is true and passes the whole question to the listener. Tapping the avatar
 * passes the asker's user ID.
 */
package com.pelmetra.core.room.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnItemClickListener
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.subString
import xuwu.solo.room.Question

class AnchorQAManager(var isBroadcaster: Boolean, var listener: OnItemClickListener) :
    BaseViewHolderManager<Question.QuestionListResponseDataList>() {
    /**
     * These view fields hold only the row bound most recently. Each bind overwrites them, and all
     * rows share them, so they are valid only within the current onBindViewHolder call.
     */
    private var slRanknum: TextView? = null
    private var slContent: TextView? = null
    private var slAvatar: ImageView? = null
    private var slNickname: TextView? = null
    private var slAnswerbtn: TextView? = null

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_anchorqa
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Question.QuestionListResponseDataList?
    ) {
        if (holder != null && data != null) {
            this.slAnswerbtn = getView(
                holder.itemView,
                R.id.sl_answerbtn_aqa
            ) as TextView
            this.slNickname = getView(
                holder.itemView,
                R.id.sl_nickname_aqa
            ) as TextView
            this.slAvatar = getView(
                holder.itemView,
                R.id.sl_avatar_aqa
            ) as ImageView
            this.slContent = getView(
                holder.itemView,
                R.id.sl_content_aqa
            ) as TextView
            this.slRanknum = getView(
                holder.itemView,
                R.id.sl_ranknum_aqa
            ) as TextView

            // GONE takes the button out of the layout for non-broadcasters, so it also receives no
            // taps.
            slAnswerbtn?.visibility = if (isBroadcaster) View.VISIBLE else View.GONE
            // The rank is 1-based: adapter position 0 shows 1 and position 4 shows 5. An unknown
            // position of -1 would show 0.
            slRanknum?.text = (holder.absoluteAdapterPosition + 1).toString()
            slContent?.text = data.qDesc
            slNickname?.text = data.userInfo.nickname.subString(7)
            GlideUtil.loadAvatar(
                holder.itemView.context,
                slAvatar,
                data.userInfo.avatar
            )
            slAnswerbtn?.setOnClickListener {
                listener.clickView(data)
            }

            // The user ID passed here comes from the question itself, not from its nested
            // userInfo.
            slAvatar?.setOnClickListener {
                listener.clickAvatar(data.userId)
            }
        }
    }
}
