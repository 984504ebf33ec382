/*
 * Shows the fan-group ranking for the current room's host as a paged list, with a bottom panel
 * that changes with the viewer's role. initView wires clicks, pull-to-refresh and the adapter.
 * initData then resolves the host id, starts the first list load and fetches the fan-group
 * summary. onRefresh and onLoadMore share the fanPage counter, and the join button goes through an
 * optional currency-exchange confirmation before joinFangroup sends the request.
 */
package com.pelmetra.core.fangroup.ui.fragment

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlFragmentFansranklistBinding
import com.pelmetra.core.fangroup.adapter.FansRankListManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.ui.dialog.RoomUserRankListDialog
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode
import xuwu.solo.enums.Enum.FinanceDiamondEnum.DiamondPayType
import xuwu.solo.fans.Fans.FansInfoRequest
import xuwu.solo.fans.Fans.FansInfoResponse
import xuwu.solo.fans.Fans.FansJoinRequest
import xuwu.solo.fans.Fans.FansListRequest
import xuwu.solo.fans.Fans.FansListResponse
import xuwu.solo.fans.Fans.FansUserInfoModel

/**
 * roomID is only used to open a user card when a list row is tapped, and listener is told to
 * dismiss the host dialog after navigation-style actions and after any join attempt.
 */
