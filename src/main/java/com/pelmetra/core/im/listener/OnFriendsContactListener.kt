/*
 * Two callbacks: an avatar tap by user ID, and an item tap with rcUid and nickname.
 */
package com.pelmetra.core.im.listener

interface OnFriendsContactListener {

    fun clickAvatar(userID:Int?)
    fun setOnItemClick(rcUid:String?,nickname:String?)
}
