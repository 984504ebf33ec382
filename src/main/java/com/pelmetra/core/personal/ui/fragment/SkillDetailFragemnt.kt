/*
 * Shows one skill's detail page, lets the user choose which crystal and which currency to spend on
 * an upgrade, and sends the upgrade request. initData starts three separate requests: user info,
 * balance and skill detail. Their callbacks fill isUpdateSkillLevel, userBalance and skillInfo and
 * each one redraws through updateSkillUI or refreshUserBalance, so the page is drawn in whatever
 * order the replies arrive. The shared list updateRateBeans holds the rate entries; sumUpdateRate
 * swaps in the entry for one rate type, totals the rates into the success-rate label and hands the
 * list to the adapter. The upgrade button turns the PROPS and CURRENCY entries into an upgrade
 * request, and a server prompt can lead to buyPropAndUpdateSkill, which buys a prop with jewels
 * and sends the same request again.
 */
package com.pelmetra.core.personal.ui.fragment

import android.view.View
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlFragmentSkilldetailBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.personal.adapter.UpdateConsumptionManager
import com.pelmetra.core.personal.bean.ConsumptionType
import com.pelmetra.core.personal.bean.UpdateRateBean
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.enums.Enum.SkillEnum
import xuwu.solo.finance.Balance
import xuwu.solo.mall.Prop
import xuwu.solo.user.User

/**
 * desc: 技能详情Fragment页
 */
