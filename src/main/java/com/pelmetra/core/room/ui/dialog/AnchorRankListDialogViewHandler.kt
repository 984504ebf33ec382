/*
 * Wires the anchor-ranking dialog's views into its fields and starts its three network loads.
 * convertView stores each looked-up view on the dialog and attaches both adapters with their item
 * managers and click routing. It then sends the last-week request, runs the dialog's onLoadMore
 * for the first week page, and sends the host rank-info request. Each response fills its views
 * when it arrives, and errors are dropped, so a failed section simply stays empty. onClick serves
 * the explain button, which shows a rules popup, and the help button, which swaps this dialog for
 * the gift shelves dialog.
 */
package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.luck.picture.lib.tools.ScreenUtils
import com.pelmetra.core.R
import com.pelmetra.core.common.adapter.LastWeekRankManager
import com.pelmetra.core.common.adapter.WeekRankListManager
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.getFormatNumByW
import com.pelmetra.core.util.getFormatNumByWan
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.rank.Rank

/**
 * Binds the dialog's layout views into its fields and sets up both lists. Then it requests last
 * week's top list, the first page of the week ranking and the host's rank info, and fills views
 * from their responses.
 */
class AnchorRankListDialogViewHandler(private val rankDialog: AnchorRankListDialog) : ViewHandlerListener(), View.OnClickListener {
    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
        // Both buttons land in this handler's onClick, where the view ID picks the action.
        holder.setOnClickListener(this, R.id.sl_explainbtn_arl, R.id.sl_helpbtn_arl)
        rankDialog.refreshLayout = holder.getView(R.id.sl_smartrefresh_arl)
        rankDialog.lastWeekRv = holder.getView(R.id.sl_lastweekrankrv_arl)
        rankDialog.weekRankRv = holder.getView(R.id.sl_weekrankrv_arl)
        rankDialog.hostAvatar = holder.getView(R.id.sl_avatar_arl)
        rankDialog.hostName = holder.getView(R.id.sl_hostname_arl)
        rankDialog.hostRanking = holder.getView(R.id.sl_ranking_arl)
        rankDialog.hostRankDes = holder.getView(R.id.sl_rankdes_arl)
        rankDialog.helpbtn = holder.getView(R.id.sl_helpbtn_arl)
        // Pull-to-refresh is off and load-more goes to the dialog, so each footer pull calls the
        // dialog's onLoadMore with the next rankPage.
        rankDialog.refreshLayout?.apply {
            setEnableRefresh(false)
            setOnLoadMoreListener(rankDialog)
        }
        // Last week's top list scrolls sideways, while the week ranking below scrolls vertically.
        rankDialog.lastWeekRv?.apply {
            adapter = rankDialog.lastWeekAdapter
            layoutManager = LinearLayoutManager(rankDialog.mContext).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        }
        rankDialog.weekRankRv?.apply {
            layoutManager = LinearLayoutManager(rankDialog.mContext)
            adapter = rankDialog.weekRankAdapter
        }
        // The dialog is passed as the item click listener, which it takes as an
        // OnClickAvatarListener, so avatar taps reach its viewUserInformation overloads.
        rankDialog.lastWeekAdapter.register(Rank.LastWeekResponseDataList::class.java, LastWeekRankManager(rankDialog.mContext, ScreenUtils.getScreenWidth(rankDialog.mContext), rankDialog))
        // LinearSnapHelper makes the sideways list settle with the item nearest the center snapped
        // to the center.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(rankDialog.lastWeekRv)
        rankDialog.weekRankAdapter.register(Rank.GetRankResponseDataList::class.java, WeekRankListManager())
        // Uses the same routing as the dialog's handling of last-week items: a room switch for a
        // user in another room, and the user card otherwise.
        rankDialog.weekRankAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                val data = viewHolder?.itemData as Rank.GetRankResponseDataList
                if (data != null) {
                    if (data.inRoomId != 0) {
                        if (!SoloLive.getInstance().isCurrentRoom(rankDialog.mContext, data.inRoomId)) {
                            rankDialog.changeVoiceChatRoom(data.inRoomId)
                        } else {
                            rankDialog.showUserCard(data.userId)
                        }
                    } else {
                        rankDialog.showUserCard(data.userId)
                    }
                }
            }
        })
        // Last week's list comes from its own request. On error the adapter keeps no items.
        val builder = Rank.LastWeekRequest.newBuilder()
        builder.attrType = CommonEnum.RankAttrType.ANCHOR
        builder.timeType = CommonEnum.RankTimeType.WEEK
        val retquest = builder.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.RANKLASTWEEK, retquest.toByteArray(), success = {
            val response = Rank.LastWeekResponse.parseFrom(it)
            val data = response.getData()
            rankDialog.lastWeekAdapter.dataItems = data.listList.asArrayList()
        }, error = { code, msg, e -> })
        // Loads the first page of the week ranking through the same path as loading more.
        rankDialog.refreshLayout?.let { rankDialog.onLoadMore(it) }
        // Asks for the rank info of hostUserID, which must already be set on the dialog.
        val builder3 = Rank.RankUserInfoRequest.newBuilder()
        builder3.attrType = CommonEnum.RankAttrType.ANCHOR
        builder3.timeType = CommonEnum.RankTimeType.WEEK
        builder3.userId = rankDialog.hostUserID
        val request3 = builder3.build()
        SLLogger.kklog("retquest:${NetWorkManager.getInstance().jsonFormat(request3)}")
        NetWorkManager.getInstance().sentRequest(ApiUrl.RANKUSERRANKINFO, request3.toByteArray(), success = {
            val response = Rank.RankUserInfoResponse.parseFrom(it)
            val data = response.getData()
            SLLogger.kklog("data:${NetWorkManager.getInstance().jsonFormat(data)}")
            GlideUtil.loadAvatar(rankDialog.mContext, rankDialog.hostAvatar, data.avatar)
            rankDialog.hostName?.text = data.nickname
            rankDialog.helpbtn?.visibility = if (UserManager.isCurrentUser(data.userId)) View.GONE else View.VISIBLE
            if (data.lastRankValue == 0 && data.rankId != 0) {
                rankDialog.hostRanking?.apply {
                    visibility = View.VISIBLE
                    text = data.rankId.toString()
                }
                rankDialog.hostRankDes?.text = String.format(if (data.rankId == 1) rankDialog.mContext.getString(R.string.sl_get_on_leadvalue) else rankDialog.mContext.getString(R.string.sl_get_on_ranklistdes), getFormatNumByWan(if (data.rankId == 1) data.leadValue.toString() else data.lastPlaceValue.toString()))
            } else {
                // The rank reads "--" and the text reports lastRankValue through getFormatNumByW.
                rankDialog.hostRanking?.apply {
                    visibility = View.VISIBLE
                    text = "--"
                }
                rankDialog.hostRankDes?.text = String.format(rankDialog.mContext.getString(R.string.sl_not_on_ranklistdes), getFormatNumByW(data.lastRankValue.toString()))

            }
        }, error = { code, msg, e -> })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_explainbtn_arl -> {
                // A new popup of 259dp width is built on every tap, replacing the dialog's
                // reference to the previous one.
                rankDialog.rankExplainPopuoWindow = PopupWindowBuilder.Builder(rankDialog.mContext)
                        .setContentView(R.layout.sl_popwind_anchorrankexplain)
                        .setwidth(BaseLDialog.dp2px(rankDialog.requireContext(), 259f))
                        .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .build()
                // The cast assumes the popup layout holds a TextView with this ID.
                val tipsView = rankDialog.rankExplainPopuoWindow?.getItemView(R.id.sl_explain_are) as TextView
                tipsView.text = getFromHtml("<font color=#272729><big>统计规则：</big><br></br></font>周榜以自然周为单位，在周期内获得魅力值最高的前三名，作为周榜展示。1音符等于1魅力值。")
                // Placed at the top-right of the button's window, 8dp in from the right edge and
                // 42dp down.
                rankDialog.rankExplainPopuoWindow?.showAtLocation(v, Gravity.TOP or Gravity.RIGHT, BaseLDialog.dp2px(rankDialog.mContext, 8f), BaseLDialog.dp2px(rankDialog.mContext, 42f))
            }
            R.id.sl_helpbtn_arl -> {
                // The gift shelves dialog opens only while the dialog is attached to an activity.
                // This dialog is dismissed either way.
                rankDialog.activity?.supportFragmentManager?.let { DialogManager.showGiftShelvesDialog(it) }
                rankDialog.dismiss()
            }
        }

    }
}
