/*
 * Callback taking a nullable Dress item through selectDressUp.
 */
package com.pelmetra.core.mall.listener

import xuwu.solo.mall.Dress

interface OnMallSelectListener {
    fun selectDressUp(data: Dress.DressListResponseDataList?)
}
