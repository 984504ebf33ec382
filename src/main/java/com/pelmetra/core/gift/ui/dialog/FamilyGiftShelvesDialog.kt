/*
 * Shows a bottom-sheet gift shelf for a live room with four tabs: coupon, yuanbao and jewel
 * shelves built from one counter list, plus a bag list. Tab changes go through refreshBalance,
 * which stores the chosen currency in the shared companion moneyType and updates the balance row
 * and send bar, from a cached or freshly fetched balance. The send button builds a give request
 * from companion state: lastChose or lastBagChose, lastGiftNum and moneyType. lastGiftNum is set
 * by the quantity popup in initSpecListWindow. Callers must create the dialog with init and call
 * setParameter before the view is built, because convertView reads counterGoodsType and toUserID.
 */
package com.pelmetra.core.gift.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.gift.adapter.GiftNumManager
import com.pelmetra.core.gift.listener.OnSelectListener
import com.pelmetra.core.gift.ui.fragment.GiftBagListFragment
import com.pelmetra.core.gift.ui.fragment.GiftShelvesFragment
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import xuwu.solo.enums.Enum.GiftEnum.CounterGoodsType
import xuwu.solo.enums.Enum.GiftEnum.CounterType
import xuwu.solo.finance.Balance
import xuwu.solo.gift.Counter
import xuwu.solo.gift.Gift

/**直播間家族禮物架
 */
class FamilyGiftShelvesDialog : BaseLDialog<FamilyGiftShelvesDialog>(), OnSelectListener {

    /**
     * View references are filled in convertView and stay null until then, so every use goes
     * through a safe call.
     */
    private var slGiftnumView: TextView? = null
    private var slBalanceView: TextView? = null
    private var slCurrencyicon: ImageView? = null
    private var slTablayout: TabLayout? = null
    private var slArrowView: ImageView? = null
    private var slVp: ViewPager? = null
    private var slRechargebtn: TextView? = null
    private var slNumbarFgs: View? = null
    private var slGivebtnFgs: TextView? = null
    /**
     * Shown together with the recharge button, and only on the jewel tab.
     */
    private var slRechargebtnTips: TextView? = null//jewel充值按钮

    /**
     * Set by the bag fragment's callback; refreshBalance reads it to decide whether the send bar
     * shows on the bag tab.
     */
    var isShowBagSend = false
    /**
     * Index of the selected tab; 3 means the bag tab, which changes both the stock check and the
     * request built on send.
     */
    var slCurrentPosition = 0
    private var specListWindow: PopupWindowBuilder? = null

    /**
     * Cached balance; refreshBalance reuses it unless it is null or a network refresh is asked
     * for.
     */
    private var balanceData: Balance.BalanceResponseData? = null//用戶餘額

    /**
     * Order must match the order in which fragments are added in convertView, since both lists go
     * to the pager adapter together.
     */
    var titles: ArrayList<String> = arrayListOf("点券", "元宝", "钻石", "背包")
    var fragments: ArrayList<Fragment> = arrayListOf()
    /**
     * Sent as goodsType in the counter list request, so it must be set through setParameter before
     * the view is built.
     */
    var counterGoodsType:CounterGoodsType? = null
    /**
     * Receiver of the gift; a null value is sent as 0.
     */
    var toUserID: Int? = null

    private val giftNumAdapter by lazy { BaseItemAdapter() }

