/*
 * Room row for one friend, with userID as its key. It is also Serializable.
 */
package com.pelmetra.core.im.frienddb

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * The table name defaults to the class name FriendsInfo, which the DAO queries use. Gender is
 * stored as a raw Int.
 */
@Entity
class FriendsInfo(
    @PrimaryKey
    var userID: Int = 0, // 用户ID
    var uid:String? = null, // 自定义用户账号
    var nickname: String? = null, // 自定义用户昵称
    var avatar: String? = null, // 自定义用户头像
    var followStatus: Boolean = false, // 己方对好友的关注状态，true为关注，false为未关注
    var gender: Int? = null, // 用户性别
    var rcUid: String? = null, // 融云所需id
    var birthday: Int? = null, // 用户出生日期戳
    var intimacy: Int? = null // 跟用户的亲密度
): Serializable
