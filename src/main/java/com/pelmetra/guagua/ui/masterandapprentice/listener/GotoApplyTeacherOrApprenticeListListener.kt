/*
 * Callbacks a list raises to remove a user by name and ID, or for taps carrying name/uid or
 * position/userID.
 */
package com.pelmetra.guagua.ui.masterandapprentice.listener

interface GotoApplyTeacherOrApprenticeListListener {
    fun removeApprentice(name: String, userID: Int)
    fun clickItemView(name: String, uid: Int)
    fun clickItemView(position: Int, userID: Int)
}
