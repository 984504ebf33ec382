/*
 * A test screen drives the live-room SDK by hand: buttons send phone-captcha and login requests,
 * list rooms, join or open a room, fire a sample family event and log out. Room-list results fill
 * a RecyclerView whose item taps join the tapped room through SoloLive. Login saves the user ID
 * and tokens into SLPreference. The anchor button reads that user ID back, so a login has to come
 * first. On start the screen also clears the local friend cache and fetches a share route twice,
 * once at once and once after a one-second delay.
 */
package com.pelmetra.core.common.ui

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.solvimex.demo.fetchcode.ClipboardUtil
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.luck.picture.lib.tools.ScreenUtils
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.adapter.RoomListManager
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityMainBinding
import com.pelmetra.core.family.ui.activity.FamilyPageActivity
import com.pelmetra.core.im.frienddb.FriendsManager
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.VoiceUtils
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode
import xuwu.solo.enums.Enum.CommonEnum.CaptchaType
import xuwu.solo.enums.Enum.CommonEnum.LoginType
import xuwu.solo.im.Rc
import xuwu.solo.room.Room.RoomListRequest
import xuwu.solo.room.Room.RoomListResponse
import xuwu.solo.room.Room.RoomListResponseDataList
import xuwu.solo.room.Room.RoomMyListRequest
import xuwu.solo.room.Room.RoomMyListResponse
import xuwu.solo.room.Room.RoomOpenRequest
import xuwu.solo.room.Room.RoomOpenResponse
import xuwu.solo.room.RoomUser.RoomUserJoinResponseData
import xuwu.solo.user.User.GetCaptchaRequest
import xuwu.solo.user.User.LoginRequest
import xuwu.solo.user.User.LoginResponse

/**
 * Every tap on the bound buttons arrives in onClick and is dispatched by view ID; the ChannelBus
 * callback onEventWithMain updates the status text.
 */
class MainActivity : SLSimpleActivity<SlActivityMainBinding>(), View.OnClickListener {

    /**
     * One adapter instance is shared between the RecyclerView set up in initView and the room-list
     * request in onClick, which replaces its items.
     */
    val roomListAdapter by lazy {
        BaseItemAdapter()
    }

    override fun titleBarID(): Int {
        return 0
    }

