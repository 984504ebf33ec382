/*
 * Shows a modal privacy-consent dialog whose body text ends with two tappable links that open the
 * user agreement and privacy agreement pages in WebViewActivity. Callers get an instance from the
 * companion's init, which attaches the FragmentManager, then register a
 * DialogManager.OnDialogListener through setOnClickListener. When the view is bound, convertView
 * builds the linked text and sends both button taps to a single onClick. Agreeing notifies the
 * listener's onConfirm and dismisses the dialog, while refusing ends the whole process with status
 * 0.
 */
package com.pelmetra.guagua.dialog

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.my.WebViewActivity
import kotlin.system.exitProcess

/**
 *描述:隐私协议弹框
 */
class PrivacyAgreementDialog : BaseLDialog<PrivacyAgreementDialog>() {

    /**
     * Stays null until setOnClickListener is called; the agree branch uses a safe call, so
     * agreeing with no listener only dismisses.
     */
    private var listener: DialogManager.OnDialogListener? = null

    /**
     * Centered at 0.7 of the width with a half dim and a white drawable background; both cancel
     * flags are off, so the dialog does not close on its own through those paths.
     */
    init {
        setDimAmount(0.5f)
        setWidthScale(0.7f)
        setKeepWidthScale(true)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_16)
        setCancelable(false)
        setCancelableOutside(false)
    }

    override fun viewHandler(): ViewHandlerListener {
        // The returned object is both the view binder and the click listener for the two buttons,
        // so the onClick below must handle both IDs.
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(
                    this,
                    R.id.agreebtn_tv,
                    R.id.refusebtn_tv
                )
                val contentTv = holder.getView<TextView>(R.id.content_tv)
                // The span covers the whole string, brackets included, so the brackets are also
                // red and tappable.
                val userSpannable = SpannableString("《用户协议》")
                val userClickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#E32F2F")
                        ds.isUnderlineText = false
                    }

                    override fun onClick(view: View) {
                        // activity is cast to Context when the link is tapped, not when the text
                        // is built.
                        WebViewActivity.gotoWebView(activity as Context, "用户协议", "user_agreement.html", 0)
                    }
                }
                userSpannable.setSpan(userClickableSpan, 0, userSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The trailing full stop sits inside this span, so it is also drawn red and is
                // clickable.
                val privacySpannable = SpannableString("《隐私协议》。")
                val privacyClickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#E32F2F")
                        ds.isUnderlineText = false
                    }

                    override fun onClick(view: View) {
                        WebViewActivity.gotoWebView(activity as Context, "隐私协议", "privacy_agreement.html", 0)
                    }
                }
                privacySpannable.setSpan(privacyClickableSpan, 0, privacySpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The text is assigned first and the pieces are appended after it, which gives the
                // order intro, user link, "和", privacy link.
                contentTv.text = "本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。可阅读"
                contentTv.append(userSpannable)
                contentTv.append("和")
                contentTv.append(privacySpannable)
                // Without LinkMovementMethod the ClickableSpans would still be drawn but would not
                // receive taps.
                contentTv.movementMethod = LinkMovementMethod.getInstance()
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.agreebtn_tv -> {
                        listener?.onConfirm()
                        // The listener runs before dismiss is called.
                        dismiss()
                    }
                    // 拒绝协议时直接退出应用
                    R.id.refusebtn_tv -> exitProcess(0)
                }
            }
        }
    }

    /**
     * Despite its name, this stores the dialog-level callback rather than a view click listener,
     * and it returns this so it can be chained after init.
     */
    fun setOnClickListener(listener: DialogManager.OnDialogListener): PrivacyAgreementDialog {
        this.listener = listener
        return this
    }

    override fun layoutView(): View? {
        return null
    }

    override fun layoutRes(): Int {
        return R.layout.dialog_privacyagreement
    }

    companion object {
        /**
         * Callers chain setOnClickListener on the returned instance before showing it.
         */
        fun init(fragmentManager: FragmentManager): PrivacyAgreementDialog {
            val temp = PrivacyAgreementDialog()
            temp.setFragmentManager(fragmentManager)
            return temp
        }
    }
}
