/*
 * Supplies a new empty list of red-package entries each time it is invoked, never a shared one.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.room.Family

internal object FamilyChatRoomBlessingBagListProvider : Function0<ArrayList<Family.GetRedPackageResponseDataList>> {
    override fun invoke(): ArrayList<Family.GetRedPackageResponseDataList> {
        return ArrayList<Family.GetRedPackageResponseDataList>()
    }
}
