/*
 * Singleton factory that returns a new empty list of red package response entries on each call.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.room.Family

private object BlessingBagListFactory : () -> ArrayList<Family.GetRedPackageResponseDataList> {
    override fun invoke(): ArrayList<Family.GetRedPackageResponseDataList> {
        return ArrayList()
    }
}
