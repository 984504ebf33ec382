/*
 * No-argument factory that returns a new, empty LocalMedia list on every call.
 */
package com.pelmetra.core.personal.ui.activity

import com.luck.picture.lib.entity.LocalMedia

internal object AlbumMediasFactory : () -> ArrayList<LocalMedia> {
    override fun invoke(): ArrayList<LocalMedia> = arrayListOf()
}
