/*
 * Receives each uploaded album URL and posts an AlbumUrlAddRunnable to the activity's UI thread,
 * so every append to the shared list happens there.
 */
package com.pelmetra.core.personal.ui.activity

import com.luck.picture.lib.entity.LocalMedia

internal class AlbumUrlHandler(
    internal val activity: SlPersonalInfoActivity,
    internal val selectList: List<LocalMedia>,
    internal val stringArrayList: ArrayList<String>?
) : (String) -> Unit {
    override fun invoke(albumUrl: String) {
        activity.runOnUiThread(
            AlbumUrlAddRunnable(this, albumUrl)
        )
    }
}
