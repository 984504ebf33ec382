/*
 * Callback taking a count, a goods ID and a name through use.
 */
package com.pelmetra.core.mall.listener

interface OnPropsGoodsUseDialogListener {
    fun use(num: Int, goodsId: Int, name: String)
}
