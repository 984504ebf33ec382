/*
 * A bottom-anchored dialog that lists a room's counter items on three tabbed pages (props, yuan
 * bao, jewel), shows the balance for the selected currency, and sends give and skill-use requests
 * over the network. When the view is bound, it looks up its views and requests the counter list
 * for the room, using the goods type and target user stored by setParameter. It then builds one
 * SkillShelvesFragment per currency from that same list. Page changes and finished requests call
 * refreshBalance, which writes the shared companion moneyType and then either refetches the
 * balance or reuses the cached one. Pages call back into doLaunchSkills through OnSelectListener,
 * and one error path calls it again with the jewel flag set.
 */
package com.pelmetra.core.gift.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.gift.listener.OnSelectListener
import com.pelmetra.core.gift.ui.fragment.SkillShelvesFragment
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.enums.Enum.GiftEnum
import xuwu.solo.finance.Balance
import xuwu.solo.gift.Counter
import xuwu.solo.gift.Gift
import xuwu.solo.user.User

class FamilySkillShelvesDialog : BaseLDialog<FamilySkillShelvesDialog>(), OnSelectListener {
    /**
     * View references are assigned in convertView and stay null until the view is bound, so every
     * use below goes through a safe call.
     */
    var slBalanceView: TextView? = null         //余额
    var slCurrencyicon: ImageView? = null       //货币类型icon
    var slGiftnumView: TextView? = null         //礼物数量文本
    var slTablayout: TabLayout? = null
    var slVp: ViewPager? = null                 //礼物VIewPage
    var slArrowView: ImageView? = null          //小箭头
    var slRechargebtn: TextView? = null         //充值按钮
    var slGiftbarGroup: Group? = null            // 赠送栏
    var slSkillGroup: Group? = null             // 道具栏
    var slBlanceSkill: TextView? = null         //余额
    var slCurrencyiconSkill: ImageView? = null  //货币类型icon
    /**
     * Shown or hidden by isShowHealing, using the isLiaoShang flag from the counter list response.
     */
    var slHealingstateGroup: Group? = null     //是否疗伤中

    companion object {
        /**
         * These companion fields are shared by every instance of this dialog, so values left by an
         * earlier dialog carry over. The give button sends nothing unless lastChose, lastGiftNum
         * and moneyType are all non-null.
         */
        var lastChose: Counter.GiftCounterListResponseDataList? = null
        var lastGiftNum: Gift.PackageNumListResponseDataList? = null
        /**
         * UNRECOGNIZED matches neither branch in refreshBalance, so no balance text or icon is
         * drawn until a real currency is set.
         */
        var moneyType: CommonEnum.MoneyType? = CommonEnum.MoneyType.UNRECOGNIZED
        /**
         * Returns a dialog tied to the given FragmentManager; chain setParameter onto it before
         * showing it.
         */
        fun init(fragmentManager: FragmentManager): FamilySkillShelvesDialog {
            var dialog = FamilySkillShelvesDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }

    }

    /**
     * Sent as goodsType in the counter list request, which is built when the view is bound, so it
     * needs to be set before then.
     */
    var counterGoodsType: GiftEnum.CounterGoodsType? = null
    /**
     * Target user for the list, give and skill requests; null is sent as 0 in each of them.
     */
    var toUserID: Int? = null

    /**
     * Returns this so it can be chained after init.
     */
    fun setParameter(
        counterType: GiftEnum.CounterGoodsType,
        userID: Int?
    ): FamilySkillShelvesDialog {
        this.counterGoodsType = counterType
        this.toUserID = userID
        return this
    }

    /**
     * Titles in page order; indexes 0, 1 and 2 match the PROP, YUAN_BAO and JEWEL fragments added
     * in the list callback and the positions handled in onPageSelected.
     */
    var titles = arrayListOf<String>("道具", "元宝", "钻石")
    var fragments = arrayListOf<Fragment>()
    var specListWindow: PopupWindowBuilder? = null


    private val giftNumAdapter by lazy { BaseItemAdapter() }

    /**
     * Last fetched balance; refreshBalance reuses it instead of refetching when it is non-null and
     * refresh4Net is false.
     */
    private var balanceData: Balance.BalanceResponseData? = null


    /**
     * Full width, no dim, transparent background, anchored and animated from the bottom.
     */
    init {
        setDimAmount(0f)
        widthScale = 1f
        isKeepWidthScale = true
        gravity = Gravity.BOTTOM
        animStyle = R.style.LDialogBottomAnimation
        backgroundDrawableRes = R.color.color_transparent
    }



