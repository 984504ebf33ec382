/*
 * Callback asking to delete a LocalMedia entry at its item position.
 */
package com.pelmetra.core.common.listener

import com.luck.picture.lib.entity.LocalMedia

interface OnDeleteListener {
    fun delete(path: LocalMedia, itemPosition: Int)
}
