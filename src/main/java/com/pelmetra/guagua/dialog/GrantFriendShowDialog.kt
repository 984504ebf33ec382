/*
 * Shows a full-width, top-anchored dialog with no dim that the user cannot cancel: the first
 * matched user's avatar, name and gender icon, a greeting message and a random match percentage.
 * Callers create it with init and the chained setters, and both response objects must be set
 * before the view is built. The switch button cycles through the greetings, send reports the
 * current greeting, close reports cancel, and tapping the avatar, name or greeting reports the
 * percentage and follow status. While the view is set up, follow-change events from ChannelBus can
 * update the stored follow status.
 */
package com.pelmetra.guagua.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.core.widget.ldialog.setText
import com.pelmetra.guagua.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.friend.Friend.FollowListUserInfo
import xuwu.solo.friend.Friend.RandHelloMsgResponseData
import xuwu.solo.friend.Friend.SayHelloResponseData

class GrantFriendShowDialog : BaseLDialog<GrantFriendShowDialog>() {
    companion object {
        /**
         * Only binds the fragment manager; the data and listener are supplied afterwards through
         * the chained setters.
         */
        fun init(fragmentManager: FragmentManager): GrantFriendShowDialog = GrantFriendShowDialog().apply {
            setFragmentManager(fragmentManager)
        }
    }

    init {
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.TOP)
        //阻止Dialog取消显示
        setCancelableAll(false)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
        // FLAG_NOT_FOCUSABLE keeps key input focus away from this window, and touches outside it
        // pass to the windows behind.
        setFlag(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

   /**
    * Starts false, is replaced by the first user's value when the view is built, and can then
    * change through follow-change events.
    */
   private var followStatus = false//跟随状态

    override fun layoutRes(): Int = R.layout.dialog_grant_friend_show

    override fun layoutView(): View? = null
    //匹配度 95-99
    private var randomCount = 95
    //匹配用户信息
    private var userData: SayHelloResponseData?= null
    //随机打招呼数据
    private var data: RandHelloMsgResponseData? = null
    //当前索引
    private var index = 0
    /**
     * Receives onConfirm with a greeting string from send, or with the percentage and follow
     * status from the profile taps.
     */
    private var listener: DialogManager.OnDialogListener? = null

   fun setParameter(userData: SayHelloResponseData): GrantFriendShowDialog{
       this.userData = userData
       return this
   }

    fun setSayHelloParameter(data:RandHelloMsgResponseData):GrantFriendShowDialog{
        this.data = data
        return this
    }
    fun setOnDialogListener(listener:DialogManager.OnDialogListener):GrantFriendShowDialog{
        this.listener = listener
        return this
    }
    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {

            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // Events are received on the IO dispatcher and then handled on Main, so
                // onEventWithMain may touch fields shared with the click handlers.
                ChannelBus.getInstance().receive(javaClass.name, Dispatchers.IO){
                    withContext(Dispatchers.Main){
                        onEventWithMain(it)
                    }
                }
                // Redrawn each time the view is converted, so a rebuilt view may show a different
                // value, for example 97 instead of 95.
                randomCount = (95..99).random()
                //性别
                val imgSex = holder.getView<ImageView>(R.id.img_sex)
                // The !! makes a null userData or list throw; an empty list just leaves the user
                // fields unfilled.
                if(userData?.listList?.size!! > 0){
                    val user = userData!!.listList[0]
                    //头像
                    GlideUtil.loadAvatar(context!!,holder.getView(R.id.img_head),user.avatar)
                    //用户
                    holder.setText(R.id.tv_user_name,user.nickname)
                    //性别
                    when(user.gender){
                        GenderType.MALE -> imgSex.setBackgroundResource(R.mipmap.sl_genderman_icon)
                        GenderType.FEMALE ->
                        {
                            imgSex.setBackgroundResource(R.mipmap.sl_genderfemale_icon)
                        }
                        else -> {}
                    }
                    // Falls back to true when the first entry is null.
                    followStatus = userData?.listList!![0]?.followStatus ?: true
                }
                //打招呼内容
                if(data?.listList?.size!! > 0){
                    // The first greeting matches the starting index of 0, so send works before any
                    // switch.
                    val msg = data!!.listList[0]
                    holder.setText(R.id.tv_say_hello_content,msg)
                }
                val tvDesc = holder.getView<TextView>(R.id.tv_desc)
                val msg = tvDesc.context.getString(R.string.sl_matching_degree)
                // The number and a percent sign are passed as one string, for example "97%", into
                // the resource's format placeholder.
                val descText = msg?.let { String.format(it,"$randomCount%") }
                tvDesc.text = descText
                //切换按钮
                holder.getView<ImageView>(R.id.img_switch).setOnClickListener(object :
                    View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Wraps around: with three greetings the index goes 0, 1, 2, 0.
                        if(index < data!!.listList.size-1){
                            index ++
                        }else{
                            index = 0
                        }
                        val msg = data!!.listList[index]
                        holder.setText(R.id.tv_say_hello_content,msg)
                    }
                })
                //发送按钮
                holder.getView<TextView>(R.id.tv_send).setOnClickListener(object :
                    View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Sends the greeting currently displayed, since index tracks what the
                        // switch button last showed.
                        listener?.onConfirm(data!!.listList[index])
                        dismiss()
                    }
                })
                //关闭按钮
                holder.getView<ImageView>(R.id.img_close).setOnClickListener(object :
                    View.OnClickListener{
                    override fun onClick(v: View?) {
                        listener?.onCancel()
                        dismiss()
                    }
                })
                // Sends these three views' clicks to the outer onClick below, rather than to a
                // separate listener for each.
                holder.setOnClickListener(this,R.id.tv_say_hello_content,R.id.img_head,R.id.tv_user_name)

            }

            override fun onClick(v: View?) {
                when(v?.id){
                    R.id.tv_say_hello_content,R.id.img_head,R.id.tv_user_name ->{
                        // Uses the percentage shown in the dialog and the follow status as last
                        // updated by events.
                        listener?.onConfirm(randomCount,followStatus)
                        dismiss()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun onEventWithMain(eventEntity: EventEntity) {
        when (eventEntity.code) {
            Events.EVENT_SDK_FOLLOW_CHANGE -> {
                try {
                    // A wrong payload type or a null user list throws here, and the catch only
                    // prints the stack trace.
                    val result = eventEntity.data as FollowListUserInfo
                    val userId = result.userId
                    // Only the first matched user is compared, since that is the only user the
                    // dialog shows.
                    if (userId == userData?.listList!![0]?.userId) {
                        followStatus = result.followStatus
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
            }
        }
    }
}
