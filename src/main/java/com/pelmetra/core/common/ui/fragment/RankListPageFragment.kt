/*
 * Shows a ranking for one rank attribute and time period: the first three entries fill a podium of
 * avatar, name, value and title views, and later entries go into a RecyclerView. Pull-to-refresh
 * requests page 0 and redraws both the podium and the list. Load-more appends later pages to the
 * list only. Both paths share the page counter `rPage`: refresh resets it and each non-empty
 * response advances it. The refresh and load-more listeners are set in `initView`, so `initView`
 * must run before the automatic refresh in `initData` can reach `onRefresh`.
 */
package com.pelmetra.core.common.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.opensource.svgaplayer.SVGAImageView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.common.adapter.RankListManager
import com.pelmetra.core.databinding.SlFragmentRanklistpageBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.subString
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.enums.Enum
import xuwu.solo.rank.Rank

class RankListPageFragment(
    var rankType: Enum.CommonEnum.RankAttrType?,
    var rankTimeType: Enum.CommonEnum.RankTimeType
) : SLSimpleFragment<SlFragmentRanklistpageBinding>(), OnLoadMoreListener,
    OnRefreshListener, View.OnClickListener {

    /**
     * Next page to request. It is reset to 0 by `onRefresh` and incremented only after a response
     * with at least one entry, so an empty or failed response leaves it unchanged.
     */
    private var rPage = 0
    private val rankListAdapter by lazy { BaseItemAdapter() }
    /**
     * Podium views for places 1 to 3 are kept in parallel lists, where index 0 is first place.
     * `initView` fills them, and the refresh loop walks them by index.
     */
    private val topRankGroup: ArrayList<Group> by lazy { ArrayList<Group>() }
    private val topRankAvatars: ArrayList<NiceImageView> by lazy { ArrayList<NiceImageView>() }
    private val topRankNames: ArrayList<TextView> by lazy { ArrayList<TextView>() }
    private val topRankValues: ArrayList<TextView> by lazy { ArrayList<TextView>() }
    private val topRankTitles: ArrayList<SVGAImageView> by lazy { ArrayList<SVGAImageView>() }
    private val topRankDatas: ArrayList<Rank.GetRankResponseDataList> by lazy { ArrayList<Rank.GetRankResponseDataList>() }
    /**
     * No-argument constructor. It defaults to a weekly ranking with no rank attribute, which
     * leaves `attrType` unset on the requests.
     */
    constructor() : this(null, Enum.CommonEnum.RankTimeType.WEEK)

    override fun initView() {
        // Daily rankings use a different podium background from all other time types.
        binding.ranktopbg.setImageResource(if (rankTimeType == Enum.CommonEnum.RankTimeType.DAY) R.mipmap.sl_rank_topskill_bg else R.mipmap.sl_rank_top_bg)
        // Each list is cleared before it is refilled. Without this, a recreated view would leave
        // the old view's widgets in front, and the podium would write to stale views.
        topRankGroup.clear()
        topRankGroup.add(binding.slGroup1Rlp)
        topRankGroup.add(binding.slGroup2Rlp)
        topRankGroup.add(binding.slGroup3Rlp)
        topRankAvatars.clear()
        topRankAvatars.add(binding.slRankavatar1Rlp)
        topRankAvatars.add(binding.slRankavatar2Rlp)
        topRankAvatars.add(binding.slRankavatar3Rlp)
        topRankNames.clear()
        topRankNames.add(binding.slRankname1Rlp)
        topRankNames.add(binding.slRankname2Rlp)
        topRankNames.add(binding.slRankname3Rlp)
        topRankValues.clear()
        topRankValues.add(binding.slValue1Rlp)
        topRankValues.add(binding.slValue2Rlp)
        topRankValues.add(binding.slValue3Rlp)
        topRankTitles.clear()
        topRankTitles.add(binding.slRanktitle1Rlp)
        topRankTitles.add(binding.slRanktitle2Rlp)
        topRankTitles.add(binding.slRanktitle3Rlp)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshheader.setColorSchemeResources(R.color.color_272729, R.color.color_272729, R.color.color_272729)
        binding.slRankrvRpl.run {
            adapter = rankListAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        rankListAdapter.run {
            // Every `GetRankResponseDataList` item is drawn by `RankListManager`, which receives
            // the same `rankType` so its rows match the podium's value display.
            register(Rank.GetRankResponseDataList::class.java, RankListManager(rankType))
            // Shows the empty-state view in the RecyclerView when the adapter has no items.
            showStateViewHelper(binding.slRankrvRpl, EmptyItemState())
        }
        // Tapping a list row opens the personal info screen for that row's user, matching the
        // avatar taps on the podium.
        rankListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                val ranklist = viewHolder?.itemData as Rank.GetRankResponseDataList
                SoloLive.getInstance().launcherPersonalInfoActivity(mContext, ranklist.userId)
            }
        })
        // Anchors the list background to the top of the third-place name. For charm and baizhan
        // ranks it adds a 15dp margin, because those ranks show a value line under each name.
        val layoutParams = binding.rvbg.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToTop = R.id.sl_rankname3_rlp
        layoutParams.topMargin = if (rankType == Enum.CommonEnum.RankAttrType.CHARM_RANK || rankType == Enum.CommonEnum.RankAttrType.BAIZHAN_RANK) mContext.dp2px(15f) else 0
        binding.rvbg.layoutParams = layoutParams
    }

    override fun initData() {
        // Starts the refresh animation, which calls `onRefresh` through the listener registered in
        // `initView`.
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        rPage = 0
        val rankRequest = Rank.GetRankRequest.newBuilder().apply {
            rankType?.let { attrType = it }
            timeType = rankTimeType
            page = rPage
            // The first page of a daily ranking asks for 100 rows. Other time types ask for 20,
            // the same size `onLoadMore` always uses.
            limit = if (rankTimeType == Enum.CommonEnum.RankTimeType.DAY) 100 else 20
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.RANKGETRANK,
            rankRequest.toByteArray(),
            { inputStream ->
                try {
                    val rankResponse = Rank.GetRankResponse.parseFrom(inputStream)
                    val data = rankResponse.data
                    SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data))
                    // Every row received is appended to `topRankDatas` before the empty check.
                    topRankDatas.addAll(data.listList.asArrayList())
                    // An empty first page ends the refresh in no-more-data state. The podium and
                    // list then keep whatever they showed before.
                    if (data.listList.isNullOrEmpty()) refreshLayout.finishRefreshWithNoMoreData()
                    else {
                        rPage++
                        // The first three entries fill the top podium views
                        km@ for (index in 0 until topRankGroup.size) {
                            // With fewer entries than podium slots, the remaining slots are
                            // hidden.
                            if (data.listList.size - 1 < index) {
                                // Example: with 2 entries, index 2 gives 2 - 1 < 2, so the
                                // third-place slot is hidden. `INVISIBLE` keeps its space, so the
                                // layout anchored to the third name does not move.
                                topRankGroup[index].visibility = View.INVISIBLE
                                continue@km
                            }
                            topRankGroup[index].visibility = View.VISIBLE
                            GlideUtil.loadAvatar(mContext, topRankAvatars[index], data.listList[index].avatar)
                            topRankNames[index].text = data.listList[index].nickname.subString(6)
                            topRankValues[index].run {
                                // Values are shown only for charm and baizhan ranks. For any other
                                // type the view is `GONE` and its text is empty.
                                visibility = if (rankType == Enum.CommonEnum.RankAttrType.CHARM_RANK || rankType == Enum.CommonEnum.RankAttrType.BAIZHAN_RANK) View.VISIBLE else View.GONE
                                text = when (rankType) {
                                    Enum.CommonEnum.RankAttrType.CHARM_RANK ->         String.format(getString(R.string.sl_charmvalue), data.listList[index].valueNew.toString())
                                    Enum.CommonEnum.RankAttrType.BAIZHAN_RANK -> String.format(getString(R.string.sl_baizhanvalue), data.listList[index].valueNew.toString())
                                    else -> ""
                                }
                            }
                            SLLogger.kklog("title:${data.listList[index].image}")
                            // Titles ending in ".svga" are played as SVGA animations. Any other
                            // title is loaded as a plain image through Glide.
                            if (data.listList[index].image.endsWith(".svga"))
                                SvgaPlaer.getInstance(mContext).loadSkillFrame(topRankTitles[index], data.listList[index].image)
                            else
                                GlideUtil.loadImageView(mContext, topRankTitles[index], data.listList[index].image)
                            // The click handler reads the `userId` for the current `index` when
                            // the avatar is tapped.
                            topRankAvatars[index].setOnClickListener { launcherPersonalInfoActivity(data.listList[index].userId) }
                        }
                        // The list starts at the fourth entry. The first three are already on the
                        // podium, so with 3 rows or fewer the list is set empty.
                        rankListAdapter.setDataItems(data.listList.asArrayList().subList(minOf(3, data.listCount), data.listCount))
                        refreshLayout.finishRefresh()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }, {_, message, _ ->
                try {
                    // On failure a toast shows the message when there is one. The refresh then
                    // ends in no-more-data state, which also stops further load-more.
                    if (!message.isNullOrEmpty()) toast(mContext,  message)
                    refreshLayout.finishRefreshWithNoMoreData()
                }catch (ex : Exception){
                    ex.printStackTrace()
                }
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val rankRequest = Rank.GetRankRequest.newBuilder().apply {
            rankType?.let { attrType = it }
            timeType = rankTimeType
            // Requests the page after the last one that returned entries. After a refresh that
            // returned rows, this is page 1.
            page     = rPage
            limit    = 20
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.RANKGETRANK,
            rankRequest.toByteArray(),
            { inputStream ->
                val data = Rank.GetRankResponse.parseFrom(inputStream).data
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data))
                try {
                    if (data.listList.isNullOrEmpty()) {
                        // An empty page marks the end of the ranking, so the footer stops offering
                        // more loads.
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        rPage++
                        rankListAdapter.addDataItems(data.listList.asArrayList())
                        refreshLayout.finishLoadMore()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }, { _, message, _ ->
                try {
                    if (message.isNotEmpty())
                        toast(mContext, message)
                    // A failure ends only this load attempt, not paging.
                    refreshLayout.finishLoadMore(false)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        )
    }

    override fun onClick(v: View?) {
        when(v?.id){

        }
    }

    /**
     * Opens the personal info screen for `userID`. The podium avatars use this, and the list rows
     * make the same call through their click listener.
     */
    fun launcherPersonalInfoActivity(userID : Int){
        SoloLive.getInstance().launcherPersonalInfoActivity(mContext, userID)
    }

}
