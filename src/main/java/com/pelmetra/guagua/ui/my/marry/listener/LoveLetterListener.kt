/*
 * Item callbacks: accept or decline a letter, or open a user by uid.
 */
package com.pelmetra.guagua.ui.my.marry.listener

import com.pelmetra.guagua.ui.my.marry.entity.LoverLetterEntity

interface LoveLetterListener {
    fun clickItemView(isAgree:Boolean,data:LoverLetterEntity)

    fun clickItemView(name:String,uid:Int)
}
