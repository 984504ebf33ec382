/*
 * Shows a paged grid of room counter gifts, lets the user pick one gift and a quantity, and sends
 * it to a target user in the chosen currency. initView sets up the paging grid and
 * single-selection clicks, and initData requests the gift list, builds the quantity popup and
 * loads the balance. The chosen quantity lives in the shared GiftNewShelvesDialog.lastGiftNum.
 * Popup clicks write it and broadcast EVENT_SDK_GIFT_NUM, which onEventWithMain turns into the
 * label text. Page dots are rebuilt after the list arrives and recoloured by onPageChange, and the
 * give button sends the selected gift with the stored quantity and then refreshes the balance.
 */
package com.pelmetra.core.gift.ui.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlFragmentGiftshelvesnewitemBinding
import com.pelmetra.core.gift.adapter.GiftNewShelvesManager
import com.pelmetra.core.gift.adapter.GiftNumManager
import com.pelmetra.core.gift.entity.GiftNewEntity
import com.pelmetra.core.gift.listener.OnGiftSelectListener
import com.pelmetra.core.gift.ui.dialog.GiftNewShelvesDialog
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import com.pelmetra.core.widget.pagelayoutmanager.HorizontalPageLayoutManager
import com.pelmetra.core.widget.pagelayoutmanager.PagingScrollHelper
import xuwu.solo.common.CodeOuterClass.Code
import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import xuwu.solo.enums.Enum.GiftEnum.CounterGoodsType
import xuwu.solo.enums.Enum.GiftEnum.CounterType
import xuwu.solo.gift.Counter
import xuwu.solo.gift.Gift

/**
 * currencyType picks the balance shown, the price type sent with each gift and the currency passed
 * to the item manager; a null userID is sent as recipient 0.
 */
