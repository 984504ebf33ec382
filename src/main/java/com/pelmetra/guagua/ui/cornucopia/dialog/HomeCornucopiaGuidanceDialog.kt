/*
 * Shows a bottom-anchored first-use guide for the cornucopia feature that the user can leave only
 * by tapping its guide image. Callers build it through init, which attaches the fragment manager.
 * The base dialog then inflates layoutRes and passes the views to convertView in viewHandler. The
 * tap records the guidance flag, sends an analytics event, asks the SDK event handler to open the
 * cornucopia page with a JSON-encoded bean, and closes the dialog.
 */
package com.pelmetra.guagua.ui.cornucopia.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.bean.CornucopiaBean
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.guagua.R

class HomeCornucopiaGuidanceDialog : BaseLDialog<HomeCornucopiaGuidanceDialog>() {

    private var listener: DialogManager.OnDialogListener? = null

    companion object {
        fun init(fragmentManager: FragmentManager): HomeCornucopiaGuidanceDialog =
            HomeCornucopiaGuidanceDialog().apply {
                setFragmentManager(fragmentManager)
            }
    }

    init { //自定义属性，需要使用其他自定义属性，请查看BaseLDialog的属性方法
        setDimAmount(0.5f) //弹窗背景-背景色深度0-1
        setWidthScale(1.0f) //弹窗的宽度，设置为屏幕的0.0-1.0
        // Together with setCancelable(false) below, this turns off outside touches and back
        // presses, so the guide image click is the only dismissal path this class wires.
        setCancelableOutside(false)
        setGravity(Gravity.BOTTOM) //设置Gravity
        setCancelable(false)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_home_cornucopia_guidance_show
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // If the fragment is already detached, the dialog closes at once and no click
                // listener is bound.
                if (isDetached) {
                    dismiss()
                    return
                }
               
                holder.setOnClickListener(R.id.sl_firstcornucopiaguide_img,  object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The flag is saved first, so the guide counts as seen even when the jump
                        // below is skipped because soloEventHandler is null.
                        SLPreference.saveBoxFirstGuidance1()
                        val datas =  HashMap<String, Any>()
                        datas["type"] = "首页-新手引导"
                        MobclickAgent.onEventObject(mContext, "agate_enter", datas)
                        // The safe call skips navigation when no event handler is set, but dismiss
                        // still runs after it.
                        SoloLive.instance.soloEventHandler?.doJump2Page(JumpPageType.CORNUCOPIA_PAGE, Gson().toJson(CornucopiaBean(0,
                            SLPreference.fetchUserID(), 0)))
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
    fun setOnDialogListener(listener: DialogManager.OnDialogListener): HomeCornucopiaGuidanceDialog {
        this.listener = listener
        return this
    }

}