    override fun initView() {

        // Sends taps on all these views to this activity's onClick; a button left out here would
        // do nothing when tapped.
        setViewClick(
            this,
            this,
            binding.roombtn,
            binding.pbbtn,
            binding.imtn,
            binding.loginbtn,
            binding.anchorbtn,
            binding.audiencebtn,
            binding.tloginbtn,
            binding.slRoombtn,
            binding.props

        )

        // The layout manager and adapter are set before any data arrives; the room-list button
        // fills the list later.
        binding.roomrv.setLayoutManager(LinearLayoutManager(this))
        binding.roomrv.setAdapter(roomListAdapter)
        //实现自己的相关逻辑，加入或者关注
        roomListAdapter.register(
            RoomListResponseDataList::class.java, RoomListManager()
        )
        // Tapping a room joins it only if the user is in no room, or is already in that same room;
        // otherwise a toast is shown and nothing is joined.
        roomListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                val list = viewHolder?.itemData as RoomListResponseDataList

                // When the tapped room is the current one, joinRoom is still called, so the user
                // re-enters it instead of being blocked.
                if (SoloLive.getInstance().userIsInRoom(this@MainActivity)) {
                    if (SoloLive.getInstance().isCurrentRoom(this@MainActivity, list.roomId)) {
                        SoloLive.getInstance()
                            .joinRoom(this@MainActivity, list.roomId) { _, _, _ ->

                            }
                    } else {
                        toast("已加入房间，需要退出之前房间。此逻辑为app实现。。")
                    }
                } else {
                    SoloLive.getInstance()
                        .joinRoom(this@MainActivity, list.roomId) { errorCode, _, _ ->

                        }
                }

            }

        })

        // The online-room button shows its GIF through GlideUtil's one-time loader.
        GlideUtil.loadOneTimeGif(this@MainActivity,binding?.slRoombtn,R.drawable.sl_online_icon)
    }


    override fun initData() {

        // Every friend that fetchAllFriends returns is logged and then deleted, so the local
        // friend store is empty after this callback; a null list skips the loop and logs a null
        // size.
        FriendsManager.getInstance().fetchAllFriends {
            it?.forEach {
                SLLogger.kklog("FriendsManagerdelete:${it?.nickname}")
                FriendsManager.getInstance().deleteFriend(it!!)

            }
            SLLogger.kklog("FriendsManager:${it?.size}")
        }

        // Logs the screen dimensions as diagnostic output only; nothing else reads them.
        SLLogger.kklog("ScreenWidth:=========================")
        SLLogger.kklog("ScreenWidth:${ScreenUtils.getScreenWidth(this)}")
        SLLogger.kklog("ScreenHeight:${ScreenUtils.getScreenHeight(this)}")
        SLLogger.kklog("ScreenWidth/ScreenHeight:${ScreenUtils.getScreenWidth(this)%ScreenUtils.getScreenHeight(this)}")

        // The share route is fetched a second time one second after start; a null route reaches
        // dealwithBannerAction as an empty string, here and in the immediate call below.
        binding.slRoombtn.postDelayed({
            kotlin.run {
                // The clipboard timestamp is only logged.
                SLLogger.kklog("ClipboardUtil:${ClipboardUtil.init(this).getTimestamp()}")
                SoloLive.getInstance().fetchShareRoute(this@MainActivity) {
                    SoloLive.getInstance()
                        .dealwithBannerAction(this@MainActivity, it ?: "", supportFragmentManager)
                }
            }
        }, 1000)

        // The first share-route fetch runs at once; if both fetches return a route,
        // dealwithBannerAction runs twice.
        SoloLive.getInstance().fetchShareRoute(this@MainActivity) {
            SoloLive.getInstance()
                .dealwithBannerAction(this@MainActivity, it ?: "", supportFragmentManager)
        }

    }


    //ChannelBus
    override fun onEventWithMain(events: EventEntity) {

        // Only EVENT_SDK changes the UI, by writing a marker into the status text; every other
        // event code is ignored.
        when (events.code) {
            Events.EVENT_SDK -> {
                binding.text.setText("ChannelBus")
            }
            else -> {}
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The system-message sound is played with true here and with false for roombtn; then
            // the SDK's conversation list is opened.
            R.id.props -> {
                VoiceUtils.getInstance().playSystemMsgSound(true)
                SoloLive.getInstance().launcherConversationListActivity()
            }
            R.id.roombtn -> {
                VoiceUtils.getInstance().playSystemMsgSound(false)
                // Posts a family-calls-boss event on ChannelBus with fixed family, user and time
                // values; the built message is turned back into a builder, so listeners receive a
                // builder rather than a built message.
                ChannelBus.getInstance()
                    .send(EventEntity(Events.EVENT_SDK_FAMILY_CALLIN_BOSS, Rc.FamilyCallingBoss.newBuilder().apply {
                        familyId = 25
                        userId = 7992
                        startTime = 1641979353
                        endTime = 1641979653
                    }.build().toBuilder()))
            }
            R.id.imtn -> {
                LauncherHelper.startActivity(this@MainActivity, FamilyPageActivity::class.java)
            }
            // Asks for the first page of up to 50 rooms; on success the adapter's items are
            // replaced by the returned list, and the failure callback is empty, so errors leave
            // the list unchanged.
            R.id.pbbtn -> {
                val request = RoomListRequest.newBuilder().apply {
                    this.page = 0
                    this.limit = 50
                }.build()

                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.ROOMLIST,
                    request.toByteArray(),
                    { it ->
                        val response = RoomListResponse.parseFrom(it)
                        val data = response.data
                        SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data))
                        roomListAdapter.setDataItems(data.listList.asArrayList())
                    }, { _, _, _ ->


                    })
            }
            R.id.loginbtn -> {

                // Stored user info is cleared before a new login, even when the phone field is
                // empty and no request is sent.
                UserManager.clearUserInfo()

                val phone = binding.phoneedt.text.toString().trim()
                var yanzhengma = binding.yanzhengma.text.toString().trim()

                // A blank captcha field is replaced by a fixed default, so a login request can go
                // out without a captcha being typed.
                if (yanzhengma.isNullOrEmptyOrBlank()) {
                    yanzhengma = "111111"
                }

                if (phone.isNotEmptyOrBlank()) {
                    // The login uses the captcha login type together with the app ID stored in
                    // SLPreference.
                    val request = LoginRequest.newBuilder().apply {
                        this.loginType = LoginType.CAPTCHA_LOGIN
                        this.phone = phone
                        this.captcha = yanzhengma
                        this.appId = SLPreference.fetchKKSDKAppID()
                    }.build()
                    SLLogger.kklog("loginRequest:${NetWorkManager.getInstance()
                        .jsonFormat(request)}")


                    NetWorkManager.getInstance().sentRequest(
                        ApiUrl.USERLOGIN,
                        request.toByteArray(),
                        { it ->
                            val loginresponse = LoginResponse.parseFrom(it)
                            SLLogger.kklog("loginresponse:${NetWorkManager.getInstance()
                                .jsonFormat(loginresponse)}")
                            // The full response is shown first, then overwritten at once by the
                            // saved user ID, which makes the stored value visible.
                            binding.text.setText(
                                NetWorkManager.getInstance().jsonFormat(loginresponse)
                            )
                            // The user ID and both tokens are saved before RongYunManager.connect
                            // and SLConstant.initUserAgent run, so any code that reads them from
                            // SLPreference sees the new values.
                            SLPreference.saveUserID(loginresponse.data.userId)
                            SLPreference.savekkToken(loginresponse.data.kkToken)
                            SLPreference.saveRCToken(loginresponse.data.rcToken)
                            binding.text.setText(SLPreference.fetchUserID().toString())

                            // World chat is joined only inside the connect callback, that is,
                            // after connect with the new user ID and RC token reports back.
                            RongYunManager.getInstance()
                                .connect(loginresponse.data.userId, loginresponse.data.rcToken) {
                                    SoloLive.getInstance().joinWorldChat()
                                }
                            SLConstant.initUserAgent()
                            //获取个人信息、获取个人钱包及其他登陆信息、
                            SoloLive.getInstance().refreshUserInfo {

                            }
                        }, { errorcode, errorMsg, _->
                            binding.text.setText("errorCode:${errorcode} errorMsg:${errorMsg}")
                        })
                } else {
                    toast("手机号！！！")
                }

                // The friend list is fetched after the login branch whether or not a phone was
                // entered; it is not inside the success callback, so it does not wait for the
                // login response.
                UserManager.fetchMyFriendList()


            }
            // Requests a login captcha for the typed phone; both result callbacks are empty, so
            // success or failure shows nothing.
            R.id.tloginbtn -> {
                val phone = binding.phoneedt.text.toString().trim()
                if (phone.isNullOrEmptyOrBlank()) {
                    toast("手机号")
                } else {
                    val request = GetCaptchaRequest.newBuilder().apply {
                        this.appId = SLPreference.fetchKKSDKAppID()
                        this.captchaType = CaptchaType.LOGIN
                        this.phone = phone
                    }.build()
                    NetWorkManager.getInstance().sentRequest(
                        ApiUrl.USERGETCAPTCHA,
                        request.toByteArray(),
                        { _ ->
                        }, { _, _, _ ->

                        })
                }
            }
            R.id.sl_roombtn -> {
                // fetchRoomID returning -1 means no room ID is on hand, and the tap does nothing.
                val roomID: Int = SoloLive.getInstance().fetchRoomID(this)
                if (roomID == -1) {
                    return
                }
                SoloLive.getInstance()
                    .joinRoom(this@MainActivity, roomID) { _, _, _ ->

                    }
            }
            R.id.anchorbtn -> {

                // A stored user ID of 0 counts as not logged in.
                if (SLPreference.fetchUserID() == 0) {
                    toast("未登录")
                    return
                }

                // An anchor who is still in a room is taken out of it first and the tap ends; the
                // user has to tap again to open a room.
                if (SoloLive.getInstance().userIsInRoom(this@MainActivity)) {
                    SoloLive.getInstance().quiteRoom(this@MainActivity) { _ ->
                        toast("已退出之前房間，请在点击开房")
                    }
                    return
                }


                // Only the anchor's first 10 rooms are asked for, and only the first one returned
                // is used.
                val rlRequest = RoomMyListRequest.newBuilder().apply {
                    page = 0
                    limit = 10
                }.build()

                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.MYROOMLIST,
                    rlRequest.toByteArray(),
                    { it ->
                        val rlResponse = RoomMyListResponse.parseFrom(it)
                        SLLogger.kklog(
                            "rlResponse:${NetWorkManager.getInstance()
                                .jsonFormat(rlResponse)}"
                        )
                        // An empty list means the user has no rooms, so a toast is shown and the
                        // rest of the callback is skipped.
                        if (rlResponse.data.listList.isEmpty()) {
                            toast(this@MainActivity, "你不是主播~")
                            return@sentRequest
                        }
                        SLLogger.kklog(
                            "MYROOMLIST："
                                    + NetWorkManager.getInstance().jsonFormat(rlResponse)
                        )
                        // The first room is joined directly. Only the ROOM_NOT_OPENED error goes
                        // on to open the room, and other error codes are just logged. The
                        // callback's int is used as the room ID for the open request.
                        SoloLive.getInstance().joinRoom(this@MainActivity, rlResponse.data.getList(0).roomId) { errorCode: ErrorCode, _: String, i: Int ->
                            SLLogger.kklog("ErrorCode：$errorCode")
                            if (errorCode == ErrorCode.ROOM_NOT_OPENED) {
                                // The room is opened with typeId 1 and the name and image of the
                                // first listed room.
                                val openRequest: RoomOpenRequest =
                                    RoomOpenRequest.newBuilder().apply {
                                        this.roomId = i
                                        this.typeId = 1
                                        this.name = rlResponse.data.getList(0).name
                                        this.image = rlResponse.data.getList(0).image
                                    }.build()

                                SLLogger.kklog(
                                    "ROOMOPEN:" + NetWorkManager.getInstance().jsonFormat(openRequest)
                                )
                                NetWorkManager.getInstance().sentRequest(
                                    ApiUrl.ROOMOPEN,
                                    openRequest.toByteArray(),
                                    { ror ->
                                        val openresponse = RoomOpenResponse.parseFrom(ror)
                                        // The open response is repackaged as join data, with attr
                                        // set to true, so the voice chat room activity receives
                                        // the same shape it would get after a normal join.
                                        val joinResponseData = RoomUserJoinResponseData.newBuilder().apply {
                                                opened = openresponse.data.opened
                                                allowOpen = openresponse.data.allowOpen
                                                userRole = openresponse.data.userRole
                                                chatRoomId = openresponse.data.chatRoomId
                                                agoraToken = openresponse.data.agoraToken
                                                openedTime = openresponse.data.openedTime
                                                attr = true
                                        }.build()


                                        LauncherHelper.startVoiceChatRoomActivity(this@MainActivity,i,joinResponseData.toByteArray())

                                    }, { openErrorCode, openErrorMsg, _ ->
                                        toast(this@MainActivity, "errorCode:${openErrorCode} errorMsg:${openErrorMsg}")
                                    })
                            }
                        }
                    }, { _, _, _ ->


                    })

            }
            R.id.audiencebtn -> {
                // The logout button sets the status text before logging out. logOut runs only
                // after checkRoomBeforeLogout calls back.
                binding.text.setText("登出")
                SoloLive.getInstance().checkRoomBeforeLogout(this@MainActivity){
                    SoloLive.getInstance().logOut()
                }
                // Online-time tracking is stopped right away and does not wait for the logout
                // callback.
                UserManager.stopOnLineTime()
            }
        }
    }

}
