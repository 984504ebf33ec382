/*
 * Shows a full-width, top-anchored, transparent dialog that hosts a FullScreenFloatBar filled from
 * an Rc.FullScreen.Builder. Callers build it through init with a FragmentManager and must call
 * setParameter before the layout is bound, because convertView reads the stored builder with a
 * non-null assertion. Tapping the bar closes the dialog, and the second animation callback closes
 * it and then sends a ChannelBus event.
 */
package com.pelmetra.guagua.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.common.listener.OnFullScreenDialogListener
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.FullScreenFloatBar
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.guagua.R
import xuwu.solo.im.Rc

class FullScreenShowDialog : BaseLDialog<FullScreenShowDialog>() {
    /**
     * Stays null until setParameter runs; binding the view while it is still null throws a
     * NullPointerException.
     */
    private var fullScreen: Rc.FullScreen.Builder? = null

    companion object {
        fun init(fragmentManager: FragmentManager): FullScreenShowDialog {
            val dialog = FullScreenShowDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    /**
     * A zero dim amount and FLAG_NOT_FOCUSABLE leave the screen below undimmed and keep this
     * window from taking input focus; with cancelling disabled, the dismiss calls in viewHandler
     * are this class's own ways to close it.
     */
    init {
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.TOP)
        setCancelableAll(false)
        setAnimStyle(R.style.LDialogSlideAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
        setFlag(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    override fun layoutRes(): Int = R.layout.dialog_full_screen_show

    override fun layoutView(): View? = null

    /**
     * 设置布局监听
     */
    override fun viewHandler(): ViewHandlerListener? = object : ViewHandlerListener() {
        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
            val view = holder.getView<FullScreenFloatBar>(R.id.sl_supergiftfloatbar_fcr)
            view.setConten(fullScreen!!, object : OnFullScreenDialogListener {
                override fun clickItemView() {
                    this@FullScreenShowDialog.dismiss()
                }
            })
            // The first callback starts the bar's content animation; the second one dismisses the
            // dialog and only then posts EVENT_CHANGE_STATUS_AND_SHOW_FULL_SCREEN.
            AnimationHelper.showSuperGiftAni(false, view, {
                view.showContentAni()
            }, {
                this@FullScreenShowDialog.dismiss()
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_CHANGE_STATUS_AND_SHOW_FULL_SCREEN))
            })
        }
    }

    /**
     * Returns this so it chains after init, as in init(manager).setParameter(builder).
     */
    fun setParameter(fullScreen: Rc.FullScreen.Builder): FullScreenShowDialog {
        this.fullScreen = fullScreen
        return this
    }
}
