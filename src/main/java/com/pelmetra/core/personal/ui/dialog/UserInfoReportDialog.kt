/*
 * Shows a bottom-anchored action sheet for a user's profile and reports the chosen action as a
 * FamilyDynamicMoreClickType name. A caller creates it with init, chains the setters to store
 * flags and the listener, and the view handler reads isInBlackList while binding views. Each
 * action click calls listener.onConfirm with the enum name and then dismisses, while cancel only
 * dismisses. The flags are read when convertView runs, so they must be set before that to change
 * the sheet.
 */
package com.pelmetra.core.personal.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.common.FamilyDynamicMoreClickType
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

class UserInfoReportDialog : BaseLDialog<UserInfoReportDialog?>() {

    /**
     * When null, the action buttons still dismiss the sheet, but no action is reported.
     */
    private var listener: DialogManager.OnDialogListener? = null
    /**
     * Chooses both the block row's label and whether BLOCK or REMOVEBLOCK is sent.
     */
    private var isInBlackList: Boolean = false
    private var isUserSelf: Boolean = false
    private var isShowFollow: Boolean = true

    init {
        // Full-width sheet at the bottom with a 0.4 dim, a slide animation and a white background
        // with rounded top corners.
        setDimAmount(0.4f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    private var followStatus = true

    companion object {
        /**
         * 初始化对话框
         *
         * @param fragmentManager fragmentManager
         * @return UserInfoReportDialog
         */
        fun init(fragmentManager: FragmentManager): UserInfoReportDialog {
            // Only attaches the fragment manager; the chained setters supply the other values.
            val dialog = UserInfoReportDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_family_dynimic_click
    }

    override fun viewHandler(): ViewHandlerListener {
        // A single object both binds the views and handles their clicks, so it passes itself as
        // the click listener.
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // Registers cancel plus the four actions, including follow and delete, which are
                // hidden just below.
                holder.setOnClickListener(
                    this,
                    R.id.sl_cancelbtn_ps,
                    R.id.sl_follow_tv,
                    R.id.sl_report_tv,
                    R.id.sl_delete_tv,
                    R.id.sl_block_tv,
                )

                val tvBlock = holder.getView<TextView>(R.id.sl_block_tv)
                // For example, setIsInBlackList(true) gives the label "取消拉黑" and a click then
                // sends REMOVEBLOCK.
                tvBlock.text = if (isInBlackList) "取消拉黑" else "拉黑"
                // Only the block row, its divider and the report text end up visible; the follow
                // row, the report divider and delete stay hidden.
                holder.getView<TextView>(R.id.sl_block_tv).visibility = View.VISIBLE
                holder.getView<View>(R.id.sl_block_v).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.sl_follow_tv).visibility = View.GONE
                holder.getView<View>(R.id.sl_follow_v).visibility = View.GONE
                holder.getView<TextView>(R.id.sl_report_tv).visibility = View.VISIBLE
                holder.getView<View>(R.id.sl_report_v).visibility = View.GONE
                holder.getView<TextView>(R.id.sl_delete_tv).visibility = View.GONE
            }

            override fun onClick(v: View?) {
                // A null view or an unregistered id matches no branch, and the sheet stays open.
                when (v?.id) {
                    R.id.sl_block_tv -> {
                        if (isInBlackList) {
                            listener?.onConfirm(FamilyDynamicMoreClickType.REMOVEBLOCK.name)
                        } else {
                            listener?.onConfirm(FamilyDynamicMoreClickType.BLOCK.name)
                        }
                        // Dismisses after notifying the listener, so the listener runs while the
                        // sheet is still showing.
                        dismiss()
                    }

                    R.id.sl_follow_tv -> {
                        listener?.onConfirm(FamilyDynamicMoreClickType.FOLLOW.name)
                        dismiss()
                    }

                    R.id.sl_report_tv -> {
                        listener?.onConfirm(FamilyDynamicMoreClickType.REPORT.name)
                        dismiss()
                    }

                    R.id.sl_delete_tv -> {
                        listener?.onConfirm(FamilyDynamicMoreClickType.DELETE.name)
                        dismiss()
                    }

                    R.id.sl_cancelbtn_ps -> dismiss()
                }
            }
        }
    }

    override fun layoutView(): View? {
        return null
    }

    fun setFollowStatus(followStatus: Boolean) :UserInfoReportDialog{
        this.followStatus = followStatus
        return this
    }

    /**
     * 设置监听回调
     *
     * @param listener listener
     * @return UserInfoReportDialog
     */
    fun setOnDialogListener(listener: DialogManager.OnDialogListener): UserInfoReportDialog{
        this.listener = listener
        return this
    }

    /**
     * @param isInBlackList 是否在黑名单中
     */
    fun setIsInBlackList(isInBlackList: Boolean): UserInfoReportDialog {
        // Returns this so the setters can be chained after init.
        this.isInBlackList = isInBlackList
        return this
    }
   fun isUserSelf(isUserSelf:Boolean):UserInfoReportDialog {
        this.isUserSelf = isUserSelf
        return this
    }
    fun isShowFollow(isShowFollow:Boolean):UserInfoReportDialog {
        this.isShowFollow = isShowFollow
        return this
    }
}
