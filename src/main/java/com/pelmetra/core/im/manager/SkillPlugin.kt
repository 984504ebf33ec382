/*
 * Chat extension plugin that, when tapped, looks up the conversation's target user and opens a
 * skill-shelves dialog of the skill goods type for that user. It builds on ImagePlugin with its
 * own icon and title.
 */
package com.pelmetra.core.im.manager

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager

import io.rong.imkit.conversation.extension.RongExtension
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin

import com.pelmetra.core.widget.dialog.DialogManager

import xuwu.solo.enums.Enum.GiftEnum

class SkillPlugin : ImagePlugin() {


    override fun obtainDrawable(context: Context?): Drawable? {
        return  ContextCompat.getDrawable(context!!, R.drawable.rc_ext_plugin_skill)
    }

    override fun obtainTitle(context: Context?): String? {
        return context?.getString(R.string.sl_skill)
    }



    /**
     * 打开技能详情
     */
    override fun onClick(currentFragment: Fragment?, rongExt: RongExtension?, pluginIndex: Int) {
        // Stops when either argument is null or the fragment is detached; a null target ID is
        // looked up as an empty string.
        if (currentFragment != null && rongExt != null) {
            if (currentFragment.isDetached) {
                return
            }
            val uid = rongExt.targetId
            // The dialog receives the looked-up user's userId and is shown in the fragment's child
            // fragment manager.
            UserManager.fetchUserInfo(uid?:""){ it ->
                DialogManager.showFamilySkillShelvesDialog(currentFragment.childFragmentManager, GiftEnum.CounterGoodsType.SKILL_TYPE,it.userId)
            }
        }
    }

}
