/*
 * Shows the screen that appears when a live broadcast ends, picking an anchor summary or an
 * audience view by whether a serialized close payload came in the launching intent's "bundle"
 * extra. initView reads the room ID, close bytes and violation type from that bundle and sets up a
 * two-column grid of recommended rooms, where tapping an item joins that room. initData depends on
 * the fields that initView set, so initView has to run first. For the anchor, initData parses the
 * payload into broadcast statistics and may show a violation tip. For the audience, it requests
 * four recommended rooms and fills the grid.
 */
package com.pelmetra.core.room.ui.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityLiveoverBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.RecommendRoomManager
import com.pelmetra.core.room.manager.ViolationType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.room.Room

// 直播结束界面
class LiveBroadcastOverActivity : SLSimpleActivity<SlActivityLiveoverBinding>(),View.OnClickListener{

    //直播间ID
    private var roomID:Int? = null
    private var closeData:ByteArray? = null
    /**
     * This default is replaced in initView by the bundle value, which can be null; a null value
     * skips the violation dialog.
     */
    private var violationType:String? = ViolationType.VIOLATION_NO.name

    private val recommendRoomAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    override fun titleBarID(): Int {
        return 0
    }

    override fun initView() {
        setViewClick(this,this,binding.slBackbtnLo)
        // Each of these reads returns null when the "bundle" extra is missing.
        roomID =  intent.getBundleExtra("bundle")?.getInt("bundle_roomid")
        closeData = intent.getBundleExtra("bundle")?.getByteArray("bundle_roomclosebytearray")
        violationType = intent.getBundleExtra("bundle")?.getString("bundle_violation")

        // finish() only schedules the close, so the rest of initView still runs when no room ID
        // was passed.
        if (roomID == null){
            finish()
        }

        binding.slRecommendroomrvLo.apply {
            adapter = recommendRoomAdapter
            layoutManager = GridLayoutManager(this@LiveBroadcastOverActivity,2)
            // The decoration receives 10dp converted to pixels.
            addItemDecoration(GridItemDecoration(dp2px( 10F)))
        }

        recommendRoomAdapter.register(Room.RoomListResponseDataList::class.java,RecommendRoomManager(this))
        recommendRoomAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                //双击过滤
                if (!OnClickUtils.doPreventDoubleClick()) {
                    return
                }
                if (viewHolder != null) {
                    val data = viewHolder.itemData as Room.RoomListResponseDataList
                    data.let {
                        // The callback ignores the error code, the message and the int, and closes
                        // this screen in every case.
                        SoloLive.getInstance().joinRoom(
                            this@LiveBroadcastOverActivity,
                            it.roomId
                        ) { _: CodeOuterClass.Code.ErrorCode, _: String, _: Int ->
                            finish()
                        }
                    }
                }
            }
        })
    }

    override fun initData() {
        // Close data arrives only for the anchor, so its presence alone decides which layout is
        // shown.
        if (closeData != null) {
            //主播
            violationType?.let {
                // VIOLATION_OPERATION gets the first tip text, and any other value except
                // VIOLATION_NO gets the second.
                if (it != ViolationType.VIOLATION_NO.name) {
                    val text = if (it == ViolationType.VIOLATION_OPERATION.name) {
                        getString(R.string.sl_anchorviolationtip)
                    } else {
                        getString(R.string.sl_anchorviolationtip2)
                    }
                    val okText = getString(R.string.sl_i_know)
                    DialogManager.showSLTipDialog(
                        text,
                        okText,
                        supportFragmentManager)
                }
            }

            // Visibility is switched before parsing, so the anchor layout shows even if the
            // payload fails to parse.
            binding.slAnchorgroupLo.visibility = View.VISIBLE
            binding.slAudiencegroupLo.visibility = View.GONE
            closeData?.let {
                // If parsing fails, the exception is printed and logged, and the stat views keep
                // their layout defaults.
                try {
                    val closeInfo = Room.RoomCloseResponseData.parseFrom(it)
                    SLLogger.kklog("closeInfo:"+NetWorkManager.getInstance().jsonFormat(closeInfo))
                    binding.slLivedurationLo.text = closeInfo.openTimeStr
                    binding.slInteractionnumLo.text = "${closeInfo.userCount}"
                    binding.slListenersnumLo.text = "${closeInfo.followCount}"
                    binding.slNewfansLo.text = "${closeInfo.fansCount}"
                    // The room profit text is built by formatting diamondTotal into the sl_notenum
                    // string resource.
                    binding.slRoomprofitLo.text = java.lang.String.format(
                        resources.getString(R.string.sl_notenum),
                        closeInfo.diamondTotal
                    )
                    binding.slRoomnameLo.text = closeInfo.userInfo.nickname
                    GlideUtil.loadAvatar(this,binding.slRoomcoverIcon,closeInfo.userInfo.avatar)
                } catch (e: Exception) {
                    e.printStackTrace()
                    SLLogger.kklog("Exception:${e.toString()}")
                }
            }
        } else {
            //观众
            binding.slAnchorgroupLo.visibility = View.GONE
            binding.slAudiencegroupLo.visibility = View.VISIBLE
            val builder = Room.RoomRecomListRequest.newBuilder()
            // Page 0 with a limit of 4 asks for the first four recommended rooms, which fill two
            // rows of the two-column grid.
            builder.page = 0
            builder.limit = 4
            val data = builder.build()
            NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMRECOMMENDList,data.toByteArray(),{
                val listResponse = Room.RoomRecomListResponse.parseFrom(it)
                val listData = listResponse.data!!
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(listData))
                val roomList = asArrayList(listData.listList)
                recommendRoomAdapter.setDataItems(roomList)
            }){
                    _, _, _->
            }
        }
    }

    override fun onClick(v: View?) {
      // Only the back button is registered with this listener; it is handled like a system back
      // press.
      when(v?.id){
          R.id.sl_backbtn_lo ->{
              onBackPressed()
          }
      }
    }
}