    override fun layoutRes(): Int = R.layout.sl_dialog_familygiftshelves

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // Once the fragment is detached, nothing is bound or requested.
                if (isDetached) {
                    return
                }
                // All three clickable views route to onClick below.
                holder.setOnClickListener(
                    this,
                    R.id.sl_givebtn_fgs,
                    R.id.sl_giftnum_fgs,
                    R.id.sl_rechargebtn_skill
                )
                slRechargebtn = holder.getView(R.id.sl_rechargebtn_skill)
                slGiftbarGroup = holder.getView(R.id.sl_giftbargroup)
                slSkillGroup = holder.getView(R.id.sl_skill_group)
                slBlanceSkill = holder.getView(R.id.sl_blance_skill)
                slGiftnumView = holder.getView(R.id.sl_giftnum_fgs)
                slCurrencyiconSkill = holder.getView(R.id.sl_currencyicon_skill)
                slBalanceView = holder.getView(R.id.sl_giftprice_fgs)
                slCurrencyicon = holder.getView(R.id.sl_currencyicon_fgs)
                slTablayout = holder.getView(R.id.sl_tablayout_fgs)
                slArrowView = holder.getView(R.id.sl_arrow_fgs)
                slVp = holder.getView(R.id.sl_vp_fgs)
                slHealingstateGroup = holder.getView(R.id.sl_healingstate_group)


                // The bar, group and recharge button start hidden, which matches page 0;
                // onPageSelected reveals the group and button for the currency pages.
                slGiftbarGroup?.visibility = View.GONE
                slSkillGroup?.visibility = View.GONE
                slRechargebtn?.visibility = View.GONE

