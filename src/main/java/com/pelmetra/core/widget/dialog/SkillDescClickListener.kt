/*
 * On a skill item click, opens the skill description dialog for the card's userID and then closes
 * the card. Clicks rejected by the double-click guard do nothing.
 */
package com.pelmetra.core.widget.dialog

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.util.OnClickUtils

class SkillDescClickListener(private val owner: UserInfoCardViewHandler): OnItemClickListener {
    override fun onItemClick(viewHolder: BaseViewHolder?) {
        if (OnClickUtils.doPreventDoubleClick()) {
            // If the activity or its fragment manager is null, no skill dialog opens, but the card
            // is still dismissed.
            owner.cardDialog.activity?.supportFragmentManager?.let {
                DialogManager.showSkillDescDialog(it, owner.cardDialog.userID)
            }
            owner.cardDialog.dismiss()
        }
    }

}
