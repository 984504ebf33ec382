/*
 * Shows the result of a successful compose: the upgraded seed's name and image, plus the quantity
 * passed in through setNum. A single button closes the dialog. Values are set through chained
 * setters before showing and read when convertView runs; the stored listener is never called here.
 */
package com.pelmetra.guagua.ui.cornucopia.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaSeedBagListener

import xuwu.solo.BoxSeed.Box

class ComposeSucceedSeedDialog : BaseLDialog<ComposeSucceedSeedDialog>() {

    companion object {
        fun init(fragmentManager: FragmentManager) = ComposeSucceedSeedDialog().apply { setFragmentManager(fragmentManager) }
    }

    private var updateData: Box.BoxSeedUpgradeInfoResponseData? = null

    /**
     * Quantity shown as "x" followed by the number, e.g. 3 becomes "x3"; it stays 0 if setNum is
     * not called.
     */
    private var num = 0
    private var listener: CornucopiaSeedBagListener? = null

    init {
        setDimAmount(0.5f)
        setWidthScale(1F)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    fun setOnDialogListener(listener: CornucopiaSeedBagListener) = apply {
        this.listener = listener
    }

    fun setUpDataSeedInfo(updateData: Box.BoxSeedUpgradeInfoResponseData)=apply{
        this.updateData = updateData
    }
    fun setNum(num:Int) = apply{
        this.num = num
    }

    override fun viewHandler() = object : ViewHandlerListener() {
        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {

            // Without seed info, the name, count and image keep the layout's defaults.
            updateData?.apply {
                val sl_seed_name_tv: TextView = holder.getView(R.id.sl_seed_name_tv)
                sl_seed_name_tv.text = name
                val sl_seed_num_tv : TextView = holder.getView(R.id.sl_seed_num_tv)
                sl_seed_num_tv.text = "x"+num
                val sl_seed_img : ImageView = holder.getView(R.id.sl_seed_img)
                GlideUtil.loadImageView(mContext,sl_seed_img,img)

            }

            val sl_sure_img: ImageView = holder.getView(R.id.sl_sure_img)
            // Only dismisses; no result is reported back to the caller.
            sl_sure_img.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_compose_seed_succeed
    override fun layoutView(): View? = null
}
