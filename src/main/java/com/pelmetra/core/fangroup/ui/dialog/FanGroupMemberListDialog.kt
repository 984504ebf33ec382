/*
 * Shows a bottom sheet for one host's fan group: a paged member list with pull-to-refresh and
 * load-more, plus a header whose content depends on who is viewing. A caller builds it with
 * init(fragmentManager) and must call setHostUserID before the view is built, because convertView
 * reads hostID for the info request and autoRefresh, and onRefresh reads it for page 0. Async
 * callbacks fill shared fields that the clicks read later: joinPrice and fangroupName come from
 * the info response, and coinImage and diamondPayType come from the balance call. fanPage is
 * shared by refresh and load-more, and the scroll listener records the position that load-more
 * restores.
 */
package com.pelmetra.core.fangroup.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.common.SLConstant
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.fangroup.adapter.FansRankListManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.FangroupNameplate
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.common.CodeOuterClass.Code.ErrorCode
import xuwu.solo.enums.Enum.FinanceDiamondEnum
import xuwu.solo.fans.Fans.FansInfoRequest
import xuwu.solo.fans.Fans.FansInfoResponse
import xuwu.solo.fans.Fans.FansJoinRequest
import xuwu.solo.fans.Fans.FansListRequest
import xuwu.solo.fans.Fans.FansListResponse
import xuwu.solo.fans.Fans.FansUserInfoModel
import xuwu.solo.system.System.SystemConfigRequest
import xuwu.solo.system.System.SystemConfigResponse

/**
 * The header is chosen in the fan-info callback from three view groups: host controls, the
 * viewer's own member row, or the join prompt.
 */
class FanGroupMemberListDialog : BaseLDialog<FanGroupMemberListDialog>() {

    /**
     * The view references stay null until convertView assigns them, so every later use goes
     * through a safe call.
     */
    private var refreshlayout: SmartRefreshLayout? = null
    private var refreshheader: MaterialHeader? = null
    private var refreshrv: RecyclerView? = null
    private var slFangroupnameFg: TextView? = null
    private var slAnchorgroup: Group? = null
    private var slUnjoingroup: Group? = null
    private var slMyfangroupinfo: FrameLayout? = null
    private var slJoinpriceFg: TextView? = null

    /**
     * These views form the viewer's own member row, filled only when the info response says the
     * viewer is already a fan.
     */
    private var slRankFrl: TextView? = null
    private var slAvatarFrl: ImageView? = null
    private var slFanlevelFrl: FangroupNameplate? = null
    private var slNameFrl: TextView? = null
    private var slClosevalueFrl: TextView? = null

    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Both values are null until the first scroll-state change, and scrollToPositionWithOffset
     * does nothing until both are set.
     */
    private var lastPosition: Int? = null
    private var lastOffset: Int? = null
    /**
     * The popup is built only for a non-member viewer, so tapping the price label does nothing for
     * hosts, members, or before the info response arrives.
     */
    private var fangroupPopuoWindow: PopupWindowBuilder? = null
    /**
     * The default is 0 until setHostUserID runs, and 0 is what gets sent as roomUserId if no host
     * is set.
     */
    private var hostID = 0
    /**
     * Stays 0 if the fan-info request fails, and the join click then passes 0 to the exchange
     * dialog.
     */
    private var joinPrice = 0
    private var fangroupName: String? = null
    /**
     * Holds the next page index to request. Refresh resets it to 0 and each successful response
     * adds 1. For example, a refresh loads page 0 and leaves 1, then load-more loads page 1 and
     * leaves 2.
     */
    private var fanPage = 0
    private var coinImage: String = ""// 货币图标地址
    /**
     * Until the balance call returns, this stays at TYPE_COME, which the join click treats as a
     * direct purchase with no exchange prompt.
     */
    private var diamondPayType: FinanceDiamondEnum.DiamondPayType = FinanceDiamondEnum.DiamondPayType.TYPE_COME//金钻支付方式

