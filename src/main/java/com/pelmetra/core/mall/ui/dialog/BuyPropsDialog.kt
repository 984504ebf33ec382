/*
 * Shows one mall prop in a dialog and buys it with a chosen currency. Callers get an instance from
 * init, then pass the prop and currency through setParameter before it is bound. convertView fills
 * the cover image and the "name x count" label from that stored prop. A buy click sends a protobuf
 * BuyPropRequest to MALL_PROP_BUY. On success it broadcasts a balance-refresh event and toasts. On
 * failure it toasts the server message, except when diamonds are insufficient. Either outcome
 * hides the wait indicator and dismisses the dialog.
 */
package com.pelmetra.core.mall.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import xuwu.solo.mall.Prop

/**
 * 购买道具
 */
class BuyPropsDialog : BaseLDialog<BuyPropsDialog>() {

    companion object {
        /**
         * Sets the fragment manager on a new dialog and returns it, so setParameter can be chained
         * straight after.
         */
        fun init(fragmentManager: FragmentManager): BuyPropsDialog {
            val propsDialog = BuyPropsDialog()
            propsDialog.setFragmentManager(fragmentManager)
            return propsDialog
        }
    }

    init {
        // Half dim, 70% of the width, full height scale, centred, on a transparent background so
        // only the layout's own drawing shows.
        setDimAmount(0.5f)
        setWidthScale(0.7f)
        setHeightScale(1f)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    /**
     * Both stay null until setParameter runs. The buy click does nothing while either is null.
     */
    private var propData: Prop.PropListResponseDataList? = null
    private var currencyType: MoneyType? = null
    private var slPropcover: ImageView? = null
    private var slPropdes: TextView? = null
    /**
     * Returns this for chaining. Must be called before the view is bound, because convertView
     * reads propData then.
     */
    fun setParameter(
        data: Prop.PropListResponseDataList?,
        moneyType: MoneyType
    ): BuyPropsDialog {
        propData = data
        currencyType = moneyType
        return this
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_buyprops
    }

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // A detached dialog is dismissed without binding any views.
                if (isDetached) {
                    dismiss()
                    return
                }
                // This handler object is the click listener for both the buy and the close button.
                holder.setOnClickListener(this, R.id.sl_buybtn_bp, R.id.sl_closebtn_bp)
                slPropcover = holder.getView(R.id.sl_propcover_bp)
                slPropdes = holder.getView(R.id.sl_propdes_bp)
                GlideUtil.loadImageView(mContext, slPropcover, propData?.image)
                // A prop named "Rose" with num 3 shows as "Rosex3". A null prop shows "nullxnull".
                slPropdes?.text = "${propData?.name}x${propData?.num}"
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_buybtn_bp -> {
                        // These guards return before showWait, so a click with no parameters
                        // leaves no wait indicator to hide.
                        propData ?: return
                        currencyType ?: return
                        showWait()
                        val buildPropRequest = Prop.BuyPropRequest.newBuilder()
                        buildPropRequest.id = propData?.id ?: 0
                        buildPropRequest.moneyType = currencyType
                        val buildReq = buildPropRequest.build()
                        // Logs the request in JSON form. The bytes actually sent are the binary
                        // protobuf below.
                        SLLogger.kklog("request:${NetWorkManager.getInstance().jsonFormat(buildReq)}")
                        // The first lambda handles success and the second handles failure with an
                        // error code and message.
                        NetWorkManager.getInstance().sentRequest(
                            ApiUrl.MALL_PROP_BUY,
                            buildReq.toByteArray(),
                            {
                                hideWait()
                                // Other screens listening on ChannelBus can update the displayed
                                // balance after a purchase.
                                ChannelBus.getInstance()
                                    .send(EventEntity(Events.EVENT_SDK_REFRESH_USERBALANCE))
                                toast(mContext, getString(R.string.sl_buy_props_success))
                                dismiss()
                            },
                            { errorCode, errorMsg, _ ->
                                hideWait()
                                //余额不足时不提示
                                if (errorCode != CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) {
                                    // Any other error shows the server's message as a toast.
                                    toast(mContext, errorMsg)
                                }
                                // The dialog closes on failure too, so retrying means opening it
                                // again.
                                dismiss()
                            })
                    }
                    // Closing sends no request.
                    R.id.sl_closebtn_bp -> {
                        dismiss()
                    }
                }
            }
        }
    }
}
