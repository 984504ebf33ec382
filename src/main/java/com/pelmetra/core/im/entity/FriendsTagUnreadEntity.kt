/*
 * Serializable bundle of three counts: friends, follows and fans.
 */
package com.pelmetra.core.im.entity

import java.io.Serializable

data class FriendsTagUnreadEntity(var friendsNum:Int, var follownum:Int, var fansnum:Int):Serializable
