/*
 * Clears the invite flag on one mic entry's user info after a one-second wait.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.room.Family

internal class FamilyChatRoomAudioVolumeRunnable(private val dataList: ArrayList<Family.FamilyMicInfoResponseDataList.Builder>, private val index: Int) : Runnable {
    override fun run() {
        // Thread.sleep blocks whichever thread runs this for the full second.
        Thread.sleep(1000)
        // index must lie within dataList, or this throws after the wait.
        dataList[index].userInfoBuilder.setIsInvite(false)
    }

}
