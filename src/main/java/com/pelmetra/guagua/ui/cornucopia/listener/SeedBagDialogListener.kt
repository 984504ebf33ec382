/*
 * Reports a clicked SeedBagBean with its position; the bean is non-null.
 */
package com.pelmetra.guagua.ui.cornucopia.listener

import com.pelmetra.guagua.ui.cornucopia.bean.SeedBagBean

interface SeedBagDialogListener {
    fun clickItemView(position: Int,data: SeedBagBean)
}