    /**
     * Created on first access inside convertView, so the adapter and its registered item manager
     * live as long as the dialog instance.
     */
    private val fanRankListAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * Sets a full-width, 409dp-high sheet at the bottom with no background dimming.
     */
    init {
        dimAmount = 0f
        widthScale = 1.0f
        heightDp = 409f
        keepWidthScale = true
        gravity = Gravity.BOTTOM
        animStyle = R.style.LDialogBottomAnimation
        backgroundDrawableRes = R.mipmap.sl_fangroupbg
    }

    companion object {
        /**
         * Only attaches the fragment manager. The host ID must still be set through setHostUserID
         * before showing.
         */
        fun init(fragmentManager: FragmentManager): FanGroupMemberListDialog {
            val dialog = FanGroupMemberListDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_fangroupmemberlist
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        // One anonymous object acts as the click, refresh and load-more listener, so all three
        // handlers share the private joinFangroup helper.
        return object : ViewHandlerListener(), View.OnClickListener, OnRefreshListener,
            OnLoadMoreListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // All four view ids share this listener, and onClick tells them apart by id.
                holder.setOnClickListener(
                    this, R.id.sl_joinfangroupbtn_fg,
                    R.id.sl_fangroupexplain, R.id.sl_fangroupbtn_fg, R.id.sl_joinprice_fg
                )
                refreshlayout = holder.getView(R.id.sl_refreshlayout)
                refreshheader = holder.getView(R.id.sl_refreshheader)
                refreshrv = holder.getView(R.id.sl_refreshrv)
                slFangroupnameFg = holder.getView(R.id.sl_fangroupname_fg)
                slAnchorgroup = holder.getView(R.id.sl_anchorgroup)
                slUnjoingroup = holder.getView(R.id.sl_unjoingroup)
                slMyfangroupinfo = holder.getView(R.id.sl_myfangroupinfo)
                slJoinpriceFg = holder.getView(R.id.sl_joinprice_fg)

                slRankFrl = holder.getView(R.id.sl_rank_frl)
                slAvatarFrl = holder.getView(R.id.sl_avatar_frl)
                slFanlevelFrl = holder.getView(R.id.sl_fanlevel_frl)
                slNameFrl = holder.getView(R.id.sl_name_frl)
                slClosevalueFrl = holder.getView(R.id.sl_closevalue_frl)

                refreshlayout?.setOnRefreshListener(this)
                refreshlayout?.setOnLoadMoreListener(this)
                refreshheader?.setColorSchemeResources(
                    R.color.color_272729,
                    R.color.color_272729,
                    R.color.color_272729
                )

                linearLayoutManager = LinearLayoutManager(this@FanGroupMemberListDialog.mContext)
                    .apply {
                        orientation = LinearLayoutManager.VERTICAL
                    }
                refreshrv?.apply {
                    adapter = fanRankListAdapter
                    layoutManager = linearLayoutManager
                }
                // The list only ever receives FansUserInfoModel items, which is the class
                // registered here, and the item-click cast depends on that.
                fanRankListAdapter.register(FansUserInfoModel::class.java, FansRankListManager())
                fanRankListAdapter.showStateViewHelper(refreshrv, EmptyItemState())
                // On every scroll-state change this saves the adapter position of the top visible
                // child and its top pixel offset, which is negative when the child is partly
                // scrolled off. Load-more uses these to restore the view after new rows are
                // appended.
                refreshrv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        val topView = linearLayoutManager?.getChildAt(0)
                        this@FanGroupMemberListDialog.lastOffset = topView?.top
                        this@FanGroupMemberListDialog.lastPosition =
                            topView?.let { linearLayoutManager?.getPosition(it) }
                    }
                })
                // The dialog is dismissed after every item tap. The user card only opens when both
                // the activity's fragment manager and a room ID exist.
                fanRankListAdapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(viewHolder: BaseViewHolder?) {
                        val userinfodata = viewHolder?.itemData
                        val data = (userinfodata as FansUserInfoModel)
                        activity?.supportFragmentManager?.also { sManager ->
                            RoomManager.getInstance(mContext).getRoomID()?.let { roomID ->
                                DialogManager.showUserInfoCardDialog(data.userId, roomID.toInt(), sManager)
                            }
                        }
                        this@FanGroupMemberListDialog.dismiss()
                    }
                })
                //房间信息
                RoomManager.getInstance(mContext).fetchRoomInfo()?.also {
                    // The host avatar and nickname come from cached room info, and this block is
                    // skipped when fetchRoomInfo returns null.
                    GlideUtil.loadAvatar(
                        this@FanGroupMemberListDialog.mContext,
                        holder.getView<ImageView>(R.id.sl_avatar_fgm),
                        it.userInfo.avatar
                    )
                    holder.getView<TextView>(R.id.sl_fangroupname_fgm).text = it.userInfo.nickname
                }
                // This starts the refresh animation and runs onRefresh, so the first page loads
                // without the user pulling.
                refreshlayout?.autoRefresh()
                //粉团信息
                val fangroupinfo =
                    FansInfoRequest.newBuilder().also { it.roomUserId = this@FanGroupMemberListDialog.hostID }
                        .build()
                // The failure callback is empty, so on error the header groups keep their layout
                // visibility and joinPrice stays 0.
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.FANSINFO,
                    fangroupinfo.toByteArray(),
                    { inputStream ->
                        val infodata = FansInfoResponse.parseFrom(inputStream).data
                        SLLogger.kklog("data:" + NetWorkManager.getInstance().jsonFormat(infodata))
                        this@FanGroupMemberListDialog.fangroupName = infodata.fansName
                        this@FanGroupMemberListDialog.joinPrice = infodata.joinPrice
                        holder.getView<TextView>(R.id.sl_fangroupnum_fgm).text =
                            String.format(
                                mContext.resources.getString(R.string.sl_fangroupnum),
                                infodata.count.toString()
                            )
                        // All three groups are hidden first so exactly one is shown. The
                        // broadcaster check comes before isFans, so a host always sees the host
                        // controls.
                        slAnchorgroup?.visibility = View.GONE
                        slUnjoingroup?.visibility = View.GONE
                        slMyfangroupinfo?.visibility = View.GONE
                        if (RoomManager.getInstance(this@FanGroupMemberListDialog.requireContext())
                                .isBroadcaster()
                        ) {
                            slAnchorgroup?.visibility = View.VISIBLE
                            slFangroupnameFg?.text = infodata.fansName
                        } else {
                            if (infodata.isFans) {
                                slMyfangroupinfo?.visibility = View.VISIBLE
                                // The viewer's own member row shows fansNum in its rank field and
                                // the intimate value as closeness.
                                slRankFrl?.text = infodata.fansNum.toString()
                                GlideUtil.loadAvatar(
                                    this@FanGroupMemberListDialog.requireContext(),
                                    slAvatarFrl,
                                    infodata.fansUserInfo.userInfo.avatar
                                )
                                slFanlevelFrl?.updateUI(
                                    infodata.fansSmallImage,
                                    infodata.fansName
                                )
                                slNameFrl?.text = infodata.fansUserInfo.userInfo.nickname
                                slClosevalueFrl?.text = String.format(
                                    this@FanGroupMemberListDialog.getString(R.string.sl_closevalue),
                                    infodata.fansUserInfo.intimate.toString()
                                )
                            } else {
                                slUnjoingroup?.visibility = View.VISIBLE
                                slJoinpriceFg?.text = String.format(
                                    this@FanGroupMemberListDialog.getString(R.string.sl_joinfangroupprice),
                                    infodata.joinPrice.toString()
                                )
                                // The popup is prepared here with the price so the price-label
                                // click can show it later.
                                this@FanGroupMemberListDialog.initfangroupPopuoWindow(infodata.joinPrice.toString())
                            }
                        }
                    },
                    { _, _, _ -> })
                // The balance arrives asynchronously. Until then coinImage stays empty and the pay
                // type keeps its default, and failures are ignored.
                UserManager.fetchUserBalance({
                    coinImage = it.bImage
                    diamondPayType = it.payType
                }, { })
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_joinfangroupbtn_fg -> {
                        // The purchase goes straight through when the prompt preference is set or
                        // the pay type is TYPE_FANTUAN or TYPE_COME. Any other pay type first asks
                        // for confirmation in the currency-exchange dialog.
                        val joinprice = this@FanGroupMemberListDialog.joinPrice
                        // 如果不需要提示或为金团值支付，则直接购买
                        if (SLPreference.fetchCurrencyExchangePrompt() ||
                            diamondPayType == FinanceDiamondEnum.DiamondPayType.TYPE_FANTUAN ||
                            diamondPayType == FinanceDiamondEnum.DiamondPayType.TYPE_COME
                        ) {
                            joinFangroup()
                        } else {
                            // joinFangroup runs only from onConfirm, so cancelling the exchange
                            // dialog leaves the viewer unjoined.
                            DialogManager.showCurrencyExchangeDialog(
                                joinprice.toLong(),
                                coinImage,
                                childFragmentManager,
                                object : DialogManager.OnDialogListener {
                                    override fun onConfirm() {
                                        joinFangroup()
                                    }
                                })
                        }
                    }

                    R.id.sl_fangroupexplain -> {
                        // The help URL is cached in preferences. On a miss it is fetched from the
                        // system config, saved for next time and opened in one step.
                        val url = SLPreference.fetchFansHelpUrl()
                        if (url.isNullOrEmpty()) {
                            //系统配置
                            val systemConfig = SystemConfigRequest.newBuilder().apply {
                                versionId = SLConstant.SLSDK_VERSION
                                platformId = SLConstant.platformID
                            }.build()
                            NetWorkManager.getInstance().sentRequest(
                                ApiUrl.SYSTEMCONFIG, systemConfig.toByteArray(),
                                { inputStream ->
                                    val systemConfigdata = SystemConfigResponse.parseFrom(inputStream)
                                    systemConfigdata.data.also {
                                        SLPreference.saveFansHelpUrl(it.fansHelpUrl)
                                        SoloLive.getInstance().launcherWebViewActivity(
                                                mContext,
                                                it.fansHelpUrl,
                                                getString(R.string.sl_fangtoupexplain)
                                            )
                                    }
                                },
                                { _, _, _ -> })
                        } else {
                            // The value is read again from preferences, and the let skips
                            // launching if that read returns null.
                            SLPreference.fetchFansHelpUrl()?.let {
                                SoloLive.getInstance().launcherWebViewActivity(
                                    mContext,
                                    it,
                                    getString(R.string.sl_fangtoupexplain)
                                )
                            }
                        }
                    }

                    R.id.sl_fangroupbtn_fg -> {
                        // The rename dialog is shown on the activity's fragment manager rather
                        // than this dialog's child manager, and this dialog is dismissed right
                        // after.
                        this@FanGroupMemberListDialog.activity?.supportFragmentManager?.also {
                            DialogManager.showModifyFangroupNameDialog(
                                this@FanGroupMemberListDialog.fangroupName,
                                it
                            )
                        }
                        this@FanGroupMemberListDialog.dismiss()
                    }

                    R.id.sl_joinprice_fg -> {
                        // The popup is placed at the bottom-left gravity, offset by 67dp and 45dp
                        // converted to pixels.
                        fangroupPopuoWindow?.showAtLocation(v,Gravity.BOTTOM or Gravity.LEFT,BaseLDialog.dp2px(this@FanGroupMemberListDialog.requireContext(),67f),
                            BaseLDialog.dp2px(this@FanGroupMemberListDialog.requireContext(),45f))
                    }
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Every refresh restarts at page 0 with 10 rows per page.
                this@FanGroupMemberListDialog.fanPage = 0
                val fanlistRequest = FansListRequest.newBuilder().also {
                    it.page = this@FanGroupMemberListDialog.fanPage
                    it.limit = 10
                    it.roomUserId = this@FanGroupMemberListDialog.hostID
                }.build()
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.FANSLIST,
                    fanlistRequest.toByteArray(),
                    { inputStream ->
                        val fanslistdata = FansListResponse.parseFrom(inputStream).data
                        // setDataItems replaces the whole list, then fanPage moves past the loaded
                        // page.
                        this@FanGroupMemberListDialog.fanRankListAdapter.setDataItems(fanslistdata.listList.asArrayList())
                        this@FanGroupMemberListDialog.fanPage++
                        try {
                            // An exception from finishRefresh is printed and not rethrown, so a
                            // failure in the refresh widget does not crash the callback.
                            refreshLayout.finishRefresh()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    },
                    { _, _, _ ->
                        try {
                            // A failed refresh ends the refresh in the no-more-data state.
                            refreshLayout.finishRefreshWithNoMoreData()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                val fanlistRequest = FansListRequest.newBuilder().also {
                    it.page = this@FanGroupMemberListDialog.fanPage
                    it.limit = 10
                    it.roomUserId = this@FanGroupMemberListDialog.hostID
                }.build()
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.FANSLIST,
                    fanlistRequest.toByteArray(),
                    { inputStream ->
                        val fanslistdata = FansListResponse.parseFrom(inputStream).data
                        // New rows are appended, then the saved top row and offset are reapplied.
                        this@FanGroupMemberListDialog.fanRankListAdapter.addDataItems(fanslistdata.listList.asArrayList())
                        this@FanGroupMemberListDialog.fanPage++
                        refreshLayout.finishLoadMore()
                        this@FanGroupMemberListDialog.scrollToPositionWithOffset()
                    },
                    { _, _, _ ->
                        refreshLayout.finishLoadMore(false)
                        // The saved position is reapplied on failure too, after the load-more is
                        // marked unsuccessful.
                        this@FanGroupMemberListDialog.scrollToPositionWithOffset()
                    })
            }

            /**
             * On success the dialog is dismissed. On failure a toast shows the error unless the
             * code is FINANCE_USER_DIAMOND_NOT_ENOUGH, and the dialog is dismissed in both cases.
             */
            private fun joinFangroup() {
                val fangroup =
                    FansJoinRequest.newBuilder()
                        .also { it.roomUserId = this@FanGroupMemberListDialog.hostID }.build()
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.FANSJOIN,
                    fangroup.toByteArray(),
                    { _ ->
                        this@FanGroupMemberListDialog.dismiss()
                    },
                    { code, error, _ ->
                        if (code != ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) {
                            toast(mContext, error)
                        }
                        this@FanGroupMemberListDialog.dismiss()
                    }
                )
            }
        }
    }

    /**
     * Returns this so it can be chained after init.
     */
    fun setHostUserID(hostID: Int): FanGroupMemberListDialog {
        this.hostID = hostID
        return this
    }

    /**
     * Builds a 200dp-wide, wrap-height popup and formats the join price into its tip text.
     */
    private fun initfangroupPopuoWindow(price: String) {
        this.fangroupPopuoWindow = PopupWindowBuilder.Builder(requireContext())
            .setContentView(R.layout.sl_popwind_joinfangrouppriceexplain)
            .setwidth(BaseLDialog.dp2px(requireContext(),200f))
            .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.LDialogBottomAnimation)
            .build()
        (this.fangroupPopuoWindow?.getItemView(R.id.sl_explain_are) as TextView)?.also {
            it.text =
                String.format(getString(R.string.sl_joinfangrouppricetip), price)
        }
    }

    /**
     * Both saved values must be set, otherwise nothing scrolls. Otherwise it moves the saved row
     * back to its saved pixel offset from the top.
     */
    private fun scrollToPositionWithOffset() {
        if (this.lastOffset != null && this.lastPosition != null) {
            linearLayoutManager?.scrollToPositionWithOffset(
                this.lastPosition!!,
                this.lastOffset!!
            )
        }
    }
}
