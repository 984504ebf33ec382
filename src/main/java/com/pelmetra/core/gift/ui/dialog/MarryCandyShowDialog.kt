/*
 * Shows a centered dialog with a ten-second countdown and a receive button. Once the views are
 * bound, a Handler ticks once per second, updates the countdown text and makes the button
 * clickable and fully opaque when the count reaches zero. Tapping the button reports onConfirm to
 * the optional listener, stops the ticks and closes the dialog. If nobody taps, the handler closes
 * the dialog after the countdown runs out.
 */
package com.pelmetra.core.gift.ui.dialog

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder

class MarryCandyShowDialog : BaseLDialog<MarryCandyShowDialog>() {

  var listener: DialogManager.OnDialogListener? = null

  fun setOnDialogListener(listener: DialogManager.OnDialogListener): MarryCandyShowDialog {
    this.listener = listener
    return this
  }

  override fun layoutView(): View? {
    return null
  }

  override fun layoutRes(): Int {
    return R.layout.sl_dialog_marrycandy
  }

  init {
    dimAmount = 0.5f    //灰色背景0-1  0为透明度
    widthScale = 1f
    isKeepWidthScale = true
    gravity = Gravity.CENTER
    isCancelableAll = false
    animStyle = R.style.LDialogScaleAnimation
    backgroundDrawableRes = R.color.color_transparent
  }

  var slCandyTimeTv: TextView? = null
  var slReceivecandyTv: TextView? = null
  val HANDLER_CUNTDOWN_CANDY = 2320
  var seconds = 10

  override fun viewHandler(): ViewHandlerListener? {
    return object : ViewHandlerListener() {
      override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
        slCandyTimeTv = holder.getView(R.id.sl_candy_time_tv)
        slReceivecandyTv = holder.getView(R.id.sl_receivecandy_tv)

        // The countdown starts as soon as the views exist, and the first tick shows 10s.
        roomHandler.sendEmptyMessage(HANDLER_CUNTDOWN_CANDY)

        holder.getView<TextView>(R.id.sl_receivecandy_tv).setOnClickListener {
          if (listener != null) {
            listener!!.onConfirm()
          }

          // Removing the queued ticks keeps the handler from updating or dismissing a dialog that
          // is already closed.
          roomHandler.removeMessages(HANDLER_CUNTDOWN_CANDY)
          dismiss()
        }
      }
    }

  }

  /**
   * The no-argument Handler constructor binds it to the looper of the thread that constructs the
   * dialog.
   */
  val roomHandler = @SuppressLint("HandlerLeak")
  object : Handler() {
    override fun handleMessage(msg: Message) {
      super.handleMessage(msg)
      if (msg.what == HANDLER_CUNTDOWN_CANDY) {
        // Trace: the values 10 down to 0 are each shown one second apart, and the button is
        // enabled on the 0 tick. The next tick finds -1 and dismisses, about ten seconds after the
        // first tick.
        if (seconds >= 0) {

          if (seconds == 0) {
            slReceivecandyTv?.let {
              it.isClickable = true
              it.alpha = 1f
            }
          }

          slCandyTimeTv?.text = seconds.toString() + "s倒计时"
          seconds--
          sendEmptyMessageDelayed(HANDLER_CUNTDOWN_CANDY, 1000)
        } else {
          dismiss()
          removeMessages(HANDLER_CUNTDOWN_CANDY)
        }
      }
    }
  }

  companion object {
    fun init(fragmentManager: FragmentManager): MarryCandyShowDialog {
      val dialog = MarryCandyShowDialog()
      dialog.setFragmentManager(fragmentManager)
      return dialog
    }
  }
}
