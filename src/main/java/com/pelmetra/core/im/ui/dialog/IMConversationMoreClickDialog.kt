/*
 * Bottom-aligned dialog that offers report, block or unblock, and cancel actions for a
 * conversation, and reports the chosen action to a listener as an IMConversationClickType name. A
 * caller builds it through init with a FragmentManager, then chains setIsInBlackList and
 * setOnDialogListener before showing it. The block button's label and its click branch both read
 * isInBlackList, and clicks read the listener, so both should be set before the view is bound. All
 * three button branches dismiss the dialog, and cancel does so without notifying anyone.
 */
package com.pelmetra.core.im.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.common.IMConversationClickType
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

class IMConversationMoreClickDialog : BaseLDialog<IMConversationMoreClickDialog>() {

    /**
     * Drives both the block button's label and whether a click sends REMOVEBLOCK or BLOCK; it
     * defaults to false, so an unconfigured dialog offers blocking.
     */
    private var isInBlackList = false

    /**
     * Stays null unless setOnDialogListener is called, in which case report and block just close
     * the dialog because of the safe calls below.
     */
    private var listener: DialogManager.OnDialogListener? = null

    init {
        setDimAmount(0.4f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    companion object {
        /**
         * 初始化弹窗
         */
        fun init(fragmentManager: FragmentManager): IMConversationMoreClickDialog {
            val dialog = IMConversationMoreClickDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    override fun layoutView(): View? {
        return null
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_private_chat_more_click
    }

    /**
     * 设置listener
     */
    fun setOnDialogListener(listener: DialogManager.OnDialogListener): IMConversationMoreClickDialog {
        this.listener = listener
        return this
    }

    /**
     * 设置是否在黑名单中
     */
    fun setIsInBlackList(isInBlackList: Boolean): IMConversationMoreClickDialog {
        this.isInBlackList = isInBlackList
        return this
    }

    override fun viewHandler(): ViewHandlerListener? {
        // One anonymous object both binds the views and is registered as the shared click listener
        // for the three buttons.
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(
                    this,
                    R.id.sl_cancelbtn_ps,
                    R.id.sl_report_tv,
                    R.id.sl_block_tv
                )

                // Picks the label from the same flag the click branch uses, so the text shown
                // matches the action that will be sent.
                holder.getView<TextView>(R.id.sl_block_tv).text = if (isInBlackList) "取消拉黑" else "拉黑"
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_cancelbtn_ps -> {
                        dismiss()
                    }

                    R.id.sl_block_tv -> {
                        // 黑名单处理
                        if (isInBlackList) {
                            // The listener gets the enum constant's name as a String, so receivers
                            // must compare against IMConversationClickType names rather than the
                            // enum values.
                            listener?.onConfirm(IMConversationClickType.REMOVEBLOCK.name)
                        } else {
                            listener?.onConfirm(IMConversationClickType.BLOCK.name)
                        }
                        dismiss()
                    }

                    R.id.sl_report_tv -> {
                        // Reporting does not depend on isInBlackList and is sent the same way in
                        // both states.
                        listener?.onConfirm(IMConversationClickType.REPORT.name)
                        dismiss()
                    }
                }
            }
        }
    }
}
