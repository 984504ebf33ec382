/*
 * Binds a relationship record builder into a list row announcing a successful proposal, using one
 * of two layouts picked by isRoomChat. Each bind looks up the row's views, fills the chosen
 * layout's title, text and two avatars, and hides the other layout. The ring image is loaded
 * later, by an attach-state listener, when the row is attached to the window. That listener is
 * kept in the row view's tag so the next bind of the recycled view can remove it before adding its
 * own.
 */
package com.pelmetra.core.worldPlaza.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.util.subString
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.relation.Lover

/**
 * isRoomChat is read both at bind time and at attach time. False selects the world layout and true
 * the room layout. Null leaves both layouts' visibility and contents as they were and loads no
 * ring.
 */
class WorldProposalItem(var isRoomChat: Boolean? = false) :
    BaseViewHolderManager<Lover.RelationInfoDataLover.Builder>() {

    override fun getItemLayoutId(): Int = R.layout.sl_item_world_proposal

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Lover.RelationInfoDataLover.Builder?
    ) {
        if (holder == null) return
        if (data == null) return

        // A recycled row still carries the listener from its previous bind in its tag. Removing it
        // first stops that old listener from loading the previous item's ring into this row on the
        // next attach.
        if (holder.itemView.tag is View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener((holder.itemView.tag as View.OnAttachStateChangeListener));
        }

        val rootlayout = getView<ConstraintLayout>(holder.itemView, R.id.sl_rootlayout)
        val declarationEt = getView<TextView>(holder.itemView, R.id.sl_declaration_et)
        val titleTv = getView<TextView>(holder.itemView, R.id.sl_title_tv)
        val avatarPi = getView<NiceImageView>(holder.itemView, R.id.sl_avatar_pi)
        val cpavatarPi = getView<NiceImageView>(holder.itemView, R.id.sl_cpavatar_pi)
        val middleImg = getView<SVGAImageView>(holder.itemView, R.id.sl_middle_img)
        val worldLayout = getView<ConstraintLayout>(holder.itemView, R.id.sl_world_layout)
        val roomLayout = getView<ConstraintLayout>(holder.itemView, R.id.sl_room_layout)
        val roomavatarPi = getView<NiceImageView>(holder.itemView, R.id.sl_roomavatar_pi)
        val roomcpavatarPi = getView<NiceImageView>(holder.itemView, R.id.sl_roomcpavatar_pi)
        val roomMiddleImg = getView<SVGAImageView>(holder.itemView, R.id.sl_roommiddle_img)
        val roomtitleTv = getView<TextView>(holder.itemView, R.id.sl_roomtitle_tv)
        val roomcontentTv = getView<TextView>(holder.itemView, R.id.sl_roomcontent_tv)

        when (isRoomChat) {
            false -> {
                worldLayout.visibility = View.VISIBLE
                roomLayout.visibility = View.GONE
                // The title names otherUserInfo before currUserInfo, each passed through subString
                // with 3, in a congratulation sentence; the record's text fills the declaration
                // field.
                titleTv.text = "恭喜" + subString(data.otherUserInfo.nickname, 3) + "向" +
                        subString(data.currUserInfo.nickname, 3) + "求婚成功"
                declarationEt.text = data.text

                //双人头像
                GlideUtil.loadAvatar(holder.itemView.context, avatarPi, data.otherUserInfo.avatar);
                GlideUtil.loadAvatar(holder.itemView.context, cpavatarPi, data.currUserInfo.avatar);
            }
            true -> {
                worldLayout.visibility = View.GONE
                roomLayout.visibility = View.VISIBLE
                roomtitleTv.text = "恭喜" + subString(data.otherUserInfo.nickname, 3) + "向" +
                        subString(data.currUserInfo.nickname, 3) + "求婚成功"
                roomcontentTv.text = data.text

                //双人头像
                GlideUtil.loadAvatar(holder.itemView.context, roomavatarPi, data.otherUserInfo.avatar);
                GlideUtil.loadAvatar(holder.itemView.context, roomcpavatarPi, data.currUserInfo.avatar);
            }
            else -> {
            }
        }

        // Load the ring image once the item is attached to the window
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                if (v == null) return
                when (isRoomChat) {
                    // A ringImage ending in ".svga", e.g. "ring.svga", is played through the
                    // SvgaPlaer instance. Any other path, e.g. "ring.png", or "ring.SVGA" since
                    // endsWith is case-sensitive here, is loaded by GlideUtil as a still image.
                    false -> if (data.ringImage.endsWith(".svga")) SvgaPlaer.getInstance(
                        holder.itemView.context
                    ).loadSkillFrame(middleImg, data.ringImage)
                    else GlideUtil.loadImageView(
                        holder.itemView.context,
                        middleImg,
                        data.ringImage
                    )

                    true -> if (data.ringImage.endsWith(".svga")) SvgaPlaer.getInstance(
                        holder.itemView.context
                    ).loadSkillFrame(roomMiddleImg, data.ringImage)
                    else GlideUtil.loadImageView(
                        holder.itemView.context,
                        roomMiddleImg,
                        data.ringImage
                    )
                    else -> {
                    }
                }
            }

            // Detach does nothing, so the listener stays registered until the next bind removes
            // it. Every later attach of the row therefore loads the ring again.
            override fun onViewDetachedFromWindow(v: View?) {}

        }
        holder.itemView.addOnAttachStateChangeListener(listener);
        // The tag must hold this exact instance, because the removal check at the start of the
        // next bind looks it up there.
        holder.itemView.tag = listener

    }
}
