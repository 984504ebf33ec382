package com.pelmetra.core.widget.recyclerbanner

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Full-size pages laid out one after another in the given orientation (0 horizontal, 1
 * vertical), for a [com.pelmetra.core.widget.bannerview.BannerNewView].
 */
class BannerLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false)
