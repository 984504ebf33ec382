/*
 * Binds one family member record into a list row showing the avatar, nickname, weekly
 * contribution, age with gender styling and active days, plus either a selection icon or a
 * call-to-task button. Which of those two controls appears depends on the edit flag, operation
 * type and viewer role stored by setEditMode. These values are read only while binding, so rows
 * already on screen keep their old look until they are bound again. Selection state is read from
 * the shared FamilyMemberListActivity.selectUserList rather than kept here. Row clicks and
 * call-to-task clicks are passed to the OnFamilyMemberClickListener given in the constructor.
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
import com.pelmetra.core.family.listener.OnFamilyMemberClickListener
import com.pelmetra.core.family.ui.activity.FamilyMemberListActivity
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType
import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.room.Family

class FamilyMemberManager(
    var context: Context,
    var listener: OnFamilyMemberClickListener
) : BaseViewHolderManager<Family.FamilyUserListResponseDataList.Builder>() {
    /**
     * These three values stay at false and null until setEditMode is called, which means the
     * default display is the normal mode with the call button hidden.
     */
    private var isEditmode = false
    private var operationType: FamilyMemberListActivity.OperationType? = null
    private var familyRoleType: FamilyRoleType? = null

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_familymemberlist
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Family.FamilyUserListResponseDataList.Builder?
    ) {
        // If either value is null, the row is left as it was, so a recycled view keeps the
        // previous member's content.
        if (null == holder || null == data) return
        val ivAvatar = getView(holder.itemView, R.id.sl_avatar_fml) as ImageView
        val avatar = data.avatar
        GlideUtil.loadAvatar(context, ivAvatar, avatar)
        val tvName = getView(holder.itemView, R.id.sl_membername_fml) as TextView
        tvName.text = data.nickname
        val tvWeekContribution = getView(holder.itemView, R.id.sl_weekcontribution_fml) as TextView
        tvWeekContribution.text = String.format(
            holder.itemView.context.getString(R.string.sl_weekcontribution),
            data.userNum.toString()
        )
        val tvAge = getView(holder.itemView, R.id.sl_gender_fml) as TextView
        // birthday is in seconds
        tvAge.text = CalendarUtil.date2Age(java.sql.Date(data.birthday * 1000L)).toString()
        // Any gender other than MALE, including an unset value, gets the female icon and
        // background.
        if (data.gender == GenderType.MALE) {
            tvAge.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon), null, null, null)
            tvAge.background = ContextCompat.getDrawable(
                tvAge.context, R.drawable.shape_ccf3ff_7
            )
        } else {
            tvAge.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon), null, null, null)
            tvAge.background = ContextCompat.getDrawable(
                tvAge.context, R.drawable.shape_ffccdf_7
            )
        }
        val tvDaynum = getView(holder.itemView, R.id.sl_daynum_fml) as TextView
        tvDaynum.text = String.format(
            holder.itemView.context.getString(R.string.sl_active_days),
            data.validDay.toString()
        )
        val tvCalltoTask = getView(holder.itemView, R.id.sl_calltotask_tv) as TextView
        val ivSelect = getView(holder.itemView, R.id.sl_selecticon_fml) as ImageView

        //编辑模式
        if (isEditmode && data.roleType != FamilyRoleType.ROLE_LEADER) {
            // Edit mode swaps the call button for a selection icon for every member except the
            // leader. A leader row falls through to the branches below even while editing.
            tvCalltoTask.visibility = View.GONE
            ivSelect.visibility = View.VISIBLE
            // Membership is checked by userId in the activity's shared list. Nothing here adds or
            // removes ids; the row click only reports the item to the listener.
            if (FamilyMemberListActivity.selectUserList.contains(data.userId)) {
                ivSelect.setImageResource(R.mipmap.sl_report_select)
            } else {
                ivSelect.setImageResource(R.mipmap.sl_pink_unselect)
            }
        } else if (operationType == FamilyMemberListActivity.OperationType.POSITIONMANAGER) {
            // In position-manager mode, both controls are hidden for every row.
            tvCalltoTask.visibility = View.GONE
            ivSelect.visibility = View.GONE
        } else {
            tvCalltoTask.visibility = View.VISIBLE
            ivSelect.visibility = View.GONE
            // The button appears only when the viewer is the leader and this row is not. For
            // example, a leader viewing an ordinary member sees it, but a non-leader viewer, or a
            // null familyRoleType, gets GONE.
            tvCalltoTask.visibility =
                if (familyRoleType != FamilyRoleType.ROLE_LEADER
                    || data.roleType == FamilyRoleType.ROLE_LEADER
                ) View.GONE
                else View.VISIBLE
            // A member who cannot be called gets a button dimmed to half opacity. The click
            // handler is still attached, so the listener receives the tap either way.
            tvCalltoTask.alpha = if (data.isCanCall) 1.0f else 0.5f
            // A new handler replaces the old one on each bind. It reports the holder's position at
            // tap time together with the data captured at this bind.
            tvCalltoTask.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (OnClickUtils.doPreventDoubleClick()) {
                        listener.callToTask(holder.itemPosition, data)
                    }
                }
            })
        }

        // The row click is forwarded in every mode, including edit mode.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.clickItem(data)
            }
        })
    }

    /**
     * Only stores the values; the caller must have the rows rebound for them to take effect.
     */
    fun setEditMode(
        isEdit: Boolean,
        operationType: FamilyMemberListActivity.OperationType?,
        familyRoleType: FamilyRoleType?
    ) {
        isEditmode = isEdit
        this.operationType = operationType
        this.familyRoleType = familyRoleType
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size here. A null drawable passes through and leaves the left icon empty.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val db = ContextCompat.getDrawable(context, resID)
        db?.setBounds(0, 0, db.minimumWidth, db.minimumHeight)
        return db
    }
}
