/*
 * A bottom gift dialog for a room. It loads the room's diamond gift counters into the first
 * ViewPager tab and a backpack list into the second. It lets the user choose a recipient from
 * on-mic users or a preset list, and a quantity from a popup, then posts a give request. The
 * chosen recipient, gift and quantity are kept in companion-object fields, so they are shared by
 * all instances until onDestroy clears them. The chained setters must run before the view is
 * built, because convertView reads the flags and the preset list they set.
 */
package com.pelmetra.core.gift.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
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
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.gift.adapter.GiftNumManager
import com.pelmetra.core.gift.adapter.OnMarryGiftManager
import com.pelmetra.core.gift.adapter.OnMarryMicUserManager
import com.pelmetra.core.gift.adapter.OnMicUserManager
import com.pelmetra.core.gift.listener.OnSelectListener
import com.pelmetra.core.gift.ui.fragment.ActiveGiftShelvesFragment
import com.pelmetra.core.gift.ui.fragment.GiftBagListFragment
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.AnimationHelper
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
import java.util.ArrayList
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import xuwu.solo.enums.Enum.GiftEnum.CounterGoodsType
import xuwu.solo.enums.Enum.GiftEnum.CounterType
import xuwu.solo.finance.Balance
import xuwu.solo.gift.Counter
import xuwu.solo.gift.Gift
import xuwu.solo.room.Family
import xuwu.solo.user.User

/**
 * It implements OnSelectListener, but its only callback here, doLaunchSkills, is empty. The give
 * button instead reads the selection from the companion fields.
 */
class ActiveRoomGiftDialog : BaseLDialog<ActiveRoomGiftDialog>(), OnSelectListener {

    /**
     * Holds the recipients shown in the horizontal strip: mic-position entries or preset
     * RcInfoResponseData entries. The managers registered in convertView render each type.
     */
    private val onMicUserAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    /**
     * Holds the quantity options for the spec popup. It is filled by the GIFT_PACKAGE_NUM_LIST
     * request in initSpecListWindow.
     */
    private val giftNumAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    /**
     * Tab titles for the diamond shelf and the backpack. Their order must match the order the
     * fragments are added in, because index 0 and index 1 also pick the send and balance branches.
     */
    private var titles = arrayListOf("钻石", "背包")
    /**
     * Stays empty until the gift counter list request succeeds. It then gets exactly two
     * fragments.
     */
    private val fragments: ArrayList<Fragment> by lazy { ArrayList<Fragment>() }

    /**
     * Decides which manager renders mic entries. It is read only once, in convertView.
     */
    private var isMarryRoom = false

    /**
     * Cached balance. While it is null, refreshBalance fetches even when isRefresh is false. A
     * failed fetch leaves it null, so the next call tries again.
     */
    private var balanceData: Balance.BalanceResponseData? = null
    private var specListWindow: PopupWindowBuilder? = null
    /**
     * Index of the current tab: 0 for diamonds, 1 for the backpack. It decides which counter id is
     * sent, whether isPackage is set, and what happens after a successful give.
     */
    private var slCurrentPosition = 0
    /**
     * The last value the backpack fragment reported. It controls whether the send controls show on
     * tab 1.
     */
    private var isShowBagSend = false
    /**
     * When true, the recipient strip is hidden and each successful give broadcasts a marry-gift
     * list refresh.
     */
    private var isMineMarryGift = false //是否是自己的送礼


    companion object {

        /**
         * Creates the dialog and attaches the fragment manager. Callers then chain the setters
         * below before showing it.
         */
        fun init(fragmentManager: FragmentManager): ActiveRoomGiftDialog {

            return ActiveRoomGiftDialog().apply {
                setFragmentManager(fragmentManager)
            }
        }

        /**
         * These are static fields, so every dialog instance reads and writes the same selection.
         * setParameter(Int?) can set the recipient before the dialog is shown.
         */
        var toSendUserId: Int? = null
        /**
         * The diamond gift selection. The give button requires it to be non-null even on the
         * backpack tab.
         */
        var lastChose: Counter.GiftCounterListResponseDataList? = null
        var lastBagChose: Counter.GiftCounterListResponseDataList? = null
        var lastGiftNum: Gift.PackageNumListResponseDataList? = null//上次选中的送礼num
    }

