/*
 * A floating panel of shortcut icons for the room screen: a RecyclerView lists the icons, and a
 * tap on one logs an analytics event and opens the matching page. The item list is built in a
 * user-info callback, so its length is 4 for a family member and 3 otherwise. The show*Red setters
 * store their flag in a field and, once the list exists, change the red point on the item whose
 * position depends on that length. Flags set before the list exists are picked up when it is
 * built.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.bean.CornucopiaBean
import com.pelmetra.core.common.ui.activity.PhysicalLotteryActivity
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.adapter.RoomStowManager
import com.pelmetra.core.room.entity.RoomStowBean
import com.pelmetra.core.room.listener.OnRoomStowListener
import com.pelmetra.core.room.ui.activity.FamilyFundActivity
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.task.ui.DailyTaskPageActivity
import com.pelmetra.core.util.LauncherHelper
import java.io.Serializable
import xuwu.solo.gift.Strength

/**
 * Passes itself to RoomStowManager as the OnRoomStowListener, so item taps come back to onClick
 * with the icon resource id.
 */
class RoomStowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), OnRoomStowListener {

    private val roomStowAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    private val dataList: ArrayList<RoomStowBean> by lazy { ArrayList<RoomStowBean>() }

    private var slRoomStowRv: RecyclerView? = null

    init {
        // Inflated with a null root, so the layout_* attributes on the XML root are dropped and
        // addView gives it FrameLayout's default params.
        LayoutInflater.from(context).inflate(R.layout.sl_widget_room_stow, null).apply {
            slRoomStowRv = findViewById(R.id.sl_roomstow_rv)
            this@RoomStowView.addView(this)
        }
        initRv()
    }

    /**
     * Kept so that a red point requested before the items exist is applied when the user-info
     * callback creates the beans.
     */
    private var isShowStowFundRed = false
    private var isShowStowPhysicalRed = false
    private var isShowStowCornucopiaRed = false
    private var isShowStowTaskRed = false

    private fun initRv() {
        slRoomStowRv?.let {
            it.adapter = roomStowAdapter
            val linearLayout = LinearLayoutManager(it.context)
            it.layoutManager = linearLayout
        }

        // Must be registered before data is set, so that RoomStowBean items have a manager to bind
        // them.
        roomStowAdapter.register(RoomStowBean::class.java, RoomStowManager(this))

        // Items are only created inside this callback. Until it runs, the adapter holds no items,
        // and the show*Red methods only record their flag.
        UserManager.fetchUserInfo {

            // The family fund icon is added first and only for joined members. Without it every
            // later icon moves up one place: physical lottery 0, cornucopia 1, task 2.
            if(it.familyStatus == xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus.STATUS_ALREADY_JOIN){
                dataList.add(RoomStowBean(R.mipmap.sl_room_family_fund_icon, isShowStowFundRed))
            }
            dataList.add(RoomStowBean(R.mipmap.sl_room_physical_strength_lottery_icon, isShowStowPhysicalRed))
            dataList.add(RoomStowBean(R.mipmap.sl_room_cornucopia_icon, isShowStowCornucopiaRed))
            dataList.add(RoomStowBean(R.mipmap.sl_room_task_icon, isShowStowTaskRed))
            roomStowAdapter.setDataItems(dataList)
        }
    }

