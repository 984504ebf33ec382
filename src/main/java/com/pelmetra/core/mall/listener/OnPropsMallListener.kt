/*
 * Callback taking a nullable Prop list item through clickItemView.
 */
package com.pelmetra.core.mall.listener

import xuwu.solo.mall.Prop

interface OnPropsMallListener {
    fun clickItemView(data: Prop.PropListResponseDataList?)
}
