/*
 * Shows a family room's build progress (mic seats and daily summon count) and a three-column grid
 * of backgrounds, and loads both from the server when data is initialised. One build-info response
 * drives two sections. Each section either greys out its two unlock buttons when nothing further
 * is described, or wires them to buildUnlock with level or fund payment. Background taps open a
 * dialog whose confirm result picks buy (type 0) or dress up (type 1). Both choices go through
 * doBackGround, which broadcasts a refresh event and reloads the list. Build unlocks reload the
 * build info and broadcast fund and background refresh events.
 */
package com.pelmetra.core.room.ui.fragment

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.FamilyBackgroundClickType
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlFragmentFamilyBuildBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.adapter.FamilyBackgroundManager
import com.pelmetra.core.room.listener.OnFamilyBackgroundListener
import com.pelmetra.core.room.ui.dialog.FamilyBackgroundDialog
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.enums.Enum.RoomEnum.FamilyBuildMoneyType
import xuwu.solo.enums.Enum.RoomEnum.FamilyBuildType
import xuwu.solo.room.Family2

/*
* 家族升级
* */
class FamilyBuildFragment(private val roomID: Int? = null) : SLSimpleFragment<SlFragmentFamilyBuildBinding>(),OnFamilyBackgroundListener {

    /**
     * Created on first use in initView. getBackGroundList later replaces its whole item list after
     * each fetch.
     */
    private val backgroundAdapter by lazy { BaseItemAdapter() }

