/*
 * Shows a bottom-anchored gift panel in a live room and sends the chosen item to the user in
 * roomInfo.userInfo. The panel has four paged tabs, a quantity picker and a send bar. convertView
 * wires the views and subscribes to sticky bus events. It then loads the quantity list and the
 * counter list; only after the counter list arrives are the four page fragments built and handed
 * to the pager. Selections are read from companion fields and from
 * GiftNewShelvesDialog.lastBagChose, not from the fragments. doSendGiftBox, giveGift and
 * giveBagGift each post a protobuf request and react to its result.
 */
package com.pelmetra.core.gift.ui.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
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
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.gift.adapter.GiftNumManager
import com.pelmetra.core.gift.ui.fragment.GiftBagListFragment
import com.pelmetra.core.gift.ui.fragment.GiftBoxListFragment
import com.pelmetra.core.gift.ui.fragment.GiftShelvesItemFragment
import com.pelmetra.core.gift.ui.fragment.TwistedEggFragment
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import kotlinx.coroutines.Dispatchers
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.FinanceDiamondEnum.DiamondPayType
import xuwu.solo.gift.Counter
import xuwu.solo.gift.Egg
import xuwu.solo.gift.Gift
import xuwu.solo.room.Room

class GiftShelvesDialog : BaseLDialog<GiftShelvesDialog>() {

    /**
     * Tab titles in page order. The fragments added in the counter-list callback must keep this
     * order, because onPageSelected and the listeners treat index 1 as the box page and index 3 as
     * the backpack page.
     */
    var titles = arrayListOf<String>("礼物","礼盒","扭蛋","背包")
    var fragments = arrayListOf<Fragment>()
    private var isAnchor: Boolean? = null
    var tabbar: TabLayout? = null
    var givebtn: TextView? = null
    var giftVp: ViewPager? = null
    var giftNumRv: RecyclerView? = null
    var audienceGroup: Group? = null
    var giftNumArrow: ImageView? = null
    var giftNumBtnGs: TextView? = null
    var coinView: ImageView? = null
    var slGiftbgpay: Group? = null
    var balanceView: TextView? = null
    var buybarbg: View? = null
    var slGiftboxgroup: Group? = null
    var slGiftboxcover: ImageView? = null
    var slGiftboxexplain: TextView? = null
    var roomInfo: Room.RoomInfoResponseData? = null
    /**
     * True only when the box or backpack page reported a sendable selection while that page was
     * current. onPageSelected reads it to decide whether to bring the pay bar back.
     */
    var isShowBagSend = false
    /**
     * Page to open once the fragments load; null falls back to page 0.
     */
    var index:Int? = null

    /**
     * These fields are static, so a selection outlives the dialog instance. onDismiss clears only
     * lastChose; the quantity and box choices persist into the next opening.
     */
    companion object {
        var lastGiftNum: Gift.PackageNumListResponseDataList? = null
        var lastChose: Counter.GiftCounterListResponseDataList? = null
        var lastGiftBox: Egg.GiftEggListResponseDataList? = null
        /**
         * Stores the manager for showing later; the setters below return the dialog so calls can
         * be chained.
         */
        fun init(fragmentManager: FragmentManager): GiftShelvesDialog {
            val dialog = GiftShelvesDialog()
            dialog.fragmentManager = fragmentManager
            return dialog
        }
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_giftshelves
    }

    override fun layoutView(): View? {
        return null
    }

    var coinImage = ""
    /**
     * Stays TYPE_COME until the balance fetch replaces it. With TYPE_COME or TYPE_FANTUAN, sending
     * skips the currency exchange confirmation.
     */
    var diamondPayType = DiamondPayType.TYPE_COME
    /**
     * giveGift copies the chosen gift's price here before sending. Its success callback then uses
     * this value to choose between the quantity dialog and the free-gift timer reset.
     */
    private var giftPrice = 0
    init {
        dimAmount = 0f//模糊程度 1f~0f

        widthScale = 1f//弹窗的宽比例 0f~1f 相对于屏幕
        isKeepWidthScale = true//是否保持 全屏 宽

        gravity = Gravity.BOTTOM
        animStyle = R.style.LDialogBottomAnimation
        backgroundDrawableRes = R.color.color_transparent
        giftPrice = 1
    }

