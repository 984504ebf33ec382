/*
 * Shows a bottom-anchored dialog that lets the viewer join a room host's fan group. When the view
 * is bound it fills the host avatar and nickname from the current room, requests fan group info
 * for hostID to show the member count and join price and build the price-tip popup, and fetches
 * the user's balance to learn the coin image and pay type. The join button either calls
 * joinFangroup at once or first asks for confirmation in a currency exchange dialog, depending on
 * a stored prompt flag and the pay type. setHostUserID must run before the view is bound, because
 * hostID is read there. The explain button opens a help URL cached in preferences, loading it from
 * system config when the cache is empty.
 */
package com.pelmetra.core.fangroup.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.FinanceDiamondEnum
import xuwu.solo.fans.Fans
import xuwu.solo.system.System.SystemConfigRequest
import xuwu.solo.system.System.SystemConfigResponse

class JoinFanGroupDialog : BaseLDialog<JoinFanGroupDialog>() {

    //房主的uid
    private var hostID: Int = 0
    //粉丝团的加入价格
    private var joinPrice = 0
    /**
     * Coin image from the balance response, passed to the exchange dialog; it stays empty until
     * that response arrives.
     */
    private var coinImage: String = ""
    //充值还是活动支付状态
    private var diamondPayType = FinanceDiamondEnum.DiamondPayType.TYPE_COME
    //粉丝团的加入价格说明
    private var fangroupPopuoWindow: PopupWindowBuilder? = null

    /**
     * Full width, 270dp tall, pinned to the bottom with no dimming behind it.
     */
    init {
        setDimAmount(0.0f)
        setWidthScale(1.0f)
        setHeightDp(270f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.mipmap.sl_fangroupbg)
    }

    companion object {
        /**
         * Builds the dialog with its fragment manager set; chain setHostUserID on the result
         * before showing it.
         */
        fun init(fragmentManager: FragmentManager): JoinFanGroupDialog {
            val dialog = JoinFanGroupDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }


    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // One listener serves all four views; onClick tells them apart by view id.
                holder.setOnClickListener(this,R.id.sl_fangroupdetail_jfg,R.id.sl_joinfangroupbtn_jfg,R.id.sl_joinprice_jfg,R.id.sl_expalinbtn_jfg)

                val roomInfo = RoomManager.getInstance(mContext!!).fetchRoomInfo()
                // With no room info, the avatar and name keep whatever the layout shows.
                if(roomInfo!=null){
                    GlideUtil.loadAvatar(mContext!!,holder.getView(R.id.sl_avatar_jfg) as ImageView, roomInfo.userInfo.avatar)
                    (holder.getView(R.id.sl_fangroupname_jfg) as TextView).text = roomInfo.userInfo.nickname
                }

                //获取粉丝团信息
                val fansInfoRequest = Fans.FansInfoRequest.newBuilder()
                // hostID is still 0 here unless setHostUserID was called earlier.
                fansInfoRequest.roomUserId = hostID
                val fansInfoRequestObj = fansInfoRequest.build()
                NetWorkManager.getInstance().sentRequest(ApiUrl.FANSINFO, fansInfoRequestObj.toByteArray(), {
                    val data = Fans.FansInfoResponse.parseFrom(it).data
                    SLLogger.kklog("data:" + NetWorkManager.getInstance().jsonFormat(data))
                    (holder.getView(R.id.sl_fangroupnum_jfg) as TextView).text =  String.format(mContext.resources.getString(R.string.sl_fangroupnum), "${data.count}")
                    (holder.getView(R.id.sl_joinprice_jfg) as TextView).text = String.format(mContext.resources.getString(R.string.sl_joinfangroupprice), "${data.joinPrice}")
                    // Kept for the exchange dialog; if join is tapped before this response
                    // arrives, the price passed on is 0.
                    joinPrice = data.joinPrice
                    //加入价格说明提示
                    initfangroupPopuoWindow( "${data.joinPrice}")
                }, { code, msg, logId ->
                    toast(mContext, msg)
                    // A failed info request shows the server message and closes the dialog.
                    dismiss()
                })


                /**获取用户奖多币数量*/
                UserManager.fetchUserBalance({
                    coinImage = it.bImage
                    diamondPayType = it.payType
                }, {

                })

            }

