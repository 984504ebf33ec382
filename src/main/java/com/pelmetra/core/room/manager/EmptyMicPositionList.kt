/*
 * Supplies a new, empty list of family mic entries on every invocation.
 */
package com.pelmetra.core.room.manager

import xuwu.solo.room.Family

internal object EmptyMicPositionList : (() -> ArrayList<Family.FamilyMicInfoResponseDataList>) {

    override fun invoke(): ArrayList<Family.FamilyMicInfoResponseDataList> {
        return arrayListOf()
    }
}
