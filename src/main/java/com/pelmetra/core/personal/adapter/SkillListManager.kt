/*
 * Binds a skill cell by deferring the SkillLevelView drawing until the cell's view is attached to
 * a window. The listener is kept in the item view's tag, so the next bind can find and remove it.
 */
package com.pelmetra.core.personal.adapter

import android.view.View
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.widget.SkillLevelView
import xuwu.solo.user.User

class SkillListManager : BaseViewHolderManager<User.UserSkillIconList>() {
    override fun getItemLayoutId() = R.layout.sl_item_skillview

    override fun onBindViewHolder(holder: BaseViewHolder?, data: User.UserSkillIconList?) {
        if (holder == null || data == null) return
        //判断是否已经添加OnAttachStateChangeListener，若添加过先移除
        if (holder.itemView.tag is View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener(holder.itemView.tag as View.OnAttachStateChangeListener)
        }
        // The listener captures this bind's data, so a listener left over from an earlier bind
        // would still draw the old skills on each attach.
        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                if (v == null) return
                getView<SkillLevelView>(holder.itemView, R.id.sl_skillview_sv).showLevelView(data)
            }

            override fun onViewDetachedFromWindow(v: View?) {
            }
        }
        holder.itemView.addOnAttachStateChangeListener(attachListener)
        // Only the tag links a view to its listener, so other code writing this view's tag would
        // stop the removal above.
        holder.itemView.tag = attachListener
    }
}
