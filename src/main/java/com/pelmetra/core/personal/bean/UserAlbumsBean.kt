/*
 * Ties an Int userId to a mutable ArrayList of strings, albumsList.
 */
package com.pelmetra.core.personal.bean

data class UserAlbumsBean(var userId: Int,var albumsList: ArrayList<String>)