    /**
     * Shows the dialog as a full-width sheet at the bottom, with no dimming and a transparent
     * background.
     */
    init {
        setDimAmount(0f)
        setKeepWidthScale(true)
        setWidthScale(1f)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    private var slArrowView: ImageView? = null
    private var slSendlist: LinearLayout? = null
    private var slBlanceView: TextView? = null
    private var slGiftnum: TextView? = null
    private var slOnmicuserrv: RecyclerView? = null
    private var slRechargebtn: TextView? = null
    private var slRechargebtnTips: TextView? = null
    private var slNumbarFgs: View? = null
    private var slGiftnumView: TextView? = null
    private var slGivebtnFgs: TextView? = null
    private var slTablayout: TabLayout? = null
    private var slVp: ViewPager? = null

    /**
     * The shared fields are cleared here, so the next dialog does not start with the previous
     * recipient, gift or quantity.
     */
    override fun onDestroy() {
        super.onDestroy()
        //销毁静态成员
        toSendUserId = null
        lastChose = null
        lastBagChose = null
        lastGiftNum = null
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_activeroomgift
    override fun layoutView(): View? = null
    /**
     * One object both binds the views in convertView and handles the clicks registered there.
     */
    override fun viewHandler(): ViewHandlerListener? = object : ViewHandlerListener(), View.OnClickListener {
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.sl_recharcegift_img -> { //首次充值
                    // Without the system config loaded, the click does nothing.
                    val sysConfig = SLConstant.getSysConfigData() ?: return
                    SoloLive.getInstance()
                        .launcherWebViewActivity(
                            mContext,
                            sysConfig.firstRechargeUrl,
                            "充值礼包"
                        )
                }
                R.id.sl_rechargebtn -> {
                    // Recharging goes to the SDK event handler when one is set. The dialog is
                    // dismissed in either case.
                    SoloLive.getInstance().soloEventHandler?.doRecharge()
                    dismiss()
                }
                R.id.sl_giftnum_arg -> {//右边展开箭头
                    // getLocationOnScreen fills [x, y] for the number view. The popup is drawn at
                    // that point with NO_GRAVITY, and the arrow turns from 180 to 360; the dismiss
                    // listener later turns it back.
                    val location = IntArray(2)
                    v!!.getLocationOnScreen(location)
                    specListWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1])
                    AnimationHelper.rotationAin(slArrowView, 180f, 360f)
                }
                R.id.sl_givebtn_arg -> {//送礼
                    // Checks run in this order: recipient, then gift and quantity, then backpack
                    // stock. Only the first failure shows a toast.
                    if (toSendUserId == null) {
                        toast(mContext, "请选择一个人~")
                        return
                    }
                    if (lastChose == null || lastGiftNum == null) {
                        toast(mContext, "请选择一个礼物~")
                        return
                    }
                    // On the backpack tab, holding 3 of a gift with a chosen quantity of 10 gives
                    // 3 < 10, so only the toast appears and no request is sent.
                    if (slCurrentPosition == 1 && lastBagChose!!.num < lastGiftNum!!.specNum) {
                        toast(mContext, "背包礼物不足")
                        return
                    }
                    // The request is built only while the SDK context exists. Without it the click
                    // does nothing.
                    val context = SoloLive.getInstance().slContext
                    if (context != null) {
                        Counter.CounterGiveRequest.newBuilder()
                            .apply {
                                var roomId = RoomManager.getInstance(context).roomID
                                // An unknown room id is sent as 0.
                                setRoomId(roomId ?: 0)
                                setGiftNum(lastGiftNum!!.specNum)
                                setToUserId(toSendUserId!!)
                                // A non-empty preset recipient list marks the give as a blessing.
                                if (dataList != null && dataList!!.size > 0) setIsBlessing(true)
                                // Both tabs send JEWEL as the price type. The backpack tab uses
                                // the backpack counter id and also sets isPackage.
                                if (slCurrentPosition == 1) {
                                    setCounterId(lastBagChose!!.counterId)
                                    setPriceType(MoneyType.JEWEL)
                                    setIsPackage(true)
                                } else {
                                    setCounterId(lastChose!!.counterId)
                                    setPriceType(MoneyType.JEWEL)
                                }
                            }
                            .build().let { request ->
                                NetWorkManager.getInstance()
                                    .sentRequest(ApiUrl.GIFT_COUNTER_V2_GIVE, request.toByteArray(), { data ->
                                        val response =
                                            Counter.CounterGiveResponse.parseFrom(data).data
                                        //刷新余额和背包
                                        when (slCurrentPosition) {
                                            // After a diamond give, the balance label shows the
                                            // money value from the response without a new fetch.
                                            // After a backpack give, an event asks the backpack
                                            // list to reload.
                                            0 -> {
                                                slBlanceView?.text = response.money.toString()
                                            }
                                            1 -> {
                                                ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_BAGLIST))
                                            }
                                        }
                                        // The marry-gift list refresh is sent for the dialog's own
                                        // marry gift or whenever a preset list exists.
                                        if (isMineMarryGift || (dataList?.size ?: 0) > 0)
                                            ChannelBus.getInstance().send(EventEntity(Events.EVENT_REFRESH_MARRY_GIFT_LIST))
                                    }, { errorCode, errorMsg, result ->
                                        if (errorCode == CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) {
                                            dismiss()
                                        } else {
                                            toast(mContext, errorMsg)
                                        }
                                    })
                            }
                    }
                }
            }
        }

        // Caches views and wires the pager, the recipient strip, the balance and the quantity
        // popup. The sl_giftnum_arg view is stored in both slGiftnum and slGiftnumView, so text
        // and visibility changes reach the same TextView.
        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
            setOnClickListener(holder, this, R.id.sl_giftnum_arg, R.id.sl_givebtn_arg, R.id.sl_rechargebtn, R.id.sl_recharcegift_img)
            slSendlist = holder.getView(R.id.sl_sendlist)
            slBlanceView = holder.getView(R.id.sl_blance_arg)
            slArrowView = holder.getView(R.id.sl_arrow_arg)
            slGiftnum = holder.getView(R.id.sl_giftnum_arg)
            slOnmicuserrv = holder.getView(R.id.sl_onmicuserrv)
            slRechargebtn = holder.getView(R.id.sl_rechargebtn)
            slRechargebtnTips = holder.getView(R.id.sl_rechargebtn_tips)
            slNumbarFgs = holder.getView(R.id.sl_numbar_arg)
            slGiftnumView = holder.getView(R.id.sl_giftnum_arg)
            slGivebtnFgs = holder.getView(R.id.sl_givebtn_arg)
            slTablayout = holder.getView(R.id.sl_tablayout_fgs)
            slVp = holder.getView(R.id.sl_vp_fgs)

            // The adapter starts with no pages. upFragments fills it once the gift counter list
            // arrives.
            val pagerAdapter = BaseFragmentPagerAdapter(childFragmentManager)
            slVp?.adapter = pagerAdapter
            slTablayout?.setupWithViewPager(slVp)

            // A limit of 2 keeps both pages alive, so the backpack fragment keeps its state while
            // the diamond tab is shown.
            slVp?.offscreenPageLimit = 2
            slVp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Saves the index first, so the send click and the backpack callback see the
                // current tab. The three visibility lines below apply the balance and recharge
                // state right away, even if refreshBalance is still waiting for a fetch.
                override fun onPageSelected(position: Int) {
                    slCurrentPosition = position
                    when (position) {
                        0 -> {
                            refreshBalance(MoneyType.JEWEL, false)
                        }
                        1 -> {
                            refreshBalance(MoneyType.UNSPECIFIED_MONEY, false)
                        }
                    }

                    slRechargebtn?.visibility = if (position == 0) View.VISIBLE else View.GONE
                    slRechargebtnTips?.visibility = if (position == 0) View.VISIBLE else View.GONE
                    slBlanceView?.visibility = if (position == 0) View.VISIBLE else View.GONE
                }

            })

            // With the strip hidden, the recipient can only come from setParameter(Int?).
            if (isMineMarryGift) {
                slSendlist?.visibility = View.GONE
            } else {
                slSendlist?.visibility = View.VISIBLE
                slOnmicuserrv?.run {
                    adapter = onMicUserAdapter
                    layoutManager = LinearLayoutManager(mContext).also { it.orientation = LinearLayoutManager.HORIZONTAL }
                }
                // Rows are matched to managers by class. Mic entries use the marry or normal
                // manager depending on isMarryRoom, and RcInfoResponseData always uses
                // OnMarryGiftManager.
                if (isMarryRoom)
                    onMicUserAdapter.register(Family.FamilyMicInfoResponseDataList::class.java, OnMarryMicUserManager())
                else
                    onMicUserAdapter.register(Family.FamilyMicInfoResponseDataList::class.java, OnMicUserManager())
                onMicUserAdapter.register(User.RcInfoResponseData::class.java, OnMarryGiftManager())
                onMicUserAdapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(viewHolder: BaseViewHolder?) {
                        // Tapping your own mic entry shows a toast and returns before the redraw,
                        // so the earlier recipient stays. Any other tap replaces toSendUserId, and
                        // every row is redrawn.
                        when (val data = viewHolder?.itemData) {
                            is Family.FamilyMicInfoResponseDataList -> {
                                if (UserManager.isCurrentUser(data.userInfo.userId)) {
                                    toast(mContext, "不能送礼给自己")
                                    return
                                }
                                toSendUserId = data.userInfo.userId
                            }
                            is User.RcInfoResponseData -> {
                                toSendUserId = data.userId
                            }
                        }
                        onMicUserAdapter.notifyDataSetChanged()
                    }
                })
                // A preset list replaces the mic list. In that case no default recipient is chosen
                // here.
                if (dataList == null) {
                    updateOnMicUser()
                } else {
                    onMicUserAdapter.setDataItems(dataList!!)
                }
            }

            // Always fetches the balance when the dialog opens, because the pager starts on the
            // diamond tab.
            refreshBalance(MoneyType.JEWEL, true)
            initSpecListWindow()

            // Asks for the room's diamond counters. On success it builds both fragments in title
            // order and hands them to the pager, and on failure it only shows a toast.
            val context = SoloLive.getInstance().slContext
            if (context != null)
                Counter.GiftCounterListRequest.newBuilder()
                    .apply {
                        type = CounterType.COUNTER_ROOM
                        roomId = RoomManager.getInstance(context).roomID ?: 0
                        goodsType = CounterGoodsType.DIAMONDS_TYPE
                    }.build().let { request ->
                        NetWorkManager.getInstance()
                            .sentRequest(ApiUrl.GIFTCOUNTERLIST, request.toByteArray(), { response ->
                                val data = Counter.GiftCounterListResponse.parseFrom(response).data
                                SLLogger.kklog("gift:${NetWorkManager.getInstance().jsonFormat(data)}")
                                // The dialog passes itself to the shelf fragment as its
                                // OnSelectListener.
                                fragments.add(
                                    ActiveGiftShelvesFragment(
                                    MoneyType.JEWEL,
                                    data.listList.asArrayList(),
                                    this@ActiveRoomGiftDialog
                                )
                                )
                                fragments.add(GiftBagListFragment.newInstance(false).apply {
                                    setBagGiftListener(object : GiftBagListFragment.OnBagGiftListener {
                                        // Refreshes only when the flag actually changes while the
                                        // backpack tab is showing. Otherwise it just stores the
                                        // value for the next tab switch.
                                        override fun isShowBagSendBtn(isShow: Boolean) {
                                            if (isShow != isShowBagSend) {
                                                isShowBagSend = isShow
                                                if (slCurrentPosition == 1) refreshBalance(MoneyType.UNSPECIFIED_MONEY, false)
                                            } else
                                                isShowBagSend = isShow
                                        }

                                    })
                                })
                                // The fragments and titles are given together, so tab labels line
                                // up with pages by index.
                                pagerAdapter.upFragments(fragments, titles)

                            }, error = { errorCode, errorMsg, result ->
                                toast(mContext, errorMsg)
                            })
                    }
        }

    }

    /**
     * Both branches run the same visibility logic; the first also fetches and caches balanceData
     * before it. On the JEWEL path the balance is fetched again only to set the label. When the
     * dialog opens (isRefresh true), it fetches, caches, shows the send and balance controls, and
     * then shows the jewel count. A later switch to the backpack tab uses the cache: send controls
     * follow isShowBagSend, and the balance and recharge views are hidden. Both failure callbacks
     * are empty, so on a failed fetch the view stays unchanged.
     */
    private fun refreshBalance(moneyType: MoneyType?, isRefresh: Boolean) {
        if (balanceData == null || isRefresh) {
            UserManager.fetchUserBalance({ balance ->
                balanceData = balance

                if (moneyType == MoneyType.JEWEL) {
                    isShowSendLayout(true)
                    isShowGiftType(true)
                    UserManager.fetchUserBalance({
                        slBlanceView?.text = it.jewel.toString()
                    }, {

                    })
                } else {
                    isShowSendLayout(isShowBagSend)
                    isShowGiftType(false)
                }
            }, {

            })
        } else {
            if (moneyType == MoneyType.JEWEL) {
                isShowSendLayout(true)
                isShowGiftType(true)
                UserManager.fetchUserBalance({
                    slBlanceView?.text = it.jewel.toString()
                }, {

                })
            } else {
                isShowSendLayout(isShowBagSend)
                isShowGiftType(false)
            }
        }
    }

    /**
     * Shows or hides the number bar, the quantity text, the give button and the arrow together.
     */
    private fun isShowSendLayout(isShow: Boolean) {
        slNumbarFgs?.visibility = if (isShow) View.VISIBLE else View.GONE
        slGiftnumView?.visibility = if (isShow) View.VISIBLE else View.GONE
        slGivebtnFgs?.visibility = if (isShow) View.VISIBLE else View.GONE
        slArrowView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Shows or hides the balance and recharge controls, which apply only to the diamond tab.
     */
    private fun isShowGiftType(isShow: Boolean) {
        slBlanceView?.visibility = if (isShow) View.VISIBLE else View.GONE
        slRechargebtn?.visibility = if (isShow) View.VISIBLE else View.GONE
        slRechargebtnTips?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Adds every mic position with a non-zero user id. It then adds the room owner as a built
     * entry holding only avatar and id, if the owner is not on a mic. Next it picks a default
     * recipient: the first entry unless that is the current user, otherwise the second. For [self,
     * A, B] that is A. For [self] alone no recipient is chosen, and without a context the list
     * stays empty.
     */
    private fun updateOnMicUser() {
        val context = SoloLive.getInstance().slContext
        context?.run {
            var roomManager = RoomManager.getInstance(this)
            roomManager.fetchMicPositionList()?.forEach {
                if (it.userInfo.userId != 0) {
                    onMicUserAdapter.addDataItem(it)
                }
            }

            roomManager.fetchRoomInfo()?.let { data ->
                if (!roomManager.fetchMicPositionList()!!.any { it.userInfo.userId == data.userId }) {
                    onMicUserAdapter.addDataItem(
                        Family.FamilyMicInfoResponseDataList.newBuilder()
                            .setUserInfo(
                                User.InfoResponseData.newBuilder()
                                    .setAvatar(data.userInfo.avatar)
                                    .setUserId(data.userInfo.userId)
                                    .build()
                            )
                            .build()
                    )
                }
            }
        }
        if (onMicUserAdapter.dataList.isNotEmpty()) {
            (onMicUserAdapter.dataList[0] as Family.FamilyMicInfoResponseDataList).run {
                if (!UserManager.isCurrentUser(this.userInfo.userId)) {
                    toSendUserId = this.userInfo.userId
                    onMicUserAdapter.notifyDataSetChanged()
                } else {
                    if (onMicUserAdapter.dataList.size >= 2)
                        (onMicUserAdapter.dataList[1] as Family.FamilyMicInfoResponseDataList).run {
                            toSendUserId = this.userInfo.userId
                            onMicUserAdapter.notifyDataSetChanged()
                        }
                }
            }
        }
    }

    /**
     * Builds a popup 107dp wide and as tall as its content, holding the quantity list. It then
     * loads the options from the server.
     */
    private fun initSpecListWindow() {
        specListWindow = PopupWindowBuilder.Builder(requireContext())
            .setContentView(R.layout.sl_popwind_giftspeclist)
            .setwidth(dp2px(requireContext(), 107f))
            .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.LDialogBottomAnimation)
            .build()
        (specListWindow?.getItemView(R.id.sl_giftnumrv_fgs) as RecyclerView).run {
            adapter = giftNumAdapter
            layoutManager = LinearLayoutManager(context)
        }

        giftNumAdapter.register(Gift.PackageNumListResponseDataList::class.java, GiftNumManager())
        // Choosing a quantity stores it in the shared field, shows its specNum, and closes the
        // popup, which also turns the arrow back.
        giftNumAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                lastGiftNum = viewHolder?.itemData as Gift.PackageNumListResponseDataList
                giftNumAdapter.notifyDataSetChanged()
                slGiftnum?.text = lastGiftNum?.specNum.toString()
                specListWindow?.dismiss()
            }
        })
        // The request is sent with an empty body. The first option becomes the default quantity.
        // An empty list leaves lastGiftNum unset, so the give button asks for a choice, and errors
        // are ignored.
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.GIFT_PACKAGE_NUM_LIST, ByteArray(0), { stream ->
                val data = Gift.PackageNumListResponse.parseFrom(stream).data
                giftNumAdapter.setDataItems(data.listList.asArrayList())
                if (data.listList.isNotEmpty()) {
                    lastGiftNum = data.listList[0]
                    slGiftnum?.text = lastGiftNum?.specNum.toString()
                }
            }, { errorCode, errorMsg, result ->

            })
        // Turns the arrow from 0 to 180 each time the popup closes, by a tap on an option or any
        // other way.
        specListWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                AnimationHelper.rotationAin(slArrowView, 0f, 180f)
            }
        })
    }

    /**
     * Empty here, so shelf selections made through this callback have no effect in this dialog.
     */
    override fun doLaunchSkills(
        currencyType: MoneyType?,
        data: Counter.GiftCounterListResponseDataList,
        userJewel: Boolean?
    ) {
    }

    /**
     * Preset recipients. When set, they replace the mic list and mark each give as a blessing.
     */
    private var dataList: ArrayList<User.RcInfoResponseData>? = null
    /**
     * Returns this for chaining. It must be called before the view is built, because convertView
     * reads the list only once.
     */
    fun setParameter(dataList: ArrayList<User.RcInfoResponseData>): ActiveRoomGiftDialog {
        this.dataList = dataList
        return this
    }

    /**
     * Returns this for chaining. It is read in convertView, on each successful give, and after a
     * give.
     */
    fun isMineMarryGift(isMineMarryGift: Boolean): ActiveRoomGiftDialog {
        this.isMineMarryGift = isMineMarryGift
        return this
    }

    /**
     * Returns this for chaining. It takes effect only if set before convertView registers the
     * managers.
     */
    fun isMarryRoom(isMarryRoom: Boolean): ActiveRoomGiftDialog {
        this.isMarryRoom = isMarryRoom
        return this
    }

    /**
     * Writes the shared companion field, so the recipient applies to whichever dialog instance
     * sends next, until onDestroy clears it.
     */
    fun setParameter(userID: Int?): ActiveRoomGiftDialog {
        toSendUserId = userID
        return this
    }
}
