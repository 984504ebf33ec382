/*
 * Shows six skill rank tabs, each a daily RankListPageFragment, in a ViewPager tied to a tab
 * layout, with a footer showing the current user's own rank for the selected tab. initView builds
 * the pages and adapter. initData loads the footer for the first tab, then reloads it on every
 * page change. Footer requests go through NetWorkManager, and shownRankType records the latest
 * requested type so that late replies for earlier tabs are ignored.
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
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.svga.SvgaPlaer

import java.io.InputStream

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum.RankAttrType
import xuwu.solo.enums.Enum.CommonEnum.RankTimeType
import xuwu.solo.rank.Rank

class SkillRankListFragment(var rankType: RankAttrType? = null): SLSimpleFragment<SlFragmentRanklistBinding>() {
    override fun initView() {

        // Clearing first keeps a repeated initView from adding the six pages a second time.
        fragments.clear()
        fragments.add(RankListPageFragment(RankAttrType.FENG_SHEN_RANK, RankTimeType.DAY))//封神RANK版
        fragments.add(RankListPageFragment(RankAttrType.BAI_HUA_RANK, RankTimeType.DAY))//百花
        fragments.add(RankListPageFragment(RankAttrType.ZHAI_XING_RANK, RankTimeType.DAY))//摘星
        fragments.add(RankListPageFragment(RankAttrType.JING_JI_RANK, RankTimeType.DAY))//净戒
        fragments.add(RankListPageFragment(RankAttrType.HONG_FU_RANK, RankTimeType.DAY))//洪福
        fragments.add(RankListPageFragment(RankAttrType.JI_MIE_RANK, RankTimeType.DAY))//祭灭
        // Uses childFragmentManager because the pages are nested inside this fragment.
        pagerAdapter = BaseFragmentPagerAdapter(childFragmentManager)
        binding.slVpRlf.setAdapter(pagerAdapter)
        binding.slTablayoutRl.setupWithViewPager(binding.slVpRlf)
        // Keeps up to two pages on each side of the current one alive while swiping.
        binding.slVpRlf.setOffscreenPageLimit(2)
        binding.slVpRlf.setCurrentItem(0)
        // Pages and titles are paired by index, so their order must match the list of titles and
        // the position mapping in onPageSelected.
        pagerAdapter?.upFragments(fragments, titles)
    }

    override fun initData() {

        // Selecting the first item does not fire onPageSelected, so the footer for index 0
        // (FENG_SHEN_RANK) is requested here.
        updateMyRankInfo(RankAttrType.FENG_SHEN_RANK)

        binding.slVpRlf.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Maps a pager position back to its rank type in the same order the fragments were
                // added. Any position beyond 5 yields null.
                var type =  when (position){
                    0 -> {RankAttrType.FENG_SHEN_RANK }//封神RANK版
                    1 -> {RankAttrType.BAI_HUA_RANK}//百花
                    2 -> {RankAttrType.ZHAI_XING_RANK}//摘星
                    3 -> {RankAttrType.JING_JI_RANK}//净戒
                    4 -> {RankAttrType.HONG_FU_RANK}//洪福
                    5 -> {RankAttrType.JI_MIE_RANK}//祭灭
                    else -> { null}
                }
                updateMyRankInfo(type)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }
    private var pagerAdapter: BaseFragmentPagerAdapter?=null
    private val fragments: ArrayList<Fragment> by lazy { ArrayList<Fragment>() }
    /**
     * Entry i labels fragments[i]. Adding a tab needs a new title, page and position case
     * together.
     */
    private val titles: ArrayList<String> by lazy { arrayListOf(
        getString(R.string.sl_skill_feng_shen),
        getString(R.string.sl_skill_bai_hua),
        getString(R.string.sl_skill_zhai_xing),
        getString(R.string.sl_skill_jing_ji),
        getString(R.string.sl_skill_hong_fu),
        getString(R.string.sl_skill_ji_mie),
    ) }

    // Rank type of the latest footer request; replies for any other type are dropped.
    private var shownRankType: RankAttrType? = null

    /**
     * Builds a daily RankUserInfoRequest for the stored user ID, logs it as JSON and sends it. On
     * success, it fills the footer views from the reply's data only if rankType is still the
     * latest requested type.
     */
    fun updateMyRankInfo(rankType: RankAttrType?) {
        // Set before sending so the reply can be checked against the most recent request.
        shownRankType = rankType
        var request = Rank.RankUserInfoRequest.newBuilder().apply {
            attrType = rankType
            timeType = RankTimeType.DAY
            userId = SLPreference.fetchUserID()
        }.build()

        SLLogger.kklog("updateMyRankInfo:${NetWorkManager.getInstance().jsonFormat(request)}")
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.RANKUSERRANKINFO, request.toByteArray(),
            {   inputstream: InputStream ->
                var response = Rank.RankUserInfoResponse.parseFrom(inputstream)

                response.data.let {
                    // Example: the user opens tab 0 and quickly swipes to tab 1. The
                    // FENG_SHEN_RANK reply arrives after shownRankType has become BAI_HUA_RANK, so
                    // it is dropped and the footer is not overwritten.
                    if (rankType != shownRankType) return@let
                    try {
                        // A rankId of 0 means the user is not ranked. The not-on-rank label
                        // replaces the rank number.
                        if(it.rankId==0){
                            binding.slNotOnRank.visibility = View.VISIBLE
                            binding.slMyrankidRl.visibility = View.GONE
                        }else{
                            binding.slNotOnRank.visibility = View.GONE
                            binding.slMyrankidRl .visibility = View.VISIBLE
                        }

                        binding.slMyrankidRl .text = it.rankId.toString()
                        GlideUtil.loadAvatar(mContext, binding.slMyavatarRl ,it.avatar)

                        binding.slMynameRl .text = it.nickname
                        // Images ending in ".svga" are played as animations. Any other image is
                        // loaded as a still picture.
                        if (it.image.endsWith(".svga")) {
                            SvgaPlaer.getInstance(mContext).loadSkillFrame(binding.slTitleiconRl, it.image)
                        } else {
                            GlideUtil.loadImageView(mContext, binding.slTitleiconRl, it.image)
                        }
                        binding.slMyvalueRl.visibility = View.GONE
                        // The value line is visible only for CHARM_RANK and BAIZHAN_RANK. The six
                        // tabs here map to other types, so it stays hidden for them.
                        binding.slMyvalueRl.visibility = if(rankType== RankAttrType.CHARM_RANK|| rankType== RankAttrType.BAIZHAN_RANK){View.VISIBLE}else{View.GONE}

                        // Each visible type fills its own format string with the value. Other
                        // types get an empty text.
                        binding.slMyvalueRl.text = when(rankType){
                            RankAttrType.CHARM_RANK-> String.format(getString(R.string.sl_charmvalue), it.value.toString())
                            RankAttrType.BAIZHAN_RANK -> String.format(getString(R.string.sl_baizhanvalue), it.value.toString())
                            else -> ""
                        }

                    }catch (e:Exception){
                        // Failures while filling the views are only printed, so the footer can be
                        // left partly updated.
                        e.printStackTrace()
                    }
                }

            },
            {   _: CodeOuterClass.Code.ErrorCode, errorMsg: String, _: ByteArray ->
                if(errorMsg.isNotEmpty()){
                    // The error is toasted only when the message is non-empty.
                    toast(mContext, errorMsg)
                }
            })

    }
}
