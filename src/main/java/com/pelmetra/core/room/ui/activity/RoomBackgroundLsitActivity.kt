/*
 * Shows room backgrounds in a two-column grid, with an "add" tile first, and lets the user
 * preview, set, delete or upload a custom background. Calling initData starts the refresh layout's
 * auto-refresh, and onRefresh then rebuilds the adapter and fetches the list from the server. The
 * two item managers call back into this activity through OnRoomBackgroundListener. Setting a
 * background needs roomID, which onRefresh fills in from RoomManager. An upload goes through the
 * album picker, then onActivityResult, then the file upload and an add request, and finishes with
 * a fresh refresh.
 */
package com.pelmetra.core.room.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityRoombackgroundlistBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.uploadmanager.UpLoadManager
import com.pelmetra.core.room.adapter.AddCustomBackgroundManager
import com.pelmetra.core.room.adapter.RoomBackgroundLsitManager
import com.pelmetra.core.room.listener.OnRoomBackgroundListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.pictureselect.PictureSelectorUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.room.Config.AddBackGroundRequest
import xuwu.solo.room.Config.BackGroundRequest
import xuwu.solo.room.Config.BackGroundResponse
import xuwu.solo.room.Config.BackGroundResponseDataList
import xuwu.solo.room.Config.RemoveBackGroundRequest
import xuwu.solo.room.Config.SetBackGroundRequest

class RoomBackgroundLsitActivity : SLSimpleActivity<SlActivityRoombackgroundlistBinding>(),
    OnRoomBackgroundListener,
    OnRefreshListener,
    OnLoadMoreListener {

    /**
     * The adapter picks a manager by item class: a String item gets the add tile and a
     * BackGroundResponseDataList item gets a background tile.
     */
    private val roombgAdapter by lazy { BaseItemAdapter() }
    /**
     * Stays null until onRefresh reads the room info; onSettingRoomBg unwraps it with !!, so it
     * throws if no room was found.
     */
    private var roomID: Int? = null

    override fun titleBarID(): Int = R.id.sl_titlebar_rbgl

    override fun initView() {
        binding.refresh.slRefreshlayout.setOnRefreshListener(this)
        binding.refresh.slRefreshlayout.setOnLoadMoreListener(this)
        // The whole list arrives in one response, so paging stays off and onLoadMore does nothing.
        binding.refresh.slRefreshlayout.setEnableLoadMore(false)
        binding.refresh.slRefreshheader.setColorSchemeResources(R.color.color_272729,R.color.color_272729,R.color.color_272729)
        binding.refresh.slRefreshrv.layoutManager = GridLayoutManager(this, 2)
        binding.refresh.slRefreshrv.adapter = roombgAdapter
        binding.refresh.slRefreshrv.addItemDecoration(GridItemDecoration(dp2px(15f)))

        roombgAdapter.register(String::class.java, AddCustomBackgroundManager(this))
        roombgAdapter.register(
            BackGroundResponseDataList::class.java,
            RoomBackgroundLsitManager(this)
        )
    }

    override fun initData() {
        // autoRefresh runs onRefresh, which is why the add and delete success paths call initData
        // to reload the grid.
        binding.refresh.slRefreshlayout.autoRefresh()
    }

    override fun onPreviewRoomBg(bgData: BackGroundResponseDataList?) {
        DialogManager.showRoomBackgroundPreviewDialog(bgData, supportFragmentManager)
    }

    override fun onSettingRoomBg(bgData: BackGroundResponseDataList?) {
        // Sends the current room's ID with the chosen background's ID; a null bgData or roomID
        // throws before any request is sent.
        val rqBuild = SetBackGroundRequest.newBuilder().apply {
            roomId = roomID!!
            backgroundId = bgData!!.backgroundId
        }
        val rspBuild = rqBuild.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMSETBACKGROUND, rspBuild.toByteArray(),{
            // On success, the background's image goes into RoomManager's room info, which skips
            // the server round trip of a full refetch.
            bgData?.image?.let { RoomManager.getInstance(this).updateRoomInfo(it) }
            toast(getString(R.string.sl_settingsuccess), Toast.LENGTH_SHORT)
        },{ _, _, _ ->
            toast(getString(R.string.sl_settingfail), Toast.LENGTH_SHORT)
        })
    }

    override fun addCustomRoomBackground() {
        // The request code passed here must match the branch in onActivityResult, or the picked
        // image is ignored.
        PictureSelectorUtil.openAlbum(
            this,
            1,
            true,
            null,
            750,
            1334,
            false,
            PictureConfig.CHOOSE_REQUEST
        )
    }

    override fun onDeleteRoomBg(bgData: BackGroundResponseDataList, itemPosition: Int) {
        val rqBuild = RemoveBackGroundRequest.newBuilder()
        rqBuild.backgroundId = bgData.backgroundId
        val rspBuild = rqBuild.build()
        // A successful delete reloads the whole list rather than removing the item at
        // itemPosition; a failure is silent.
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMCONFIGREMOVE_BACKGROUND, rspBuild.toByteArray(),{
            toast(getString(R.string.sl_deletesuccess), Toast.LENGTH_SHORT)
            initData()
        },{ _, _, _ ->
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result that carries the album request code reaches the upload.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    doUploadRoomBG(PictureSelector.obtainMultipleResult(data))
                }
            }
        }
    }

    private fun doUploadRoomBG(selectList: List<LocalMedia>) {
        // Only the first selected item is uploaded, even if several came back.
        if (!selectList.isNullOrEmpty()) {
            // The success callback gets the uploaded image value and sends it as the image of an
            // AddBackGroundRequest; the progress callback is empty, and the failure toast is
            // posted through runOnUiThread.
            UpLoadManager.upLoadImageFile(selectList[0], CommonEnum.PathType.ROOM_BACKGROUND,{ it ->
                val rqBuild = AddBackGroundRequest.newBuilder()
                rqBuild.image = it
                val rspBuild = rqBuild.build()
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMCONFIGADD_BACKGROUND,
                    rspBuild.toByteArray(),{
                        toast(R.string.sl_tip_uploadbackground, Toast.LENGTH_SHORT)
                        // The reload after a successful add makes the new custom background appear
                        // in the grid.
                        initData()
                    },{ _, _, _ ->
                    })
            },{ },{ runOnUiThread { toast(R.string.string_upload_failed, Toast.LENGTH_SHORT) } })
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The list is cleared first and "add" goes in before the fetched items are appended, so
        // the add tile stays in the first cell.
        roombgAdapter.setDataItems(ArrayList<Any>())

        roombgAdapter.addDataItem("add")

        val roomInfo = RoomManager.getInstance(this).fetchRoomInfo()
        // Re-read on every refresh, so a later set request uses the room that was current at the
        // last refresh.
        roomID = roomInfo?.roomId

        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.ROOMBACKGROUNDLIST, BackGroundRequest.newBuilder().build().toByteArray(),{ data ->
                val rsp=BackGroundResponse.parseFrom(data)
                val roombgRspData = rsp.data
                // Logs the response data as JSON before it is shown.
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(roombgRspData))
                roombgAdapter.addDataItems(roombgRspData.listList)
                binding.refresh.slRefreshlayout.finishRefresh()
            },{ _, _, _ ->
                binding.refresh.slRefreshlayout.finishRefreshWithNoMoreData()
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

}
