/*
 * Holds a path, a nullable Bitmap, an integer icon and a url together.
 */
package com.pelmetra.core.common.ui.bean

import android.graphics.Bitmap

data class SharePicBean(
    var path: String,
    var bitmap: Bitmap?,
    var iconRes: Int,
    var url: String
)
