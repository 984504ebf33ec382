/*
 * Binds a family listing row: a rounded cover image, the name, a current/maximum member count, a
 * shortened introduction, a level image and a tag saying which gender is in the majority. The
 * apply button's label depends on the current user's state in UserManager. It is checked in this
 * order: the user's attr flag, then the family join status, then whether this room already has a
 * pending application. Whatever label is shown, a tap always passes the item to
 * OnFamilyListListener.onClickApplyBtn, so the listener is not told which label was on the button.
 */
package com.pelmetra.core.family.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.family.listener.OnFamilyListListener
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.subString
import xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus
import xuwu.solo.room.Family

class FamilyRecruitManager(
    var context: Context,
    var listener: OnFamilyListListener
) : BaseViewHolderManager<Family.FamilyListResponseDataList>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_familyrectuit
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Family.FamilyListResponseDataList?) {
        if (null == holder || null == data) return
        val ivCover = getView(holder.itemView, R.id.sl_familycover_fr) as ImageView
        val image = data.image
        GlideUtil.loadCornerImage(
            context, ivCover, image,
            holder.itemView.context.resources.getDimensionPixelSize(R.dimen.sl_dimen_size_12)
        )
        val tvName = getView(holder.itemView, R.id.sl_familyname_fr) as TextView
        val tvMemberNum = getView(holder.itemView, R.id.sl_familynum_fr) as TextView
        val tvDesc = getView(holder.itemView, R.id.sl_familydes_fr) as TextView
        val tvGender = getView(holder.itemView, R.id.sl_gender_fr) as TextView
        tvName.text = data.name
        // Shows the count as current over maximum, for example currNum 12 and maxNum 50 give
        // "12/50".
        tvMemberNum.text = "${data.currNum}/${data.maxNum}"
        tvDesc.text = data.introduction.subString(50)
        GlideUtil.loadImageView(context, getView(holder.itemView, R.id.sl_familylevel_fr) as ImageView, data.smallImage)
        //性别
        if (data.manMore) {
            // When manMore is true, the male icon, background and label are used. Any false value
            // gets the female set.
            tvGender.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon), null, null, null)
            tvGender.background = ContextCompat.getDrawable(
                tvGender.context, R.drawable.shape_ccf3ff_7
            )
            tvGender.text = tvGender.context.getString(R.string.sl_moreman)
        } else {
            tvGender.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon), null, null, null)
            tvGender.background = ContextCompat.getDrawable(
                tvGender.context, R.drawable.shape_ffccdf_7
            )
            tvGender.text = tvGender.context.getString(R.string.sl_morefemale)
        }
        val tvApply = getView(holder.itemView, R.id.sl_applybtn_fr) as TextView
        // A null user info compares as not true, so it falls through to the family-status check.
        // When attr is true, it overrides the join status.
        if (UserManager.getUserInfo()?.attr == true) {
            tvApply.text = holder.itemView.context.getText(R.string.sl_enter_chatroom)
        } else {
            // Every status other than STATUS_NOT_JOIN shows the enter-chatroom label. A user who
            // has not joined sees either applying or apply, depending on whether this roomId has a
            // pending application.
            when (UserManager.familyStatus()) {
                JoinFamilyStatus.STATUS_NOT_JOIN -> {
                    tvApply.text = if (UserManager.isApplyFamily(data.roomId)) {
                        holder.itemView.context.getText(R.string.sl_applying)
                    } else {
                        holder.itemView.context.getText(R.string.sl_apply_join)
                    }
                }
                else -> {
                    tvApply.text = holder.itemView.context.getText(R.string.sl_enter_chatroom)
                }
            }
        }

        // The handler passes only the item. The caller has to work out the user's state again to
        // know what the tap means.
        tvApply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onClickApplyBtn(data)
            }
        })
    }

    /**
     * Sets the bounds so that setCompoundDrawables can draw the icon at its minimum size. A null
     * drawable leaves no icon.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val db = ContextCompat.getDrawable(context, resID)
        db?.setBounds(0, 0, db.minimumWidth, db.minimumHeight)
        return db
    }
}