    /**
     * Tracks whether the quantity list is expanded. Only showGiftNumRv flips it, together with the
     * list visibility and the arrow rotation, so the flag and the view stay in step.
     */
    private var isShowGiftNumRv = false
    var isBroadcaster = false
    override fun viewHandler(): ViewHandlerListener = object : ViewHandlerListener(), View.OnClickListener {
        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
            // A sticky receive also delivers an event posted before the dialog opened.
            // REFRESHRECHARGE carries the new balance as its data. NOTIFY_GIFTBOX repaints the box
            // cover and description from lastGiftBox.
            ChannelBus.getInstance().receiveSticky(this@GiftShelvesDialog, Dispatchers.Main) {
                when (it.code) {
                    Events.EVENT_SDK_REFRESHRECHARGE -> {
                        balanceView?.text = "${it.data}"
                    }

                    Events.EVENT_SDK_NOTIFY_GIFTBOX-> {
                        GlideUtil.loadImageView(mContext,slGiftboxcover,lastGiftBox?.image)
                        slGiftboxexplain?.text = lastGiftBox?.desc
                    }
                    else -> {}
                }
            }

            holder.setOnClickListener(this, R.id.givebtn_gs, R.id.giftnumbg, R.id.giftshelvesbg, R.id.rechargebtn_gs,R.id.sl_givebtn_gs)

            // If there is no context, roomInfo stays null; both send handlers fetch it again
            // before using it.
            context?.let {
                roomInfo = RoomManager.getInstance(it).fetchRoomInfo()
                isBroadcaster = RoomManager.getInstance(it).isBroadcaster()
            }


            tabbar = holder.getView(R.id.tabbar_gs)
            giftVp = holder.getView(R.id.vp_gs)
            giftNumRv = holder.getView(R.id.giftnumrv_gs)
            audienceGroup = holder.getView(R.id.audiencegroup_gs)
            giftNumArrow = holder.getView(R.id.giftnumarrow_gs)
            giftNumBtnGs = holder.getView(R.id.giftnumbtn_gs)
            balanceView = holder.getView(R.id.mybalance_gs)
            coinView = holder.getView(R.id.sl_coinicon)
            slGiftbgpay = holder.getView(R.id.sl_giftbgpay)
            buybarbg = holder.getView(R.id.buybarbg)
            slGiftboxgroup = holder.getView(R.id.sl_giftboxgroup)
            slGiftboxcover = holder.getView(R.id.sl_giftboxcover)
            slGiftboxexplain = holder.getView(R.id.sl_giftboxexplain)
            givebtn = holder.getView(R.id.givebtn_gs)



            // Broadcasters get no send button and no audience bar, and their balance is never
            // fetched. For audience members, the balance callback also supplies the coin image and
            // the pay type that later decide whether sending needs a confirmation.
            if (isBroadcaster) {
                audienceGroup?.visibility = View.GONE
                givebtn?.visibility = View.GONE
            } else {
                UserManager.fetchUserBalance({
                    balanceView?.text = "${it.balance}"
                    GlideUtil.loadImageView(mContext, coinView, it.bImage)
                    coinImage = it.bImage
                    diamondPayType = it.payType
                }){

                }
                audienceGroup?.visibility = View.VISIBLE
                givebtn?.visibility = View.VISIBLE
            }

            // The adapter starts empty. Pages appear only when the counter-list callback calls
            // upFragments.
            var adapter = BaseFragmentPagerAdapter(childFragmentManager)
            giftVp?.adapter = adapter
            tabbar?.setupWithViewPager(giftVp)
            // With four pages, a limit of 4 keeps every page's fragment alive, so switching tabs
            // does not recreate them.
            giftVp?.offscreenPageLimit = 4
            giftNumRv?.let {
                it.adapter = giftNumAdapter
                val mLayoutManager = LinearLayoutManager(it.context)
                it.layoutManager = mLayoutManager
            }

            // Binds the quantity item type to its view manager before any data arrives.
            giftNumAdapter.register(Gift.PackageNumListResponseDataList::class.java, GiftNumManager())

            giftVp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Hides every bar view first, then shows what the new page needs. If the quantity
                // list is open, showGiftNumRv collapses it and rotates the arrow back before the
                // list is hidden. Broadcasters return with everything hidden, and page 2 shows
                // nothing. Example: arriving on page 3 with isShowBagSend true shows the buy bar
                // and pay group but not audienceGroup.
                override fun onPageSelected(position: Int) {
                    buybarbg?.visibility = View.GONE
                    audienceGroup?.visibility = View.GONE
                    givebtn?.visibility = View.GONE
                    slGiftbgpay?.visibility = View.GONE
                    if (isShowGiftNumRv) showGiftNumRv()
                    giftNumRv?.visibility = View.GONE
                    slGiftboxgroup?.visibility = View.INVISIBLE
                    if (isBroadcaster) return
                    when (position) {
                        0 -> {
                            buybarbg?.visibility = View.VISIBLE
                            audienceGroup?.visibility = View.VISIBLE
                            givebtn?.visibility = View.VISIBLE
                        }
                        1 -> {
                            audienceGroup?.visibility = View.VISIBLE
                            slGiftboxgroup?.visibility = View.VISIBLE
                            if (isShowBagSend) {
                                buybarbg?.visibility = View.VISIBLE
                                slGiftbgpay?.visibility = View.VISIBLE
                            } else {
                                buybarbg?.visibility = View.GONE
                                slGiftbgpay?.visibility = View.GONE
                            }
                        }
                        3 -> {
                            if (isShowBagSend) {
                                buybarbg?.visibility = View.VISIBLE
                                slGiftbgpay?.visibility = View.VISIBLE
                            } else {
                                buybarbg?.visibility = View.GONE
                                slGiftbgpay?.visibility = View.GONE
                            }
                        }
                    }


                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            giftNumAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(viewHolder: BaseViewHolder?) {
                    // Stores the tapped quantity as the shared choice, redraws every row, updates
                    // the button label and collapses the list.
                    lastGiftNum = viewHolder?.itemData as Gift.PackageNumListResponseDataList
                    giftNumAdapter.notifyDataSetChanged()
                    giftNumBtnGs?.text = "${lastGiftNum?.specNum}"
                    showGiftNumRv()
                }
            })

