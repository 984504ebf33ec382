package com.pelmetra.core.widget.bannerview

import android.content.Context
import android.util.AttributeSet

/** The banner used for the home page's world ticker; behaves as [BannerView]. */
class BannerNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BannerView(context, attrs, defStyle)
