/*
 * Bottom-anchored dialog that sends a gift in a chosen quantity and dismisses itself once an idle
 * countdown runs out. A caller gets an instance from init and then passes the quantity list, base
 * request, unit price, coin image and pay type to setGiftCounterGiveRequest; this has to happen
 * before the view is built, because convertView reads those fields. Tapping a quantity or the
 * giving button copies the base request with a new gift count and either sends it at once or asks
 * for a currency exchange confirmation first. A single Handler repeatedly posts one Runnable to
 * drive the countdown ring, each successful send restarts it, and dismissing the dialog stops it.
 */
package com.pelmetra.core.gift.ui.dialog

import android.content.DialogInterface
import android.os.Handler
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.gift.adapter.NumberOfGiftManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.CircularProgressView
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.dialog.DialogManager.OnDialogListener
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.core.widget.pagelayoutmanager.TurnLayoutManager
import xuwu.solo.common.CodeOuterClass.Code.ErrorCode
import xuwu.solo.enums.Enum.FinanceDiamondEnum.DiamondPayType
import xuwu.solo.gift.Counter.GiftCounterGiveRequest
import xuwu.solo.gift.Counter.GiftCounterListResponseDataSpecList

class NumberOfGiftGivingDialog() : BaseLDialog<NumberOfGiftGivingDialog>(){

