/*
 * Binds one row of a chat-room level list. Each row shows a vertical progress line, a status
 * badge, a reward label and image, and withdraw and exchange buttons, all driven by the row's
 * achieve, sureExchange, extract and exchange flags. The bottom line segment also depends on
 * whether the next row in the adapter's data list is achieved. Button taps are throttled, logged
 * to MobclickAgent with the level, and passed to OnChatRoomLevelListener as data.level. The
 * manager keeps only the context and the listener.
 */
package com.pelmetra.core.room.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.listener.OnChatRoomLevelListener
import com.pelmetra.core.util.ArithUtil
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.user.UserChatRoom

class ChatRoomLevelManager(var mContext: Context, var listener: OnChatRoomLevelListener) : BaseViewHolderManager<UserChatRoom.ChatRoomLevelInfoResponseDataList>() {
    override fun onBindViewHolder(holder: BaseViewHolder?, data: UserChatRoom.ChatRoomLevelInfoResponseDataList?) {
        if (holder == null || data == null) return
        // The first row hides its top segment and the last row hides its bottom one, so the line
        // begins and ends at the outermost levels.
        if (holder.itemPosition == 0) {
            getView<View>(holder.itemView, R.id.sl_linetop_v).visibility = View.INVISIBLE
        } else {
            getView<View>(holder.itemView, R.id.sl_linetop_v).visibility = View.VISIBLE
        }
        // The holder must be attached to an adapter here: itemCount is unwrapped with !!, so a
        // null bindingAdapter throws before the rest of the row is bound.
        var size = holder.bindingAdapter?.itemCount
        if (holder.itemPosition == size!! - 1) {
            getView<View>(holder.itemView, R.id.sl_linebottom_v).visibility = View.INVISIBLE
        } else {
            getView<View>(holder.itemView, R.id.sl_linebottom_v).visibility = View.VISIBLE
        }
        // The top segment takes this row's achieve colour. The bottom segment is color_7F8EFF only
        // when this row and the next are both achieved. For example, with achieve flags [true,
        // true, false], row 0's bottom is 7F8EFF and row 1's is D7DCFF.
        getView<View>(holder.itemView, R.id.sl_linetop_v).setBackgroundColor(if (data.achieve) ContextCompat.getColor(mContext, R.color.color_7F8EFF) else ContextCompat.getColor(mContext, R.color.color_D7DCFF))
        getView<View>(holder.itemView, R.id.sl_linebottom_v).setBackgroundColor(if (data.achieve) {
            if ((holder.itemPosition + 1) <= size - 1) {
                // Reading the next row requires a BaseItemAdapter whose dataList holds this row
                // type, otherwise the casts throw; an achieved last row falls to transparent
                // instead.
                if (((holder.bindingAdapter as BaseItemAdapter).dataList as List<UserChatRoom.ChatRoomLevelInfoResponseDataList>)[holder.itemPosition + 1].achieve) ContextCompat.getColor(mContext, R.color.color_7F8EFF)
                else ContextCompat.getColor(mContext, R.color.color_D7DCFF)
            } else ContextCompat.getColor(mContext, R.color.color_transparent)
        } else ContextCompat.getColor(mContext, R.color.color_D7DCFF))
        // Four badges cover the combinations of sureExchange and achieve, with sureExchange
        // choosing the withdrawal pair.
        getView<View>(holder.itemView, R.id.sl_level_status).background = if (data.sureExchange) {
            if (data.achieve) ContextCompat.getDrawable(mContext, R.mipmap.sl_guagua_coin_withdrawal_icon) else ContextCompat.getDrawable(mContext, R.mipmap.sl_guagua_coin_unwithdrawal_icon)
        } else {
            if (data.achieve) ContextCompat.getDrawable(mContext, R.mipmap.sl_guagua_coin_achieve_icon) else ContextCompat.getDrawable(mContext, R.mipmap.sl_guagua_coin_unachieve_icon)
        }
        getView<TextView>(holder.itemView, R.id.sl_level_tv).run {
            text = "${data.level}级"
        }
        getView<TextView>(holder.itemView, R.id.sl_guaguacoin_tv).run {
            text = "${ArithUtil.div(data.extractCash, 100.0, 2)}元"
        }
        GlideUtil.loadImageView(mContext, getView<ImageView>(holder.itemView, R.id.sl_guaguacoin_img), data.image)
        // The status label appears only for an achieved level that is already extracted or
        // exchanged; when both flags are set, the extract text wins.
        getView<TextView>(holder.itemView, R.id.sl_status_tv).run {
            visibility = if (data.achieve) {
                if (data.extract || data.exchange) View.VISIBLE
                else View.GONE
            } else View.GONE
            text = if (data.extract) mContext.getString(R.string.sl_already_withdrawal)
            else if (data.exchange) mContext.getString(R.string.sl_already_exchange) else ""
        }
        // The withdrawal button hides only on an achieved level that is already extracted or
        // exchanged. Unachieved rows keep it visible at half opacity, so a tap there shows the
        // toast instead.
        getView<TextView>(holder.itemView, R.id.sl_withdrawal_tv).run {
            visibility = if (data.achieve) {
                if (data.exchange || data.extract) View.GONE
                else View.VISIBLE
            } else View.VISIBLE
            alpha = if (data.achieve) 1.0f else 0.5f
            // Listeners are reassigned on every bind, so a recycled view reports the level of the
            // row it currently shows.
            setOnClickListener {
                if (data.achieve) {//可以操作
                    // Nothing happens unless OnClickUtils.doPreventDoubleClick() returns true.
                    // After that, the analytics event is sent before the listener is called.
                    if (OnClickUtils.doPreventDoubleClick()) {
                        MobclickAgent.onEventObject(mContext, "chat_level_draw", HashMap<String, Any>().apply {
                            put("level", "${data.level}级")
                        })
                        listener.clickWithdrawal(data.level)
                    }
                } else {
                    ExceptionHandle.toast("等级不够无法操作")
                }
            }
        }
        getView<TextView>(holder.itemView, R.id.sl_exchangediamonds_tv).run {
            // This button shows for sureExchange rows except achieved ones already extracted or
            // exchanged. For example, with sureExchange true and achieve false, it is visible at
            // 0.5 alpha.
            visibility = if (data.sureExchange && !(data.achieve && (data.exchange || data.extract))) View.VISIBLE
            else View.GONE
            text = mContext.getString(R.string.sl_exchange_4multiple_diamonds)
            alpha = if (data.achieve) 1.0f else 0.5f
            // Unlike the withdrawal handler, this one has no achieve check, so the listener also
            // receives levels that are not yet achieved.
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    MobclickAgent.onEventObject(mContext, "chat_level_exchange", HashMap<String, Any>().apply {
                        put("level", "${data.level}级")
                    })
                    listener.clickExchangeDiamonds(data.level)
                }
            }
        }
    }

    /**
     * This layout must contain every view id looked up in onBindViewHolder.
     */
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_chatroomlevel
    }
}
