/*
 * Shows a bottom-sheet dialog with the viewer's fan-group standing toward the current room's host
 * and a list of fan tasks. When the view is bound, it reads the room info and requests the fan
 * level for that host and the stored user, then fills the count, name, level labels and progress
 * bar from the reply. A separate request fills a multi-type adapter with the task list. The host
 * id saved during binding is used later by the member-count click, and the explain button opens a
 * help page whose URL is cached in preferences after the first system-config fetch.
 */
package com.pelmetra.core.fangroup.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelmetra.core.common.SLConstant
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.fangroup.adapter.FangroupTaskManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import xuwu.solo.fans.Fans
import xuwu.solo.room.Room

class FangroupTaskDialog :BaseLDialog<FangroupTaskDialog>(){

    /**
     * Fixes the sheet's shape: no dimming behind it, full screen width, a fixed height of 409dp,
     * anchored to the bottom with the bottom animation.
     */
    init {
        setDimAmount(0F)
        setWidthScale(1F)
        setHeightDp(409F)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.mipmap.sl_fangroupbg)
    }

    companion object {
        /**
         * Only creates the dialog and attaches the fragment manager, so the caller still has to
         * show it.
         */
        fun init(fragmentManager: FragmentManager): FangroupTaskDialog {
            val dialog = FangroupTaskDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }
    override fun layoutRes(): Int {
        return R.layout.sl_dialog_fangrouptask
    }

    override fun layoutView(): View? {
        return null
    }
    /**
     * One adapter per dialog, created on first bind and reused by the task-list callback.
     */
    private val fangroupTaskAdapter:BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    override fun viewHandler(): ViewHandlerListener? {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder,dialog: BaseLDialog<*>) {
                holder.setOnClickListener(this,R.id.sl_fanfroupnum_fgt,R.id.sl_explainbtn_fgt)
                val fangroupTaskRv: RecyclerView = holder.getView(R.id.sl_fangrouptaskrv_fgt)
                val seekBar = holder.getView<ProgressBar>(R.id.sl_seekbar_fgt)
                fangroupTaskRv.adapter = fangroupTaskAdapter
                fangroupTaskRv.layoutManager = LinearLayoutManager(mContext)
                // Items of the task-list entry class are drawn by FangroupTaskManager.
                fangroupTaskAdapter!!.register(Fans.FansTaskListResponseDataList::class.java, FangroupTaskManager())
                // With no room info, no level request is sent and hostID stays null, so the
                // member-count click will only dismiss.
                val roomInfo: Room.RoomInfoResponseData? = RoomManager.getInstance(mContext).fetchRoomInfo()
                roomInfo?.let {
                    hostID = roomInfo.userId
                    val fansLevelInfoRequest: Fans.FansLevelInfoRequest = Fans.FansLevelInfoRequest.newBuilder()
                        .setUserId(hostID!!)
                        .setFansUserId(SLPreference.fetchUserID())
                        .build()
                    // The body is the protobuf bytes. The failure callback is empty, so on error
                    // the views keep whatever the layout shows.
                    NetWorkManager.getInstance()
                        .sentRequest(ApiUrl.FANS_LEVEL_INFO, fansLevelInfoRequest.toByteArray(),
                            { inputStream ->
                                val data = Fans.FansLevelInfoResponse.parseFrom(inputStream).data
                                SLLogger.kklog("data:${NetWorkManager.getInstance().jsonFormat(data)}")
                                holder.getView<TextView>(R.id.sl_fanfroupnum_fgt).text = String.format(
                                    mContext.getString(R.string.sl_peoplenum),
                                    data.fansNum.toString()
                                )
                                holder.getView<TextView>(R.id.sl_name_fgt).text = data.name
                                // A downLevelV of 0 marks the top level and shows the top-level
                                // text. Otherwise the points still needed are shown, e.g.
                                // downLevelV 150 minus currLevelV 120 gives 30.
                                holder.getView<TextView>(R.id.sl_upgradetip_fgt).text = if (data.downLevelV == 0) getString(R.string.sl_fangrouptoplevel) else  String.format(mContext.getString(R.string.sl_upgradefangrouptip2),(data.downLevelV-data.currLevelV).toString())
                                val lefLevel = if (data.downLevelV == 0) data.currLevelV else data.downLevelV - data.currLevelV
                                // The right label shows the next level's threshold, or "MAX" at
                                // the top level, e.g. "LV5(150)" or "LV5(MAX)".
                                val rightLevel = if (data.downLevelV == 0) "MAX" else data.downLevelV
                                holder.getView<TextView>(R.id.sl_leftlevel_fgt).text = "LV${data.currLevel}(${data.currLevelV})"
                                holder.getView<TextView>(R.id.sl_rightlevel_fgt).text = "LV${data.downLevel}(${rightLevel})"
                                try {
                                    seekBar.max = 100
                                    // Percentage of the way from the current level's start value to the next level's value
                                    seekBar.progress = 100*(data.currLevelV-data.upLevelV)/((if (data.downLevelV == 0) data.currLevelV else data.downLevelV) - data.upLevelV)
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }
                            }
                        ) { i, s, e -> }
                }

                // Sent with an empty body on every bind, whether or not room info exists. A
                // successful reply replaces all adapter items.
                NetWorkManager.getInstance()
                    .sentRequest(ApiUrl.FANS_TASK_LIST, ByteArray(0), { inputStream ->
                        val data = Fans.FansTaskListResponse.parseFrom(inputStream).data
                        fangroupTaskAdapter.setDataItems(data.listList.asArrayList())
                    }) { i, s, e -> }
            }

            override fun onClick(v: View?) {
                when(v?.id){
                    // The member list opens only when both the hosting activity and hostID are
                    // available, and the dialog is dismissed in every case.
                    R.id.sl_fanfroupnum_fgt ->{
                            activity?.supportFragmentManager?.let {
                                hostID?.let { it1 ->
                                    DialogManager.showFanGroupMemberListDialog(it1,it)
                                }
                            }
                        dismiss()
                    }
                    R.id.sl_explainbtn_fgt ->{
                        // With no cached URL, the system config is fetched using the SDK version
                        // and platform id. The help URL is stored and then opened, so later clicks
                        // skip the request.
                        if(SLPreference.fetchFansHelpUrl().isNullOrEmpty()){
                           val request: xuwu.solo.system.System.SystemConfigRequest = xuwu.solo.system.System.SystemConfigRequest.newBuilder()
                                .setVersionId(SLConstant.SLSDK_VERSION)
                                .setPlatformId(SLConstant.platformID)
                                .build()
                            NetWorkManager.getInstance()
                                .sentRequest(ApiUrl.SYSTEMCONFIG, request.toByteArray(), {
                                        inputStream ->
                                    val data = xuwu.solo.system.System.SystemConfigResponse.parseFrom(inputStream).data
                                    SLPreference.saveFansHelpUrl(data.fansHelpUrl)
                                    SoloLive.getInstance().launcherWebViewActivity(mContext,data.fansHelpUrl,getString(R.string.sl_fangtoupexplain))
                                }) { i, s, e -> }
                        }else{
                            SLPreference.fetchFansHelpUrl()?.let {
                                SoloLive.getInstance().launcherWebViewActivity(mContext,it,getString(R.string.sl_fangtoupexplain))
                            }
                        }
                    }
                }
            }

        }

    }
    /**
     * Set from the room's userId during binding and null until room info has been found.
     */
    private var hostID: Int? = null
}
