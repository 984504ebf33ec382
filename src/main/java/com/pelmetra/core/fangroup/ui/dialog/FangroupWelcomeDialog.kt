/*
 * Shows a full-width, bottom-anchored welcome dialog for a fan-group join. It fills in the avatar,
 * gender icon, fan-group name and fan level from a RoomJoinFansMsg builder. Its button opens the
 * fan-group task dialog and then closes this one. Callers create it through init with a
 * FragmentManager and hand over the message with setFangroupMessage. convertView reads that stored
 * builder, so the message must be set before the view is converted.
 */
package com.pelmetra.core.fangroup.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.im.Rc.RoomJoinFansMsg

class FangroupWelcomeDialog : BaseLDialog<FangroupWelcomeDialog>() {

    companion object {

        fun init(fragmentManager: FragmentManager): FangroupWelcomeDialog {
            return FangroupWelcomeDialog().apply {
                setFragmentManager(fragmentManager)
            }
        }
    }

    init {
        // No background dimming, full screen width and a fixed height of 270dp, kept at that width
        // scale.
        setDimAmount(0f)
        setWidthScale(1f)
        setHeightDp(270F)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.mipmap.sl_fangroupbg);
    }

    /**
     * Stays null until setFangroupMessage is called; convertView then skips all data binding and
     * leaves the layout defaults.
     */
    private var roomJoinFans: RoomJoinFansMsg.Builder? = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                val gendericonFgw = holder.getView(R.id.sl_gendericon_fgw) as ImageView
                roomJoinFans?.let {
                    GlideUtil.loadAvatar(
                            mContext,
                            holder.getView(R.id.sl_avatar_fgw) as ImageView,
                            it.roomUserInfo.avatar
                    )
                    // Any gender other than MALE or FEMALE leaves the icon view's background
                    // unchanged.
                    when (it.roomUserInfo.gender) {
                        GenderType.MALE -> gendericonFgw.setBackgroundResource(R.mipmap.sl_genderman_icon)
                        GenderType.FEMALE -> gendericonFgw.setBackgroundResource(R.mipmap.sl_genderfemale_icon)
                        else -> {}
                    }
                    (holder.getView(R.id.sl_welcomefangroup_fgw) as TextView).text = String.format(mContext.getString(R.string.sl_welcomefangroup), it.userInfo.rankFansName)
                    (holder.getView(R.id.sl_fangroupnum_fgw) as TextView).text = String.format(mContext.getString(R.string.sl_currentfangrouplevel),it.userInfo.rankFansLevel)
                }
                holder.setOnClickListener(R.id.sl_upgradebtn_fgw, View.OnClickListener {
                    // The task dialog opens only while this fragment is attached to an activity,
                    // but dismiss runs in either case.
                    activity?.supportFragmentManager?.let {
                        DialogManager.showFangroupTaskDialog(it)
                    }
                    dismiss()
                })
            }
        }
    }


    override fun layoutRes() = R.layout.sl_dialog_fangroupwelcome

    override fun layoutView(): View? = null

    /**
     * Returns this so it can be chained after init.
     */
    fun setFangroupMessage(msg: RoomJoinFansMsg.Builder): FangroupWelcomeDialog {
        this.roomJoinFans = msg
        return this
    }
}
