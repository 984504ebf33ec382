/*
 * Gson reads JSON fields keyed "1" and "2" into a list of integer error codes and a list of
 * messages.
 */
package com.pelmetra.core.net.neterror

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class JsonResponseEntity(

    @field:SerializedName("1")
    var errorCode: ArrayList<Int>,

    @field:SerializedName("2")
    var errorMsg: ArrayList<String>
)
