/*
 * Builds the home page: a looping image banner with dot indicators, two image buttons, a rotating
 * recruit/world strip, a horizontal rank preview, a five-column route grid, and a tabbed pager of
 * family room lists below them. A pull-to-refresh starts the banner, headline, route and rank
 * requests, and each success callback writes straight into its adapter's data. Refresh and
 * load-more are also passed to the list fragment on the current tab. The world strip is shared
 * state: worldBannerList holds at most one type 1 (recruit) entry and one type 2 (world message)
 * entry. Those entries are updated in place by the recruit request, the headline fetch, and the
 * world plaza callbacks, which are registered in initView and removed in onDestroyView.
 */
package com.pelmetra.core.common.ui.fragment

import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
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
import com.pelmetra.core.common.adapter.HomePageBannerManager
import com.pelmetra.core.common.adapter.HomePageRouteManager
import com.pelmetra.core.common.adapter.HomeRankListManager
import com.pelmetra.core.common.adapter.HomeWorldBannerManager
import com.pelmetra.core.common.ui.activity.RankListActivity
import com.pelmetra.core.common.ui.bean.HomeRecruitWorldBean
import com.pelmetra.core.databinding.SlFragmentMainpageBinding
import com.pelmetra.core.family.ui.activity.FamilyRecruitListActivity
import com.pelmetra.core.family.ui.fragment.FamilyRoomListFragment
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.im.custom.IMObjectName
import com.pelmetra.core.im.custom.message.FamilyWorldCallMessage
import com.pelmetra.core.im.custom.message.WorldPlazaMessage
import com.pelmetra.core.im.custom.message.WorldSkillMessage
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.bannerview.BannerLayoutManager
import com.pelmetra.core.widget.bannerview.BannerSetting
import com.pelmetra.core.widget.bannerview.OnScrollStateChangeListener
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import com.pelmetra.core.widget.recyclerbanner.BannerLayoutManager as RecyclerBannerLayoutManager
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import com.pelmetra.core.worldPlaza.manager.WorldPlazaManager
import com.pelmetra.core.worldPlaza.ui.WorldPlazaActivity
import io.rong.imlib.model.Message as RongMessage
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.im.Rc
import xuwu.solo.rank.Rank
import xuwu.solo.relation.Lover
import xuwu.solo.room.Family
import xuwu.solo.room.MarryRoom
import xuwu.solo.system.ConfigBanner

