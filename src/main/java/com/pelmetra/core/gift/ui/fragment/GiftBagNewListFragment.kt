/*
 * Shows the user's package gifts, fetched with the JEWEL good type, in a horizontally paged grid
 * with page-indicator dots, a quantity popup and a send button. Each loaded list goes through
 * initData(list), which refills bagList, rebinds the adapter, rebuilds the dots and rebuilds the
 * quantity popup. The chosen gift and quantity live in static fields of GiftNewShelvesDialog and
 * ActiveRoomGiftDialog, so those dialogs read the same choice. A successful send posts
 * EVENT_SDK_REFRESH_BAGLIST, which makes onEventWithMain reload the list; picking a quantity posts
 * EVENT_SDK_GIFT_NUM, which updates the quantity label.
 */
package com.pelmetra.core.gift.ui.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentGiftshelvesnewitemBinding
import com.pelmetra.core.gift.adapter.GiftBagAdapter
import com.pelmetra.core.gift.adapter.GiftNumManager
import com.pelmetra.core.gift.ui.dialog.ActiveRoomGiftDialog
import com.pelmetra.core.gift.ui.dialog.GiftNewShelvesDialog
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import com.pelmetra.core.widget.pagelayoutmanager.HorizontalPageLayoutManager
import com.pelmetra.core.widget.pagelayoutmanager.PagingScrollHelper
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import xuwu.solo.enums.Enum.PackageEnum
import xuwu.solo.gift.Counter
import xuwu.solo.gift.Gift

/**
 * When isBroadcaster is true, nothing here writes the shared lastBagChose fields, and taps on grid
 * items change nothing. userID is sent as the recipient, and 0 is sent when it is null.
 */
