/*
 * Shows one user's pot of seeds, either the viewer's own or a visited user's, and drives every
 * action on it: planting, speeding up with potions, collecting or stealing, mischief, composing
 * seeds, the egg reward and rewarded video tasks. Server calls go through NetWorkManager with
 * protobuf bodies, and most successful actions end by calling getCornucopiaInfo again, whose
 * response is handled by BoxSeedDetailHandler. The shared state that every check reads is userID
 * (whose pot), rewardAdapter (whether cards are shown, meaning something is planted) and
 * surplusTime minus onLineTime (seconds left). HomeHandler runs the timed work on the thread that
 * created it: the one-second countdowns, the pot animation loop and the queue that shows reward
 * results one at a time. Dialogs report back through the CornucopiaSeedBagListener and
 * BottomFriendListener callbacks, and those callbacks also advance the first-run guide chain.
 */
package com.pelmetra.guagua.ui.cornucopia.ui

import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.animation.SlideInBottomAnimation
import com.opensource.svgaplayer.SVGACallback
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.listeners.NegativeFeedbackListener
import com.qq.e.comm.util.AdError
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.ui.activity.FindPageActivity
import com.pelmetra.core.common.ui.activity.InviteUserListActivity
import com.pelmetra.core.databinding.SlCornucopiaActivityBinding
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.LocationUtil
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.svga.SvgaPlaer
import com.pelmetra.guagua.R
import com.pelmetra.guagua.constants.Constants
import com.pelmetra.guagua.ui.cornucopia.adapter.BottomFriendListManager
import com.pelmetra.guagua.ui.cornucopia.adapter.BottomNearByTaskListManager
import com.pelmetra.guagua.ui.cornucopia.adapter.FiveRewardListManager
import com.pelmetra.guagua.ui.cornucopia.adapter.FourRewardListManager
import com.pelmetra.guagua.ui.cornucopia.adapter.RewardBlessingManager
import com.pelmetra.guagua.ui.cornucopia.adapter.ThreeRewardListManager
import com.pelmetra.guagua.ui.cornucopia.bean.FiveRewardBean
import com.pelmetra.guagua.ui.cornucopia.bean.FourRewardBean
import com.pelmetra.guagua.ui.cornucopia.bean.ThreeRewardBean
import com.pelmetra.guagua.ui.cornucopia.dialog.ComposeSeedDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.ComposeSucceedSeedDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.CornucopiaBagGuidanceDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.CornucopiaBottom1GuidanceDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.CornucopiaBottom2GuidanceDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.CornucopiaBottom3GuidanceDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.CornucopiaBottomDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.CornucopiaFriendGuidanceDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.CornucopiaHelpSpeedupGuidanceDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.CornucopiaInfoGuidanceDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.CornucopiaMischiefGuidanceDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.CornucopiaPotionGuidanceDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.CornucopiaReceiveGuidanceDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.CornucopiaSeedBagDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.CornucopiaSeedBagGuidanceDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.CornucopiaStealGuidanceDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.EggInviteSeedDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.PlantLevelLessSeedDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.SeedGiftBagDialog
import com.pelmetra.guagua.ui.cornucopia.listener.BottomFriendListener
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaSeedBagListener
import com.pelmetra.lib_common.utils.PreferenceTool

import io.rong.imkit.RongIM
import io.rong.imkit.manager.UnReadMessageManager
import io.rong.imkit.utils.PermissionCheckUtil
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

import java.lang.ref.WeakReference

import xuwu.solo.BoxSeed.Box
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.friend.Friend
import xuwu.solo.gift.Counter
import xuwu.solo.gift.Gift
import xuwu.solo.im.Rc
import xuwu.solo.user.Task
import xuwu.solo.user.UserAttr
import xuwu.solo.user.UserChatRoom

/**
 * Besides being a screen, the activity is the listener for its own dialogs and list rows, for the
 * rewarded video ad and for unread system messages. Those callbacks come back into the same
 * fields, so a change to userID or to the reward cards affects all of them.
 */
