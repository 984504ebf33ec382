/*
 * A fragment that shows one refreshable list, either the user's friends (when type is 1) or nearby
 * users, which it fetches as protobuf requests through NetWorkManager. initView wires the refresh
 * and load-more listeners, registers one row manager per item class, and may ask once for location
 * permission. initData then fetches a location if permission is granted and calls autoRefresh,
 * which leads to onRefresh and the matching request. The shared fPage counter and the optional
 * location feed the nearby request. Row callbacks from FriendTaskListener either open a profile or
 * jump to the cornucopia page with a JSON CornucopiaBean.
 */
package com.pelmetra.guagua.ui.cornucopia.fragment

import android.Manifest
import android.location.Location
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.pelmetra.core.common.SLConstant
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.common.bean.CornucopiaBean
import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LocationUtil
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.adapter.FriendTaskListManager
import com.pelmetra.guagua.ui.cornucopia.adapter.NearByTaskListManager
import com.pelmetra.guagua.ui.cornucopia.listener.FriendTaskListener
import io.rong.imkit.utils.PermissionCheckUtil
import xuwu.solo.BoxSeed.Box
import xuwu.solo.friend.Friend
import xuwu.solo.user.UserAttr

/**
 * 好友任务
 */
class FriendTaskFragment(var userID: Int? = 0, var type: Int? = 0 ) : SLSimpleFragment<SlWidgetRefreshlayoutBinding>(),
    OnRefreshListener, OnLoadMoreListener, FriendTaskListener {

    /**
     * Page index sent by the nearby request. onRefresh resets it to 0 and each non-empty response
     * adds one. The friend request also increments it but never sends it.
     */
    private var fPage = 0
    /**
     * Stays null until the LocationUtil callback delivers a fix. While it is null, the nearby
     * request sends 0F for both latitude and longitude.
     */
    private var location: Location? = null

    /**
     * Both list types share this one adapter, so a refresh of either kind replaces whatever rows
     * were there.
     */
    private val friendTaskAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    override fun initView() {
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        // Load more is on for every type except 1, and null counts as "not 1". The friend list
        // (type 1) is fetched in a single request with no paging.
        if (type == null || type != 1) {
            binding.slRefreshlayout.setEnableLoadMore(true)
        } else {
            binding.slRefreshlayout.setEnableLoadMore(false)
        }
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefreshrv.adapter = friendTaskAdapter
        binding.slRefreshrv.layoutManager = LinearLayoutManager(mContext)
        // The adapter picks a row manager by the item's class. List items must therefore be these
        // Builder types, which is why the responses turn each entry into a builder with toBuilder.
        friendTaskAdapter.register(
            Friend.FollowListUserInfo.Builder::class.java,
            FriendTaskListManager(mContext, this)
        )
        friendTaskAdapter.register(
            UserAttr.NearbyListResponseDataList.Builder::class.java,
            NearByTaskListManager(mContext, this)
        )
        // Shown by the adapter when it has no rows, such as before the first response or after an
        // empty friend list.
        friendTaskAdapter.showStateViewHelper(binding.slRefreshrv, EmptyItemState())
        // The prompt appears only when the permission check fails and the saved "already shown"
        // flag is still false. Both buttons set that flag, so the dialog is not offered again
        // after either choice.
        if (!PermissionCheckUtil.checkPermissions(activity, arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION))&& !SLPreference.isShowAuthorizedLocation()) {
            DialogManager.showSLConfirmDialog("授权提示","<font color=#272729>为了匹配您附近的人，需要您授权同意获取地理位置权限</font>\n你可以在手机【设置】＞【权限管理】中更改权限配置<br></br>" ,
                getString(R.string.sl_agree), getString(R.string.sl_refuse), object : DialogManager.OnDialogListener{
                    // Refusing also saves the flag, so the prompt stays hidden on later visits.
                    override fun onCancel() {
                        super.onCancel()
                        SLPreference.saveShowAuthorizedLocation(true)
                    }
                    override fun onConfirm() {
                        super.onConfirm()
                        SLPreference.saveShowAuthorizedLocation(true)
                        // The request goes through the parent fragment, so the parent receives the
                        // result under request code PERMISSION_LOCATION.
                        parentFragment?.requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION),
                            SLConstant.PERMISSION_LOCATION)
                    }
                }  ,childFragmentManager)

        }
    }

    override fun initData() {
        // With permission, the first refresh waits for the location callback so the nearby request
        // can carry real coordinates. Without it, the refresh starts at once and the request sends
        // 0F and 0F.
        if (PermissionCheckUtil.checkPermissions(activity, arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION))) {
            LocationUtil.getLocation(mContext){
                location = it
                // autoRefresh runs inside the location callback, and any exception it or the
                // binding throws is swallowed. When that happens, no refresh is started from here.
                try {
                    binding.slRefreshlayout.autoRefresh()
                } catch (e: Exception) {
                }
            }
        } else {
            binding.slRefreshlayout.autoRefresh()
        }
    }

    /**
     * Every pull-to-refresh restarts from page 0 before choosing a request. The branch on type
     * mirrors the one in initView.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fPage = 0
        if (type == null || type != 1) {
            getNearByTaskList(refreshLayout, false)
        } else {
            getFriendTaskList(refreshLayout)
        }
    }

    /**
     * The friend request sets no fields. The whole returned list replaces the adapter's rows, with
     * no paging.
     */
    private fun getFriendTaskList(refreshLayout: RefreshLayout) {
        val builder = Friend.FriendListBoxSeedRequest.newBuilder()
        val request = builder.build()
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.FRIEND_LIST_BOX_SEED,
                request.toByteArray(),
                success = {
                    val response = Friend.FriendListBoxSeedResponse.parseFrom(it)
                    val data = response.data
                    SLLogger.kklog("getFriendTaskList:" + NetWorkManager.getInstance()
                        .jsonFormat(data))
                    val list = ArrayList<Friend.FollowListUserInfo.Builder>()
                    if (data.listList.isNotEmpty()) {
                        for (listBean in data.listList) {
                            list.add(listBean.toBuilder())
                        }
                        friendTaskAdapter.setDataItems(list)
                        refreshLayout.finishRefresh()
                        // The friend path never reads this counter; it is only kept in step with
                        // the nearby path.
                        fPage++
                    } else {
                        // An empty friend list clears the rows from before and ends the refresh
                        // with no more data.
                        friendTaskAdapter.setDataItems(list)
                        refreshLayout.finishRefreshWithNoMoreData()
                    }
                }, error = { _, errorMsg, _ ->
                    refreshLayout.finishRefreshWithNoMoreData()
                    ExceptionHandle.toast(errorMsg)
                })
    }

    private fun getNearByTaskList(refreshLayout: RefreshLayout, isLoadMore: Boolean) {
        val builder = UserAttr.NearbyListBoxSeedRequest.newBuilder()
        builder.userId = userID!!
        // The page size is fixed at 10. For example, refresh sends page 0, then each load more
        // sends the next page.
        builder.page = fPage
        builder.limit = 10
        // A missing location falls back to 0F for both coordinates rather than leaving them out.
        builder.lat = location?.latitude?.toFloat() ?: 0F
        builder.lng = location?.longitude?.toFloat() ?: 0F

        val request = builder.build()
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.USER_NEARBY_LIST_BOX_SEED,
                request.toByteArray(),
                success = {
                    val response = UserAttr.NearbyListBoxSeedResponse.parseFrom(it)
                    val data = response.data
                    SLLogger.kklog("getNearByTaskList:" + NetWorkManager.getInstance()
                        .jsonFormat(data))
                    val list = ArrayList<UserAttr.NearbyListResponseDataList.Builder>()
                    if (data.listList.isNotEmpty()) {
                        for (listBean in data.listList) {
                            list.add(listBean.toBuilder())
                        }
                        // Load more appends to the existing data list and redraws everything,
                        // while a refresh replaces the list through setDataItems. Each path ends
                        // its own matching indicator.
                        if (isLoadMore) {
                            friendTaskAdapter.dataList.addAll(list)
                            friendTaskAdapter.notifyDataSetChanged()
                            refreshLayout.finishLoadMore()
                        } else {
                            friendTaskAdapter.setDataItems(list)
                            refreshLayout.finishRefresh()
                        }
                        // The page advances only after a non-empty page. For example, a refresh
                        // returns rows so fPage becomes 1, and the next load more asks for page 1
                        // and moves it to 2.
                        fPage++
                    } else {
                        // On an empty page the current rows are left as they are.
                        // finishRefreshWithNoMoreData is called whether the request came from a
                        // refresh or a load more.
                        refreshLayout.finishRefreshWithNoMoreData()
                    }
                }, error = { _, errorMsg, _ ->
                    if (isLoadMore) refreshLayout.finishLoadMore(false) else refreshLayout.finishRefresh(false)
                    ExceptionHandle.toast(errorMsg)
                })
    }

    /**
     * The nearby request is always used here. Load more is only enabled when type is not 1, so the
     * friend list never reaches this method.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getNearByTaskList(refreshLayout, true)
    }

    /**
     * Only userId is used to open the profile screen; name is ignored.
     */
    override fun clickItemView(name: String, userId: Int) {
        SoloLive.getInstance().launcherPersonalInfoActivity(mContext, userId)
    }

    /**
     * Records an analytics event labelled with the friend list, then jumps to the cornucopia page.
     * The payload is a CornucopiaBean built from the row's userId with zeros in the other two
     * fields.
     */
    override fun gotoUserCornucopia(position: Int, data: Friend.FollowListUserInfo.Builder?) {
        val result: MutableMap<String, Any> = HashMap()
        result["type"] = "我的好友-列表"
        MobclickAgent.onEventObject( mContext, "agate_friend_action", result)
        SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.CORNUCOPIA_PAGE, Gson().toJson(CornucopiaBean(0, data?.userId!!, 0)))
    }

    override fun doSpeedUpFriend(position: Int, data: Friend.FollowListUserInfo.Builder?) {
    }

    override fun doStealFriend(position: Int, data: Friend.FollowListUserInfo.Builder?) {
    }

    override fun doMisChiefFriend(position: Int, data: Friend.FollowListUserInfo.Builder?) {
    }

    /**
     * 附近的人-→加速
     */
    override fun doSpeedUpNearBy(
        position: Int,
        data: UserAttr.NearbyListResponseDataList.Builder?
    ) {
        // Unlike doStealNearBy, this jump records no analytics event before opening the cornucopia
        // page.
        SoloLive.getInstance().soloEventHandler?.doJump2Page(
            JumpPageType.CORNUCOPIA_PAGE,
            Gson().toJson(CornucopiaBean(0, data?.userId!!, 0)))
    }

    /**
     * 附近的人-→偷一个
     */
    override fun doStealNearBy(
        position: Int,
        data: UserAttr.NearbyListResponseDataList.Builder?
    ) {
        // Uses the same event id as gotoUserCornucopia, and the type value tells a nearby-list tap
        // apart from a friend-list tap.
        val result: MutableMap<String, Any> = HashMap()
        result["type"] = "附近的人-列表"
        MobclickAgent.onEventObject( mContext, "agate_friend_action", result)
        SoloLive.getInstance().soloEventHandler?.doJump2Page(
            JumpPageType.CORNUCOPIA_PAGE,
            Gson().toJson(CornucopiaBean(0, data?.userId!!, 0)))
    }

    /**
     * 附近的人-→捣蛋
     */
    override fun doMisChiefNearBy(
        position: Int,
        data: UserAttr.NearbyListResponseDataList.Builder?
    ) {

        // Like the other jumps, this payload is a CornucopiaBean serialized to JSON.
        SoloLive.getInstance().soloEventHandler?.doJump2Page(
            JumpPageType.CORNUCOPIA_PAGE,
            Gson().toJson(CornucopiaBean(0, data?.userId!!, 0)))
    }

    /**
     * 加速
     */
    private fun gotoSpeedUpFriend(
        position: Int,
        data: Friend.FollowListUserInfo.Builder?
    ) {
        if (data != null) {
            val builder = Box.BoxSeedSpeedUpRequest.newBuilder()
            builder.userId = data.userId
            val request = builder.build()
            NetWorkManager.getInstance()
                .sentRequest(ApiUrl.BOX_SEED_SPEED_UP, request.toByteArray(),
                    success = {
                        ExceptionHandle.toast("成熟时间-3分钟")
                        data.isSpeed = false
                        friendTaskAdapter.notifyItemChanged(position)
                    }, error = { _, errorMsg, _ ->
                        ExceptionHandle.toast(errorMsg)
                    })
        }
    }

    /**
     * 获取奖品
     */
    private fun getReward(
        position: Int,
        data: Friend.FollowListUserInfo.Builder?
    ) {
        if (data != null) {
            val builder = Box.BoxSeedReceiveRequest.newBuilder()
            builder.userId = data.userId
            val request = builder.build()
            NetWorkManager.getInstance()
                .sentRequest(ApiUrl.BOX_SEED_RECEIVE, request.toByteArray(),
                    success = {
                        val response = Box.BoxSeedReceiveResponse.parseFrom(it)
                        val msg = response.msg
                        data.isReceive = false
                        friendTaskAdapter.notifyItemChanged(position)
                        ExceptionHandle.toast(msg)
                    }, error = { _, errorMsg, _ ->
                        ExceptionHandle.toast(errorMsg)
                    })
        }
    }

    /**
     * 捣蛋
     */
    private fun mischief(
        position: Int,
        data: Friend.FollowListUserInfo.Builder?
    ) {
        if (data != null) {
            val builder = Box.BoxSeedMakeTroubleRequest.newBuilder()
            builder.userId = data.userId
            val request = builder.build()
            NetWorkManager.getInstance()
                .sentRequest(ApiUrl.BOX_SEED_MAKE_TROUBLE, request.toByteArray(),
                    success = {
                        val response = Box.BoxSeedMakeTroubleResponse.parseFrom(it)
                        val responseData = response.data
                        ExceptionHandle.toast("增加了" + responseData.addTime)
                        data.isMakeTrouble = false
                        friendTaskAdapter.notifyItemChanged(position)
                    }, error = { _, errorMsg, _ ->
                        ExceptionHandle.toast(errorMsg)
                    })
        }
    }


}
