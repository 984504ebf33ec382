/*
 * Callback that PropsGoodsDialogManager calls with a row's appRoute and desc on OK taps.
 */
package com.pelmetra.core.mall.listener

interface OnPropsGoodsDialogListener {
    fun clickItemView(appRoute: String, name: String)
}
