/*
 * Builds a bottom-anchored, full-width gift panel whose tabs page between three gift shelves, one
 * per money type, and a bag list. Callers create it through init and pass the target user with
 * setParameter before it is shown. The view setup in viewHandler then creates the pages with that
 * user ID. The pager records the selected tab in slCurrentPosition. The companion object holds the
 * chosen money type, bag item and gift count across instances, and onDestroy resets the money type
 * to COUPON and the gift count to null.
 */
package com.pelmetra.core.gift.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.pelmetra.core.R
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.gift.listener.OnGiftSelectListener
import com.pelmetra.core.gift.ui.fragment.GiftBagNewListFragment
import com.pelmetra.core.gift.ui.fragment.GiftShelvesNewFragment
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder

import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import xuwu.solo.enums.Enum.GiftEnum.CounterGoodsType
import xuwu.solo.gift.Counter
import xuwu.solo.gift.Gift

/**
 * 新礼物面板
 */
class GiftNewShelvesDialog : BaseLDialog<GiftNewShelvesDialog>(), OnGiftSelectListener {


    private var counterGoodsType: CounterGoodsType? = null
    override fun layoutView(): View? {
        return null
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_giftnewshelves
    }

    /**
     * With dimAmount 0 nothing behind the panel is darkened, and widthScale 1 with
     * isKeepWidthScale makes it span the full width.
     */
    init {
        dimAmount = 0f    //灰色背景0-1  0为透明度
        widthScale = 1f
        isKeepWidthScale = true
        gravity = Gravity.BOTTOM
        animStyle = R.style.LDialogBottomAnimation
        backgroundDrawableRes = R.drawable.shape_85000000_t16
    }

    var slTablayout: TabLayout? = null
    var slVp: ViewPager? = null

    var slCurrentPosition = 0

    override fun viewHandler(): ViewHandlerListener? {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                slTablayout = holder.getView(R.id.sl_tablayout_fgs)
                slVp = holder.getView(R.id.sl_vp_fgs)

                // If the dialog fragment has been detached, the pages are not built and the dialog
                // closes instead.
                if (isDetached) {
                    dismiss()
                    return
                }

                holder.getView<ImageView>(R.id.sl_recharcegift_img).let {
                    it.setOnClickListener {
                        // The click needs the system config to be loaded; if getSysConfigData()
                        // returns null, the click does nothing.
                        val sysConfig = SLConstant.getSysConfigData() ?: return@setOnClickListener
                        SoloLive.getInstance().launcherWebViewActivity(
                            mContext,
                            sysConfig.firstRechargeUrl,
                            "充值礼包"
                        )
                    }
                }

                // The pages are added to this dialog's own child manager, so their lifecycle
                // follows the dialog.
                val childFragmentManager = childFragmentManager
                val adapter = BaseFragmentPagerAdapter(childFragmentManager)
                slVp?.setAdapter(adapter)
                slTablayout?.setupWithViewPager(slVp)
                // A limit of 4 is more than the three neighbours any of the four pages can have,
                // so every tab stays created while the user swipes between them.
                slVp?.setOffscreenPageLimit(4)
                slVp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageSelected(position: Int) {
                        slCurrentPosition = position
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })

                // Page order must match titles by index: COUPON, YUAN_BAO, JEWEL, then the bag.
                // Each shelf gets this dialog as its select listener and the user ID stored by
                // setParameter.
                fragments.add(
                        GiftShelvesNewFragment(MoneyType.COUPON, this@GiftNewShelvesDialog,toUserID))//点券
                fragments.add(
                        GiftShelvesNewFragment(MoneyType.YUAN_BAO, this@GiftNewShelvesDialog,toUserID))//元宝
                fragments.add(
                        GiftShelvesNewFragment(MoneyType.JEWEL, this@GiftNewShelvesDialog,toUserID))//钻石
                // The bag page closes the whole panel through this callback rather than through
                // the select listener.
                fragments.add(GiftBagNewListFragment(false,toUserID,object : GiftBagNewListFragment.OnBagGiftListener{
                    override fun dismiss() {
                        this@GiftNewShelvesDialog.dismiss()
                    }
                })) //背包

                // upFragments pairs the four fragments with the four titles, giving the tab
                // labels.
                adapter.upFragments(fragments, titles)
            }
        }
    }

    /**
     * This listener callback from the shelf pages closes the panel through the fragment's dismiss.
     */
    override fun disMiss() {
        dismiss()
    }

    /**
     * Returns this so the call can chain after init. toUserID is read only when the views are
     * built, so this must run before the dialog is shown.
     */
    fun setParameter(counterType: CounterGoodsType, userID: Int?): GiftNewShelvesDialog {

        this.counterGoodsType = counterType
        this.toUserID = userID
        return this
    }

    var titles: ArrayList<String> = arrayListOf("点券","元宝","钻石","背包")
    var fragments = ArrayList<Fragment>()
    private var toUserID:Int? = null

    /**
     * Companion fields outlive the dialog, so the money type and gift count are reset for the next
     * panel. lastBagChose is not touched here.
     */
    override fun onDestroy() {
        super.onDestroy()
        moneyType = MoneyType.COUPON
        lastGiftNum = null
    }

    companion object {

        /**
         * This value is shared by all instances and exposed to Java as a static field. The get and
         * set functions below read and write these same fields.
         */
        @JvmField
        var moneyType: MoneyType? = MoneyType.COUPON



        /**
         * This only creates the dialog and attaches the manager. Setting parameters and showing
         * the dialog are separate steps.
         */
        fun init(fragmentManager: FragmentManager): GiftNewShelvesDialog {
            val dialog = GiftNewShelvesDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }

        @JvmField
        var lastBagChose: Counter.GiftCounterListResponseDataList? = null

        fun getLastBagChose(): Counter.GiftCounterListResponseDataList? {
            return lastBagChose
        }

        fun setLastBagChose(lastBagChose: Counter.GiftCounterListResponseDataList?) {
            this.lastBagChose = lastBagChose
        }

        @JvmField
        var lastGiftNum: Gift.PackageNumListResponseDataList? = null

        fun getLastGiftNum(): Gift.PackageNumListResponseDataList? {
            return lastGiftNum
        }

        fun setLastGiftNum(lastGiftNum: Gift.PackageNumListResponseDataList?) {
            this.lastGiftNum = lastGiftNum
        }

        fun getMoneyType(): MoneyType? {
            return moneyType
        }

        fun setMoneyType(moneyType: MoneyType?) {
            Companion.moneyType = moneyType
        }
    }

}
