/*
 * Parses an anchor live-info protobuf response from the stream and stores its data on the owner's
 * card dialog. It then shows the PK follow button, labelled with the anchor's formatted room
 * number.
 */
package com.pelmetra.core.widget.dialog

import android.view.View

import com.pelmetra.core.R

import java.io.InputStream

import xuwu.solo.user.User

class AnchorLiveInfoCallback(private val owner: UserInfoCardViewHandler): (InputStream) -> Unit {
    override fun invoke(input: InputStream) {
        val response = User.AnchorLiveInfoResponse.parseFrom(input)
        owner.cardDialog.pkAnchorUser = response.data
        // View failures are printed and swallowed, and pkAnchorUser stays assigned either way.
        try {
            owner.cardDialog.pkfollowbtn?.visibility = View.VISIBLE
            owner.cardDialog.pkfollowbtn?.text = String.format(owner.cardDialog.getString(R.string.sl_live_roomnum), owner.cardDialog.pkAnchorUser?.liveNum)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
