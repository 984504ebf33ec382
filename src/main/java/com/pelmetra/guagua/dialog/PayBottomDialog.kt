/*
 * Shows a full-width bottom dialog where the user picks WeChat Pay or Alipay, sees the recharge
 * price and submits a recharge request. A caller creates it with init, then passes a request
 * builder through setParameter before the view is built, because convertView reads the price from
 * that builder. Tapping the pay button writes the chosen platform into the shared builder, builds
 * the request and passes it to submitPay. submitPay sends the request and hands the returned pay
 * data to the matching pay SDK. On success it posts a refresh event and closes the dialog.
 */
package com.pelmetra.guagua.dialog

import android.content.ClipboardManager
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
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.guagua.R
import com.pelmetra.guagua.app.App
import com.pelmetra.guagua.util.dialog.DialogUtil
import com.pelmetra.guagua.widget.CheckedLinearLayout
import com.pelmetra.lib_common.utils.ToastUtil
import com.velnonex.paylib.PayHelper
import com.velnonex.paylib.alipay.AlipayUtil
import java.util.Locale
import xuwu.solo.enums.Enum
import xuwu.solo.finance.Pay

class PayBottomDialog : BaseLDialog<PayBottomDialog>() {
    /**
     * The two rows work as a radio pair: onClick always checks one row and unchecks the other, so
     * exactly one stays selected.
     */
    private var cllWxPay: CheckedLinearLayout? = null
    private var cllZfbPay: CheckedLinearLayout? = null
    /**
     * Set only through setParameter. It supplies the price and is changed in place with the pay
     * platform on each pay tap, so a repeated tap overwrites the previous platform.
     */
    private var requestBuilder: Pay.RechargeRequest.Builder? = null

