package com.pelmetra.core.solosdk

import android.content.Intent
import com.pelmetra.core.common.SharePlatform
import com.pelmetra.core.common.ui.bean.ShareBean
import com.pelmetra.core.common.ui.bean.SharePicBean
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.gift.Counter

/**
 *  发生各种异常给Activity 监控
 */
abstract class ISoloEventHandler {
    /**
     * 所有 http 请求异常，只要不是返回200。都会到该callBack
     * @param message
     */
    abstract fun handleHttpException(message: String)

    /**
     * 其他SDK 异常或者业务异常
     * @param code
     */
    abstract fun handleNetException(code: CodeOuterClass.Code.ErrorCode?)

    /**
     * p2p登陆 410001、410002、410003
     * IM登陆部分，一般最后都是内部解决，外部不一定会收到该回调
     * @param value
     */
    abstract fun errorCallback(value: Int)

    /**
     * app端在收到当前用户的消息时调用 供需要的上层使用，目前直播间列表会收到
     */
    abstract fun notifyIMNewMessage()

    /**
     * IM 异常 退出房间时调用
     */
    abstract fun notifyQuiteRoom()

    /**
     * IM 余额不足时调用
     */
    abstract fun doRechargeDialog(data: Counter.NotEnoughJewelDataList)
    /**
     * IM 直播间最小化
     */
    abstract fun nofityRoomminimize(roomID: Int,roomCover:String,roomJSON:String)
    /**
     * 去房间充值界面
     * 充值成功或者取消都会回调，一次调用生命期内只会回调一次
     */
    abstract fun doRecharge()

    /**
     * 打开直播间
     */
    abstract fun doOpenRoom()

    /**
     * 上传房间控制封面
     */
    abstract fun doUplodRoomCover(roomID: Int)
    /**
     * 房间分享
     */
    abstract fun doShareRoom(roomInfo:String)
    /**
     * 分享
     */
    abstract fun doShareAction(platform: SharePlatform, shareBean: ShareBean)

    /**
     * 跳转
     */
    abstract fun doJump2Page(pagePath: String)

    /**
     * 跳转固定页面
     */
    abstract fun doJump2Page(pageType: JumpPageType)
    /**
     * 跳转带参数页面
     */
    abstract fun doJump2Page(pageType: JumpPageType, extra: String)

    /**
     * 系统分享
     */
    abstract fun doShareBitmapAction(platform: SharePlatform, shareBean: SharePicBean)

    /**
     * 分享返回的结果
     */
    abstract fun shareActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * 编辑用户信息
     */
    abstract fun doEditUserInfo(userID: Int?)

    /**
     *  跳转到互动通知
     */
    abstract fun doJump2InteractiveNotification()

    /**
     * 去个人首页
     */
    abstract fun doJump2PeronalPage(userID: Int): Boolean

    /**
     * 去动态首页
     */
    abstract fun doJump2DynamicPage(dynamicID: Int): Boolean
}
