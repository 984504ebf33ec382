/*
 * Shows a bottom sheet with a weekly anchor ranking: last week's top list, a paged list of this
 * week's ranking, and one host's own rank. AnchorRankListDialogViewHandler binds the layout into
 * the view fields here, registers this dialog as the load-more and avatar-click listener, and
 * starts the first loads. A tap on a ranked user either moves to that user's voice room, when it
 * is another room, or opens the user's personal page. rankPage is shared by the first load and
 * every later load-more call.
 */
package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.pelmetra.core.R
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.listener.OnClickAvatarListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener

import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.rank.Rank

class AnchorRankListDialog : BaseLDialog<AnchorRankListDialog>(), OnLoadMoreListener, OnClickAvatarListener {
    /**
     * Built again on each explain-button click in the view handler; only the latest popup is kept
     * here.
     */
    internal var rankExplainPopuoWindow: PopupWindowBuilder? = null
    /**
     * Read by the view handler when it builds the rank-info request, so set it through
     * setHostUserID before the view is bound; it stays 0 otherwise.
     */
    internal var hostUserID = 0
    /**
     * This view field and those below stay null until the view handler's convertView binds the
     * layout, which is why every use goes through a safe call.
     */
    internal var refreshLayout: SmartRefreshLayout? = null
    internal var lastWeekRv: RecyclerView? = null
    internal var hostAvatar: ImageView? = null
    internal var hostName: TextView? = null
    internal var hostRanking: TextView? = null
    internal var hostRankDes: TextView? = null
    internal var helpbtn: TextView? = null
    /**
     * Both adapters are lazy, so the view handler and onLoadMore reach the same instance,
     * whichever touches it first.
     */
    internal val lastWeekAdapter by lazy { BaseItemAdapter() }
    internal val weekRankAdapter by lazy { BaseItemAdapter() }
    internal var weekRankRv: RecyclerView? = null
    /**
     * Index of the next week page to request. It moves forward only after a successful response,
     * so a failed page is requested again on the next load-more.
     */
    private var rankPage = 0

    /**
     * A full-width, undimmed sheet fixed to the bottom of the screen with the bottom animation
     * style.
     */
    init {
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    /**
     * Returns the dialog so the call can be chained after the companion's init.
     */
    fun setHostUserID(hostUserId: Int): AnchorRankListDialog {
        this.hostUserID = hostUserId
        return this
    }

    /**
     * Opens the user card for the room that RoomManager currently holds. With no room ID the card
     * is skipped, but the dialog is still dismissed.
     */
    override fun viewUserInformation(userId: Int) {
        val roomId = RoomManager.getInstance(mContext).roomID?.toInt()
        roomId?.let { activity?.supportFragmentManager?.let { it1 -> DialogManager.showUserInfoCardDialog(userId, roomId, it1) } }
        dismiss()
    }

    /**
     * A user with a nonzero inRoomId who is in another room triggers a room switch. If the user is
     * in this room or in none (inRoomId 0), only the user card opens.
     */
    override fun viewUserInformation(data: Rank.LastWeekResponseDataList) {
        if (data.inRoomId != 0) {
            if (!SoloLive.getInstance().isCurrentRoom(mContext, data.inRoomId)) {
                changeVoiceChatRoom(data.inRoomId)
            } else {
                showUserCard(data.userId)
            }
        } else {
            showUserCard(data.userId)
        }

    }

    /**
     * With a registered event handler, the SDK activity is launched only when doJump2PeronalPage
     * returns false. With no handler nothing opens, but the dialog still closes.
     */
    internal fun showUserCard(userId: Int) {
        val handler = SoloLive.getInstance().getSoloEventHandler()
        if (handler != null) {
            if (!handler.doJump2PeronalPage(userId)) {
                SoloLive.getInstance().launcherPersonalInfoActivity(mContext, userId)
            }
        }
        dismiss()
    }

    /**
     * Serves both the first load, called directly by the view handler, and every footer pull,
     * since only load-more is enabled.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Ends the footer spinner at once, without waiting for the response.
        refreshLayout.finishLoadMore()
        val builder = Rank.GetRankRequest.newBuilder()
        builder.attrType = CommonEnum.RankAttrType.ANCHOR
        builder.timeType = CommonEnum.RankTimeType.WEEK
        builder.page = rankPage
        // Pages hold up to 10 entries. The first call sends page 0 and replaces the list, then
        // rankPage becomes 1. The next call sends page 1 and appends.
        builder.limit = 10
        val retquest = builder.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.RANKGETRANK, retquest.toByteArray(), success = {
            val response = Rank.GetRankResponse.parseFrom(it)
            val data = response.getData()
            SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString())
            if (rankPage == 0) {
                // A page-0 response replaces the adapter's items, so the list never starts with
                // stale entries.
                weekRankAdapter.dataItems = data.listList.asArrayList()
            } else {
                weekRankAdapter.addDataItems(data.listList.asArrayList())
            }
            refreshLayout?.finishLoadMore()
            rankPage++
        }, error = { code, msg, e ->
            refreshLayout?.finishLoadMore(false)
        })

    }

    /**
     * Shared by both lists' click paths. The current room is left first, and the join runs only in
     * quiteRoom's callback, so the two steps never overlap.
     */
    internal fun changeVoiceChatRoom(roomID: Int) {
        // A broadcaster is only shown a toast and cannot leave through this dialog.
        if (RoomManager.getInstance(mContext).isBroadcaster) {
            toast(mContext, getString(R.string.sl_liveing_cannot_leave))
            dismiss()
            return
        }
        // The same check the callers make, repeated so a call for the current room only closes the
        // dialog.
        if (!SoloLive.getInstance().isCurrentRoom(mContext, roomID)) {
            SoloLive.getInstance().quiteRoom(mContext, callback = {
                SoloLive.getInstance().joinRoom(mContext, roomID) { _, _, _ -> }
            })
        }
        dismiss()
    }

    companion object {
        /**
         * Gives the dialog its fragment manager; chain setHostUserID before showing it.
         */
        fun init(fragmentManager: FragmentManager): AnchorRankListDialog {
            val dialog = AnchorRankListDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_anchorranklist
    }

    override fun viewHandler(): ViewHandlerListener {
        return AnchorRankListDialogViewHandler(this)
    }

    override fun layoutView(): View? {
        return null
    }

}
