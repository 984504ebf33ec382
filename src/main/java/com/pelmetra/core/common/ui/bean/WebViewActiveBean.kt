/*
 * Pairs a non-null banner entry with a checked flag that has no default.
 */
package com.pelmetra.core.common.ui.bean

import xuwu.solo.system.ConfigBanner

data class WebViewActiveBean(
    var isChecked: Boolean,
    var data: ConfigBanner.BannerResponseDataList
)
