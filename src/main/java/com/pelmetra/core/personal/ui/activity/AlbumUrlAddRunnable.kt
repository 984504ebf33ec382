/*
 * Appends one uploaded album URL to the handler's shared list and starts the save once the list is
 * as long as the selection.
 */
package com.pelmetra.core.personal.ui.activity

internal class AlbumUrlAddRunnable(
    private val handler: AlbumUrlHandler,
    private val albumUrl: String
) : Runnable {
    override fun run() {
        // If the shared list is null, both the add and the save are skipped.
        handler.stringArrayList?.add(albumUrl)
        // save once every selected image has been uploaded
        handler.stringArrayList?.apply {
            if (size == handler.selectList.size) {
                handler.activity.doSaveModify(this)
            }
        }
    }
}
