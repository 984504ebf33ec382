/*
 * Displays the second bottom-anchored guidance overlay: full width, dimmed, and not closable by an
 * outside touch or by cancelling. Callers obtain it through init, register a
 * CornucopiaSeedBagListener, then show it. A tap on its image saves the seventh first-guidance
 * flag, requests the third bottom guide from the listener and dismisses, so the tour moves one
 * step on.
 */
package com.pelmetra.guagua.ui.cornucopia.dialog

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
 * 聚宝盆 底部 引导浮窗
 */
class CornucopiaBottom2GuidanceDialog : BaseLDialog<CornucopiaBottom2GuidanceDialog>() {

    companion object {
        /**
         * Sets only the fragment manager; without a later setOnDialogListener, the tap saves and
         * closes but starts no next guide.
         */
        fun init(fragmentManager: FragmentManager): CornucopiaBottom2GuidanceDialog {
            val mDialog = CornucopiaBottom2GuidanceDialog()
            mDialog.setFragmentManager(fragmentManager)
            return mDialog
        }
    }

    init { // 设置默认参数
        setDimAmount(0.8f)
        setWidthScale(1f)//设置内容宽度方向上占屏幕方向大小比例
        setCancelableOutside(false)
        setGravity(Gravity.BOTTOM)
        setCancelable(false)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // A detached dialog dismisses itself here and never wires its click.
                if (isDetached) {
                    dismiss()
                    return
                }
                setOnClickListener(holder, R.id.sl_cornucopiabottom2guide_img, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Saving comes before the listener call, and dismiss runs last, so the
                        // listener acts while this overlay is still shown.
                        SLPreference.saveBoxFirstGuidance7()
                        listener?.showGuideBottom3()
                        dismiss()
                    }

                })
            }

        }
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_cornucopia_bottom2_guidance_show
    }

    override fun layoutView(): View? {
        return null
    }

    internal var listener: CornucopiaSeedBagListener? = null
    /**
     * Returns this so setup can be chained.
     */
    fun setOnDialogListener(listener: CornucopiaSeedBagListener): CornucopiaBottom2GuidanceDialog {
        this.listener = listener
        return this
    }

}
