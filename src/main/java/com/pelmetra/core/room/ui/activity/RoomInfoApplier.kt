/*
 * Fills the family chat room screen once the current user's info is passed in, combining it with
 * two room info objects. The roomInfo object supplies the background, room id, family match, menu
 * collection flag and bag count. The roomInfoData object supplies the name and the collection
 * state stored on the activity. Every view update runs in one pass on each call.
 */
package com.pelmetra.core.room.ui.activity

import android.view.View
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.subString
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.room.Room
import xuwu.solo.user.User

/**
 * Applies the room info and the current user's info to the family chat room views.
 */
internal class RoomInfoApplier(
    private val roomInfo: Room.RoomInfoResponseData,
    private val activity: FamilyChatRoomActivity,
    private val roomInfoData: Room.RoomInfoResponseData,
    private val broadcaster: Boolean
) : (User.InfoResponseData) -> Unit {
    override fun invoke(userInfo: User.InfoResponseData) {
        // A blank background is skipped; a .svga URL goes to the SVGA player and any other URL
        // goes to Glide.
        if (roomInfo.backgroundImage.isNotEmptyOrBlank()) {
            if (roomInfo.backgroundImage.endsWith(".svga")) {
                // The SVGA load runs only when the SoloLive context is non-null; otherwise no
                // background is set.
                SoloLive.getInstance().sLContext?.let {
                    SvgaPlaer.getInstance(it)
                        .loadSvgaImage(activity.binding.slFroomtopbg, roomInfo.backgroundImage)
                }
            } else GlideUtil.loadBackgroundView(
                activity, activity.binding.slFroomtopbg, roomInfo.backgroundImage
            )
        }
        activity.binding.slGobackmyfamilybtnFcr.apply {
            // Hidden when the user's familyId equals this room's roomId.
            visibility = if (userInfo.familyId == roomInfo.roomId) View.GONE else View.VISIBLE
            // With a family, attr true picks the go-back-to-my-room text, otherwise
            // go-back-to-my-family; without one, applying is shown if applyFamilyIdList contains
            // activity.roomID, else apply-join.
            text = if (UserManager.haveFamily()) {
                if (UserManager.getUserInfo()?.attr == true) {
                    activity.getString(R.string.sl_goback_myroom)
                } else activity.getString(R.string.sl_goback_myfamily)
            } else {
                if (UserManager.getUserInfo()?.applyFamilyIdList?.contains(activity.roomID) == true) {
                    activity.getString(R.string.sl_applying)
                } else activity.getString(R.string.sl_apply_join)
            }
        }
        activity.binding.slFroomnameFcr.text = roomInfoData.name.subString(6)
        activity.isCollection = roomInfoData.isCollection
        // Shown only if all three conditions are false; for example, a non-broadcaster in another
        // family's uncollected room sees it.
        activity.binding.slCollectbtnFcr.visibility =
            if (broadcaster || userInfo.familyId == roomInfo.roomId || roomInfoData.isCollection) View.GONE else View.VISIBLE
        activity.binding.slFunctionmenuFcr.initView(
            broadcaster, userInfo.familyId == roomInfo.roomId, roomInfo.isCollection
        )
        // The rid is formatted into the sl_uid string resource.
        activity.binding.slFroomidFcr.text = String.format(activity.getString(R.string.sl_uid), roomInfo.rid)
        activity.binding.slMusicplaybtnFcr.visibility = View.GONE
        activity.binding.slBlessingbagviewFrc.updateBagNum(roomInfo.fuPackageNum)
    }
}
