/*
 * Binds identity badge items into list rows, with one ImageView per item. Local entries map a role
 * name to a bundled icon. Other entries load res through GlideUtil at 16dp height, with the width
 * wrapping the content.
 */
package com.pelmetra.core.widget.identity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil

import xuwu.solo.enums.Enum.RoomUserEnum

class IdentityManager : BaseViewHolderManager<IdentityEntity>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_identityview
    }


    override fun onBindViewHolder(viewHolder: BaseViewHolder?, entity: IdentityEntity?) {
        // A null holder or entity leaves the row as it was last bound.
        if (viewHolder == null || entity == null) {
            return
        }
        val imageView: ImageView

        try {

            imageView = getView(viewHolder.itemView, R.id.sl_identity_item) as ImageView
            // The view is hidden and cleared first because the holder may be reused, so no earlier
            // badge survives a rebind.
            imageView.visibility = View.GONE
            imageView.background = null
            imageView.setImageDrawable(null)

            // A local name matching no branch leaves the view hidden; for example, res "GUEST"
            // shows nothing.
            if (entity.isLocalRes) {

                if (entity.res == RoomUserEnum.UserRoles.ROLE_HOST.name) {//主播
                    imageView.visibility = View.VISIBLE
                    imageView.setImageResource(R.mipmap.sl_anchoricon)
                } else if (entity.res == RoomUserEnum.UserRoles.ROLE_ADMIN.name) {//房间管理
                    imageView.visibility = View.VISIBLE
                    imageView.setImageResource(R.mipmap.sl_roommanagericon)
                } else if (entity.res == RoomUserEnum.UserRoles.ROLE_SUPER_ADMIN.name) { //超管
                    imageView.visibility = View.VISIBLE
                    imageView.setImageResource(R.mipmap.sl_supericon)
                } else if (entity.res == "MENGXIN") {
                    imageView.visibility = View.VISIBLE
                    imageView.setImageResource(R.mipmap.sl_mengxinicon)
                }
            } else {   //用远程资源
                imageView.visibility = View.VISIBLE

                // The size is set only here, so recycled local badges keep the 16dp height applied
                // by an earlier remote bind.
                val params = imageView.layoutParams
                params.height = viewHolder.itemView.context.dp2px(16f)
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                imageView.layoutParams = params

                GlideUtil.loadImageView(viewHolder.itemView.context, imageView, entity.res)
            }

        } catch (e: Exception) {
            // Any failure, such as the view not being an ImageView, is only printed and the row
            // may stay hidden.
            e.printStackTrace()
        }
    }


}