    init {
        // Half-dimmed, full-width and bottom-anchored, with a slide animation, so the dialog reads
        // as a bottom sheet.
        setDimAmount(0.5f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setGravity(Gravity.BOTTOM)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun viewHandler(): ViewHandlerListener = object : ViewHandlerListener(),
        View.OnClickListener {
        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
            // This one listener object handles all four ids, and onClick dispatches on the view
            // id.
            holder.setOnClickListener(
                this, R.id.cll_wx_pay, R.id.cll_zfb_pay,
                R.id.tv_pay_help,
                R.id.tv_go_pay
            )
            cllWxPay = holder.getView(R.id.cll_wx_pay)
            cllZfbPay = holder.getView(R.id.cll_zfb_pay)

            // WeChat pay is selected by default
            cllWxPay?.isChecked = true
            val tvPayPrice = holder.getView<TextView>(R.id.tv_pay_price)
            // Price is stored in cents
            tvPayPrice.text = String.format(Locale.CHINA, "¥%.2f", requestBuilder?.price!! / 100f)

            val tvRechargeAgreement = holder.getView<TextView>(R.id.tv_recharge_agreement)
            val desc = "《充值服务协议》"
            val spannableString = SpannableString(desc)
            // The span covers the whole agreement title. updateDrawState sets the link colour and
            // removes the default underline.
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#7F8EFF")
                    ds.isUnderlineText = false
                }

                override fun onClick(view: View) {
                    // If the app config has not been loaded, the tap does nothing.
                    App.instance?.responseData?.config?.let {
                        SoloLive.getInstance().launcherWebViewActivity(
                            mContext,
                            it.payProtocolUrl,
                            "充值服务协议"
                        )
                    }
                }
            }
            spannableString.setSpan(clickableSpan, 0, desc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The plain text is set first and the span is appended after it, so only the agreement
            // title is clickable.
            tvRechargeAgreement.text = "说明：充值前请确认您已满18岁，如需开具发票或问题咨询，请通过app的在线客服或微信公众号上进行咨询阅读并同意"
            tvRechargeAgreement.append(spannableString)
            // Without LinkMovementMethod the TextView does not send touches to the ClickableSpan.
            tvRechargeAgreement.movementMethod = LinkMovementMethod.getInstance()
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.cll_wx_pay -> {
                    cllWxPay?.isChecked = true
                    cllZfbPay?.isChecked = false
                }
                R.id.cll_zfb_pay -> {
                    cllWxPay?.isChecked = false
                    cllZfbPay?.isChecked = true
                }
                R.id.tv_pay_help -> {
                    showHelpDialog()
                }
                R.id.tv_go_pay -> {
                    // Only the WeChat row's state is read: any state other than WeChat checked
                    // sends the request as Alipay.
                    if (cllWxPay?.isChecked!!) {
                        submitPay(requestBuilder?.setPayPlat(Enum.CommonEnum.Pay_Plat.WE_CHAT_PAY)?.build()!!)
                    } else {
                        submitPay(requestBuilder?.setPayPlat(Enum.CommonEnum.Pay_Plat.ALIPAY)?.build()!!)
                    }
                }
            }
        }
    }

    private fun submitPay(requestData: Pay.RechargeRequest) {
        // The request is sent as serialized protobuf bytes. The first lambda receives the response
        // bytes, and the second receives failures, which are only shown as a toast.
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.FINANCEUSERRECHARGE,
            requestData.toByteArray(),
            {
                val response = Pay.RechargeResponse.parseFrom(it)
                val msg = response.data
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(msg))
                try {
                    val payData = response.data.payData
                    // The branch follows the platform echoed in the server response, not the row
                    // the user checked.
                    if (response.data.payPlat == Enum.CommonEnum.Pay_Plat.ALIPAY) {
                        PayHelper.toAliPay(activity, payData, object : AlipayUtil.AlipayCallBack {
                            override fun success(order: String, resultInfo: String) {
                                ChannelBus.getInstance().send(
                                    EventEntity(Events.EVENT_REFRESH_WEBVIEW)
                                )
                                ToastUtil.initToast("支付成功")
                                // The dialog closes only on a successful payment. On failure it
                                // stays open so the user can retry or switch platforms.
                                dismiss()
                            }

                            override fun fail(resultInfo: String) {
                                ToastUtil.initToast(resultInfo);
                            }
                        })
                    } else {
                        PayHelper.toWXPay(activity, payData, object : PayHelper.WxCallBack {
                            override fun success(orderNumber: String?, resultInfo: String?) {
                                ChannelBus.getInstance().send(
                                    EventEntity(Events.EVENT_REFRESH_WEBVIEW)
                                )
                                ToastUtil.initToast("支付成功")
                                dismiss()
                            }

                            override fun fail(resultInfo: String?) {
                                ToastUtil.initToast("支付失败:${resultInfo}")
                            }
                        })
                    }
                } catch (e: Exception) {
                    ToastUtil.initToast("支付失败:${e.message}")
                }
            }, { _, msg, _ ->
                ExceptionHandle.toast(msg)
            }
        )
    }

    private fun showHelpDialog() {
        // Reuses the dialog_kicked_out layout as a help prompt. Tapping R.id.card copies the
        // number to the clipboard and closes the prompt by its layout id, and i_know closes it
        // without copying.
        DialogUtil.getInstance().newBuilder(R.layout.dialog_kicked_out)
            .setThemeResId(R.style.MyDialog)
            .setCancelable(true)
            .setCancelOutside(true)
            .setDismissClickId(R.id.i_know)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Copy the customer service QQ number
                    val clip = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clip.text = "1234567"
                    ToastUtil.initToast("已复制")
                    DialogUtil.getInstance().dismiss(R.layout.dialog_kicked_out)
                }
            }, R.id.card)
            .setText(R.id.tv_hint, "充值问题请联系客服\r\n客服QQ：1234567")
            .setGravity(Gravity.CENTER)
            .build(mContext)
            .show();
    }

    /**
     * Must be called before the dialog is shown, because convertView and the pay button both
     * dereference this builder. The method returns this so calls can be chained after init.
     */
    fun setParameter(requestBuilder: Pay.RechargeRequest.Builder): PayBottomDialog {
        this.requestBuilder = requestBuilder
        return this
    }

    companion object {
        /**
         * Only attaches the fragment manager. The price and the request come later from
         * setParameter.
         */
        fun init(fragmentManager: FragmentManager): PayBottomDialog {
            val dialog = PayBottomDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    override fun layoutView(): View? {
        return null
    }

    /**
     * Supplies the layout whose view ids convertView looks up.
     */
    override fun layoutRes(): Int {
        return R.layout.sl_dialog_pay_bottom
    }
}
