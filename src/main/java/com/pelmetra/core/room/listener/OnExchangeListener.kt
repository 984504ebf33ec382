/*
 * Reports the gift-counter entry chosen for exchange.
 */
package com.pelmetra.core.room.listener

import xuwu.solo.gift.Counter

/**
 * 兑换的接口回调
 */
interface OnExchangeListener {
    fun onClick(data: Counter.GiftCounterListResponseDataList)
}
