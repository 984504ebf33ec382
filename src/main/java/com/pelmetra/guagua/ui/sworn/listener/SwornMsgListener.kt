/*
 * Two overloaded callbacks: an agree flag with an apply message, or a name and uid.
 */
package com.pelmetra.guagua.ui.sworn.listener

import xuwu.solo.relation.Sworn

interface SwornMsgListener {
    fun clickItemView(isAgree: Boolean, data: Sworn.SwornApplyMsgResponseDataList)
    fun clickItemView(name: String, uid: Int)
}
