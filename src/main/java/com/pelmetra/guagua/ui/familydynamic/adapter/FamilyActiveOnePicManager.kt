/*
 * Binds one family dynamic post that carries a single picture into a list row, reading every value
 * from data.data and sending taps to the OnFamilyDynamicListListener. The type field switches
 * between two layouts. When type is 0 it is a feed row, with content clipped to two lines and the
 * comment, like and more controls shown. Any other value allows longer text and hides those
 * controls. isMine replaces the poster's nickname with the family name and hides the avatar and
 * spacer. Visibility is set on every bind, so no view relies on its earlier state.
 */
package com.pelmetra.guagua.ui.familydynamic.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.family.bean.FamilyActiveOnePicBean
import com.pelmetra.core.family.listener.OnFamilyDynamicListListener
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.guagua.R

import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.enums.Enum.SubRechargeEnum.SubRechargeLevel

/**
 * The click lambdas read listener when a click fires, so replacing it also redirects rows that are
 * already bound. type and isMine are only read during a bind.
 */
class FamilyActiveOnePicManager(
    var listener: OnFamilyDynamicListListener,
    var type: Int = 0,
    var isMine: Boolean = false
) : BaseViewHolderManager<FamilyActiveOnePicBean>() {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder?, data: FamilyActiveOnePicBean?) {
        // If either argument is null, the method returns before touching any view, and the row
        // keeps whatever it showed before.
        if (data == null || holder == null) {
            return
        }
        //显示等级
        getView<ImageView>(holder.itemView, com.pelmetra.guagua.R.id.sl_noblelevel_img).apply {
            // Only a null image hides the noble badge. An empty string still leaves the badge
            // visible and is passed on to GlideUtil.
            visibility = if (data.data.userNobleImage != null) View.VISIBLE else View.GONE
            GlideUtil.loadImageView(holder.itemView.context, this, data.data.userNobleImage)
        }
        // GOLD, SILVER and COPPER each show the same badge view with their own mipmap. Any other
        // level hides it, so a row never keeps a badge from earlier data.
        when (data.data.chargeLevel) {
            SubRechargeLevel.GOLD -> {
                getView<ImageView>(
                    holder.itemView,
                    com.pelmetra.guagua.R.id.sl_subrechargelevel
                ).apply {
                    visibility = View.VISIBLE
                    setImageResource(com.pelmetra.guagua.R.mipmap.sl_subrecharge_gold)
                }
            }
            SubRechargeLevel.SILVER -> {
                getView<ImageView>(
                    holder.itemView,
                    com.pelmetra.guagua.R.id.sl_subrechargelevel
                ).apply {
                    visibility = View.VISIBLE
                    setImageResource(com.pelmetra.guagua.R.mipmap.sl_subrecharge_silver)
                }
            }
            SubRechargeLevel.COPPER -> {
                getView<ImageView>(
                    holder.itemView,
                    com.pelmetra.guagua.R.id.sl_subrechargelevel
                ).apply {
                    visibility = View.VISIBLE
                    setImageResource(com.pelmetra.guagua.R.mipmap.sl_subrecharge_copper)
                }
            }
            else -> {
                getView<ImageView>(
                    holder.itemView,
                    com.pelmetra.guagua.R.id.sl_subrechargelevel
                ).apply {
                    visibility = View.GONE
                }
            }
        }
        //显示动态内容
        getView<TextView>(holder.itemView, com.pelmetra.guagua.R.id.sl_content_tv).apply {
            text = data.data.content
            // Text is assigned even when it is blank, but a blank value hides the view.
            visibility = if (isNotEmptyOrBlank(data.data.content)) View.VISIBLE else View.GONE
            // For example, a five-line post shows two lines when type is 0 and all five lines for
            // any other type.
            maxLines = if (type != 0) {
                100
            } else {
                2
            }

        }
        //显示时间
        getView<TextView>(holder.itemView, com.pelmetra.guagua.R.id.sl_time_tv).apply {
            // The text is assigned only inside the callback that CalendarUtil.formatTime invokes.
            CalendarUtil.formatTime(holder.itemView.context, data.data.createdAt) {
                text = it
            }
        }
        // For the user's own posts, this slot shows the family name inside a Chinese label instead
        // of the nickname.
        getView<TextView>(holder.itemView, com.pelmetra.guagua.R.id.sl_name_tv).text = data.run {
            //自己的动态展示“发布自【xx家族】”
            if (isMine) {
                "发布自【${data.data.familyName}】家族"
            } else {
                data.data.nickname
            }
        }
        //隔膜
        getView<View>(holder.itemView, com.pelmetra.guagua.R.id.sl_margin_v).apply {
            // The spacer and the avatar follow the same rule: both are hidden when isMine is true.
            visibility = if (isMine) View.GONE else View.VISIBLE
        }
        getView<NiceImageView>(holder.itemView, com.pelmetra.guagua.R.id.sl_avatar_pi).apply {
            visibility = if (isMine) View.GONE else View.VISIBLE
            GlideUtil.loadAvatar(holder.itemView.context, this, data.data.avatar)
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    // onCheckUserInfo, onCheckPic and onCheckInfo receive data.data.build(), while
                    // onComment, onLike and onMore receive data.data itself.
                    listener.onCheckUserInfo(data.data.build())
                }
            }
            // Only GenderType.MALE uses color_90BFFF. Every other gender value falls through to
            // color_FF9CC1.
            setBorderColor(
                if (data.data.gender == CommonEnum.GenderType.MALE) {
                    ContextCompat.getColor(holder.itemView.context, R.color.color_90BFFF)
                } else {
                    ContextCompat.getColor(holder.itemView.context, R.color.color_FF9CC1)
                }
            )
        }
        getView<ImageView>(holder.itemView, com.pelmetra.guagua.R.id.sl_commentavater_img).apply {
            // This loads the current user's avatar, not the poster's, and it runs on every bind
            // even when type hides the icon.
            UserManager.fetchUserInfo {
                GlideUtil.loadAvatar(holder.itemView.context, this, it.avatar)
            }
            visibility = if (type == 0) View.VISIBLE else View.GONE
        }
        //显示动态图片
        getView<ImageView>(holder.itemView, com.pelmetra.guagua.R.id.sl_familypic_img).apply {
            // Only the first entry of imgListList is shown, which is why the tap reports index 0
            // to onCheckPic.
            GlideUtil.loadImageViewCenter(
                holder.itemView.context,
                this,
                data.data.imgListList[0]
            )
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.onCheckPic(0, data.data.build())
                }
            }
        }

        getView<TextView>(holder.itemView, com.pelmetra.guagua.R.id.sl_comment_et).apply {
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    // holder.itemPosition is read when the click fires, not when the row is bound.
                    listener.onComment(holder.itemPosition, data.data)
                }
            }
            visibility = if (type == 0) View.VISIBLE else View.GONE
        }

        getView<ConstraintLayout>(holder.itemView, com.pelmetra.guagua.R.id.sl_like_cl).apply {
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.onLike(holder.itemPosition, data.data)
                }
            }
            visibility = if (type == 0) View.VISIBLE else View.GONE
        }
        getView<ImageView>(holder.itemView, com.pelmetra.guagua.R.id.sl_like_img).apply {
            // The like state is applied as the view's background rather than its image source, and
            // isLike picks the checked or normal mipmap.
            val drawable = if (data.data.isLike) {
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    com.pelmetra.guagua.R.mipmap.sl_like_checked_icon
                )
            } else {
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    com.pelmetra.guagua.R.mipmap.sl_like_normal_icon
                )
            }
            background = drawable
        }

        getView<TextView>(holder.itemView, com.pelmetra.guagua.R.id.sl_like_tv).apply {
            // Counts are shown as plain integers with no abbreviation.
            text = data.data.likeNum.toString()
        }


        getView<TextView>(holder.itemView, com.pelmetra.guagua.R.id.sl_comment_tv).apply {
            text = data.data.commentNum.toString()
        }
        getView<ConstraintLayout>(holder.itemView, com.pelmetra.guagua.R.id.sl_comment_cl).apply {
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    // The comment area and the whole row call onCheckInfo with the same arguments.
                    listener.onCheckInfo(holder.itemPosition, data.data.build())
                }
            }
            visibility = if (type == 0) View.VISIBLE else View.GONE
        }
        // The divider follows the same type 0 rule as the comment, like and more controls.
        getView<View>(holder.itemView, com.pelmetra.guagua.R.id.v_line).visibility =
            if (type == 0) View.VISIBLE else View.GONE
        getView<ImageView>(holder.itemView, com.pelmetra.guagua.R.id.sl_more_img).apply {
            visibility = if (type == 0) View.VISIBLE else View.GONE
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.onMore(holder.itemPosition, data.data)
                }
            }
        }

        // A child view with its own click listener takes its own tap, and any other tap on the row
        // reaches this handler.
        holder.itemView.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                listener.onCheckInfo(holder.itemPosition, data.data.build())
            }
        }
    }


    override fun getItemLayoutId(): Int {
        return com.pelmetra.guagua.R.layout.sl_fragment_family_active_one_pic
    }

}