class CornucopiaActivity : SLSimpleActivity<SlCornucopiaActivityBinding>(), View.OnClickListener,
    CornucopiaSeedBagListener, BottomFriendListener, RewardVideoADListener,
    UnReadMessageManager.IUnReadMessageObserver {
    /**
     * Id of the user whose pot is on screen. doRouter reads it from the "user_id" extra, where a
     * missing extra gives 0. Go-home, doVisit and the list clicks reassign it. Every request for
     * pot data sends this value, and isSelf compares it with the stored own id.
     */
    internal var userID = 0
    /**
     * Read only when the seed bag dialog is opened from the pot or bag buttons: a value above 1
     * combined with an unseen compose guide selects guide type 2.
     */
    internal var level = 0
    /**
     * Set by onReward or onADClick and checked in onADClose. The ad reward is requested only when
     * the flag is set, and it is cleared after every close, so each ad session can claim at most
     * once.
     */
    private var isDownAd = false
    private val oneDayTime = 86400

    /**
     * Values matched against the Constants.ROUTER intent extra in doRouter. Each one opens a
     * different dialog after a delay, and any other value, including the default 0, opens nothing.
     */
    private val ROUTER_SEEDBACKPACK = 1
    private val ROUTER_AGATESEEDTASK = 2
    private val ROUTER_AGATEPOTIONTASK = 3
    private val ROUTER_FRIENDDIALOG = 4
    private var routerType = 0
    private var type = 0

    /**
     * Created in initData and cleared of all messages in onDestroy. Every countdown and animation
     * step posts through it, so a null handler silently skips those posts.
     */
    internal var homeHandler: HomeHandler? = null

    /**
     * Last location from LocationUtil. While it is null, which is the case without location
     * permission, the nearby request sends 0.0 for both latitude and longitude.
     */
    private var location: Location? = null
    /**
     * Number of potions in the first package entry returned by getPotionInfo, or 0 when the list
     * is empty. gotoSpeedUp checks it only on the viewer's own pot.
     */
    private var potionNum = 0
    /**
     * Seconds left on the egg, set from the egg detail response. HANDLER_EGG_TIME_REFRESH counts
     * it down by one each second and stops at 0.
     */
    private var eggTime = 0
    /**
     * Next page of the nearby list to request. A non-replacing request starts it again at 0, and
     * each non-empty page moves it on by one.
     */
    private var fPage = 0

    /**
     * Seconds counted locally since the countdown started. It is reset to 0 when a seed is
     * planted, the pot is fetched or a time is pushed. Remaining time is surplusTime - onLineTime
     * throughout this class.
     */
    internal var onLineTime = 0
    /**
     * Seconds to ripeness as given by the server or by a time push. The pot counts as growing only
     * while this is above 0 and also above onLineTime, so either being at 0 or onLineTime catching
     * up makes the seed ripe or the pot empty.
     */
    internal var surplusTime = 0

    /**
     * Holds the reward cards for the pot on screen. Its list being empty is what the click
     * handlers, the guides and HomeHandler treat as "nothing planted", so that emptiness carries
     * meaning beyond the display.
     */
    internal val rewardAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    /**
     * Queue of received rewards still waiting to be shown. Receiving, speeding up, the egg and the
     * ad reward append to it, and HANDLER_HOME_SHOWBLESSING takes items from the front.
     */
    private val blessingResultList: ArrayList<Task.RewardList> by lazy { arrayListOf<Task.RewardList>() }
    /**
     * Holds the single item taken from the queue for the current showing. HANDLER_HOME_ADDBLESSING
     * moves it into blessingResultAdapter.
     */
    private val blessingBagList: ArrayList<Task.RewardList> by lazy { arrayListOf<Task.RewardList>() }

    private val blessingResultAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    /**
     * True while one reward is on screen. It keeps a second HANDLER_HOME_SHOWBLESSING from
     * starting before the one-second clear-down resets it to false.
     */
    private var isShowBlessing = false
    /**
     * Bottom user list. It has managers for both friend builders and nearby builders, and the type
     * of its first element decides which cast the go-home handler uses.
     */
    private val friendTaskAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    /**
     * Created once by getRewardVideoAD and reused. Each ad task calls loadAD again on the same
     * object.
     */
    private var mRewardVideoAD: RewardVideoAD? = null
    /**
     * Task id from the last doAdTask. getAdReward sends it after the ad closes, so a second task
     * started before that close replaces it.
     */
    private var adTaskId = 0

    /**
     * Message what codes handled by HomeHandler. They only need to be distinct from one another.
     * Several are internal because the nested handler class reads them through the activity.
     */
    private val HANDLER_HOME_SHOWBLESSING = 1538
    private val HANDLER_HOME_ADDBLESSING = 1539
    internal val HANDLER_REFRESH_RECEIVER_TIME = 1540
    private val HANDLER_SHOW_CORNUCOPIA_NO_PLANT_SVGA = 1541
    private val HANDLER_SHOW_CORNUCOPIA_PLANTING_SVGA = 1542
    private val HANDLER_SHOW_CORNUCOPIA_PLANT_DONE_SVGA = 1543
    internal val HANDLER_SHOW_CORNUCOPIA_SVGA = 1544
    private val HANDLER_EGG_TIME_REFRESH = 1545
    private val HANDLER_CLOSE_HAND_SVGA = 1552

    private var showHandTimes = 0

    /**
     * Wires all the clickable views to onClick and sets up three adapters: the horizontal reward
     * cards, the vertical reward results and the horizontal user list. Pull-to-refresh is left off
     * so that only load-more pages the nearby list. The unread observer registered here is removed
     * in onDestroy.
     */
    override fun initView() {
        setViewClick(
            this,
            binding.slCornucopiaBagImg,
            binding.slCornucopiaSwiftnessPotionImg,
            binding.slReceivebtnTv,
            binding.slCornucopiaRecordImg,
            binding.slStealImg,
            binding.slMischiefImg,
            binding.slHelpseedupImg,
            binding.slCornucopiaMakePotionImg,
            binding.slCornucopiaReceiveSeedImg,
            binding.slCornucopiaWithdrawalImg,
            binding.slCornucopiaAchievementImg,
            binding.slGohomeImg,
            binding.slBackbtnImg,
            binding.slConfigImg,
            binding.slCornucopiaImg,
            binding.slAvatarImg,
            binding.slMyfriendbtnTv,
            binding.slNearbybtnTv,
            binding.slEggImg,
            binding.slEmptyicon
        )

        binding.slRewardRv.adapter = rewardAdapter
        val linearLayoutManager1 = LinearLayoutManager(this)
        linearLayoutManager1.orientation = LinearLayoutManager.HORIZONTAL
        binding.slRewardRv.layoutManager = linearLayoutManager1
        // The bean type selects the card layout. The reward event and gotoSpeedUp wrap a count of
        // 5, 4 or 3 rewards in the matching bean.
        rewardAdapter.register(FiveRewardBean::class.java, FiveRewardListManager())
        rewardAdapter.register(FourRewardBean::class.java, FourRewardListManager())
        rewardAdapter.register(ThreeRewardBean::class.java, ThreeRewardListManager())

        binding.slCornucopiaBg.visibility = View.VISIBLE
        SoloLive.getInstance().getSLContext()?.let {
            SvgaPlaer.getInstance(it).loadFromAssets(
                "sl_cornucopia_bg.svga",
                binding.slCornucopiaBg
            )
        }

        binding.slBlessingrvFcr.layoutManager = LinearLayoutManager(this)
        binding.slBlessingrvFcr.adapter = blessingResultAdapter
        blessingResultAdapter.register(Task.RewardList::class.java, RewardBlessingManager())
        // Result items slide in from the bottom as HANDLER_HOME_ADDBLESSING adds them one by one.
        blessingResultAdapter.enableAnimation(SlideInBottomAnimation(), false)

        binding.slUserlistRv.adapter = friendTaskAdapter
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.slUserlistRv.layoutManager = linearLayoutManager
        // Rows are stored as mutable builders, not messages, so the click handlers can overwrite
        // birthday as a marker for the visited user without copying the list.
        friendTaskAdapter.register(
            Friend.FollowListUserInfo.Builder::class.java,
            BottomFriendListManager(this@CornucopiaActivity,this@CornucopiaActivity)
        )
        friendTaskAdapter.register(
            UserAttr.NearbyListResponseDataList.Builder::class.java,
            BottomNearByTaskListManager(this@CornucopiaActivity,this@CornucopiaActivity)
        )
        // Refresh is disabled, so the header is never pulled. The footer wrapper around a
        // MaterialHeader gives the spinner that load-more shows.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setRefreshHeader(MaterialHeader(this))
        binding.refreshLayout.setRefreshFooter(RefreshFooterWrapper(MaterialHeader(this)), -1, -2)
        // The screen opens on the nearby tab, which matches initData loading the nearby list
        // first.
        binding.slNearbybtnTv.isSelected = true
        binding.slMyfriendbtnTv.isSelected = false


        // Load-more appends the page at fPage. getFriendList turns load-more off and
        // getNearByTaskList turns it back on, so this only pages the nearby list.
        binding.refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            getNearByTaskList(binding.refreshLayout, true)
        })

        // Any change in the SYSTEM unread count calls onCountChanged, which refreshes every red
        // dot.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(
            this,
            Conversation.ConversationType.SYSTEM
        )
    }

    /**
     * The new intent is stored before routing because doRouter reads its extras through getIntent.
     * Without setIntent the old extras would be routed again. Routing also overwrites userID, and
     * a missing extra sets it to 0.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        doRouter()
    }

    /**
     * Reads userID and the router code from the intent. For a known code it starts a plain thread
     * that sleeps 3 seconds and then shows one dialog on the UI thread. The seed backpack route
     * shows the bag with guide type 2 whenever the compose guide is unseen. Once that guide has
     * been seen, it opens the bag only when userID is 0 or the viewer's own id. The other three
     * codes open CornucopiaBottomDialog with types 3, 2 and 4 for the given user.
     */
    private fun doRouter() {
        userID = intent.getIntExtra("user_id", 0)
        type = intent.getIntExtra(Constants.TYPE, 0)
        routerType = intent.getIntExtra(Constants.ROUTER, 0)
        if (routerType == ROUTER_SEEDBACKPACK) {
            // The preference is read on the UI thread before the worker starts, so the 3-second
            // wait acts on the value as it was at routing time.
            val isUpPffect = SLPreference.fetchBoxComposeFirstGuidance1()
            val doRouter = object : Thread() {
                override fun run() {
                    // The sleep happens on the worker, not the UI thread. The dialog is still
                    // shown through supportFragmentManager after the delay, whatever state the
                    // activity has reached by then.
                    Thread.sleep(3000)
                    if (!isUpPffect) {
                        runOnUiThread {
                            CornucopiaSeedBagDialog.init(supportFragmentManager)
                                .setOnDialogListener(this@CornucopiaActivity)
                                .setGuideType(2)
                                .show()
                        }
                    } else {
                        if (userID == 0 || userID == SLPreference.fetchUserID()) {
                            runOnUiThread {
                                CornucopiaSeedBagDialog.init(supportFragmentManager)
                                    .setOnDialogListener(this@CornucopiaActivity)
                                    .show()
                            }
                        }
                    }
                }
            }
            doRouter.start()
        } else if (routerType == ROUTER_AGATESEEDTASK) {
            val doRouter = object : Thread() {
                override fun run() {
                    Thread.sleep(3000)
                    runOnUiThread {
                        CornucopiaBottomDialog.init(supportFragmentManager)
                            .setType(3)
                            .setCornucopiaListener(this@CornucopiaActivity)
                            .setUserId(userID).show()
                    }
                }
            }
            doRouter.start()
        } else if (routerType == ROUTER_AGATEPOTIONTASK) {
            val doRouter = object : Thread() {
                override fun run() {
                    Thread.sleep(3000)
                    runOnUiThread {
                        CornucopiaBottomDialog.init(supportFragmentManager)
                            .setCornucopiaListener(this@CornucopiaActivity)
                            .setType(2)
                            .setUserId(userID)
                            .show()
                    }
                }
            }
            doRouter.start()
        } else if (routerType == ROUTER_FRIENDDIALOG) {
            val doRouter = object : Thread() {
                override fun run() {
                    Thread.sleep(3000)
                    runOnUiThread {
                        CornucopiaBottomDialog.init(supportFragmentManager)
                            .setType(4)
                            .setCornucopiaListener(this@CornucopiaActivity)
                            .setUserId(userID)
                            .show()
                    }
                }
            }
            doRouter.start()
        }
    }

    /**
     * Startup order is: route the intent, create HomeHandler, then play the change animation once.
     * After that it loads the pot (with egg), the potion count and the first-time check, which
     * leads into either the gift dialog or the guide chain. Last comes the nearby list, which
     * waits for a location only when both location permissions are already granted.
     */
    override fun initData() {
        doRouter()
        homeHandler = HomeHandler(this)
        SoloLive.getInstance().getSLContext()?.let {
            SvgaPlaer.getInstance(it).loadFromAssetsOnce(
                "sl_cornucopia_change.svga",
                binding.slChangeBg, object : SVGACallback {
                    override fun onPause() {
                    }

                    override fun onFinished() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }

                })
        }
        getCornucopiaInfo(true)
        getPotionInfo()
        getSeedGiftList()
        if (PermissionCheckUtil.checkPermissions(
                this@CornucopiaActivity,
                arrayOf(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        ) {
            // The list request runs inside the location callback, and any exception it throws
            // there is swallowed, so a failure leaves the list in its previous state.
            LocationUtil.getLocation(this@CornucopiaActivity) { location: Location? ->
                this@CornucopiaActivity.location = location
                try {
                    getNearByTaskList(binding.refreshLayout, false)
                } catch (e: Exception) {
                }
            }
        } else {
            // Without permission the list loads at once with latitude and longitude of 0.
            getNearByTaskList(binding.refreshLayout, false)
        }
    }

    /**
     * True only when userID equals the stored own id. A routed userID of 0 counts as not self
     * here, although the seed backpack route treats it as self.
     */
    internal fun isSelf(): Boolean {
        return userID == SLPreference.fetchUserID()
    }

    /**
     * Opens the first unfinished first-run guide, checking flags 2 to 8, then 10, then 9. For
     * example, with flags 2 to 6 set and 7 unset, only the Bottom2 guide opens. The guide dialogs
     * get this activity as their listener, and the showGuide callbacks further down each open one
     * step, so the chain continues one step per callback.
     */
    private fun showCornucopiaGuide() {
        if (!SLPreference.fetchBoxFirstGuidance2()) {
            showCornucopiaBagGuide()
        } else if (!SLPreference.fetchBoxFirstGuidance3()) {
            showCornucopiaPlantGuide()
        } else if (!SLPreference.fetchBoxFirstGuidance4()) {
            showCornucopiaPotionGuide()
        } else if (!SLPreference.fetchBoxFirstGuidance5()) {
            showCornucopiaReceiveGuide()
        } else if (!SLPreference.fetchBoxFirstGuidance6()) {
            showCornucopiaBottom1Guide()
        } else if (!SLPreference.fetchBoxFirstGuidance7()) {
            showCornucopiaBottom2Guide()
        } else if (!SLPreference.fetchBoxFirstGuidance8()) {
            showCornucopiaBottom3Guide()
        } else if (!SLPreference.fetchBoxFirstGuidance10()) {
            showCornucopiaBottomListGuide()
        } else if (!SLPreference.fetchBoxFirstGuidance9()) {
            showCornucopiaInfoGuide()
        }
    }

    /**
     * Each guide opener checks its own flag again before showing. A callback that arrives after
     * that step is done then does nothing, and the same pattern holds for all the guide openers
     * below.
     */
    private fun showCornucopiaBagGuide() {
        if (SLPreference.fetchBoxFirstGuidance2()) return
        CornucopiaBagGuidanceDialog.init(supportFragmentManager)
            .setOnDialogListener(this)
            .show()
    }

    private fun showCornucopiaPlantGuide() {
        if (SLPreference.fetchBoxFirstGuidance3()) return
        CornucopiaSeedBagGuidanceDialog.init(supportFragmentManager)
            .setOnDialogListener(this)
            .setGuideType(1)
            .show()
    }

    private fun showCornucopiaPotionGuide() {
        if (SLPreference.fetchBoxFirstGuidance4()) return
        CornucopiaPotionGuidanceDialog.init(supportFragmentManager)
            .setOnDialogListener(this)
            .show()
    }

    private fun showCornucopiaReceiveGuide() {
        if (SLPreference.fetchBoxFirstGuidance5()) return
        CornucopiaReceiveGuidanceDialog.init(supportFragmentManager)
            .setOnDialogListener(this)
            .show()
    }

    private fun showCornucopiaBottom1Guide() {
        if (SLPreference.fetchBoxFirstGuidance6()) return
        CornucopiaBottom1GuidanceDialog.init(supportFragmentManager)
            .setOnDialogListener(this)
            .show()
    }

    private fun showCornucopiaBottom2Guide() {
        if (SLPreference.fetchBoxFirstGuidance7()) return
        CornucopiaBottom2GuidanceDialog.init(supportFragmentManager)
            .setOnDialogListener(this)
            .show()
    }

    private fun showCornucopiaBottom3Guide() {
        if (SLPreference.fetchBoxFirstGuidance8()) return
        CornucopiaBottom3GuidanceDialog.init(supportFragmentManager)
            .setOnDialogListener(this)
            .show()
    }

    private fun showCornucopiaInfoGuide() {
        if (SLPreference.fetchBoxFirstGuidance9()) return
        CornucopiaInfoGuidanceDialog.init(supportFragmentManager)
            .setOnDialogListener(this)
            .show()
    }

    private fun showCornucopiaBottomListGuide() {
        if (SLPreference.fetchBoxFirstGuidance10()) return
        CornucopiaFriendGuidanceDialog.init(supportFragmentManager)
            .setOnDialogListener(this)
            .show()
    }

    /**
     * Shown only on a growing pot: cards present and seconds left, for example surplusTime 120
     * with onLineTime 30. An empty or ripe pot skips this guide.
     */
    internal fun showCornucopiaHelpSpeedupGuide() {
        if (SLPreference.fetchBoxOtherGuidance1()) return
        if (rewardAdapter.getDataList().size <= 0) return
        if (surplusTime <= 0 || surplusTime - onLineTime <= 0) return
        CornucopiaHelpSpeedupGuidanceDialog.init(supportFragmentManager)
            .setOnDialogListener(this)
            .show()
    }

    internal fun showCornucopiaMischiefGuide() {
        if (SLPreference.fetchBoxOtherGuidance2()) return
        if (rewardAdapter.getDataList().size <= 0) return
        if (surplusTime <= 0 || surplusTime - onLineTime <= 0) return
        CornucopiaMischiefGuidanceDialog.init(supportFragmentManager)
            .setOnDialogListener(this)
            .show()
    }

    /**
     * The opposite condition to the two guides above: cards must be present and the pot must be
     * ripe. For example, surplusTime 60 with onLineTime 60 leaves 0 seconds, so the guide opens,
     * while 59 seconds of onLineTime would return.
     */
    internal fun showCornucopiaStealGuide() {
        if (SLPreference.fetchBoxOtherGuidance3()) return
        if (rewardAdapter.getDataList().size <= 0) return
        if (surplusTime == 0 || surplusTime - onLineTime <= 0) {
            CornucopiaStealGuidanceDialog.init(supportFragmentManager)
                .setOnDialogListener(this)
                .show()
        } else return
    }

    /**
     * Switches between the own-pot controls with the harvest timer and the visitor controls,
     * choosing only by isSelf.
     */
    internal fun showUI() {
        if (isSelf()) {
            binding.slOtheruserGroup.visibility = View.GONE
            binding.slMineGroup.visibility = View.VISIBLE
            binding.slReceivetimeGroup.visibility = View.VISIBLE
        } else {
            binding.slOtheruserGroup.visibility = View.VISIBLE
            binding.slMineGroup.visibility = View.GONE
            binding.slReceivetimeGroup.visibility = View.GONE
        }
    }

    /**
     * Loads the friend list as a single page and replaces the list, which is why load-more is
     * turned off first. An empty response clears the list, marks no more data and shows the empty
     * icon, which leads to the find-people page.
     */
    private fun getFriendList(refreshLayout: RefreshLayout) {
        binding.refreshLayout.setEnableLoadMore(false)
        val friendTaskListRequest: Friend.FriendListBoxSeedRequest =
            Friend.FriendListBoxSeedRequest.newBuilder().build()
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.FRIEND_LIST_BOX_SEED, friendTaskListRequest.toByteArray(), {
                val friendTaskListResponse: Friend.FriendListBoxSeedResponse =
                    Friend.FriendListBoxSeedResponse.parseFrom(it)
                val friendTaskList: Friend.FriendListResponseData =
                    friendTaskListResponse.data
                SLLogger.kklog(
                    "getFriendTaskList:" + NetWorkManager.getInstance()
                        .jsonFormat(friendTaskList)
                )
                // Converted to builders so the click handlers can write the birthday marker into
                // the rows.
                val list = arrayListOf<Friend.FollowListUserInfo.Builder>()
                if (friendTaskList.listCount > 0) {
                    for (friendTask in friendTaskList.listList) {
                        list.add(friendTask.toBuilder())
                    }
                    friendTaskAdapter.setDataItems(list)
                    refreshLayout.finishRefresh()
                } else {
                    friendTaskAdapter.setDataItems(arrayListOf<Any>())
                    refreshLayout.finishRefreshWithNoMoreData()
                }
                if (friendTaskAdapter.getDataList().size == 0) {
                    binding.slEmptyicon.visibility = View.VISIBLE
                } else {
                    binding.slEmptyicon.visibility = View.GONE
                }
            }, { _, errorMsg, _ ->
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                ExceptionHandle.toast(errorMsg)
            })
    }

    /**
     * Asks for 50 nearby users at page fPage, and fPage advances only after a non-empty page. With
     * isAdd the page is appended for load-more; otherwise fPage starts again at 0 and the page
     * replaces the list. An empty page marks no more data in both cases, and clears the list only
     * when it would have replaced it.
     */
    private fun getNearByTaskList(refreshLayout: RefreshLayout, isAdd: Boolean) {
        // Re-enabled here because getFriendList disables it when switching tabs.
        binding.refreshLayout.setEnableLoadMore(true)
        if (!isAdd) fPage = 0
        val nearByRequestBuilder = UserAttr.NearbyListBoxSeedRequest.newBuilder()
        nearByRequestBuilder.userId = userID
        nearByRequestBuilder.page = fPage
        nearByRequestBuilder.limit = 50
        // With no fix, both coordinates are sent as 0.0f rather than leaving the fields unset.
        nearByRequestBuilder.lat = location?.latitude?.toFloat() ?: 0.0f
        nearByRequestBuilder.lng = location?.longitude?.toFloat() ?: 0.0f
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.USER_NEARBY_LIST_BOX_SEED, nearByRequestBuilder.build().toByteArray(), {
                val friendTaskListResponse: UserAttr.NearbyListBoxSeedResponse =
                    UserAttr.NearbyListBoxSeedResponse.parseFrom(it)
                val friendTaskList: UserAttr.NearbyListResponseData =
                    friendTaskListResponse.data
                SLLogger.kklog(
                    "getNearByTaskList:" + NetWorkManager.getInstance()
                        .jsonFormat(friendTaskList)
                )
                val list = arrayListOf<UserAttr.NearbyListResponseDataList.Builder>()
                if (friendTaskList.listCount > 0) {
                    for (friendTask in friendTaskList.listList) {
                        list.add(friendTask.toBuilder())
                    }
                    if (isAdd) {
                        friendTaskAdapter.getDataList().addAll(list)
                        friendTaskAdapter.notifyDataSetChanged()
                        refreshLayout.finishLoadMore()
                    } else {
                        friendTaskAdapter.setDataItems(list)
                        refreshLayout.finishRefresh()
                    }
                    // Example: a fresh load asks for page 0 and gets 50 rows, so fPage becomes 1
                    // and the next load-more asks for page 1. A page with no rows leaves fPage
                    // where it is.
                    fPage++
                } else {
                    if (!isAdd) friendTaskAdapter.setDataItems(arrayListOf<Any>())
                    refreshLayout.finishRefreshWithNoMoreData()
                }
                if (friendTaskAdapter.getDataList().size == 0) {
                    binding.slEmptyicon.visibility = View.VISIBLE
                } else {
                    binding.slEmptyicon.visibility = View.GONE
                }
            }, { _, errorMsg, _ ->
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                ExceptionHandle.toast(errorMsg)
            })
    }

    /**
     * Shows the egg panel when the egg still has time or is not done, and only when it has at
     * least one reward; otherwise the panel is hidden and its countdown stops. The count text is
     * the number of users in the response over a fixed 4.
     */
    internal fun getEggInfo() {
        val requestBuilder = Box.BoxSeedEggDetailRequest.newBuilder()
        requestBuilder.userId = userID
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.BOX_SEED_EGG_DETAIL,
            requestBuilder.build().toByteArray(), {
                val response = Box.BoxSeedEggDetailResponse.parseFrom(it)
                val data = response.data

                if ((data.time > 0 || !data.isDone) && data.rewardListCount > 0) {
                    eggTime = data.time
                    binding.slEggGroup.visibility = View.VISIBLE
                    binding.slEggNumTv.text = data.userListCount.toString() + "/4"
                    // Removing before sending keeps a single one-second countdown loop running.
                    // Without it, each call would start another loop and the egg time would drop
                    // faster.
                    homeHandler?.removeMessages(HANDLER_EGG_TIME_REFRESH)
                    homeHandler?.sendEmptyMessage(HANDLER_EGG_TIME_REFRESH)
                } else {
                    binding.slEggGroup.visibility = View.GONE
                    homeHandler?.removeMessages(HANDLER_EGG_TIME_REFRESH)
                }
            }, { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            }
        )
    }

    /**
     * Sends an empty body. A first-time user gets the seed gift dialog with the server's rewards;
     * anyone else starts the guide chain. The chain therefore waits for this response, and a
     * failed request shows a toast and no guide.
     */
    private fun getSeedGiftList() {
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.BOX_SEED_IS_FIRST,
            ByteArray(0), {
                val response = Box.BoxSeedIsFirstResponse.parseFrom(it)
                val data = response.data
                if (data.isFirst) {
                    SeedGiftBagDialog.init(supportFragmentManager)
                        .setOnDialogListener(this@CornucopiaActivity)
                        .setData(data.rewardList.asArrayList())
                        .show()
                } else {
                    showCornucopiaGuide()
                }
            }, { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            })
    }

    /**
     * Does nothing for another user's pot. For the viewer's own pot it asks for the unread count
     * of five system services. Each count is posted as its own event, and onEventWithMain turns a
     * count above 0 into a visible dot.
     */
    private fun redPointShow() {
        if (isSelf()) {
            RongYunManager.getInstance().fetchBoxOpenTypeUnReadMessageCount(
                SLConstant.boxRecordService
            ) { count ->
                ChannelBus.getInstance()
                    .send(EventEntity(Events.EVENT_SHOW_CORNUCOPIA_RECORD_RED_POINT, count))
            }
            RongYunManager.getInstance().fetchBoxOpenTypeUnReadMessageCount(
                SLConstant.boxSeedService
            ) { count ->
                ChannelBus.getInstance()
                    .send(EventEntity(Events.EVENT_SHOW_CORNUCOPIA_SEED_RED_POINT, count))
            }
            RongYunManager.getInstance().fetchBoxOpenTypeUnReadMessageCount(
                SLConstant.boxSuccessService
            ) { count ->
                ChannelBus.getInstance()
                    .send(EventEntity(Events.EVENT_SHOW_CORNUCOPIA_SUCCESS_RED_POINT, count))
            }
            RongYunManager.getInstance().fetchBoxOpenTypeUnReadMessageCount(
                SLConstant.boxPotionService
            ) { count ->
                ChannelBus.getInstance()
                    .send(EventEntity(Events.EVENT_SHOW_CORNUCOPIA_POTION_RED_POINT, count))
            }
            RongYunManager.getInstance().fetchBoxOpenTypeUnReadMessageCount(
                SLConstant.boxWithDrawService
            ) { count ->
                ChannelBus.getInstance()
                    .send(EventEntity(Events.EVENT_SHOW_CORNUCOPIA_WITHDRAW_RED_POINT, count))
            }
        }
    }

    /**
     * Requests the chat room level info with an empty request and passes ChatRoomLevelInfoParser
     * as the success handler.
     */
    private fun getChatRoomLevelInfo() {
        val request = UserChatRoom.ChatRoomLevelInfoRequest.newBuilder().build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_CHAT_ROOM_LEVEL_INFO,
            request.toByteArray(), ChatRoomLevelInfoParser, { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            }
        )
    }

    /**
     * Bus events that arrive here on the main thread. They refresh data, toggle red dots, apply
     * pushed time and reward changes, or open the seed bag and the potion hint animation. Codes
     * not listed are ignored.
     */
    override fun onEventWithMain(event: EventEntity) {
        when (event.code) {
            Events.EVENT_SHOW_CORNUCOPIA_RED_POINT -> {
                redPointShow()
            }
            Events.EVENT_CHANGE_CORNUCOPIA_EGG_NUM -> {
                getEggInfo()
            }
            Events.EVENT_SHOW_CORNUCOPIA_RECORD_RED_POINT -> {
                // The data is cast straight to Int, so data of another type throws
                // ClassCastException, and null data leaves the dot as it is. The same holds for
                // each red dot case below.
                event.data?.let { count ->
                    if (count as Int > 0) {
                        binding.slRecordPoint.visibility = View.VISIBLE
                    } else {
                        binding.slRecordPoint.visibility = View.GONE
                    }
                }
            }
            Events.EVENT_SHOW_CORNUCOPIA_SEED_RED_POINT -> {
                event.data?.let { count ->
                    if (count as Int > 0) {
                        binding.slSeedPoint.visibility = View.VISIBLE
                    } else {
                        binding.slSeedPoint.visibility = View.GONE
                    }
                }
            }
            Events.EVENT_SHOW_CORNUCOPIA_SUCCESS_RED_POINT -> {
                event.data?.let { count ->
                    if (count as Int > 0) {
                        binding.slAchievementPoint.visibility = View.VISIBLE
                    } else {
                        binding.slAchievementPoint.visibility = View.GONE
                    }
                }
            }
            Events.EVENT_SHOW_CORNUCOPIA_POTION_RED_POINT -> {
                event.data?.let { count ->
                    if (count as Int > 0) {
                        binding.slPotionPoint.visibility = View.VISIBLE
                    } else {
                        binding.slPotionPoint.visibility = View.GONE
                    }
                }
            }
            Events.EVENT_SHOW_CORNUCOPIA_WITHDRAW_RED_POINT -> {
                event.data?.let { count ->
                    if (count as Int > 0) {
                        binding.slWithdrawalPoint.visibility = View.VISIBLE
                    } else {
                        binding.slWithdrawalPoint.visibility = View.GONE
                    }
                }
            }
            Events.EVENT_CHANGE_CORNUCOPIA_TIME -> {
                // The push is about one's own pot, and its time counts from now.
                if (isSelf()) {
                    surplusTime = event.data as Int
                    onLineTime = 0
                }
            }
            Events.EVENT_CHANGE_CORNUCOPIA_REWARD -> {
                val builder = event.data as Rc.BoxSeedRewardChange.Builder
                // Cards are sized by count: 5, 4 and 3 each map to their own bean type. A count of
                // 1 or 2 gives an empty list, which the rest of the class reads as an empty pot. A
                // count of 0, or another user's pot on show, leaves the current cards unchanged.
                if (isSelf() && builder.currRewardCount > 0) {
                    if (builder.currRewardCount == 5) {
                        val fiveRewardList = arrayListOf<FiveRewardBean>()
                        for (item in builder.currRewardList) {
                            fiveRewardList.add(FiveRewardBean(item))
                        }
                        rewardAdapter.setDataItems(fiveRewardList)
                    } else if (builder.currRewardCount == 4) {
                        val fourRewardList = arrayListOf<FourRewardBean>()
                        for (item in builder.currRewardList) {
                            fourRewardList.add(FourRewardBean(item))
                        }
                        rewardAdapter.setDataItems(fourRewardList)
                    } else if (builder.currRewardCount == 3) {
                        val threeRewardList = arrayListOf<ThreeRewardBean>()
                        for (item in builder.currRewardList) {
                            threeRewardList.add(ThreeRewardBean(item))
                        }
                        rewardAdapter.setDataItems(threeRewardList)
                    } else {
                        val fiveRewardList = arrayListOf<FiveRewardBean>()
                        // more than five rewards: only the first four are shown
                        if (builder.currRewardCount > 5) {
                            for (i in 0..3) {
                                val rewardItem = builder.currRewardList[i] as Task.RewardList
                                fiveRewardList.add(FiveRewardBean(rewardItem))
                            }
                        }
                        rewardAdapter.setDataItems(fiveRewardList)
                    }
                }
            }
            Events.EVENT_REFRESH_CORNUCOPIA_POTION -> {
                getPotionInfo()
            }
            Events.EVENT_OPEN_SEED_BAG -> {
                CornucopiaSeedBagDialog.init(supportFragmentManager)
                    .setOnDialogListener(this)
                    .setGuideType(0)
                    .show()
            }
            // Plays the hand animation, and HANDLER_CLOSE_HAND_SVGA stops it 3 seconds later. A
            // second event within those 3 seconds leaves the earlier stop message queued as well.
            Events.EVENT_OPEN_POTION_TASK -> {
                SoloLive.getInstance().getSLContext()?.let {
                    SvgaPlaer.getInstance(it).loadFromAssets(
                        "sl_cornucopia_hand.svga",
                        binding.slHandBg
                    )
                }
                homeHandler?.sendEmptyMessageDelayed(HANDLER_CLOSE_HAND_SVGA, 3000)
            }
            else -> {
            }
        }
    }

    /**
     * Dispatches view clicks by id. Most pot actions first pass OnClickUtils.doPreventDoubleClick
     * and then log a MobclickAgent event before doing their work.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_emptyicon -> {
                var eggInfoMap = HashMap<String, Any>()
                eggInfoMap.put("type", "聚宝盆-添加好友")
                MobclickAgent.onEventObject(this, "agate_friend_add", eggInfoMap)
                LauncherHelper.startActivity(this@CornucopiaActivity, FindPageActivity::class.java)
            }
            R.id.sl_backbtn_img -> {
                finish()
            }
            R.id.sl_egg_img -> {
                var eggInfoMap = HashMap<String, Any>()
                eggInfoMap.put("type", "彩蛋-领取")
                MobclickAgent.onEventObject(this, "agate_egg_enter", eggInfoMap)
                EggInviteSeedDialog.init(supportFragmentManager)
                    .setOnDialogListener(this)
                    .setUserId(userID)
                    .show()
            }
            R.id.sl_config_img -> {
                val sysConfigData = SLConstant.sysConfigData
                // The cached config is forced with !!, so a null config throws here, and the catch
                // below fetches the config, caches it in SLConstant and only then opens the page.
                try {
                    SoloLive.getInstance()
                        .launcherWebViewActivity(this, sysConfigData!!.boxSeedUrl, "聚宝盆说明")
                } catch (e: Exception) {
                    // no cached config yet: fetch it, then open the page
                    val requestBuilder =
                        xuwu.solo.system.System.SystemConfigRequest.newBuilder()
                    requestBuilder.versionId = SLConstant.SLSDK_VERSION
                    requestBuilder.platformId = SLConstant.platformID
                    NetWorkManager.getInstance().sentRequest(
                        ApiUrl.SYSTEMCONFIG,
                        requestBuilder.build().toByteArray(), {
                            val systemConfigResponse =
                                xuwu.solo.system.System.SystemConfigResponse.parseFrom(it)
                            val systemConfigData = systemConfigResponse.data
                            SLLogger.kklog(
                                NetWorkManager.getInstance()
                                    .jsonFormat(systemConfigData).toString()
                            )
                            // The fetched config also refreshes the stored fans help url, so the
                            // fetch does more than open this page.
                            SLPreference.saveFansHelpUrl(systemConfigData.fansHelpUrl)
                            SLConstant.sysConfigData = systemConfigData
                            SoloLive.getInstance().launcherWebViewActivity(
                                this,
                                systemConfigData.boxSeedUrl,
                                "聚宝盆说明"
                            )
                        }, { _, errorMsg, _ ->
                            ExceptionHandle.toast(errorMsg)
                        })
                }
            }
            R.id.sl_myfriendbtn_tv -> {
                var eggInfoMap = HashMap<String, Any>()
                eggInfoMap.put("type", "我的好友-列表")
                MobclickAgent.onEventObject(this, "agate_friend_action", eggInfoMap)
                binding.slNearbybtnTv.isSelected = false
                binding.slMyfriendbtnTv.isSelected = true

                getFriendList(binding.refreshLayout)
            }
            R.id.sl_nearbybtn_tv -> {
                var eggInfoMap = HashMap<String, Any>()
                eggInfoMap.put("type", "附近的人-列表")
                MobclickAgent.onEventObject(this, "agate_friend_action", eggInfoMap)


                // The explanation dialog appears only when location permission is missing and the
                // dialog has never been shown. Both buttons record that it was shown. On confirm,
                // the permission request is made only on API 23 or later, and the list reloads
                // right away without waiting for the answer, so it uses whatever location is
                // already held, or 0.0 if none. Below API 23, confirm leaves the tab unchanged.
                if (!PermissionCheckUtil.checkPermissions(
                        this,
                        arrayOf(
                            android.Manifest.permission.ACCESS_COARSE_LOCATION,
                            android.Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) && !SLPreference.isShowAuthorizedLocation()
                ) {
                    DialogManager.showSLConfirmDialog(
                        "授权提示",
                        "<font color=#272729>为了匹配您附近的人，需要您授权同意获取地理位置权限</font>\n你可以在手机【设置】＞【权限管理】中更改权限配置<br></br>",
                        getString(R.string.sl_agree),
                        getString(R.string.sl_refuse),
                        object : DialogManager.OnDialogListener {
                            override fun onConfirm() {
                                super.onConfirm()
                                SLPreference.saveShowAuthorizedLocation(true)
                                if (Build.VERSION.SDK_INT >= 23) {
                                    this@CornucopiaActivity.requestPermissions(
                                        arrayOf(
                                            android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                            android.Manifest.permission.ACCESS_FINE_LOCATION
                                        ), SLConstant.PERMISSION_LOCATION
                                    )
                                    binding.slNearbybtnTv.isSelected = true
                                    binding.slMyfriendbtnTv.isSelected = false
                                    getNearByTaskList(binding.refreshLayout, false)
                                }
                            }

                            override fun onCancel() {
                                super.onCancel()
                                SLPreference.saveShowAuthorizedLocation(true)
                                binding.slNearbybtnTv.isSelected = true
                                binding.slMyfriendbtnTv.isSelected = false
                                getNearByTaskList(binding.refreshLayout, false)
                            }
                        },
                        supportFragmentManager
                    )
                } else {
                    binding.slNearbybtnTv.isSelected = true
                    binding.slMyfriendbtnTv.isSelected = false
                    getNearByTaskList(binding.refreshLayout, false)
                }
            }
            R.id.sl_avatar_img -> {
                SoloLive.getInstance().launcherPersonalInfoActivity(this@CornucopiaActivity, userID)
            }
            // With cards present, a growing pot falls through and a ripe one stops with a
            // collect-first toast. With no cards, or with a growing pot, the second check runs: a
            // growing pot gets a toast, and otherwise only the owner opens the seed bag. Example:
            // cards present, surplusTime 100 and onLineTime 30 give 70 seconds left, so the pot is
            // growing and the second toast shows.
            R.id.sl_cornucopia_img -> {
                if (!OnClickUtils.doPreventDoubleClick()) return
                if (rewardAdapter.getDataList().size > 0) {
                    if (surplusTime != 0 && surplusTime - onLineTime > 0) {
                    } else {
                        ExceptionHandle.toast("先领取奖励再种植吧~")
                        return
                    }
                }
                if (surplusTime > 0 && surplusTime - onLineTime > 0) {
                    ExceptionHandle.toast("挖个坑，埋埋土，数个一二三四五")
                } else {
                    if (userID != SLPreference.fetchUserID()) {
                        return
                    }
                    var eggInfoMap = HashMap<String, Any>()
                    eggInfoMap.put("type", "聚宝盆-盆")
                    MobclickAgent.onEventObject(this, "agate_action", eggInfoMap)

                    val isUpPffect = SLPreference.fetchBoxComposeFirstGuidance1()
                    CornucopiaSeedBagDialog.init(supportFragmentManager)
                        .setOnDialogListener(this)
                        .setGuideType(if (!isUpPffect && level > 1) 2 else 0)
                        .show()
                }
            }
            R.id.sl_helpseedup_img -> {
                if (!OnClickUtils.doPreventDoubleClick()) return
                var eggInfoMap = HashMap<String, Any>()
                eggInfoMap.put("type", "他人聚宝盆-帮加速")
                MobclickAgent.onEventObject(this, "agate_action", eggInfoMap)
                // Helping speed up another pot and using a potion on one's own pot both go through
                // gotoSpeedUp with the current userID, which picks its checks by comparing that id
                // with the own id.
                gotoSpeedUp(userID)
            }
            R.id.sl_cornucopia_swiftness_potion_img -> {
                if (!OnClickUtils.doPreventDoubleClick()) return
                var eggInfoMap = HashMap<String, Any>()
                eggInfoMap.put("type", "聚宝盆-用药水")
                MobclickAgent.onEventObject(this, "agate_action", eggInfoMap)
                gotoSpeedUp(userID)
            }
            R.id.sl_cornucopia_bag_img -> {
                if (!OnClickUtils.doPreventDoubleClick()) return
                var eggInfoMap = HashMap<String, Any>()
                eggInfoMap.put("type", "聚宝盆-背包")
                MobclickAgent.onEventObject(this, "agate_action", eggInfoMap)

                val isUpPffect = SLPreference.fetchBoxComposeFirstGuidance1()
                CornucopiaSeedBagDialog.init(supportFragmentManager)
                    .setOnDialogListener(this)
                    .setGuideType(if (!isUpPffect && level > 1) 2 else 0)
                    .show()
            }
            R.id.sl_receivebtn_tv -> {
                if (!OnClickUtils.doPreventDoubleClick()) return
                var eggInfoMap = HashMap<String, Any>()
                eggInfoMap.put("type", "聚宝盆-领取")
                MobclickAgent.onEventObject(this, "agate_action", eggInfoMap)
                // Collecting one's own pot and stealing from another's both call getReward with
                // userID. The server request is the same and only the analytics label differs.
                getReward(userID)
            }
            R.id.sl_cornucopia_record_img -> {
                if (!OnClickUtils.doPreventDoubleClick()) return
                var eggInfoMap = HashMap<String, Any>()
                eggInfoMap.put("type", "聚宝盆-记录")
                MobclickAgent.onEventObject(this, "agate_action", eggInfoMap)
                CornucopiaBottomDialog.init(supportFragmentManager)
                    .setType(5)
                    .setCornucopiaListener(this)
                    .setUserId(userID)
                    .show()

                // Opening the record dialog also clears the unread status of the record service.
                // The dot is hidden only when that call succeeds, and errors leave it showing.
                RongYunManager.getInstance().clearMessagesUnreadStatus(
                    Conversation.ConversationType.SYSTEM,
                    SLConstant.boxRecordService,
                    object : RongIMClient.ResultCallback<Boolean>() {
                        override fun onSuccess(change: Boolean?) {
                                binding.slRecordPoint.visibility = View.GONE
                        }

                        override fun onError(errorCode: RongIMClient.ErrorCode?) {

                        }

                    })
            }
            R.id.sl_steal_img -> {
                if (!OnClickUtils.doPreventDoubleClick()) return
                var eggInfoMap = HashMap<String, Any>()
                eggInfoMap.put("type", "他人聚宝盆-偷取")
                MobclickAgent.onEventObject(this, "agate_action", eggInfoMap)
                getReward(userID)
            }
            R.id.sl_mischief_img -> {
                if (!OnClickUtils.doPreventDoubleClick()) return
                var eggInfoMap = HashMap<String, Any>()
                eggInfoMap.put("type", "他人聚宝盆-捣蛋")
                MobclickAgent.onEventObject(this, "agate_action", eggInfoMap)
                mischief()
            }
            R.id.sl_gohome_img -> {
                if (!OnClickUtils.doPreventDoubleClick()) return
                var eggInfoMap = HashMap<String, Any>()
                eggInfoMap.put("type", "他人聚宝盆-回家")
                MobclickAgent.onEventObject(this, "agate_action", eggInfoMap)
                SoloLive.getInstance().getSLContext()?.let {
                    SvgaPlaer.getInstance(it).loadFromAssetsOnce(
                        "sl_cornucopia_change.svga",
                        binding.slChangeBg, object : SVGACallback {
                            override fun onPause() {
                            }

                            override fun onFinished() {
                            }

                            override fun onRepeat() {
                            }

                            override fun onStep(frame: Int, percentage: Double) {
                            }

                        })
                }
                // Returns to the viewer's own pot and reloads it with egg info. The animation
                // before it plays once on every press.
                userID = SLPreference.fetchUserID()
                getCornucopiaInfo(true)
                // clear the selected mark (birthday == -1) on the visited user
                if (friendTaskAdapter.getDataList().size > 0) {
                    // The type of the first row decides which builder cast to use. Only the first
                    // row marked -1 is reset to -2, which is enough because the click handlers
                    // mark a single row.
                    if (friendTaskAdapter.getDataList()[0] is UserAttr.NearbyListResponseDataList.Builder) {
                        for (userItem in friendTaskAdapter.getDataList() as ArrayList<UserAttr.NearbyListResponseDataList.Builder>) {
                            if (userItem.birthday == -1) {
                                userItem.birthday = -2
                                break
                            }
                        }
                        friendTaskAdapter.notifyDataSetChanged()
                    } else if (friendTaskAdapter.getDataList()[0] is Friend.FollowListUserInfo.Builder) {
                        for (userItem in friendTaskAdapter.getDataList() as ArrayList<Friend.FollowListUserInfo.Builder>) {
                            if (userItem.birthday == -1) {
                                userItem.birthday = -2
                                break
                            }
                        }
                        friendTaskAdapter.notifyDataSetChanged()
                    }
                }
            }
            R.id.sl_cornucopia_make_potion_img -> {
                if (!OnClickUtils.doPreventDoubleClick()) return
                var eggInfoMap = HashMap<String, Any>()
                eggInfoMap.put("type", "聚宝盆-赚药水")
                MobclickAgent.onEventObject(this, "agate_action", eggInfoMap)
                // Type 2 is the same bottom dialog that ROUTER_AGATEPOTIONTASK opens, here for the
                // current userID.
                CornucopiaBottomDialog.init(supportFragmentManager)
                    .setType(2)
                    .setCornucopiaListener(this)
                    .setUserId(userID)
                    .show()
            }
            R.id.sl_cornucopia_receive_seed_img -> {
                if (!OnClickUtils.doPreventDoubleClick()) return
                var eggInfoMap = HashMap<String, Any>()
                eggInfoMap.put("type", "聚宝盆-领种子")
                MobclickAgent.onEventObject(this, "agate_action", eggInfoMap)
                CornucopiaBottomDialog.init(supportFragmentManager)
                    .setType(3)
                    .setCornucopiaListener(this)
                    .setUserId(userID)
                    .show()
            }
            R.id.sl_cornucopia_withdrawal_img -> {
                if (!OnClickUtils.doPreventDoubleClick()) return
                var eggInfoMap = HashMap<String, Any>()
                eggInfoMap.put("type", "聚宝盆-提现")
                MobclickAgent.onEventObject(this, "agate_action", eggInfoMap)
                SoloLive.getInstance().launcherChatRoomLevelActivity(this@CornucopiaActivity)
            }
            R.id.sl_cornucopia_achievement_img -> {
                if (!OnClickUtils.doPreventDoubleClick()) return
                var eggInfoMap = HashMap<String, Any>()
                eggInfoMap.put("type", "聚宝盆-成就")
                MobclickAgent.onEventObject(this, "agate_action", eggInfoMap)
                // This dialog is opened without a CornucopiaListener, unlike the other bottom
                // dialog types.
                CornucopiaBottomDialog.init(supportFragmentManager)
                    .setType(1)
                    .setUserId(userID)
                    .show()
            }
        }
    }

    /**
     * Sends the make-trouble request for the current userID. On success it shows a toast and
     * reloads the pot without egg info. The toast in the first block needs a list size below 0.
     */
    private fun mischief() {
        if (userID == SLPreference.fetchUserID()) {
            if (rewardAdapter.getDataList().size < 0) {
                ExceptionHandle.toast("无法对非种植期的聚宝盆捣蛋哦")
            }
        }
        val requestBuilder = Box.BoxSeedMakeTroubleRequest.newBuilder()
        requestBuilder.userId = userID
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.BOX_SEED_MAKE_TROUBLE,
            requestBuilder.build().toByteArray(), {
                ExceptionHandle.toast("捣蛋实成")
                getCornucopiaInfo(false)
            }, { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            })
    }

    /**
     * Refreshes the red dots first, then requests the detail of userID's pot. The response goes to
     * BoxSeedDetailHandler along with this activity and isGetEgg, so the flag decides how that
     * handler follows up.
     */
    private fun getCornucopiaInfo(isGetEgg: Boolean) {
        redPointShow()
        val requestBuilder = Box.BoxSeedDetailRequest.newBuilder()
        requestBuilder.userId = userID
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.BOX_SEED_DETAIL,
            requestBuilder.build().toByteArray(), BoxSeedDetailHandler(this, isGetEgg), { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            })
    }

    /**
     * Asks for potion-type packages only. The first entry's num is used both for the label and for
     * potionNum, and an empty list sets both to 0.
     */
    private fun getPotionInfo() {
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.GIFT_PACKAGE_LIST, Gift.GiftPackageListRequest.newBuilder()
                .setGoodType(xuwu.solo.enums.Enum.PackageEnum.GoodType.POTION).build().toByteArray(), {
                val response =
                    Gift.GiftPackageListResponse.parseFrom(it)
                val data =
                    response.data
                if (data.listCount > 0) {
                    binding.slPotionNumTv.text = "剩余 ${data.listList[0].num}"
                    potionNum = data.listList[0].num
                } else {
                    binding.slPotionNumTv.text = "剩余 0"
                    potionNum = 0
                }
            }, { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            })
    }

    /**
     * Refuses while a seed is still growing. onLineTime is reset before the request goes out, so
     * even a failed request leaves the local count at 0. On success it sends the SDK refresh
     * event, reloads the pot and sets the can-receive float preference. A BOX_SEED_NOT_MATCH error
     * opens the level dialog instead of a toast.
     */
    private fun gotoPlant(plantSeedId: Int) {
        if (surplusTime > 0 && surplusTime - onLineTime > 0) {
            ExceptionHandle.toast("盆里已经有种子了，成熟后在来种植吧")
            return
        }
        onLineTime = 0
        val requestBuilder = Box.BoxSeedPlantRequest.newBuilder()
        requestBuilder.seedId = plantSeedId
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.BOX_SEED_PLANT,
            requestBuilder.build().toByteArray(), {
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_CORNUCOPIA))
                getCornucopiaInfo(false)
                PreferenceTool.putBoolean("sp_show_can_receive_float", true)
                PreferenceTool.commit()
            }, { code, message, _ ->
                if (code == CodeOuterClass.Code.ErrorCode.BOX_SEED_NOT_MATCH) {
                    PlantLevelLessSeedDialog
                        .init(supportFragmentManager)
                        .setOnDialogListener(this)
                        .show()
                } else {
                    ExceptionHandle.toast(message)
                }
            })
    }

    /**
     * Checks run in this order. On the viewer's own pot with no potions, it shows a toast while
     * guide 5 is unfinished, or else opens the potion task dialog. An empty pot gets a toast that
     * depends on ownership, and so does a ripe pot. Only a growing pot reaches the request.
     * Example: own pot, 2 potions, cards present, 300 seconds left, so the request is sent.
     */
    private fun gotoSpeedUp(userId: Int) {
        if (userId == SLPreference.fetchUserID() && potionNum <= 0) {
            if (!SLPreference.fetchBoxFirstGuidance5()) {
                ExceptionHandle.toast("暂无药水")
            } else {
                CornucopiaBottomDialog.init(supportFragmentManager)
                    .setType(2)
                    .setCornucopiaListener(this)
                    .setUserId(userId)
                    .show()
            }
            return
        }
        if (rewardAdapter.getDataList().size <= 0) {
            if (userId == SLPreference.fetchUserID()) {
                ExceptionHandle.toast("盆盆里什么都没有哦~先选个种子吧~")
            } else ExceptionHandle.toast("无法对非种植期的聚宝盆加速哦")
            return
        }
        if (rewardAdapter.getDataList().size > 0) {
            if (surplusTime == 0 || surplusTime - onLineTime <= 0) {
                if (userId == SLPreference.fetchUserID()) {
                    ExceptionHandle.toast("种子已经熟了，没办法再加速啦，种个新的吧~")
                } else ExceptionHandle.toast("种子已经熟了，没办法再加速啦")
                return
            }
        }
        val requestBuilder =
            Box.BoxSeedSpeedUpRequest.newBuilder()
        requestBuilder.userId = userId
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.BOX_SEED_SPEED_UP,
            requestBuilder.build().toByteArray(), {
                val response = Box.BoxSeedSpeedUpResponse.parseFrom(it)
                val data = response.data
                ExceptionHandle.toast("药水使用成功")
                // The server's current rewards replace the cards using the same count-to-bean
                // mapping as the reward-change push. A count of 1 or 2 empties the card list.
                if (data.currRewardCount == 5) {
                    val fiveRewardList = arrayListOf<FiveRewardBean>()
                    for (item in data.currRewardList) {
                        fiveRewardList.add(FiveRewardBean(item))
                    }
                    rewardAdapter.setDataItems(fiveRewardList)
                } else if (data.currRewardCount == 4) {
                    val fourRewardList = arrayListOf<FourRewardBean>()
                    for (item in data.currRewardList) {
                        fourRewardList.add(FourRewardBean(item))
                    }
                    rewardAdapter.setDataItems(fourRewardList)
                } else if (data.currRewardCount == 3) {
                    val threeRewardList = arrayListOf<ThreeRewardBean>()
                    for (item in data.currRewardList) {
                        threeRewardList.add(ThreeRewardBean(item))
                    }
                    rewardAdapter.setDataItems(threeRewardList)
                } else {
                    val fiveRewardList = arrayListOf<FiveRewardBean>()
                    if (data.currRewardCount > 5) {
                        for (i in 0..3) {
                            val rewardItem = data.currRewardList[i] as Task.RewardList
                            fiveRewardList.add(FiveRewardBean(rewardItem))
                        }
                    }
                    rewardAdapter.setDataItems(fiveRewardList)
                }
                SLLogger.kklog("data.rewardList.size=${data.rewardList.size}")
                // Rewards earned by this speed-up join the queue, and one showing is started. If
                // one is already on screen, isShowBlessing makes this message do nothing, and the
                // queue is drained when that showing clears.
                if (data.rewardList.size > 0) {
                    blessingResultList.addAll(data.rewardList.asArrayList())
                    if (!blessingResultList.isNullOrEmpty()) {
                        homeHandler?.sendEmptyMessage(HANDLER_HOME_SHOWBLESSING)
                    }
                }

                if (userId == SLPreference.fetchUserID()) {
                    showCornucopiaHelpSpeedupGuide()
                }
                // The potion count and the pot are both reloaded afterwards, so the local cards
                // are then replaced again by the server's view.
                getPotionInfo()
                getCornucopiaInfo(true)
            }, { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            })
    }

    /**
     * Refuses only while the pot is growing, so an empty pot still sends the request and leaves it
     * to the server. On success it sends the SDK refresh event, queues the received items, and
     * opens the egg dialog on the viewer's own pot when the response's egg time is above 0. Then
     * it reloads the pot with egg info and sets the can-plant float preference.
     */
    private fun getReward(userId: Int) {
        if (surplusTime > 0 && surplusTime - onLineTime > 0) {
            ExceptionHandle.toast("没有成熟的种子哦~")
            return
        }
        val requestBuilder = Box.BoxSeedReceiveRequest.newBuilder()
        requestBuilder.userId = userId
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.BOX_SEED_RECEIVE,
            requestBuilder.build().toByteArray(), {
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_CORNUCOPIA))
                val response = Box.BoxSeedReceiveResponse.parseFrom(it)
                val data = response.data
                if (data.receiveCount > 0) {
                    blessingResultList.addAll(data.receiveList.asArrayList())
                    if (!blessingResultList.isNullOrEmpty()) {
                        homeHandler?.sendEmptyMessage(HANDLER_HOME_SHOWBLESSING)
                    }
                }
                if (isSelf()) {
                    if (data.luckEgg.time > 0) {
                        EggInviteSeedDialog.init(supportFragmentManager)
                            .setOnDialogListener(this@CornucopiaActivity)
                            .setUserId(userId)
                            .show()
                    }
                }
                getCornucopiaInfo(true)
                PreferenceTool.putBoolean("sp_show_can_plant_float", true)
                PreferenceTool.commit()
            }, { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            })
    }

    /**
     * Looks up the upgrade target of the chosen seed and opens the compose dialog. Guide type is 0
     * when both compose guide flags are set, 1 when neither is set, and 2 when exactly one is set.
     * For example, flag 2 set and flag 3 unset gives 2.
     */
    private fun getNextSeedInfo(currentSeedData: Counter.GiftCounterListResponseDataList) {
        val requestBuilder =
            Box.BoxSeedUpgradeInfoRequest.newBuilder()
        requestBuilder.seedId = currentSeedData.goodsId
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.BOX_SEED_UPGRADE_INFO,
            requestBuilder.build().toByteArray(), {
                val response = Box.BoxSeedUpgradeInfoResponse.parseFrom(it)
                val data = response.data
                var isTopupfect = SLPreference.fetchBoxComposeFirstGuidance2()
                var isZSfect = SLPreference.fetchBoxComposeFirstGuidance3()
                ComposeSeedDialog.init(supportFragmentManager)
                    .setUpDataSeedInfo(data)
                    .setCurrentSeedInfo(currentSeedData)
                    .setOnDialogListener(this)
                    .setGuideType(if (isTopupfect && isZSfect) 0 else if (!isTopupfect && !isZSfect) 1 else 2)
                    .show()
            }, { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            })
    }

    override fun showComposeNum() {
    }

    override fun showComposeCancel() {
    }

    override fun doCompose(data: Counter.GiftCounterListResponseDataList) {
        var eggInfoMap = HashMap<String, Any>()
        eggInfoMap.put("type", "聚宝盆背包-种植")
        MobclickAgent.onEventObject(this, "agate_backpack_action", eggInfoMap)
        getNextSeedInfo(data)
    }

    /**
     * Upgrades num seeds of seedId on the server. The success dialog shows the upgrade info the
     * caller passed in, not anything read from the response.
     */
    override fun doSureCompose(data: Box.BoxSeedUpgradeInfoResponseData, num: Int, seedId: Int) {
        var eggInfoMap = HashMap<String, Any>()
        eggInfoMap.put("type", "种子合成-合成")
        MobclickAgent.onEventObject(this, "agate_upgrade_action", eggInfoMap)
        val requestBuilder = Box.BoxSeedUpgradeRequest.newBuilder().setSeedId(seedId).setNum(num)
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.BOX_SEED_UPGRADE,
            requestBuilder.build().toByteArray(), {
                ComposeSucceedSeedDialog.init(supportFragmentManager)
                    .setUpDataSeedInfo(data)
                    .setNum(num)
                    .show()
            }, { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            })
    }

    /**
     * Planting is refused while any card is shown, because cards mean a seed is growing or waiting
     * to be collected. The grow-time check itself happens in gotoPlant.
     */
    override fun doPlant(data: Counter.GiftCounterListResponseDataList) {
        var eggInfoMap = HashMap<String, Any>()
        eggInfoMap.put("type", "聚宝盆背包-合成")
        MobclickAgent.onEventObject(this, "agate_backpack_action", eggInfoMap)

        if (rewardAdapter.getDataList().size > 0) {
            ExceptionHandle.toast("先领取奖励再种植吧~")
            return
        }
        gotoPlant(data.goodsId)
    }

    /**
     * Opens the seed task dialog only when the double-click guard allows it. The data string is
     * not read.
     */
    override fun doGetSeed(data: String) {
        if (OnClickUtils.doPreventDoubleClick()) {
            CornucopiaBottomDialog.init(supportFragmentManager)
                .setType(3)
                .setCornucopiaListener(this)
                .setUserId(userID)
                .show()
        }
    }

    override fun doGetReward() {
        getReward(userID)
    }

    /**
     * Reloads the pot without egg info and the potion count, then offers the bag guide, which does
     * nothing once its flag is set.
     */
    override fun doRefreshData() {
        getCornucopiaInfo(false)
        getPotionInfo()
        showCornucopiaBagGuide()
    }

    override fun showGuidePlant() {
        showCornucopiaPlantGuide()
    }

    override fun showGuidePotion() {
        showCornucopiaPotionGuide()
    }

    /**
     * These guide steps carry out the action being taught before opening the next guide. Here a
     * speed-up runs before the receive guide, and in showGuideBottom1 a collect runs before the
     * Bottom1 guide.
     */
    override fun showGuideReceive() {
        gotoSpeedUp(userID)
        showCornucopiaReceiveGuide()
    }

    override fun showGuideBottom1() {
        getReward(userID)
        showCornucopiaBottom1Guide()
    }

    override fun showGuideBottom2() {
        showCornucopiaBottom2Guide()
    }

    override fun showGuideBottom3() {
        showCornucopiaBottom3Guide()
    }

    override fun showGuideInfo() {
        showCornucopiaInfoGuide()
    }

    override fun showGuideFriendList() {
        showCornucopiaBottomListGuide()
    }

    override fun showGuideMischief() {
        showCornucopiaMischiefGuide()
    }

    override fun showGuideSteal() {
        showCornucopiaStealGuide()
    }

    override fun invite() {
        LauncherHelper.startActivity(
            this@CornucopiaActivity,
            InviteUserListActivity::class.java,
            Bundle().apply { putInt("bundle_type", 1) })

    }

    /**
     * Claims the egg reward with an empty body. The received items go into the reward queue, and
     * the egg info is reloaded so the panel's count and timer follow the new state.
     */
    override fun getInviteReward(rewardList: List<Task.RewardList>) {

        NetWorkManager.getInstance().sentRequest(
            ApiUrl.BOX_SEED_EGG_RECEIVE,
            ByteArray(0), {
                val response = Box.BoxSeedEggReceiveResponse.parseFrom(it)
                val data = response.data
                if (data.receiveList.size > 0) {
                    blessingResultList.addAll(data.receiveList.asArrayList())
                    if (!blessingResultList.isNullOrEmpty()) {
                        homeHandler?.sendEmptyMessage(HANDLER_HOME_SHOWBLESSING)
                    }
                }
                getEggInfo()
            }, { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            })
    }

    /**
     * Remembers the task so onADClose can report it, and loads the shared ad object. Showing it
     * happens in onADLoad.
     */
    override fun doAdTask(taskId: Int) {
        this.adTaskId = taskId
        mRewardVideoAD = getRewardVideoAD()
        mRewardVideoAD?.loadAD()
    }

    /**
     * Plays the change animation, switches to the given user and loads their pot without egg info.
     * The list markers stay as they are.
     */
    override fun doVisit(userId: Int) {
        SoloLive.getInstance().getSLContext()?.let {
            SvgaPlaer.getInstance(it).loadFromAssetsOnce(
                "sl_cornucopia_change.svga",
                binding.slChangeBg, object : SVGACallback {
                    override fun onPause() {
                    }

                    override fun onFinished() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }

                })
        }
        userID = userId
        getCornucopiaInfo(false)
    }

    /**
     * Clicking the row of the pot already on screen does nothing. Otherwise it switches to that
     * user and marks the clicked row with birthday -1 and every other row with -2. A row of
     * another type makes the cast throw, and the exception is swallowed, leaving the marks set
     * only up to that row.
     */
    override fun clickItemView(data: Friend.FollowListUserInfo.Builder?, position: Int) {
        if (data?.userId == userID) return
        SoloLive.getInstance().getSLContext()?.let {
            SvgaPlaer.getInstance(it).loadFromAssetsOnce(
                "sl_cornucopia_change.svga",
                binding.slChangeBg, object : SVGACallback {
                    override fun onPause() {
                    }

                    override fun onFinished() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }

                })
        }
        userID = data!!.userId
        getCornucopiaInfo(false)
        // mark the visited user with birthday -1, all others with -2
        try {
            for (i in 0..(friendTaskAdapter.getDataList().size - 1)) {
                if (i == position) {
                    (friendTaskAdapter.getDataList()[i]
                            as Friend.FollowListUserInfo.Builder).birthday = -1
                } else {
                    (friendTaskAdapter.getDataList()[i]
                            as Friend.FollowListUserInfo.Builder).birthday = -2
                }
            }
            friendTaskAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Same as the friend row handler, but for nearby rows.
     */
    override fun clickItemView(data: UserAttr.NearbyListResponseDataList.Builder?, position: Int) {
        if (data?.userId == userID) return
        SoloLive.getInstance().getSLContext()?.let {
            SvgaPlaer.getInstance(it).loadFromAssetsOnce(
                "sl_cornucopia_change.svga",
                binding.slChangeBg, object : SVGACallback {
                    override fun onPause() {
                    }

                    override fun onFinished() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }

                })
        }
        userID = data!!.userId
        getCornucopiaInfo(false)
        // mark the visited user with birthday -1, all others with -2
        try {
            for (i in 0..(friendTaskAdapter.getDataList().size - 1)) {
                if (i == position) {
                    (friendTaskAdapter.getDataList()[i]
                            as UserAttr.NearbyListResponseDataList.Builder).birthday =
                        -1
                } else {
                    (friendTaskAdapter.getDataList()[i]
                            as UserAttr.NearbyListResponseDataList.Builder).birthday =
                        -2
                }
            }
            friendTaskAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Removing every handler message and callback stops the countdown, animation and result loops,
     * so none of them touch the binding after the activity is gone.
     */
    override fun onDestroy() {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(this)
        homeHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    /**
     * Builds the ad object only on first use and gives it an empty negative-feedback listener.
     * Later calls return the same object.
     */
    private fun getRewardVideoAD(): RewardVideoAD {
        if (mRewardVideoAD == null) {
            mRewardVideoAD = RewardVideoAD(this, "YOUR_REWARD_VIDEO_POS_ID", this, true)
            mRewardVideoAD!!.setNegativeFeedbackListener(NegativeFeedbackListener { })
        }
        return mRewardVideoAD!!
    }

    /**
     * Shows the ad only if it has not been shown and is still valid. Each other case gets a toast
     * and nothing further happens.
     */
    override fun onADLoad() {
        SLLogger.kklog("广告-onADLoad")
        if (!mRewardVideoAD!!.hasShown()) {
            // 此条广告还没有被展示过
            if (mRewardVideoAD!!.isValid) {
                mRewardVideoAD?.showAD()
            } else {
                ExceptionHandle.toast("激励视频广告已过期，请再次请求广告后进行广告展示！")
            }
        } else {
            ExceptionHandle.toast("此条广告已经展示过，请再次请求广告后进行广告展示！")
        }
    }

    override fun onVideoCached() {
        SLLogger.kklog("广告-onVideoCached")
    }

    override fun onADShow() {
        SLLogger.kklog("广告-onADShow")
    }

    override fun onADExpose() {
        SLLogger.kklog("广告-onADExpose")
    }

    /**
     * Earning the reward or clicking the ad are the two ways the flag is set that lets onADClose
     * request the task reward.
     */
    override fun onReward(p0: MutableMap<String, Any>?) {
        SLLogger.kklog("广告-onReward")

        isDownAd = true
    }

    override fun onADClick() {
        isDownAd = true
        SLLogger.kklog("广告-onADClick")
    }

    override fun onVideoComplete() {
        SLLogger.kklog("广告-onVideoComplete")

    }

    /**
     * Requests the reward only when the flag was set during this ad, then clears it. Closing
     * without watching or clicking gives nothing.
     */
    override fun onADClose() {
        SLLogger.kklog("广告-onADClose")
        if (isDownAd) {
            getAdReward()
        }
        isDownAd = false
    }

    /**
     * Errors are logged and reported to the crash service with their code and message, and the
     * user sees nothing.
     */
    override fun onError(p0: AdError?) {
        SLLogger.kklog("广告-onError")
        CrashReport.postCatchedException(
            Throwable(
                "优量汇广告报错：errorCode-> ${p0?.errorCode},errorMsg->${p0?.errorMsg}"
            )
        )
    }

    /**
     * Reports the ad task. Only a valid response with items queues them for showing and reloads
     * the potion count; an invalid or empty response changes nothing.
     */
    private fun getAdReward() {
        val requestBuilder = UserAttr.UserAdCallBackRequest.newBuilder()
        requestBuilder.taskId = adTaskId
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_AD_CALL_BACK,
            requestBuilder.build().toByteArray(), {
                val response = UserAttr.UserAdCallBackResponse.parseFrom(it)
                val data = response.data
                if (data.receiveList.size > 0 && data.isValid) {
                    blessingResultList.addAll(data.receiveList.asArrayList())
                    if (!blessingResultList.isNullOrEmpty()) {
                        homeHandler?.sendEmptyMessage(HANDLER_HOME_SHOWBLESSING)
                    }
                    getPotionInfo()
                }
            }, { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            })
    }

    /**
     * Called by the unread observer registered in initView on every system unread change.
     */
    override fun onCountChanged(p0: Int) {
        redPointShow()
    }

    /**
     * A Handler built with no looper argument, so it runs on the thread that creates it, which is
     * the UI thread in initData. The weak reference lets the activity be collected even when
     * messages are still queued.
     */
    internal class HomeHandler(mActivity: CornucopiaActivity) : Handler() {
        private val mActivity = WeakReference(mActivity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (mActivity.get() == null) {
                return
            }
            mActivity.get()?.let { activity ->
                if (msg.what == activity.HANDLER_SHOW_CORNUCOPIA_SVGA) {
                    if (activity.rewardAdapter.getDataList().size > 0) {
                        if (activity.surplusTime > 0 && activity.surplusTime - activity.onLineTime > 0) {
                            removeMessages(activity.HANDLER_SHOW_CORNUCOPIA_PLANTING_SVGA)
                            sendEmptyMessage(activity.HANDLER_SHOW_CORNUCOPIA_PLANTING_SVGA)
                        } else {
                            removeMessages(activity.HANDLER_SHOW_CORNUCOPIA_PLANT_DONE_SVGA)
                            sendEmptyMessage(activity.HANDLER_SHOW_CORNUCOPIA_PLANT_DONE_SVGA)
                        }
                    } else {
                        removeMessages(activity.HANDLER_SHOW_CORNUCOPIA_PLANTING_SVGA)
                        removeMessages(activity.HANDLER_SHOW_CORNUCOPIA_PLANT_DONE_SVGA)
                        sendEmptyMessage(activity.HANDLER_SHOW_CORNUCOPIA_NO_PLANT_SVGA)
                    }
                } else if (msg.what == activity.HANDLER_SHOW_CORNUCOPIA_PLANT_DONE_SVGA) {
                    // When the done animation finishes, the pot is checked again 5 seconds later,
                    // so the animation repeats while the state holds. On frame 159 it restarts the
                    // timer text and, on the viewer's own pot, turns the potion button back to its
                    // normal icon and makes it clickable.
                    SoloLive.getInstance().getSLContext()?.let {
                        SvgaPlaer.getInstance(it)
                            .loadFromAssets(
                                "sl_cornucopia_plant_done.svga",
                                activity.binding.slCornucopiaImg, object : SVGACallback {
                                    override fun onPause() {
                                    }

                                    override fun onFinished() {
                                        activity.homeHandler?.sendEmptyMessageDelayed(
                                            activity.HANDLER_SHOW_CORNUCOPIA_SVGA,
                                            5 * 1000L
                                        )
                                    }

                                    override fun onRepeat() {
                                    }

                                    override fun onStep(frame: Int, percentage: Double) {
                                        if (frame == 159) {
                                            // Removing before sending keeps a single one-second
                                            // timer loop, even when the animation reaches this
                                            // frame again on later plays.
                                            this@HomeHandler.removeMessages(activity.HANDLER_REFRESH_RECEIVER_TIME)
                                            this@HomeHandler.sendEmptyMessage(activity.HANDLER_REFRESH_RECEIVER_TIME)
                                            if (activity.isSelf()) {
                                                activity.binding.slCornucopiaSwiftnessPotionImg.setImageResource(
                                                    R.mipmap.sl_cornucopia_swiftness_potion_icon
                                                )
                                                activity.binding.slCornucopiaSwiftnessPotionImg.isClickable =
                                                    true
                                            }
                                        }
                                    }

                                })
                    }
                } else if (msg.what == activity.HANDLER_SHOW_CORNUCOPIA_PLANTING_SVGA) {
                    // Loops in the same way as the done animation, through a check 5 seconds after
                    // finishing. Frame 39 starts the one-second timer, which is how the countdown
                    // starts running after the pot is loaded.
                    SoloLive.getInstance().getSLContext()?.let {
                        SvgaPlaer.getInstance(it)
                            .loadFromAssets("sl_cornucopia_planting.svga",
                                activity.binding.slCornucopiaImg,
                                object : SVGACallback {
                                    override fun onPause() {
                                    }

                                    override fun onFinished() {
                                        activity.homeHandler?.sendEmptyMessageDelayed(
                                            activity.HANDLER_SHOW_CORNUCOPIA_SVGA,
                                            5 * 1000L
                                        )
                                    }

                                    override fun onRepeat() {
                                    }

                                    override fun onStep(frame: Int, percentage: Double) {
                                        if (frame == 39) {
                                            this@HomeHandler.removeMessages(activity.HANDLER_REFRESH_RECEIVER_TIME)
                                            this@HomeHandler.sendEmptyMessage(activity.HANDLER_REFRESH_RECEIVER_TIME)
                                        }
                                    }

                                })
                    }
                } else if (msg.what == activity.HANDLER_SHOW_CORNUCOPIA_NO_PLANT_SVGA) {
                    // With nothing planted, any running animation is stopped. Only the owner sees
                    // the empty animation; visitors get a static icon.
                    activity.binding.slCornucopiaImg.stopAnimation()
                    if (activity.isSelf()) {
                        SoloLive.getInstance().getSLContext()?.let {
                            SvgaPlaer.getInstance(it)
                                .loadFromAssets(
                                    "sl_cornucopia_no_plant.svga",
                                    activity.binding.slCornucopiaImg
                                )
                        }
                    } else {
                        activity.binding.slCornucopiaImg.setImageResource(R.mipmap.sl_cornucopia_icon)
                    }
                } else if (msg.what == activity.HANDLER_HOME_SHOWBLESSING) {
                    // Starts one showing when none is on screen. It sets the flag and moves the
                    // front of the queue into the staging list. When the queue is empty the flag
                    // stays set.
                    if (!activity.isShowBlessing) {
                        activity.isShowBlessing = !activity.isShowBlessing
                        if (!activity.blessingResultList.isNullOrEmpty()) {
                            val item = activity.blessingResultList.removeAt(0)
                            activity.blessingBagList.clear()
                            activity.blessingBagList.add(item)
                            sendEmptyMessage(activity.HANDLER_HOME_ADDBLESSING)
                        }
                    }
                } else if (msg.what == activity.HANDLER_HOME_ADDBLESSING) {
                    // Moves the staged item into the result list, then loops through an immediate
                    // message. When the staging list is empty, the shown item is cleared one
                    // second later and the next queued reward starts. Example: 3 queued rewards
                    // are shown one after another, each for about a second.
                    if (!activity.blessingBagList.isNullOrEmpty()) {
                        val item = activity.blessingBagList.removeAt(0)
                        activity.blessingResultAdapter.addDataItem(item)
                        sendEmptyMessageDelayed(activity.HANDLER_HOME_ADDBLESSING, 0)
                    } else {
                        // after a second, clear the shown reward and show the next queued one
                        postDelayed(
                            {
                                activity.blessingResultAdapter.getDataList().clear()
                                activity.blessingResultAdapter.notifyDataSetChanged()
                                activity.isShowBlessing = false
                                if (!activity.blessingResultList.isNullOrEmpty()) {
                                    sendEmptyMessage(activity.HANDLER_HOME_SHOWBLESSING)
                                }
                            },
                            1 * 1000L
                        )
                    }
                } else if (msg.what == activity.HANDLER_REFRESH_RECEIVER_TIME) {
                    // Updates the timer text for the time left. The owner sees a harvest
                    // countdown, and a visitor sees a steal countdown or a steal-now text at 0
                    // seconds.
                    if (activity.isSelf()) {
                        CalendarUtil.formatOnLineTime(activity.surplusTime - activity.onLineTime) { time, _ ->
                            activity.binding.slTimeTv.text = "${time}后收获"
                        }
                    } else {
                        if (activity.surplusTime - activity.onLineTime <= 0) {
                            activity.binding.slTimeTv.text = "可以偷取了"
                        } else {
                            CalendarUtil.formatOnLineTime(activity.surplusTime - activity.onLineTime) { time, _ ->
                                activity.binding.slTimeTv.text = "${time}后可偷取"
                            }
                        }
                    }
                    // At 0 seconds the ticking stops and the pot animation is chosen again.
                    // Otherwise onLineTime goes up by one and the next tick is in a second.
                    // Example: surplusTime 3 and onLineTime 0 show 3, 2 and 1 seconds over three
                    // ticks, and the fourth tick finds 0 and switches to the done animation.
                    if (activity.surplusTime - activity.onLineTime <= 0) {
                        removeMessages(activity.HANDLER_REFRESH_RECEIVER_TIME)
                        removeMessages(activity.HANDLER_SHOW_CORNUCOPIA_SVGA)
                        sendEmptyMessage(activity.HANDLER_SHOW_CORNUCOPIA_SVGA)
                    } else {
                        activity.onLineTime++
                        sendEmptyMessageDelayed(activity.HANDLER_REFRESH_RECEIVER_TIME, 1000)
                    }
                } else if (msg.what == activity.HANDLER_CLOSE_HAND_SVGA) {
                    activity.binding.slHandBg.stopAnimation()
                } else if (msg.what == activity.HANDLER_EGG_TIME_REFRESH) {
                    // Decrements before showing. Example: eggTime 2 shows 1 and schedules another
                    // tick, and that tick reaches 0, stops the loop and shows the done text. A
                    // value already at 0 or below is clamped to 0 on its first tick.
                    activity.eggTime--
                    if (activity.eggTime <= 0) {
                        activity.eggTime = 0
                        removeMessages(activity.HANDLER_EGG_TIME_REFRESH)
                    } else {
                        sendEmptyMessageDelayed(activity.HANDLER_EGG_TIME_REFRESH, 1000)
                    }
                    CalendarUtil.formatOnLineTime(activity.eggTime) { time, _ ->
                        if (activity.eggTime > 0) {
                            activity.binding.slEggTimeTv.text = "$time"
                        } else {
                            activity.binding.slEggTimeTv.text = "已完成"
                        }
                    }
                }
            }
        }
    }
}
