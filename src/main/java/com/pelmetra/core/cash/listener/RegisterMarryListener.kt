/*
 * Declares a callback that hands a click two strings, maxText and womanText.
 */
package com.pelmetra.core.cash.listener

interface RegisterMarryListener {

    fun clickBtnView(maxText: String, womanText: String)

}
