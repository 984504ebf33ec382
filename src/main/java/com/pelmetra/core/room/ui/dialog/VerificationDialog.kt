/*
 * Hosts a slide captcha in an SmCaptchaWebView and reports a passed check through a DialogManager
 * listener. When the layout is bound, it sizes the web view from the screen width and starts the
 * captcha with the device id from SmAntiFraud. A passing result calls onConfirm and closes the
 * dialog. A failed attempt or a load error only shows a toast, so the user stays in the dialog.
 * Callers set the listener with setOnDialogListener before showing; with no listener, a pass just
 * closes the dialog.
 */
package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.ishumei.sdk.captcha.SmCaptchaWebView
import com.ishumei.smantifraud.SmAntiFraud
import com.luck.picture.lib.tools.ScreenUtils
import com.pelmetra.core.R
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder

class VerificationDialog : BaseLDialog<VerificationDialog>() {
    var listener: DialogManager.OnDialogListener? = null

    var captchaWebView: SmCaptchaWebView? = null

    init {
        setWidthScale(1f)
        gravity = Gravity.CENTER
        setDimAmount(0.4f)
        animStyle = R.style.LDialogBottomAnimation
        setBackgroundDrawableRes(R.color.color_transparent)
        // Outside touches and back presses are both disabled, so the dialog closes only from code,
        // after a pass.
        setCancelableOutside(false)
        isCancelable = false
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_smcaptchawebview
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler() = object : ViewHandlerListener() {
        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
            captchaWebView = holder.getView(R.id.sl_captchawv_swv)
            val xPadding = ScreenUtils.dip2px(context, 37f)
            // Height is 3/4 of the padded width. At 1080 px width and a 111 px padding: (1080 -
            // 222) * 3 / 4 = 643 with integer division.
            var height  = (ScreenUtils.getScreenWidth(context) - xPadding * 2) * 3/4
            captchaWebView?.minimumHeight = height
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                height
            )
            // The margins equal the padding subtracted above, so the view's real width matches the
            // width its height was derived from.
            layoutParams.setMargins(xPadding, 0, xPadding, 0)
            captchaWebView?.layoutParams = layoutParams
            captchaWebView?.let { webView ->
                val smOption = SmCaptchaWebView.SmOption()
                smOption.organization = "YOUR_SHUMEI_ORGANIZATION"
                smOption.appId = "default"
                smOption.mode = "slide"
                // The captcha is bound to the device id that the anti-fraud SDK reports.
                smOption.deviceId = SmAntiFraud.getDeviceId()
                webView.initWithOption(smOption, object : SmCaptchaWebView.ResultListener {
                    override fun onError(code: Int) {
                        toast(mContext, "获取图形验证失败，errorCode：" + code)
                    }

                    override fun onReady() {}

                    // The token is not used; only the pass flag decides between closing and asking
                    // the user to retry.
                    override fun onSuccess(token: CharSequence?, pass: Boolean) {
                        if (pass) {
                            listener?.onConfirm()
                            dismiss()
                        } else {
                            toast(mContext, "图形验证失败，请重试！")
                        }
                    }
                })
            }
        }
    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener?): VerificationDialog {
        this.listener = listener
        return this
    }

    companion object {
        fun init(fragmentManager: FragmentManager): VerificationDialog {
            val verificationDialog = VerificationDialog()
            verificationDialog.setFragmentManager(fragmentManager)
            return verificationDialog
        }
    }
}
