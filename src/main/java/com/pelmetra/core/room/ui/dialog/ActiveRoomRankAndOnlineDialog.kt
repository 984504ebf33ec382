/*
 * Shows a full-width bottom sheet with two tabs, gift ranking and online users, each a child
 * fragment in a ViewPager whose tab bar is bound to the pager. Both fragments receive this dialog
 * as their OnActiveRoomRankListener. Through it they can either open the gift dialog via
 * DialogManager and close this one, or just close it. Callers create it through init so that the
 * fragment manager is set before showing.
 */
package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelmetra.core.R
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.room.listener.OnActiveRoomRankListener
import com.pelmetra.core.room.ui.fragment.ActiveRoomGiftRankFragment
import com.pelmetra.core.room.ui.fragment.ActiveRoomOnLineFragment
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder

class ActiveRoomRankAndOnlineDialog : BaseLDialog<ActiveRoomRankAndOnlineDialog>(),
        OnActiveRoomRankListener {
    /**
     * Paired by index with fragments, so this order must match the order in which convertView adds
     * the fragments.
     */
    private val titles: ArrayList<String> by lazy { arrayListOf(mContext.getString(R.string.sl_giftrank), mContext.getString(R.string.sl_onlineuserlist)) }

    private val fragments: ArrayList<Fragment> by lazy { ArrayList<Fragment>() }
    override fun layoutRes(): Int {
        return R.layout.sl_dialog_activeroomrankandonline
    }

    override fun layoutView(): View? {
        return null
    }

    init {
        // Half-transparent dim behind the sheet.
        setDimAmount(0.5f);//设置遮罩透明度 0为全透明

        setWidthScale(1f);
        setKeepWidthScale(true);
        setGravity(Gravity.BOTTOM);//设置对话框出场位置-底部
        setAnimStyle(R.style.LDialogBottomAnimation);

        setBackgroundDrawableRes(R.drawable.shape_white_t16);
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                val sl_tabbar_aor = holder.getView<TabLayout>(R.id.sl_tabbar_aor)//Tab标签
                val sl_rankvp_aor = holder.getView<ViewPager>(R.id.sl_rankvp_aor)

                //适配ViewPager
                val mFMAdapter = BaseFragmentPagerAdapter(childFragmentManager)

                //建立绑定关系
                sl_rankvp_aor?.adapter = mFMAdapter;
                sl_tabbar_aor?.setupWithViewPager(sl_rankvp_aor)
                // Gift ranking first and online list second, matching titles; the dialog itself is
                // passed as each fragment's listener.
                fragments.add(ActiveRoomGiftRankFragment(this@ActiveRoomRankAndOnlineDialog))
                fragments.add(ActiveRoomOnLineFragment(this@ActiveRoomRankAndOnlineDialog))
                mFMAdapter.upFragments(fragments, titles);


            }
        }
    }

    /**
     * Opens the gift dialog on the activity's fragment manager first, then dismisses; with no
     * activity attached only the dismiss happens.
     */
    override fun onRankList() {
        // 打开排行榜弹窗
        activity?.let {
            it.supportFragmentManager?.let { fragmentManager ->
                DialogManager.showActiveRoomGiftDialog(fragmentManager)
            }
        }

        // 关闭当前页面
        dismiss()
    }

    /**
     * Listener callback that simply closes the sheet.
     */
    override fun onDissmis() {
        dismiss()
    }

    companion object {
        /**
         * Sets the fragment manager the dialog will be shown with and returns the new instance.
         */
        fun init(fragmentManager: FragmentManager): ActiveRoomRankAndOnlineDialog {
            val activeRoomRankAndOnlineDialog = ActiveRoomRankAndOnlineDialog()
            activeRoomRankAndOnlineDialog.setFragmentManager(fragmentManager)
            return activeRoomRankAndOnlineDialog
        }
    }
}