    init {
        // Full width, no dim, pinned to the bottom, so the dialog sits as a strip over the content
        // behind it.
        setDimAmount(0f)
        setWidthScale(1f)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_000000_100000000)
    }

    companion object {

        fun init(fragmentManager: FragmentManager): NumberOfGiftGivingDialog{
            return NumberOfGiftGivingDialog().apply {
                setFragmentManager(fragmentManager)
            }
        }
    }
    private var giftNumRv:RecyclerView? = null
    private var progressBar: CircularProgressView? = null
    /**
     * Template for every send; if it is still null when the user taps, both click paths do
     * nothing.
     */
    private var request: GiftCounterGiveRequest? = null
    private var giftPrice: Int = 1
    private var coinImage: String? = ""
    private var diamondPayType: DiamondPayType = DiamondPayType.TYPE_COME
    /**
     * Holds a copy of the caller's list, because setGiftCounterGiveRequest clears this list and
     * then adds the caller's items into it.
     */
    private val giftNumList: ArrayList<GiftCounterListResponseDataSpecList> by lazy {ArrayList<GiftCounterListResponseDataSpecList>()}
    private val giftNumberAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    private val mHandler: Handler by lazy { Handler() }
    /**
     * Remaining ticks of the countdown; each tick sets the ring to count*20, so 5 maps to 100 and
     * 0 maps to 0.
     */
    private var count = 5
    /**
     * Returns this so it can be chained after init.
     */
    fun setGiftCounterGiveRequest(giftNumList: ArrayList<GiftCounterListResponseDataSpecList>,
                                  request: GiftCounterGiveRequest,giftPrice: Int,coinImage: String?,diamondPayType: DiamondPayType)
    : NumberOfGiftGivingDialog{
        this.giftNumList.let {
            it.clear()
            it.addAll(giftNumList)
        }
        this.request = request
        this.giftPrice = giftPrice
        this.coinImage = coinImage
        this.diamondPayType = diamondPayType
        return this
    }
    override fun layoutRes(): Int {
        return R.layout.sl_dialog_numberofgiftgiving
    }
    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(this,R.id.sl_givingbtn_ngg,R.id.sl_givingbtn_ngg)
                // The views are stored in fields so that showCountDown and the Runnable can reach
                // the ring after a send.
                progressBar = holder.getView(R.id.sl_countdown_ngg) as CircularProgressView
                giftNumRv = holder.getView(R.id.sl_giftnumrv_ngg) as RecyclerView
                showCountDown()
                giftNumberAdapter.register(GiftCounterListResponseDataSpecList::class.java,NumberOfGiftManager())
                giftNumRv?.let {
                    val layoutManager = TurnLayoutManager(mContext, Gravity.END, 0, 400, 350, false)
                    it.layoutManager = layoutManager
                    it.adapter = giftNumberAdapter
                }
                // Shows at most the first four gift counts
                giftNumberAdapter.setDataItems(giftNumList.subList(0,minOf(4, giftNumList.size)))
                giftNumberAdapter.setOnItemClickListener(object : OnItemClickListener{
                    override fun onItemClick(viewHolder: BaseViewHolder?) {
                        // A row without item data throws here instead of being ignored.
                        val bean = (viewHolder?.itemData ?: throw NullPointerException("null cannot be cast to non-null type xuwu.solo.gift.Counter.GiftCounterListResponseDataSpecList")) as GiftCounterListResponseDataSpecList
                        request?.let {
                            // Gives directly when the exchange prompt is turned off or the pay type needs no exchange
                            if(SLPreference.fetchCurrencyExchangePrompt() || diamondPayType == DiamondPayType.TYPE_FANTUAN || diamondPayType == DiamondPayType.TYPE_COME){
                               // Only the count changes; every other field of the base request is
                               // kept, e.g. a tapped spec of 10 sends the same gift ten times.
                               val request = it.toBuilder().setGiftNum(bean.specNum).build()
                               doGiftCounterGive(request)
                            }else{
                                // Price of the selected quantity, e.g. unit price 20 with specNum
                                // 5 gives 100, shown in the exchange dialog.
                                val price = giftPrice * bean.specNum
                                // Uses childFragmentManager so the exchange dialog is attached to
                                // this dialog, and the send happens only in onConfirm.
                                DialogManager.showCurrencyExchangeDialog(price.toLong(),coinImage,childFragmentManager,object :OnDialogListener{
                                    override fun onConfirm() {
                                        val request = it.toBuilder().setGiftNum(bean.specNum).build()
                                        doGiftCounterGive(request)
                                    }

                                })
                            }
                        }
                    }

                })
            }

            override fun onClick(v: View?) {
                when(v?.id){
                    R.id.sl_givingbtn_ngg -> {
                        request?.let {
                            // Same decision as the list click, but with a fixed count of 1.
                            if(SLPreference.fetchCurrencyExchangePrompt() || diamondPayType == DiamondPayType.TYPE_FANTUAN || diamondPayType == DiamondPayType.TYPE_COME){
                                val request = it.toBuilder().setGiftNum(1).build()
                                doGiftCounterGive(request)
                            }else{
                                val price = giftPrice * 1
                                DialogManager.showCurrencyExchangeDialog(price.toLong(),coinImage,childFragmentManager,object :OnDialogListener{
                                    override fun onConfirm() {
                                        val request = it.toBuilder().setGiftNum(1).build()
                                        doGiftCounterGive(request)
                                    }

                                })
                            }
                        }
                    }
                }
            }

        }
    }


    override fun layoutView(): View? {
        return null
    }

    /**
     * The wait indicator is hidden on success, on server error and on a thrown exception, so it
     * never stays up after a send attempt ends.
     */
    fun doGiftCounterGive(request: GiftCounterGiveRequest){
        try {
            showWait()
            NetWorkManager.getInstance()
                .sentRequest(ApiUrl.GIFTCOUNTERGIVE,request.toByteArray(),{
                    hideWait()
                    // Restarting the countdown after a successful send gives the user the full
                    // time again to send more.
                    showCountDown()
                }) { errorCode: ErrorCode, errorMsg: String, _: ByteArray ->
                    hideWait()
                    // A not-enough-diamonds error shows no toast; any other error shows the server
                    // message.
                    if(errorCode != ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH){
                        toast(mContext,errorMsg)
                    }
                }
        }catch (e: Exception){
            e.printStackTrace()
            hideWait()
        }
    }

    fun showCountDown(){
        // Cancels any pending tick first, so only one chain of ticks runs; without this, two
        // chains would each decrement count every second and the dialog would close early.
        mHandler.removeCallbacks(countDown)
        progressBar?.setProgress(100)
        count = 5
        // The first tick runs immediately. From 5 the ring steps 100, 80, 60, 40, 20, 0 one second
        // apart, and the next tick dismisses, about six seconds after this call.
        mHandler.postDelayed(countDown,0)
    }
    override fun onDismiss(dialog: DialogInterface) {
        // Removes the pending tick so the Runnable stops posting itself after the dialog is gone.
        mHandler.removeCallbacks(countDown)
        super.onDismiss(dialog)
    }
    // Drains the progress ring once per second and dismisses the dialog when it runs out
    private val countDown: Runnable = object : Runnable {
        override fun run() {
            // Only a count below zero dismisses, so the tick that sets the ring to 0 still runs
            // before the close.
            if(count < 0){
                dismiss()
            }else{
                progressBar?.setProgress(count*20,2000)
                count--
                mHandler.postDelayed(this,1000)
            }
        }
    }
}
