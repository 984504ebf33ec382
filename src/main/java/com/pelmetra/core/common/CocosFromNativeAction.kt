/*
 * Maps each action constant to the string value it carries.
 */
package com.pelmetra.core.common

enum class CocosFromNativeAction(val string:String) {

    A_getUserInfo("sdk_getUserInfo"),

}
