/*
 * Shows a pull-to-refresh, paged list of nearby users, fetched with protobuf requests that carry
 * the device location. initView wires up the refresh layout, the adapter with its row manager and
 * empty state, a location-permission prompt, row clicks and a scroll listener. initData then gets
 * the location when permission is held, uploads it and starts the first refresh. onRefresh and
 * onLoadMore share nPage, the cached location and the adapter, and onLoadMore restores the scroll
 * position that the scroll listener saved.
 */
package com.pelmetra.core.common.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.common.adapter.FindPageManager
import com.pelmetra.core.common.listener.onFindPageClickListener
import com.pelmetra.core.databinding.SlFragmentFindpageBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LocationUtil
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.widget.dialog.DialogManager
import io.rong.imkit.utils.PermissionCheckUtil
import io.rong.imlib.model.Conversation
import java.util.HashMap
import xuwu.solo.user.UserAttr

class FindPageFragment : SLSimpleFragment<SlFragmentFindpageBinding>(), OnRefreshListener, OnLoadMoreListener,
    onFindPageClickListener {

    /**
     * Next page index to request. Refresh resets it to 0 and each non-empty response advances it,
     * so after a refresh that returns rows it is 1 and the first load-more asks for page 1.
     */
    private var nPage = 0
    private val findAdapter by lazy { BaseItemAdapter() }
    /**
     * The RecyclerView, the position-saving scroll listener and scrollToPositionWithOffset all use
     * this one instance, so the saved position matches the list on screen.
     */
    private val linearLayoutManager by lazy { LinearLayoutManager(mContext) }


    override fun initView() {
        binding.slRefresh.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefresh.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefresh.slRefreshheader.setColorSchemeResources(
            R.color.color_272729, R.color.color_272729, R.color.color_272729
        )
        binding.slRefresh.slRefreshrv.apply {
            adapter = findAdapter
            layoutManager = linearLayoutManager
        }
        // Rows of type NearbyListResponseDataList are bound by FindPageManager, which also
        // receives this fragment as its onFindPageClickListener.
        findAdapter.register(
            UserAttr.NearbyListResponseDataList::class.java, FindPageManager(mContext, this)
        )
        findAdapter.showStateViewHelper(binding.slRefresh.slRefreshrv, EmptyItemState())

        // The prompt appears only when fetchAuthority is true, the location permissions are not
        // granted and the prompt has not yet been recorded as shown.
        if (SLPreference.fetchAuthority()) {
            if (!PermissionCheckUtil.checkPermissions(activity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))) {
                if (!SLPreference.isShowAuthorizedLocation()) { //提示用户授权定位
                    val positive = getString(R.string.sl_agree)
                    val negative = getString(R.string.sl_refuse)
                    val dialogListener = object : DialogManager.OnDialogListener {
                        // Either button records the prompt as shown, so it is not offered again
                        // while that preference holds.
                        override fun onCancel() {
                            super.onCancel()
                            SLPreference.saveShowAuthorizedLocation(true)
                        }

                        override fun onConfirm() {
                            super.onConfirm()
                            SLPreference.saveShowAuthorizedLocation(true)
                            // The permission request goes through the parent fragment, not this
                            // one; when there is no parent, nothing is requested.
                            parentFragment?.requestPermissions(
                                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                                SLConstant.PERMISSION_LOCATION
                            )
                        }
                    }
                    DialogManager.showSLConfirmDialog(
                        "授权提示",
                        "<font color=#272729>为了匹配您附近的人，需要您授权同意获取地理位置权限</font>\n" +
                                "你可以在手机【设置】＞【权限管理】中更改权限配置<br></br>",
                        positive,
                        negative,
                        dialogListener,
                        childFragmentManager
                    )
                }
            }
        }
        findAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                val data = viewHolder?.itemData as UserAttr.NearbyListResponseDataList
                // An inRoomId of 0 opens a private chat with the user's rcUid, and any other value
                // switches into that room. Both branches first log the same analytics event with a
                // different type value.
                if (data.inRoomId == 0) {//不在房间，发起会话
                    HashMap<String, Any>().apply {
                        put("type", "发现-去搭讪")
                    }.let {
                        MobclickAgent.onEventObject(mContext, "home_find_action", it)
                    }
                    SoloLive.instance.startConversation(mContext, data.rcUid, data.nickname, Conversation.ConversationType.PRIVATE)
                } else {
                    HashMap<String, Any>().apply {
                        put("type", "发现-去看看")
                    }.let {
                        MobclickAgent.onEventObject(mContext, "home_find_action", it)
                    }
                    SoloLive.instance.changeRoomByID(mContext, data.inRoomId, true)
                }
            }
        })

        binding?.slRefresh?.slRefreshrv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // On each scroll state change, the first attached child supplies the adapter
                // position and pixel top to restore after load-more; with no children both are
                // cleared, so nothing is restored.
                linearLayoutManager.getChildAt(0)?.let {
                    lastOffset = it.top
                    lastPosition = linearLayoutManager.getPosition(it)
                } ?: let {
                    lastOffset = null
                    lastPosition = null
                }
            }
        })
    }

    private var location: Location? = null

    override fun initData() {
        if (PermissionCheckUtil.checkPermissions(activity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))) {
            // The refresh waits for the location callback, so the first request can carry
            // coordinates; a null location is still stored and the refresh still runs, only
            // without an upload.
            LocationUtil.getLocation(mContext) {
                location = it
                it?.let {
                    doUploadLocation(it.latitude, it.longitude)
                }
                binding.slRefresh.slRefreshlayout.autoRefresh()
            }
        } else {
            // Without permission the list loads at once and the request sends coordinates of 0.
            binding.slRefresh.slRefreshlayout.autoRefresh()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        nPage = 0
        val request = UserAttr.NearbyListRequest.newBuilder().apply {
            userId = SLPreference.fetchUserID()
            page = nPage
            limit = 20
            // A missing location sends 0 for both coordinates; the doubles are narrowed to float
            // for the request.
            lat = location?.latitude?.toFloat() ?: 0f
            lng = location?.longitude?.toFloat() ?: 0f
        }.build()
        SLLogger.kklog("onRefresh:${NetWorkManager.instance.jsonFormat(request)}")
        NetWorkManager.instance.sentRequest(ApiUrl.USER_NEARBY_LIST, request.toByteArray(), {
            val response = UserAttr.NearbyListResponse.parseFrom(it).data
            SLLogger.kklog("onRefresh:${NetWorkManager.instance.jsonFormat(response)}")
            // The whole list is replaced even when the response is empty, which clears any old
            // rows.
            findAdapter.setDataItems(response.listList.asArrayList())

            // An empty first page ends the refresh in the no-more-data state; otherwise nPage
            // moves to 1 for the next load-more.
            if (response.listList.isEmpty()) {
                refreshLayout.finishRefreshWithNoMoreData()
            } else {
                nPage += 1
                refreshLayout.finishRefresh()
            }
        }, { _, msg, _ ->
            refreshLayout.finishRefreshWithNoMoreData()
            // A failed refresh also ends in the no-more-data state and shows the returned message
            // as a toast.
            ExceptionHandle.toast(msg)
        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val request = UserAttr.NearbyListRequest.newBuilder().apply {
            userId = SLPreference.fetchUserID()
            // Uses the current nPage without resetting it; nPage only advances after rows arrive,
            // so after an empty or failed load the next load-more asks for the same page again.
            page = nPage
            limit = 20
            lat = location?.latitude?.toFloat() ?: 0f
            lng = location?.longitude?.toFloat() ?: 0f
        }.build()
        NetWorkManager.instance.sentRequest(ApiUrl.USER_NEARBY_LIST, request.toByteArray(), {
            val response = UserAttr.NearbyListResponse.parseFrom(it).data
            // An empty page stops further load-more; rows are appended only when the page has
            // some.
            if (response.listList.isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                nPage += 1
                findAdapter.addDataItems(response.listList.asArrayList())
                refreshLayout.finishLoadMore()
            }

            // Runs after both success outcomes and puts the list back at the position the scroll
            // listener saved, after any rows have been appended.
            scrollToPositionWithOffset()
        }, { _, msg, _ ->
            refreshLayout.finishLoadMore(false)
            // On failure the load-more finishes as unsuccessful and the saved position is not
            // restored.
            ExceptionHandle.toast(msg)
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == SLConstant.PERMISSION_LOCATION) {
            if (grantResults.isNotEmpty()) {
                // Only the first result is checked, which is the coarse-location entry of the
                // array requested in initView; when it is granted, initData gets the location and
                // refreshes the list.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initData()
                }
            }
        }
    }

    /**
     * Sends the coordinates to the user location endpoint; both callbacks are empty, so success or
     * failure changes nothing on screen.
     */
    private fun doUploadLocation(latitude: Double, longitude: Double) {
        val request = UserAttr.UpdateLngLatRequest.newBuilder().apply {
            lng = longitude.toFloat()
            lat = latitude.toFloat()
        }.build()
        SLLogger.kklog("doUploadLocation:${NetWorkManager.instance.jsonFormat(request)}")
        NetWorkManager.instance.sentRequest(ApiUrl.USER_UPDATE_LNG_LAT, request.toByteArray(), {
        }, { _, _, _ ->
        })
    }

    /**
     * Opens the profile screen for the given user id.
     */
    override fun clickAvatar(userId: Int) {
        SoloLive.instance.launcherPersonalInfoActivity(mContext, userId)
    }

    private var lastPosition: Int? = null
    private var lastOffset: Int? = null
    /**
     * Restores only when both saved values exist, meaning the last scroll state change found a
     * child. Example: a saved position of 12 with top -40 puts item 12 back with its top 40 pixels
     * above the top of the list.
     */
    private fun scrollToPositionWithOffset() {
        if (lastPosition != null && lastOffset != null) {
            linearLayoutManager.scrollToPositionWithOffset(lastPosition!!, lastOffset!!)
        }
    }
}
