/*
 * Shows one family list type, taken from the fragment arguments, as a two-column grid, with a
 * one-column list above it that holds at most one marry room, both inside the parent's binding.
 * initData and onRefresh load page 0 and replace the grid items. onLoadMore appends the page at
 * fPage and then restores the scroll position saved by the grid's scroll listener. After each
 * page-0 success, fetchMyFamily either puts the first MY_FAMILY entry in front of a collected list
 * or loads the marry room, and sets the empty view from the grid's item count. Taps on either list
 * enter the room through changeRoomByID.
 */
package com.pelmetra.core.family.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.common.adapter.HomeMarryRoomListManager
import com.pelmetra.core.common.ui.fragment.HomeRoomListFragment
import com.pelmetra.core.databinding.SlHomeRoomListBinding
import com.pelmetra.core.family.adapter.NewHomeRoomManager
import com.pelmetra.core.family.listener.OnNewHomeRoomListener
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum.FamilyListType
import xuwu.solo.room.Family
import xuwu.solo.room.MarryRoom

/**
 * Implements OnNewHomeRoomListener so that the NewHomeRoomManager registered with this instance
 * can hand grid item actions back to checkFamilyInfo and joinRoom.
 */
class FamilyRoomListFragment : HomeRoomListFragment(), OnNewHomeRoomListener {

