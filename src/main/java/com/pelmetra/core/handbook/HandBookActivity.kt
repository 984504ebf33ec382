/*
 * Shows one user's egg atlas: the user id comes from the launching intent, and it drives requests
 * for the profile, the head frame and the lit/total count. A separate request loads the atlas
 * categories into a horizontally paged tab strip. The first category is chosen automatically, and
 * any enabled tab chosen later fetches its entries into a two-column grid whose items open a
 * detail dialog. PagingScrollHelper reports page changes through onPageChange, which keeps
 * currentIndex and the previous/next buttons in step. The chosen category lives in a companion
 * field, and an SDK event closes the screen.
 */
package com.pelmetra.core.handbook

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityHandbookBinding
import com.pelmetra.core.handbook.adapter.HandbookManager
import com.pelmetra.core.handbook.adapter.HandbookTableManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import com.pelmetra.core.widget.pagelayoutmanager.HorizontalPageLayoutManager
import com.pelmetra.core.widget.pagelayoutmanager.PagingScrollHelper
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.enums.Enum.MallEnum
import xuwu.solo.user.User
import xuwu.solo.gift.Egg
import xuwu.solo.room.RoomUser

/**
 * @describe 蛋仔图鉴页面
 */
class HandBookActivity : SLSimpleActivity<SlActivityHandbookBinding>(),
    PagingScrollHelper.onPageChangeListener, View.OnClickListener {
    /**
     * Feeds the entry grid; each successful fetchHandbookList replaces its whole data set.
     */
    private val handbookAdapter by lazy {
        BaseItemAdapter()
    }
    /**
     * Holds the category tabs; after a selection, notifyDataSetChanged redraws every row.
     */
    private val tableAdapter by lazy {
        BaseItemAdapter()
    }
    /**
     * Current page of the tab strip, written by onPageChange and stepped by the previous/next
     * clicks; it stays in range because those buttons are hidden on the first and last pages.
     */
    private var currentIndex=0
    /**
     * Null when the intent carries no "bundle" extra, and then every user-specific request is
     * skipped; Bundle.getInt yields 0 when the bundle exists but lacks "bundle_id".
     */
    private var userID:Int?=null
    private var scrollHelper:PagingScrollHelper?=null
    private var explainPopupWind:PopupWindowBuilder?=null

    companion object{
        /**
         * Shared by all instances and kept after the activity finishes; each load of the category
         * list overwrites it with the first category.
         */
        var lastChose:Egg.AtlasClanListResponseDataClanList?=null
    }

    private var horizontalPageLayoutManager: HorizontalPageLayoutManager?=null
    override fun titleBarID(): Int = R.id.sl_titlebar_hb

    override fun initView() {
        val data = intent.getBundleExtra("bundle")
        userID = data?.getInt("bundle_id")
        // Routes these three views to onClick below.
        setViewClick(this,
            binding.slPreviousbtnHb,
            binding.slNextbtnHb,
            binding.slAvatarHb)

        val handBookRv:RecyclerView = binding.slHandbookrvHb
        handBookRv.layoutManager = GridLayoutManager(this,2)
        handBookRv.adapter = handbookAdapter
        handBookRv.addItemDecoration(GridItemDecoration(handBookRv.context.dp2px(10f)))
        //注册
        handbookAdapter.register(Egg.AtlasClanInfoResponseDataList::class.java,HandbookManager())
        //添加每个holder的onClick
        handbookAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                (viewHolder?.itemData as Egg.AtlasClanInfoResponseDataList).let {
                    DialogManager.showHandbookDetailDialog(it,userID,supportFragmentManager)
                }
            }
        })
        horizontalPageLayoutManager = HorizontalPageLayoutManager(1, 3)
        val tableRv = binding.slTablervHb
        tableRv.adapter = tableAdapter
        tableRv.layoutManager = horizontalPageLayoutManager
        tableRv.addItemDecoration(GridItemDecoration(tableRv.context.dp2px(1f)))
        tableRv.isHorizontalScrollBarEnabled = true
        tableAdapter.register(Egg.AtlasClanListResponseDataClanList::class.java,HandbookTableManager())
        tableAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                val clanInfoList = viewHolder?.itemData as Egg.AtlasClanListResponseDataClanList
                // Disabled categories ignore the click; clicking the category already chosen also
                // returns early, so no duplicate request is sent.
                if(clanInfoList.status){ // 判断是否可以点击，brrean类型，true可以点击，false不可以点击
                    if(lastChose!=null&&clanInfoList.clanType==lastChose?.clanType){
                        return
                    }
                    // The request goes out before lastChose changes, and the redraw lets the tab
                    // rows show the new selection.
                    fetchHandbookList(clanInfoList.clanType)
                    lastChose=clanInfoList
                    tableAdapter.notifyDataSetChanged()
                }
            }
        })
        // The helper is attached only after tableRv has its layout manager, so updateLayoutManger
        // can pick it up; page changes then reach onPageChange, starting from page 0.
        scrollHelper = PagingScrollHelper()
        scrollHelper?.apply {
            setUpRecycleView(tableRv)
            updateLayoutManger()
            setOnPageChangeListener(this@HandBookActivity)
            scrollToPosition(0)
        }

        // The popup is built once here and reused by every onRightClick.
        initHandbookPopupWind()
    }

    /**
     * Does nothing without a user id; its error callback is empty, so on failure the grid keeps
     * its previous entries.
     */
    private fun fetchHandbookList(clanType: Int) {
        if(userID!=null){
            val user_id = userID!!
            val handbookInfoBuild = Egg.AtlasClanInfoRequest.newBuilder()
                .setClanType(clanType)
                .setUserId(user_id).build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.GIFT_ATLAS_CLAN_INFO,
                handbookInfoBuild.toByteArray(),
                {
                    val resp = Egg.AtlasClanInfoResponse.parseFrom(it)
                    val data = resp.data
                    //加载数据
                    handbookAdapter.setDataItems(data.listList.asArrayList())
                },
                { _, _, _ ->

                }
            )
        }
    }

    private fun initHandbookPopupWind() {
        explainPopupWind = PopupWindowBuilder.Builder(this)
            .setContentView(R.layout.sl_popwind_handbookexplain)
            .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .build()
        // The popup's content view is cast to ImageView to set the explanation image.
        val handbookExplainIV = explainPopupWind?.getItemView(R.id.sl_explaincover) as ImageView
        handbookExplainIV.setImageResource(R.mipmap.sl_hb_explain)
    }


    /**
     * Runs three independent requests: profile and lit count only when a user id is known, and the
     * category list with an empty body regardless; responses can arrive in any order.
     */
    override fun initData() {
        if(userID!=null){
            val user_id = userID!!
            //用户信息
            val userInfo = User.InfoRequest.newBuilder().setUserId(user_id).build()
            NetWorkManager.getInstance().sentRequest(ApiUrl.USERINFO, userInfo.toByteArray(), {
                val resp = User.InfoResponse.parseFrom(it)
                val data = resp.data
                GlideUtil.loadAvatar(this,binding.slAvatarHb,data.avatar)
                binding.slNicknameHb.text = data.nickname


                // The head-dress URL picks the loader: ".svga" files play through SvgaPlaer, and
                // anything else loads as an image through Glide.
                UserManager.getDressInfo(data.dressInfoList.asArrayList(),MallEnum.DressType.HEAD){
                    if (it.endsWith(".svga")) {
                        SvgaPlaer.getInstance(this)
                            .loadSvgaImage(binding.slAvatarframeHb, it)
                    } else {
                        GlideUtil.loadImageView(this, binding.slAvatarframeHb, it)
                    }
                }

            }, { _, _, _ ->
            })


            //蛋仔点亮数

            val handbookNumInfo = Egg.AtlasNumRequest.newBuilder().setUserId(user_id).build()
            NetWorkManager.getInstance().sentRequest(ApiUrl.GIFT_ATLAS_NUM, handbookNumInfo.toByteArray(), {
                val resp = Egg.AtlasNumResponse.parseFrom(it)
                val data = resp.data
                SLLogger.kklog("data:${NetWorkManager.getInstance().jsonFormat(data)}")
                // With lightNum 5 and totalNum 20, this renders "点亮  5/20", with 5 enlarged and
                // coloured #FFA384.
                binding.slLightnumHb.text = getFromHtml("点亮&nbsp&nbsp<font color=#FFA384><big>${data.lightNum}</big></font>/${data.totalNum}")
            }, { _, _, _ ->

            })
        }


        //图鉴分类列表
        NetWorkManager.getInstance().sentRequest(ApiUrl.GIFT_ATLAS_CLAN_LIST, ByteArray(0), {
            val resp = Egg.AtlasClanListResponse.parseFrom(it)
            val data = resp.data
            tableAdapter.setDataItems(data.clanListList.asArrayList())
            // An empty list leaves lastChose as it was and fetches no entries.
            if(data.clanListList.isNotEmpty()){
                lastChose=data.clanListList[0]
                fetchHandbookList(lastChose!!.clanType)
            }

        }, { _, _, _ ->

        })

    }

    /**
     * With pageCount 3, index 0 hides previous, index 2 hides next and index 1 shows both; with a
     * single page both buttons are hidden.
     */
    override fun onPageChange(index: Int) {
        currentIndex=index
        binding.slPreviousbtnHb.visibility = if(index==0) View.GONE else View.VISIBLE
        // If scrollHelper is null, the next button stays visible.
        binding.slNextbtnHb.visibility = if(scrollHelper!=null&&scrollHelper!!.pageCount-1==index) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_previousbtn_hb->{//上一页
                if (OnClickUtils.doPreventDoubleClick()) {
                    // The pre-decrement updates currentIndex before scrolling; onPageChange then
                    // sets it again from the helper.
                    scrollHelper?.scrollToPosition(--currentIndex)
                }
            }
            R.id.sl_nextbtn_hb->{//下一页
                if (OnClickUtils.doPreventDoubleClick()) {
                    scrollHelper?.scrollToPosition(++currentIndex)
                }
            }

            R.id.sl_avatar_hb->{
                // Broadcasters get a toast and never query the user's room.
                if(RoomManager.getInstance(this).isBroadcaster){
                    toast(this,getString(R.string.sl_anchor_cannot_present))
                }else{
                    if(userID!=null){
                        val user_id = userID!!
                        val liveStatusInfo = RoomUser.LivingRoomRequest.newBuilder().setUserId(user_id).build()
                        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_USER_LIVING_ROOM, liveStatusInfo.toByteArray(), {
                            val resp = RoomUser.LivingRoomResponse.parseFrom(it)
                            val data = resp.data
                            // If the viewed user's room is already the current one, a toast is
                            // shown and nothing else happens.
                            if(SoloLive.getInstance().isCurrentRoom(this, data.roomId)){
                                toast(this,R.string.sl_existence_room)
                                return@sentRequest
                            }
                            // Joining runs inside the quit callback, so the new room is entered
                            // only after the current one is left.
                            SoloLive.getInstance().quiteRoom(this) {
                                SoloLive.getInstance().joinRoom(this, data.roomId) { _, _, _ ->

                                }
                            }
                        },{code,msg,bytes->

                        })
                    }
                }


            }
        }
    }


    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        // Anchored to the clicked title-bar view, the popup appears at the top, 70dp down.
        explainPopupWind?.showAtLocation(v,Gravity.TOP,0,this.dp2px(70f))
    }

    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        when(events.code){
            // This SDK event closes the atlas; every other event code is ignored.
            Events.EVENT_SDK_SHOWTWISTEDEGG->{
                finish()
            }

            else -> {}
        }
    }
}
