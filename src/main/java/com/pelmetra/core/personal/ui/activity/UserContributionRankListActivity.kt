/*
 * Shows a paged list of users ranked by what they contributed to one user, with the first entry of
 * the first page shown as a highlighted header above the list. initData reads the target user id
 * from the intent and starts an automatic refresh. That refresh runs onRefresh, which fetches page
 * 0, turns its first entry into the header and puts the rest in the adapter. onLoadMore then
 * appends later pages. cPage, userID and chieffansID are shared between these callbacks and the
 * header click handler.
 */
package com.pelmetra.core.personal.ui.activity

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityUsercontributionranklistBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.personal.adapter.UserContributionRankManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import java.sql.Date
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.rank.Rank.LastWeekResponseDataListFans
import xuwu.solo.rank.Rank.RankContributeRequest
import xuwu.solo.rank.Rank.RankContributeResponse

class UserContributionRankListActivity:
    SLSimpleActivity<SlActivityUsercontributionranklistBinding>(), OnRefreshListener,
    OnLoadMoreListener, View.OnClickListener {

    private val contributionAdapter by lazy { BaseItemAdapter() }

    /**
     * Index of the next page to request. onRefresh resets it to 0, and it goes up only after a
     * non-empty response, so after a refresh it is 1 and the first load-more asks for page 1.
     */
    private var cPage = 0

    /**
     * User id of the header entry. It is null until a refresh returns at least one entry, and
     * onClick does nothing while it is null. A later empty refresh leaves the old value in place.
     */
    private var chieffansID: Int? = null

    /**
     * Target user. Both requests send 0 when this is null.
     */
    private var userID: Int? = null

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_ucl
    }

    override fun initView() {
        // Clicks on binding.bg arrive in onClick, which opens the header user's profile.
        setViewClick(this, binding.bg)
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )

        with(binding.slContributionrvUcrl) {
            adapter = contributionAdapter
            layoutManager = LinearLayoutManager(this@UserContributionRankListActivity)
        }

        // Maps each LastWeekResponseDataListFans item to UserContributionRankManager for
        // rendering.
        contributionAdapter.register(LastWeekResponseDataListFans::class.java, UserContributionRankManager(this))
        contributionAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                // This is the only registered item type, so each row's data is read as a fan entry
                // and its userId is opened.
                val fans = viewHolder?.itemData as LastWeekResponseDataListFans
                SoloLive.getInstance().launcherPersonalInfoActivity(
                    this@UserContributionRankListActivity,
                    fans.userId
                )
            }
        })
    }

    override fun initData() {
        // Without a bundle, userID stays null. With a bundle that lacks the key, Bundle.getInt
        // gives 0.
        intent.getBundleExtra("bundle")?.let {
            userID = it.getInt("bundle_id")
        }
        // Triggers onRefresh, which does the first load.
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        cPage = 0
        val request = RankContributeRequest.newBuilder().apply {
            this.userId = this@UserContributionRankListActivity.userID ?: 0
            this.page = cPage
            this.limit = 20
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.RANK_USER_CONTRIBUTE, request.toByteArray(), { stream ->
            RankContributeResponse.parseFrom(stream).let {
                val data = it.data
                if (data.listList.isNotEmpty()) {
                    // The first ranked entry becomes the header and is removed from the list. A
                    // full page of 20 therefore shows 19 rows.
                    var cData = data.listList.asArrayList()
                    // 头部
                    val header = cData[0]
                    cData.removeAt(0)

                    chieffansID = header.userId

                    GlideUtil.loadAvatar(this@UserContributionRankListActivity, binding.slAvatarUcrl, header.avatar)
                    binding.slNicknameUcrl.text = header.nickname

                    binding.slGenderUcrl.also {
                        // birthday comes in seconds and is multiplied by 1000 for the millisecond
                        // Date; the resulting age is the label text.
                        it.text = CalendarUtil.date2Age(Date(1000L * header.birthday)).toString()
                        it.visibility = View.VISIBLE
                        // Only MALE gets the male icon and background. Every other value gets the
                        // female style.
                        if (header.gender == CommonEnum.GenderType.MALE) {
                            it.setCompoundDrawables(
                                generateDrawable(R.mipmap.sl_genderman_icon),
                                null,
                                null,
                                null
                            )
                            it.background = ContextCompat.getDrawable(
                                it.context,
                                R.drawable.shape_ccf3ff_7
                            )
                        } else {
                            it.setCompoundDrawables(
                                generateDrawable(R.mipmap.sl_genderfemale_icon),
                                null,
                                null,
                                null
                            )
                            it.background = ContextCompat.getDrawable(
                                it.context,
                                R.drawable.shape_ffccdf_7
                            )
                        }
                    }
                    // Fills the contribution label's format string with the header's valueNew.
                    binding.slContributionvalueUcrl.text =
                        String.format(getString(R.string.sl_contribution_value), header.valueNew)

                    contributionAdapter.setDataItems(cData)
                    ++cPage
                    binding.slContributionlayout.visibility = View.VISIBLE
                } else {
                    // Only the header block is hidden. The adapter keeps whatever rows it already
                    // had.
                    binding.slContributionlayout.visibility = View.GONE
                }
                refreshLayout.finishRefresh()
            }
        }, { _, msg, _ ->
            refreshLayout.finishRefreshWithNoMoreData()
            // On failure the refresh is closed in the no-more-data state and the message is shown.
            ExceptionHandle.toast(msg)
        })
    }

    /**
     * Requests page cPage and appends every entry. No header is split off here because only page 0
     * carries it.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val request = RankContributeRequest.newBuilder().apply {
            this.userId = this@UserContributionRankListActivity.userID ?: 0
            this.page = cPage
            this.limit = 20
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.RANK_USER_CONTRIBUTE, request.toByteArray(), { stream ->
            RankContributeResponse.parseFrom(stream).let {
                val data = it.data
                if (data.listList.isNotEmpty()) {
                    contributionAdapter.addDataItems(data.listList.asArrayList())
                    ++cPage
                    refreshLayout.finishLoadMore()
                } else {
                    // An empty page marks the end of the data. cPage stays unchanged.
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }, { _, msg, _ ->
            refreshLayout.finishLoadMore(false)
            // cPage is unchanged, so the next load-more asks for the same page again.
            ExceptionHandle.toast(msg)
        })
    }

    /**
     * setCompoundDrawables draws using the drawable's own bounds, so they are set here to its
     * minimum size. Without bounds the gender icon would not show.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val avatarHeaderDrawable = ContextCompat.getDrawable(this, resID)
        avatarHeaderDrawable?.setBounds(
            0,
            0,
            avatarHeaderDrawable.minimumWidth,
            avatarHeaderDrawable.minimumHeight
        )
        return avatarHeaderDrawable
    }

    override fun onClick(v: View?) {
        // Only the header background view is handled; clicks on any other id are ignored.
        when (v?.id) {
            R.id.bg -> { chieffansID?.let { SoloLive.getInstance().launcherPersonalInfoActivity(this, it) } }
        }
    }
}
