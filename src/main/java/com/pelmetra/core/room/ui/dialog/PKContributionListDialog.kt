/*
 * Shows a bottom sheet that lists PK fan-rank entries for one user, loaded over the network by a
 * pull-to-refresh list. Create it with init, then call setParameter before it is shown, because
 * convertView reads isMyTeam and the automatic refresh reads userID. convertView stores the views
 * in fields, attaches the adapter and makes the dialog the refresh listener. autoRefresh then
 * calls onRefresh, which fills the adapter. The click handler covers an explanation popup and a
 * gift button that either opens the gift shelf or moves the user to the PK opponent's room.
 */
package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.PKContributionManager
import com.pelmetra.core.room.adapter.TopEmptyItemState
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.im.Rc
import xuwu.solo.micpk.Pk

class PKContributionListDialog
    : BaseLDialog<PKContributionListDialog>(), OnRefreshListener {

    // Picks the title text and what the gift button does: true means the viewer's own side, false
    // the opposing side.
    private var isMyTeam = false
    // Sent as the user id in the fans-rank request; it stays 0 until setParameter sets it.
    private var userID = 0

    // Makes the dialog a full-width, undimmed sheet anchored to the bottom of the screen.
    init {
        setDimAmount(0F)
        setWidthScale(1F)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        animStyle = R.style.LDialogBottomAnimation//动画
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    companion object {
        fun init(fragmentManager: FragmentManager):
                PKContributionListDialog {
            return PKContributionListDialog().apply { setFragmentManager(fragmentManager) }
        }
    }

    override fun layoutView(): View? {
        return null
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_pkcontributionlist
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.getView<TextView>(R.id.sl_title_pcl).text = if (isMyTeam) getString(R.string.sl_mypkcontributionlist) else getString(R.string.sl_otherpartypkcontributionlist)
                //横在广播者自己里则不显示赠送按钮
                holder.getView<TextView>(R.id.sl_givegiftbtn_pcl).visibility = if (RoomManager.getInstance(mContext).isBroadcaster()) View.GONE else View.VISIBLE
                refreshlayout = holder.getView(R.id.sl_refreshlayout) as SmartRefreshLayout
                refreshheader = holder.getView(R.id.sl_refreshheader) as MaterialHeader
                refreshrv = holder.getView(R.id.sl_refreshrv) as RecyclerView

                // The same colour is passed three times, so the refresh spinner shows one colour
                // throughout.
                refreshheader?.setColorSchemeResources(R.color.color_272729, R.color.color_272729, R.color.color_272729)
                refreshrv?.run {
                    adapter = pkContributionAdapter
                    layoutManager = LinearLayoutManager(mContext)
                }
                // autoRefresh calls onRefresh through the listener registered just above, so the
                // first load starts as soon as the view is bound. Load-more is turned off because
                // one request returns the whole list.
                refreshlayout?.run {
                    setOnRefreshListener(this@PKContributionListDialog)
                    setEnableLoadMore(false)
                    autoRefresh()
                }

                // Rows of type Rc.PkFansInfo, the items onRefresh puts in the adapter, are drawn
                // by PKContributionManager.
                pkContributionAdapter.register(Rc.PkFansInfo::class.java, PKContributionManager())
                // When the adapter has no items, the recycler shows an empty-contribution image
                // and message.
                pkContributionAdapter.showStateViewHelper(refreshrv, TopEmptyItemState(R.mipmap.sl_contributionlist_empty, getString(R.string.sl_nocontribution), null))

                //设置点击事件
                holder.setOnClickListener(this, R.id.sl_expalinbtn_pcl, R.id.sl_givegiftbtn_pcl)
            }

            override fun onClick(v: View?) {
                var id = v?.id
                if (id == R.id.sl_expalinbtn_pcl) {
                    val builder = PopupWindowBuilder.Builder(mContext)
                            .setContentView(R.layout.sl_popwind_pkcontributionexplain)
                            .setwidth(dp2px(mContext, 204F))
                            .setheight(WindowManager.LayoutParams.WRAP_CONTENT)
                            .build()
                    (builder?.getItemView<View>(R.id.sl_explain_are) as TextView).text = getString(R.string.sl_pkcontribution_explain)
                    // The popup is anchored to the tapped button with top-right gravity, at
                    // offsets of 8dp and 42dp converted to pixels.
                    builder?.showAtLocation(v, Gravity.TOP or Gravity.RIGHT, dp2px(mContext, 8F), dp2px(mContext, 42F))
                } else if (id == R.id.sl_givegiftbtn_pcl) {
                    if (isMyTeam) {
                        // On the viewer's own side, the gift shelf opens through the host
                        // activity's fragment manager and this dialog closes. If the activity is
                        // null, the dialog still closes.
                        activity?.supportFragmentManager?.let { DialogManager.showGiftShelvesDialog(it) }
                        dismiss()
                    } else {
                        // On the opposing side, the user leaves the current room and then joins
                        // the PK room inside the leave callback. The dialog closes in the join
                        // callback whatever error code it gets. If pkRoomID is null, nothing
                        // happens and the dialog stays open.
                        val pkRoomID = RoomManager.getInstance(mContext).pkRoomID()
                        pkRoomID?.let { pkRID ->
                            SoloLive.getInstance().quiteRoom(mContext) {
                                SoloLive.getInstance().joinRoom(mContext, pkRID) { _: CodeOuterClass.Code.ErrorCode, _: String, _: Int ->
                                    dismiss()
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    private var refreshlayout: SmartRefreshLayout? = null
    private var refreshheader: MaterialHeader? = null
    private var refreshrv: RecyclerView? = null
    private val pkContributionAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    // Returns this so calls can be chained after init, and must run before the dialog is shown.
    fun setParameter(isMyTeam: Boolean, userID: Int): PKContributionListDialog {
        this.isMyTeam = isMyTeam
        this.userID = userID
        return this
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        var pkFansRankRequest = Pk.PkFansRankRequest.newBuilder().setUserId(userID)
        // The success callback parses the raw bytes as a PkFansRankResponse and replaces all
        // adapter items with its list. On an empty list it marks no more data, which shows the
        // empty state.
        NetWorkManager.getInstance().sentRequest(ApiUrl.PK_FANS_RANK, pkFansRankRequest.build().toByteArray(), {
            val response = Pk.PkFansRankResponse.parseFrom(it)
            val data = response.data
            pkContributionAdapter.setDataItems(data.listList.asArrayList())
            if (data.listList.isEmpty()) {
                refreshLayout.finishRefreshWithNoMoreData()
            } else {
                refreshLayout.finishRefresh()
            }
        }, { _: CodeOuterClass.Code.ErrorCode, _: String, _: ByteArray -> refreshLayout.finishRefreshWithNoMoreData() }
        )
    }

}
