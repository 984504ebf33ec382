/*
 * Shows a bottom-anchored dialog whose content is a ViewPager of child fragments, chosen by an
 * integer type. Callers create it through the companion init and chain the setters for type, user
 * id and seed-bag listener. Those values are only read later, in convertView, when the layout is
 * bound. convertView wires the close button, attaches a BaseFragmentPagerAdapter, then fills the
 * shared fragments list for the chosen type. Child fragments get this dialog as a
 * CornucopiaBottomListener, so they can close it through closeDialog.
 */
package com.pelmetra.guagua.ui.cornucopia.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.fragment.CornucopiaTaskOrAchievementFragment
import com.pelmetra.guagua.ui.cornucopia.fragment.FriendTaskFragment
import com.pelmetra.guagua.ui.cornucopia.fragment.VisitRecordFragment
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaBottomListener
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaSeedBagListener
import xuwu.solo.user.Task

class CornucopiaBottomDialog : BaseLDialog<CornucopiaBottomDialog>(),
    CornucopiaBottomListener {
    private var dataList: ArrayList<Task.RewardList>? = null
    /**
     * Chooses what convertView builds: 1 gives an achievement page, 2 and 3 give daily-task pages
     * in modes 0 and 1, 4 gives two friend tabs and 5 gives a visit record. Any other value adds
     * no fragment, so the pager stays empty.
     */
    private var type = 0
    /**
     * Passed unchanged to every child fragment; it stays 0 if setUserId is never called.
     */
    private var userId = 0
    /**
     * Only the fragments for types 2, 3 and 5 receive this listener, and it may still be null when
     * they do.
     */
    private var listener: CornucopiaSeedBagListener? = null
    /**
     * Only appended to, inside convertView; nothing in this class clears it.
     */
    private val fragments by lazy {
        ArrayList<Fragment>()
    }
    /**
     * Lazy, so getString runs only when type 4 first reads it, by which time the dialog is
     * attached; the entries label the two FriendTaskFragment tabs in the same order they are
     * added.
     */
    private val titles by lazy {
        arrayListOf(getString(R.string.sl_mine_friend), getString(R.string.sl_people_nearby))
    }
    private var baseFragmentPagerAdapter: BaseFragmentPagerAdapter? = null
    private var tabLayout: TabLayout? = null
    private var titleTv: TextView? = null
    private var viewPager: ViewPager? = null

    /**
     * Sets the window style once per instance: a half-dimmed backdrop, full width, bottom gravity
     * and a transparent window background.
     */
    init {
        setDimAmount(0.5f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    companion object {
        /**
         * Only creates the dialog and records the fragment manager; each setter returns this, so
         * the calls can be chained on the result.
         */
        fun init(fragmentManager: FragmentManager): CornucopiaBottomDialog {
            return CornucopiaBottomDialog().apply {
                setFragmentManager(fragmentManager)
            }
        }
    }

    fun setData(dataList: ArrayList<Task.RewardList>): CornucopiaBottomDialog {
        this.dataList = dataList
        return this
    }

    fun setType(type: Int): CornucopiaBottomDialog {
        this.type = type
        return this
    }

    fun setUserId(userId: Int): CornucopiaBottomDialog {
        this.userId = userId
        return this
    }

    fun setCornucopiaListener(listener: CornucopiaSeedBagListener): CornucopiaBottomDialog {
        this.listener = listener
        return this
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_cornucopia_bottom
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // When the dialog fragment is detached, it dismisses itself and returns before
                // touching any view or childFragmentManager.
                if (isDetached) {
                    dismiss()
                    return
                }
                holder.getView<ImageView>(R.id.sl_close_img)
                    .setOnClickListener(View.OnClickListener { dismiss() })
                tabLayout = holder.getView(R.id.sl_tablayout_pi)
                titleTv = holder.getView(R.id.sl_title_tv)
                viewPager = holder.getView(R.id.sl_content_vp)
                // childFragmentManager nests the pages inside this dialog fragment, so their
                // lifecycle follows the dialog's.
                baseFragmentPagerAdapter =
                    BaseFragmentPagerAdapter(childFragmentManager)
                viewPager?.apply {
                    adapter = baseFragmentPagerAdapter
                    // Every branch adds at most two pages, so a limit of 2 keeps all of them
                    // loaded.
                    offscreenPageLimit = 2
                }
                when (type) {
                    1 -> {
                        // titleTv is force-unwrapped, so the layout must contain sl_title_tv or
                        // this line throws.
                        titleTv!!.apply {
                            text = getString(R.string.sl_achievement)
                            visibility = View.VISIBLE
                        }
                        tabLayout?.visibility = View.GONE
                        // Mode 2 is used here, and unlike types 2 and 3 no seed-bag listener is
                        // passed.
                        fragments.add(
                            CornucopiaTaskOrAchievementFragment(
                                2,
                                userId,
                                this@CornucopiaBottomDialog
                            )
                        )
                        // Passes null titles because the tab strip is hidden and the pager holds a
                        // single page.
                        baseFragmentPagerAdapter?.upFragments(fragments, null)
                    }
                    2 -> {
                        titleTv!!.apply {
                            text = getString(R.string.sl_daily_task)
                            visibility = View.VISIBLE
                        }
                        tabLayout?.visibility = View.GONE
                        fragments.add(
                            CornucopiaTaskOrAchievementFragment(
                                0,
                                userId,
                                this@CornucopiaBottomDialog,
                                listener
                            )
                        )
                        baseFragmentPagerAdapter?.upFragments(fragments, null)
                    }
                    3 -> {
                        titleTv!!.apply {
                            text = getString(R.string.sl_daily_task)
                            visibility = View.VISIBLE
                        }
                        tabLayout?.visibility = View.GONE
                        fragments.add(
                            CornucopiaTaskOrAchievementFragment(
                                1,
                                userId,
                                this@CornucopiaBottomDialog,
                                listener
                            )
                        )
                        baseFragmentPagerAdapter?.upFragments(fragments, null)
                    }
                    4 -> {
                        // INVISIBLE, not GONE, so the title still takes up its space in the header
                        // while the tabs are shown.
                        titleTv!!.visibility = View.INVISIBLE
                        tabLayout?.visibility = View.VISIBLE
                        fragments.add(FriendTaskFragment(userId, 1))
                        fragments.add(FriendTaskFragment(userId, 2))
                        // The tabs take their labels from the adapter's page titles, which
                        // upFragments fills from titles on the next line.
                        tabLayout?.setupWithViewPager(viewPager)
                        baseFragmentPagerAdapter?.upFragments(fragments, titles)
                        viewPager?.addOnPageChangeListener(object :
                            ViewPager.OnPageChangeListener {
                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {

                            }

                            // Logs a Umeng analytics event only when index 1, the second tab, is
                            // selected; selecting the first tab records nothing.
                            override fun onPageSelected(position: Int) {
                                if (position == 1) {
                                    MobclickAgent.onEventObject(
                                        mContext,
                                        "agate_friend_action",
                                        HashMap<String, Any>().apply {
                                            put("type", "好友-附近的人")
                                        })
                                }
                            }

                            override fun onPageScrollStateChanged(state: Int) {

                            }
                        })
                    }

                    5 -> {
                        titleTv!!.apply {
                            text = getString(R.string.sl_visit_record)
                            visibility = View.VISIBLE
                        }
                        tabLayout?.visibility = View.GONE
                        fragments.add(
                            VisitRecordFragment(
                                userId,
                                this@CornucopiaBottomDialog,
                                listener
                            )
                        )
                        baseFragmentPagerAdapter?.upFragments(fragments, null)
                    }
                }
            }

        }
    }

    /**
     * Called by child fragments through CornucopiaBottomListener to close the whole dialog.
     */
    override fun closeDialog() {
        dismiss()
    }
}
