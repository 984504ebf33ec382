/*
 * Single callback taking a nullable MoneyType, a Counter list entry and a userJewel flag that
 * defaults to false.
 */
package com.pelmetra.core.gift.listener

import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import xuwu.solo.gift.Counter

interface OnSelectListener {
    fun doLaunchSkills(currencyType: MoneyType?, data: Counter.GiftCounterListResponseDataList, userJewel: Boolean? = false)
}
