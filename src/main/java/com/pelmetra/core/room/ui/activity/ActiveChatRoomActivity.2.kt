package com.pelmetra.core.room.ui.activity

import android.os.Build
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.animation.SlideInBottomAnimation
import com.solvimex.multiitem.listener.OnItemClickListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.bean.CornucopiaBean
import com.pelmetra.core.databinding.SlActivityActivechatroomBinding
import com.pelmetra.core.room.adapter.ActivityBannerManager
import com.pelmetra.core.room.adapter.BlessingResultManager
import com.pelmetra.core.room.adapter.FamilyChatMsgManager
import com.pelmetra.core.room.adapter.RoomMicPositionManager
import com.pelmetra.core.room.adapter.SystemMsgManager
import com.pelmetra.core.room.entity.SystemMessageEntity
import com.pelmetra.core.room.listener.OnActiveRoomListener
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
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
import xuwu.solo.im.Rc
import xuwu.solo.relation.Lover
import xuwu.solo.room.Family
import xuwu.solo.room.MarryRoom
import xuwu.solo.room.Room

class ActiveChatRoomActivity :
    SLSimpleActivity<SlActivityActivechatroomBinding>(),
    View.OnClickListener,
    OnAgoraEventListener,
    OnChatMsgClickListener,
    OnWorldCallListener,
    OnWorldPlazaListener,
    OnBannerItemClickListener,
    OnActiveRoomListener,
    OnMicPositionListener
{

    override fun initView() {

        setViewClick(this,binding.slMenubtnFcr,binding.slCollectbtnFcr,binding.slNewmessagebtnFcr,
            binding.slClosefroombtnFcr,binding.slMusicplaybtnFcr,binding.slTalkbtnFcr,binding.slLetterbtnFcr,
            binding.slVoicebtnFcr,binding.slRedenvelopesviewFrc,binding.slMicbtnFcr,binding.slClockinbtnFcr,binding.rankavatar3Acr,
            binding.rankavatar2Acr,binding.rankavatar1Acr,binding.slClockintimeFcr,binding.slGiftbtnFcr,binding.slGamebtnFcr,
            binding.slPackUpTv,binding.slOpenTv,binding.slChatroomlevelImg,binding.slLevelTv,binding.slChatroomlevelTv,binding.slChatroomlevelinfoTv,
            binding.slRoomopenImg,binding.slGamemusicImg,binding.slQuitgameImg)

        // The list order maps index 0 to mic position 1 and index 1 to mic position 2.
        micPositionViews.add(binding.slMicposition1Acr)
        micPositionViews.add(binding.slMicposition2Acr)

        // The list order maps index 0 to rank avatar 1, through index 2 to avatar 3.
        rankavatarViews.add(binding.rankavatar1Acr)
        rankavatarViews.add(binding.rankavatar2Acr)
        rankavatarViews.add(binding.rankavatar3Acr)

        binding.slScreenchatrvFcr?.run {
            layoutManager = chatLayoutManager
            // Both chat lists share screenMsgAdapter, so they always show the same messages. The
            // view-binding fields are nullable here, so each setup step is skipped when that view
            // is absent from the current layout.
            adapter = screenMsgAdapter
            addItemDecoration(ListItemDecoration(this@ActiveChatRoomActivity, 1, this@ActiveChatRoomActivity.dp2px(8f), R.color.color_transparent))
        }
        binding.slScreenchatrvsmallFcr?.run {
            layoutManager = chatSmallLayoutManager
            adapter = screenMsgAdapter
            addItemDecoration(ListItemDecoration(this@ActiveChatRoomActivity, 1, this@ActiveChatRoomActivity.dp2px(8f), R.color.color_transparent))
        }

        //滚动到最后一栏时隐藏新消息按钮，滚动中暂停动画和图片加载
        binding.slScreenchatrvFcr?.run {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Activity.isDestroyed() exists only from API 17, so older devices skip this
                    // check. Glide.with() on a destroyed activity throws, so a scroll event that
                    // arrives after teardown must return before the Glide calls below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (isDestroyed()) return
                    }
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            val lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                            val itemCount = layoutManager.itemCount
                            // This also holds for an empty list: the last visible position is then
                            // NO_POSITION (-1) and itemCount - 1 is -1, so the new-message button
                            // is hidden.
                            if (lastCompletelyVisibleItemPosition >= itemCount - 1) {
                                binding.slNewmessagebtnFcr.visibility = View.GONE
                            }
                            // SVGA playback and Glide loading resume only once scrolling stops.
                            // Any other state (dragging or settling) pauses both in the else
                            // branch.
                            SvgaPlaer.getInstance(this@ActiveChatRoomActivity).setPause(false)
                            Glide.with(this@ActiveChatRoomActivity).resumeRequests()
                        }
                        else -> {
                            // Only the large chat list pauses media while scrolling. The small
                            // chat list has no such listener.
                            SvgaPlaer.getInstance(this@ActiveChatRoomActivity).setPause(true)
                            Glide.with(this@ActiveChatRoomActivity).pauseRequests()
                        }
                    }
                }
            })
        }
        screenMsgAdapter.apply {
            register(Rc.RoomTextMsg.Builder::class.java, FamilyChatMsgManager(this@ActiveChatRoomActivity, this@ActiveChatRoomActivity))
            register(SystemMessageEntity::class.java, SystemMsgManager())
        }

        binding.slWorldplazarvFcr.run {
            adapter = worldPlazaAdapter
            layoutManager = LinearLayoutManager(this@ActiveChatRoomActivity)
        }
        worldPlazaAdapter.apply {
            register(Rc.FamilyWorldCall.Builder::class.java, WorldCallItem(this@ActiveChatRoomActivity, true))
            register(Family.GetTopMsgResponseData.Builder::class.java, WorldPlazaItem(true))
            register(Lover.RelationInfoDataLover.Builder::class.java, WorldProposalItem(true))
            register(MarryRoom.MarryRoomListResponseDataList.Builder::class.java, WorldMarryItem(true, this@ActiveChatRoomActivity))
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(viewHolder: BaseViewHolder) {
                    // Every world-plaza item opens the same private-letter dialog, whatever its
                    // type.
                    MobclickAgent.onEvent(this@ActiveChatRoomActivity, "room_content_world")
                    DialogManager.showPrivateLetterDialog(1, this@ActiveChatRoomActivity.supportFragmentManager)
                }
            })
        }

        binding.slBannerFrc.run {
            layoutManager = BannerLayoutManager()
            setUp(BannerSetting().apply {
                isLoop = true
                // Pages advance every 5000 ms in a loop. autoSlideSpeed is passed to BannerSetting
                // unchanged.
                slideTimeGap = 5000L
                autoSlideSpeed = 500
                listener = object : OnScrollStateChangeListener{
                    override fun onChangedState(position: Int) {
                        // Only the indicator whose index equals the current page gets the solid
                        // dot. The rest use the 40 variant, and if the position is past the last
                        // indicator, none is highlighted.
                        for (i in 0 until indicatorViews.size){
                            indicatorViews[i].setBackgroundResource(if(i==position) R.drawable.shape_circular_white else R.drawable.shape_circular_white40)
                        }
                    }
                }
            }, bannerAdapter)
        }
        bannerAdapter.register(Room.ActiveBannerResponseDataList::class.java, ActivityBannerManager(this@ActiveChatRoomActivity))

        binding.slMicpositionRv.run {
            adapter = micPositionAdapter
            layoutManager = GridLayoutManager(this@ActiveChatRoomActivity, 4)
        }
        micPositionAdapter.register(Family.FamilyMicInfoResponseDataList.Builder::class.java, RoomMicPositionManager(this))

        binding.slBlessingrvFcr.run {
            layoutManager = LinearLayoutManager(this@ActiveChatRoomActivity)
            adapter = blessingResultAdapter
        }
        blessingResultAdapter.run {
            register(Family.GetRedPackageResponseDataList::class.java, BlessingResultManager())
            enableAnimation(SlideInBottomAnimation(), false)
        }

        sidegiftbars.run {
            add(SideGiftBarEntity(0L, false, binding.sidegiftbar1Fcr))
            add(SideGiftBarEntity(0L, false, binding.sidegiftbar2Fcr))
        }

        initClockinPopupWind()
        binding.slFroommiddlebg.apply {
            // The width is only known after layout, so the height is computed in a posted
            // runnable.
            post {
                // Keep the background's aspect ratio at the laid-out width
                val image = drawable
                // intrinsicWidth is -1 or 0 for drawables without a natural size. The check avoids
                // dividing by zero and leaves the height untouched in that case.
                if (image != null && image.intrinsicWidth > 0) {
                    // Example: a 1080 px wide view with a 750x400 drawable gives 1080 * 400 / 750
                    // = 576 px. Integer division truncates any remainder.
                    layoutParams.height = width * image.intrinsicHeight / image.intrinsicWidth
                    requestLayout()
                }
            }
        }
        binding.slFroombottombg.apply {
            post {
                // Keep the background's aspect ratio at the laid-out width
                val image = drawable
                if (image != null && image.intrinsicWidth > 0) {
                    layoutParams.height = width * image.intrinsicHeight / image.intrinsicWidth
                    requestLayout()
                }
            }
        }

        binding.slCornucopiaFrc.setClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val hashMap = HashMap<String, Any>()
                hashMap.put("type", "活动房-聚宝盆")
                MobclickAgent.onEventObject(this@ActiveChatRoomActivity, "agate_enter", hashMap)
                val soloEventHandler = SoloLive.getInstance().soloEventHandler
                // The analytics event is always sent. The jump happens only when a SoloLive event
                // handler is set, and otherwise the click does nothing more.
                if (soloEventHandler != null) {
                    soloEventHandler.doJump2Page(JumpPageType.CORNUCOPIA_PAGE,Gson().toJson(CornucopiaBean(0,SLPreference.fetchUserID(),0)))
                }
            }
        })
        // This runs last, after every view above is wired.
        setVoiceBtnState()
    }

}
