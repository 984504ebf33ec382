/*
 * Binds one family-background row: it loads the background image with rounded corners and makes
 * one TextView act as a three-state action button driven by isUnlock and useStatus. A locked
 * background shows "解锁背景" and calls unlock on tap. An unlocked background that is not in use shows
 * "立即装扮" and calls dressUp. The background in use shows "装扮中" with its own drawable and red text,
 * and a tap on it does nothing. Both callbacks receive the holder's itemPosition together with the
 * builder.
 */
package com.pelmetra.core.room.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnFamilyBackgroundListener
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.room.Family2

class FamilyBackgroundManager(val listener: OnFamilyBackgroundListener) :
    BaseViewHolderManager<Family2.FamilyDressBackgroundResponseDataList.Builder>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_family_background

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Family2.FamilyDressBackgroundResponseDataList.Builder?
    ) {
        if (holder == null || data == null) return
        // The corner radius is the sl_dimen_size_12 dimension converted to pixels.
        GlideUtil.loadCornerImage(
            holder.itemView.context,
            getView(holder.itemView, R.id.sl_background_img),
            data.image,
            holder.itemView.context.resources.getDimensionPixelSize(R.dimen.sl_dimen_size_12)
        )

        getView<TextView>(holder.itemView, R.id.sl_removeblock_tv).apply {
            // Only the in-use case, unlocked with useStatus true, gets shape_ff4b51_al16_8. Locked
            // rows and unused rows both get shape_ff4b51_8.
            background = if (data.isUnlock) {
                if (data.useStatus) {
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.shape_ff4b51_al16_8
                    )
                } else {
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.shape_ff4b51_8
                    )
                }

            } else {
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.shape_ff4b51_8
                )
            }

            text = if (data.isUnlock) {
                if (data.useStatus) {
                    "装扮中"
                } else {
                    "立即装扮"
                }
            } else {
                "解锁背景"
            }


            // The text is color_FF4B51 only when the background is in use, and every other state
            // uses color_white, following the same split as the drawable.
            setTextColor(

                if (data.isUnlock) {
                    if (data.useStatus) {
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.color_FF4B51
                        )
                    } else {
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.color_white
                        )
                    }
                } else {
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.color_white
                    )
                }
            )


            setOnClickListener {
                // The if has no braces, so it takes the whole if/else below it, and the
                // double-click guard covers both callbacks. useStatus is read only when isUnlock
                // is true, so a locked item calls unlock whatever its useStatus is.
                if (OnClickUtils.doPreventDoubleClick())
                    if (data.isUnlock) {
                        if (!data.useStatus) {
                            listener.dressUp(holder.itemPosition, data)
                        }
                    } else {
                        listener.unlock(holder.itemPosition, data)
                    }
            }
        }

    }


}
