/*
 * Fills one row of last week's ranking: the nickname, the avatar, an in-room marker, a background
 * sized to the screen, artwork and an accent color for ranks 1 to 3, and a strip of supporting
 * fans. onBindViewHolder first looks up every child view in nested also blocks, then applies the
 * Rank.LastWeekResponseDataList item to them. Taps on the avatar and on any fan go to the
 * OnClickAvatarListener. screenWidth, given at construction, sets the background width; context is
 * used for resource and image loading.
 */
package com.pelmetra.core.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnClickAvatarListener
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.AssistsfansView
import com.pelmetra.core.widget.NiceImageView
import xuwu.solo.rank.Rank

/**
 * @Description 上周排行榜
 */
class LastWeekRankManager(
    var context: Context,
    var screenWidth: Int,
    var listener: OnClickAvatarListener
) : BaseViewHolderManager<Rank.LastWeekResponseDataList>() {
    override fun onBindViewHolder(holder: BaseViewHolder?, data: Rank.LastWeekResponseDataList?) {
        // A null holder or item returns without touching the views, so the row keeps its previous
        // content.
        if (holder == null || data == null) return


        // The nesting only gives each looked-up view a name. Every lookup runs before any view is
        // changed, and all later work happens in the innermost block.
        getView<ConstraintLayout>(holder.itemView, R.id.sl_weekbg_lwr).also { weekBgLayout ->
            getView<ImageView>(holder.itemView, R.id.sl_lastweektop_lwr).also { lastweektop ->
                getView<ImageView>(holder.itemView, R.id.sl_crown_lwr).also { crown ->
                    getView<TextView>(
                        holder.itemView,
                        R.id.sl_assistsfans
                    ).also { assistsfans ->
                        getView<View>(holder.itemView, R.id.sl_line1).also { line1 ->
                            getView<View>(holder.itemView, R.id.sl_line2).also { line2 ->
                                getView<NiceImageView>(
                                    holder.itemView,
                                    R.id.sl_lastrankavatar_lwr
                                ).also { lastrankavatar ->
                                    getView<ImageView>(
                                        holder.itemView,
                                        R.id.sl_roomState_lwr
                                    ).also { roomState ->
                                        getView<TextView>(
                                            holder.itemView,
                                            R.id.sl_lastrankname_lwr
                                        ).also { lastrankname ->
                                            getView<AssistsfansView>(
                                                holder.itemView,
                                                R.id.sl_assistsfans_lwr
                                            ).also { assistsfans_lwr ->
                                                lastrankname.text = data.nickname
                                                // The avatar loads with the constructor context
                                                // rather than the item view's context.
                                                GlideUtil.loadAvatar(
                                                    context,
                                                    lastrankavatar,
                                                    data.avatar
                                                )

                                                // The also binds only to View.VISIBLE, so the
                                                // in-room icon loads only in the else branch. With
                                                // inRoomId 0 the marker is hidden and nothing loads;
                                                // with inRoomId 5 the icon loads and the marker
                                                // shows.
                                                roomState.visibility =
                                                    if (data.inRoomId == 0) View.GONE else View.VISIBLE.also {
                                                        GlideUtil.loadAsGift(
                                                            context,
                                                            roomState,
                                                            R.drawable.sl_inroomicon
                                                        )
                                                    }
                                                // New params are set on every bind: the width is
                                                // screenWidth less 20dp, the height wraps content.
                                                // If screenWidth is 1080 and dp2px(20f) gives 60,
                                                // the background is 1020 px wide.
                                                weekBgLayout.layoutParams =
                                                    ConstraintLayout.LayoutParams(
                                                        screenWidth - holder.itemView.context.dp2px(
                                                            20f
                                                        ), ViewGroup.LayoutParams.WRAP_CONTENT
                                                    )

                                                // Only ranks 1, 2 and 3 get styling. For any other
                                                // rankId no branch runs, so the background, images
                                                // and colors stay as the layout or the previous bind
                                                // left them.
                                                when (data.rankId) {
                                                    // Rank 1 uses the set-1 background, banner and
                                                    // crown, and color_FED30D as its one accent.
                                                    1 -> {
                                                        // Assigning background replaces the whole background
                                                        // with the rank image rather than tinting it.
                                                        weekBgLayout.background =
                                                            ContextCompat.getDrawable(
                                                                context,
                                                                R.mipmap.sl_lastweekbg1
                                                            )
                                                        // The banner image above the row changes with the
                                                        // rank.
                                                        lastweektop.setImageResource(R.mipmap.sl_lastweektop1)
                                                        // The crown image is picked from the same rank set
                                                        // as the banner.
                                                        crown.setImageResource(R.mipmap.sl_crown1)
                                                        // This colors the sl_assistsfans label, which is a
                                                        // separate view from the sl_assistsfans_lwr fan
                                                        // strip.
                                                        assistsfans.setTextColor(
                                                            ContextCompat.getColor(
                                                                context,
                                                                R.color.color_FED30D
                                                            )
                                                        )
                                                        // Both divider lines take the accent color, so they
                                                        // match the label text.
                                                        line1.setBackgroundColor(
                                                            ContextCompat.getColor(
                                                                context,
                                                                R.color.color_FED30D
                                                            )
                                                        )
                                                        line2.setBackgroundColor(
                                                            ContextCompat.getColor(
                                                                context,
                                                                R.color.color_FED30D
                                                            )
                                                        )

                                                        // The avatar border uses the same accent, so a rank
                                                        // 1 row shows one color on the label, both lines and
                                                        // the border.
                                                        lastrankavatar.setBorderColor(
                                                            ContextCompat.getColor(
                                                                context, R.color.color_FED30D
                                                            )
                                                        )
                                                    }

                                                    // Rank 2 changes the same six properties as rank 1,
                                                    // with the set-2 images and color_A1B4D1, so no rank
                                                    // 1 styling can remain on a recycled row.
                                                    2 -> {
                                                        weekBgLayout.background =
                                                            ContextCompat.getDrawable(
                                                                context,
                                                                R.mipmap.sl_lastweekbg2
                                                            )
                                                        // The set-2 banner replaces any banner from an
                                                        // earlier bind.
                                                        lastweektop.setImageResource(R.mipmap.sl_lastweektop2)
                                                        // The set-2 crown replaces any crown from an earlier
                                                        // bind.
                                                        crown.setImageResource(R.mipmap.sl_crown2)
                                                        assistsfans.setTextColor(
                                                            ContextCompat.getColor(
                                                                context,
                                                                R.color.color_A1B4D1
                                                            )
                                                        )
                                                        // The lines take color_A1B4D1 to match this rank's
                                                        // label.
                                                        line1.setBackgroundColor(
                                                            ContextCompat.getColor(
                                                                context,
                                                                R.color.color_A1B4D1
                                                            )
                                                        )
                                                        line2.setBackgroundColor(
                                                            ContextCompat.getColor(
                                                                context,
                                                                R.color.color_A1B4D1
                                                            )
                                                        )

                                                        // The rank 2 avatar border takes the same
                                                        // color_A1B4D1 accent.
                                                        lastrankavatar.setBorderColor(
                                                            ContextCompat.getColor(
                                                                context, R.color.color_A1B4D1
                                                            )
                                                        )
                                                    }

                                                    // Rank 3 changes the same six properties with the
                                                    // set-3 images and color_DD9350.
                                                    3 -> {
                                                        weekBgLayout.background =
                                                            ContextCompat.getDrawable(
                                                                context,
                                                                R.mipmap.sl_lastweekbg3
                                                            )
                                                        // The set-3 banner replaces any banner from an
                                                        // earlier bind.
                                                        lastweektop.setImageResource(R.mipmap.sl_lastweektop3)
                                                        // The set-3 crown replaces any crown from an earlier
                                                        // bind.
                                                        crown.setImageResource(R.mipmap.sl_crown3)
                                                        assistsfans.setTextColor(
                                                            ContextCompat.getColor(
                                                                context,
                                                                R.color.color_DD9350
                                                            )
                                                        )
                                                        // The lines take color_DD9350 to match this rank's
                                                        // label.
                                                        line1.setBackgroundColor(
                                                            ContextCompat.getColor(
                                                                context,
                                                                R.color.color_DD9350
                                                            )
                                                        )
                                                        line2.setBackgroundColor(
                                                            ContextCompat.getColor(
                                                                context,
                                                                R.color.color_DD9350
                                                            )
                                                        )

                                                        // The avatar border takes the same color_DD9350
                                                        // accent as the label and lines.
                                                        lastrankavatar.setBorderColor(
                                                            ContextCompat.getColor(
                                                                context, R.color.color_DD9350
                                                            )
                                                        )
                                                    }
                                                }
                                                // A tap on the avatar passes the whole row item to
                                                // the listener, while a tap on a fan below passes
                                                // only a user id.
                                                lastrankavatar.setOnClickListener {
                                                    listener.viewUserInformation(data)
                                                }
                                                // fansList goes through asArrayList before reaching
                                                // the strip, and the item click listener is attached
                                                // to the value that updateAssistsfans returns. A tap
                                                // on a fan opens that fan's user information, not
                                                // the ranked user's.
                                                assistsfans_lwr.updateAssistsfans(data.fansList.asArrayList())
                                                    .setOnItemClickListener { userId ->
                                                        listener.viewUserInformation(
                                                            userId
                                                        )
                                                    }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    override fun getItemLayoutId(): Int {
        // This layout must hold every id looked up in onBindViewHolder.
        return R.layout.sl_item_lastweekrank
    }

}
