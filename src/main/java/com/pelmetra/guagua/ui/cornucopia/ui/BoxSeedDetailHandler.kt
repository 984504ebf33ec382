/*
 * Parses a serialized box-seed detail response and writes level, experience, countdown, owner and
 * reward data into the activity's fields and views. It branches on isSelf(): the owner sees a
 * ripening countdown and a reward group, while a visitor sees the owner's avatar and nickname and
 * a countdown until stealing is possible. It also starts or stops the countdown message on
 * homeHandler, and for the owner's own box it may request egg info. At most one guidance prompt is
 * shown, and showing one ends the call before the animation message is sent.
 */
package com.pelmetra.guagua.ui.cornucopia.ui

import android.view.View

import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.guagua.ui.cornucopia.bean.FiveRewardBean
import com.pelmetra.guagua.ui.cornucopia.bean.FourRewardBean
import com.pelmetra.guagua.ui.cornucopia.bean.ThreeRewardBean

import java.io.InputStream

import xuwu.solo.BoxSeed.Box

/**
 * isGetEggInfo only matters for the user's own box; on another user's box no request is made and
 * the egg group is hidden.
 */
internal class BoxSeedDetailHandler(
    private val activity: CornucopiaActivity,
    private val isGetEggInfo: Boolean
) : (InputStream) -> Unit {
    override fun invoke(it: InputStream) {
        activity.showUI()
        val boxSeedDetailResponse = Box.BoxSeedDetailResponse.parseFrom(it)
        val boxSeedBean = boxSeedDetailResponse.data
        // The level is stored on the activity as well as shown, so level 3 displays "LV.3".
        activity.level = boxSeedBean.boxLevel.level
        activity.binding.slLevelTv.text = "LV." + boxSeedBean.boxLevel.level
        activity.binding.slExperienceProgressTv.text =
            "${boxSeedBean.boxLevel.currExp}/${boxSeedBean.boxLevel.allExp}"
        // The bar's max is the total experience and its progress is the current experience, so
        // 40/100 fills the bar to 40 percent.
        activity.binding.slProgressbar.max =
            boxSeedBean.boxLevel.allExp
        activity.binding.slProgressbar.progress =
            boxSeedBean.boxLevel.currExp
        // A positive doneTime restarts the refresh message, removing any queued copy first so only
        // one is pending; zero or less stops it.
        activity.surplusTime = boxSeedBean.doneTime
        if (activity.surplusTime > 0) {
            activity.homeHandler?.removeMessages(activity.HANDLER_REFRESH_RECEIVER_TIME)
            activity.homeHandler?.sendEmptyMessage(activity.HANDLER_REFRESH_RECEIVER_TIME)
        } else {
            activity.homeHandler?.removeMessages(activity.HANDLER_REFRESH_RECEIVER_TIME)
        }
        if (activity.isSelf()) {
            if (boxSeedBean.rewardCount > 0) {
                activity.binding.slReceivetimeGroup.visibility =
                    View.VISIBLE
            } else {
                activity.binding.slReceivetimeGroup.visibility =
                    View.GONE
            }
            // A negative doneTime shows a zeroed countdown instead of formatting the negative
            // value.
            if (boxSeedBean.doneTime < 0) {
                activity.binding.slReceivetimeTv.text =
                    getFromHtml("还有<font color=#FF000E>00:00:00</font>就成熟了")
            } else {
                // The callback receives the formatted time string; its second argument is unused
                // here.
                CalendarUtil.formatOnLineTime(boxSeedBean.doneTime) { time, _ ->
                    activity.binding.slReceivetimeTv.text =
                        getFromHtml("还有<font color=#FF000E>$time</font>就成熟了")
                }
            }
        } else {
            GlideUtil.loadAvatar(
                activity,
                activity.binding.slAvatarImg,
                boxSeedBean.avatar
            )
            activity.binding.slUsernameTv.text =
                boxSeedBean.nickname + "的聚宝盆"
            if (boxSeedBean.doneTime > 0) {
                CalendarUtil.formatOnLineTime(boxSeedBean.doneTime) { time, _ ->
                    activity.binding.slTimeTv.text =
                        getFromHtml("还有<font color=#ffffff>$time</font>就可以偷取了")
                }
            } else {
                // When no time remains, the text depends on whether any rewards exist.
                if (boxSeedBean.rewardCount > 0) {
                    activity.binding.slTimeTv.text = "可以偷取了"
                } else {
                    activity.binding.slTimeTv.text = "暂未种植"
                }
            }
        }

        if (boxSeedBean.rewardCount > 0) {
            // The reward count picks which bean wraps each rewardList entry, keeping the original
            // order.
            when (boxSeedBean.rewardCount) {
                3 -> {
                    val rewardList = ArrayList<Any>()
                    boxSeedBean.rewardList.forEach {
                        rewardList.add(ThreeRewardBean(it))
                    }
                    activity.rewardAdapter.dataItems = rewardList
                }
                4 -> {
                    val rewardList = ArrayList<Any>()
                    boxSeedBean.rewardList.forEach {
                        rewardList.add(FourRewardBean(it))
                    }
                    activity.rewardAdapter.dataItems = rewardList
                }
                5 -> {
                    val rewardList = ArrayList<Any>()
                    boxSeedBean.rewardList.forEach {
                        rewardList.add(FiveRewardBean(it))
                    }
                    activity.rewardAdapter.dataItems = rewardList
                }
                else -> {
                    val rewardList = ArrayList<Any>()
                    if (boxSeedBean.rewardCount > 5) {
                        for (index in 0 until 4) {
                            rewardList.add(FiveRewardBean(boxSeedBean.rewardList[index]))
                        }
                    }
                    activity.rewardAdapter.dataItems = rewardList
                }
            }
        } else {
            // With no rewards, the existing list is emptied in place and a full redraw is forced.
            activity.rewardAdapter.dataList.clear()
            activity.rewardAdapter.notifyDataSetChanged()
        }
        //只有自己的聚宝盆才获取魔法蛋信息
        if (activity.isSelf()) {
            if (isGetEggInfo) activity.getEggInfo()
        } else {
            activity.binding.slEggGroup.visibility = View.GONE
        }

        // Guides appear only on another user's box with at least one reward loaded, and each guide
        // is skipped once its stored flag is true.
        if (activity.userID != SLPreference.fetchUserID() && activity.rewardAdapter.dataList.size > 0) {
            // If the remaining time still exceeds onLineTime (for example, surplusTime 120 and
            // onLineTime 30), the speed-up guide is offered and then the mischief guide. Otherwise
            // the steal guide is offered. Each return skips the reset below.
            if (activity.surplusTime > 0 && activity.surplusTime - activity.onLineTime > 0) {
                if (!SLPreference.fetchBoxOtherGuidance1()) {
                    activity.showCornucopiaHelpSpeedupGuide()
                    return
                }
                if (!SLPreference.fetchBoxOtherGuidance2()) {
                    activity.showCornucopiaMischiefGuide()
                    return
                }
            } else {
                if (!SLPreference.fetchBoxOtherGuidance3()) {
                    activity.showCornucopiaStealGuide()
                    return
                }

            }

        }

        // Resets onLineTime and queues the SVGA message once, after removing any pending copy.
        activity.onLineTime = 0
        activity.homeHandler?.removeMessages(activity.HANDLER_SHOW_CORNUCOPIA_SVGA)
        activity.homeHandler?.sendEmptyMessage(activity.HANDLER_SHOW_CORNUCOPIA_SVGA)
    }
}