            override fun onClick(view: View?) {
                when (view?.id) {
                    R.id.sl_fangroupdetail_jfg -> {
                        //粉丝团详情
                        activity?.supportFragmentManager?.run {
                            DialogManager.showFanGroupMemberListDialog(hostID,this)
                        }

                        dismiss()
                    }

                    R.id.sl_joinfangroupbtn_jfg -> {
                        //加入粉丝团
                        if((SLPreference.fetchCurrencyExchangePrompt() || diamondPayType == FinanceDiamondEnum.DiamondPayType.TYPE_FANTUAN) || diamondPayType == FinanceDiamondEnum.DiamondPayType.TYPE_COME) {
                            joinFangroup()
                        } else {
                            DialogManager.showCurrencyExchangeDialog(joinPrice.toLong(), coinImage, childFragmentManager, object : DialogManager.OnDialogListener {
                                override fun onConfirm() {
                                    joinFangroup()
                                }
                            })
                        }
                    }

                    R.id.sl_joinprice_jfg -> {
                        // The popup is null until fan info has loaded, so a tap before then does
                        // nothing.
                        fangroupPopuoWindow?.showAtLocation(view,
                            Gravity.BOTTOM or Gravity.LEFT,
                            dp2px(mContext!!,67f),
                            dp2px(mContext!!,45f)
                        )
                    }

                    R.id.sl_expalinbtn_jfg -> {
                        // An empty cache triggers a system-config request, and the URL it returns
                        // is saved for later taps.
                        if(SLPreference.fetchFansHelpUrl().isNullOrEmpty()){
                            val request = SystemConfigRequest.newBuilder()
                            request.versionId = SLConstant.SLSDK_VERSION
                            request.platformId = SLConstant.platformID
                            val requestObj = request.build()
                            NetWorkManager.getInstance().sentRequest(ApiUrl.SYSTEMCONFIG, requestObj.toByteArray(), {
                                val configResponseData = SystemConfigResponse.parseFrom(it).data
                                SLPreference.saveFansHelpUrl(configResponseData.fansHelpUrl)
                                // The response is asynchronous, so the web page opens only if the
                                // dialog is still attached; the URL is saved either way.
                                if (isAdded) {
                                    SoloLive.getInstance().launcherWebViewActivity(mContext!!,configResponseData.fansHelpUrl,getString(R.string.sl_fangtoupexplain))
                                }
                            }, { code, msg, logId ->
                            })
                        }else{
                            SLPreference.fetchFansHelpUrl()?.let {
                                SoloLive.getInstance().launcherWebViewActivity(mContext!!,it,getString(R.string.sl_fangtoupexplain))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A new popup is built each time fan info arrives, with the price formatted into the tip text.
     */
    private fun initfangroupPopuoWindow(price:String?) {

        this.fangroupPopuoWindow = PopupWindowBuilder.Builder(mContext).setContentView(R.layout.sl_popwind_joinfangrouppriceexplain)
            .setwidth(dp2px(mContext,200f))
            .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.LDialogBottomAnimation)
            .build()

        (fangroupPopuoWindow?.getItemView(R.id.sl_explain_are) as TextView).text = String.format(mContext.getString(R.string.sl_joinfangrouppricetip),price)
    }

    //加入粉丝团，设置主播的uid
    fun setHostUserID(hostid:Int):JoinFanGroupDialog {
        // Returns the dialog so calls can be chained after init.
        this.hostID = hostid
        return this
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_joinfangroup
    }

    /**
     * Returning null means the content comes from layoutRes.
     */
    override fun layoutView(): View? {
        return null
    }


    private fun joinFangroup(){
        //加入粉丝团
        val joinFansReqeust = Fans.FansJoinRequest.newBuilder()
        joinFansReqeust.roomUserId = hostID
        val joinFansReqeustObj = joinFansReqeust.build()
        // A successful join only closes the dialog.
        NetWorkManager.getInstance().sentRequest(ApiUrl.FANSJOIN, joinFansReqeustObj.toByteArray(), {
            dismiss()
        }, { code, msg, logId ->
            if (code != CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) {
                toast(mContext, msg)
            }
            dismiss()
        })
    }


}
