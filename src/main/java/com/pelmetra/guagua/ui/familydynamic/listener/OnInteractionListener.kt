/*
 * Callbacks for an interaction message row: one for its user, one for its content.
 */
package com.pelmetra.guagua.ui.familydynamic.listener

import xuwu.solo.im.Rc.IntTextMsg

interface OnInteractionListener {
    fun onCheckUserInfo(data: IntTextMsg)
    fun onCheckInfo(position: Int, data: IntTextMsg)
}
