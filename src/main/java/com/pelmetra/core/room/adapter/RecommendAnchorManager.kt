/*
 * Binds one recommended anchor into a row with avatar and nickname, and wires three taps to the
 * OnRecommendAnchorListener given at construction. The avatar tap sends only userId. The
 * mic-connect and PK buttons send the whole list item, so the listener can read all its fields.
 */
package com.pelmetra.core.room.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnRecommendAnchorListener
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.micpk.Pk

class RecommendAnchorManager(var listener: OnRecommendAnchorListener):BaseViewHolderManager<Pk.RecommendListResponseDataList>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_recommendanchor

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Pk.RecommendListResponseDataList?) {
        if(holder != null && data != null){
            // This avatar view is loaded here and then fetched again below to attach its click
            // listener.
            GlideUtil.loadAvatar(holder.itemView.context,getView<ImageView>(holder.itemView,R.id.sl_anchoravatar_ra),data.avatar)
            val nickname = getView(holder.itemView,R.id.sl_nickname_ra) as TextView
            nickname.setText(data.nickname)
            val anchoravatarImg = getView(holder.itemView,R.id.sl_anchoravatar_ra) as ImageView
            // Each listener captures the data from this bind, so a tap reports the item most
            // recently bound to the row.
            anchoravatarImg.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    listener.onAvatarClick(data.userId)

                }

            })
            // Nothing here changes the visibility of the two buttons; they are wired the same way
            // for every item.
            val micBtnTv = getView(holder.itemView,R.id.sl_micconbtn_ra) as TextView
            micBtnTv.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    listener.onMicConClick(data)

                }

            })
            val pkBtnTv = getView(holder.itemView,R.id.sl_pkbtn_ra) as TextView
            pkBtnTv.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    listener.onPkClick(data)

                }

            })


        }
    }
}
