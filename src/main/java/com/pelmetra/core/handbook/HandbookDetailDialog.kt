/*
 * Shows the details of one handbook entry: cover image, price, unlock count, descriptions and
 * rarity artwork, plus one action button. The caller creates the dialog with init and passes the
 * entry and a user id through setParameter. convertView later binds the views from those fields.
 * The button's label, enabled state and visibility depend on the entry's status and lockStatus
 * flags and on whether the user id is the current user. A click asks the server for a room tied to
 * that user, and joinroomByID then moves the app into that room and dismisses the dialog.
 */
package com.pelmetra.core.handbook

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum.Atlas_Rate
import xuwu.solo.gift.Egg
import xuwu.solo.room.RoomUser

class HandbookDetailDialog : BaseLDialog<HandbookDetailDialog>() {

    private var slCoverHbd: ImageView? = null
    private var slLevelinfobgHbd:ImageView? = null
    private var slPriceHbd:TextView? = null
    private var slGetmethodHbd:TextView? = null
    private var slUnlocktimesHbd:TextView? = null
    private var sUnlockdateHbd:TextView? = null
    private var slGetdesHbd:TextView? = null
    private var slLevelframeHbd:ImageView? = null
    private var slLockedgroup:Group? = null
    private var slGetgroup:Group? = null
    private var slLockedbtnHbd:TextView? = null

    /**
     * Set only by setParameter, which must run before the views are bound. If data is still null
     * then, convertView leaves every view at its layout default and registers no click listener.
     */
    private var data: Egg.AtlasClanInfoResponseDataList? = null
    private var userID: Int?=null
    /**
     * Stays false when no user id is given, so a null userID is treated like another user's
     * profile for labels. Clicks do nothing in that case.
     */
    private var isMySelf=false
    companion object {
        /**
         * Returns a dialog with only its fragment manager set. Callers chain setParameter on the
         * result, since it returns the same instance.
         */
        fun init(fragmentManager: FragmentManager): HandbookDetailDialog {
            var c = HandbookDetailDialog()
            c.setFragmentManager(fragmentManager)
            return c
        }
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_handbookdetail
    }

