/*
 * Callback for deleting or checking a picture by position and string data.
 */
package com.pelmetra.core.personal.listener

interface OnUserPicListener {

    fun onDelete(position:Int,data:String)

    fun onCheck(position:Int,data:String)

}