class GiftBagNewListFragment(
    var isBroadcaster: Boolean = false, //是否是主播
    var userID: Int? = 0, //送礼ID
    var listener: OnBagGiftListener? = null
) : SLSimpleFragment<SlFragmentGiftshelvesnewitemBinding>(), PagingScrollHelper.onPageChangeListener,
    GiftBagAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * The adapter gets this fragment as its click listener, so taps arrive in onItemClic as
     * positions in bagList. It needs a context, so it must first be touched only after the
     * fragment is attached.
     */
    private val giftAdapter: GiftBagAdapter by lazy { GiftBagAdapter(requireContext(), this) }

    /**
     * Holds the quantity options shown in the popup; its item type and click handler are
     * registered in initSpecListWindow.
     */
    private val giftNumAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    /**
     * The single backing list for the grid. initData(list) clears and refills it in place, and the
     * adapter is given this same instance, so positions from onItemClic index straight into it.
     */
    private val bagList: ArrayList<Counter.GiftCounterListResponseDataList> by lazy { arrayListOf() }

    /**
     * Gives the page-change callbacks to onPageChange and the pageCount used to size the indicator
     * row.
     */
    private var scrollHelper: PagingScrollHelper? = null

    /**
     * A new popup is built each time initData(list) runs.
     */
    private var specListWindow: PopupWindowBuilder? = null

    /**
     * One dot per page; the index in this list is the page index passed to onPageChange.
     */
    private val indicatorViews by lazy { ArrayList<ImageView>() }

    private var horizontalPageLayoutManager: HorizontalPageLayoutManager? = null

    /**
     * Position last tapped in this fragment. Null means position 0 whenever the selection is
     * restored.
     */
    private var lastIndex: Int? = null

    override fun initView() {
        activity?.setViewClick(this, binding.slRechargebtnFgs, binding.slGivebtnFgs, binding.slGiftnumFgs)
        // The empty view stays visible until a non-empty list arrives.
        binding.slEmpty.visibility = View.VISIBLE
        binding.slExplainbtn.visibility = View.GONE
        horizontalPageLayoutManager = HorizontalPageLayoutManager(2, 4)
        with(binding.giftshelvesrvGs) {
            adapter = giftAdapter
            layoutManager = horizontalPageLayoutManager
            context.dp2px(5f).let { addItemDecoration(GridItemDecoration(it)) }
            setHorizontalScrollBarEnabled(true)
            scrollHelper = PagingScrollHelper()
            // The helper is attached after the adapter and layout manager are set on the
            // RecyclerView, and it starts on page 0.
            scrollHelper?.let {
                it.setUpRecycleView(binding.giftshelvesrvGs)
                it.updateLayoutManger()
                it.setOnPageChangeListener(this@GiftBagNewListFragment)
                it.scrollToPosition(0)
            }
        }
        binding.slRechargebtnFgs.visibility = View.GONE
        binding.slRechargebtnTips.visibility = View.GONE
        binding.slGiftpriceFgs.visibility = View.GONE
    }

    /**
     * On each resume, the send controls are synced with whether the bag has items. The item at
     * lastIndex (or 0) is then pushed back into both dialogs' shared fields, so a choice made
     * elsewhere is replaced by this fragment's choice.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        isShowSendLayout(bagList.isNotEmpty())
        if (!isBroadcaster && bagList.isNotEmpty()) {
            GiftNewShelvesDialog.lastBagChose = bagList[lastIndex ?: 0]
            ActiveRoomGiftDialog.lastBagChose = bagList[lastIndex ?: 0]
        }
    }

    override fun onEventWithMain(it: EventEntity) {
        super.onEventWithMain(it)
        when (it.code) {
            // Repeats the initData() request after a send. An empty result clears bagList and the
            // adapter and hides the send controls; otherwise the list goes through initData(list).
            Events.EVENT_SDK_REFRESH_BAGLIST -> {
                //送背包礼物后刷新背包列表
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.GIFT_PACKAGE_LIST,
                    Gift.GiftPackageListRequest.newBuilder().setGoodType(PackageEnum.GoodType.JEWEL).build().toByteArray(),
                    {
                        val data = Gift.GiftPackageListResponse.parseFrom(it).data
                        try {
                            if (data.listList.isNullOrEmpty()) {
                                binding.slEmpty.visibility = View.VISIBLE
                                bagList.clear()
                                giftAdapter.setDataItems(bagList)
                                // 送礼背包底部送礼布局显示判断
                                isShowSendLayout(false)
                            } else {
                                binding.slEmpty.visibility = View.GONE
                                initData(data.listList.asArrayList())
                                // 送礼背包底部送礼布局显示判断
                                isShowSendLayout(true)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    },
                    error = { code, msg, response -> })
            }

            Events.EVENT_SDK_GIFT_NUM -> {
                // Mirrors the quantity that the popup click handler stored in the shared field.
                binding.slGiftnumFgs.text = GiftNewShelvesDialog.lastGiftNum?.specNum.toString()
            }
            else -> {}
        }
    }


    override fun initData() {
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.GIFT_PACKAGE_LIST,
                Gift.GiftPackageListRequest.newBuilder().setGoodType(PackageEnum.GoodType.JEWEL).build().toByteArray(),
                {
                    // Responses that arrive after the fragment is detached are dropped, because
                    // the code after this uses the binding and requireContext().
                    if(!isAdded) return@sentRequest
                    val data = Gift.GiftPackageListResponse.parseFrom(it).data
                    try {
                        if (data.listList.isNullOrEmpty()) {
                            binding.slEmpty.visibility = View.VISIBLE
                            bagList.clear()
                            giftAdapter.setDataItems(bagList)
                            // 送礼背包底部送礼布局显示判断
                            isShowSendLayout(false)
                        } else {
                            binding.slEmpty.visibility = View.GONE
                            initData(data.listList.asArrayList())
                            // 送礼背包底部送礼布局显示判断
                            isShowSendLayout(true)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                },
                error = { code, msg, response -> })

    }


    /**
     * Replaces the grid's contents and then re-derives the selection, the indicator dots and the
     * quantity popup from the new list.
     */
    private fun initData(listList: ArrayList<Counter.GiftCounterListResponseDataList>) {
        bagList.clear()
        bagList.addAll(listList)
        if (!isBroadcaster) {
            if (bagList.isNotEmpty()) {
                try {
                    // The saved position is reused when it still fits the new list. Example: with
                    // lastIndex 5 and a 3-item list, the lookup throws, so the catch resets
                    // lastIndex to null and chooses index 0.
                    GiftNewShelvesDialog.lastBagChose = listList[lastIndex ?: 0]
                    ActiveRoomGiftDialog.lastBagChose = listList[lastIndex ?: 0]
                } catch (e: Exception) {
                    e.printStackTrace()
                    lastIndex = null
                    GiftNewShelvesDialog.lastBagChose = listList[lastIndex ?: 0]
                    ActiveRoomGiftDialog.lastBagChose = listList[lastIndex ?: 0]
                }
            } else {
                GiftNewShelvesDialog.lastBagChose = null
            }
        }

        giftAdapter.setDataItems(bagList)
        // pageCount is read inside post, so it runs only after the new items have been handed to
        // the RecyclerView and the queued work ahead of it has run.
        binding.giftshelvesrvGs.post {
            scrollHelper?.let {
                val pageNum = it.pageCount
                initIndicatorView(pageNum)
            }
        }
        initSpecListWindow()
    }

    /**
     * Rebuilds the dots from scratch and starts every dot with the dim drawable. There is a 10dp
     * gap after each dot except the last; for pageNum 3 the right margins are 10dp, 10dp and 0.
     */
    private fun initIndicatorView(pageNum: Int) {
        binding.vpindexGs.removeAllViews()
        indicatorViews.clear()
        for (i in 0 until pageNum) {
            val iv = ImageView(context)
            // The view is added first so the container creates its LinearLayout.LayoutParams,
            // which the cast needs. The view is then detached and added again with the edited
            // margins.
            binding.vpindexGs.addView(iv)
            val params = iv.layoutParams as LinearLayout.LayoutParams
            params.rightMargin = if (i == pageNum - 1) 0 else requireContext().dp2px(10F)
            iv.setBackgroundResource(R.drawable.shape_circular_white40)
            iv.parent?.let { (it as ViewGroup).removeView(iv) }
            binding.vpindexGs.addView(iv, params)
            indicatorViews.add(iv)
        }
    }

    /**
     * Builds a 107dp-wide popup listing the quantity options. Tapping an option stores it as the
     * shared lastGiftNum, redraws the list, posts EVENT_SDK_GIFT_NUM so the label updates, and
     * closes the popup.
     */
    private fun initSpecListWindow() {
        specListWindow = PopupWindowBuilder.Builder(requireContext())
            .setContentView(R.layout.sl_popwind_giftspeclist)
            .setwidth(BaseLDialog.dp2px(requireContext(), 107F))
            .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.LDialogBottomAnimation)
            .build()
        (specListWindow?.getItemView(R.id.sl_giftnumrv_fgs) as RecyclerView).apply {
            adapter = giftNumAdapter
            layoutManager = LinearLayoutManager(this.context)
            // Binds items of the PackageNumListResponseDataList class to the GiftNumManager view
            // type.
            giftNumAdapter.register(Gift.PackageNumListResponseDataList::class.java, GiftNumManager())
            giftNumAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: BaseViewHolder?) {
                    val item = holder?.itemData ?: return
                    GiftNewShelvesDialog.lastGiftNum = item as Gift.PackageNumListResponseDataList
                    giftNumAdapter.notifyDataSetChanged()
                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_GIFT_NUM))
                    specListWindow?.dismiss()
                }
            })
        }
        // Loads the quantity options with an empty request body. A quantity that was already
        // chosen is kept; otherwise the first option becomes the default.
        NetWorkManager.getInstance().sentRequest(ApiUrl.GIFT_PACKAGE_NUM_LIST, ByteArray(0), {
            if(!isAdded) return@sentRequest
            val data = Gift.PackageNumListResponse.parseFrom(it).data
            giftNumAdapter.setDataItems(data.listList)
            if (GiftNewShelvesDialog.lastGiftNum == null) {
                GiftNewShelvesDialog.lastGiftNum = data.getList(0)
            }
            binding.slGiftnumFgs.text = GiftNewShelvesDialog.lastGiftNum?.specNum.toString()

        }, { errorCode, errorMessage, errorData -> })

        // Rotates the arrow 0 to 180 degrees on close; opening the popup rotates it 180 to 360
        // degrees in onClick.
        specListWindow?.setOnDismissListener {
            AnimationHelper.rotationAin(binding.slArrowFgs, 0F, 180F)
        }
    }

    /**
     * Negative positions are ignored. Tapping the gift that is already chosen does nothing,
     * because the update needs its counterId to differ from the choice in both dialogs. A new gift
     * is written to both dialogs and to lastIndex, and the grid is redrawn to show the new
     * selection.
     */
    override fun onItemClic(position: Int) {
        if (position < 0) {
            return
        }
        val entity = bagList[position]
        if (!isBroadcaster) {
            if (GiftNewShelvesDialog.lastBagChose?.counterId != entity.counterId &&
                ActiveRoomGiftDialog.lastBagChose?.counterId != entity.counterId
            ) {
                GiftNewShelvesDialog.lastBagChose = entity
                ActiveRoomGiftDialog.lastBagChose = entity
                lastIndex = position
                giftAdapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Highlights the dot whose index matches the page and dims all the others; an index with no
     * dot leaves every dot dim. The grid is redrawn as well.
     */
    override fun onPageChange(index: Int) {
        for (i in indicatorViews.indices) {
            if (i == index) {
                indicatorViews[i].setBackgroundResource(R.drawable.shape_circular_white)
            } else {
                indicatorViews[i].setBackgroundResource(R.drawable.shape_circular_white40)
            }
        }
        giftAdapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_givebtn_fgs -> { // 背包礼物送礼按钮
               // A send needs both a chosen gift and a chosen quantity; otherwise the tap is
               // silently ignored.
               if (GiftNewShelvesDialog.lastBagChose == null || GiftNewShelvesDialog.lastGiftNum == null) return
               // Compares the owned count with the chosen quantity. Example: owning 3 with a
               // quantity of 10 shows the toast and sends nothing.
               if(GiftNewShelvesDialog.lastBagChose!!.num < GiftNewShelvesDialog.lastGiftNum!!.specNum){
                   toast(mContext, "背包礼物不足")
                   return
               }
                // Sends the room id (0 when unknown), the chosen counterId, the JEWEL price type,
                // the package flag, the quantity and the recipient.
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.GIFT_COUNTER_V2_GIVE,
                    Counter.CounterGiveRequest.newBuilder()
                        .setRoomId(RoomManager.getInstance(mContext).roomID ?: 0)
                        .setCounterId(GiftNewShelvesDialog.lastBagChose!!.counterId)
                        .setPriceType(MoneyType.JEWEL)
                        .setIsPackage(true)
                        .setGiftNum(GiftNewShelvesDialog.lastGiftNum!!.specNum)
                        .setToUserId( userID ?: 0)
                        .build().toByteArray(),
                    {
                        Counter.CounterGiveResponse.parseFrom(it).data
                        // After a success, the refresh event makes onEventWithMain fetch updated
                        // counts from the server.
                        ExceptionHandle.toast("送礼成功")
                        //送完礼物后刷新背包
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_BAGLIST))
                    },
                    error = { code, msg, response ->
                        if(code== CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH){
                            // Only the FINANCE_USER_DIAMOND_NOT_ENOUGH error shows its message;
                            // every other error is silent.
                            ExceptionHandle.toast(msg)
                        }
                    })
            }
            R.id.sl_giftnum_fgs -> {
                // NO_GRAVITY makes x and y absolute screen coordinates, so the popup opens at the
                // quantity label's own on-screen position.
                val lo = IntArray(2)
                v.getLocationOnScreen(lo)
                // 礼物数量的pop弹窗
                specListWindow?.showAtLocation(v, Gravity.NO_GRAVITY, lo[0], lo[1])
                AnimationHelper.rotationAin(binding.slArrowFgs, 180F, 360F)
            }
            R.id.sl_rechargebtn_fgs -> {
                //充值
                if (!OnClickUtils.doPreventDoubleClick()) return
                SoloLive.getInstance().soloEventHandler?.doRecharge()
            }
        }
    }


    /**
     * 是否显示背包新的送礼布局
     */
    private fun isShowSendLayout(isShow: Boolean) {
        // 背包礼物数量 > 0
        if (isShow) {
            // The bar, the quantity label, the send button and the arrow are always shown or
            // hidden together.
            binding.slNumbarFgs.visibility = View.VISIBLE
            binding.slGiftnumFgs.visibility = View.VISIBLE
            binding.slGivebtnFgs.visibility = View.VISIBLE
            binding.slArrowFgs.visibility = View.VISIBLE

        } else if (!isShow) { // 背包礼物数量 = 0
            binding.slNumbarFgs.visibility = View.GONE
            binding.slGiftnumFgs.visibility = View.GONE
            binding.slGivebtnFgs.visibility = View.GONE
            binding.slArrowFgs.visibility = View.GONE

        }
    }


    /**
     *  背包礼物的回调接口
     */
    interface OnBagGiftListener {

        //关闭礼物弹窗
        fun dismiss()
    }

}
