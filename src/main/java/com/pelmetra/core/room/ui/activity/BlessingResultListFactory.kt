/*
 * Singleton factory that builds a new empty outer list whose elements are themselves lists of red
 * package response entries.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.room.Family

private object BlessingResultListFactory :
    () -> java.util.ArrayList<java.util.ArrayList<Family.GetRedPackageResponseDataList>> {
    override fun invoke(): ArrayList<ArrayList<Family.GetRedPackageResponseDataList>> {
        return ArrayList()
    }
}
