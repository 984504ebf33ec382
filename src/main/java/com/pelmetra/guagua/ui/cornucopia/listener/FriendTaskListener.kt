/*
 * Offers speed-up, steal and mischief for two sources, follow-list and nearby-list builders, each
 * with a list position. Only follow entries get gotoUserCornucopia, and clickItemView takes a name
 * and user id instead.
 */
package com.pelmetra.guagua.ui.cornucopia.listener

import xuwu.solo.friend.Friend
import xuwu.solo.user.UserAttr

interface FriendTaskListener {
    /**
     * The builder is nullable here and in every sibling method, so implementers must cope with a
     * null entry.
     */
    fun doSpeedUpFriend(position: Int,data: Friend.FollowListUserInfo.Builder?)

    fun doStealFriend(position: Int,data: Friend.FollowListUserInfo.Builder?)

    fun doMisChiefFriend(position: Int,data: Friend.FollowListUserInfo.Builder?)

    fun gotoUserCornucopia(position: Int,data: Friend.FollowListUserInfo.Builder?)

    fun doSpeedUpNearBy(position: Int,data: UserAttr.NearbyListResponseDataList.Builder?)

    fun doStealNearBy(position: Int,data: UserAttr.NearbyListResponseDataList.Builder?)

    fun doMisChiefNearBy(position: Int,data: UserAttr.NearbyListResponseDataList.Builder?)

    fun clickItemView(name:String,userId:Int)
}