    /**
     * The icon resource id stands in for the item type. Each branch first reports a
     * "room_function_more" event tagged with the function's type, then opens its page.
     */
    override fun onClick(iconId: Int) {
        if (iconId == R.mipmap.sl_room_family_fund_icon) {

            //友盟事件
            val map: MutableMap<String, Any> = HashMap()
            map["type"] = "家族基金"
            MobclickAgent.onEventObject(context, "room_function_more", map)


            // Fetches user info again to read the family's roomId, which FamilyFundActivity gets
            // under "bundle_roomid".
            UserManager.fetchUserInfo {
                val bundle = Bundle()
                bundle.putInt("bundle_roomid", it.familyInfo.roomId)
                LauncherHelper.startActivity(context, FamilyFundActivity::class.java, bundle)
            }
        } else if (iconId == R.mipmap.sl_room_physical_strength_lottery_icon) {

            //友盟事件
            val map: MutableMap<String, Any> = HashMap()
            map["type"] = "体力抽奖"
            MobclickAgent.onEventObject(context, "room_function_more", map)


            // Sends an empty body. The page only opens if the request succeeds and the parsed data
            // goes into the bundle. On failure the error message is only toasted.
            NetWorkManager.getInstance().sentRequest(ApiUrl.GIFT_STRENGTH_PRIZE_LIST, byteArrayOf(), {
                val gift = Strength.PrizeListResponse.parseFrom(it)
                val bean = gift.data
                val bundle = Bundle()
                bundle.putSerializable("bundle_bean", bean as Serializable)
                LauncherHelper.startActivity(context, PhysicalLotteryActivity::class.java, bundle)
            }
                    , { code, msg, e -> ExceptionHandle.toast(msg) })
        } else if (iconId == R.mipmap.sl_room_cornucopia_icon) {

            //友盟事件
            val map: MutableMap<String, Any> = HashMap()
            map["type"] = "聚宝盆"
            MobclickAgent.onEventObject(context, "room_function_more", map)


            // Does nothing when no soloEventHandler is set. Otherwise it passes the current user
            // id inside a CornucopiaBean serialized to JSON.
            SoloLive.getInstance().soloEventHandler?.let {
                it.doJump2Page(JumpPageType.CORNUCOPIA_PAGE, Gson().toJson(CornucopiaBean(0, SLPreference.fetchUserID(), 0)))
            }

        } else if (iconId == R.mipmap.sl_room_task_icon) {

            //友盟事件
            val map: MutableMap<String, Any> = HashMap()
            map["type"] = "任务"
            MobclickAgent.onEventObject(context, "room_function_more", map)


            LauncherHelper.startActivity(context, DailyTaskPageActivity::class.java)
        }
    }

    /**
     * 显示 家族基金红点
     */
    fun showFamilyFundRed(isShowStowFundRed: Boolean) {
        this.isShowStowFundRed = isShowStowFundRed;
        // Position 0 is the fund item only in the 4-item list. With 3 items there is no fund item,
        // so only the flag is kept.
        if (roomStowAdapter.dataList.size == 4) {
            val roomStowBean = roomStowAdapter.dataList[0] as RoomStowBean
            roomStowBean.showRedPoint = isShowStowFundRed
            // The payload argument is what RecyclerView hands to the payload-taking bind call; it
            // does not request a plain full rebind.
            roomStowAdapter.notifyItemChanged(0, "1");
        }
    }

    /**
     * 显示 体力抽奖红点
     */
    fun showPhysicalLotteryRed(isShowStowPhysicalRed: Boolean) {
        this.isShowStowPhysicalRed = isShowStowPhysicalRed;
        // Position 1 with the fund item, position 0 without it. With an empty list only the flag
        // is stored.
        if (roomStowAdapter.dataList.size == 4) {
            val roomStowBean = roomStowAdapter.dataList[1] as RoomStowBean
            roomStowBean.showRedPoint = isShowStowPhysicalRed
            roomStowAdapter.notifyItemChanged(1, "1");
        } else if(roomStowAdapter.dataList.size == 3){
            val roomStowBean = roomStowAdapter.dataList[0] as RoomStowBean
            roomStowBean.showRedPoint = isShowStowPhysicalRed
            roomStowAdapter.notifyItemChanged(0, "1");
        }
    }

    /**
     * 显示 聚宝盆红点
     */
    fun showCornucopiaRed(isShowStowCornucopiaRed: Boolean) {
        this.isShowStowCornucopiaRed = isShowStowCornucopiaRed;
        // Cornucopia sits at 2 in the 4-item list and at 1 in the 3-item list.
        if (roomStowAdapter.dataList.size == 4) {
            val roomStowBean = roomStowAdapter.dataList[2] as RoomStowBean
            roomStowBean.showRedPoint = isShowStowCornucopiaRed
            roomStowAdapter.notifyItemChanged(2, "1");
        } else if(roomStowAdapter.dataList.size == 3){
            val roomStowBean = roomStowAdapter.dataList[1] as RoomStowBean
            roomStowBean.showRedPoint = isShowStowCornucopiaRed
            roomStowAdapter.notifyItemChanged(1, "1");
        }
    }

    /**
     * 显示 任务红点
     */
    fun showTaskRed(isShowStowTaskRed: Boolean) {
        this.isShowStowTaskRed = isShowStowTaskRed;
        // Task is always the last item: 3 when the fund item is present, 2 when it is not.
        if (roomStowAdapter.dataList.size == 4) {
            val roomStowBean = roomStowAdapter.dataList[3] as RoomStowBean
            roomStowBean.showRedPoint = isShowStowTaskRed
            roomStowAdapter.notifyItemChanged(3, "1");
        } else if (roomStowAdapter.dataList.size == 3){

            val roomStowBean = roomStowAdapter.dataList[2] as RoomStowBean
            roomStowBean.showRedPoint = isShowStowTaskRed
            roomStowAdapter.notifyItemChanged(2, "1");
        }
    }

}
