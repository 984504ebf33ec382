/*
 * Binds one user row for muting: the avatar, the nickname and an action button. The button label
 * depends on the SetType fixed when the manager is built, so every row bound by one manager gets
 * the same label. A tap hands the whole user record and the row's position to the listener.
 */
package com.pelmetra.core.room.adapter

import android.widget.ImageView
import android.widget.TextView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnRoomForbiddenListener
import com.pelmetra.core.util.imageutil.GlideUtil

import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.room.Config

class ForbiddenSpeechManager(
    var type: CommonEnum.SetType,
    var listener: OnRoomForbiddenListener,
): BaseViewHolderManager<Config.BlackListResponseDataUser>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_forbiddenspeech

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        config: Config.BlackListResponseDataUser?
    ) {
        if(holder==null || config==null) return
        GlideUtil.loadAvatar(holder.itemView.context,getView<ImageView>(holder.itemView,R.id.sl_avatar_fs),config.avatar)
        getView<TextView>(holder.itemView,R.id.sl_name_fs).text = config.nickname
        getView<TextView>(holder.itemView,R.id.sl_forbiddenbtn_fs).apply {
            // TO_SET labels the button with sl_forbidden and UN_SET with sl_forbidden_cancel. Any
            // other SetType leaves the button text as it already was.
            when(type){
                CommonEnum.SetType.TO_SET -> {
                    text = holder.itemView.context.getString(R.string.sl_forbidden)
                }
                CommonEnum.SetType.UN_SET -> {
                    text = holder.itemView.context.getString(R.string.sl_forbidden_cancel)
                }
                else -> {}
            }
            setOnClickListener {
                // itemPosition is read when the tap happens, not when the row is bound.
                listener.forbiddenOrCanel(config,holder.itemPosition)
            }
        }
    }
}
