/*
 * Declares two no-argument callbacks, onFront and onBack, for implementers.
 */
package com.pelmetra.guagua.app

interface AppFrontBackHelperListener {

    /**
     *  监听器
     **/
    fun onFront()

    fun onBack()

}