class GiftShelvesNewFragment(
    var currencyType: MoneyType? = null,
    var listener: OnGiftSelectListener? = null,
    var userID: Int?
) : SLSimpleFragment<SlFragmentGiftshelvesnewitemBinding>(),
    PagingScrollHelper.onPageChangeListener, View.OnClickListener {
    private lateinit var horizontalPageLayoutManager: HorizontalPageLayoutManager
    private var scrollHelper: PagingScrollHelper? = null
    /**
     * Holds the gift entities; its dataList is read back by the item click handler and by the give
     * button.
     */
    private val giftAdapter by lazy { BaseItemAdapter() }
    private var specListWindow: PopupWindowBuilder? = null
    /**
     * Holds the quantity options shown inside the spec popup.
     */
    private val giftNumAdapter by lazy { BaseItemAdapter() }
    /**
     * One dot per page, in page order, so the index given to onPageChange addresses the matching
     * dot; initIndicatorView clears and refills it.
     */
    private val indicatorViews by lazy { ArrayList<ImageView>() }

    /**
     * The framework recreates fragments through this constructor, so after recreation the currency
     * is JEWEL, the recipient is 0 and listener is null.
     */
    constructor() : this(MoneyType.JEWEL, null, 0)

    override fun initView() {
        // All three buttons route to onClick, which tells them apart by view id.
        activity?.setViewClick(this, binding.slRechargebtnFgs,binding.slGivebtnFgs,binding.slGiftnumFgs)

        horizontalPageLayoutManager = HorizontalPageLayoutManager(2, 4)
        binding.giftshelvesrvGs.run {
            adapter = giftAdapter
            layoutManager = horizontalPageLayoutManager
            addItemDecoration(
                GridItemDecoration(
                    context.dp2px(5f)
                )
            )

            isHorizontalScrollBarEnabled = true
        }

        // Only GiftNewEntity is registered, which is what lets the click handler cast the whole
        // dataList to that type.
        giftAdapter.register(GiftNewEntity::class.java, GiftNewShelvesManager(currencyType))

        // The helper is attached only after the adapter and layout manager are set, and this
        // fragment becomes its page listener so page changes drive the dots.
        scrollHelper = PagingScrollHelper()
        scrollHelper?.run {
            setUpRecycleView(binding.giftshelvesrvGs)
            updateLayoutManger()
            setOnPageChangeListener(this@GiftShelvesNewFragment)
            scrollToPosition(0)
        }

        // Keeps exactly one gift selected: tapping the selected item does nothing, otherwise every
        // flag is rewritten. For example, with item 1 selected, tapping item 3 leaves only item 3
        // true.
        giftAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                val dataList = ((viewHolder?.bindingAdapter) as BaseItemAdapter).dataList as List<GiftNewEntity>
                if (dataList.isNotEmpty()) {
                    // A negative position means the holder is no longer bound to an item, so the
                    // tap is ignored.
                    if (viewHolder.itemPosition >= 0) {
                        if (dataList[viewHolder.itemPosition].isSelected) {
                            return
                        }

                        for (index in dataList.indices) {
                            dataList[index].isSelected =
                                index == viewHolder.itemPosition
                        }
                        giftAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    /**
     * Also publishes currencyType to GiftNewShelvesDialog.moneyType, which the give error handler
     * reads. The balance arrives asynchronously, so the isAdded check keeps the callback from
     * touching the binding once the fragment is detached. A null or other currency leaves the icon
     * and amount unchanged.
     */
    private fun refreshBalance() {
        GiftNewShelvesDialog.moneyType = currencyType
        UserManager.fetchUserBalance(success = { userBalance ->
            if (!isAdded) return@fetchUserBalance
            when (currencyType) {
                MoneyType.YUAN_BAO -> {
                    binding.slCurrencyiconFgs.setImageResource(R.mipmap.sl_currency_yuanbaoicon)
                    binding.slGiftpriceFgs.text = userBalance.yuanBao.toString()
                }

                MoneyType.JEWEL -> {
                    binding.slCurrencyiconFgs.setImageResource(R.mipmap.sl_currency_diamondicon)
                    binding.slGiftpriceFgs.text = userBalance.jewel.toString()
                }

                MoneyType.COUPON -> {
                    binding.slCurrencyiconFgs.setImageResource(R.mipmap.sl_currency_couponsicon)
                    binding.slGiftpriceFgs.text = userBalance.coupon.toString()
                }

                else -> {}
            }
        }, error = {})
    }


    override fun onEventWithMain(it: EventEntity) {
        super.onEventWithMain(it)
        when (it.code) {
            Events.EVENT_SDK_GIFT_NUM -> {
                binding.slGiftnumFgs.text = GiftNewShelvesDialog.lastGiftNum?.specNum.toString()
            }

            else -> {}
        }
    }

    /**
     * Without an SL context no gift list is requested, but the quantity popup and the balance are
     * still set up below.
     */
    override fun initData() {
        SoloLive.instance.getSLContext()?.run {
            val builder = Counter.GiftCounterListRequest.newBuilder()
            builder.type = CounterType.COUNTER_ROOM
            // A missing room id is sent as 0.
            builder.roomId = RoomManager.getInstance(this).roomID ?: 0
            builder.goodsType = CounterGoodsType.DIAMONDS_TYPE

            NetWorkManager.instance.sentRequest(ApiUrl.GIFTCOUNTERLIST,
                builder.build().toByteArray(),
                success = {
                    if (!isAdded) return@sentRequest

                    val response = Counter.GiftCounterListResponse.parseFrom(it)
                    val data = response.data
                    SLLogger.kklog("gift:" + NetWorkManager.instance.jsonFormat(data))

                    val mutableListOf = mutableListOf<GiftNewEntity>()
                    data.listCount.run {
                        // One entity per server item, with index 1 starting selected. With a
                        // single item, nothing starts selected, and the give button returns early
                        // until the user taps a gift.
                        for (i in 0 until this) {
                            if (i == 1)
                                mutableListOf.add(GiftNewEntity(true, data.listList[i] as xuwu.solo.gift.Counter.GiftCounterListResponseDataList))
                            else
                                mutableListOf.add(GiftNewEntity(false, data.listList[i] as xuwu.solo.gift.Counter.GiftCounterListResponseDataList))

                        }
                    }

                    if (mutableListOf.size > 0) {
                        giftAdapter.setDataItems(mutableListOf)
                        binding.slEmpty.visibility = View.GONE
                    } else {
                        binding.slEmpty.visibility = View.VISIBLE
                    }

                    binding.giftshelvesrvGs.post {
                        scrollHelper?.run {
                            initIndicatorView(pageCount)
                        }
                    }
                },
                error = { _, _, _ ->
                    if (isAdded) binding.slEmpty.visibility = View.VISIBLE
                })
        }




        initSpecListWindow()
        refreshBalance()
    }

    /**
     * Highlights the dot at index and dims all others; an index outside the list leaves every dot
     * dimmed.
     */
    override fun onPageChange(index: Int) {
        (0 until indicatorViews.size).forEach {
            if (it == index) {
                indicatorViews[it].setBackgroundResource(R.drawable.shape_circular_white)
            } else {
                indicatorViews[it].setBackgroundResource(R.drawable.shape_circular_white40)
            }
        }
    }

    /**
     * Rebuilds the dots from scratch: each gets a 10dp right margin except the last, and the first
     * starts highlighted to match page 0.
     */
    private fun initIndicatorView(count: Int) {
        if (!isAdded) return
        binding.vpindexGs.removeAllViews()
        indicatorViews.clear()
        for (i in 0 until count) {
            val imageView = ImageView(context)
            // The first addView lets the container generate LinearLayout params, which the cast on
            // the next line depends on.
            binding.vpindexGs.addView(imageView)
            (imageView.layoutParams as LinearLayout.LayoutParams).rightMargin =
                if (i == count - 1) 0 else requireContext().dp2px(10f)
            imageView.setBackgroundResource(
                if (i == 0) R.drawable.shape_circular_white else R.drawable.shape_circular_white40
            )
            // The dot is detached and re-added with the same params after its margin is set.
            val viewGroup = imageView.parent as ViewGroup?
            viewGroup?.removeView(imageView)
            binding.vpindexGs.addView(imageView, imageView.layoutParams)
            indicatorViews.add(imageView)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_givebtn_fgs -> {
                // If several items were flagged, the last one wins; the item click handler
                // normally keeps it to one.
                val dataList = giftAdapter.dataList as ArrayList<GiftNewEntity>
                var temp: GiftNewEntity? = null
                dataList.forEach {
                    if (it.isSelected) temp = it
                }
                // Nothing is sent without a selected gift or a stored quantity, for example when
                // the quantity request has failed.
                if (null == temp) return
                if (GiftNewShelvesDialog.lastGiftNum == null) return
                SoloLive.instance.getSLContext()?.run {
                    val builder = Counter.CounterGiveRequest.newBuilder()
                    builder.roomId = RoomManager.getInstance(this).roomID ?: 0
                    builder.counterId = temp?.data?.counterId!!
                    builder.priceType = this@GiftShelvesNewFragment.currencyType
                    builder.giftNum = GiftNewShelvesDialog.lastGiftNum!!.specNum
                    builder.toUserId = userID ?: 0

                    // On success the balance is refreshed and a toast shown, and a JEWEL gift also
                    // broadcasts a marry-gift list refresh. On error only the diamond-shortage
                    // code is handled: for JEWEL the listener is told to dismiss (a no-op when
                    // listener is null), otherwise the server message is shown. Other errors are
                    // silent.
                    NetWorkManager.instance.sentRequest(ApiUrl.GIFT_COUNTER_V2_GIVE,
                        builder.build().toByteArray(),
                        success = {
                            val response = Counter.CounterGiveResponse.parseFrom(it)
                            val data = response.data
                            refreshBalance()
                            ExceptionHandle.toast("送礼成功")
                            if (currencyType == MoneyType.JEWEL) {
                                //钻石送礼完成后需刷新结婚礼物列表
                                ChannelBus.instance
                                    .send(EventEntity(Events.EVENT_REFRESH_MARRY_GIFT_LIST))
                            }
                        },
                        error = { code, msg, _ ->
                            if (code == Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) {
                                //余额不足
                                if (GiftNewShelvesDialog.moneyType == MoneyType.JEWEL) {
                                    //钻石余额不足，通知外部
                                    listener?.disMiss()
                                } else {
                                    //其他币种直接提示错误信息
                                    msg.let { ExceptionHandle.toast(it) }
                                }

                            }

                        })

                }
            }

            R.id.sl_giftnum_fgs -> {
                val location = IntArray(2)
                // The popup's top-left is placed at the button's screen position, and the arrow
                // rotation here is undone by the dismiss listener.
                v.getLocationOnScreen(location)
                specListWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1])

                AnimationHelper.rotationAin(binding.slArrowFgs, 180f, 360f)
            }
            R.id.sl_rechargebtn_fgs->{
                // The if has no braces, so doRecharge runs only when doPreventDoubleClick returns
                // true.
                if (OnClickUtils.doPreventDoubleClick())
                SoloLive.instance.getSoloEventHandler()?.doRecharge()
            }
        }

    }

    /**
     * Builds the quantity popup once per initData. Height -2 is the platform's WRAP_CONTENT value.
     */
    private fun initSpecListWindow() {
        val giftSpecListViews = R.layout.sl_popwind_giftspeclist

        specListWindow =
            PopupWindowBuilder.Builder(requireContext()).setContentView(giftSpecListViews)
                .setwidth(BaseLDialog.dp2px(requireContext(), 107f)).setheight(-2)
                .setAnimationStyle(R.style.LDialogBottomAnimation).build()

        (specListWindow?.getItemView(R.id.sl_giftnumrv_fgs) as RecyclerView).run {
            adapter = giftNumAdapter
            layoutManager = LinearLayoutManager(context)
        }


        // The row type must be registered before the quantity response calls setDataItems.
        giftNumAdapter.register(Gift.PackageNumListResponseDataList::class.java, GiftNumManager())
        giftNumAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                // The choice is stored in shared state and broadcast, so every subscriber, this
                // fragment's onEventWithMain included, updates its label before the popup closes.
                GiftNewShelvesDialog.lastGiftNum =
                    viewHolder?.itemData as Gift.PackageNumListResponseDataList
                ChannelBus.instance.send(EventEntity(Events.EVENT_SDK_GIFT_NUM))
                specListWindow?.dismiss()
            }

        })

        // The request has an empty body. The first option becomes the default only when no
        // quantity was chosen before, so an earlier choice carries over. On error nothing is set,
        // and lastGiftNum may stay null.
        NetWorkManager.instance.sentRequest(ApiUrl.GIFT_PACKAGE_NUM_LIST,
            ByteArray(0),
            success = {
                if (!isAdded) return@sentRequest

                val response = Gift.PackageNumListResponse.parseFrom(it)
                val data = response.data
                giftNumAdapter.setDataItems(data.listList)
                if (GiftNewShelvesDialog.lastGiftNum == null) {
                    GiftNewShelvesDialog.lastGiftNum = data.listList.firstOrNull()
                }
                binding.slGiftnumFgs.text = GiftNewShelvesDialog.lastGiftNum?.specNum.toString()
            },
            error = { _, _, _ ->

            })

        // Rotates the arrow back whenever the popup closes, whether by item click or by touching
        // outside.
        specListWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                AnimationHelper.rotationAin(binding.slArrowFgs, 0f, 180f)
            }
        })
    }
}
