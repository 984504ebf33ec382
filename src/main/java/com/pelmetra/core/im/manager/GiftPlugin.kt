/*
 * Chat extension plugin that, when tapped, looks up the conversation's target user and opens a
 * gift-shelves dialog of the diamonds goods type for that user. Control goes from onClick into the
 * UserManager.fetchUserInfo callback, which checks again that the fragment is attached before
 * showing the dialog in its child fragment manager.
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

class GiftPlugin : ImagePlugin() {


    override fun obtainDrawable(context: Context?): Drawable? {
        return ContextCompat.getDrawable(context!!, R.drawable.rc_ext_plugin_gift)
    }

    override fun obtainTitle(context: Context?): String? {
        // If reading the resource string throws, the exception is printed and a hard-coded title
        // is returned instead.
        return try {
            context?.getString(R.string.sl_gift)
        } catch (e: Exception) {
            e.printStackTrace()
            "礼物"
        }
    }


    /**
     * Does nothing when either argument is null or the fragment is detached; exceptions thrown
     * while starting the lookup are printed and swallowed.
     */
    override fun onClick(currentFragment: Fragment?, rongExt: RongExtension?, pluginIndex: Int) {
        try {
            if (currentFragment != null && rongExt != null) {
                if (currentFragment.isDetached) {
                    return
                }
                val uid = rongExt.targetId
                // A null target ID is looked up as an empty string, and the dialog receives the
                // result's userId.
                UserManager.fetchUserInfo(uid?:""){ it ->
                    if (currentFragment.isDetached) {
                        return@fetchUserInfo
                    }
                    DialogManager.showFamilyGiftShelvesDialog(currentFragment.childFragmentManager,GiftEnum.CounterGoodsType.DIAMONDS_TYPE,it.userId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
