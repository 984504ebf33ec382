/*
 * Mutable share payload with a text flag, title, text, url and optional icon.
 */
package com.pelmetra.core.common.ui.bean

data class ShareBean(
    var isShareText: Boolean,
    var title: String,
    var text: String,
    var url: String,
    var icon: String? = null
)
