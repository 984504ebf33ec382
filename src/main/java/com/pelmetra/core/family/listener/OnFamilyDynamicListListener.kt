/*
 * Callbacks for actions on dynamic list entries; most take the entry's position plus its data.
 * Like, comment and more receive the Builder, the others the built message, and closeVideo and
 * openVideo take no arguments.
 */
package com.pelmetra.core.family.listener

import xuwu.solo.dynamic.Dynamic.DynamicResponseDataList

interface OnFamilyDynamicListListener {
    fun onLike(position:Int, data: DynamicResponseDataList.Builder)
    fun onFollow(position:Int, data: DynamicResponseDataList)
    fun onComment(position:Int, data: DynamicResponseDataList.Builder)
    fun onCheckInfo(position:Int, data: DynamicResponseDataList)
    fun closeVideo()
    fun openVideo()
    /**
     * onCheckVideo and onCheckUserInfo take no position, only the entry itself.
     */
    fun onCheckVideo(data: DynamicResponseDataList)
    fun onCheckPic(position:Int, data: DynamicResponseDataList)
    fun onReport(position:Int, data: DynamicResponseDataList)
    fun onCheckUserInfo(data: DynamicResponseDataList)
    fun onMore(position:Int, data: DynamicResponseDataList.Builder)
    fun onDelete(position:Int, data: DynamicResponseDataList)
}
