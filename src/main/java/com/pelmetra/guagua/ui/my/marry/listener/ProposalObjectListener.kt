/*
 * Item callbacks: start a proposal for a user, or open one by uid.
 */
package com.pelmetra.guagua.ui.my.marry.listener

import xuwu.solo.user.User

interface ProposalObjectListener {
    fun gotoProposal(data: User.RcInfoResponseData)

    fun clickItemView(name:String,uid:Int)
}
