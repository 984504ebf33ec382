/*
 * Hosts a tabbed screen that works either as a dress-up mall or as the user's own dressed-items
 * list, chosen by a "bundle" extra read once in initView. Each tab fragment gets this activity as
 * its OnMallSelectListener and reports taps through selectDressUp. In mall mode a tap opens a
 * preview dialog. In owned mode the tap fills an in-page preview and arms a button whose click
 * sends a toggle request, with lastChose and hasDressedUp carrying the selection from
 * selectDressUp to onClick. The title bar's right action opens the opposite mode in a fresh
 * instance.
 */
package com.pelmetra.core.mall.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivitySolomallBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.mall.listener.OnMallSelectListener
import com.pelmetra.core.mall.ui.fragment.DressUpFragment
import com.pelmetra.core.mall.ui.fragment.MallDressupFragment
import com.pelmetra.core.mall.ui.fragment.PropsListFragment
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.svga.OnSvgaPlayListener
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.enums.Enum.MallEnum.ActiveType
import xuwu.solo.enums.Enum.MallEnum.DressType
import xuwu.solo.enums.Enum.MallEnum.ListType
import xuwu.solo.mall.Dress

class SoloMallActivity : SLSimpleActivity<SlActivitySolomallBinding>(),
    OnMallSelectListener,
    View.OnClickListener {

    /**
     * Item picked in owned mode, read by onClick; it is only set in the non-mall branch and is
     * kept, not cleared, when a null selection arrives.
     */
    private var lastChose: Dress.DressListResponseDataList? = null
    /**
     * Worn state of lastChose, seeded from data.isDress and flipped only after a successful toggle
     * for the item still selected.
     */
    private var hasDressedUp: Boolean = false
    /**
     * The defaults of this flag and isShowNext are overwritten in initView; Bundle.getBoolean
     * yields false when a key is absent.
     */
    private var isMall: Boolean = true
    private var isShowNext: Boolean = true

    /**
     * The four base titles follow the DressType order used for the fragments (HEAD, CAR, BUBBLE,
     * HOME_FLOAT); owned mode appends a fifth so titles and fragments stay index-aligned.
     */
    private val titles: ArrayList<String> by lazy {
        arrayListOf(
            getString(R.string.sl_headdress),
            getString(R.string.sl_cardress),
            getString(R.string.sl_bubbledress),
            getString(R.string.sl_homepage_floating)
        )
    }
    private val fragments: ArrayList<Fragment> by lazy { arrayListOf() }

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_sm
    }

    override fun initView() {
        // The double-bang requires the "bundle" extra; launching without it throws before anything
        // is set up.
        isMall = intent.getBundleExtra("bundle")!!.getBoolean("bundle_ismall")
        isShowNext = intent.getBundleExtra("bundle")!!.getBoolean("bundle_shownext")

        // Only the dress-up button is routed to onClick; the right title action arrives through
        // onRightClick instead.
        setViewClick(this, this, getBinding().slDressupbtnSm)

        if (isMall) {
            fragments.add(
                MallDressupFragment(
                    this,
                    DressType.HEAD
                )
            )
            fragments.add(
                MallDressupFragment(
                    this,
                    DressType.CAR
                )
            )
            fragments.add(
                MallDressupFragment(
                    this,
                    DressType.BUBBLE
                )
            )
            fragments.add(
                MallDressupFragment(
                    this,
                    DressType.HOME_FLOAT
                )
            )
        } else {
            // Added before the fragments so the props title lands at index 4, matching
            // PropsListFragment.
            titles.add(getString(R.string.sl_props))

            fragments.add(
                DressUpFragment(
                    this,
                    ListType.MY,
                    DressType.HEAD,
                    ActiveType.UNSPECIFIED_ALL, true
                )
            )
            fragments.add(
                DressUpFragment(
                    this,
                    ListType.MY,
                    DressType.CAR,
                    ActiveType.UNSPECIFIED_ALL, true
                )
            )
            fragments.add(
                DressUpFragment(
                    this,
                    ListType.MY,
                    DressType.BUBBLE,
                    ActiveType.UNSPECIFIED_ALL, true
                )
            )
            fragments.add(
                DressUpFragment(
                    this,
                    ListType.MY,
                    DressType.HOME_FLOAT,
                    ActiveType.UNSPECIFIED_ALL, true
                )
            )
            fragments.add(
                PropsListFragment(
                    this
                )
            )
        }

        // With an offscreen limit of 4, every page is retained from any position: in owned mode,
        // from page 0 pages 1 to 4 stay alive, and mall mode has only four pages.
        val adapter = BaseFragmentPagerAdapter(supportFragmentManager)
        getBinding().slVpSm.adapter = adapter
        getBinding().slVpSm.setOffscreenPageLimit(4)
        getBinding().slTablayoutSm.setupWithViewPager(getBinding().slVpSm)
        adapter.upFragments(fragments, titles)

        if (isMall) {
            // Mall selections are previewed in a dialog, so the in-page button and preview are
            // hidden from the start.
            getBinding().slDressupbtngroup.visibility = View.GONE
            getBinding().slPreviewgroup.visibility = View.GONE

            // isShowNext is false on a screen opened from onRightClick, so that screen shows an
            // empty right title and offers no further jump.
            getBinding().slTitlebarSm.setRightTitle(if (isShowNext) getString(R.string.sl_knapsack) else "")
            getBinding().slTitlebarSm.title = getString(R.string.sl_dress_up_mall)
        } else {
            getBinding().slTitlebarSm.title = getString(R.string.sl_knapsack)
            getBinding().slTitlebarSm.setRightTitle(if (isShowNext) getString(R.string.sl_dress_up_mall) else "")
        }
    }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        // Switch between the mall and the knapsack without offering a further jump back
        val bundle = Bundle()
        bundle.putBoolean("bundle_ismall", !isMall)
        bundle.putBoolean("bundle_shownext", false)
        LauncherHelper.startActivity(
            this, SoloMallActivity::class.java,
            bundle
        )
    }

    override fun initData() {

    }

    /**
     * Every preview view is hidden and the animation container emptied first, so a previous item's
     * preview never lingers; a null selection therefore leaves the area blank.
     */
    override fun selectDressUp(data: Dress.DressListResponseDataList?) {
        getBinding().slDressupbtngroup.visibility = View.GONE
        getBinding().slPreviewgroup.visibility = View.GONE
        getBinding().slHeaddressgroup.visibility = View.GONE
        getBinding().slCarpreviewSm.visibility = View.GONE
        getBinding().slBubblepreviewSm.visibility = View.GONE
        getBinding().slLightpreviewSm.visibility = View.GONE
        getBinding().slBubblepreviewSm.visibility = View.GONE
        getBinding().slCarcontainerSm.removeAllViews()
        data ?: return
        if (isMall) {
            // In mall mode the dialog handles the item, and lastChose and the button stay
            // untouched.
            DialogManager.showMallPreviewDialog(data, supportFragmentManager)
        } else {
            lastChose = data
            getBinding().slDressupbtngroup.visibility = View.VISIBLE
            getBinding().slPreviewgroup.visibility = View.VISIBLE
            hasDressedUp = data.isDress
            // Label reflects the action the button will perform: remove when already worn, add
            // otherwise.
            getBinding().slDressupbtnSm.text =
                if (hasDressedUp) getString(R.string.sl_remov_dress) else getString(R.string.sl_add_dress)
            when (data.type) {
                DressType.HOME_FLOAT -> {
                    getBinding().slCarpreviewSm.visibility = View.VISIBLE
                    // Only paths ending in ".svga" are played; any other value leaves the preview
                    // view visible but empty.
                    if (data.svga.endsWith(".svga")) {
                        SvgaPlaer.getInstance(this).playEntry(
                            true,
                            data.svga,
                            SVGADynamicEntity(),
                            getBinding().slCarpreviewSm,
                            null
                        )

                        // Besides the looping preview, the full animation plays in the container,
                        // which is emptied when it finishes.
                        SvgaPlaer.getInstance(this).playAnim(
                            data.svga,
                            getBinding().slCarcontainerSm,
                            object : SVGACallback {
                                override fun onFinished() {
                                    getBinding().slCarcontainerSm.removeAllViews()
                                }

                                override fun onPause() {
                                }

                                override fun onStep(frame: Int, percentage: Double) {
                                }

                                override fun onRepeat() {
                                }
                            }
                        )
                    }
                }
                DressType.HEAD -> {
                    getBinding().slHeaddressgroup.visibility = View.VISIBLE
                    // The avatar arrives asynchronously from the user-info callback, while the
                    // frame below loads at once.
                    UserManager.fetchUserInfo {
                        GlideUtil.loadAvatar(this, getBinding().slAvatarSm, it.avatar)
                    }
                    // Frames may be SVGA animations or plain images; the extension picks the
                    // loader.
                    if (data.svga.endsWith(".svga")) {
                        SvgaPlaer.getInstance(this)
                            .loadSvgaImage(getBinding().slAvatarframeSm, data.svga)
                    } else {
                        GlideUtil.loadImageView(this, getBinding().slAvatarframeSm, data.svga)
                    }
                }
                DressType.CAR -> {
                    getBinding().slCarpreviewSm.visibility = View.VISIBLE
                    // Both car animations are built inside the callback because they embed the
                    // user's nickname and wealth image. The first call passes true and the preview
                    // view, the second passes false and the container, which is cleared on finish.
                    UserManager.fetchUserInfo { userInfo ->
                        SvgaPlaer.getInstance(this).playEntry(
                            true,
                            data.svga,
                            SvgaPlaer.getInstance(this).generateSVGADynamicEntity(
                                userInfo.nickname,
                                userInfo.attrList.wealthSmallImage
                            ),
                            getBinding().slCarpreviewSm,
                            null
                        )

                        SvgaPlaer.getInstance(this).playEntry(
                            false,
                            data.svga,
                            SvgaPlaer.getInstance(this).generateSVGADynamicEntity(
                                userInfo.nickname,
                                userInfo.attrList.wealthSmallImage
                            ),
                            getBinding().slCarcontainerSm,
                            object : OnSvgaPlayListener {
                                override fun onFinished() {
                                    getBinding().slCarcontainerSm.removeAllViews()
                                }
                            }
                        )
                    }
                }
                DressType.BUBBLE -> {
                    getBinding().slBubblepreviewSm.visibility = View.VISIBLE
                    // Bubbles preview from data.image rather than data.svga.
                    GlideUtil.loadImageView(this, getBinding().slBubblepreviewSm, data.image)
                }
                DressType.LIGHT -> {
                    getBinding().slDressupbtngroup.visibility = View.VISIBLE
                    getBinding().slPreviewgroup.visibility = View.GONE
                    getBinding().slHeaddressgroup.visibility = View.GONE
                    getBinding().slCarpreviewSm.visibility = View.GONE
                    getBinding().slBubblepreviewSm.visibility = View.GONE
                    getBinding().slLightpreviewSm.visibility = View.GONE
                }
                else -> {
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.sl_dressupbtn_sm) {
            // Returns early when the double-click guard refuses the tap.
            if (!OnClickUtils.doPreventDoubleClick()) return

            // This local shadows the field and freezes the item tapped, so the response acts on it
            // even if the selection changes meanwhile.
            val lastChose = lastChose ?: return

            // Toggles the dress-up state of the chosen item
            val builder = Dress.DressActionRequest.newBuilder()
            builder.id = lastChose.id
            val dressUp = !hasDressedUp
            // true asks to wear the item, false to remove it.
            builder.type = dressUp
            val request = builder.build()

            NetWorkManager.getInstance().sentRequest(
                ApiUrl.MALL_DRESS_ACTION,
                request.toByteArray(),
                {
                    // Compares the live field with the captured item. For example, the user taps
                    // toggle on A, then selects B before the reply: isCurrent is false, so B's
                    // state and label are left alone, though the toast for A still shows.
                    val isCurrent = this.lastChose?.id == lastChose.id
                    if (isCurrent) hasDressedUp = dressUp
                    if (dressUp) {
                        if (isCurrent) getBinding().slDressupbtnSm.text = getString(R.string.sl_remov_dress)
                        toast(this, getString(R.string.sl_add_dressup))
                    } else {
                        if (isCurrent) getBinding().slDressupbtnSm.text = getString(R.string.sl_add_dress)
                        toast(this, getString(R.string.sl_remove_dressup))
                    }
                    // The event carries the item's type, so listeners can refresh that one
                    // category.
                    ChannelBus.getInstance()
                        .send(
                            EventEntity(
                                Events.EVENT_SDK_REFRESH_DRESSUPSTATUS, lastChose.type
                            )
                        )
                }, { _, _, _ ->
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requests a user-info refresh as the screen closes and ignores the result.
        SoloLive.getInstance().refreshUserInfo {
        }
    }

}
