/*
 * Shows a ranking screen for one rank category as two swipeable pages, this week and last week,
 * with tabs above them, plus a footer that shows the current user's own rank entry. initView
 * builds the pages and binds the pager and tabs. initData loads the footer for the first page and
 * reloads it each time the selected page changes. updateMyRankInfo sends the request, and each
 * reply updates the footer only if its week is still the selected one.
 */
package com.pelmetra.core.common.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.databinding.SlFragmentRanklistBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.enums.Enum.CommonEnum.RankTimeType
import xuwu.solo.rank.Rank.RankUserInfoRequest
import xuwu.solo.rank.Rank.RankUserInfoResponse

class RankListFragment(var rankType: CommonEnum.RankAttrType?) :
    SLSimpleFragment<SlFragmentRanklistBinding>() {

    /**
     * The no-argument constructor leaves rankType null, so the pages get a null category and the
     * footer is never requested.
     */
    constructor() : this(null)

    /**
     * The order of the titles must match the order of the fragments: index 0 is this week and
     * index 1 is last week.
     */
    private val titles by lazy {
        arrayListOf(
            getString(R.string.sl_thisweek),
            getString(R.string.sl_lastweek)
        )
    }

    private val fragments by lazy { ArrayList<Fragment>() }

    override fun initView() {
        fragments.clear()
        // Page 0 is WEEK and page 1 is LAST_WEEK. The position check in onPageSelected depends on
        // this order.
        fragments.add(RankListPageFragment(rankType, RankTimeType.WEEK))
        fragments.add(RankListPageFragment(rankType, RankTimeType.LAST_WEEK))

        val baseFragmentPagerAdapter =
            BaseFragmentPagerAdapter(childFragmentManager)
        binding.slVpRlf.adapter = baseFragmentPagerAdapter

        // With only two pages, a limit of 2 keeps both pages alive, so switching tabs does not
        // rebuild either one.
        binding.slVpRlf.offscreenPageLimit = 2

        binding.slVpRlf.currentItem = 0

        binding.slTablayoutRl.setupWithViewPager(binding.slVpRlf)
        baseFragmentPagerAdapter.upFragments(fragments, titles)
    }

    override fun initData() {
        // The page listener fires only when the page changes, so the footer for the initially
        // selected page 0 is loaded here.
        updateMyRankInfo(RankTimeType.WEEK)

        binding.slVpRlf.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Position 0 maps to WEEK, and any other position maps to LAST_WEEK.
                if(position == 0){
                    updateMyRankInfo(RankTimeType.WEEK)
                }else{
                    updateMyRankInfo(RankTimeType.LAST_WEEK)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

    }


    // Time type of the latest footer request; replies for any other type are dropped.
    private var shownTimeType: RankTimeType? = null

    fun updateMyRankInfo(rankTimeType: RankTimeType){
        if (rankType == null) return
        // The newest request wins. For example, if the user selects last week and then this week,
        // a LAST_WEEK reply that arrives afterwards sees that shownTimeType is WEEK and is
        // ignored.
        shownTimeType = rankTimeType
        val request = RankUserInfoRequest.newBuilder().apply {
            attrType = rankType
            timeType = rankTimeType
            userId = SLPreference.fetchUserID()
        }.build()
        // On failure, a toast is shown only when the server message is not empty.
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.RANKUSERRANKINFO, request.toByteArray(), success = {
                val response = RankUserInfoResponse.parseFrom(it)
                if (rankTimeType != shownTimeType) return@sentRequest
                val data = response.data
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString())
                try {
                    // A rankId of 0 means the user is not ranked. The not-on-rank label is shown
                    // instead of the rank number.
                    if(data.rankId == 0){
                        binding.slNotOnRank.visibility = View.VISIBLE
                        binding.slMyrankidRl.visibility = View.GONE
                    }else{
                        binding.slNotOnRank.visibility = View.GONE
                        binding.slMyrankidRl.visibility = View.VISIBLE
                    }
                    binding.slMyrankidRl.text = "${data.rankId}"
                    GlideUtil.loadAvatar(mContext,binding.slMyavatarRl, data.avatar)
                    binding.slMynameRl.text = data.nickname
                    val image = data.image
                    // Images whose path ends in .svga are played as an animation. Any other image
                    // is loaded as a static picture.
                    if(image.endsWith(".svga")){
                        SvgaPlaer.getInstance(mContext).loadSkillFrame(binding.slTitleiconRl, data.image)
                    }else{
                        GlideUtil.loadImageView(mContext,binding.slTitleiconRl, data.image)
                    }
                    SLLogger.kklog("data.value:${data.valueNew}")
                    binding.slMyvalueRl.visibility = View.GONE
                    // The user's value is shown only for the charm and baizhan ranks. It is hidden
                    // for every other category.
                    binding.slMyvalueRl.visibility =
                        if (rankType == CommonEnum.RankAttrType.CHARM_RANK) View.VISIBLE
                        else if (rankType == CommonEnum.RankAttrType.BAIZHAN_RANK) View.VISIBLE
                        else View.GONE

                    binding.slMyvalueRl.text = if (rankType == CommonEnum.RankAttrType.CHARM_RANK) {
                        String.format(getString(R.string.sl_charmvalue), data.valueNew.toString())
                    } else if (rankType == CommonEnum.RankAttrType.BAIZHAN_RANK) {
                        String.format(getString(R.string.sl_baizhanvalue), data.valueNew.toString())
                    } else {
                        ""
                    }
                }catch (e:Exception){
                    // An exception thrown while filling the views is only printed, so the footer
                    // can be left partly updated.
                    e.printStackTrace()
                }
            }, error = { _, msg, _ ->
                if (msg.isNotEmpty()) toast(mContext, msg)
            })
    }

}
