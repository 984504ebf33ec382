/*
 * Supplies a new empty list of red-package result lists; each call builds its own.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.room.Family

internal object FamilyChatRoomBlessingResultListProvider : Function0<ArrayList<ArrayList<Family.GetRedPackageResponseDataList>>> {
    override fun invoke(): ArrayList<ArrayList<Family.GetRedPackageResponseDataList>> {
        return ArrayList()
    }

}
