/*
 * Callbacks for avatar and button taps on a Friend.FollowListUserInfo entry, with an index for the
 * button tap.
 */
package com.pelmetra.core.im.listener

import xuwu.solo.friend.Friend

interface OnFriendsListClickListener {

    fun clickAvatarView(data : Friend.FollowListUserInfo)

    fun clickBtnView(index: Int, data: Friend.FollowListUserInfo)
}
