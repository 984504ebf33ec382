/*
 * Reports a tap on an activity banner with that banner's entry.
 */
package com.pelmetra.core.room.listener

import xuwu.solo.room.Room

interface  OnBannerItemClickListener{
    fun onItemClick(data: Room.ActiveBannerResponseDataList)
}
