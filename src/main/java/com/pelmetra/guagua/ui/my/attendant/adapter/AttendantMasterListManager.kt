/*
 * Binds one UserChatRoom.UserInfoResponseData row, showing nickname, avatar, the num count and an
 * action button. mType only picks the button label (counterattack string for 0, attack string
 * otherwise) and the analytics type it logs. Both the avatar and the button route to
 * listener.clickItemView. The button is hidden on the row whose userId matches the logged-in user
 * from UserManager.
 */
package com.pelmetra.guagua.ui.my.attendant.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.my.attendant.listener.AttendantListListener
import java.util.HashMap
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.user.UserChatRoom

class AttendantMasterListManager(var mType: Int, var mContext: Context, var listener:AttendantListListener
) : BaseViewHolderManager<UserChatRoom.UserInfoResponseData>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_attendant_master_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: UserChatRoom.UserInfoResponseData?) {
        // A null holder or null data returns before binding, so the recycled view keeps the
        // previous row's content.
        if (holder == null)return
        if (data == null)return
        //昵称
        getView<TextView>(holder.itemView, R.id.sl_nickname_tv).text = data.nickname
        //info
        getView<TextView>(holder.itemView, R.id.sl_info_tv).text = "当前跟班: ${data.num}"

        //头像
        getView<NiceImageView>(holder.itemView, R.id.sl_avatar_img).apply {
            GlideUtil.loadAvatar(mContext, this, data.avatar)
            this.setOnClickListener{
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.clickItemView(data.nickname,data.userId)
                }
            }
            // Only MALE gets the 7F8EFF border, and every other gender value gets FF9CC1.
            this.borderColor = if (data.gender == CommonEnum.GenderType.MALE){
                ContextCompat.getColor(mContext, R.color.color_7F8EFF)
            }else{
                ContextCompat.getColor(mContext, R.color.color_FF9CC1)
            }
        }
        getView<TextView>(holder.itemView, R.id.sl_quit_tv).apply {
            this.text = if (mType == 0){
                mContext.getString(R.string.sl_counterattack)
            }else{
                mContext.getString(R.string.sl_attack)
            }
            val isMe = data?.userId == UserManager.getUserInfo()?.userId
            // Visibility is assigned in both cases, so a row recycled from the user's own entry
            // does not stay hidden.
            this.visibility = if (isMe) View.GONE else View.VISIBLE
            this.setOnClickListener{
                if (OnClickUtils.doPreventDoubleClick()){
                    // Mode only changes the logged "type" value, and both branches end in the same
                    // clickItemView(userId) call.
                    if (mType == 0){
                        val map = HashMap<String, Any>()
                        map["type"] = "反击"
                        MobclickAgent.onEventObject(mContext, "followman_action", map)
                    }else{
                        val map = HashMap<String, Any>()
                        map["type"] = "攻击"
                        MobclickAgent.onEventObject(mContext, "followman_action", map)
                        mContext.getString(R.string.sl_attack)
                    }
                    listener.clickItemView(data.userId)
                }
            }
        }

    }
}
