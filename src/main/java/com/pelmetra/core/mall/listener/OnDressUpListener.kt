/*
 * Callback receiving a chosen Dress item together with its list position.
 */
package com.pelmetra.core.mall.listener

import xuwu.solo.mall.Dress

interface OnDressUpListener {
    fun selectDressUp(data: Dress.DressListResponseDataList,position: Int)
}