    override fun initView() {
        binding.slFamilybackgroundRv.run {
            adapter = backgroundAdapter
            layoutManager = GridLayoutManager(mContext,3)
        }

        // Items are keyed by the Builder class, so the list must hold builders.
        // FamilyBackgroundManager gets this fragment as its OnFamilyBackgroundListener, so its
        // unlock and dressUp callbacks come back to the overrides below.
        backgroundAdapter.register(Family2.FamilyDressBackgroundResponseDataList.Builder::class.java, FamilyBackgroundManager(this))

        backgroundAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                // The cast relies on every item being a builder, which getBackGroundList
                // guarantees by converting each response entry before setting the items.
                val data: Family2.FamilyDressBackgroundResponseDataList.Builder = viewHolder?.itemData as Family2.FamilyDressBackgroundResponseDataList.Builder
                //弹窗
                FamilyBackgroundDialog.init(childFragmentManager)
                    .setParameter(data, object : DialogManager.OnDialogListener {
                        override fun onConfirm(content: String?) {
                            // The dialog reports the choice as an enum name. DRESSUP sends the
                            // change request (type 1), UNCLOCK sends the buy request (type 0), and
                            // any other content does nothing.
                            if (content == FamilyBackgroundClickType.DRESSUP.name) {
                                doBackGround(1, viewHolder.itemPosition, data)
                            } else if (content == FamilyBackgroundClickType.UNCLOCK.name) {
                                doBackGround(0, viewHolder.itemPosition, data)
                            }
                        }
                    }).show()
            }

        })
    }

    /**
     * The two requests are sent back to back, and their responses update separate views
     * independently.
     */
    override fun initData() {
        getFamilyBuildInfo()
        getBackGroundList()
    }

    private fun getFamilyBuildInfo() {

        val request = Family2.FamilyBuildRequest.newBuilder().apply {
            // The room id passed to the constructor is required here; the background list instead
            // reads the room id from the fetched user info.
            roomId = roomID!!
        }.build()

        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_BUILD,
            request.toByteArray(), { byteArray ->
                val data = Family2.FamilyBuildResponse.parseFrom(byteArray).data

                SLLogger.kklog("getFamilyBuildInfo:" + NetWorkManager.getInstance().jsonFormat(data))

                // Entry 0 feeds the mic-seat section and entry 1 the summon section. A response
                // with fewer than two entries leaves both sections as they were.
                if (data.listCount >= 2) {
                    // A null or blank nextDesc means nothing is left to unlock. For example,
                    // nextDesc "" selects the maxed layout: centred text, half-faded buttons and
                    // no click handlers.
                    if (data.getList(0).nextDesc == null || data.getList(0).nextDesc.isNullOrBlank()) {
                        // 麦位
                        binding.slLocknextmicTv.visibility = View.GONE
                        binding.slLocknextmictipsTv.gravity = Gravity.CENTER
                        binding.slLocknextmictipsTv.text = "已解锁全部麦位"
                        binding.slUnlockllevelTv.alpha = 0.5f
                        binding.slFundunlockTv.alpha = 0.5f
                        // Listeners are removed explicitly because an earlier response may have
                        // attached them. After an unlock the info is re-fetched, so a section that
                        // has just become maxed must stop reacting to taps.
                        binding.slUnlockllevelTv.setOnClickListener(null)
                        binding.slFundunlockTv.setOnClickListener(null)
                        // The current count (currNum) is formatted into a string resource, so the
                        // label is refreshed in both branches.
                        binding.slCurrentmicTv.text = String.format(getString(R.string.sl_current_mic_num), data.getList(0).currNum)
                    } else {
                        // 麦位
                        binding.slLocknextmicTv.visibility = View.VISIBLE
                        // The tip is left-aligned and shows the server's description of the next
                        // unlock step.
                        binding.slLocknextmictipsTv.gravity = Gravity.LEFT
                        binding.slLocknextmictipsTv.text = data.getList(0).nextDesc
                        binding.slUnlockllevelTv.alpha = 1.0f
                        binding.slFundunlockTv.alpha = 1.0f
                        binding.slCurrentmicTv.text =
                            String.format(getString(R.string.sl_current_mic_num), data.getList(0).currNum)

                        // The handlers are reattached on every response, replacing the previous
                        // ones, so repeated fetches never stack listeners.
                        binding.slUnlockllevelTv.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Each tap goes through OnClickUtils.doPreventDoubleClick and only
                                // proceeds when it returns true. This keeps a burst of taps from
                                // sending several unlock requests.
                                if (OnClickUtils.doPreventDoubleClick()) {
                                    buildUnlock(
                                        FamilyBuildType.FAMILY_BUILD_MIC,
                                        FamilyBuildMoneyType.FAMILY_BUILD_MONEY_LEVEL
                                    )
                                }
                            }
                        })
                        // Same mic-seat unlock as the level button, but it asks the server to
                        // charge the family fund.
                        binding.slFundunlockTv.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (OnClickUtils.doPreventDoubleClick()) {
                                    buildUnlock(
                                        FamilyBuildType.FAMILY_BUILD_MIC,
                                        FamilyBuildMoneyType.FAMILY_BUILD_MONEY_FUND
                                    )
                                }
                            }
                        })
                    }


                    // The summon section mirrors the mic-seat logic using entry 1 and its own
                    // views.
                    if (data.getList(1).nextDesc == null || data.getList(1).nextDesc.isNullOrBlank()) {
                        //所有已近解锁成功，隐藏解锁按钮
                        binding.slLocknextbossTv.visibility = View.GONE
                        binding.slLocknextbosstipsTv.gravity = Gravity.CENTER
                        binding.slLocknextbosstipsTv.text = "已达最高召唤次数"
                        binding.slUnlockllevelbossTv.alpha = 0.5f
                        binding.slFundunlockbossTv.alpha = 0.5f
                        binding.slUnlockllevelbossTv.setOnClickListener(null)
                        binding.slFundunlockbossTv.setOnClickListener(null)
                        binding.slCurrentbossTv.text = String.format(getString(R.string.sl_everyday_call_times), data.getList(1).currNum)
                    } else {
                        binding.slLocknextbossTv.visibility = View.VISIBLE
                        binding.slLocknextbosstipsTv.gravity = Gravity.LEFT
                        binding.slLocknextbosstipsTv.text = data.getList(1).nextDesc
                        binding.slUnlockllevelbossTv.alpha = 1.0f
                        binding.slFundunlockbossTv.alpha = 1.0f
                        binding.slCurrentbossTv.text =
                            String.format(getString(R.string.sl_everyday_call_times), data.getList(1).currNum)

                        // Level-paid unlock for the summon (boss) build type.
                        binding.slUnlockllevelbossTv.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (OnClickUtils.doPreventDoubleClick()) {
                                    buildUnlock(
                                        FamilyBuildType.FAMILY_BUILD_BOSS,
                                        FamilyBuildMoneyType.FAMILY_BUILD_MONEY_LEVEL
                                    )
                                }
                            }
                        })

                        // Fund-paid unlock for the summon (boss) build type.
                        binding.slFundunlockbossTv.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (OnClickUtils.doPreventDoubleClick()) {
                                    buildUnlock(
                                        FamilyBuildType.FAMILY_BUILD_BOSS,
                                        FamilyBuildMoneyType.FAMILY_BUILD_MONEY_FUND
                                    )
                                }
                            }
                        })
                    }
                }
            }
        ) { code, msg, data -> }
    }

    /**
     * 获取背景列表
     */
    private fun getBackGroundList() {
        // The request is built inside the user-info callback, so it is sent only once user info is
        // available. The room id is taken from the user's familyInfo.
        UserManager.fetchUserInfo {
            val request = Family2.FamilyDressBackgroundRequest.newBuilder().apply {
                roomId = it.familyInfo.roomId
            }.build()

            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOM_FAMILY_DRESS_BACKGROUND, request.toByteArray(),
                { byteArray ->
                    if (isDetached) {
                        // If the fragment is already detached, the response is dropped before it
                        // can touch the adapter.
                        return@sentRequest
                    }
                    val data = Family2.FamilyDressBackgroundResponse.parseFrom(byteArray).data

                    SLLogger.kklog("gift:" + NetWorkManager.getInstance().jsonFormat(data))

                    // Each protobuf entry is converted to its builder so that it matches the class
                    // the adapter was registered with.
                    val list: MutableList<Family2.FamilyDressBackgroundResponseDataList.Builder> =
                        mutableListOf()
                    data.listList.forEach { item ->
                        list.add(item.toBuilder())
                    }
                    // Replaces the entire grid, so buy or dress-up changes appear after the
                    // re-fetch in doBackGround.
                    backgroundAdapter.setDataItems(list)
                }
            ) { code, msg, data -> }
        }
    }

    /**
     * 购买
     */
    override fun unlock(position: Int, data: Family2.FamilyDressBackgroundResponseDataList.Builder) {
        //弹窗
        FamilyBackgroundDialog.init(childFragmentManager)
            .setParameter(data, object : DialogManager.OnDialogListener {
                // In this dialog only the UNCLOCK confirmation sends a request (a purchase, type
                // 0); DRESSUP leaves the state unchanged.
                override fun onConfirm(content: String?) {
                    if (content == FamilyBackgroundClickType.DRESSUP.name) {
                        //设置
                    } else if (content == FamilyBackgroundClickType.UNCLOCK.name) {
                        //购买
                        doBackGround(0, position, data)
                    }
                }
            }).show()
    }

    /**
     * 设置
     */
    override fun dressUp(position: Int, data: Family2.FamilyDressBackgroundResponseDataList.Builder) {
        // Dressing up skips the dialog and goes straight to the change request (type 1).
        doBackGround(1, position, data)
    }

    /**
     * 背景购买和背景设置
     */
    private fun doBackGround(type: Int, position: Int, data: Family2.FamilyDressBackgroundResponseDataList.Builder) {

        // Buying and changing send the same request message; only the endpoint differs.
        val request = Family2.FamilyChangeBackgroundRequest.newBuilder().apply {
            roomId = roomID!!
            backgroundId = data.backgroundId
        }.build()

        // A type of 0 selects the buy endpoint, and any other value selects the change endpoint.
        // The same type value is later sent as the event payload.
        NetWorkManager.getInstance().sentRequest(if (type == 0) ApiUrl.ROOM_FAMILY_BUY_BACKGROUND else ApiUrl.ROOM_FAMILY_CHANGE_BACKGROUND,
            request.toByteArray(), { byteArray ->
                if (type == 0) {
                    // After the toast, the success path broadcasts
                    // EVENT_REFRESH_FAMILY_BACKGROUND_DIALOG with the type (0 or 1) so other
                    // screens can update the room header background.
                    ExceptionHandle.toast("解锁成功")
                } else {
                    ExceptionHandle.toast("更换成功")
                }

                // 更新家族厅内门头背景
                ChannelBus.getInstance().send(
                    EventEntity(
                        Events.EVENT_REFRESH_FAMILY_BACKGROUND_DIALOG, type
                    )
                )

                // Re-fetches the list so the grid reflects the server's new ownership and active
                // state. Failures only show the server message and skip both the event and the
                // reload.
                getBackGroundList()
            }
        ) { code, msg, data -> ExceptionHandle.toast(msg) }
    }

    /**
     * 解锁家族建设项（麦位/召唤）
     */
    private fun buildUnlock(unlockType: FamilyBuildType, unlockMoneyType: FamilyBuildMoneyType) {
        // The request combines the build item (mic or boss) with the payment source (level or
        // fund). Each of the four buttons sends one of these pairs.
        val request = Family2.FamilyBuildUnlockRequest.newBuilder().apply {
            roomId = roomID!!
            type = unlockType
            moneyType = unlockMoneyType
        }.build()

        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_BUILD_UNLOCK,
            request.toByteArray(), { byteArray ->
                ExceptionHandle.toast("解锁成功")
                // Re-fetching rebinds both sections, so new counts, tips and button states come
                // from the server. Payload 2 on the background event sets this path apart from the
                // 0 and 1 sent by doBackGround.
                getFamilyBuildInfo()
                //更新家族资金
                ChannelBus.getInstance().send(
                    EventEntity(
                        Events.EVENT_REFRESH_FAMILY_FUND
                    )
                )
                // 更新家族厅内门头背景
                ChannelBus.getInstance().send(
                    EventEntity(
                        Events.EVENT_REFRESH_FAMILY_BACKGROUND_DIALOG, 2
                    )
                )
            }
        ) { code, msg, data -> ExceptionHandle.toast(msg) }
    }

}
