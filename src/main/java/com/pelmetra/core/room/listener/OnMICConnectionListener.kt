/*
 * Reports applicant taps: the item by user id, the connect button by entry.
 */
package com.pelmetra.core.room.listener

import xuwu.solo.micpk.Mic

/**
 * 连麦申请列表的回调
 * 主要事件有：查看用户信息,与TA连麦
 */
interface OnMICConnectionListener{
    fun onItemClick(userId: Int)

    fun onConnecBtntClick(data: Mic.ApplyListResponseDataList)
}
