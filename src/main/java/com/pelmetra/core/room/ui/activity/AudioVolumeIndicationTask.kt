/*
 * Runnable that blocks its thread for one second, then clears the invite flag on the builder at
 * index.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.room.Family

private class AudioVolumeIndicationTask(
    private val dataList: ArrayList<Family.FamilyMicInfoResponseDataList.Builder>, private val index: Int
) : Runnable {
    override fun run() {
        Thread.sleep(1000)
        dataList[index].userInfoBuilder.isInvite = false
    }
}
