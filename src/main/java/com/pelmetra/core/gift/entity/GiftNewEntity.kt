/*
 * Pairs a gift counter entry with a selection flag that starts false.
 */
package com.pelmetra.core.gift.entity

import xuwu.solo.gift.Counter

data class GiftNewEntity(var isSelected: Boolean = false, var data: Counter.GiftCounterListResponseDataList?=null)
