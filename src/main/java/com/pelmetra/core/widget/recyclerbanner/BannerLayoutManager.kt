package com.pelmetra.core.widget.recyclerbanner

import android.content.Context

/**
 * The banner layout manager with a chosen orientation (e.g. a vertical ticker).
 */
class BannerLayoutManager(context: Context, orientation: Int) :
    com.pelmetra.core.widget.bannerview.BannerLayoutManager(orientation)