class FansRankListFragment(
    var roomID : Int? = null,
    var listener : RoomUserRankListDialog.OnDialogDismissListener? = null
) : SLSimpleFragment<SlFragmentFansranklistBinding>(),
    OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    /**
     * Holds FansUserInfoModel rows and is created on first access in initView, so initView must
     * run before any list data arrives.
     */
    private val fanRankListAdapter by lazy { BaseItemAdapter() }

    /**
     * Next page index to request: refresh resets it to 0, and every successful response increments
     * it, including an empty load-more result.
     */
    private var fanPage = 0

    /**
     * Taken from the room info in initData and stays null when no room info exists, which turns
     * refresh, load-more and join into no-ops.
     */
    private var hostId : Int? = null

    /**
     * Only built for viewers who are neither broadcaster nor fan, so for other roles the price-tip
     * click does nothing.
     */
    private var fangroupPopuoWindow : PopupWindowBuilder? = null

    /**
     * Filled from the fans-info response and passed to the rename dialog, where it is still null
     * if that request has not returned.
     */
    var fangroupName : String? = null

    /**
     * Both come from the balance fetch in initData, and TYPE_COME as the default means the
     * exchange prompt is skipped until a different pay type arrives.
     */
    private var coinImage : String = ""
    private var diamondPayType : DiamondPayType = DiamondPayType.TYPE_COME

    /**
     * The three bottom-panel views all route to onClick, where they are told apart by view id.
     */
    override fun initView() {
        activity?.setViewClick(
            this,
            binding.bottomview.slFangroupbtnFg,
            binding.bottomview.slJoinpriceFg,
            binding.bottomview.slJoinfangroupbtnFg
        )
        binding.refresh.slRefreshlayout.setOnRefreshListener(this)
        binding.refresh.slRefreshlayout.setOnLoadMoreListener(this)

        binding.refresh.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )

        binding.refresh.slRefreshrv.apply {
            adapter = fanRankListAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        fanRankListAdapter.apply {
            // Only rows of type FansUserInfoModel are rendered, by FansRankListManager, and an
            // empty list shows EmptyItemState instead.
            register(FansUserInfoModel::class.java, FansRankListManager())
            showStateViewHelper(binding.refresh.slRefreshrv,
                EmptyItemState())
        }
    }

    /**
     * With no SL context or room info, hostId stays null, neither list nor summary is requested,
     * but the row click handler and balance fetch are still set up.
     */
    override fun initData() {
        val slContext = SoloLive.getInstance().getSLContext()
        val roomInfo = slContext?.let {
            RoomManager.getInstance(it).fetchRoomInfo()
        }
        if(slContext != null && roomInfo != null){
            hostId = roomInfo.userId

            // hostId is assigned first because the refresh this triggers calls onRefresh, which
            // returns early while hostId is null.
            binding.refresh.slRefreshlayout.autoRefresh()

            val fansInfoReq = FansInfoRequest.newBuilder()
                .setRoomUserId(hostId!!)
                .build()

            // All three bottom sections are hidden first and exactly one is shown, with
            // broadcaster checked before fan membership; errors leave all three hidden.
            NetWorkManager.getInstance().sentRequest(
                apiUrl = ApiUrl.FANSINFO,
                byteArray = fansInfoReq.toByteArray(),
                success = {
                    val data = FansInfoResponse.parseFrom(it).data
                    fangroupName = data.fansName

                    binding.bottomview.slAnchorgroup.visibility = View.GONE
                    binding.bottomview.slUnjoingroup.visibility = View.GONE
                    binding.bottomview.slMyfangroupinfo.visibility = View.GONE

                    if (RoomManager.getInstance(slContext).isBroadcaster()){
                        //主播
                        binding.bottomview.slAnchorgroup.visibility = View.VISIBLE
                        binding.bottomview.slFangroupnameFg.text = data.fansName
                    }else if(data.isFans){
                        //粉丝
                        binding.bottomview.slMyfangroupinfo.visibility = View.VISIBLE
                        // The rank label shows fansNum from the summary response.
                        binding.bottomview.slFangroup.slRankFrl.text = data.fansNum.toString()
                        GlideUtil.loadAvatar(
                            requireContext(),
                            binding.bottomview.slFangroup.slAvatarFrl,
                            data.fansUserInfo.userInfo.avatar)
                        binding.bottomview.slFangroup.slFanlevelFrl
                            .updateUI(data.fansSmallImage,data.fansName)
                        binding.bottomview.slFangroup.slNameFrl.text =
                            data.fansUserInfo.userInfo.nickname
                        // The intimacy value is inserted into the sl_closevalue format string as
                        // text.
                        binding.bottomview.slFangroup.slClosevalueFrl.text = String.format(
                            getString(R.string.sl_closevalue),
                            data.fansUserInfo.intimate.toString())

                    }else{
                        //普通用户
                        binding.bottomview.slUnjoingroup.visibility = View.VISIBLE
                        binding.bottomview.slJoinpriceFg.text = String.format(
                            getString(R.string.sl_joinfangroupprice), data.joinPrice.toString()
                        )

                        // The popup text is built from the same joinPrice shown on the price
                        // label, so both stay in step.
                        initfangroupPopuoWindow(data.joinPrice.toString())
                    }
                },
                error = { _, _, _ ->
                }
            )
        }
        // Tapping a row opens the user card only when roomID was supplied, but the host dialog is
        // dismissed in either case.
        fanRankListAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                val data = viewHolder?.itemData as FansUserInfoModel
                if (roomID != null) {
                    activity?.supportFragmentManager?.let {
                        DialogManager.showUserInfoCardDialog(
                            data.userId,roomID!!,
                            it)
                    }
                }

                listener?.dialogDismiss()
            }
        })

        // The failure callback is empty, so a failed fetch keeps the default coin image and pay
        // type.
        UserManager.fetchUserBalance({
            coinImage = it.bImage
            diamondPayType = it.payType
        },{

        })
    }

    /**
     * Reloads from page 0 and replaces all rows, for example page 0 with limit 10 and, on success,
     * fanPage becomes 1 so the next load-more asks for page 1.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if(hostId == null) return
        fanPage = 0

        val fansListReq = FansListRequest.newBuilder()
            .setRoomUserId(hostId!!)
            .setPage(fanPage)
            .setLimit(10)
            .build()

        NetWorkManager.getInstance().sentRequest(
            apiUrl = ApiUrl.FANSLIST,
            byteArray = fansListReq.toByteArray(),
            success = {
                fanRankListAdapter.setDataItems(
                    FansListResponse.parseFrom(it).data.listList.asArrayList())
                fanPage++
                try {
                    // finishRefresh is wrapped because the callback may arrive after the view is
                    // gone, and the exception is only printed.
                    binding.refresh.slRefreshlayout.finishRefresh()
                }catch (executioon : Exception){
                    executioon.printStackTrace()
                }
            },
            error = { _, _, _ ->
                try {
                    // A failed refresh is shown as having no more data, which also stops further
                    // load-more until the next refresh.
                    binding.refresh.slRefreshlayout.finishRefreshWithNoMoreData()
                }catch (executioon : Exception){
                    executioon.printStackTrace()
                }
            }
        )
    }

    /**
     * Requests the page held in fanPage without resetting it and appends the result to the rows
     * already shown.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if(hostId == null) return

        val fansListReq = FansListRequest.newBuilder()
            .setRoomUserId(hostId!!)
            .setPage(fanPage)
            .setLimit(10)
            .build()

        NetWorkManager.getInstance().sentRequest(
            apiUrl = ApiUrl.FANSLIST,
            byteArray = fansListReq.toByteArray(),
            success = {
                val data = FansListResponse.parseFrom(it).data
                fanRankListAdapter.addDataItems(
                    data.listList.asArrayList())
                fanPage++
                try {
                    // An empty page ends paging with no-more-data, while any non-empty page, even
                    // one shorter than the limit of 10, allows another load.
                    if(data.listList.isNullOrEmpty()){
                        binding.refresh.slRefreshlayout.finishLoadMoreWithNoMoreData()
                    }else{
                        binding.refresh.slRefreshlayout.finishLoadMore()
                    }
                }catch (exception : Exception){
                    exception.printStackTrace()
                }
            },
            error = { _, _, _ ->
                binding.refresh.slRefreshlayout.finishLoadMore(false)
            }
        )
    }

    /**
     * Dispatches by view id, so the three ids here must match the views registered in initView.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.sl_fangroupbtn_fg -> {
                activity?.supportFragmentManager?.let {
                    DialogManager.showModifyFangroupNameDialog(fangroupName, it)
                }

                listener?.dialogDismiss()
            }
            // The popup is shown only if initfangroupPopuoWindow has run; the offsets are 67dp and
            // 45dp converted to pixels.
            R.id.sl_joinprice_fg -> {
                // anchored to the bottom-left corner of the window
                fangroupPopuoWindow?.showAtLocation(v, Gravity.BOTTOM or Gravity.LEFT,
                    BaseLDialog.dp2px(requireContext(), 67f),
                    BaseLDialog.dp2px(requireContext(), 45f)
                )
            }
            R.id.sl_joinfangroupbtn_fg -> {
                // Returning here exits onClick, since hostId is required by joinFangroup.
                if(hostId == null) return

                // The exchange dialog appears only when the saved prompt preference is false and
                // the pay type is neither TYPE_FANTUAN nor TYPE_COME; otherwise the join is sent
                // directly.
                if(!SLPreference.fetchCurrencyExchangePrompt() &&
                        diamondPayType != DiamondPayType.TYPE_FANTUAN &&
                        diamondPayType != DiamondPayType.TYPE_COME){
                    DialogManager.showCurrencyExchangeDialog(
                            100,
                            coinImage,
                            childFragmentManager,
                            object : DialogManager.OnDialogListener{
                                override fun onConfirm() {
                                    joinFangroup()
                                }
                            }
                    )
                }else{
                    joinFangroup()
                }
            }
        }
    }

    /**
     * Precondition: hostId must be non-null, which onClick checks before either path reaches here.
     */
    private fun joinFangroup(){
        val fansJoinReq = FansJoinRequest.newBuilder()
                    .setRoomUserId(hostId!!)
                    .build()

        // Both outcomes dismiss the host dialog, and only errors other than
        // FINANCE_USER_DIAMOND_NOT_ENOUGH show their message as a toast.
        NetWorkManager.getInstance().sentRequest(
                apiUrl = ApiUrl.FANSJOIN,
                byteArray = fansJoinReq.toByteArray(),
                success = {
                    listener?.dialogDismiss()
                },
                error = { errorCode, errorMsg, _ ->
                    if(errorCode != ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH){
                        toast(mContext,errorMsg)
                    }
                    listener?.dialogDismiss()
                }
        )
    }

    /**
     * Rebuilds the popup on each call, replacing any earlier one, and writes the price into the
     * sl_joinfangrouppricetip string inside its sl_explain_are view.
     */
    fun initfangroupPopuoWindow(price : String){
        fangroupPopuoWindow = PopupWindowBuilder.Builder(requireContext())
            .setContentView(R.layout.sl_popwind_joinfangrouppriceexplain)
            .setwidth(BaseLDialog.dp2px(requireContext(), 200f))
            .setheight(WindowManager.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.LDialogBottomAnimation)
            .build()

        (fangroupPopuoWindow?.getItemView(R.id.sl_explain_are) as TextView).text = String.format(
            getString(R.string.sl_joinfangrouppricetip), price)

    }
}
