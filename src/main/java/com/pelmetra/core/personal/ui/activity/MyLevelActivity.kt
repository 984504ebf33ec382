/*
 * Shows the stored user's experience-level page. initView sets up two lists. One is a four-column
 * grid for level-up rewards, filled later. The other is a vertical list filled at once with two
 * fixed level-up tips from local resources. initData sends a protobuf experience request and, on
 * success, fills the avatar, name, level badge, UID and progress bar from the response, then
 * either switches to a top-level state or replaces the reward grid's items. Request errors are
 * ignored, leaving the views as laid out.
 */
package com.pelmetra.core.personal.ui.activity

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.databinding.SlActivityMylevelBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.personal.adapter.UpgradeRewardManager
import com.pelmetra.core.personal.adapter.UpgradeStrategyManager
import com.pelmetra.core.personal.bean.UpgradeStrategyEntity
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration

import xuwu.solo.user.User

class MyLevelActivity : SLSimpleActivity<SlActivityMylevelBinding>() {
    /**
     * Lazy, so each adapter is built on first use in initView; the two lists keep separate
     * adapters so their item types and data stay apart.
     */
    private val rewardAdapter by lazy { BaseItemAdapter() }
    private val upgradeStrategyAdapter by lazy { BaseItemAdapter() }

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_ml
    }

    override fun initView() {
        binding.slUpgradeawardrvMl.apply {
            // Four rewards per row; the 15 dp spacing is converted to pixels before it goes to the
            // decoration.
            layoutManager = GridLayoutManager(this@MyLevelActivity, 4)
            adapter = rewardAdapter
            val margin = dp2px(this@MyLevelActivity, 15F)
            addItemDecoration(GridItemDecoration(margin))
            // Pairs the reward item class with its manager; initData later supplies items of that
            // class through setDataItems.
            rewardAdapter.register(User.LevelReward::class.java, UpgradeRewardManager())
        }

        binding.slUpgrademethodMl.apply {
            layoutManager = LinearLayoutManager(this@MyLevelActivity)
            adapter = upgradeStrategyAdapter
            upgradeStrategyAdapter.register(
                UpgradeStrategyEntity::class.java,
                UpgradeStrategyManager()
            )
            // The two tips come only from local resources, so this list is filled here, not from
            // the network.
            upgradeStrategyAdapter.addDataItem(
                UpgradeStrategyEntity(
                    R.mipmap.sl_sendgift_upgradeicon,
                    getString(R.string.sl_sendgift),
                    getString(R.string.sl_sendgift_des)
                )
            )
            upgradeStrategyAdapter.addDataItem(
                UpgradeStrategyEntity(
                    R.mipmap.sl_skill_upgradeicon,
                    getString(R.string.sl_userskill),
                    getString(R.string.sl_userskill_des)
                )
            )
        }

    }

    override fun initData() {
        val expInfoRequest =
            User.ExpInfoRequest.newBuilder().setUserId(SLPreference.fetchUserID()).build()
        // The request carries the ID from SLPreference as serialized bytes, and the success bytes
        // are parsed as ExpInfoResponse. Below the top level, for example rate 45 at level 3, the
        // label reads LV.4 and the bar shows 45 of 100.
        NetWorkManager.instance.sentRequest(ApiUrl.USER_EXP_INFO,
            expInfoRequest.toByteArray(),
            success = {
                val response = User.ExpInfoResponse.parseFrom(it)
                val expInfo = response.data
                SLLogger.kklog(NetWorkManager.instance.jsonFormat(expInfo).toString())

                GlideUtil.loadAvatar(this, binding.slAvatarMl, expInfo.userInfo.avatar)
                binding.slNameMl.text = expInfo.userInfo.nickname
                binding.slExperlevelMl.setResource(
                    expInfo.userInfo.attrList.expSmallImage,
                    expInfo.userInfo.attrList.rankExpName
                )
                binding.slUidMl.text =
                    String.format(getString(R.string.sl_uid), expInfo.userInfo.uid)

                SLLogger.kklog("data.rate:${expInfo.rate}")

                if (expInfo.rate > 100) {
                    // A rate above 100 counts as the top level. The label shows the current level
                    // rather than the next, and the bar is drawn full. The return skips the
                    // next-level text and rewards. A rate of exactly 100 still takes the normal
                    // path.
                    binding.slNextlevelMl.text = "LV.${expInfo.userInfo.attrList.rankExpLevel}"
                    binding.slExperlevelpb.max = 100
                    binding.slExperlevelpb.progress = 100
                    binding.slExperdesMl.visibility = View.GONE
                    binding.slRewardtitle.visibility = View.GONE
                    binding.slUpgradeawardrvMl.visibility = View.GONE
                    return@sentRequest
                }

                binding.slNextlevelMl.text = "LV.${expInfo.userInfo.attrList.rankExpLevel + 1}"
                binding.slExperlevelpb.max = 100
                binding.slExperlevelpb.progress = expInfo.rate.toInt()
                binding.slExperdesMl.text = String.format(
                    getString(R.string.sl_experience_required_upgrading),
                    expInfo.nextExp
                )

                rewardAdapter.setDataItems(expInfo.rewardListList.asArrayList())
            },
            error = { _, _, _ -> })
    }

}
