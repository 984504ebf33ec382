/*
 * Shows a bottom-anchored recharge dialog that states how many jewels are still needed, lists the
 * recharge rules carried by the NotEnoughJewelDataList given to setData, and submits a recharge
 * request for the chosen rule with WeChat or Alipay. Callers create it with init(fragmentManager)
 * and call setData before the view is converted, because convertView reads data with !!.
 * convertView wires the views, starts the banner fetch and fills the rule list. Rule rows report
 * taps back through clickItemView so that one rule stays selected. Pressing pay builds a
 * Pay.RechargeRequest, and submitPay posts it and hands the returned payData to the matching
 * PayHelper flow.
 */
package com.pelmetra.core.common.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.common.adapter.HomePageBannerManager
import com.pelmetra.core.common.adapter.RechargeDialogManager
import com.pelmetra.core.common.listener.OnRechargeListener
import com.pelmetra.core.common.ui.bean.PayRuleBean
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.bannerview.BannerLayoutManager
import com.pelmetra.core.widget.bannerview.BannerSetting
import com.pelmetra.core.widget.bannerview.BannerView
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.guagua.R
import com.pelmetra.guagua.app.App
import com.pelmetra.lib_common.utils.ToastUtil
import com.velnonex.paylib.PayHelper
import com.velnonex.paylib.alipay.AlipayUtil
import java.io.InputStream
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.finance.Pay
import xuwu.solo.gift.Counter
import xuwu.solo.system.ConfigBanner
import xuwu.solo.system.System

/**
 * Implements OnRechargeListener so that the RechargeDialogManager rows, which are given this
 * dialog, can report taps to clickItemView.
 */
class RechargeDialog : BaseLDialog<RechargeDialog>(), OnRechargeListener {

    /**
     * Holds the horizontal PayRuleBean rows. Its data list carries the isSelected flags that the
     * pay button reads, so clickItemView and onClick both work on this same list.
     */
    private val rechargeAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    /**
     * Feeds the banner view. Items arrive only from the getRechargeBanner callback.
     */
    private val bannerAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    private var listener: DialogManager.OnDialogListener? = null
    /**
     * Must be set through setData before convertView runs. Its rules become the rows, and
     * getNeedJewel fills the tip text.
     */
    internal var data: Counter.NotEnoughJewelDataList? = null
    /**
     * These views are assigned in convertView and stay null until then.
     */
    internal var bannerView: BannerView? = null
    /**
     * Agreement checkbox. The pay button refuses to proceed while it is unselected.
     */
    internal var selectImg: ImageView? = null
    /**
     * Together with zfbTextView this forms a two-way toggle. When wxTextView is selected the
     * request uses WeChat pay, and in every other state it uses Alipay.
     */
    internal var wxTextView: TextView? = null
    internal var zfbTextView: TextView? = null


