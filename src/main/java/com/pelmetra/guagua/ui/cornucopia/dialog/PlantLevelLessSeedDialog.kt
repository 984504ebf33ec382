/*
 * Shows a centered tip dialog with a scale animation whose only bound action is the confirm image.
 * Create it with init and attach a CornucopiaSeedBagListener through setOnDialogListener before
 * showing it. The base dialog then inflates layoutRes and calls convertView to bind the click.
 * Tapping confirm calls doGetSeed on the listener with an empty string and then dismisses.
 */
package com.pelmetra.guagua.ui.cornucopia.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaSeedBagListener

class PlantLevelLessSeedDialog : BaseLDialog<PlantLevelLessSeedDialog>() {

    /**
     * Null until setOnDialogListener is called; with no listener, a confirm tap only dismisses.
     */
    private var listener: CornucopiaSeedBagListener? = null

    companion object {
        fun init(fragmentManager: FragmentManager): PlantLevelLessSeedDialog =
            PlantLevelLessSeedDialog().apply {
                setFragmentManager(fragmentManager)
            }
    }

    init { //自定义属性，需要使用其他自定义属性，请查看BaseLDialog的属性方法
        setDimAmount(0.5f) //弹窗背景-背景色深度0-1
        setWidthScale(1.0f) //弹窗的宽度，设置为屏幕的0.0-1.0
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setGravity(Gravity.CENTER) //设置Gravity
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_plant_level_tips
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                val sureImg = holder.getView<ImageView>(R.id.sl_sure_img)
                sureImg.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The argument is an empty string, so the listener gets no seed identifier
                        // from this dialog.
                        listener?.doGetSeed("")
                        dismiss()
                    }
                })
            }
        }
    }

    override fun layoutView(): View? {
        return null
    }

    /** 设置按钮事件  */
    fun setOnDialogListener(listener: CornucopiaSeedBagListener): PlantLevelLessSeedDialog {
        // Returns this so the call can be chained after init.
        this.listener = listener
        return this
    }
}