class SkillDetailFragemnt(var skillID: Int? = null) : SLSimpleFragment<SlFragmentSkilldetailBinding>(),
    View.OnClickListener {
    /**
     * True when the user's rankExpLevel is below the configured unlockSkillLevel. In that state
     * the button shows the unlock text, the upgrade area is hidden and a tap only shows a toast.
     * It stays false until the user-info callback runs, and without sysConfigData the threshold is
     * 0.
     */
    var isUpdateSkillLevel: Boolean = false
    /**
     * Latest skill detail from the server. It is null until the detail request returns, and while
     * it is null updateSkillUI draws nothing skill-related. After each upgrade response that
     * carries no prompt, it is replaced by that response's info.
     */
    var skillInfo: User.UpSkillDetailResponseData? = null
    /**
     * Kept so that updateSkillUI can rewrite the balance labels after a redraw, whichever request
     * returned first.
     */
    var userBalance: Balance.BalanceResponseData? = null
    /**
     * While this is true, updateSkillUI resets the selectors to their defaults. It is set to false
     * after an upgrade response so that later redraws keep the user's choices. The user-info
     * callback still redraws with it true, so choices made before that callback arrives are reset.
     */
    var firstInit = true
    /**
     * Multi-item adapter for the rate chips. It draws UpdateRateBean items through the
     * UpdateConsumptionManager registered in initView.
     */
    private val updateRateAdapter by lazy {
        BaseItemAdapter()
    }
    /**
     * Rate entries that feed both the success-rate total and the upgrade request. Through
     * sumUpdateRate the PROPS and CURRENCY entries are kept to one each, while several BASIC
     * entries can sit side by side.
     */
    private val updateRateBeans: ArrayList<UpdateRateBean> by lazy {
        arrayListOf()
    }

    override fun initView() {
        // The seven views are bound to onClick only when an activity is attached.
        activity?.let {
            setViewClick(
                it, this,
                binding.slCrystallayoutSd,
                binding.slAmethystlayoutSd,
                binding.slSkillbtnSd,
                binding.slCouponslayoutSd,
                binding.slYuanbaolayoutSd,
                binding.slDiamondlayoutSd,
                binding.slGetAdditionSd
            )
        }
        // Row direction with wrapping lets the rate chips flow onto new lines when a row is full.
        binding.slRatervSd.apply {
            val layoutManager = FlexboxLayoutManager(mContext).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
            setLayoutManager(layoutManager)
            adapter = updateRateAdapter
        }
        updateRateAdapter.register(UpdateRateBean::class.java, UpdateConsumptionManager())
    }

    override fun initData() {
        // The lock flag depends on the user's rank, so a redraw follows. If the skill detail has
        // not arrived yet, that redraw only refreshes the balances. Example: rankExpLevel 4 with
        // unlockSkillLevel 5 gives true.
        UserManager.fetchUserInfo4Net {
            isUpdateSkillLevel = it.attrList.rankExpLevel < (SLConstant.sysConfigData?.unlockSkillLevel ?: 0)
            updateSkillUI()
        }
        fetchUserBalance()
        // skillID must be set before initData runs, because the !! throws if it is still null.
        val build = User.UpSkillDetailRequest.newBuilder().apply {
            skillId = skillID!!
        }.build()
        SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(build).toString())
        // On success the parsed detail replaces skillInfo and triggers a redraw. On failure only a
        // non-blank message is toasted and the page stays as it was.
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.USER_SKILL_UP_DETAIL, build.toByteArray(), { inputStream ->
                val res = User.UpSkillDetailResponse.parseFrom(inputStream)
                skillInfo = res.data
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(skillInfo!!).toString())
                updateSkillUI()
            }, { _, errorMsg, _ ->
                if (errorMsg.isNotEmptyOrBlank()) {
                    toast(mContext, errorMsg)
                }
            })
    }

    /**
     * Any sender of EVENT_SDK_REFRESH_USERBALANCE, this fragment included after an upgrade, makes
     * the page reload balances.
     */
    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        when (events.code) {
            Events.EVENT_SDK_REFRESH_USERBALANCE -> {
                fetchUserBalance()
            }
            else -> {}
        }
    }

    /**
     * Balance failures are ignored, so the labels keep their previous text.
     */
    private fun fetchUserBalance() {
        UserManager.fetchUserBalance({
            userBalance = it
            refreshUserBalance(it)
        }, {})
    }

    /**
     * Rebuilds the page and updateRateBeans from skillInfo. The basic rate is always listed, while
     * the rank and recharge bonuses are listed only when positive. One PROPS entry and one
     * CURRENCY entry then follow the checked selectors. Any exception is printed and the rest of
     * the redraw, balances included, is skipped.
     */
    fun updateSkillUI() {
        try {
            skillInfo?.apply {
                // Level 0 is handled like the locked state: the upgrade area is hidden and the
                // button shows the unlock text with the configured level.
                if (isUpdateSkillLevel || level == 0) {
                    binding.slUpgradelayout.visibility = View.GONE
                    binding.slSkillbtnSd.text =
                        String.format(
                            getString(R.string.sl_skill_unlock),
                            SLConstant.sysConfigData?.unlockSkillLevel ?: 0
                        )
                } else {
                    binding.slUpgradelayout.visibility = View.VISIBLE
                    binding.slSkillbtnSd.text = getString(R.string.sl_upgrade)
                }
                binding.slSkillnameandlevelSd.text = "$skillName(Lv.$level)"
                // Turns literal backslash-n sequences in the server text into real line breaks.
                binding.slCurrenteffectdesSd.text = currLevelDesc.replace("\\n", "\n")
                GlideUtil.loadImageView(mContext, binding.slSkillcoverSd, skillImage)
                binding.slSkilllevelviewSd.showLevelView(this)
                // The bar's maximum is luckTotal and its position is luck; for example, luck 30 of
                // 100 fills 30 percent of the bar.
                binding.slLevelprogressbarSd.max = luckTotal
                binding.slLevelprogressbarSd.progress = luck.toInt()

                // The list is cleared first so that repeated redraws don't pile up entries. The
                // green crystal PROPS entry is added with no rate, so it adds nothing to the total
                // and shows no chip.
                updateRateBeans.clear()
                updateRateBeans.add(
                    UpdateRateBean(
                        ConsumptionType.BASIC, getString(R.string.sl_basic_rate), rate
                    )
                )
                updateRateBeans.add(
                    UpdateRateBean(
                        ConsumptionType.PROPS,
                        getString(R.string.sl_crystalbonus),
                        null,
                        SkillEnum.ConsumeType.GREEN,
                        null,
                        skillInfo?.greenCrystal
                    )
                )
                // Rank and recharge bonuses are separate BASIC entries. A bonus of zero adds
                // neither a chip nor anything to the total.
                if (rankRate > 0) {
                    updateRateBeans.add(
                        UpdateRateBean(
                            ConsumptionType.BASIC,
                            getString(R.string.sl_rank_bonus),
                            rankRate,
                            SkillEnum.ConsumeType.GREEN,
                            null,
                            skillInfo?.greenCrystal
                        )
                    )
                }
                if (rechargeRate > 0) {
                    updateRateBeans.add(
                        UpdateRateBean(
                            ConsumptionType.BASIC,
                            getString(R.string.sl_recharge_bonus),
                            rechargeRate,
                            SkillEnum.ConsumeType.GREEN,
                            null,
                            skillInfo?.greenCrystal
                        )
                    )
                }
                // Only sumUpdateRate refreshes the success-rate label and the adapter, so the
                // plain adds above show up only after this call. The coupon entry has no rate, so
                // the total here is basic plus rank plus recharge: for example, 30 + 10 + 0 shows
                // 40%.
                sumUpdateRate(
                    UpdateRateBean(
                        ConsumptionType.CURRENCY,
                        "",
                        null,
                        null,
                        SkillEnum.SpendType.COUPON,
                        null,
                        skillInfo?.coupon
                    )
                )

                // Default choice: green crystal and coupon are checked and the rest unchecked,
                // matching the PROPS and CURRENCY entries already in the list.
                if (firstInit) {
                    binding.slCrystallayoutSd.initInfo(greenCrystal, null)
                    binding.slCrystallayoutSd.setChecked(true)
                    binding.slAmethystlayoutSd.initInfo(purpleCrystal, purpleRate)
                    binding.slAmethystlayoutSd.setChecked(false)
                    binding.slCouponslayoutSd.initInfo(coupon, null)
                    binding.slCouponslayoutSd.setChecked(true)
                    binding.slYuanbaolayoutSd.initInfo(yuanBao, yuanBaoRate)
                    binding.slYuanbaolayoutSd.setChecked(false)
                    binding.slDiamondlayoutSd.initInfo(jewel, jewelRate)
                    binding.slDiamondlayoutSd.setChecked(false)
                } else {
                    // After an upgrade the checked selectors are kept, and each checked one
                    // replaces the entry of its type. A checked amethyst, for instance, swaps the
                    // green PROPS entry for the purple one and adds purpleRate to the total.
                    binding.slCrystallayoutSd.initInfo(greenCrystal, null)
                    if (binding.slCrystallayoutSd.isChecked()) {
                        sumUpdateRate(
                            UpdateRateBean(
                                ConsumptionType.PROPS,
                                getString(R.string.sl_crystalbonus),
                                null,
                                SkillEnum.ConsumeType.GREEN,
                                null,
                                skillInfo?.greenCrystal
                            )
                        )
                    }

                    binding.slAmethystlayoutSd.initInfo(purpleCrystal, purpleRate)
                    if (binding.slAmethystlayoutSd.isChecked()) {
                        sumUpdateRate(
                            UpdateRateBean(
                                ConsumptionType.PROPS,
                                getString(R.string.sl_crystalbonus),
                                skillInfo?.purpleRate,
                                SkillEnum.ConsumeType.PURPLE,
                                null,
                                skillInfo?.purpleCrystal
                            )
                        )
                    }

                    binding.slCouponslayoutSd.initInfo(coupon, null)
                    if (binding.slCouponslayoutSd.isChecked()) {
                        sumUpdateRate(
                            UpdateRateBean(
                                ConsumptionType.CURRENCY,
                                "",
                                null,
                                null,
                                SkillEnum.SpendType.COUPON,
                                null,
                                skillInfo?.coupon
                            )
                        )
                    }

                    binding.slYuanbaolayoutSd.initInfo(yuanBao, yuanBaoRate)
                    if (binding.slYuanbaolayoutSd.isChecked()) {
                        sumUpdateRate(
                            UpdateRateBean(
                                ConsumptionType.CURRENCY,
                                getString(R.string.sl_yuanbaobonus),
                                skillInfo?.yuanBaoRate,
                                null,
                                SkillEnum.SpendType.YUAN_BAO,
                                null,
                                skillInfo?.yuanBao
                            )
                        )
                    }

                    // Each sumUpdateRate call removes the previous CURRENCY entry, so only the
                    // last checked currency selector's entry stays in the list.
                    if (binding.slDiamondlayoutSd.isChecked()) {
                        sumUpdateRate(
                            UpdateRateBean(
                                ConsumptionType.CURRENCY,
                                getString(R.string.sl_diamondbonus),
                                skillInfo?.jewelRate,
                                null,
                                SkillEnum.SpendType.JEWEL,
                                null,
                                skillInfo?.jewel
                            )
                        )
                    }
                    binding.slDiamondlayoutSd.initInfo(jewel, jewelRate)
                }
            }
            // Balances are redrawn even when skillInfo is null.
            userBalance?.let { refreshUserBalance(it) }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Green crystal and amethyst exclude each other, and so do coupon, yuanbao and diamond. Each
     * tap replaces the entry of the matching type and recomputes the total before the checked
     * states are set.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_crystallayout_sd -> {
                sumUpdateRate(
                    UpdateRateBean(
                        ConsumptionType.PROPS,
                        getString(R.string.sl_crystalbonus),
                        null,
                        SkillEnum.ConsumeType.GREEN,
                        null,
                        skillInfo?.greenCrystal
                    )
                )
                binding.slCrystallayoutSd.setChecked(true)
                binding.slAmethystlayoutSd.setChecked(false)
            }
            R.id.sl_amethystlayout_sd -> {
                // Example: a basic rate of 30 plus a purpleRate of 20, with coupon selected, shows
                // 50%.
                sumUpdateRate(
                    UpdateRateBean(
                        ConsumptionType.PROPS,
                        getString(R.string.sl_crystalbonus),
                        skillInfo?.purpleRate,
                        SkillEnum.ConsumeType.PURPLE,
                        null,
                        skillInfo?.purpleCrystal
                    )
                )
                binding.slCrystallayoutSd.setChecked(false)
                binding.slAmethystlayoutSd.setChecked(true)
            }
            R.id.sl_couponslayout_sd -> {
                sumUpdateRate(
                    UpdateRateBean(
                        ConsumptionType.CURRENCY,
                        "",
                        null,
                        null,
                        SkillEnum.SpendType.COUPON,
                        null,
                        skillInfo?.coupon
                    )
                )
                binding.slCouponslayoutSd.setChecked(true)
                binding.slYuanbaolayoutSd.setChecked(false)
                binding.slDiamondlayoutSd.setChecked(false)
            }
            R.id.sl_yuanbaolayout_sd -> {
                sumUpdateRate(
                    UpdateRateBean(
                        ConsumptionType.CURRENCY,
                        getString(R.string.sl_yuanbaobonus),
                        skillInfo?.yuanBaoRate,
                        null,
                        SkillEnum.SpendType.YUAN_BAO,
                        null,
                        skillInfo?.yuanBao
                    )
                )
                binding.slCouponslayoutSd.setChecked(false)
                binding.slYuanbaolayoutSd.setChecked(true)
                binding.slDiamondlayoutSd.setChecked(false)
            }
            R.id.sl_diamondlayout_sd -> {
                sumUpdateRate(
                    UpdateRateBean(
                        ConsumptionType.CURRENCY,
                        getString(R.string.sl_diamondbonus),
                        skillInfo?.jewelRate,
                        null,
                        SkillEnum.SpendType.JEWEL,
                        null,
                        skillInfo?.jewel
                    )
                )
                binding.slCouponslayoutSd.setChecked(false)
                binding.slYuanbaolayoutSd.setChecked(false)
                binding.slDiamondlayoutSd.setChecked(true)
            }
            R.id.sl_skillbtn_sd -> {
                // A locked user gets a toast naming the required level, and no request is sent.
                if (isUpdateSkillLevel) {
                    toast(
                        mContext,
                        String.format(
                            getString(R.string.sl_updateskilllevel_unlock),
                            SLConstant.sysConfigData?.unlockSkillLevel ?: 0
                        )
                    )
                    return
                }
                // If either value is missing the detail hasn't loaded, so the tap does nothing.
                if (skillInfo == null || skillID == null) {
                    return
                }

                val skillUpdate = User.UpgradeRequest.newBuilder()
                skillUpdate.skillId = skillID!!
                // Requests the next level, so level 3 asks for 4.
                skillUpdate.level = skillInfo!!.level + 1
                // The first PROPS entry and the first CURRENCY entry say what to consume and what
                // to spend. A null amount becomes 0, and a missing entry leaves the builder field
                // unset.
                updateRateBeans.filter {
                    it.rateType == ConsumptionType.PROPS
                }.apply {
                    if (isNotEmpty()) {
                        skillUpdate.consume = this[0].consume
                        skillUpdate.consumeNum = this[0].consumeNum ?: 0
                    }
                }
                updateRateBeans.filter {
                    it.rateType == ConsumptionType.CURRENCY
                }.apply {
                    if (isNotEmpty()) {
                        skillUpdate.spend = this[0].spend
                        skillUpdate.spendNum = this[0].spendNum ?: 0
                    }
                }
                val skillUpdateRequest = skillUpdate.build()
                showWait()
                // The button is disabled while the request is in flight so that repeat taps can't
                // send a second upgrade; both callbacks enable it again.
                binding.slSkillbtnSd.isEnabled = false
                SLLogger.kklog("request:" + NetWorkManager.getInstance().jsonFormat(skillUpdateRequest))
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.USER_SKILL_UPGRADE, skillUpdateRequest.toByteArray(),
                    { inputStream ->
                        if (isDetached) return@sentRequest
                        // Reached only while the fragment is attached, because the guard above
                        // drops late callbacks before any view is touched.
                        hideWait()
                        binding.slSkillbtnSd.isEnabled = true
                        val response = User.UpgradeResponse.parseFrom(inputStream)
                        val data = response.data
                        SLLogger.kklog("response:" + NetWorkManager.getInstance().jsonFormat(data))
                        // An empty tmpmsg means the upgrade was processed. A non-empty one is a
                        // prompt that leads to buying a prop first.
                        if (data.tmpmsg.isNullOrEmptyOrBlank()) {
                            // This is checked before skillInfo is replaced, so it holds the level
                            // before this request; 0 means the request was an unlock.
                            if (skillInfo?.level == 0) {
                                toast(mContext, getString(R.string.sl_skill_unlock_success))
                            } else {
                                // This fragment also receives the event and reloads balances
                                // through onEventWithMain.
                                ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_USERBALANCE))
                                toast(
                                    mContext,
                                    if (data.status) mContext.getString(R.string.sl_upgrade_success) else mContext.getString(R.string.sl_upgrade_fail)
                                )
                            }
                            // Clearing firstInit before the redraw keeps the user's selectors
                            // instead of resetting them.
                            firstInit = false
                            skillInfo = data.info
                            SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(skillInfo!!).toString())
                            updateSkillUI()
                        } else {
                            // Confirming reuses the request bytes already built, so the retry asks
                            // for the same level and the same spend as the original tap. The
                            // server's num and type decide which prop is bought and how many.
                            DialogManager.showSLConfirmDialog(
                                null, data.tmpmsg,
                                getString(R.string.sl_buy),
                                getString(R.string.sl_cancel),
                                object : DialogManager.OnDialogListener {
                                    override fun onConfirm() {
                                        super.onConfirm()
                                        buyPropAndUpdateSkill(
                                            skillUpdateRequest.toByteArray(),
                                            data.num, data.type
                                        )
                                    }
                                }, childFragmentManager
                            )
                        }
                    }, { _, errorMsg, _ ->
                        if (isDetached) return@sentRequest
                        binding.slSkillbtnSd.isEnabled = true
                        hideWait()
                        ExceptionHandle.toast(errorMsg)
                    })
            }
            R.id.sl_get_addition_sd -> {
                // Navigation is left to the host's event handler; if none is set, nothing happens.
                SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.SKILL_ADDITION)
            }
        }
    }

    /**
     * Buys buyNum of prop type with jewels, then sends the upgrade again. The upgrade response is
     * handled as in onClick, and a further prompt opens a new dialog that calls this method again.
     * The buy-and-retry chain therefore repeats for as long as the server keeps prompting and the
     * user confirms.
     */
    fun buyPropAndUpdateSkill(skillUpdateRequest: ByteArray, buyNum: Int, type: Int) {
        showWait()
        val buyPropRequest = Prop.BuyPropRequest.newBuilder()
        // The prop id is the type value from the server prompt, and the money type is always
        // jewels.
        buyPropRequest.id = type
        buyPropRequest.moneyType = CommonEnum.MoneyType.JEWEL
        buyPropRequest.num = buyNum
        val build = buyPropRequest.build()
        SLLogger.kklog("buyPropAndUpdateSkill:" + NetWorkManager.getInstance().jsonFormat(build))
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.MALL_PROP_BUY, build.toByteArray(),
            { _ ->
                // after buying the prop, retry the skill upgrade with the same request
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.USER_SKILL_UPGRADE, skillUpdateRequest,
                    { innerStream ->
                        hideWait()
                        // Sent for every upgrade response here, since the purchase has already
                        // changed the balance.
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_USERBALANCE))
                        val data = User.UpgradeResponse.parseFrom(innerStream).data
                        SLLogger.kklog("response:" + NetWorkManager.getInstance().jsonFormat(data))
                        // The result is handled the same way as on the first attempt.
                        if (data.tmpmsg.isNullOrEmptyOrBlank()) {
                            if (skillInfo?.level == 0) {
                                toast(mContext, getString(R.string.sl_skill_unlock_success))
                            } else {
                                ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_USERBALANCE))
                                toast(
                                    mContext,
                                    if (data.status) mContext.getString(R.string.sl_upgrade_success) else mContext.getString(R.string.sl_upgrade_fail)
                                )
                            }
                            firstInit = false
                            skillInfo = data.info
                            SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(skillInfo!!).toString())
                            updateSkillUI()
                        } else {
                            DialogManager.showSLConfirmDialog(
                                null, data.tmpmsg,
                                getString(R.string.sl_buy),
                                getString(R.string.sl_cancel),
                                object : DialogManager.OnDialogListener {
                                    override fun onConfirm() {
                                        super.onConfirm()
                                        buyPropAndUpdateSkill(skillUpdateRequest, data.num, data.type)
                                    }
                                }, childFragmentManager
                            )
                        }
                    }, { _, errorMsg, _ ->
                        hideWait()
                        // A failed retry leaves the bought prop in place and only shows the error.
                        ExceptionHandle.toast(errorMsg)
                    })
            }, { _, errorMsg, _ ->
                hideWait()
                // A failed purchase ends the chain, and the upgrade is not sent again.
                ExceptionHandle.toast(errorMsg)
            })
    }

    /**
     * Removes every entry of the incoming entry's type, adds the new entry, then totals rateValue
     * over the whole list, counting null as 0. Example: with BASIC 30, BASIC 10, PROPS null and
     * CURRENCY null, adding a CURRENCY entry with yuanBaoRate 15 replaces the coupon entry and
     * shows 55%.
     */
    private fun sumUpdateRate(updateRateBean: UpdateRateBean) {
        // keep only one bean per rate type
        run {
            val iterator = updateRateBeans.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().rateType == updateRateBean.rateType) {
                    iterator.remove()
                }
            }
        }
        updateRateBeans.add(updateRateBean)
        var i = 0
        for (updateRateBean in updateRateBeans) {
            i += updateRateBean.rateValue ?: 0
        }
        // "%" is appended after the total has been formatted.
        binding.slSuccessrateSd.text = String.format(getString(R.string.sl_successratenum), i) + "%"
        // Entries with a null rate, such as green crystal and coupon, count as 0 and are not shown
        // as chips.
        updateRateAdapter.setDataItems(updateRateBeans.filter { it.rateValue != null })
    }

    /**
     * Shows the five balances as plain numbers. On an exception the error is printed and the
     * remaining labels stay unchanged.
     */
    fun refreshUserBalance(balance: Balance.BalanceResponseData) {
        try {
            SLLogger.kklog("balance:" + NetWorkManager.getInstance().jsonFormat(balance))
            binding.slCrystalbalanceSd.text = balance.greenCrystal.toString()
            binding.slAmethystbalanceSd.text = balance.purpleCrystal.toString()
            binding.slCouponsbalanceSd.text = balance.coupon.toString()
            binding.slYuanbaobalanceSd.text = balance.yuanBao.toString()
            binding.slDiamondbalanceSd.text = balance.jewel.toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
