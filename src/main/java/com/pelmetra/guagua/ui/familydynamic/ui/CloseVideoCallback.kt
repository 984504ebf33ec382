/*
 * Boolean callback object whose invoke ignores its argument and does nothing.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

object CloseVideoCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

    }

}
