/*
 * Click listener that opens the MINE_MARRY page through the SDK event handler and chooses which
 * user ID to pass.
 */
package com.pelmetra.core.personal.ui.activity

import android.view.View
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import xuwu.solo.relation.Lover

internal class RelationshipClickListener(
    private val callback: RelationshipResponseHandler,
    private val lover: Lover.RelationInfoDataLover
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If the activity's userID is null or differs from the stored ID, the lover entry's other
        // user ID is passed; only a match uses the stored ID. A null soloEventHandler makes the
        // click do nothing.
        if (callback.activity.userID == null || callback.activity.userID != SLPreference.fetchUserID()) {
            SoloLive.getInstance().soloEventHandler?.doJump2Page(
                JumpPageType.MINE_MARRY,
                lover.otherUserInfo.userId.toString()
            )
        } else {
            SoloLive.getInstance().soloEventHandler?.doJump2Page(
                JumpPageType.MINE_MARRY,
                SLPreference.fetchUserID().toString()
            )
        }
    }
}
