/*
 * Shows a centered tips dialog, scaled to 1 in both width and height, that invites a new user to
 * join a family, filled from a Task.NewUserJoinFamilyInfo. Callers create it with
 * init(fragmentManager), then chain setData and setOnDialogListener, since convertView reads the
 * stored data when the view is bound. Both buttons log a "family_bind_alert" Umeng event with a
 * type label, call the listener's onCancel and dismiss. The join button also switches the live
 * room to the family's roomId.
 */
package com.pelmetra.core.common.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.opensource.svgaplayer.SVGAImageView
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.user.Task
import java.util.HashMap

class NewUserJoinFamilyTipsDialog : BaseLDialog<NewUserJoinFamilyTipsDialog>() {

    private var listener: DialogManager.OnDialogListener? = null
    /**
     * Stays null until setData is called; convertView then leaves the layout's own content
     * untouched.
     */
    private var data: Task.NewUserJoinFamilyInfo? = null

    init {
        setDimAmount(0.5f)
        widthScale = 1f
        heightScale = 1f
        keepWidthScale = true
        keepHeightScale = true
        cancelableOutside = true
        gravity = Gravity.CENTER
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_new_user_join_family_tips
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // Clicks are wired before the null check, so both buttons still respond when no
                // data was set.
                holder.setOnClickListener(this, R.id.sl_close_img, R.id.sl_joinbtn_img)
                data?.run {
                    val joinbtnImg = holder.getView<SVGAImageView>(R.id.sl_joinbtn_img)
                    SvgaPlaer.getInstance(mContext).loadFromAssets("sl_new_join_family.svga", joinbtnImg)
                    val familypicImg = holder.getView<ImageView>(R.id.sl_familypic_img)
                    // Corners are rounded by the sl_dimen_size_12 dimension, converted to pixels
                    // for this view's resources.
                    GlideUtil.loadCornerImage(mContext, familypicImg, image, familypicImg.resources.getDimensionPixelSize(R.dimen.sl_dimen_size_12))
                    // The member count gets the 人 suffix, so num 12 is shown as "12人".
                    holder.getView<TextView>(R.id.sl_familynum_tv).text = "${num}人"
                    holder.getView<TextView>(R.id.sl_familyname_tv).text = name
                }
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_joinbtn_img -> {
                        // This local map shadows the dialog's data field, which is why the room id
                        // below is read through this@NewUserJoinFamilyTipsDialog.
                        val data = HashMap<String, Any>()
                        data["type"] = "进入家族"
                        MobclickAgent.onEventObject(mContext, "family_bind_alert", data)
                        // The !! requires setData to have been called with a roomId, or this line
                        // throws before the listener is notified.
                        SoloLive.getInstance().changeRoomByID(mContext, this@NewUserJoinFamilyTipsDialog.data?.roomId!!, true)
                        // Both buttons report onCancel, so the listener cannot tell a join from a
                        // close.
                        listener?.onCancel()
                        dismiss()
                    }
                    R.id.sl_close_img -> {
                        val data = HashMap<String, Any>()
                        data["type"] = "关闭"
                        MobclickAgent.onEventObject(mContext, "family_bind_alert", data)
                        listener?.onCancel()
                        dismiss()
                    }
                }
            }
        }
    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener): NewUserJoinFamilyTipsDialog {
        this.listener = listener
        return this
    }

    fun setData(data: Task.NewUserJoinFamilyInfo): NewUserJoinFamilyTipsDialog {
        this.data = data
        return this
    }

    override fun layoutView(): View? {
        return null
    }

    companion object {
        fun init(fragmentManager: FragmentManager): NewUserJoinFamilyTipsDialog {
            val dlg = NewUserJoinFamilyTipsDialog()
            dlg.setFragmentManager(fragmentManager)
            return dlg
        }
    }
}
