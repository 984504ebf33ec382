/*
 * Shows a full-screen, top-anchored guidance overlay that neither the back key nor an outside tap
 * closes. The companion init binds it to a FragmentManager, setOnDialogListener attaches an
 * optional callback, and the base class inflates the layout and calls convertView. There the guide
 * image gets a top margin chosen from the screen height, and tapping it saves a preference flag,
 * asks the listener for the next guide step and dismisses.
 */
package com.pelmetra.guagua.ui.cornucopia.dialog

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaSeedBagListener

class CornucopiaReceiveGuidanceDialog : BaseLDialog<CornucopiaReceiveGuidanceDialog>() {
    companion object {
        fun init(fragmentManager: FragmentManager): CornucopiaReceiveGuidanceDialog {
            return CornucopiaReceiveGuidanceDialog().apply {
                setFragmentManager(fragmentManager)
            }
        }
    }

    init {
        setDimAmount(0.8f)
        setWidthScale(1f)
        setHeightScale(1f)
        setCancelableOutside(false)
        setGravity(Gravity.TOP)
        setCancelable(false)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_cornucopia_receive_guidance_show
    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener =
        object : ViewHandlerListener() {
            override fun convertView(
                holder: ViewHolder,
                dialog: BaseLDialog<*>
            ) {
                // A detached fragment closes the dialog at once, before any margin or click setup.
                if (this@CornucopiaReceiveGuidanceDialog.isDetached) {
                    dismiss()
                    return
                }
                /** 视图处理，都可以在这进行 */
                val view = holder.getView<ImageView>(R.id.sl_cornucopiareceiveguide_img)
                // The image's parent must supply MarginLayoutParams, or this cast throws.
                val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                val w = getScreenWH(mContext)
                // Despite the name w, this is the screen height in pixels, compared strictly: 2340
                // px gets a 125 dp top margin, while exactly 1920 px gets 60 dp.
                if (w > 1920) {
                    marginLayoutParams.topMargin = BaseLDialog.dp2px(mContext, 125f)
                } else {
                    marginLayoutParams.topMargin = BaseLDialog.dp2px(mContext, 60f)
                }
                // Tap order is save the flag, call showGuideBottom1 if a listener is set, then
                // dismiss; with no listener it still saves and closes.
                holder.setOnClickListener(R.id.sl_cornucopiareceiveguide_img) {
                    SLPreference.saveBoxFirstGuidance5()
                    listener?.showGuideBottom1()
                    dismiss()
                }
            }
        }

    private var listener: CornucopiaSeedBagListener? = null
    fun setOnDialogListener(listener: CornucopiaSeedBagListener): CornucopiaReceiveGuidanceDialog {
        this.listener = listener
        return this
    }

    // 获取屏幕宽高
    fun getScreenWH(context: Context): Int {
        val dm = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels// 宽度（PX）
        val height = dm.heightPixels// 高度（PX）
        Log.e("---", "-----w:" + width + "==h:" + height)

        return height
    }
}
