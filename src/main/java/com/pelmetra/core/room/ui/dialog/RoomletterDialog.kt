/*
 * Shows a bottom dialog with two tabbed pages, a private conversation list and the world plaza, in
 * a ViewPager linked to a TabLayout. A caller creates it with init and can choose the start page
 * with setParameter before the view is built. convertView then adds both pages and selects
 * showPage. It also keeps a spacer view visible only while the first page is shown.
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
import com.pelmetra.core.im.ui.SLConversationListFragment
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.worldPlaza.ui.WorldPlazaFragment

class RoomletterDialog : BaseLDialog<RoomletterDialog>() {
    var letterVp: ViewPager? = null
    var slTablayout: TabLayout? = null
    var spaceView: View? = null
    /**
     * Lazy, so getString runs at first use in convertView, after the dialog has a context. The
     * order matches the fragments: private letters first, then world.
     */
    private val titles: ArrayList<String> by lazy {
        arrayListOf(getString(R.string.sl_privateletter), getString(R.string.sl_worldletter))
    }
    private val fragments: ArrayList<Fragment> by lazy { ArrayList() }

    /**
     * Page index to select when the view is built: 0 is the conversation list, 1 is the world
     * plaza.
     */
    private var showPage = 0

    init {
        setDimAmount(0.5f)//调整灰色背景透明度[0-1]
        setWidthScale(1.0f)// 设置dialog宽度(屏幕宽度的百分比)[0-1]
        setKeepWidthScale(true)//保持宽度比例
        setGravity(Gravity.BOTTOM)//弹出位置
        setAnimStyle(R.style.LDialogBottomAnimation) //设置dialog进入、退出的动画
        setBackgroundDrawableRes(R.color.color_transparent)//设置dialog背景
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_roomletter

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                letterVp = holder.getView(R.id.sl_lettervp_rl)
                slTablayout = holder.getView(R.id.sl_tablayout_rl)
                spaceView = holder.getView(R.id.sl_spaceview)

                //添加私信界面
                fragments.add(SLConversationListFragment())
                //添加世界界面
                val worldPlazaFragment = WorldPlazaFragment()
                worldPlazaFragment.setOpenType(2)//房间内打开世界
                fragments.add(worldPlazaFragment)

                // Uses the child fragment manager so the pages belong to this dialog's fragment
                // rather than to the host's.
                val fAdapter = BaseFragmentPagerAdapter(childFragmentManager)
                letterVp?.adapter = fAdapter
                slTablayout?.setupWithViewPager(letterVp)
                fAdapter.upFragments(fragments, titles)
                letterVp?.currentItem = showPage
                // Set here because the listener below is added after currentItem, so it gets no
                // call for the start page. With showPage 1 the spacer starts hidden.
                spaceView?.visibility = if (showPage == 0) View.VISIBLE else View.GONE

                letterVp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageSelected(position: Int) {
                        spaceView?.visibility = if (position == 0) View.VISIBLE else View.GONE
                    }

                    // Left empty; only page selection affects the spacer.
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            }
        }
    }

    /**
     * The value is only read in convertView, so calling this after the view is built does not move
     * the pager.
     */
    fun setParameter(showPage: Int): RoomletterDialog {
        this.showPage = showPage
        return this
    }


    override fun layoutView(): View? = null

    companion object {
        fun init(fragmentManager: FragmentManager): RoomletterDialog {
            val dialog = RoomletterDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }


}
