/*
 * Binds one entry of a mic-connection apply list into a row: a rank from the holder position, the
 * applicant's nickname, avatar and wealth icon. The isAnchor flag, read on every bind, chooses
 * between a connect button and a waiting label. Both the connect tap and the avatar tap go to the
 * OnMICConnectionListener given at construction.
 */
package com.pelmetra.core.room.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnMICConnectionListener
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.identity.IdentityView
import xuwu.solo.micpk.Mic

class MICConnectionManager(var isAnchor:Boolean,var listener: OnMICConnectionListener):BaseViewHolderManager<Mic.ApplyListResponseDataList>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_micconnection

    /**
     * When either holder or data is null, nothing is bound and the row keeps whatever it showed
     * before.
     */
    override fun onBindViewHolder(holder: BaseViewHolder?, data: Mic.ApplyListResponseDataList?) {
        if(holder != null && data != null){
            val rankTv = getView(holder.itemView,R.id.sl_rank_mc) as TextView
            val identityView = getView(holder.itemView,R.id.sl_identity_mc) as IdentityView
            val userNameTv = getView(holder.itemView,R.id.sl_name_mc) as TextView
            // The rank comes from the row position, not from the data, so position 0 shows "1" and
            // position 4 shows "5".
            rankTv.setText("${holder.itemPosition + 1}")
            userNameTv.setText(data.userInfo.nickname)
            GlideUtil.loadAvatar(holder.itemView.context,getView<ImageView>(holder.itemView,R.id.sl_avatar_mc),data.userInfo.avatar)
            identityView.showWealthIcon(data.userInfo.attrList.wealthSmallImage)
            val connectBtnTv = getView(holder.itemView,R.id.sl_connectbtn_mc) as TextView
            val waitMicTv = getView(holder.itemView,R.id.sl_waitmic_mc) as TextView
            // Only the anchor sees the connect button, and the listener is attached only in this
            // branch, so a non-anchor row never reports onConnecBtntClick. isAnchor is a var, so
            // changing it affects only rows bound after the change.
            if(isAnchor){
                connectBtnTv.visibility = View.VISIBLE
                waitMicTv.visibility = View.GONE
                connectBtnTv.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        listener.onConnecBtntClick(data)

                    }

                })
            }else{
                connectBtnTv.visibility = View.GONE
                waitMicTv.visibility = View.VISIBLE

            }
            val avatarImg = getView(holder.itemView,R.id.sl_avatar_mc) as ImageView
            avatarImg.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    listener.onItemClick(data.userInfo.userId)
                }

            })

        }

    }
}
