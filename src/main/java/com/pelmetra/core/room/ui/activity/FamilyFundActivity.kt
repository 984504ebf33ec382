/*
 * Shows a room's family fund total and a tab pager whose tabs depend on the user's family role.
 * initView reads the room id from the intent's "bundle" extra. initData then sends two independent
 * requests: the fund request fills the fund text, and the family-info request builds the pager
 * fragments. A refresh event re-requests only the fund, and tapping the detail image asks the SDK
 * event handler to open the fund detail page.
 */
package com.pelmetra.core.room.ui.activity

import android.view.View
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityFamilyFundBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.ui.fragment.FamilyBuildFragment
import com.pelmetra.core.room.ui.fragment.FundDonateFragment
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.setViewClick
import xuwu.solo.room.Family
import xuwu.solo.room.Family2

class FamilyFundActivity: SLSimpleActivity<SlActivityFamilyFundBinding>(), View.OnClickListener {

    override fun titleBarID(): Int = R.id.sl_titlebar_ic

    /**
     * Starts with the donate title only; getFamilyInfo appends the build title together with its
     * fragment, so titles[i] labels fragments[i].
     */
    private val titles:ArrayList<String> by lazy {
        arrayListOf(getString(R.string.sl_fund_donate))
    }

    private val fragments:ArrayList<androidx.fragment.app.Fragment> by lazy {
        arrayListOf<androidx.fragment.app.Fragment>()
    }

    override fun initView() {
        val bundle = intent.getBundleExtra("bundle")
        // The !! requires the "bundle" extra to be present; the id is used by the family-info
        // request and by both fragments.
        roomID = bundle?.getInt("bundle_roomid")!!
        setViewClick(this@FamilyFundActivity,binding.slDetailImg)

    }

    override fun initData() {
        getFamilyFundInfo()
        getFamilyInfo()

    }

    /**
     * Stays 0 until initView assigns it from the intent.
     */
    private var roomID:Int = 0

    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        when (events.code) {
            // Only the fund number is reloaded here; the tabs built by getFamilyInfo are left as
            // they are.
            Events.EVENT_REFRESH_FAMILY_FUND -> {
                getFamilyFundInfo()
            }
            else -> {}
        }
    }

    private fun getFamilyInfo()
    {

        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_FAMILY_DETAIL_INFO,
            Family.FamilyInfoRequest.newBuilder().setRoomId(roomID).setUserId(SLPreference.fetchUserID()).build().toByteArray(),
            {
                val response = Family.FamilyInfoResponse.parseFrom(it)
                val roomFamilyData = response.data
                SLLogger.kklog("getFamilyInfo:"+NetWorkManager.getInstance().jsonFormat(roomFamilyData))

                val roleType = roomFamilyData.roleType

                // Appends to the lazily created list rather than replacing it, so each successful
                // response adds fragments again.
                fragments.add(FundDonateFragment(roomID))

                // Roles numbered above 5 get a second tab: number 6 yields donate and build tabs,
                // while 5 or below yields donate only.
                if(roleType.number>5)
                {
                    fragments.add(FamilyBuildFragment(roomID))
                    titles.add(getString(R.string.sl_family_build))
                }

                val adapter = BaseFragmentPagerAdapter(supportFragmentManager)
                binding.slFunddonateVp.adapter = adapter
                // A limit of 2 keeps both possible pages alive while switching tabs.
                binding.slFunddonateVp.offscreenPageLimit = 2

                binding.slTabLayout.setupWithViewPager(binding.slFunddonateVp)
                adapter.upFragments(fragments, titles)
            },
            { _, _, _ -> }
        )



    }

    /**
     * 获取家族房间资金
     */
    private fun getFamilyFundInfo()
    {

        // The fund request waits for the user info callback and uses the user's own family room
        // id, not the roomID from the intent.
        UserManager.fetchUserInfo {
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOM_FAMILY_FUND,
                Family2.FamilyFundRequest.newBuilder().setRoomId(it.familyInfo.roomId).build().toByteArray(),
                {
                    val response = Family2.FamilyFundResponse.parseFrom(it)
                    val roomFamilyData = response.data
                    SLLogger.kklog("gift:"+NetWorkManager.getInstance().jsonFormat(roomFamilyData))

                    // The fund value is shown exactly as the server returns it, with no
                    // formatting.
                    binding.slFamilyfundnumTv.text = roomFamilyData.fund

                },
                { _, _, _ -> }
            )
        }


    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.sl_detail_img -> {
                SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.FAMILY_FUND_DETAIL)
            }
        }
    }


}
