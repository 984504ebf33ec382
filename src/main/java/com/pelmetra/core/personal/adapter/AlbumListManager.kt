/*
 * Fills the cover image of each album list item from one string per item. The literal "add" shows
 * a fixed add-picture icon. Any other string is loaded through GlideUtil as a rounded-corner
 * image.
 */
package com.pelmetra.core.personal.adapter

import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil

class AlbumListManager : BaseViewHolderManager<String>() {


    override fun onBindViewHolder(holder: BaseViewHolder?, data: String?) {
        // If the holder or the string is null, nothing is bound and the image view stays
        // unchanged.
        if(data == null || holder==null) return
        val albumView=getView<ImageView>(holder.itemView, R.id.sl_albumcover_al)
        // "add" marks the placeholder item that shows the add-picture icon
        if(data == "add"){
            albumView.setImageResource(R.mipmap.sl_addreportpic_icon)
        }else {
            // The corner radius comes from a dimension resource that getDimensionPixelSize
            // converts to whole pixels for the screen.
            GlideUtil.loadCornerImage(
                holder.itemView.context,
                albumView,
                data,
                (holder.itemView.context.resources.getDimensionPixelSize(R.dimen.sl_dimen_size_5))
            )
        }
    }

    override fun getItemLayoutId(): Int = R.layout.sl_item_modify_person_albumlist

}