    /**
     * No dimming, full width and pinned to the bottom, so the dialog sits over the room like a
     * panel.
     */
    init {
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_85000000_t16)
    }

    override fun layoutView(): View? = null

    override fun layoutRes(): Int = R.layout.sl_dialog_familygiftshelves

    override fun viewHandler(): ViewHandlerListener {
        return object :
            ViewHandlerListener(), View.OnClickListener {
            /**
             * Binds views, wires the pager, loads the initial balance and quantity list, then
             * fills the pager only after the counter list arrives, so the tabs start out with no
             * pages.
             */
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(
                    this,
                    R.id.sl_rechargebtn_fgs,
                    R.id.sl_givebtn_fgs,
                    R.id.sl_giftnum_fgs
                )
                slGiftnumView = holder.getView(R.id.sl_giftnum_fgs)
                slBalanceView = holder.getView(R.id.sl_giftprice_fgs)
                slCurrencyicon = holder.getView(R.id.sl_currencyicon_fgs)
                slTablayout = holder.getView(R.id.sl_tablayout_fgs)
                slArrowView = holder.getView(R.id.sl_arrow_fgs)
                slVp = holder.getView(R.id.sl_vp_fgs)
                slRechargebtn = holder.getView(R.id.sl_rechargebtn_fgs)
                slRechargebtnTips = holder.getView(R.id.sl_rechargebtn_tips)
                slNumbarFgs = holder.getView(R.id.sl_numbar_fgs)
                slGivebtnFgs = holder.getView(R.id.sl_givebtn_fgs)

                val adapter =
                    BaseFragmentPagerAdapter(childFragmentManager)
                slVp?.adapter = adapter
                slTablayout?.setupWithViewPager(slVp)
                // With four pages, a limit of 4 keeps every page alive while the user switches
                // tabs.
                slVp?.offscreenPageLimit=4
                slVp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {}

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Maps the tab index to a currency, for example position 1 to YUAN_BAO; these
                    // switches reuse the cached balance without a network call.
                    override fun onPageSelected(position: Int) {
                        slCurrentPosition = position
                        when (position) {
                            0 -> {
                                refreshBalance(MoneyType.COUPON)
                            }
                            1 -> {
                                refreshBalance(MoneyType.YUAN_BAO)
                            }
                            2 -> {
                                refreshBalance(MoneyType.JEWEL)
                            }
                            3 -> {
                                // The bag tab has no currency of its own, so UNSPECIFIED_MONEY
                                // makes refreshBalance hide the balance row.
                                refreshBalance(MoneyType.UNSPECIFIED_MONEY)
                            }
                        }
                        slRechargebtn?.visibility = if (position == 2) View.VISIBLE else View.GONE
                        slRechargebtnTips?.visibility = if (position == 2) View.VISIBLE else View.GONE
                    }
                })
                // Forces a network fetch on open, using whatever currency the companion holds;
                // onDestroy resets it to COUPON.
                refreshBalance(moneyType, true)//初始化禮物類型
                initSpecListWindow()//初始化PopupList

                val requestBuilder = Counter.GiftCounterListRequest.newBuilder()
                requestBuilder.type = CounterType.COUNTER_ROOM
                // Falls back to room 0 when no room ID is known.
                requestBuilder.roomId = RoomManager.getInstance(mContext).getRoomID() ?: 0
                requestBuilder.goodsType=counterGoodsType
                val request = requestBuilder.build()
                NetWorkManager.getInstance()
                    .sentRequest(ApiUrl.GIFTCOUNTERLIST, request.toByteArray(), {
                        val response = Counter.GiftCounterListResponse.parseFrom(it)
                        val data = response.data
                        SLLogger.kklog("gift:" + NetWorkManager.getInstance().jsonFormat(data))
                        // The three currency shelves are built from the same counter list and
                        // differ only in the currency passed in.
                        fragments.add(
                            GiftShelvesFragment(
                                MoneyType.COUPON,
                                data.listList.asArrayList(),
                                this@FamilyGiftShelvesDialog
                            )
                        )
                        fragments.add(
                            GiftShelvesFragment(
                                MoneyType.YUAN_BAO,
                                data.listList.asArrayList(),
                                this@FamilyGiftShelvesDialog
                            )
                        )
                        fragments.add(
                            GiftShelvesFragment(
                                MoneyType.JEWEL,
                                data.listList.asArrayList(),
                                this@FamilyGiftShelvesDialog
                            )
                        )
                        fragments.add(GiftBagListFragment.newInstance(false).apply {
                            setBagGiftListener(object : GiftBagListFragment.OnBagGiftListener {
                                // Only a change in the flag triggers a redraw, and only while the
                                // bag tab is showing; otherwise the flag is just stored for the
                                // next tab switch.
                                override fun isShowBagSendBtn(isShow: Boolean) {
                                    if (isShow != isShowBagSend) {
                                        isShowBagSend = isShow
                                        if (slCurrentPosition == 3) refreshBalance(MoneyType.UNSPECIFIED_MONEY)
                                    } else {
                                        isShowBagSend = isShow
                                    }
                                }
                            })
                        })
                        adapter.upFragments(fragments, titles)
                    }, { _, _, _ -> })
            }

            /**
             * Handles the send, quantity and recharge buttons registered in convertView.
             */
            override fun onClick(v: View?) {
                val viewID = v?.id
                when (viewID) {
                    R.id.sl_givebtn_fgs -> {//送禮
                        // A gift, a quantity and a currency are all needed before a request is
                        // built.
                        if (lastChose == null || lastGiftNum == null || moneyType == null) {
                            toast(mContext,"请选择一个礼物~")
                            return
                        }
                        if (slCurrentPosition == 3) {//背包类型 送背包禮物判斷
                            // Blocks sending more than the bag holds; for example 3 in stock with
                            // a quantity of 10 shows the shortage toast.
                            if (lastBagChose!!.num < lastGiftNum!!.specNum) {
                                toast(mContext,"背包礼物不足")
                                return
                            }
                        }
                        val builder = Counter.CounterGiveRequest.newBuilder()
                        builder.roomId = RoomManager.getInstance(mContext).getRoomID() ?: 0
                        // Bag gifts are sent by their own counter ID, with JEWEL as the price type
                        // and the package flag set; shelf gifts use the selected currency.
                        if (slCurrentPosition == 3) {
                            builder.counterId = lastBagChose!!.counterId
                            builder.priceType = MoneyType.JEWEL
                            builder.isPackage = true
                        } else {
                            builder.counterId = lastChose!!.counterId
                            builder.priceType = moneyType
                        }
                        builder.giftNum = lastGiftNum!!.specNum
                        builder.toUserId = toUserID ?: 0
                        val request = builder.build()
                        NetWorkManager.getInstance().sentRequest(ApiUrl.GIFT_COUNTER_V2_GIVE, request.toByteArray(), {
                            val response = Counter.CounterGiveResponse.parseFrom(it)
                            response.data
                            // Refetches the balance after a send so the shown amount reflects the
                            // spend.
                            refreshBalance(moneyType, true)//送禮後
                            ExceptionHandle.toast("送礼成功")
                            // After a bag send, the event bus is used so the bag list can reload
                            // its counts.
                            if (slCurrentPosition == 3) ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_BAGLIST))
                        }, { code, msg, _ ->
                            when (code) {
                                // On a shortfall in the jewel currency the dialog simply closes;
                                // in every other currency, including the bag tab's
                                // UNSPECIFIED_MONEY, the server message is shown.
                                CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH -> {
                                    if (moneyType == MoneyType.JEWEL) {
                                        dismiss()
                                    } else {
                                        ExceptionHandle.toast(msg)
                                    }
                                }
                                else -> ExceptionHandle.toast(msg)
                            }
                        })
                    }
                    R.id.sl_giftnum_fgs -> {//选择礼物数量specNum
                        // Opens the quantity popup at the button's on-screen position and turns
                        // the arrow; the popup's dismiss listener turns it back.
                        val location = IntArray(2)
                        v?.getLocationOnScreen(location)
                        specListWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1])
                        AnimationHelper.rotationAin(slArrowView, 180f, 360f)
                    }
                    R.id.sl_rechargebtn_fgs -> {//充值
                        // Guarded against double taps, then recharge is handed to the SDK's event
                        // handler if one is set.
                        if (OnClickUtils.doPreventDoubleClick()) SoloLive.getInstance().soloEventHandler?.doRecharge()
                    }
                }
            }
        }
    }

    /**
     * Stores the currency in the shared moneyType first, so the give request uses it. With no
     * cached balance or when refresh4Net is true, the view update waits for the fetch callback;
     * otherwise it runs at once from the cache. A failed fetch leaves the views unchanged.
     */
    fun refreshBalance(type: MoneyType?, refresh4Net: Boolean = false) {
        moneyType = type
        if (balanceData == null || refresh4Net) {
            UserManager.fetchUserBalance({
                balanceData = it
                // The callback reads moneyType rather than type, so a later tab switch that lands
                // before the reply decides which balance is shown.
                when (moneyType) {
                    MoneyType.COUPON -> {
                        isShowSendLayout(true)
                        isShowGiftType(true)
                        slCurrencyicon?.setImageResource(R.mipmap.sl_currency_couponsicon)
                        slBalanceView?.text = it.coupon.toString()
                    }
                    MoneyType.YUAN_BAO -> {
                        isShowSendLayout(true)
                        isShowGiftType(true)
                        slCurrencyicon?.setImageResource(R.mipmap.sl_currency_yuanbaoicon)
                        slBalanceView?.text = it.yuanBao.toString()
                    }
                    MoneyType.JEWEL -> {
                        isShowSendLayout(true)
                        isShowGiftType(true)
                        slCurrencyicon?.setImageResource(R.mipmap.sl_currency_diamondicon)
                        slBalanceView?.text = it.jewel.toString()
                    }
                    else -> {
                        // Bag tab: the send bar follows isShowBagSend, and the currency icon and
                        // balance are hidden.
                        isShowSendLayout(isShowBagSend)
                        isShowGiftType(false)
                    }
                }
            }, {})
        } else {
            // Same mapping as the fetch path, applied from the cached balance.
            when (moneyType) {
                MoneyType.COUPON -> {
                    isShowSendLayout(true)
                    isShowGiftType(true)
                    slCurrencyicon?.setImageResource(R.mipmap.sl_currency_couponsicon)
                    slBalanceView?.text = balanceData!!.coupon.toString()
                }
                MoneyType.YUAN_BAO -> {
                    isShowSendLayout(true)
                    isShowGiftType(true)
                    slCurrencyicon?.setImageResource(R.mipmap.sl_currency_yuanbaoicon)
                    slBalanceView?.text = balanceData!!.yuanBao.toString()
                }
                MoneyType.JEWEL -> {
                    isShowSendLayout(true)
                    isShowGiftType(true)
                    slCurrencyicon?.setImageResource(R.mipmap.sl_currency_diamondicon)
                    slBalanceView?.text = balanceData!!.jewel.toString()
                }
                else -> {
                    isShowSendLayout(isShowBagSend)
                    isShowGiftType(false)
                }
            }
        }
    }

    /**
     * Shows or hides the quantity bar, quantity text, send button and arrow as one unit.
     */
    private fun isShowSendLayout(isShow: Boolean) {
        if (isShow) {
            slNumbarFgs?.visibility = View.VISIBLE
            slGiftnumView?.visibility = View.VISIBLE
            slGivebtnFgs?.visibility = View.VISIBLE
            slArrowView?.visibility = View.VISIBLE
        } else if (!isShow) {
            slNumbarFgs?.visibility = View.GONE
            slGiftnumView?.visibility = View.GONE
            slGivebtnFgs?.visibility = View.GONE
            slArrowView?.visibility = View.GONE
        }
    }

    /**
     * Shows or hides the currency icon and balance amount together.
     */
    private fun isShowGiftType(isShow: Boolean) {
        if (isShow) {
            slCurrencyicon?.visibility = View.VISIBLE
            slBalanceView?.visibility = View.VISIBLE
        } else if (!isShow) {
            slCurrencyicon?.visibility = View.GONE
            slBalanceView?.visibility = View.GONE
        }
    }

    /**
     * Builds the quantity popup, 107dp wide, and loads its choices. It needs a context, so it can
     * only run once the dialog is attached, as it does from convertView.
     */
    fun initSpecListWindow() {
        specListWindow = PopupWindowBuilder.Builder(requireContext())
            .setContentView(R.layout.sl_popwind_giftspeclist)
            .setwidth(BaseLDialog.dp2px(requireContext(), 107f))
            .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.LDialogBottomAnimation)
            .build()
        val giftnumrv = specListWindow?.getItemView(R.id.sl_giftnumrv_fgs) as RecyclerView
        giftnumrv.adapter = giftNumAdapter
        giftnumrv.layoutManager = LinearLayoutManager(giftnumrv.context)
        // Registers the quantity item type with its view binder so the adapter can draw these
        // entries.
        giftNumAdapter.register(Gift.PackageNumListResponseDataList::class.java, GiftNumManager())
        giftNumAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                // Picking an entry makes it the quantity used on send, updates the button text and
                // closes the popup.
                lastGiftNum =
                    viewHolder?.itemData as Gift.PackageNumListResponseDataList
                giftNumAdapter?.notifyDataSetChanged()
                slGiftnumView?.text = lastGiftNum?.specNum.toString()
                specListWindow?.dismiss()
            }
        })
        specListWindow?.setOnDismissListener {
            AnimationHelper.rotationAin(slArrowView, 0f, 180f)
        }

        // Requests the quantity list with an empty body and preselects its first entry, so a
        // quantity is set before the user opens the popup.
        NetWorkManager.getInstance().sentRequest(ApiUrl.GIFT_PACKAGE_NUM_LIST, ByteArray(0), {
            val response = Gift.PackageNumListResponse.parseFrom(it)
            val data = response.data
            lastGiftNum = data.listList[0]
            giftNumAdapter?.setDataItems(data.listList)
            slGiftnumView?.text = lastGiftNum?.specNum.toString()
        }, { _, _, _ -> })
    }

    /**
     * Returns the dialog so it can be chained after init.
     */
    fun setParameter(counterType:CounterGoodsType,userID:Int?):FamilyGiftShelvesDialog{
        counterGoodsType=counterType
        toUserID=userID
        return this
    }

    /**
     * Clears the shared selection and restores COUPON, so the next dialog does not start with this
     * one's choice.
     */
    override fun onDestroy() {
        super.onDestroy()
        moneyType = MoneyType.COUPON
        lastChose = null
        lastGiftNum = null
    }

    /**
     * No-op here; this dialog takes no action on this listener callback.
     */
    override fun doLaunchSkills(
        currencyType: MoneyType?,
        data: Counter.GiftCounterListResponseDataList,
        userJewel: Boolean?
    ) {
    }

    /**
     * Process-wide state shared across instances. lastChose and lastBagChose are read here on send
     * but are not set anywhere in this class.
     */
    companion object {
        var moneyType: MoneyType? = MoneyType.COUPON
        var lastChose: Counter.GiftCounterListResponseDataList? = null
        var lastBagChose: Counter.GiftCounterListResponseDataList? = null
        var lastGiftNum: Gift.PackageNumListResponseDataList? = null

        /**
         * Creates the dialog and attaches the fragment manager it will be shown with.
         */
        fun init(fragmentManager: FragmentManager): FamilyGiftShelvesDialog {
            val dialog = FamilyGiftShelvesDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }
}
