/*
 * Binds a system chat message: the text is rendered through getFromHtml, the bubble gets a
 * background drawable only when showBG is set, and the avatar icon is applied through an
 * attach-state listener. As in the online-user binding, the listener is stored in the item view's
 * tag, so the next bind of the recycled view removes it before adding a new one.
 */
package com.pelmetra.core.room.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.entity.SystemMessageEntity
import com.pelmetra.core.util.getFromHtml

class SystemMsgManager : BaseViewHolderManager<SystemMessageEntity>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_systemchat
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, content: SystemMessageEntity?) {
        if (holder == null || content == null) return

        // A recycled item view may still carry the attach listener of its previous binding
        val oldListener = holder.itemView.tag
        if (oldListener is View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener(oldListener)
        }

        val avatarView = getView<ImageView>(holder.itemView, R.id.sl_avatar_fc)

        val textView = getView<TextView>(holder.itemView, R.id.sl_chatcontent_sc)
        textView.text = getFromHtml(content.text)

        val bubbleLayout = getView<RelativeLayout>(holder.itemView, R.id.sl_chatbubble_sc)
        val background = if (content.showBG) {
            ContextCompat.getDrawable(
                holder.itemView.context,
                R.drawable.shape_4018191a_4_14_14_14
            )
        } else {
            null
        }
        // Assigning null when showBG is false clears any bubble background left from an earlier
        // binding of this view.
        bubbleLayout.background = background

        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                if (v != null) {
                    // A null iconRes uses INVISIBLE rather than GONE, so the avatar keeps its
                    // layout space; this runs only when the view attaches to a window, not during
                    // the bind call itself.
                    if (content.iconRes == null)
                        avatarView.visibility = View.INVISIBLE
                    else {
                        avatarView.visibility = View.VISIBLE
                        avatarView.setImageResource(content.iconRes!!)
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View?) {

            }
        }

        holder.itemView.addOnAttachStateChangeListener(listener)
        holder.itemView.tag = listener
    }
}