    /**
     * 可以在这里些Dialog的属性
     */
    init {
        // Half-dimmed background with a full-width sheet kept at the bottom. The window background
        // is transparent, so only the layout's own drawing shows.
        setDimAmount(0.5f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }


    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // A detached fragment has no host to draw into, so the dialog dismisses itself and
                // wires nothing.
                if (isDetached) {
                    dismiss()
                    return
                }
                // One handler, this object's onClick, serves the pay button and both
                // payment-method views, and it branches on the view id.
                setOnClickListener(holder, this, R.id.sl_gotopay_tv, R.id.sl_checkwx_tv, R.id.sl_checkzfb_tv)
                bannerView = holder.getView(R.id.sl_mybanner_mf)
                (holder.getView(R.id.sl_rechargetips_tv) as TextView).text =
                    "还需<font color=#7F8EFF>${data?.getNeedJewel()}</font>钻石，系统为您推荐支付方案".getFromHtml()

                // The banner is set up to loop with a slide gap of 3000 before any items exist.
                // The items are filled in later by getRechargeBanner.
                bannerView!!.setLayoutManager(BannerLayoutManager())
                val setting = BannerSetting()
                setting.isLoop = true
                setting.slideTimeGap = 3000L
                setting.autoSlideSpeed = 3000
                bannerView!!.setUp(setting, bannerAdapter)
                // Maps banner items to HomePageBannerManager before getRechargeBanner is called,
                // so the items it sets have a view manager.
                bannerAdapter.register(ConfigBanner.BannerResponseDataList::class.java, HomePageBannerManager())
                bannerAdapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(viewHolder: BaseViewHolder?) {
                        if (viewHolder != null) {
                            val itemData = viewHolder.itemData
                            // Only items of the registered banner type are acted on. Their url
                            // goes to dealwithBannerAction together with childFragmentManager.
                            if (itemData != null && itemData is ConfigBanner.BannerResponseDataList) {
                                SoloLive.getInstance().dealwithBannerAction(mContext, itemData.url, childFragmentManager)
                            }

                        }
                    }
                })
                // The result either fills the banner or hides it when the list is empty.
                getRechargeBanner()
                wxTextView = holder.getView(R.id.sl_checkwx_tv)
                // WeChat is preselected each time the view is converted, and Alipay starts off.
                wxTextView!!.isSelected = true
                zfbTextView = holder.getView(R.id.sl_checkzfb_tv)
                zfbTextView!!.isSelected = false
                val rvText: RecyclerView = holder.getView(R.id.recyclerView)
                rvText.adapter = rechargeAdapter
                val layoutManager = LinearLayoutManager(mContext)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                rvText.layoutManager = layoutManager
                // Each row manager receives this dialog as its OnRechargeListener, which routes
                // row taps to clickItemView.
                rechargeAdapter.register(PayRuleBean::class.java,RechargeDialogManager(this@RechargeDialog))
                val dataList = arrayListOf<PayRuleBean>()
                // Builds the rows from data with only index 0 preselected. For rules A, B and C,
                // only A starts selected, so pressing pay without a tap uses A. With zero rules
                // the list is empty, and pay then returns without a request.
                for (index in 0 until data?.getListCount()!!){
                    if(index == 0){
                        dataList.add(PayRuleBean(true,data?.getListList()!!.get(index)))
                    }else{
                        dataList.add(PayRuleBean(false,data?.getListList()!!.get(index)))
                    }
                }
                rechargeAdapter.setDataItems(dataList)
                selectImg = holder.getView(R.id.sl_select_tips)
                // The agreement starts checked, and each tap flips it.
                selectImg!!.isSelected = true
                selectImg!!.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        selectImg!!.isSelected = !selectImg!!.isSelected
                    }

                })
                val selectSubTips = holder.getView<TextView>(R.id.sl_select_tv)
                selectSubTips.text = "同意<font color=#7F8EFF>充值服务协议</font>".getFromHtml()
                selectSubTips.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        // Opens payProtocolUrl from the app's cached config in a web view. Nothing
                        // happens if the instance, the response data or the config is null.
                        App.instance?.getResponseData()?.getConfig()?.let { SoloLive.getInstance().launcherWebViewActivity(mContext, it.payProtocolUrl,"充值服务协议") }
                    }

                })
            }

            override fun onClick(v: View?) {
                val id = v?.getId()
                if (id == R.id.sl_gotopay_tv) {
                    // The pay flow runs only when OnClickUtils.doPreventDoubleClick() returns
                    // true.
                    if(OnClickUtils.doPreventDoubleClick()){
                        if(!selectImg!!.isSelected){
                            ExceptionHandle.toast("请先勾选充值服务协议")
                            return
                        }
                        var dataList =  rechargeAdapter.getDataList() as ArrayList<PayRuleBean>
                        var selectData : xuwu.solo.system.System.PayRuleResponseDataList? = null
                        // Keeps the last selected bean it finds. clickItemView and the initial
                        // build leave one bean selected, so this is the user's choice.
                        for(bean in dataList){
                            if(bean.isSelected){
                                selectData = bean.data!!
                            }
                        }
                        // No selected rule means no request is sent.
                        if(selectData == null){
                            return
                        }
                        // Both branches send the chosen rule's amount, price and ruleId and differ
                        // only in the pay platform. A null wxTextView also falls through to
                        // Alipay.
                        if (wxTextView != null && wxTextView!!.isSelected) {
                            val request = Pay.RechargeRequest.newBuilder()
                                .setAmount(selectData.amount).setPayPlat(CommonEnum.Pay_Plat.WE_CHAT_PAY)
                                .setPrice(selectData.price).setRuleId(selectData.ruleId)
                                .build()
                            submitPay(request)

                        } else {
                            val request = Pay.RechargeRequest.newBuilder()
                                .setAmount(selectData.amount).setPayPlat(CommonEnum.Pay_Plat.ALIPAY)
                                .setPrice(selectData.price).setRuleId(selectData.ruleId)
                                .build()
                            submitPay(request)
                        }
                    }

                } else if (id == R.id.sl_checkwx_tv) {
                    // Tapping the method that is already selected does nothing. Otherwise the two
                    // flags swap, so only one method is selected.
                    if (wxTextView != null && wxTextView!!.isSelected) {
                    } else {
                        wxTextView!!.isSelected = true
                        zfbTextView!!.isSelected = false
                    }

                } else if (id == R.id.sl_checkzfb_tv) {
                    // Mirror of the WeChat branch: Alipay becomes the only selected method.
                    if (zfbTextView != null && zfbTextView!!.isSelected) {

                    } else {
                        wxTextView!!.isSelected = false
                        zfbTextView!!.isSelected = true
                    }

                }
            }
        }
    }

    /**
     * Posts the serialized request to FINANCEUSERRECHARGE. On a response, the SDK is chosen from
     * the payPlat the server returns, not from the toggle, and payData is passed to it as it came.
     */
    internal fun submitPay(request: Pay.RechargeRequest) {
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.FINANCEUSERRECHARGE,
            request.toByteArray(),
            { inputStream: InputStream ->
                val baseResponse = Pay.RechargeResponse.parseFrom(inputStream)
                val data = baseResponse.getData()
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data));
                val payData = data.payData
                if (data.payPlat == CommonEnum.Pay_Plat.ALIPAY) {
                    // On Alipay success it refreshes recharge info with an empty callback, sends
                    // EVENT_SDK_REFRESH_DIAMONDBALANCE with no payload, shows a toast and
                    // dismisses. On failure the dialog stays open, so the user can try again.
                    PayHelper.toAliPay(activity, payData, object : AlipayUtil.AlipayCallBack {
                        override fun success(ordernumber: String?, resultInfo: String?) {
                            SoloLive.getInstance().refreshRechargeInfo {
                            }
                            ChannelBus.getInstance().send(
                                EventEntity(Events.EVENT_SDK_REFRESH_DIAMONDBALANCE, null, null),
                                false
                            )
                            ToastUtil.initToast("支付成功")
                            dismiss()
                        }

                        override fun fail(resultInfo: String?) {
                            // The Alipay failure toast shows resultInfo as is, while the WeChat
                            // failure toast below adds a prefix.
                            ToastUtil.initToast(resultInfo)
                        }

                    })
                } else {
                    // The WeChat success path matches the Alipay one: refresh, balance event,
                    // toast, dismiss.
                    PayHelper.toWXPay(activity, payData, object : PayHelper.WxCallBack {
                        override fun success(ordernumber: String?, resultInfo: String?) {
                            SoloLive.getInstance().refreshRechargeInfo {
                            }
                            ChannelBus.getInstance().send(
                                EventEntity(Events.EVENT_SDK_REFRESH_DIAMONDBALANCE, null, null),
                                false
                            )
                            ToastUtil.initToast("支付成功")
                            dismiss()
                        }

                        override fun fail(resultInfo: String?) {
                            ToastUtil.initToast("支付失败:$resultInfo")
                        }

                    })
                }
            }, { _: CodeOuterClass.Code.ErrorCode, _: String, _: ByteArray -> })
    }

    /**
     * Requests the jewel recharge rules for the Android platform and rebuilds the rows with the
     * first rule preselected. An empty response leaves the current rows untouched.
     */
    private fun getPayRule() {
        var requestBuilder = System.PayRuleRequest.newBuilder()
        requestBuilder.setPlatType(CommonEnum.Plat_Type.ANDROID_PLAT)
        requestBuilder.setMoneyType(CommonEnum.RechargeMoneyType.RECHARGE_JEWEL)
        val request = requestBuilder.build()
        NetWorkManager.getInstance()
            .sentRequest(
                ApiUrl.SYSTEM_GET_PAY_RULE,
                request.toByteArray(),
                { inputStream: InputStream ->
                    val baseResponse = System.PayRuleResponse.parseFrom(inputStream)
                    val data = baseResponse.getData()
                    val dataList = arrayListOf<PayRuleBean>()
                    if (data.getListCount() > 0) {
                        for (index in 0 until data.getListCount()) {
                            if (index == 0) {
                                dataList.add(PayRuleBean(true, data.getListList().get(index)))
                            } else {
                                dataList.add(PayRuleBean(false, data.getListList().get(index)))
                            }
                        }
                        rechargeAdapter.setDataItems(dataList)
                    }
                },
                { _: CodeOuterClass.Code.ErrorCode, _: String, _: ByteArray -> })

    }

    /**
     * Marks only the row at position as selected. For example, position 2 in four rows gives
     * false, false, true, false. notifyDataSetChanged redraws every row because two flags can
     * change on one tap.
     */
    override fun clickItemView(position: Int, data: PayRuleBean) {
        var dataList =  rechargeAdapter.getDataList() as ArrayList<PayRuleBean>
        for (index in 0 until dataList.size){
            if(index == position){
                dataList.get(index).isSelected = true
            }else{
                dataList.get(index).isSelected = false
            }
        }
        rechargeAdapter.notifyDataSetChanged()
    }

    /**
     * Fetches the RECHARGE_BANNER items. An empty list hides the banner view. Otherwise the items
     * are set first and then the view is shown, and the null-safe calls tolerate an unassigned
     * bannerView.
     */
    internal fun getRechargeBanner(){
        var requestBuilder = ConfigBanner.BannerRequest.newBuilder();
        requestBuilder.setBannerType(CommonEnum.BannerType.RECHARGE_BANNER)
        var request = requestBuilder.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.CONFIGBANNER,request.toByteArray(),
            { inputStream: InputStream ->
                val baseResponse = ConfigBanner.BannerResponse.parseFrom(inputStream)
                val data = baseResponse.getData()
                SLLogger.kklog("getRechargeBanner:"+NetWorkManager.getInstance().jsonFormat(data))
                if (data.listList.isEmpty()) {
                    bannerView?.visibility = View.GONE
                } else {
                    bannerAdapter.setDataItems(data.listList.asArrayList())
                    bannerView?.visibility = View.VISIBLE
                }
            },
            { _: CodeOuterClass.Code.ErrorCode, _: String, _: ByteArray -> })

    }


    companion object {
        /**
         * Entry point that creates the dialog and binds its fragment manager. Chain setData, and
         * optionally setOnDialogListener, on the returned instance before showing it.
         */
        fun init(fragmentManager: FragmentManager): RechargeDialog {
            val rechargeDialog = RechargeDialog()
            rechargeDialog.setFragmentManager(fragmentManager)
            return rechargeDialog
        }
    }

    /**
     * Returns this so the call can be chained after init.
     */
    fun setOnDialogListener(listener: DialogManager.OnDialogListener): RechargeDialog {
        this.listener = listener
        return this
    }

    /**
     * Stores the rules and the needed-jewel count that convertView reads. It must be called before
     * the view is converted.
     */
    fun setData(data: Counter.NotEnoughJewelDataList ): RechargeDialog {
        this.data = data
        return this
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_recharge
    }

    override fun layoutView(): View? {
        return null
    }
}