            //礼盒数量
            NetWorkManager.getInstance().sentRequest(ApiUrl.GIFT_PACKAGE_NUM_LIST, ByteArray(0), {
                // The request body is empty. The first list entry becomes the default quantity
                // shown on the button.
                val listResponse = Gift.PackageNumListResponse.parseFrom(it)
                val data = listResponse.data
                lastGiftNum = data.listList[0]
                giftNumAdapter.dataItems = data.listList

                giftNumBtnGs?.text = "${lastGiftNum?.specNum}"
            }, { code, message, exception ->

            })

            NetWorkManager.getInstance().sentRequest(ApiUrl.GIFTCOUNTERLIST, ByteArray(0), {
                val listResponse = Counter.GiftCounterListResponse.parseFrom(it)
                val data = listResponse.data


                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString())

                // Replaces the spec list that giveGift later passes to the quantity dialog.
                giftNumList.clear()
                giftNumList.addAll(data.specListList)

                // The order of these four adds fixes the page indices 0 to 3 used everywhere else.
                fragments.add(GiftShelvesItemFragment(data.listList.asArrayList(),isBroadcaster))
                fragments.add(GiftBoxListFragment(isBroadcaster,object : GiftBoxListFragment.OnBagGiftListener{
                    override fun isShowBagSendBtn(isShow: Boolean) {
                        // Becomes true only for non-broadcasters while page 1 is current. Example:
                        // if the box page reports true while page 0 is showing, the flag becomes
                        // false and nothing is hidden, because the else branch only acts on page
                        // 1.
                        isShowBagSend = if (isBroadcaster) false else isShow && giftVp != null && giftVp!!.currentItem == 1
                        if (isShowBagSend) {
                            buybarbg?.visibility = View.VISIBLE
                            slGiftbgpay?.visibility = View.VISIBLE
                            audienceGroup?.visibility = View.VISIBLE
                        } else if (giftVp?.currentItem == 1) {
                            audienceGroup?.visibility = View.GONE
                            buybarbg?.visibility = View.GONE
                            slGiftbgpay?.visibility = View.GONE
                        }
                        GlideUtil.loadImageView(mContext,slGiftboxcover,lastGiftBox?.image)
                        slGiftboxexplain?.text = lastGiftBox?.desc
                    }
                }))
                fragments.add(TwistedEggFragment(roomInfo?.roomId))
                fragments.add(GiftBagListFragment.newInstance(false).apply {
                    setBagGiftListener(object : GiftBagListFragment.OnBagGiftListener {
                        override fun isShowBagSendBtn(isShow: Boolean) {
                            // Same rule for the backpack on page 3, except audienceGroup is left
                            // untouched.
                            isShowBagSend = !isBroadcaster && isShow && giftVp != null && giftVp!!.currentItem == 3
                            if (isShowBagSend) {
                                buybarbg?.visibility = View.VISIBLE
                                slGiftbgpay?.visibility = View.VISIBLE
                            } else if (giftVp?.currentItem == 3) {
                                buybarbg?.visibility = View.GONE
                                slGiftbgpay?.visibility = View.GONE
                            }
                        }
                    })
                })

                // The fragments are handed over before currentItem is set, so the requested page
                // exists when it is selected.
                adapter.upFragments(fragments, titles)
                giftVp?.currentItem = index?:0
            }, { code, message, exception ->

            })

        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.givebtn_gs -> {
                    if (OnClickUtils.doPreventDoubleClick()){
                        // Fetches room info again in case it was not available when the view was
                        // built.
                        if (roomInfo == null) {
                            roomInfo = RoomManager.getInstance(mContext).fetchRoomInfo()
                        }
                        if (roomInfo == null || lastChose == null) {
                            toast(mContext, "请选择一个礼物~")
                            return
                        }
                        // A free gift (price 0) is refused when the room does not allow free
                        // gifts.
                        if (lastChose!!.price == 0 && !RoomManager.getInstance(mContext).enableFreeGift()) {
                            toast(mContext, getString(R.string.sl_freegiftnotallow))
                            return
                        }
                        // The confirmation is skipped for free gifts, when the exchange-prompt
                        // preference is set, or for the two pay types. Otherwise the dialog shows
                        // the price times 1, matching the single unit giveGift sends.
                        if (lastChose!!.price == 0
                            || SLPreference.fetchCurrencyExchangePrompt()
                            || diamondPayType == DiamondPayType.TYPE_FANTUAN
                            || diamondPayType == DiamondPayType.TYPE_COME) {
                            giveGift()
                            return
                        }
                        DialogManager.showCurrencyExchangeDialog((lastChose!!.price * 1).toLong(), coinImage, childFragmentManager, object : DialogManager.OnDialogListener {
                            override fun onConfirm() {
                                giveGift()
                            }
                        })
                    }
                }
                R.id.sl_givebtn_gs -> {
                    if (OnClickUtils.doPreventDoubleClick()){
                        if (roomInfo == null) {
                            roomInfo = RoomManager.getInstance(mContext).fetchRoomInfo()
                        }
                        // Page 1 sends the selected box. Any other page sends the backpack item,
                        // which needs room info, a backpack choice and a quantity.
                        if (giftVp != null && giftVp?.currentItem == 1){
                            doSendGiftBox()
                        }else if (roomInfo != null && GiftNewShelvesDialog.lastBagChose != null && lastGiftNum != null){
                            giveBagGift()
                        } else {
                            toast(mContext, "请选择一个礼物~")
                        }

                    }
                }
                R.id.rechargebtn_gs -> {
                    SoloLive.getInstance().soloEventHandler?.doRecharge()
                }
                R.id.giftnumbg -> {
                    showGiftNumRv()
                }
                R.id.giftshelvesbg -> {

                }
            }
        }
    }

    /**
     * The confirmation shows the box price times the chosen quantity, falling back to 1 when no
     * quantity is chosen. Example: price 50 and specNum 10 give 500. It uses the same skip
     * conditions as the counter-gift send.
     */
    fun doSendGiftBox() {
        if (roomInfo == null || GiftShelvesDialog.lastGiftBox == null) {
            toast(mContext, "请选择一个礼盒~")
        } else {
            if (lastGiftBox?.price != 0
                && !SLPreference.fetchCurrencyExchangePrompt()
                && diamondPayType != DiamondPayType.TYPE_FANTUAN
                && diamondPayType != DiamondPayType.TYPE_COME) {
                DialogManager.showCurrencyExchangeDialog((lastGiftBox!!.price*(lastGiftNum?.specNum ?: 1)).toLong(), coinImage,childFragmentManager,object : DialogManager.OnDialogListener {
                    override fun onConfirm() {
                        giveGiftBox()
                    }
                })
            } else {
                giveGiftBox()
            }
        }
    }

    /**
     * Sends the chosen box in the chosen quantity to the room's user. An exception while building
     * the request is caught, and the wait indicator is hidden.
     */
    private fun giveGiftBox() {
        try {
            showWait()
            val r = Egg.BoxSendRequest.newBuilder()
            r.roomId = roomInfo!!.roomId
            r.boxId = lastGiftBox!!.id
            r.boxNum = lastGiftNum!!.specNum
            r.addToUserIds(roomInfo!!.userInfo.userId)
            val request = r.build()
            NetWorkManager.getInstance().sentRequest(ApiUrl.GIFT_BOX_SEND, request.toByteArray(),
                {
                    hideWait()
                    // On success, shows the box results through the activity's fragment manager
                    // and refreshes the displayed balance.
                    val response = Egg.BoxSendResponse.parseFrom(it)
                    val data = response.data
                    activity?.supportFragmentManager?.let {
                        DialogManager.showGiftBoxResultDialog(
                            data.listList.asArrayList(),
                            it
                        )
                    }

                    UserManager.fetchUserBalance({
                        balanceView?.text = "${it.balance}"
                    }){

                    }
                },
                { code, message, t ->
                    hideWait()
                    // Insufficient-diamond errors get no toast; any other failure shows the server
                    // message.
                    if (code != CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) toast(mContext, message)
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            hideWait()
            hideWait()
        }
    }

    /**
     * Toggles the quantity list. The arrow turns from 0 to 180 degrees when opening and from 180
     * to 360 when closing.
     */
    fun showGiftNumRv() {
        if (isShowGiftNumRv) {
            giftNumRv?.visibility = View.GONE
            AnimationHelper.rotationAin(giftNumArrow, 180f, 360f)
        } else {
            giftNumRv?.visibility = View.VISIBLE
            AnimationHelper.rotationAin(giftNumArrow, 0f, 180f)
        }
        isShowGiftNumRv = !isShowGiftNumRv
    }

    public fun setUserRole(isAnchor: Boolean): GiftShelvesDialog {
        this.isAnchor = isAnchor
        return this
    }

    /**
     * Drops the sticky recharge event so a stale balance is not replayed on the next opening.
     * Clears the counter-gift choice so the next send needs a fresh pick.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ChannelBus.getInstance().removeStickEvent(Events.EVENT_SDK_REFRESHRECHARGE)
        lastChose = null
    }
    /**
     * Sends one unit of the chosen counter gift. On success, a priced gift opens the quantity
     * dialog with this request, the spec list, the price and the pay details; a free gift resets
     * the room's free-gift timer. The panel is dismissed either way.
     */
    fun giveGift() {
        try {
            showWait()
            if (GiftShelvesDialog.lastChose != null) {
                giftPrice = GiftShelvesDialog.lastChose!!.price
            }
            val r = Counter.GiftCounterGiveRequest.newBuilder()
            r.roomId = roomInfo!!.roomId
            r.counterId = lastChose!!.goodsId
            r.giftNum = 1
            r.addToUserIds(roomInfo!!.userInfo.userId)
            val request = r.build()
            NetWorkManager.getInstance().sentRequest(ApiUrl.GIFTCOUNTERGIVE, request.toByteArray(),
                {
                    hideWait()
                    if (giftPrice > 0) {
                        activity?.supportFragmentManager?.let {
                            DialogManager.showNumberOfGiftGivingDialog(
                                giftNumList, request,giftPrice,coinImage,diamondPayType,
                                it
                            )
                        }
                    }else{
                        RoomManager.getInstance(mContext).resetFreeGiftTime()
                    }

                    dismiss()
                },
                { code, message, t ->
                    hideWait()
                    if (code != CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) toast(mContext, message)
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            hideWait()
        }
    }
    /**
     * Sends the backpack choice in the chosen quantity. Success broadcasts a backpack refresh
     * event. PAY_EGG_HAS_ERROR shows an insufficient-gifts tip; other failures only hide the wait
     * indicator.
     */
    fun giveBagGift() {
        try {
            showWait()
            val r = Counter.GiftCounterGiveRequest.newBuilder()
            r.roomId = roomInfo!!.roomId
            r.counterId = GiftNewShelvesDialog.lastBagChose!!.counterId
            r.giftNum = lastGiftNum!!.specNum
            r.addToUserIds(roomInfo!!.userInfo.userId)
            val request = r.build()
            NetWorkManager.getInstance().sentRequest(ApiUrl.GIFTCOUNTERGIVE, request.toByteArray(),
                {
                    hideWait()
                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_BAGLIST))
                },
                { code, message, t ->
                    hideWait()
                    if (code == CodeOuterClass.Code.ErrorCode.PAY_EGG_HAS_ERROR) {
                        DialogManager.showSLTipDialog(getString(R.string.sl_insufficient_backpack_gifts),getString(R.string.sl_i_know),childFragmentManager)
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            hideWait()
        }
    }

    /**
     * Sets the page that opens once the fragments load.
     */
    fun setParameter(index: Int): GiftShelvesDialog {
        this.index = index
        return this
    }

    /**
     * Created on first access in convertView and shared by the item click listener and the
     * quantity request callback.
     */
    val giftNumAdapter by lazy { BaseItemAdapter() }

    /**
     * Filled by the counter-list response and handed to the quantity dialog after a priced gift is
     * sent.
     */
    val giftNumList by lazy { arrayListOf<Counter.GiftCounterListResponseDataSpecList>() }
}
