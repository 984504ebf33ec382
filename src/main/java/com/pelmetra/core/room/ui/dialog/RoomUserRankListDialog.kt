/*
 * Shows a bottom sheet with three tabbed pages for one room: contribution ranking, fan ranking and
 * online users. Callers get an instance from init and set the room ID and start page with
 * setInitParams. convertView reads both later, when the view is built, to create the pages and
 * pick the first tab, so both must be set before then.
 */
package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelmetra.core.R
import com.pelmetra.core.fangroup.ui.fragment.FansRankListFragment
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.room.ui.fragment.ContributionRankFragment
import com.pelmetra.core.room.ui.fragment.RoomOnlineUserFragment
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder

//房间贡献/用户列表
class RoomUserRankListDialog : BaseLDialog<RoomUserRankListDialog>() {
    /**
     * Order must match the pages added in convertView, since the adapter pairs titles and
     * fragments by index. The list is lazy, so mContext is only read at first use.
     */
    private val titles: java.util.ArrayList<String> by lazy {
        arrayListOf(mContext.getString(R.string.sl_contributionrank),
            mContext.getString(R.string.sl_fansrank),
            mContext.getString(R.string.sl_onlineuser))
    }
    private val fragments: ArrayList<Fragment> by lazy { ArrayList() }
    /**
     * Null means no type was set, which opens the first tab just as USERRANK does.
     */
    private var rankType: RankType? = null

    private var tabbar: TabLayout? = null
    private var rankVp: ViewPager? = null
    /**
     * Stays null until setInitParams runs, and is then passed to every page.
     */
    private var roomID: Int? = null

    init { //初始化效果和数据
        setDimAmount(0f)//调整灰色背景透明度[0-1]
        setWidthScale(1.0f)// 设置dialog宽度(屏幕宽度的百分比)[0-1]
        setKeepWidthScale(true)//保持宽度比例
        setGravity(Gravity.BOTTOM)//弹出位置
        setAnimStyle(R.style.LDialogBottomAnimation) //设置dialog进入、退出的动画
        setBackgroundDrawableRes(R.drawable.shape_white_t16)//设置dialog背景
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_roomuserranklist

    override fun viewHandler(): ViewHandlerListener {
        // The handler also implements OnDialogDismissListener and hands itself to each page, so a
        // page holding it can close the dialog through dialogDismiss.
        return object : ViewHandlerListener(), OnDialogDismissListener{
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                tabbar = holder.getView(R.id.sl_tabbar_rurl)
                rankVp = holder.getView(R.id.sl_rankvp_rurl)

                childFragmentManager?.let {
                    val fAdapter = BaseFragmentPagerAdapter(it)
                    rankVp?.adapter = fAdapter
                    tabbar?.setupWithViewPager(rankVp)

                    fragments.add(ContributionRankFragment(roomID, this))
                    fragments.add(FansRankListFragment(roomID, this))
                    fragments.add(RoomOnlineUserFragment(roomID, this))

                    // Titles and fragments are paired by index: 0 is contribution, 1 is fans and 2
                    // is online users.
                    fAdapter.upFragments(fragments, titles)
                    // 在线用户页是第三个标签
                    rankVp?.currentItem = if (rankType == RankType.ONLINEUSER) 2 else 0
                }
            }

            override fun dialogDismiss() {
                dismiss()
            }

        }
    }

    override fun layoutView(): View? = null

    fun setInitParams(roomID: Int, type: RankType): RoomUserRankListDialog {
        this.roomID = roomID
        rankType = type
        return this
    }

    companion object {
        fun init(fragmentManager: FragmentManager): RoomUserRankListDialog {
            val dialog = RoomUserRankListDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    /**
     * Only ONLINEUSER changes the start page, to index 2; USERRANK opens index 0.
     */
    enum class RankType {
        USERRANK, ONLINEUSER
    }

    interface OnDialogDismissListener {
        fun dialogDismiss()
    }
}
