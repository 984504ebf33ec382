package com.pelmetra.core.widget.bannerview

import android.content.Context
import android.util.AttributeSet

/**
 * The banner used with a [com.pelmetra.core.widget.recyclerbanner.BannerLayoutManager], which
 * may page vertically; paging, auto sliding and the listener work as in [BannerView].
 */
class BannerNewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BannerView(context, attrs, defStyleAttr)
