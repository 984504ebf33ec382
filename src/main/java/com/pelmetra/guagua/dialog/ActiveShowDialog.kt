/*
 * A centred, dimmed, full-width dialog that shows one banner image and a close button. Callers
 * create it with init, then chain setData and setOnDialogListener. convertView reads data when it
 * binds the image, so setData has to run before the views are bound. Tapping the image passes the
 * banner's url to onConfirm, and tapping close calls onCancel; both paths then dismiss. onDismiss
 * drops the listener, so the dialog keeps no reference to the caller once it closes.
 */
package com.pelmetra.guagua.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.guagua.R
import xuwu.solo.system.ConfigBanner

class ActiveShowDialog : BaseLDialog<ActiveShowDialog>() {

    /**
     *  跳转url  banner
     **/
    private var data: ConfigBanner.BannerResponseDataList? = null

    /**
     *  eventListener
     **/
    private var listener: DialogManager.OnDialogListener? = null

    init {
        this.setDimAmount(0.5f)
        this.setWidthScale(1.0f)
        this.setKeepWidthScale(true)
        this.setKeepHeightScale(true)
        this.setGravity(Gravity.CENTER)
        this.setAnimStyle(R.style.LDialogScaleAnimation)
        this.setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutView(): View? = null

    override fun layoutRes(): Int = R.layout.dialog_active_show

    override fun viewHandler(): ViewHandlerListener = object : ViewHandlerListener() {

        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
            // If the fragment is already detached when views are bound, it dismisses at once and
            // wires no click listeners.
            if (isDetached) {
                this@ActiveShowDialog.dismiss()
                return
            }
            holder.getView<ImageView>(R.id.close_btn).apply {
                setOnClickListener {
                    listener?.onCancel()
                    this@ActiveShowDialog.dismiss()
                }
            }
            holder.getView<ImageView>(R.id.active_img).apply {
                GlideUtil.loadImageView(this@ActiveShowDialog.mContext, this, data?.image)
                setOnClickListener {
                    // The url is read at tap time, not at bind time; it is null if setData was
                    // never called.
                    listener?.onConfirm(data?.url)
                    this@ActiveShowDialog.dismiss()
                }
            }
        }

    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener) = apply {
        this.listener = listener
    }

    fun setData(data: ConfigBanner.BannerResponseDataList) = apply {
        this.data = data
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is cleared before the base dismiss logic runs, so any later path through
        // this dialog invokes nothing.
        listener = null
        super.onDismiss(dialog)
    }

    companion object {

        /**
         * Only attaches the FragmentManager; data and listener still come from the chained
         * setters.
         */
        fun init(fragmentManager: FragmentManager): ActiveShowDialog = ActiveShowDialog().apply {
            setFragmentManager(fragmentManager)
        }

    }

}
