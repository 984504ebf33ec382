/*
 * Two clickItemView overloads each take a nullable builder and position: one for follow-list
 * entries, one for nearby entries.
 */
package com.pelmetra.guagua.ui.cornucopia.listener

import xuwu.solo.friend.Friend
import xuwu.solo.user.UserAttr

interface BottomFriendListener {
    fun clickItemView(data:Friend.FollowListUserInfo.Builder?,position: Int)
    fun clickItemView(data: UserAttr.NearbyListResponseDataList.Builder?,position: Int)
}