                // The adapter starts empty; pages appear only after the counter list response
                // arrives and upFragments is called.
                val adapter =
                    BaseFragmentPagerAdapter(childFragmentManager)
                slVp?.adapter = adapter
                slTablayout?.setupWithViewPager(slVp)
                // With three pages, a limit of 3 keeps every page alive, so switching tabs does
                // not recreate the fragments.
                slVp?.offscreenPageLimit = 3
                slVp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    // Page 1 shows the yuan bao balance and page 2 shows the jewel balance plus
                    // the recharge button; page 0 shows neither. Both currency pages pass false,
                    // so once a balance is cached, swiping reuses it instead of refetching. They
                    // also overwrite the shared moneyType, which the give button then sends as its
                    // price type.
                    override fun onPageSelected(position: Int) {
                        when (position) {
                            0 -> {
                                slSkillGroup?.visibility = View.GONE
                                slRechargebtn?.visibility = View.GONE
                            }
                            1 -> {
                                slSkillGroup?.visibility = View.VISIBLE
                                slRechargebtn?.visibility = View.GONE
                                refreshBalance(CommonEnum.MoneyType.YUAN_BAO, false)
                            }
                            2 -> {
                                slSkillGroup?.visibility = View.VISIBLE
                                slRechargebtn?.visibility = View.VISIBLE
                                refreshBalance(CommonEnum.MoneyType.JEWEL, false)
                            }
                        }
                    }
                })

                //余额刷新
                refreshBalance(moneyType, true)


                // Without a live context, no list request is sent and the pager stays empty.
                val liveContext = SoloLive.getInstance().getSLContext()
                if (liveContext != null) {

                    val requstDatas =
                        Counter.GiftCounterListRequest.newBuilder()
                    requstDatas.type = GiftEnum.CounterType.COUNTER_ROOM
                    // A missing room ID is sent as 0.
                    requstDatas.roomId = RoomManager.getInstance(liveContext).roomID ?: 0
                    requstDatas.goodsType = counterGoodsType
                    requstDatas.setLiaoShangUserId(toUserID ?: 0);
                    val requestData = requstDatas.build()

                    NetWorkManager.getInstance().sentRequest(
                        ApiUrl.GIFTCOUNTERLIST, requestData.toByteArray(), { inputSteam ->

                            val responseData = Counter.GiftCounterListResponse.parseFrom(inputSteam)
                            val data = responseData.data
                            SLLogger.kklog("gift:${NetWorkManager.getInstance().jsonFormat(data)}")

                            isShowHealing(data.isLiaoShang)

                            // All three pages get the same list; each gets its own currency type
                            // and this dialog as its selection listener.
                            fragments.add(
                                SkillShelvesFragment(
                                    CommonEnum.MoneyType.PROP,
                                    data.listList.asArrayList(),
                                    this@FamilySkillShelvesDialog
                                )
                            )
                            fragments.add(
                                SkillShelvesFragment(
                                    CommonEnum.MoneyType.YUAN_BAO,
                                    data.listList.asArrayList(),
                                    this@FamilySkillShelvesDialog
                                )
                            )
                            fragments.add(
                                SkillShelvesFragment(
                                    CommonEnum.MoneyType.JEWEL,
                                    data.listList.asArrayList(),
                                    this@FamilySkillShelvesDialog
                                )
                            )
                            // The titles are passed with the fragments, so setupWithViewPager can
                            // label the tabs once the pages exist.
                            adapter.upFragments(fragments, titles)


                        }, { code, msg, ex ->
                            ExceptionHandle.toast(msg)
                        }
                    )

                }

            }

            override fun onClick(v: View?) {
                var viewId = v?.id
                when (viewId) {
                    //赠送
                    R.id.sl_givebtn_fgs -> {
                        // Both a chosen counter item and a chosen quantity are required; otherwise
                        // the user is prompted to pick a gift.
                        if (lastChose == null || lastGiftNum == null || moneyType == null) {
                            this.toast(mContext, "请选择一个礼物~")
                            return
                        }
                        val liveContext = SoloLive.getInstance().getSLContext()
                        if (liveContext != null) {
                            val request = Counter.CounterGiveRequest.newBuilder()
                            request.roomId = RoomManager.getInstance(liveContext).getRoomID() ?: 0
                            // The !! operators rely on the null check above. Because those fields
                            // live in the companion, this holds only if no other code clears them
                            // in between.
                            request.counterId = lastChose!!.counterId
                            request.giftNum = lastGiftNum!!.specNum
                            request.toUserId = toUserID ?: 0
                            // The price type is whichever currency refreshBalance last stored,
                            // normally the currency of the page last shown.
                            request.priceType = moneyType

                            val data = request.build()
                            NetWorkManager.getInstance().sentRequest(
                                ApiUrl.GIFT_COUNTER_V2_GIVE,
                                data.toByteArray(),
                                { inputStream ->
                                    val responseResult =
                                        Counter.CounterGiveResponse.parseFrom(inputStream)
                                    val give = responseResult.data

                                    // After a successful give, the balance for the same currency
                                    // is fetched again.
                                    refreshBalance(moneyType, true)
                                }, { code, msg, ex ->
                                    if (code == CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) {
                                        if (moneyType == CommonEnum.MoneyType.JEWEL) {
                                            dismiss()
                                        } else {
                                            ExceptionHandle.toast(msg)
                                        }
                                    } else {
                                        ExceptionHandle.toast(msg)
                                    }

                                }
                            )

                        }
                    }

                    R.id.sl_giftnum_fgs -> {

                        //规格选择
                        //礼物选择数量窗口
                        val location = IntArray(2)
                        // The popup opens at the quantity view's screen coordinates, and the arrow
                        // rotates from 180 to 360 degrees; if specListWindow is null, only the
                        // arrow animates.
                        v!!.getLocationOnScreen(location)
                        specListWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1])
                        AnimationHelper.rotationAin(slArrowView, 180f, 360f)

                    }
                    //充值
                    R.id.sl_rechargebtn_skill -> {
                        // The recharge handler runs only when doPreventDoubleClick returns true.
                        if (OnClickUtils.doPreventDoubleClick()) {
                            SoloLive.getInstance().soloEventHandler?.doRecharge()
                        }
                    }
                }
            }

        }
    }

    /**
     * 是否显示疗伤
     */
    fun isShowHealing(show: Boolean) {
        if (show) {
            slHealingstateGroup?.visibility = View.VISIBLE
        } else slHealingstateGroup?.visibility = View.GONE
    }

    /**
     * refresh4Net 是否强制刷新网络数据，false 从缓存数据读取
     */
    fun refreshBalance(_moneyRype: CommonEnum.MoneyType?, refresh4Net: Boolean) {
        // moneyType is stored first, so both branches and any later give request use the new
        // currency. A fetch happens when nothing is cached or when refresh4Net is true. The
        // callback reads moneyType when the response arrives, not when it was requested. For
        // example, refreshBalance(JEWEL, true) followed by refreshBalance(YUAN_BAO, false) before
        // the response lands makes the response draw the yuan bao balance. On failure, the empty
        // handler leaves the old text in place.
        moneyType = _moneyRype
        if (balanceData == null || refresh4Net) {
            UserManager.fetchUserBalance({
                balanceData = it
                when (moneyType) {
                    CommonEnum.MoneyType.YUAN_BAO -> {
                        slCurrencyiconSkill?.setImageResource(R.mipmap.sl_currency_yuanbaoicon)
                        slBlanceSkill?.text = it.yuanBao.toString()

                    }
                    CommonEnum.MoneyType.JEWEL -> {
                        slCurrencyiconSkill?.setImageResource(R.mipmap.sl_currency_diamondicon)
                        slBlanceSkill?.text = it.jewel.toString()
                    }
                    else -> {
                    }
                }
            }, {})
        } else {
            when (moneyType) {
                CommonEnum.MoneyType.YUAN_BAO -> {
                    slCurrencyiconSkill?.setImageResource(R.mipmap.sl_currency_yuanbaoicon)
                    // This branch runs only when balanceData is non-null, so the text is the
                    // cached number and never the word null.
                    slBlanceSkill?.text = balanceData?.yuanBao.toString()
                }
                CommonEnum.MoneyType.JEWEL -> {
                    slCurrencyiconSkill?.setImageResource(R.mipmap.sl_currency_diamondicon)
                    slBlanceSkill?.text = balanceData?.jewel.toString()
                }
                else -> {
                }
            }

        }


    }


    /**
     * The pages call this method, and the jewel-confirmation dialog below calls it again. A wait
     * indicator is shown before the request is built, and both callbacks hide it. isProp is true
     * only for the PROP page. A null userJewel is sent as false, and the retry after the user
     * confirms sends true.
     */
    override fun doLaunchSkills(
        currencyType: CommonEnum.MoneyType?,
        data: Counter.GiftCounterListResponseDataList,
        userJewel: Boolean?
    ) {
        showWait()
        val liveContext = SoloLive.getInstance().getSLContext()
        if (liveContext != null) {
            val request = User.UsedSkillRequest.newBuilder()
            request.counterId = data.counterId
            request.skillId = data.skillInfo.skillId
            request.userId = toUserID ?: 0
            request.isProp = currencyType == CommonEnum.MoneyType.PROP
            request.moneyType = currencyType
            request.roomId = RoomManager.getInstance(liveContext).roomID ?: 0
            request.isJewel = userJewel ?: false;
            val info = request.build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.USER_SKILL_USED,
                info.toByteArray(),
                { inputStream ->
                    hideWait()
                    // A response that arrives after the dialog is removed only hides the wait
                    // indicator and stops there.
                    if (!isAdded) return@sentRequest
                    // Only for skill id 6 is an attendant-info refresh event sent as well.
                    if (data.skillInfo.skillId == 6) {
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_REFRESH_ATTENDANT_INFO))
                    }
                    ExceptionHandle.toast("成功命中")
                    // On the props page (index 0), an event asks listeners to refresh prop
                    // balances; on the currency pages, the balance is refetched for the current
                    // moneyType.
                    if (slVp?.currentItem == 0) {
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_SKILLLISTPROPSBALANCE))
                    } else {
                        refreshBalance(moneyType, true)
                    }
                }, { code, msg, ex ->
                    hideWait()
                    if (!isAdded) return@sentRequest
                    // For the jewel-confirmation error, confirming resends the same request with
                    // userJewel true, and cancelling refreshes exactly as the success path does.
                    if (code == CodeOuterClass.Code.ErrorCode.USED_SKILL_IS_JEWEL_MSG) {
                        DialogManager.showSLConfirmDialog(null, msg, getString(R.string.sl_startskill), getString(R.string.sl_cancel), object : DialogManager.OnDialogListener {
                            override fun onConfirm() {
                                super.onConfirm()
                                doLaunchSkills(currencyType, data, true)
                            }

                            override fun onCancel() {
                                super.onCancel()
                                if (slVp?.currentItem == 0) {
                                    ChannelBus.getInstance().send(
                                        EventEntity(
                                            Events.EVENT_SDK_REFRESH_SKILLLISTPROPSBALANCE
                                        )
                                    )
                                } else {
                                    refreshBalance(moneyType, true)
                                }
                            }
                        }, childFragmentManager)
                    } else {
                        // For the not-open error, a single-button dialog is shown whose onCancel
                        // handler opens the skill activity; no balance refresh happens on this
                        // path.
                        if (code == CodeOuterClass.Code.ErrorCode.USER_SKILL_IS_NOT_OPEN) {
                            DialogManager.showSLConfirmNullGoneDialog(null, msg, getString(R.string.sl_go_open), object : DialogManager.OnDialogListener {
                                override fun onCancel() {
                                    SoloLive.getInstance().launcherMySkillActivity(mContext)
                                }
                            }, childFragmentManager)
                        } else {
                            // Any other error refreshes like the success path, then shows the
                            // server message only if it is not blank.
                            if (slVp?.currentItem == 0) {
                                ChannelBus.getInstance().send(
                                    EventEntity(
                                        Events.EVENT_SDK_REFRESH_SKILLLISTPROPSBALANCE
                                    )
                                )
                            } else {
                                refreshBalance(moneyType, true)
                            }
                            if (msg.isNotEmptyOrBlank()) {
                                this.toast(mContext, msg)
                            }
                        }
                    }
                })
        }
    }

}
