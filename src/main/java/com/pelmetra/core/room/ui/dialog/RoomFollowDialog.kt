/*
 * Shows a full-width bottom sheet with the current room's avatar, gender icon and nickname, taken
 * from the room info that RoomManager holds, plus a follow button. The companion factory binds a
 * FragmentManager, and setOnDialogListener, chained on the result, supplies the callback the
 * follow button triggers. Views are filled inside the ViewHandlerListener each time the base class
 * binds the layout.
 */
package com.pelmetra.core.room.ui.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.room.Room

class RoomFollowDialog : BaseLDialog<RoomFollowDialog>() {

    /**
     * Stays null until setOnDialogListener is called; with no listener the follow button only
     * dismisses the sheet.
     */
    private var listener: DialogManager.OnDialogListener? = null

    init {
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_roomfollow
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return object :ViewHandlerListener(){
            @SuppressLint("SetTextI18n")
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                val userAvatar = holder.getView<ImageView>(R.id.sl_useravatar_rf)
                val genderIcon = holder.getView<ImageView>(R.id.sl_gendericon_rf)
                val nickname = holder.getView<TextView>(R.id.sl_username_rf)
                // Room info is read at bind time; when it is null, the avatar, gender and nickname
                // views keep their layout defaults, but the follow button is still wired below.
                val roomInfo = RoomManager.getInstance(requireContext()).fetchRoomInfo()
                roomInfo?.let {
                    GlideUtil.loadAvatar(requireContext(),userAvatar,it.userInfo.avatar)
                    // Only MALE and FEMALE set an icon; any other gender value leaves the icon's
                    // background as the layout defines it.
                    when(it.userInfo.gender) {
                        GenderType.MALE ->{
                            genderIcon?.setBackgroundResource(R.mipmap.sl_genderman_icon)
                        }
                        GenderType.FEMALE ->{
                            genderIcon?.setBackgroundResource(R.mipmap.sl_genderfemale_icon)
                        }else -> {}
                    }
                    nickname?.text = it.userInfo.nickname
                }
                holder.getView<TextView>(R.id.sl_followbtn_rf).setOnClickListener {
                    // onConfirm runs before dismiss, so the callback fires while this sheet is
                    // still showing.
                    listener?.onConfirm()
                    dismiss()
                }
            }
        }
    }

    companion object{
        /**
         * Stores the given FragmentManager on a new dialog and returns it, so setOnDialogListener
         * can be chained directly.
         */
        fun init(fragmentManager: FragmentManager): RoomFollowDialog {
            val dialog = RoomFollowDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    /**
     * Returns this so it can be chained after init.
     */
    fun setOnDialogListener(listener: DialogManager.OnDialogListener): RoomFollowDialog {
        this.listener = listener
        return this
    }

}
