/*
 * Supplies a new empty list of red package response entries on every invocation.
 */
package com.pelmetra.guagua.ui

import xuwu.solo.room.Family

internal object BlessingBagListInitializer : () -> ArrayList<Family.GetRedPackageResponseDataList> {

    override fun invoke(): ArrayList<Family.GetRedPackageResponseDataList> {
        return arrayListOf()
    }

}
