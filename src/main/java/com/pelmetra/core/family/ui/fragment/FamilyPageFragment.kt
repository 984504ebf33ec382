/*
 * Builds the family home tab: a pager with two family-list child fragments, a card for the user's
 * own family (or a create button), and a scrolling ticker of recruiting families. initView wires
 * the clicks, the refresh listeners, the pager and the ticker. initData sends two protobuf
 * requests, and their success callbacks fill the card and the ticker. Pull-to-refresh and
 * load-more go to whichever child list is on screen; refresh and the my-family event also refetch
 * user info before running initData again. myFamilyData is set by the first request, and the card
 * tap and apply button do nothing until it arrives.
 */
package com.pelmetra.core.family.ui.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlFragmentFamilypageBinding
import com.pelmetra.core.family.ui.activity.FamilyRecruitListActivity
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.getFormatNumByW
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.room.Family

class FamilyPageFragment : SLSimpleFragment<SlFragmentFamilypageBinding>(), OnRefreshListener,
    OnLoadMoreListener, View.OnClickListener {

    /**
     * Order must match the order fragments are added in initView: index 0 labels the hot list page
     * and index 1 labels the collection page.
     */
    private val titles: ArrayList<String> by lazy {
        arrayListOf(
            getString(R.string.sl_hottag),
            getString(R.string.sl_collection)
        )
    }

    /**
     * Filled in initView. onRefresh and onLoadMore index it with the pager's current item, so it
     * needs one entry per page before the refresh layout can fire.
     */
    private val fragments: ArrayList<FamilyListFragment> by lazy {
        arrayListOf<FamilyListFragment>()
    }

    /**
     * Holds the first entry of the MY_FAMILY list response and stays null until that request
     * succeeds with a non-empty list.
     */
    private var myFamilyData: Family.FamilyListResponseDataList? = null

    override fun initView() {
        // Routes these four views to onClick. The family item view also gets its own listener
        // below, and onClick has no branch for its id.
        activity?.setViewClick(
            this,
            binding.slCreatebtnFp,
            binding.slMyfamilyFp.slApplybtnFl,
            binding.slMyfamilyFp.slFamilyitemFl,
            binding.slRecruitbg
        )
        binding.slSmartrefreshlayoutFp.setOnRefreshListener(this)
        binding.slSmartrefreshlayoutFp.setOnLoadMoreListener(this)
        // Passing the same colour three times keeps the header spinner a single colour.
        binding.slMaterialheaderFp.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        // Added in the same order as titles, so page 0 is the host list and page 1 is the collect
        // list.
        fragments.add(FamilyListFragment(xuwu.solo.enums.Enum.CommonEnum.FamilyListType.HOST_FAMILY))
        fragments.add(FamilyListFragment(xuwu.solo.enums.Enum.CommonEnum.FamilyListType.COLLECT_FAMILY))
        // Uses childFragmentManager because the pages are nested inside this fragment.
        val pagerAdapter = BaseFragmentPagerAdapter(childFragmentManager)
        binding.slVpFp.adapter = pagerAdapter
        binding.slTablayoutFp.setupWithViewPager(binding.slVpFp)
        // Hands the adapter both pages and their titles. The tab labels come from this pairing.
        pagerAdapter.upFragments(fragments, titles)


        // Each ticker entry stays for a still time of 4000 and moves with an animation time of
        // 500.
        binding.slRecruitviewFp.setTextStillTime(4000).setText(14F, 0, Color.BLACK)
            .setAnimTime(500)
        binding.slMyfamilyFp.slFamilyitemFl.background =
            ContextCompat.getDrawable(mContext, R.mipmap.sl_f_familyitembg)

        // Tapping the card opens the family detail for myFamilyData.roomId. While myFamilyData is
        // null the tap is ignored.
        binding.slMyfamilyFp.slFamilyitemFl.setOnClickListener {
            myFamilyData?.let { d ->
                SoloLive.getInstance().launcherFamilyDetailActivity(mContext, d.roomId,childFragmentManager)
            }
        }
    }

    override fun initData() {
        SLLogger.kklog("initData---onRefresh")
        val builder = Family.FamilyListRequest.newBuilder()
        // Asks only for the user's own family list. The code uses only the first element of the
        // response.
        builder.type = xuwu.solo.enums.Enum.CommonEnum.FamilyListType.MY_FAMILY
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_FAMILY_LIST,
            builder.build().toByteArray(),
            {
                val response = Family.FamilyListResponse.parseFrom(it)
                response.data.run {

                    try {
                        // An empty list means the user has no family, so the create button shows
                        // and the card hides. Otherwise the two swap.
                        if (this.listList.isEmpty()) {
                            binding.slCreatebtnFp.visibility = View.VISIBLE
                            binding.slMyfamilyFp.slFamilyitemFl.visibility = View.GONE
                        } else {
                            binding.slCreatebtnFp.visibility = View.GONE
                            binding.slMyfamilyFp.slFamilyitemFl.visibility = View.VISIBLE
                            binding.slMyfamilyFp.slApplybtnFl.text =
                                getString(R.string.sl_enter_chatroom)
                            // Only the first family is kept and shown, even if more are returned.
                            myFamilyData = this.listList[0]

                            myFamilyData?.run {
                                GlideUtil.loadCornerImage(
                                    mContext,
                                    binding.slMyfamilyFp.slFamilycoverFl,
                                    myFamilyData!!.image,
                                    resources.getDimensionPixelSize(R.dimen.sl_dimen_size_12)
                                )

                                GlideUtil.loadImageView(
                                    mContext,
                                    binding.slMyfamilyFp.slFamilylevelFl,
                                    myFamilyData!!.smallImage
                                )
                                binding.slMyfamilyFp.slFamilynameFl.text =
                                    myFamilyData!!.name
                                // Shows current over maximum members; for example, currNum 12 and
                                // maxNum 50 display "12/50".
                                binding.slMyfamilyFp.slFamilynumFl.text =
                                    "${myFamilyData!!.currNum}/${myFamilyData!!.maxNum}"
                                // hot is turned into a string first, because getFormatNumByW takes
                                // a string.
                                binding.slMyfamilyFp.slFamilyhotvalueFl.text =
                                    getFormatNumByW(myFamilyData!!.hot.toString())
                                binding.slMyfamilyFp.slFamilydesFl.text =
                                    myFamilyData!!.introduction
                                // The rid value is inserted into the sl_uid format string.
                                binding.slMyfamilyFp.slFamilyidFl.text =
                                    String.format(
                                        getString(R.string.sl_uid),
                                        myFamilyData!!.rid
                                    )
                                // manMore picks the male icon, shape and more-men text. Otherwise
                                // the female set is used.
                                if (myFamilyData!!.manMore) {
                                    // setCompoundDrawables draws nothing without bounds, which
                                    // generateDrawable sets.
                                    binding.slMyfamilyFp.slGenderFl.setCompoundDrawables(
                                        generateDrawable(R.mipmap.sl_genderman_icon),
                                        null,
                                        null,
                                        null
                                    )
                                    binding.slMyfamilyFp.slGenderFl.background =
                                        ContextCompat.getDrawable(
                                            binding.slMyfamilyFp.slGenderFl.context,
                                            R.drawable.shape_ccf3ff_7
                                        )
                                    binding.slMyfamilyFp.slGenderFl.text =
                                        binding.slMyfamilyFp.slGenderFl.context.getString(R.string.sl_moreman)
                                } else {
                                    binding.slMyfamilyFp.slGenderFl.setCompoundDrawables(
                                        generateDrawable(R.mipmap.sl_genderfemale_icon),
                                        null,
                                        null,
                                        null
                                    )
                                    binding.slMyfamilyFp.slGenderFl.background =
                                        ContextCompat.getDrawable(
                                            binding.slMyfamilyFp.slGenderFl.context,
                                            R.drawable.shape_ffccdf_7
                                        )
                                    binding.slMyfamilyFp.slGenderFl.text =
                                        binding.slMyfamilyFp.slGenderFl.context.getString(R.string.sl_morefemale)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while binding is printed and not rethrown, so the card can
                        // stay partly filled.
                        e.printStackTrace()
                    }
                }
            },
            { _, _, _ ->

            })


        // Requests page 0 with a limit of 3 for the ticker.
        val recurtBuilder = Family.RecruitListRequest.newBuilder()
        recurtBuilder.page = 0
        recurtBuilder.limit = 3

        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_FAMILY_RECRUIT_LIST,
            recurtBuilder.build().toByteArray(),
            {
                val response = Family.RecruitListResponse.parseFrom(it)
                response.data.run {
                    val stringBuild = ArrayList<String>()
                    // Each family becomes an HTML string with its bracketed name in a purple font
                    // tag, followed by fixed text.
                    listList.forEach { f ->
                        stringBuild.add(
                            "<font color=#9649FF>【${f.name}】</font> 正在火热招募中"
                        )
                    }
                    // Replaces the ticker's entries and restarts scrolling. If the response has no
                    // families, an empty list is passed.
                    binding.slRecruitviewFp.setTextList(stringBuild).startAutoScroll()
                }
            },
            { _, _, _ ->

            })
    }

    /**
     * Sets bounds to the drawable's minimum width and height so it can be passed to
     * setCompoundDrawables. Returns null if the resource cannot be loaded.
     */
    private fun generateDrawable(res: Int): Drawable? {
        ContextCompat.getDrawable(mContext, res)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
            return this
        } ?: run {
            return null
        }
    }

    override fun onEventWithMain(it: EventEntity) {
        super.onEventWithMain(it)
        when (it.code) {
            // When the family state changes elsewhere, user info is refetched first and the card
            // and ticker are reloaded in its callback.
            Events.EVENT_SDK_NOTIFY_MYFAMILY -> {
                SLLogger.kklog("onEventWithMain::::FamilypageFragmet")
                UserManager.fetchUserInfo4Net {
                    initData()
                }
            }
            else -> {}
        }
    }

    /**
     * The refresh goes to the visible list page. The header card and ticker are also reloaded once
     * the user info fetch completes.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragments[binding.slVpFp.currentItem].onRefresh(refreshLayout)
        UserManager.fetchUserInfo4Net {
            initData()
        }
    }

    /**
     * Load-more applies only to the visible list, because the header data is not paged.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragments[binding.slVpFp.currentItem].onLoadMore(refreshLayout)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_createbtn_fp -> {
                DialogManager.showCreateFamilyDialog(childFragmentManager)
            }
            // Switches to the family's room by roomId. Only the FAMILY_HAS_BEEN_DISSOLVED code
            // shows a tip, using the returned message; other codes are ignored.
            R.id.sl_applybtn_fl -> {
                myFamilyData?.let {
                    SoloLive.getInstance().changeRoomByID(mContext, it.roomId, true) { code, msg ->
                        if (code == CodeOuterClass.Code.ErrorCode.FAMILY_HAS_BEEN_DISSOLVED) {
                            DialogManager.showSLTipDialog(
                                msg,
                                getString(R.string.sl_i_know),
                                childFragmentManager
                            )
                        }
                    }

                }
            }
            // The recruit banner opens the full recruit list activity.
            R.id.sl_recruitbg -> {
                LauncherHelper.startActivity(mContext, FamilyRecruitListActivity::class.java)
            }
        }
    }

    /**
     * Paired with onFragmentPause so the ticker scrolls only while this fragment is resumed.
     * Errors from the ticker are printed and not rethrown.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        try {
            binding.slRecruitviewFp.startAutoScroll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the ticker that onFragmentResume or initData started. Errors are printed and not
     * rethrown.
     */
    override fun onFragmentPause() {
        super.onFragmentPause()
        try {
            binding.slRecruitviewFp.stopAutoScroll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
