/*
 * Returns a new empty list of lists of red package entries on each call.
 */
package com.pelmetra.guagua.ui

import xuwu.solo.room.Family

internal object BlessingResultListInitializer :
    () -> ArrayList<ArrayList<Family.GetRedPackageResponseDataList>> {
    override fun invoke(): ArrayList<ArrayList<Family.GetRedPackageResponseDataList>> {
        return arrayListOf()
    }
}
