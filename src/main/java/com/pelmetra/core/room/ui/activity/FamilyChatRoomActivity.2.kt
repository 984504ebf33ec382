package com.pelmetra.core.room.ui.activity

import android.os.Build
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.solvimex.multiitem.animation.SlideInBottomAnimation
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.bean.CornucopiaBean
import com.pelmetra.core.databinding.SlActivityFamilychatroomBinding
import com.pelmetra.core.room.adapter.ActivityBannerManager
import com.pelmetra.core.room.adapter.BlessingResultManager
import com.pelmetra.core.room.adapter.FamilyChatMsgManager
import com.pelmetra.core.room.adapter.RoomMicPositionManager
import com.pelmetra.core.room.adapter.RoomMicPositionSmallManager
import com.pelmetra.core.room.adapter.RoomOnlineUserManager
import com.pelmetra.core.room.adapter.SystemMsgManager
import com.pelmetra.core.room.entity.SystemMessageEntity
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.bannerview.BannerLayoutManager
import com.pelmetra.core.widget.bannerview.BannerSetting
import com.pelmetra.core.widget.bannerview.OnScrollStateChangeListener
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.pagelayoutmanager.ListItemDecoration
import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity
import com.pelmetra.core.widget.svga.SvgaPlaer
import com.pelmetra.core.worldPlaza.adapter.WorldCallItem
import com.pelmetra.core.worldPlaza.adapter.WorldMarryItem
import com.pelmetra.core.worldPlaza.adapter.WorldPlazaItem
import com.pelmetra.core.worldPlaza.adapter.WorldProposalItem
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import java.util.HashMap
import xuwu.solo.im.Rc
import xuwu.solo.relation.Lover
import xuwu.solo.room.Family
import xuwu.solo.room.MarryRoom
import xuwu.solo.room.Room
import xuwu.solo.room.RoomUser

/**
 * @Description 家族房间界面
 */
