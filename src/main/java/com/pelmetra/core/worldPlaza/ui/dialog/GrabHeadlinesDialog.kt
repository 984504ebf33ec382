/*
 * Shows a centered dialog for bidding to pin a message as the plaza headline. A caller builds it
 * through init, then chains setParameter and setType before showing it. convertView works out the
 * bid price from system config and the current headline, counts typed characters, and on submit
 * sends the text and price through WorldPlazaManager. The send callback decides whether to refresh
 * the price, show a toast or stay silent, and in every case hides the keyboard and dismisses.
 */
package com.pelmetra.core.worldPlaza.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.util.KeyboardUtil
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.core.worldPlaza.manager.WorldPlazaManager
import com.pelmetra.core.worldPlaza.ui.WorldPlazaFragment
import xuwu.solo.common.CodeOuterClass

/**
 * @des 抢头条
 */
class GrabHeadlinesDialog : BaseLDialog<GrabHeadlinesDialog>() {

    /**
     * Bid price worked out in convertView; it stays 0 when system config is missing, and submit
     * refuses a zero price.
     */
    private var currentPrice = 0
    private var openType = 0 // 1 世界 2 房间
    override fun layoutRes(): Int {
        return R.layout.sl_dialog_grabheadlines
    }

    override fun layoutView(): View? {
        return null
    }

    init {
        setDimAmount(0.5f)
        setWidthScale(0.8f)
        setKeepWidthScale(true)
        setGravity(Gravity.CENTER)
        setBackgroundDrawableRes(R.drawable.shape_white_8)
    }

    /**
     * Set through setParameter; it is only read when no headline is current, where it makes the
     * price double the bid step instead of using the base price.
     */
    private var hasWorldTop = false
    fun setParameter(hasWorldTop: Boolean): GrabHeadlinesDialog {
        this.hasWorldTop = hasWorldTop
        return this
    }
    fun setType(type: Int): GrabHeadlinesDialog {
        openType = type
        return this
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                val rulesText = holder.getView<TextView>(R.id.sl_headlinesrule_gh)
                val price = holder.getView<TextView>(R.id.sl_headlinesprice_gh)
                val limit = holder.getView<TextView>(R.id.sl_limit_gh)
                val contentText = holder.getView<EditText>(R.id.sl_contetn_gh)

                // topMsgBidJewel is formatted into the rule text; a null config passes null to
                // String.format.
                val rule =
                    String.format(
                        getString(R.string.sl_grab_headlines_rule),
                        SLConstant.getSysConfigData()?.topMsgBidJewel
                    )
                rulesText.text = rule
                // With no headline, the price is twice topMsgBidJewel if hasWorldTop is set, else
                // topMsgBaseJewel. With a headline, it is that headline's price plus one step,
                // e.g. a price of 100 and a step of 10 give 110.
                if (WorldPlazaFragment.currentHeadlines == null) {
                    SLConstant.getSysConfigData()?.let {
                        currentPrice = if (hasWorldTop) {
                            it.topMsgBidJewel + it.topMsgBidJewel
                        } else {
                            it.topMsgBaseJewel
                        }
                        price.text = String.format(
                            getString(R.string.sl_grab_headlines_price),
                            currentPrice
                        )
                    }
                } else {
                    SLConstant.getSysConfigData()?.let {
                        currentPrice =
                            WorldPlazaFragment.currentHeadlines!!.price + it.topMsgBidJewel
                        price.text =
                            String.format(getString(R.string.sl_grab_headlines_price), currentPrice)
                    }
                }
                contentText.addTextChangedListener(object : TextWatcher{
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if(s != null){
                            // Shows the current length out of 30, e.g. twelve characters show
                            // 12/30.
                            limit.text = "${s.length}/30"
                        }
                    }
                    override fun afterTextChanged(s: Editable?) {}
                })
                holder.setOnClickListener(R.id.sl_submitbtn_gh, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        //含义去除字符串前后的空格
                        val text = contentText.text.toString().trim()
                        // Blank text, or a zero price meaning the config was missing, stops here
                        // with a toast.
                        if (text.isNullOrEmptyOrBlank() || currentPrice == 0) {
                            toast(mContext, getString(R.string.sl_not_send_empty_message))
                            return
                        }
                        var map = HashMap<String,Any>()
                        // Any other openType leaves the map empty, so the analytics event is still
                        // sent, just without a type.
                        when(openType){
                            1-> map.put("type","世界")
                            2-> map.put("type","房间")
                        }
                        MobclickAgent.onEventObject(mContext,"world_top",map)
                        WorldPlazaManager.getInstance(mContext)
                            .doSendWorldMessage(text, currentPrice) { code, msg ->
                                if (code != CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) {
                                    if (code == CodeOuterClass.Code.ErrorCode.PUSH_TOP_MSG_ERROR) { //常后端价格不一致
                                        ChannelBus.getInstance()
                                            .send(
                                                EventEntity(Events.EVENT_SDK_REFRESH_PUSHTOPPRICE)
                                            )
                                    } else if (msg.isNotEmptyOrBlank()) {
                                        toast(mContext, msg)
                                    }
                                }
                                // Runs whatever the code was, so the dialog closes even when the
                                // send fails.
                                KeyboardUtil.hideKeyboard((contentText))
                                dismiss()
                            }
                    }
                })
            }
        }
    }

    companion object {
        /**
         * Creates the dialog and binds it to the given fragment manager; callers chain
         * setParameter and setType on the result.
         */
        fun init(fragmentManager: FragmentManager): GrabHeadlinesDialog {
            val dialog = GrabHeadlinesDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

}
