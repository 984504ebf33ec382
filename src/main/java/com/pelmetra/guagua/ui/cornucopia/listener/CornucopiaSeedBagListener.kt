/*
 * Gathers the seed-bag actions an implementer must handle: planting, composing, visiting, ad
 * tasks, rewards, refresh, invite and a run of guide steps. Every method returns Unit, and most of
 * them take no arguments.
 */
package com.pelmetra.guagua.ui.cornucopia.listener

import xuwu.solo.BoxSeed.Box
import xuwu.solo.gift.Counter
import xuwu.solo.user.Task

interface CornucopiaSeedBagListener {
    fun doPlant(data:Counter.GiftCounterListResponseDataList)

    fun doVisit(userId: Int)

    fun doAdTask(taskID: Int)

    fun doGetSeed(data:String)

    /**
     * Receives the upgrade info response together with a count and a seed id.
     */
    fun doSureCompose(data: Box.BoxSeedUpgradeInfoResponseData, num: Int,seedId:Int)

    fun doCompose(data: Counter.GiftCounterListResponseDataList)

    fun doRefreshData()

    fun invite()

    fun showComposeCancel()

    fun showComposeNum()

    /**
     * The rewards arrive as a read-only Kotlin List, so they cannot be added to through this
     * reference.
     */
    fun getInviteReward(rewardListList: List<Task.RewardList>)

    fun doGetReward()

    fun showGuideFriendList()

    fun showGuideInfo()

    fun showGuideBottom1()

    fun showGuideBottom2()

    fun showGuideBottom3()

    fun showGuideSteal()

    fun showGuideMischief()

    fun showGuideReceive()

    fun showGuidePlant()

    fun showGuidePotion()
}