class FamilyChatRoomActivity : SLSimpleActivity<SlActivityFamilychatroomBinding>(),
    View.OnClickListener, OnAgoraEventListener, OnFamilyRoomListener,
    OnChatMsgClickListener, OnWorldCallListener, OnWorldPlazaListener,
    OnBannerItemClickListener, OnMicPositionListener {
    // 房间ID
    var roomID: Int? = 0

    /**
     * Every view listed here routes its clicks to this activity's onClick, so a new button needs
     * adding both here and there.
     */
    override fun initView() {
        setViewClick(
            this,
            binding.slMenubtnFcr,
            binding.slCollectbtnFcr,
            binding.slNewmessagebtnFcr,
            binding.slClosefroombtnFcr,
            binding.slMusicplaybtnFcr,
            binding.slTalkbtnFcr,
            binding.slGobackmyfamilybtnFcr,
            binding.slFroomonlinenumFcr,
            binding.slLetterbtnFcr,
            binding.slVoicebtnFcr,
            binding.slRedenvelopesviewFrc,
            binding.slMicbtnFcr,
            binding.slFamilybossbtnFrc,
            binding.slGamebtnFcr,
            binding.slPackUpTv,
            binding.slOpenTv,
            binding.slChatroomlevelImg,
            binding.slLevelTv,
            binding.slChatroomlevelTv,
            binding.slChatroomlevelinfoTv,
            binding.slRedSvga,
            binding.slRoomopenImg,
            binding.slGamemusicImg,
            binding.slQuitgameImg
        )
        // Both chat lists share one adapter but each needs its own layout manager, because a
        // LayoutManager can only be attached to one RecyclerView at a time.
        binding.slScreenchatrvFcr?.let {
            it.layoutManager = chatLayoutManager
            it.adapter = screenMsgAdapter
            it.addItemDecoration(ListItemDecoration(this, GridLayoutManager.VERTICAL, dp2px(this, 8f), R.color.color_transparent))
        }

        binding.slScreenchatrvsmallFcr?.let {
            it.layoutManager = chatSmallLayoutManager
            it.adapter = screenMsgAdapter
            it.addItemDecoration(ListItemDecoration(this, GridLayoutManager.VERTICAL, dp2px(this, 8f), R.color.color_transparent))
        }

        // Only the large chat list pauses and resumes animations and image loading; the small list
        // never does.
        binding.slScreenchatrvFcr?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // isDestroyed needs API 17. Stopping after destruction matters because Glide.with
                // on a destroyed activity throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed) {
                    return
                }
                // If slContext is null, scrolling changes nothing: SVGA, Glide and the new-message
                // button stay as they are.
                SoloLive.getInstance().slContext?.let { sc ->
                    when (newState) {
                        // State 0 is RecyclerView's idle state. Dragging and settling both fall to
                        // the else branch and pause.
                        0 -> {
                            // 滑动停止的时候判断最后一条是否在显示
                            val manager = recyclerView.layoutManager as LinearLayoutManager
                            // Here the list is at its bottom. With an empty list, both sides are
                            // -1, so the button is also hidden.
                            if (manager.findLastVisibleItemPosition() >= (manager.itemCount - 1)) {
                                binding.slNewmessagebtnFcr.visibility = View.GONE
                            }
                            SvgaPlaer.getInstance(sc).setPause(false)
                            Glide.with(this@FamilyChatRoomActivity).resumeRequests()
                        }
                        else -> {
                            SvgaPlaer.getInstance(sc).setPause(true)
                            Glide.with(this@FamilyChatRoomActivity).pauseRequests()
                        }
                    }
                }
            }
        })

        screenMsgAdapter.apply {
            // Items are matched by class, so chat rows must be added as builder instances, not
            // built messages.
            register(Rc.RoomTextMsg.Builder::class.java, FamilyChatMsgManager(this@FamilyChatRoomActivity, this@FamilyChatRoomActivity))
            register(SystemMessageEntity::class.java, SystemMsgManager())
        }

        binding.slWorldplazarvFcr.let {
            it.adapter = worldPlazaAdapter
            it.layoutManager = LinearLayoutManager(this)
        }

        worldPlazaAdapter.apply {
            register(Rc.FamilyWorldCall.Builder::class.java, WorldCallItem(this@FamilyChatRoomActivity, true))
            register(Family.GetTopMsgResponseData.Builder::class.java, WorldPlazaItem(true))
            register(Lover.RelationInfoDataLover.Builder::class.java, WorldProposalItem(true))
            register(MarryRoom.MarryRoomListResponseDataList.Builder::class.java, WorldMarryItem(true, this@FamilyChatRoomActivity))
            setOnItemClickListener {
                MobclickAgent.onEvent(this@FamilyChatRoomActivity, "room_content_world")
                DialogManager.showPrivateLetterDialog(1, supportFragmentManager)
            }
        }

        binding.slBannerFrc.let {
            val layoutManager = BannerLayoutManager()
            it.layoutManager = layoutManager
            val setting = BannerSetting()
            setting.isLoop = true
            // Each banner page stays for 5000 ms before auto-sliding.
            setting.slideTimeGap = 5000L
            setting.autoSlideSpeed = 500
            setting.listener = object : OnScrollStateChangeListener {
                override fun onChangedState(index: Int) {
                    // Only the indicator at index is drawn solid. An index outside the list leaves
                    // every indicator dimmed.
                    for (i in 0 until indicatorViews.size) {
                        indicatorViews[i].setBackgroundResource(if (i == index) R.drawable.shape_circular_white else R.drawable.shape_circular_white40)
                    }
                }
            }
            it.setUp(setting, bannerAdapter)
        }

        // Unlike the other lists, banners are registered by the built message class, not its
        // Builder.
        bannerAdapter.register(Room.ActiveBannerResponseDataList::class.java, ActivityBannerManager(this))

        binding.slMicpositionRv.let {
            it.adapter = micPositionAdapter
            // With 4 columns, 8 mic seats take two rows here but a single row in the 8-column
            // small grid.
            it.layoutManager = GridLayoutManager(this, 4)
        }

        micPositionAdapter.register(Family.FamilyMicInfoResponseDataList.Builder::class.java,
            RoomMicPositionManager(this))

        binding.slMicpositionsmallRv.let {
            it.adapter = micPositionSmallAdapter
            it.layoutManager = GridLayoutManager(this, 8)
        }

        // Both mic grids register the same item type, so one list of mic infos can feed either
        // grid.
        micPositionSmallAdapter.register(Family.FamilyMicInfoResponseDataList.Builder::class.java,
            RoomMicPositionSmallManager(this))

        binding.slOnlineuserrvFcr.let {
            it.adapter = onlineUserAdapter
            it.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL  }
        }

        onlineUserAdapter.apply {
            register(RoomUser.RoomUserListResponseDataList::class.java, RoomOnlineUserManager())
            setOnItemClickListener {
                // Only RoomUserListResponseDataList is registered, so clicked items are expected
                // to be that type. A null item fails the non-null cast.
                val user = it?.itemData as RoomUser.RoomUserListResponseDataList
                DialogManager.showUserInfoCardDialogByFamily(user.userId, roomID, supportFragmentManager)
            }
        }

        //祈福结果显示
        binding.slBlessingrvFcr.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = blessingResultAdapter
        }

        blessingResultAdapter.apply {
            register(Family.GetRedPackageResponseDataList::class.java, BlessingResultManager())
            enableAnimation(SlideInBottomAnimation(), false)
        }

        sidegiftbars.add(SideGiftBarEntity(0, false, binding.sidegiftbar1Fcr))
        sidegiftbars.add(SideGiftBarEntity(0, false, binding.sidegiftbar2Fcr))
        // Posting defers these runnables until after this setup pass, when the backgrounds have
        // been laid out.
        binding.slFroommiddlebg.post(FroomMiddleBgRunnable(binding.slFroommiddlebg, this))
        binding.slFroombottombg.post(FroomBottomBgRunnable(binding.slFroombottombg, this))

        binding.slCornucopiaFrc.setClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var map = HashMap<String, Any>();
                map.put("type", "家族房-聚宝盆");
                MobclickAgent.onEventObject(this@FamilyChatRoomActivity, "agate_enter",map);
                // The cornucopia page receives a CornucopiaBean as JSON, with the current user's
                // ID between two zeros.
                SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.CORNUCOPIA_PAGE,Gson().toJson(CornucopiaBean(0, SLPreference.fetchUserID(),0)))
            }
        })

        //更新语音按钮
        setVoiceBtnState()
    }

}