    /**
     * Stays null until initData resolves it from familyTypeStr; onRefresh, onLoadMore and
     * fetchMyFamily all read it.
     */
    private var familyType: FamilyListType? = null
    private var lastPosition: Int? = null
    private var lastOffset: Int? = null
    /**
     * Grid adapter whose items are Family.FamilyListResponseDataList; page loads replace or append
     * its data list.
     */
    private val familyAdapter by lazy {
        BaseItemAdapter()
    }
    /**
     * Adapter for the marry list; fetchMarryRoom gives it zero or one MarryRoom entry.
     */
    private val marryAdapter by lazy {
        BaseItemAdapter()
    }
    private val linearLayoutManager by lazy {
        LinearLayoutManager(mContext)
    }
    /**
     * Index of the next family page to request. It is reset to 0 before each page-0 load and
     * advanced only when a page comes back non-empty. For example, page 0 with 20 items gives 1,
     * and an empty load-more leaves it at 1, so the next load-more asks for page 1 again.
     */
    private var fPage = 0
    /**
     * Raw argument string, compared against FamilyListType names in initData.
     */
    private var familyTypeStr = ""
    /**
     * Wires each RecyclerView to its adapter and layout manager and registers the item manager
     * that renders each data class.
     */
    override fun initView() {
        binding.slMarryRecyclerview.adapter = marryAdapter
        binding.slMarryRecyclerview.layoutManager = linearLayoutManager
        marryAdapter.register(MarryRoom.MarryRoomListResponseDataList::class.java, HomeMarryRoomListManager(mContext)) // register class and manager

        binding.slRecyclerview.adapter = familyAdapter
        binding.slRecyclerview.layoutManager = GridLayoutManager(mContext, 2)
        familyAdapter.register(Family.FamilyListResponseDataList::class.java, NewHomeRoomManager(mContext, this)) // register class and manager
        // Stores the position and top offset of the first child that the family grid's layout manager
        // currently holds, so scrollToPositionWithOffset can return to it after a load-more. Both are set to
        // null when there is no child, and the restore is then skipped.
        binding.slRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The cast holds because the grid manager is set on slRecyclerview just above.
                val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
                // 获取第一个可见view
                val firstView = gridLayoutManager.getChildAt(0)
                // 获取与该view的顶部的偏移量
                lastOffset = if (null != firstView) {
                    firstView.top
                } else {
                    null
                }
                // 得到该View的数组位置
                lastPosition = if (null != firstView) {
                    gridLayoutManager.getPosition(firstView)
                } else {
                    null
                }
            }
        })
        // Marry item taps log a ROOM_MARRY analytics event and switch rooms. The result callback
        // reacts only to FAMILY_HAS_BEEN_DISSOLVED, showing the server message in a tip dialog;
        // any other code is ignored here.
        marryAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                val itemData = viewHolder?.itemData
                val marRoomBean: MarryRoom.MarryRoomListResponseDataList =
                    itemData as MarryRoom.MarryRoomListResponseDataList
                val map = hashMapOf<String, Any>(
                    "type" to "ROOM_MARRY"
                )
                MobclickAgent.onEventObject(mContext, "home_room_enter", map)
                SoloLive.getInstance().changeRoomByID(
                    mContext,
                    marRoomBean.roomId,
                    true
                ) { code, msg ->
                    if(code == CodeOuterClass.Code.ErrorCode.FAMILY_HAS_BEEN_DISSOLVED){
                        DialogManager.showSLTipDialog(msg,
                            getString(com.pelmetra.core.R.string.sl_i_know),
                            childFragmentManager)
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Stores the type under "familyType", the key initData reads back; the string is matched
         * against FamilyListType names.
         */
        fun newInstance(familyType: String): FamilyRoomListFragment {
            val bundle = Bundle()
            val familyRoomListFragment = FamilyRoomListFragment()
            bundle.putString("familyType", familyType)
            familyRoomListFragment.arguments = bundle
            return familyRoomListFragment
        }
    }

    override fun initData() {

        if (arguments != null) {
            // The !! throws when arguments exist but carry no "familyType" value.
            familyTypeStr = requireArguments().getString("familyType")!!
        }
        // Any string that matches none of the six listed names becomes UNRECOGNIZED, and that
        // value is still sent as the request type.
        familyType = when (familyTypeStr) {
            FamilyListType.COLLECT_FAMILY.name -> {
                FamilyListType.COLLECT_FAMILY
            }
            FamilyListType.MY_FAMILY.name -> {
                FamilyListType.MY_FAMILY
            }
            FamilyListType.HOST_FAMILY.name -> {
                FamilyListType.HOST_FAMILY
            }
            FamilyListType.SEARCH_FAMILY.name -> {
                FamilyListType.SEARCH_FAMILY
            }
            FamilyListType.RECOMMEND.name -> {
                FamilyListType.RECOMMEND
            }
            FamilyListType.HOST_USER_FAMILY.name -> {
                FamilyListType.HOST_USER_FAMILY
            }
            else -> {
                FamilyListType.UNRECOGNIZED
            }
        }
        // The reset matters because initData also reruns from onEventWithMain, and the list it
        // loads then replaces the grid from page 0.
        fPage = 0
        val familyListRequest = Family.FamilyListRequest.newBuilder().apply {
            type = familyType
            page = fPage
            limit = 20
        }.build()
        // On success the grid is replaced with page 0. Errors are ignored, so the current items
        // stay and fetchMyFamily does not run.
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_LIST_V2,
            familyListRequest.toByteArray(),
            success = {
                val familyListResponse: Family.FamilyListResponse =
                    Family.FamilyListResponse.parseFrom(it)
                val responseDataList = familyListResponse.data
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(responseDataList).toString())
                familyAdapter.setDataItems(responseDataList.listList.asArrayList())
                if (responseDataList.listList.isNotEmpty()) {
                    fPage++
                }
                fetchMyFamily()
            }, error = { _, _, _ -> })
    }
    /**
     * Sends the same page-0 request as initData but also closes the refresh layout. An empty first
     * page, or an error, ends it with no more data, which blocks load-more until the next refresh.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fPage = 0
        val familyListRequest = Family.FamilyListRequest.newBuilder().apply {
            type = familyType
            page = fPage
            limit = 20
        }.build()
        SLLogger.kklog("ROOM_FAMILY_LIST_V2:" + NetWorkManager.getInstance().jsonFormat(familyListRequest))
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_LIST_V2,
            familyListRequest.toByteArray(),
            success = {
                val familyListResponse: Family.FamilyListResponse =
                    Family.FamilyListResponse.parseFrom(it)
                val responseDataList = familyListResponse.data
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(responseDataList).toString())
                familyAdapter.setDataItems(responseDataList.listList.asArrayList())
                if (responseDataList.listList.isEmpty()) {
                    refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    fPage++
                    refreshLayout.finishRefresh()
                }
                fetchMyFamily()
            },
            error = { _, _, _ ->
                refreshLayout.finishRefreshWithNoMoreData()
            })
    }

    /**
     * Runs after each successful page-0 load. Any exception thrown while this method runs is
     * discarded.
     */
    private fun fetchMyFamily() {
        try {
            if (familyType == FamilyListType.COLLECT_FAMILY) {
                // Only type is set, so page and limit go out as protobuf defaults. Only the first
                // returned entry is used, inserted at position 0 ahead of the collected families.
                val familyListRequest = Family.FamilyListRequest.newBuilder().apply {
                    type = FamilyListType.MY_FAMILY
                }.build()
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_LIST_V2,
                    familyListRequest.toByteArray(),
                    success = {
                        val familyListResponse: Family.FamilyListResponse =
                            Family.FamilyListResponse.parseFrom(it)
                        val responseDataList = familyListResponse.data
                        if (responseDataList.listList.isNotEmpty()) {
                            familyAdapter.addDataItem(
                                0,
                                responseDataList.listList[0]
                            )
                        }

                        if (familyAdapter.dataList.size == 0) {
                            binding.slEmpty.visibility = View.VISIBLE
                        } else {
                            binding.slEmpty.visibility = View.GONE
                        }
                    }, error = { _, _, _ -> })
            } else {
                // Every type other than COLLECT_FAMILY loads the marry room. The empty check below
                // uses the grid as it is now, without waiting for that response.
                fetchMarryRoom()

                if (familyAdapter.dataList.size == 0) {
                    binding.slEmpty.visibility = View.VISIBLE
                } else {
                    binding.slEmpty.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }


    }

    /**
     * Requests the marry list with an empty body and keeps only its first entry. An empty response
     * clears the marry list because an empty list is still set.
     */
    private fun fetchMarryRoom() {
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_MARRY_LIST,
            ByteArray(0),
            success = {
                val marryRoomListResponse: MarryRoom.MarryRoomListResponse =
                    MarryRoom.MarryRoomListResponse.parseFrom(it)
                val responseDataList = marryRoomListResponse.data
                SLLogger.kklog("fetchMarryRoom:" + NetWorkManager.getInstance().jsonFormat(responseDataList))
                val dataList: MutableList<MarryRoom.MarryRoomListResponseDataList> =
                    ArrayList()
                if (responseDataList.listList.isNotEmpty()) {
                    dataList.add(responseDataList.listList[0])
                }
                marryAdapter.setDataItems(dataList)
            }, error = { _, _, _ -> })
    }

    /**
     * Uses fPage as it stands, without resetting it, and appends to the grid. On error,
     * finishLoadMore(false) reports failure and fPage is unchanged, so a retry asks for the same
     * page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val familyListRequest = Family.FamilyListRequest.newBuilder().apply {
            type = familyType
            page = fPage
            limit = 20
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_LIST_V2,
            familyListRequest.toByteArray(),
            success = {
                val familyListResponse: Family.FamilyListResponse =
                    Family.FamilyListResponse.parseFrom(it)
                val responseDataList = familyListResponse.data
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(responseDataList).toString())
                familyAdapter.addDataItems(responseDataList.listList.asArrayList())
                if (responseDataList.listList.isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    fPage++
                    refreshLayout.finishLoadMore()
                }
                scrollToPositionWithOffset()

            }, error = { _, _, _ ->
                refreshLayout.finishLoadMore(false)
            })
    }

    /**
     * Runs only once the scroll listener has recorded both values; before any scroll event both
     * are null and nothing moves.
     */
    private fun scrollToPositionWithOffset() {
        if (lastOffset != null && lastPosition != null) {
            (binding.slRecyclerview.layoutManager as GridLayoutManager).scrollToPositionWithOffset(lastPosition!!, lastOffset!!)
        }
    }

    override fun onEventWithMain(msg: EventEntity) {
        super.onEventWithMain(msg)
        when (msg.code) {
            Events.EVENT_SDK_NOTIFY_COLLECT_FAMILY -> {
                // Reloads only when the fragment is attached and shows the collected list.
                // initData reads the arguments again and starts over from page 0.
                if (isAdded && familyType == FamilyListType.COLLECT_FAMILY) {
                    initData()
                }
            }
            else -> {}
        }
    }

    /**
     * The analytics event is logged on every call, even when the double-click guard blocks the
     * jump. The jump needs soloEventHandler to be set and passes roomId as a string.
     */
    override fun checkFamilyInfo(roomId: Int) {
        val map = HashMap<String, Any>()
        map["type"] = "首页-进入家族主页"
        MobclickAgent.onEventObject(mContext, "family_home_action", map)
        if (OnClickUtils.doPreventDoubleClick()) {
            SoloLive.getInstance().soloEventHandler?.doJump2Page(
                JumpPageType.FAMILY_DYNAMIC_LIST,
                roomId.toString()
            )
        }

    }

    /**
     * Logs the entry event with the item's classify value as its type, then switches rooms with
     * the same dissolved-family tip handling as the marry list.
     */
    override fun joinRoom(data: Family.FamilyListResponseDataList) {
        val map = hashMapOf<String, Any>(
            "type" to data.classify.toString()
        )
        MobclickAgent.onEventObject(mContext, "home_room_enter", map)
        SoloLive.getInstance().changeRoomByID(
            mContext,
            data.roomId,
            true
        ) { code, msg ->
            if(code == CodeOuterClass.Code.ErrorCode.FAMILY_HAS_BEEN_DISSOLVED){
                DialogManager.showSLTipDialog(msg,
                    getString(com.pelmetra.core.R.string.sl_i_know),
                    childFragmentManager)
            }
        }
    }
}
