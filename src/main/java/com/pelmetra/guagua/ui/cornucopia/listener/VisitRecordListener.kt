/*
 * Both clickItemView overloads differ only in whether the first argument is a String or an Int.
 */
package com.pelmetra.guagua.ui.cornucopia.listener

interface VisitRecordListener {
    fun clickItemView(name: String,userId:Int)

    fun clickItemView(data: Int,userId: Int)
}
