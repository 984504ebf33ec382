/*
 * Shows a full-width, top-anchored overlay for the treasure box home guide. Tapping its image
 * stores a guide flag through SLPreference and closes the dialog without calling any listener. The
 * factory supplies the fragment manager, and convertView attaches the click handler when the view
 * is bound.
 */
package com.pelmetra.guagua.ui.cornucopia.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaSeedBagListener

/**
 * 福运百宝箱首页 指引弹窗
 */

class CornucopiaInfoGuidanceDialog : BaseLDialog<CornucopiaInfoGuidanceDialog>() {

    private var listener: CornucopiaSeedBagListener? = null

    companion object {
        fun init(fragmentManager: FragmentManager): CornucopiaInfoGuidanceDialog {
            val dialog = CornucopiaInfoGuidanceDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    init {
        // A dim of 0.8 darkens the screen behind, and the transparent background leaves the
        // layout's own artwork as the visible shape.
        setDimAmount(0.8f)
        setWidthScale(1f)
        // Outside taps and cancelling are both off, so tapping the image is the only exit this
        // code provides.
        setCancelableOutside(false)
        setGravity(Gravity.TOP)
        setCancelable(false)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // A dialog that is detached at bind time is closed at once and gets no click
                // handler.
                if (isDetached) {
                    dismiss()
                    return
                }

                holder.setOnClickListener(R.id.sl_cornucopiainfoguide_img, object :
                    View.OnClickListener {
                    @SuppressLint("CheckResult")
                    override fun onClick(v: View?) {
                        // 福运百宝箱首页指引 -- 结束
                        SLPreference.saveBoxFirstGuidance9()
                        dismiss()
                    }
                })


            }
        }
    }

    /**
     * Returns no prebuilt view; the content is described by the resource from layoutRes instead.
     */
    override fun layoutView(): View? {
        return null
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_cornucopia_info_guidance_show
    }

    fun setOnDialogListener(listener: CornucopiaSeedBagListener): CornucopiaInfoGuidanceDialog {
        this.listener = listener
        return this
    }
}
