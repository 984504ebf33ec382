/*
 * Type true makes a title row from titleStr; false, an award row from data.
 */
package com.pelmetra.core.gift.entity

import xuwu.solo.gift.Egg

data class AwardEntity(var type: Boolean, var titleStr: String? = null, var data: Egg.EggGiftListResponseDataList? = null)