    init {
        // Dims the screen behind the dialog to 40%, keeps the dialog at full width, centres it and
        // gives it a transparent window background.
        dimAmount = 0.4f
        widthScale = 1f
        keepWidthScale = true
        gravity = Gravity.CENTER
        backgroundDrawableRes = com.pelmetra.core.R.color.color_transparent
    }


    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                //初始化view
                slCoverHbd=holder.getView(R.id.sl_cover_hbd) as ImageView
                slLevelinfobgHbd=holder.getView(R.id.sl_levelinfobg_hbd) as ImageView
                slPriceHbd=holder.getView(R.id.sl_price_hbd) as TextView
                slGetmethodHbd=holder.getView(R.id.sl_getmethod_hbd) as TextView
                slUnlocktimesHbd=holder.getView(R.id.sl_unlocktimes_hbd) as TextView
                sUnlockdateHbd=holder.getView(R.id.sl_unlockdate_hbd) as TextView
                slGetdesHbd=holder.getView(R.id.sl_getdes_hbd) as TextView
                slLevelframeHbd=holder.getView(R.id.sl_levelframe_hbd) as ImageView
                slLockedgroup=holder.getView(R.id.sl_lockedgroup) as Group
                slGetgroup=holder.getView(R.id.sl_getgroup) as Group
                slLockedbtnHbd=holder.getView(R.id.sl_lockedbtn_hbd) as TextView
                data?.let {
                    // When status is false the button is disabled, unclickable and given the
                    // greyed background, with the limit label. The locked and obtained groups are
                    // not touched in this branch.
                    if(it.status){
                        slLockedbtnHbd?.isEnabled=true
                        slLockedbtnHbd?.isClickable=true
                        slLockedbtnHbd?.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.sl_hb_btnbg))
                        // With lockStatus true, the obtained-info group is shown in place of the
                        // locked group.
                        if(it.lockStatus){
                            slLockedgroup?.visibility=View.GONE
                            slGetgroup?.visibility=View.VISIBLE
                        }else{
                            slLockedgroup?.visibility=View.VISIBLE
                            slGetgroup?.visibility=View.GONE
                        }
                        // On the current user's own entry, the button is hidden once lockStatus is
                        // true. For any other user it stays visible with the present label,
                        // whatever the lock state.
                        if(isMySelf){
                            slLockedbtnHbd?.text=getString(R.string.sl_unlocked)
                            slLockedbtnHbd?.visibility=if(it.lockStatus) View.GONE else View.VISIBLE
                        }else{
                            slLockedbtnHbd?.text=getString(R.string.sl_present)
                            slLockedbtnHbd?.visibility=View.VISIBLE
                        }
                    }else{
                        slLockedbtnHbd?.text=getString(R.string.sl_limit)
                        slLockedbtnHbd?.visibility=View.VISIBLE
                        slLockedbtnHbd?.isEnabled=false
                        slLockedbtnHbd?.isClickable=false
                        slLockedbtnHbd?.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.sl_hb_btnbg_unable))
                    }
                    // value and num are filled into format strings, e.g. a value of 50 goes into
                    // the sl_notenum pattern's placeholder.
                    slPriceHbd?.text= String.format(getString(R.string.sl_notenum),it.value)
                    slGetdesHbd?.text=it.getDesc
                    sUnlockdateHbd?.text=it.lightDesc
                    slGetmethodHbd?.text=it.desc
                    slUnlocktimesHbd?.text= String.format(getString(R.string.sl_second),it.num)
                    GlideUtil.loadImageView(mContext,slCoverHbd,it.image)
                    // Each of the four known rarities picks a matching level background and large
                    // frame. Any other value leaves both images as the layout defines them.
                    when (it.rare) {
                        Atlas_Rate.COMMON -> {
                            slLevelinfobgHbd?.setImageResource(R.mipmap.sl_hb_level1)
                            slLevelframeHbd?.setImageResource(R.mipmap.sl_hb_frame1_big)
                        }
                        Atlas_Rate.SELECTED -> {
                            slLevelinfobgHbd?.setImageResource(R.mipmap.sl_hb_level2)
                            slLevelframeHbd?.setImageResource(R.mipmap.sl_hb_frame2_big)
                        }
                        Atlas_Rate.LEGEND -> {
                            slLevelinfobgHbd?.setImageResource(R.mipmap.sl_hb_level3)
                            slLevelframeHbd?.setImageResource(R.mipmap.sl_hb_frame3_big)
                        }
                        Atlas_Rate.GOD -> {
                            slLevelinfobgHbd?.setImageResource(R.mipmap.sl_hb_level4)
                            slLevelframeHbd?.setImageResource(R.mipmap.sl_hb_frame4_big)
                        }
                        else -> {}
                    }
                    // Registered whenever data exists, even when status is false. In that case the
                    // button is disabled, so the listener does not fire.
                    setOnClickListener(holder,R.id.sl_lockedbtn_hbd,View.OnClickListener {
                        // Without a user id there is nothing to request, so the click is ignored
                        // and the dialog stays open.
                        if(userID!=null){
                            if(isMySelf){
                                // The own-profile path asks the server for a random room for this
                                // user id.
                                val randomRoomRequest= RoomUser.RandomRoomRequest.newBuilder()
                                    .setUserId(userID!!)
                                    .build()
                                // On success the returned roomId goes to joinroomByID. On any
                                // failure the dialog just closes.
                                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_USER_RANDOM_ROOM, randomRoomRequest.toByteArray(),
                                    {streamData->
                                        val response = RoomUser.RandomRoomResponse.parseFrom(streamData)
                                        val data=response.getData()
                                        joinroomByID(data.roomId)
                                    },{_,_,_->
                                        dismiss()
                                    })
                            }else{
                                // A user who is currently the broadcaster only gets a toast here.
                                // No request is sent and the dialog stays open.
                                if(RoomManager.getInstance(mContext).isBroadcaster){
                                    toast(mContext,getString(R.string.sl_anchor_cannot_present))
                                    return@OnClickListener
                                }
                                // The other-user path asks for the room in which that user is
                                // currently live, then joins it the same way as the random-room
                                // path.
                                val livingRoomRequest= RoomUser.LivingRoomRequest.newBuilder()
                                    .setUserId(userID!!)
                                    .build()
                                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_USER_LIVING_ROOM, livingRoomRequest.toByteArray(),
                                    {stream->
                                        val response = RoomUser.LivingRoomResponse.parseFrom(stream)
                                        val data=response.getData()
                                        joinroomByID(data.roomId)
                                    },{_,_,_->
                                        dismiss()
                                    })
                            }

                        }
                    })

                }
            }
        }
    }


    /**
     * Picks one of three routes: stay in the current room, leave the current room and then join,
     * or join directly. Each route ends by dismissing the dialog once the SDK reports back.
     */
    fun joinroomByID(roomId:Int){
        //有房间不用退出到首页直接弹出彩蛋界面
        if (SoloLive.getInstance().isCurrentRoom(mContext,roomId)){
            // Being already in the target room needs no rejoin. Sending the event and closing the
            // dialog is enough.
            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_SHOWTWISTEDEGG))
            dismiss()
            return
        }

        //判断是否有房间
        if (SoloLive.getInstance().userIsInRoom(mContext)){
            //有房间
            // 关闭房间
            SoloLive.getInstance().quiteRoom(mContext) {
                //进入房间
                SoloLive.getInstance().joinRoom(mContext, roomId) { errorCode, _, _ ->
                    if (errorCode == CodeOuterClass.Code.ErrorCode.ROOM_NOT_OPENED){
                        // The join callback treats ROOM_NOT_OPENED specially by asking the event
                        // handler, if one is set, to open a room. The dialog is dismissed whatever
                        // the error code.
                        SoloLive.getInstance().soloEventHandler?.doOpenRoom()
                    }
                    dismiss()
                }
            }
        }else{
            // 进入房间
            SoloLive.getInstance().joinRoom(mContext, roomId) { errorCode, _, _ ->
                if (errorCode == CodeOuterClass.Code.ErrorCode.ROOM_NOT_OPENED){
                    // Same handling as the leave-then-join route, used when the user was not in
                    // any room beforehand.
                    SoloLive.getInstance().soloEventHandler?.doOpenRoom()
                }
                dismiss()
            }
        }

    }

    /**
     * Stores the entry and user id and returns this for chaining. It must be called before the
     * dialog is shown, because convertView reads these fields.
     */
    fun setParameter(data: Egg.AtlasClanInfoResponseDataList,userID:Int?): HandbookDetailDialog {
        this.data=data
        this.userID=userID
        // isMySelf is only updated for a non-null id. A later call with null keeps the previous
        // value, while userID becomes null and disables the click action.
        userID?.let { isMySelf=UserManager.isCurrentUser(it) }


        return this
    }
}
