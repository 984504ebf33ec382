/*
 * A centred, dimmed, full-width dialog with a fixed layout: an image to confirm and a button to
 * close. Callers build it with init and setOnDialogListener. Confirming calls onConfirm with no
 * argument and closing calls onCancel; both then dismiss. It carries no data of its own, so the
 * layout decides everything shown.
 */
package com.pelmetra.guagua.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.guagua.R

class ChatRoomShowDialog : BaseLDialog<ChatRoomShowDialog>() {

    /**
     *  eventListener
     **/
    private var listener: DialogManager.OnDialogListener? = null

    init {
        this.setDimAmount(0.5f)
        this.setWidthScale(1.0f)
        this.setKeepWidthScale(true)
        this.setKeepHeightScale(true)
        // This is the only setting that differs from ActiveShowDialog's init; the other calls
        // match it value for value.
        this.setCancelableOutside(false)
        this.setGravity(Gravity.CENTER)
        this.setAnimStyle(R.style.LDialogScaleAnimation)
        this.setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutView(): View? = null

    override fun layoutRes(): Int = R.layout.dialog_chat_room_show

    override fun viewHandler(): ViewHandlerListener = object : ViewHandlerListener() {

        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
            // Same guard as the banner dialog: a detached fragment dismisses before any listener
            // is set.
            if (isDetached) {
                this@ChatRoomShowDialog.dismiss()
                return
            }
            holder.getView<ImageView>(R.id.active_img).setOnClickListener {
                // Unlike the banner dialog, confirmation carries no payload, so the caller only
                // learns that the image was tapped.
                listener?.onConfirm()
                this@ChatRoomShowDialog.dismiss()
            }
            holder.getView<ImageView>(R.id.close_btn).setOnClickListener {
                listener?.onCancel()
                this@ChatRoomShowDialog.dismiss()
            }
        }

    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener) = apply {
        this.listener = listener
    }

    companion object {

        fun init(fragmentManager: FragmentManager): ChatRoomShowDialog = ChatRoomShowDialog().apply {
            setFragmentManager(fragmentManager)
        }

    }

}