class MainPageFragment : SLSimpleFragment<SlFragmentMainpageBinding>(),
    OnRefreshListener, OnLoadMoreListener, View.OnClickListener, OnWorldPlazaListener {
    private var isHasWorldTop: Boolean = false
    /**
     * Dot views under the home banner, rebuilt by initIndicatorView. The scroll listener indexes
     * this list by page position, so its order must follow banner order.
     */
    private val indicatorViews by lazy { arrayListOf<ImageView>() }
    /**
     * Message code that addWorldHistoryMessage posts and pageHandler handles.
     */
    private val HANDLER_ADDHISTORYWORLD = 0x61
    /**
     * Tab titles, paired by index with the two entries of fragments and handed to the pager
     * adapter together with them.
     */
    private val titles by lazy {
        arrayListOf(
            getString(R.string.sl_hottag),
            getString(R.string.sl_collection)
        )
    }
    /**
     * Room list pages for the pager. onRefresh and onLoadMore index this list by the pager's
     * current item, so it must hold exactly one fragment per tab.
     */
    private val fragments by lazy {
        arrayListOf<HomeRoomListFragment>()
    }
    private val homeBannerAdapter by lazy { BaseItemAdapter() }
    private val rankListAdapter by lazy { BaseItemAdapter() }
    private val homeRouteAdapter by lazy { BaseItemAdapter() }
    private val worldBannerAdapter by lazy { BaseItemAdapter() }
    /**
     * The two small banner image views, in the same order as the bannerBtnDataList entries they
     * display.
     */
    private val bannerBtnList by lazy { arrayListOf<ImageView>() }
    /**
     * History messages from WorldPlazaManager. The list is only ever appended to, and pageHandler
     * reads its newest entries.
     */
    private val worldPlazaList by lazy { arrayListOf<RongMessage>() }
    /**
     * Backing data of the world strip adapter, given to it once in initView. Later edits to this
     * list are followed by notifyDataSetChanged rather than another setDataItems call.
     */
    private val worldBannerList by lazy { arrayListOf<HomeRecruitWorldBean>() }
    /**
     * Targets and images for the two image buttons, filled by the HOME_SMALL banner request.
     * onClick reads entries 0 and 1 only after checking the size.
     */
    private val bannerBtnDataList by lazy { arrayListOf<ConfigBanner.BannerResponseDataList>() }

    /**
     * Wires clicks, refresh listeners, all four recycler views and the pager. The refresh started
     * in initData fills these adapters, and the listener registered at the end can begin pushing
     * world messages into worldBannerList.
     */
    override fun initView() {
        activity?.apply {
            setViewClick(
                this@MainPageFragment,
                binding.slBannerbtn1,
                binding.slBannerbtn2,
                binding.headlinebg,
                binding.homerecruitbg,
                binding.slTopdmMp,
                binding.slWorldplazabtn,
                binding.slRanklistRv,
                binding.slRanklistbgV
            )
        }
        binding.slRefreshlayoutMp.setOnRefreshListener(this)
        binding.slRefreshlayoutMp.setOnLoadMoreListener(this)
        // All three header colours are the same resource, so the spinner stays a single colour.
        binding.slMaterialheaderMp.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        // The home banner loops on its own, waiting 3000 ms between slides; autoSlideSpeed
        // controls how each slide animates.
        binding.slHomebannerMp.apply {
            layoutManager = BannerLayoutManager()
            val bannerSetting = BannerSetting()
            bannerSetting.isLoop = true
            bannerSetting.slideTimeGap = 3000L
            bannerSetting.autoSlideSpeed = 800
            bannerSetting.listener = object :
                OnScrollStateChangeListener {
                // scrollState is used as the current page index. For example, with three dots and
                // scrollState 1, the middle dot gets the selected shape and the other two get the
                // unselected one. If no dots were built, the loop does nothing.
                override fun onChangedState(scrollState: Int) {
                    // highlight the indicator of the current page
                    for (index in indicatorViews.indices) {
                        indicatorViews[index].setBackgroundResource(
                            if (index == scrollState) {
                                R.drawable.shape_bannerindex_select
                            } else {
                                R.drawable.shape_bannerindex_unselect
                            }
                        )
                    }
                }
            }
            setUp(bannerSetting, homeBannerAdapter)
            homeBannerAdapter.register(
                ConfigBanner.BannerResponseDataList::class.java,
                HomePageBannerManager()
            )
        }
        // The world strip uses the same loop and timing values as the home banner, but its own
        // layout manager.
        binding.slWorldBanner.apply {
            layoutManager = RecyclerBannerLayoutManager(mContext, 1)
            val bannerSetting = BannerSetting()
            bannerSetting.isLoop = true
            bannerSetting.slideTimeGap = 3000L
            bannerSetting.autoSlideSpeed = 800
            setUp(bannerSetting, worldBannerAdapter)
            worldBannerAdapter.register(HomeRecruitWorldBean::class.java, HomeWorldBannerManager())
            worldBannerAdapter.setDataItems(worldBannerList)
            // A type 1 entry opens the recruit list and a type 2 entry opens the world plaza, each
            // after logging its analytics event. Any other type, or a non-bean item, does nothing.
            worldBannerAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(viewHolder: BaseViewHolder?) {
                    viewHolder?.let {
                        val data = it.itemData
                        if (data is HomeRecruitWorldBean) {
                            if (data.type == 1) {
                                MobclickAgent.onEvent(mContext, "home_recruit")
                                LauncherHelper.startActivity(mContext, FamilyRecruitListActivity::class.java)
                            } else if (data.type == 2) {
                                MobclickAgent.onEvent(mContext, "home_world")
                                LauncherHelper.startActivity(mContext, WorldPlazaActivity::class.java)
                            }
                        }
                    }
                }
            })
        }
        // Horizontal rank preview. Tapping any item opens the full rank list, guarded against
        // double clicks, the same as the background view in onClick.
        binding.slRanklistRv.apply {
            layoutManager = LinearLayoutManager(mContext).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = rankListAdapter
            rankListAdapter.register(Rank.GetRankResponseDataList::class.java, HomeRankListManager())
            rankListAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(viewHolder: BaseViewHolder?) {
                    if (OnClickUtils.doPreventDoubleClick()) {
                        LauncherHelper.startActivity(mContext, RankListActivity::class.java)
                    }
                }
            })
        }
        // Five-column route grid with 14dp item spacing. A tap passes the item's route string to
        // SoloLive's banner action handler.
        binding.routeRecycler.apply {
            layoutManager = GridLayoutManager(mContext, 5)
            adapter = homeRouteAdapter
            addItemDecoration(GridItemDecoration(mContext.dp2px(14f)))
            homeRouteAdapter.register(
                xuwu.solo.system.System.IndexRouteListResponseDataList::class.java,
                HomePageRouteManager()
            )
            homeRouteAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(viewHolder: BaseViewHolder?) {
                    // itemData is cast without a type check, so only
                    // IndexRouteListResponseDataList items may be put into homeRouteAdapter.
                    val bannerItem = viewHolder?.itemData as xuwu.solo.system.System.IndexRouteListResponseDataList
                    SoloLive.getInstance().dealwithBannerAction(mContext, bannerItem.route, childFragmentManager)
                }
            })
        }

        // Cleared first so that running initView again does not stack duplicate button references.
        bannerBtnList.clear()
        bannerBtnList.add(binding.slBannerbtn1)
        bannerBtnList.add(binding.slBannerbtn2)
        // fragments belongs to the fragment object, not its view, so this guard keeps the same two
        // list fragments when the view is rebuilt instead of adding two more.
        if (fragments.isEmpty()) {
            fragments.add(
                FamilyRoomListFragment.newInstance(
                    CommonEnum.FamilyListType.HOST_USER_FAMILY.name
                )
            )
            fragments.add(
                FamilyRoomListFragment.newInstance(
                    CommonEnum.FamilyListType.COLLECT_FAMILY.name
                )
            )
        }
        val roomListFragmentPagerAdapter = BaseFragmentPagerAdapter(childFragmentManager)
        binding.slVpMp.adapter = roomListFragmentPagerAdapter
        // 设置tabLayout
        binding.slTablayoutMp.setupWithViewPager(binding.slVpMp)

        // Only the second tab, the collection list, logs an analytics event. The check reads the
        // pager's current item rather than the tab argument.
        binding.slTablayoutMp.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (binding.slVpMp.currentItem == 1) {
                    MobclickAgent.onEvent(mContext, "home_collection")
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })
        // Fragments and titles are supplied after setupWithViewPager. They pair up by index, so
        // both lists must keep the same length and order.
        roomListFragmentPagerAdapter.upFragments(fragments, titles)

        // Registers this fragment for world plaza callbacks and starts the plaza with the world
        // room from the system config. That room is null when the config has not been loaded.
        WorldPlazaManager.getInstance(mContext).setOnWorldPlazaListener(this@MainPageFragment)
            .initWorldPlaza(SLConstant.sysConfigData?.getWorldRoom())
    }

    /**
     * autoRefresh shows the header and calls onRefresh, which runs the first loads. The banner
     * click handler is attached here, after the adapter was set up in initView.
     */
    override fun initData() {
        binding.slRefreshlayoutMp.autoRefresh()
        homeBannerAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                viewHolder?.let {
                    val bannerItem = it.itemData
                    if (bannerItem is ConfigBanner.BannerResponseDataList) {
                        val map = hashMapOf<String, Any>()
                        map.put("type", bannerItem.name)
                        MobclickAgent.onEventObject(mContext, "home_banner", map)
                        SoloLive.getInstance().dealwithBannerAction(mContext, bannerItem.url, childFragmentManager)
                    }
                }
            }
        })
    }

    /**
     * Refetches the headline on every resume, so the world strip's type 2 entry reflects the
     * latest top message whenever the page returns.
     */
    override fun onResume() {
        super.onResume()
        fetchTopheadLine()
    }

    /**
     * Sends an empty request body. An empty response list leaves the previous rank items in place,
     * and failures are ignored.
     */
    private fun getRankListTopInfo() {
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.RANK_TOP_LIST,
            ByteArray(0),
            { byteArray ->
                val data = Rank.RankTopListResponse.parseFrom(byteArray)
                val rankData = data.data
                if (rankData.listList.isNotEmpty()) {
                    rankListAdapter.setDataItems(rankData.listList.asArrayList<Rank.GetRankResponseDataList>())
                }
            },
            { _, _, _ ->
            })
    }

    /**
     * Unlike the rank list, the route list is passed to the adapter as-is, even when it is empty.
     * Failures are ignored.
     */
    private fun getMainRouteList() {
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.SYSTEM_INDEX_ROUTE_LIST,
            ByteArray(0),
            { byteArray ->
                val responseData = xuwu.solo.system.System.IndexRouteListResponse.parseFrom(byteArray)
                val pagination = responseData.data
                SLLogger.kklog("getMainRouteList:" + NetWorkManager.getInstance().jsonFormat(pagination))
                homeRouteAdapter.setDataItems(pagination.listList)
            },
            { _, _, _ ->
            })
    }

    /**
     * The isAdded check skips the reply if the fragment was detached while the request was in
     * flight. The data is turned into a builder and goes through addWorldPlazaMessage with
     * isHeadlines set to true.
     */
    fun fetchTopheadLine() {
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_FAMILY_GET_TOP,
            ByteArray(0),
            { byteArray ->
                if (isAdded) {
                    val response = Family.GetTopMsgResponse.parseFrom(byteArray)
                    val data = response.data
                    SLLogger.kklog("ROOM_FAMILY_GET_TOP:" + NetWorkManager.getInstance().jsonFormat(data))
                    addWorldPlazaMessage(data.toBuilder(), true)
                }
            },
            { _, _, _ ->
            })
    }

    /**
     * Starts four independent requests without waiting for them. This method never finishes the
     * refresh itself; the layout object is passed to the current tab's fragment.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fetchBanner()
        fetchTopheadLine()
        getMainRouteList()
        getRankListTopInfo()
        // currentItem is 0 or 1, matching the two entries in fragments.
        fragments[binding.slVpMp.currentItem].onRefresh(refreshLayout)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more applies only to the room list on the visible tab.
        fragments[binding.slVpMp.currentItem].onLoadMore(refreshLayout)
    }

    /**
     * Sends three requests at once: the default banner with an empty body, the HOME_SMALL banner
     * for the two image buttons, and page 0 of the recruit list limited to one entry. Failures of
     * all three are ignored.
     */
    private fun fetchBanner() {
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.CONFIGBANNER,
            ByteArray(0),
            { byteArray ->
                val response = ConfigBanner.BannerResponse.parseFrom(byteArray)
                val data = response.data
                SLLogger.kklog("banner:" + NetWorkManager.getInstance().jsonFormat(data))
                homeBannerAdapter.setDataItems(data.listList.asArrayList<ConfigBanner.BannerResponseDataList>())
                // Dots are rebuilt only for more than one banner. For example, 3 items build 3
                // dots, while a single item skips the call.
                if (data.listCount > 1) {
                    // 初始化indexView
                    initIndicatorView(data.listCount)
                }
            },
            { _, _, _ ->
            })
        val bannerRequest =
            ConfigBanner.BannerRequest
                .newBuilder()
                .setBannerType(CommonEnum.BannerType.HOME_SMALL)
                .build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.CONFIGBANNER,
            bannerRequest.toByteArray(),
            { byteArray ->
                val response = ConfigBanner.BannerResponse.parseFrom(byteArray)
                val data = response.data
                SLLogger.kklog("bannerBtn:" + NetWorkManager.getInstance().jsonFormat(data))
                // The list is cleared and refilled rather than replaced, because onClick and
                // showBannerBtnView both read this same list.
                bannerBtnDataList.clear()
                bannerBtnDataList.addAll(data.listList.asArrayList<ConfigBanner.BannerResponseDataList>())
                showBannerBtnView()
            },
            { _, _, _ ->
            })
        // Only the first recruit is needed, because its name fills the type 1 strip entry.
        val recruitListRequest = Family.RecruitListRequest.newBuilder().setPage(0).setLimit(1)
            .build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_FAMILY_RECRUIT_LIST,
            recruitListRequest.toByteArray(),
            { byteArray ->
                try {
                    val response = Family.RecruitListResponse.parseFrom(byteArray)
                    val data = response.data
                    if (data.listList.isNotEmpty()) {
                        // Keeps a single type 1 entry: it is renamed if present and appended
                        // otherwise. For example, a strip of [type 2] becomes [type 2, type 1],
                        // and [type 1 "A"] becomes [type 1 with the new name].
                        if (worldBannerList.isNotEmpty()) {
                            val dataList = worldBannerList.map {
                                it.type
                            }
                            if (dataList.contains(1)) {
                                val index = dataList.indexOf(1)
                                val bean = worldBannerList[index]
                                bean.name = data.listList[0].name
                            } else {
                                worldBannerList.add(HomeRecruitWorldBean(1, data.listList[0].name, ""))
                            }
                        } else {
                            worldBannerList.add(HomeRecruitWorldBean(1, data.listList[0].name, ""))
                        }
                        worldBannerAdapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { _, _, _ ->
            })
    }

    /**
     * Rebuilds the dots from scratch: pageCount views, each with a 4dp right margin except the
     * last. Every dot starts unselected until the banner's scroll listener marks one.
     */
    private fun initIndicatorView(pageCount: Int) {
        // Called from a network callback, so it returns if the fragment is no longer attached.
        if (!isAdded) return
        binding.slBannerindexMp.removeAllViews()
        indicatorViews.clear()
        for (i in 0 until pageCount) {
            val imageView = ImageView(mContext)
            // This first addView only makes the LinearLayout create LinearLayout.LayoutParams for
            // the cast below. The view is then detached and added again with the edited params.
            binding.slBannerindexMp.addView(imageView)
            val layoutParams = imageView.layoutParams as LinearLayout.LayoutParams
            layoutParams.rightMargin = if (i == pageCount - 1) 0 else mContext.dp2px(4f)
            imageView.setBackgroundResource(R.drawable.shape_bannerindex_unselect)
            val parent = imageView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(imageView)
            }
            binding.slBannerindexMp.addView(imageView, layoutParams)
            indicatorViews.add(imageView)
        }
    }

    /**
     * Loads images only for buttons that have data. For example, a single data item fills button 1
     * and leaves button 2 showing whatever it had before.
     */
    private fun showBannerBtnView() {
        for (index in 0 until bannerBtnList.size) {
            if (bannerBtnDataList.isNotEmpty() && bannerBtnDataList.size > index) {
                GlideUtil.loadImageView(
                    mContext,
                    bannerBtnList[index],
                    bannerBtnDataList[index].image
                )
            }
        }
    }

    override fun onClick(v: View?) {
        // The rank background, the two image buttons, and the world and recruit areas each have
        // their own branch. The rank list view is also registered for clicks, but it has no case
        // here.
        when (v?.id) {
            R.id.sl_ranklistbg_v -> {
                if (OnClickUtils.doPreventDoubleClick()) {
                    LauncherHelper.startActivity(mContext, RankListActivity::class.java)
                }
            }
            R.id.sl_bannerbtn1 -> {
                // The first button acts only when at least one entry has loaded, and the second
                // only when at least two have, so a tap before data arrives does nothing.
                if (bannerBtnDataList.isNotEmpty() && bannerBtnDataList[0] != null)
                    SoloLive.getInstance()
                        .dealwithBannerAction(mContext, bannerBtnDataList[0].url, childFragmentManager)
            }
            R.id.sl_bannerbtn2 -> {
                if (bannerBtnDataList.size > 1 && bannerBtnDataList[1] != null)
                    SoloLive.getInstance()
                        .dealwithBannerAction(mContext, bannerBtnDataList[1].url, childFragmentManager)
            }
            // The headline background, the plaza button and the top view all open the world plaza
            // with the same analytics event.
            R.id.headlinebg, R.id.sl_worldplazabtn, R.id.sl_topdm_mp -> {
                MobclickAgent.onEvent(mContext, "home_world")
                LauncherHelper.startActivity(mContext, WorldPlazaActivity::class.java)
            }
            R.id.homerecruitbg -> {
                MobclickAgent.onEvent(mContext, "home_recruit")
                LauncherHelper.startActivity(mContext, FamilyRecruitListActivity::class.java)
            }
        }
    }


    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the fragment. addWorldHistoryMessage posts here, so the history is processed on that
     * thread.
     */
    private val pageHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                HANDLER_ADDHISTORYWORLD -> {
                    // show the newest world message among the loaded history
                    var worldPlazaMsg: RongMessage? = worldPlazaList[worldPlazaList.size - 1]
                    val messageList = worldPlazaList.map {
                        (it.objectName == IMObjectName.OPEN_FAMILY_WORLD_MSG.objectName) ||
                            (it.objectName == IMObjectName.OPEN_FAMILY_WORLD_CALL.objectName) ||
                            (it.objectName == IMObjectName.OPEN_WORLD_MSG_SKILL.objectName)
                    }
                    for (index in messageList.indices.reversed()) {
                        if (messageList[index]) {
                            worldPlazaMsg = worldPlazaList[index]
                            break
                        }
                    }
                    worldPlazaMsg?.let {
                        when (it.objectName) {
                            IMObjectName.OPEN_FAMILY_WORLD_MSG.objectName -> {
                                // Each cast relies on the message content class matching its
                                // object name.
                                val familyWorldMsg = it.content as WorldPlazaMessage
                                addWorldPlazaMessage(familyWorldMsg.worldMsg, false)
                            }
                            IMObjectName.OPEN_FAMILY_WORLD_CALL.objectName -> {
                                val familyWorldCall = it.content as FamilyWorldCallMessage
                                addWorldCallMessage(familyWorldCall.worldCallMsg)
                            }
                            IMObjectName.OPEN_WORLD_MSG_SKILL.objectName -> {
                                val familyWorldSkill = it.content as WorldSkillMessage
                                // A skill message is shown through the same path as a world call,
                                // using its call payload.
                                addWorldCallMessage(familyWorldSkill.worldCallMsg)
                            }
                        }
                    }
                }
            }
        }
    }

    @Synchronized
    override fun addWorldPlazaMessage(worldMsg: Family.GetTopMsgResponseData.Builder, isHeadlines: Boolean) {
        SLLogger.kklog("addWorldPlazaMessage:" + worldMsg.userInfo.toString())
        // isDestroyed exists only from API 17, so on older versions only the listener guards
        // apply. The strip is left alone once the host activity is gone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity == null) return
            if (activity?.isDestroyed == true) return
        }
        // Upserts the type 2 entry. A message whose nickname and text are both empty is dropped
        // without touching the list. Otherwise an existing type 2 entry has its name, msg and
        // isHead overwritten, or a new one is appended.
        if (worldBannerList.isNotEmpty()) {
            val dataList = worldBannerList.map {
                it.type
            }
            if (dataList.contains(2)) {
                if (worldMsg.userInfo.nickname.isEmpty() && worldMsg.text.isEmpty()) return
                worldBannerList[dataList.indexOf(2)].name = worldMsg.userInfo.nickname
                worldBannerList[dataList.indexOf(2)].msg = worldMsg.text
                worldBannerList[dataList.indexOf(2)].isHead = worldMsg.isTop
            } else {
                if (worldMsg.userInfo.nickname.isEmpty() && worldMsg.text.isEmpty()) return
                worldBannerList.add(
                    HomeRecruitWorldBean(
                        2,
                        worldMsg.userInfo.nickname,
                        worldMsg.text,
                        worldMsg.isTop
                    )
                )
            }
        } else {
            if (worldMsg.userInfo.nickname.isEmpty() && worldMsg.text.isEmpty()) return
            worldBannerList.add(
                HomeRecruitWorldBean(
                    2,
                    worldMsg.userInfo.nickname,
                    worldMsg.text,
                    worldMsg.isTop
                )
            )
        }
        worldBannerAdapter.notifyDataSetChanged()
        if (isHeadlines) {
            worldMsg.isTop
        }
    }


    /**
     * Works like addWorldPlazaMessage but sets no isHead. When updating, the existing entry keeps
     * whatever isHead the last plaza message gave it, and new entries use the bean's default.
     */
    @Synchronized
    override fun addWorldCallMessage(worldCallMsg: Rc.FamilyWorldCall.Builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity == null) return
            if (activity?.isDestroyed == true) return
        }
        // Same empty check and update-or-append as the plaza message, applied to the single type 2
        // entry.
        if (worldBannerList.isNotEmpty()) {
            val dataList = worldBannerList.map {
                it.type
            }
            if (dataList.contains(2)) {
                if (worldCallMsg.userInfo.nickname.isEmpty() && worldCallMsg.text.isEmpty()) return
                worldBannerList[dataList.indexOf(2)].name = worldCallMsg.userInfo.nickname
                worldBannerList[dataList.indexOf(2)].msg = worldCallMsg.text
            } else {
                if (worldCallMsg.userInfo.nickname.isEmpty() && worldCallMsg.text.isEmpty()) return
                worldBannerList.add(
                    HomeRecruitWorldBean(2, worldCallMsg.userInfo.nickname, worldCallMsg.text)
                )
            }
        } else {
            if (worldCallMsg.userInfo.nickname.isEmpty() && worldCallMsg.text.isEmpty()) return
            worldBannerList.add(HomeRecruitWorldBean(2, worldCallMsg.userInfo.nickname, worldCallMsg.text))
        }
        worldBannerAdapter.notifyDataSetChanged()
    }

    /**
     * Marriage and proposal messages from the plaza listener have no effect on this page.
     */
    override fun addWorldMarryMessage(worldMarryMsg: MarryRoom.MarryRoomListResponseDataList.Builder) {
    }

    override fun addWorldProposalMessage(worldMarryMsg: Lover.RelationInfoDataLover.Builder) {
    }

    /**
     * A null or empty batch returns early, which also ensures pageHandler never reads an empty
     * worldPlazaList.
     */
    override fun addWorldHistoryMessage(messageList: MutableList<RongMessage>?) {
        if (messageList.isNullOrEmpty()) return
        SLLogger.kklog("addWorldHistoryMessage:" + messageList.size)
        worldPlazaList.addAll(messageList)
        // Only a code is sent; the handler reads the accumulated list rather than this batch.
        pageHandler.sendEmptyMessage(HANDLER_ADDHISTORYWORLD)
    }

    /**
     * Paired with the registration in initView, so the manager stops calling into this fragment
     * once its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        WorldPlazaManager.getInstance(mContext).removeOnWorldPlazaListener(this@MainPageFragment)
    }

    /**
     * Pauses Glide requests on the context returned by SoloLive, and only when that context
     * exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        SoloLive.getInstance().getSLContext()?.let {
            Glide.with(it).pauseRequests()
        }
    }
}
