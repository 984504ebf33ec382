/*
 * Holds one friend for an indexable list. The list sorts and groups friends by nickname, the field
 * this class hands it as its index key.
 */
package com.pelmetra.core.im.entity

import me.yokeyword.indexablerv.IndexableEntity
import xuwu.solo.enums.Enum.CommonEnum.GenderType

/**
 * 主程序的好友列表数据模型
 */
class FriendsEntity(
    var userID: Int? = null,
    var uid: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var followStatus: Boolean = false,
    var gender: GenderType? = null,
    var rcUid: String? = null, // 融云所需id
    var birthday: Int? = null, // 用户出生日期戳
    var intimacy: Int? = null
) : IndexableEntity {
    /**
     * A null nickname indexes as an empty string.
     */
    override fun getFieldIndexBy(): String {
        return nickname ?: ""
    }

    /**
     * Writes straight into nickname, the same field the index reads.
     */
    override fun setFieldIndexBy(indexField: String?) {
        nickname = indexField
    }

    override fun setFieldPinyinIndexBy(pinyin: String?) {
    }
}
