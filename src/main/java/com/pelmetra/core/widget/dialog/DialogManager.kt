/*
 * Opens each app dialog from one place. Nearly every method calls the dialog's
 * init(fragmentManager), chains setters that pass the caller's arguments, and ends with show().
 * Most user-triggered methods first ask OnClickUtils.doPreventDoubleClick() and do nothing when it
 * returns false. Three paths differ: the user card first fetches data over the network, the praise
 * prompt reads saved preferences before deciding, and one tip overload builds an AlertDialog
 * directly from a Context. The object holds no state of its own, and OnDialogListener, with empty
 * default methods, is the callback type most dialogs receive.
 */
package com.pelmetra.core.widget.dialog

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.cash.listener.RegisterMarryListener
import com.pelmetra.core.cash.ui.BindZFBDialog
import com.pelmetra.core.cash.ui.CashWithdrawalDialog
import com.pelmetra.core.cash.ui.RegisterMarryDialog
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.ui.bean.ShareBean
import com.pelmetra.core.common.ui.dialog.ActiveListDialog
import com.pelmetra.core.common.ui.dialog.ChatRoomLevelUpDialog
import com.pelmetra.core.common.ui.dialog.PhysicalLotteryExplainDialog
import com.pelmetra.core.common.ui.dialog.PraiseAppDialog
import com.pelmetra.core.common.ui.dialog.ShareBottomDialog
import com.pelmetra.core.common.ui.dialog.ShareMarryCardBottomDialog
import com.pelmetra.core.common.ui.dialog.ShareSelectDialog
import com.pelmetra.core.common.ui.dialog.SkillDescDialog
import com.pelmetra.core.family.ui.dialog.CreateFamilyDialog
import com.pelmetra.core.family.ui.dialog.FamilyAppointmentDialog
import com.pelmetra.core.family.ui.dialog.FamilyRecruitAndWorldCallDialog
import com.pelmetra.core.family.ui.dialog.MicMarryPositionListDialog
import com.pelmetra.core.family.ui.dialog.MicPositionListDialog
import com.pelmetra.core.fangroup.ui.dialog.FanGroupMemberListDialog
import com.pelmetra.core.fangroup.ui.dialog.FangroupTaskDialog
import com.pelmetra.core.fangroup.ui.dialog.FangroupWelcomeDialog
import com.pelmetra.core.fangroup.ui.dialog.JoinFanGroupDialog
import com.pelmetra.core.fangroup.ui.dialog.ModifyFangroupNameDialog
import com.pelmetra.core.gift.ui.dialog.ActiveRoomGiftDialog
import com.pelmetra.core.gift.ui.dialog.ApplyShowDialog
import com.pelmetra.core.gift.ui.dialog.FamilySkillShelvesDialog
import com.pelmetra.core.gift.ui.dialog.GameListDialog
import com.pelmetra.core.gift.ui.dialog.GiftBoxResultDialog
import com.pelmetra.core.gift.ui.dialog.GiftNewShelvesDialog
import com.pelmetra.core.gift.ui.dialog.GiftShelvesDialog
import com.pelmetra.core.gift.ui.dialog.MarryCandyShowDialog
import com.pelmetra.core.gift.ui.dialog.NumberOfGiftGivingDialog
import com.pelmetra.core.gift.ui.dialog.RoomGiftRecordListDialog
import com.pelmetra.core.gift.ui.dialog.TwistedEggAwardDialog
import com.pelmetra.core.gift.ui.dialog.TwistedEggRecordListDialog
import com.pelmetra.core.gift.ui.dialog.TwistedEggResultDialog
import com.pelmetra.core.gift.ui.dialog.TwistedEggRuleDialog
import com.pelmetra.core.handbook.HandbookDetailDialog
import com.pelmetra.core.im.ui.dialog.MessageOperationDialog
import com.pelmetra.core.mall.listener.OnPropsGoodsUseDialogListener
import com.pelmetra.core.mall.ui.dialog.BuyPropsDialog
import com.pelmetra.core.mall.ui.dialog.GoodsOneDialog
import com.pelmetra.core.mall.ui.dialog.GoodsTwoDialog
import com.pelmetra.core.mall.ui.dialog.MallPreviewDialog
import com.pelmetra.core.mall.ui.dialog.MallPriceSelectDialog
import com.pelmetra.core.mall.ui.dialog.TitlePreviewDialog
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.personal.ui.dialog.ModifyAlbumDialog
import com.pelmetra.core.personal.ui.dialog.ModifyNicknameDialog
import com.pelmetra.core.room.ui.dialog.ActiveRoomRankAndOnlineDialog
import com.pelmetra.core.room.ui.dialog.AddCustomMessageDialog
import com.pelmetra.core.room.ui.dialog.AddThankDialog
import com.pelmetra.core.room.ui.dialog.AnchorQAndAListDialog
import com.pelmetra.core.room.ui.dialog.AnchorRankListDialog
import com.pelmetra.core.room.ui.dialog.AutomaticMessageDialog
import com.pelmetra.core.room.ui.dialog.ClockinRecordDialog
import com.pelmetra.core.room.ui.dialog.CurrencyExchangeDialog
import com.pelmetra.core.room.ui.dialog.FamilyOnlineUserDialog
import com.pelmetra.core.room.ui.dialog.MICConnectionConsoleDialog
import com.pelmetra.core.room.ui.dialog.MICConnectionListDialog
import com.pelmetra.core.room.ui.dialog.PKAndAnchorMicConListDialog
import com.pelmetra.core.room.ui.dialog.PKAndMicconConsoleDialog
import com.pelmetra.core.room.ui.dialog.PKContributionListDialog
import com.pelmetra.core.room.ui.dialog.PkAndMicconMatchwaitingDialog
import com.pelmetra.core.room.ui.dialog.QuestionDialog
import com.pelmetra.core.room.ui.dialog.RedEnvelopesResultDialog
import com.pelmetra.core.room.ui.dialog.RoomBackgroundPreviewDialog
import com.pelmetra.core.room.ui.dialog.RoomFollowDialog
import com.pelmetra.core.room.ui.dialog.RoomFunctionMenuDialog
import com.pelmetra.core.room.ui.dialog.RoomInputDialog
import com.pelmetra.core.room.ui.dialog.RoomMusicDialog
import com.pelmetra.core.room.ui.dialog.RoomUserRankListDialog
import com.pelmetra.core.room.ui.dialog.RoomletterDialog
import com.pelmetra.core.room.ui.dialog.SetAskQuestionPriceDialog
import com.pelmetra.core.room.ui.dialog.SetThankListDialog
import com.pelmetra.core.room.ui.dialog.SkillsResultDialog
import com.pelmetra.core.room.ui.dialog.VerificationDialog
import com.pelmetra.core.task.ui.CheckInRewardDialog
import com.pelmetra.core.task.ui.SupplementarySigninDialog
import com.pelmetra.core.task.ui.TaskActiveRewardDialog
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.easyat.span.UserSpan
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.worldPlaza.ui.dialog.GrabHeadlinesDialog

import java.util.ArrayList
import java.util.Date

import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.enums.Enum.FinanceDiamondEnum.DiamondPayType
import xuwu.solo.enums.Enum.GiftEnum
import xuwu.solo.gift.Counter
import xuwu.solo.gift.Egg
import xuwu.solo.im.Rc
import xuwu.solo.mall.Dress
import xuwu.solo.mall.Prop
import xuwu.solo.room.Config
import xuwu.solo.room.Family
import xuwu.solo.room.MarryRoom
import xuwu.solo.room.Room
import xuwu.solo.room.RoomUser
import xuwu.solo.system.ConfigBanner
import xuwu.solo.user.Task
import xuwu.solo.user.User

/**
 * 弹窗控制类
 */
object DialogManager {
    //===============房间相关===================
    /** 展示[RoomFunctionMenuDialog]房间功能菜单 */
    fun showRoomFunctionMenuDialog(roomID: Int, fragmentManager: FragmentManager) {
        // This dialog opens without the doPreventDoubleClick gate, so every call reaches init and
        // show. As in the rest of the object, show() comes last in the chain, so the room ID is
        // set on the dialog before it is displayed.
        RoomFunctionMenuDialog.init(fragmentManager).setRoomID(roomID).show()
    }

    /** 展示[RoomBackgroundPreviewDialog]房间背景预览 */
    fun showRoomBackgroundPreviewDialog(bgData: Config.BackGroundResponseDataList?, fragmentManager: FragmentManager) {
        // The gate: the dialog is built only when doPreventDoubleClick() returns true. A false
        // result drops the call silently; nothing is queued or retried.
        if (OnClickUtils.doPreventDoubleClick())
            RoomBackgroundPreviewDialog.init(fragmentManager).setBackGroundResponse(bgData).show()
    }

    /** 展示[RoomUserRankListDialog]房间在线用户排行榜  */
    fun showRoomUserRankListDialog(roomID: Int, userrank: RoomUserRankListDialog.RankType, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // Room ID and rank type go in one setInitParams call, and the dialog gets no separate
            // setters for them.
            RoomUserRankListDialog.init(fragmentManager).setInitParams(roomID, userrank).show()
    }

    /** 展示[KickoutTypeDialog]踢出类型选择 */
    fun showKickoutTypeDialog(fragmentManager: FragmentManager, listener: OnDialogListener) {
        if (OnClickUtils.doPreventDoubleClick())
            // The listener is the only configuration; the dialog reports the chosen kick type
            // through whichever OnDialogListener overload it calls.
            KickoutTypeDialog.init(fragmentManager).setOnDialogListener(listener).show()
    }

    /** 展示[RoomFollowDialog]房间关注弹窗 */
    fun showRoomFollowDialog(fragmentManager: FragmentManager, listener: OnDialogListener) {
        if (OnClickUtils.doPreventDoubleClick())
            RoomFollowDialog.init(fragmentManager).setOnDialogListener(listener).show()
    }

    /** 展示[RoomMusicDialog]房间歌单弹窗 */
    fun showRoomMusicDialog(fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // Takes no arguments beyond the FragmentManager; everything the dialog shows must come
            // from the dialog itself.
            RoomMusicDialog.init(fragmentManager).show()
    }

    /** 展示[RoomInputDialog]房间输入框 */
    fun showRoomInputDialog(userSpan: UserSpan?, fragmentManager: FragmentManager, listener: OnDialogListener) {
        if (OnClickUtils.doPreventDoubleClick())
            // userSpan may be null and is forwarded unchanged; the listener is attached before it
            // in the chain.
            RoomInputDialog.init(fragmentManager).setOnDialogListener(listener).setUserSpan(userSpan).show()
    }

    /** 展示[UserInfoCardDialog]用户资料卡 */
    fun showUserInfoCardDialog(userID: Int?, roomID: Int?, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // The gate is checked here rather than in the private helper, so no network request is
            // sent when doPreventDoubleClick() returns false. isPkUser is false and isFamilyRoom
            // is false.
            showUserInfoCardDialogAfterRequest(userID, false, roomID, fragmentManager, false)
    }

    /** 展示[UserInfoCardDialog]家族内用户资料卡 */
    fun showUserInfoCardDialogByFamily(userID: Int?, roomID: Int?, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // Same path as showUserInfoCardDialog, except the last argument is true, so the card
            // is told it opened inside a family room.
            showUserInfoCardDialogAfterRequest(userID, false, roomID, fragmentManager, true)
    }

    /** 展示[UserInfoCardDialog]用户资料卡,[isPkUser]为PK对方用户 */
    fun showUserInfoCardDialog(userID: Int, isPkUser: Boolean, roomID: Int, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // This overload takes non-null IDs and four arguments, so the compiler can tell it
            // apart from the three-argument nullable version. It is the only entry point that
            // passes isPkUser through as given.
            showUserInfoCardDialogAfterRequest(userID, isPkUser, roomID, fragmentManager, false)
    }

    /** 请求房间用户信息后展示资料卡,请求失败时不展示 */
    private fun showUserInfoCardDialogAfterRequest(userID: Int?, isPkUser: Boolean, roomID: Int?, fragmentManager: FragmentManager, isFamilyRoom: Boolean) {
        // Null IDs become 0 only in the request; the dialog still receives the original nullable
        // values. For example, userID = null sends userId 0 but calls setUserInfo(roomUser, null,
        // ...).
        val infoRequest = RoomUser.RoomUserInfoRequest.newBuilder()
            .setUserId(userID ?: 0)
            .setRoomId(roomID ?: 0)
            .build()
        // The request body is the protobuf bytes of infoRequest. The error callback ignores all
        // three of its arguments, so a failed request shows no dialog and reports nothing to the
        // caller.
        NetWorkManager.instance.sentRequest(ApiUrl.ROOMUSERINFO, infoRequest.toByteArray(), {
            // parseFrom decodes the response bytes, and .data is the payload passed to the card.
            // Bytes that do not parse make parseFrom throw inside this callback, before any dialog
            // is built.
            val roomUser = RoomUser.RoomUserInfoResponse.parseFrom(it).data
            // The card is built only once the response arrives, so it appears some time after the
            // click rather than right away.
            UserInfoCardDialog.init(fragmentManager).setUserInfo(roomUser, userID, roomID, isPkUser, isFamilyRoom).show()
        }, { _, _, _ -> })
    }

    /** 展示[RoomletterDialog]私信弹窗 */
    fun showPrivateLetterDialog(showPage: Int, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // showPage is forwarded unchanged as the only parameter.
            RoomletterDialog.init(fragmentManager).setParameter(showPage).show()
    }

    /** 展示红包结果dialog[RedEnvelopesResultDialog] */
    fun showRedEnvelopesResultDialog(
        redPackageTime: Int,
        dataList: ArrayList<Family.GetRedPackageResponseDataList>,
        fragmentManager: FragmentManager,
        listener: OnDialogListener
    ) {
        // The early return is the same gate as the if-form used elsewhere: a false result leaves
        // the method before any dialog exists.
        if (!OnClickUtils.doPreventDoubleClick())
            return
        // Here the listener goes in through setParameter together with the data, not through
        // setOnDialogListener. Results such as notifyRedPackage come back through it.
        RedEnvelopesResultDialog.init(fragmentManager).setParameter(redPackageTime, dataList, listener).show()
    }

    /** 展示道具结果[SkillsResultDialog] */
    fun showSkillsResultDialog(build: Rc.PbPrivateUserMsg?, fragmentManager: FragmentManager) {
        // There is no double-click gate, and the nullable message is forwarded as is.
        SkillsResultDialog.init(fragmentManager).setParameter(build).show()
    }

    //===============房间设置相关=====================
    /** 展示[AutomaticMessageDialog]自动消息 */
    fun showAutomaticMessageDialog(fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            AutomaticMessageDialog.init(fragmentManager).show()
    }

    /** 展示[SetThankListDialog]感谢列表 */
    fun showSetThankListDialog(thankType: CommonEnum.ImMsgType, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // The message type chosen by the caller decides which list the dialog is set up for.
            SetThankListDialog.init(fragmentManager).setParameter(thankType).show()
    }

    /** 展示[AddThankDialog]添加感谢 */
    fun showAddThankDialog(data: Room.MsgDetailListResponseDataList?, nameList: ArrayList<Room.MsgDetailListResponseDataNameList>, type: CommonEnum.ImMsgType?, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // data may be null, but nameList and the FragmentManager are required; all three
            // values go in one setParameter call.
            AddThankDialog.init(fragmentManager).setParameter(data, nameList, type).show()
    }

    /** 展示[AddCustomMessageDialog]添加消息 */
    fun showAddCustomMessageDialog(data: Room.MsgConfigListResponseDataList?, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // A null data is forwarded unchanged, so the dialog receives no existing entry.
            AddCustomMessageDialog.init(fragmentManager).setParameter(data).show()
    }

    //===============麦位相关========================
    /** 展示[MicPositionListDialog]麦位表情列表 */
    fun showMicPositionListDialog(fragmentManager: FragmentManager, listener: OnDialogListener) {
        if (OnClickUtils.doPreventDoubleClick())
            // The listener goes in through setParameter; results such as onConfirm(micId) or
            // onConfirm(micId, followStatus) come back through it.
            MicPositionListDialog.init(fragmentManager).setParameter(listener).show()
    }

    /** 展示[MicMarryPositionListDialog]婚姻麦位显示列表 */
    fun showMicMarryPositionListDialog(fragmentManager: FragmentManager, listener: OnDialogListener) {
        if (OnClickUtils.doPreventDoubleClick())
            MicMarryPositionListDialog.init(fragmentManager).setParameter(listener).show()
    }

    //===============弹幕相关========================
    /** 展示[ToastDialog]聊天室弹幕信息 */
    fun showToastDialog(fragmentManager: FragmentManager) {
        // This is shown with no gate and no parameters.
        ToastDialog.init(fragmentManager).show()
    }

    //===============家族在线用户相关========================
    /** 展示[FamilyOnlineUserDialog]家族在线用户列表 */
    fun shoeFamilyOnlineUserDialog(roomID: Int?, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // The nullable roomID is forwarded unchanged.
            FamilyOnlineUserDialog.init(fragmentManager).setParameter(roomID).show()
    }

    //===============家族相关========================
    /** 提现[CashWithdrawalDialog] */
    fun showCashWithdrawalDialog(cashNumList: ArrayList<Int>, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // The list of amounts is handed over as given; an empty list is not checked here.
            CashWithdrawalDialog.init(fragmentManager).setParameter(cashNumList).show()
    }

    /** 绑定支付宝[BindZFBDialog] */
    fun showBindZFBDialog(data: User.AuthInfoResponseData?, fragmentManager: FragmentManager) {
        // Opens with no double-click gate, and a null data is forwarded to the dialog.
        BindZFBDialog.init(fragmentManager)
                .setParameter(data).show()
    }

    /** 结婚注册[RegisterMarryDialog] */
    fun showRegisterMarryDialog(listener: RegisterMarryListener, fragmentManager: FragmentManager) {
        // This dialog takes a RegisterMarryListener rather than OnDialogListener, and it is shown
        // with no gate.
        RegisterMarryDialog.init(fragmentManager).setListener(listener).show()
    }

    /** 创建家族[CreateFamilyDialog] */
    fun showCreateFamilyDialog(fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            CreateFamilyDialog.init(fragmentManager).show()
    }

    /** 展示[FamilyRecruitAndWorldCallDialog]招募、世界喊话 */
    fun showFamilyRecruitAndWorldCallDialog(recruit: FamilyRecruitAndWorldCallDialog.DialogType, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // The DialogType value picks between the two modes the dialog supports.
            FamilyRecruitAndWorldCallDialog.init(fragmentManager).setParameter(recruit).show()
    }


    /** 展示[ShareSelectDialog]分享平台选择 */
    fun showShareSelectDialog(fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            ShareSelectDialog.init(fragmentManager).show()
    }
    
    //===============抢头条相关====================

    /** 展示[GrabHeadlinesDialog]抢头条 */
    fun showGrabHeadlinesDialog(isHasWorldTop: Boolean, type: Int, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // The flag goes in through setParameter and the type through setType, in that order,
            // before show().
            GrabHeadlinesDialog.init(fragmentManager).setParameter(isHasWorldTop).setType(type).show()
    }

    //===============玩法弹窗相关==================

    /** 展示[SkillDescDialog]PK道具玩法 */
    fun showSkillDescDialog(fragmentManager: FragmentManager, userID: Int?) {
        // Precondition: userID must be non-null. The !! operator throws NullPointerException
        // before show() runs. apply returns the dialog, and that value is discarded here.
        SkillDescDialog.init(fragmentManager).apply {
            setUserId(userID!!).show()
        }
    }

    //===============礼物相关====================
    /** 展示[GiftShelvesDialog]礼物弹窗 */
    fun showGiftShelvesDialog(fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // The plain overload sets no index; the next overload adds setParameter(index).
            GiftShelvesDialog.init(fragmentManager).show()
    }

    /** 展示[GiftShelvesDialog]礼物弹窗 */
    fun showGiftShelvesDialog(index: Int, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            GiftShelvesDialog.init(fragmentManager).setParameter(index).show()
    }

    /** 展示[GiftBoxResultDialog]盲盒结果弹窗 */
    fun showGiftBoxResultDialog(listList: ArrayList<Egg.BoxSendResponseDataList>, fragmentManager: FragmentManager) {
        // There is no gate; the result list is forwarded unchanged.
        GiftBoxResultDialog.init(fragmentManager).setParameter(listList).show()
    }

    /** 展示[NumberOfGiftGivingDialog]礼物赠送数设置 */
    fun showNumberOfGiftGivingDialog(giftNumList: ArrayList<Counter.GiftCounterListResponseDataSpecList>,
                                     request: Counter.GiftCounterGiveRequest,
                                     price: Int,
                                     coinImage: String?,
                                     diamondPayType: DiamondPayType,
                                     fragmentManager: FragmentManager) {
        // All five values go in one setGiftCounterGiveRequest call. coinImage may be null, and the
        // method returns the dialog so show() can follow.
        NumberOfGiftGivingDialog.init(fragmentManager)
                .setGiftCounterGiveRequest(giftNumList, request, price, coinImage,diamondPayType)
                .show()
    }

    /** 展示[ApplyShowDialog]申请上屏展示 */
    fun showApplyShowDialog(fragmentManager: FragmentManager, listener: OnDialogListener) {
        // Opens without the double-click gate, with only a listener attached.
        ApplyShowDialog.init(fragmentManager).setOnDialogListener(listener).show()
    }

    /** 展示[CurrencyExchangeDialog]货币兑换金币 */
    fun showCurrencyExchangeDialog(totalPrice: Long, coinImage: String?, fragmentManager: FragmentManager, listener: OnDialogListener) {
        // totalPrice is a Long, unlike the Int prices elsewhere. The price and image go in before
        // the listener, and there is no gate.
        CurrencyExchangeDialog.init(fragmentManager).setTotalPrice(totalPrice, coinImage).setOnDialogListener(listener).show()
    }

    /** 展示[RoomGiftRecordListDialog]房间礼物贡献记录 */
    fun showRoomGiftRecordListDialog(roomID: Int, fragmentManager: FragmentManager) {
        // There is no gate, so repeated calls each reach show().
        RoomGiftRecordListDialog.init(fragmentManager).setRoomID(roomID).show()
    }

    /** 展示[ActiveRoomGiftDialog]活动房间赠送 */
    fun showActiveRoomGiftDialog(fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // This is the first of four entry points to ActiveRoomGiftDialog. They differ only in
            // the configuration chained between init and show().
            ActiveRoomGiftDialog.init(fragmentManager).show()
    }

    /**
     * 展示[ActiveRoomGiftDialog]活动房间 - 接收婚姻礼物赠送
     * 若[isMarryRoom]为true,则隐藏底部查看背包、我的余额
     */
    fun showActiveRoomGiftDialog(fragmentManager: FragmentManager, isMarryRoom: Boolean) {
        if (OnClickUtils.doPreventDoubleClick())
            // The isMarryRoom flag is passed straight to the dialog's setter of the same name.
            ActiveRoomGiftDialog.init(fragmentManager).isMarryRoom(isMarryRoom).show()
    }
    /** 展示[ActiveRoomGiftDialog]活动房间 - 接收礼物赠送 */
    fun showActiveRoomGiftDialog(fragmentManager: FragmentManager, dataList: ArrayList<User.RcInfoResponseData>) {
        if (OnClickUtils.doPreventDoubleClick())
            // This overload passes a list of user data; overloads are picked by the type of the
            // second argument.
            ActiveRoomGiftDialog.init(fragmentManager).setParameter(dataList).show()
    }

    /** 展示[ActiveRoomGiftDialog]我的婚姻礼物 */
    fun showMineMarryGiftDialog(fragmentManager: FragmentManager, userID: Int) {
        if (OnClickUtils.doPreventDoubleClick())
            // Both a user ID and isMineMarryGift(true) are set, so this overload always opens the
            // dialog in that mode.
            ActiveRoomGiftDialog.init(fragmentManager).setParameter(userID).isMineMarryGift(true).show()
    }

    /** 展示[GiftNewShelvesDialog]家族礼物弹窗 */
    fun showFamilyGiftShelvesDialog(fragmentManager: FragmentManager, counterType: GiftEnum.CounterGoodsType, userID: Int?) {
        // There is no gate; the goods type and the nullable user ID go into one setParameter call.
        GiftNewShelvesDialog.init(fragmentManager).setParameter(counterType,userID).show()
    }

    /**  家族-道具商城-商城   */
    fun showFamilySkillShelvesDialog(fragmentManager: FragmentManager, counterType: GiftEnum.CounterGoodsType, userID: Int?) {
            // Opens with the same arguments and shape as the previous method, but builds
            // FamilySkillShelvesDialog, again without a gate.
            FamilySkillShelvesDialog.init(fragmentManager).setParameter(counterType,userID).show()
    }
    //=================================================

    /** 展示[MICConnectionConsoleDialog]麦位连接控制台 */
    fun showMICConnectionConsoleDialog(fragmentManager: FragmentManager, listener: OnDialogListener) {
        // There is no gate; the listener is the only setting.
        MICConnectionConsoleDialog.init(fragmentManager).setOnDialogListener(listener).show()
    }

    /** 展示[MICConnectionListDialog]麦位连接列表 */
    fun showMICConnectionListDialog(roomID: Int?, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // The nullable roomID is forwarded unchanged after the gate.
            MICConnectionListDialog.init(fragmentManager).setParameter(roomID).show()
    }

    /** 展示[PKContributionListDialog]PK中贡献弹窗 */
    fun showPKContributionListDialog(isMyTeam: Boolean, userID: Int, fragmentManager: FragmentManager) {
        // Opens without the double-click gate; the team flag and user ID go into one setParameter
        // call.
        PKContributionListDialog.init(fragmentManager).setParameter(isMyTeam, userID).show()
    }

    /** 展示[PKAndAnchorMicConListDialog]PK与连麦麦位连线详情 */
    fun showPKAndAnchorMicConListDialog(roomID: Int?, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            PKAndAnchorMicConListDialog.init(fragmentManager).show()
    }

    /** 展示[PkAndMicconMatchwaitingDialog]PK与连麦匹配请求等待 */
    fun showPkAndMicconMatchwaitingDialog(isInitiated: Boolean, isPkMode: Boolean, data: User.InfoResponseData?, endTime: Int, fragmentManager: FragmentManager) {
        // There is no gate. All four values, including endTime, go into one setParameter call in
        // the order they are received.
        PkAndMicconMatchwaitingDialog.init(fragmentManager).setParameter(isInitiated, isPkMode, data, endTime).show()
    }

    /** 展示[PKAndMicconConsoleDialog]PK与连麦控制台 */
    fun showPKAndMicconConsoleDialog(fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            PKAndMicconConsoleDialog.init(fragmentManager).show()
    }

    /** 展示[AnchorQAndAListDialog]主播Q &  A 列表  */
    fun showAnchorQAndAListDialog(fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            AnchorQAndAListDialog.init(fragmentManager).show()
    }

    /** 展示[QuestionDialog]提问  */
    fun showQuestionDialog(roomID: Int?, qPrice: Int, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // qPrice and the nullable roomID go in together after the gate.
            QuestionDialog.init(fragmentManager).setParameter(roomID, qPrice).show()
    }

    /** 展示[SetAskQuestionPriceDialog]设置提问价格 */
    fun showSetAskQuestionPriceDialog(roomID: Int?, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // Only the nullable roomID is passed on.
            SetAskQuestionPriceDialog.init(fragmentManager).setParameter(roomID).show()
    }

    //===============验证相关====================

    /** 展示[VerificationDialog]房主-抽查验证 */
    fun showVerificationDialog(fragmentManager: FragmentManager, listener: OnDialogListener) {
        // There is no gate, so this dialog opens on every call.
        VerificationDialog.init(fragmentManager).setOnDialogListener(listener).show()
    }

    /** 展示[PictureSelectDialog]图片选择 */
    fun showPictureSelectDialog(fragmentManager: FragmentManager, listener: OnDialogListener) {
        if (OnClickUtils.doPreventDoubleClick())
            // The picked result is reported through the listener.
            PictureSelectDialog.init(fragmentManager).setOnDialogListener(listener).show()
    }

    //===============图鉴相关====================
    /** 展示[HandbookDetailDialog]图鉴详情dialog */
    fun showHandbookDetailDialog(data: Egg.AtlasClanInfoResponseDataList, userID: Int?, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // The data item and the nullable userID are forwarded together.
            HandbookDetailDialog.init(fragmentManager).setParameter(data, userID).show()
    }

    //===============活跃任务相关================
    /** 展示[CheckInRewardDialog]每日签到弹窗 */
    fun showCheckInRewardDialog(dayNum: Int, data: Task.SignRewardResponseData, fragmentManager: FragmentManager) {
        // Opens without a gate; dayNum and data go in together.
        CheckInRewardDialog.init(fragmentManager).setParameter(dayNum, data).show()
    }

    /** 展示[TaskActiveRewardDialog]活跃奖励dialog */
    fun showTaskActiveRewardDialog(data: Task.DailyVitalityInfoResponseDataList, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // Only the single vitality item is passed on.
            TaskActiveRewardDialog.init(fragmentManager).setParameter(data).show()
    }

    /** 展示[SupplementarySigninDialog]补签dialog */
    fun showSupplementarySigninDialog(datas: ArrayList<Task.SignRewardResponseDataReward>, isFirst: Boolean, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // The reward list and isFirst go into one setParameter call.
            SupplementarySigninDialog.init(fragmentManager).setParameter(datas, isFirst).show()
    }

    //===============商城相关====================
    /** 展示[MallPreviewDialog]商城内道具、装扮的聊天室预览 */
    fun showMallPreviewDialog(data: Dress.DressListResponseDataList, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // A non-null item is required here, unlike showMallPriceSelectDialog.
            MallPreviewDialog.init(fragmentManager).setParameter(data).show()
    }

    /** 展示[MallPriceSelectDialog]商城选择价格类型 */
    fun showMallPriceSelectDialog(data: Dress.DressListResponseDataList?, fragmentManager: FragmentManager) {
        // There is no gate, and a null data is forwarded to the dialog.
        MallPriceSelectDialog.init(fragmentManager).setParameter(data).show()
    }

    /** 展示[BuyPropsDialog]商城道具购买弹窗 */
    fun showBuyPropsDialog(data: Prop.PropListResponseDataList?, moneyType: CommonEnum.MoneyType, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // The money type travels with the item in one setParameter call.
            BuyPropsDialog.init(fragmentManager).setParameter(data, moneyType).show()
    }

    //===============排行榜相关====================

    /** 展示[AnchorRankListDialog]榜单列表 */
    fun showAnchorRankListDialog(hostUserID: Int, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // Only the host's user ID is passed on.
            AnchorRankListDialog.init(fragmentManager).setHostUserID(hostUserID).show()
    }

    //===============粉丝团相关==================

    /** 展示[ModifyFangroupNameDialog]修改粉丝团名称 */
    fun showModifyFangroupNameDialog(fangroupName: String?, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // A null name is forwarded unchanged.
            ModifyFangroupNameDialog.init(fragmentManager).setFangroupName(fangroupName).show()
    }

    /** 展示[JoinFanGroupDialog]加入粉丝团 */
    fun showJoinFanGroupDialog(hostID: Int, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // Only the host's user ID is passed on.
            JoinFanGroupDialog.init(fragmentManager).setHostUserID(hostID).show()
    }

    /** 展示[FanGroupMemberListDialog]观众粉丝团列表 */
    fun showFanGroupMemberListDialog(hostID: Int, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // Only the host's user ID is passed on.
            FanGroupMemberListDialog.init(fragmentManager).setHostUserID(hostID).show()
    }

    /** 展示[FangroupWelcomeDialog]入团欢迎弹窗 */
    fun showFangroupWelcomeDialog(msg: Rc.RoomJoinFansMsg.Builder, fragmentManager: FragmentManager) {
        // Opens with no gate; the dialog receives the message builder itself, not a built message.
        FangroupWelcomeDialog.init(fragmentManager).setFangroupMessage(msg).show()
    }

    /** 展示[FangroupTaskDialog]粉丝团任务弹窗 */
    fun showFangroupTaskDialog(fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // This one takes no parameters.
            FangroupTaskDialog.init(fragmentManager).show()
    }

    //===============游戏相关========================
    fun showGameListDialog(fragmentManager: FragmentManager,
                           data: xuwu.solo.system.System.GameListResponseData,
                           listener: OnDialogListener) {
        if (OnClickUtils.doPreventDoubleClick())
            // The listener is attached before the game data; show() is last.
            GameListDialog.init(fragmentManager)
                .setOnDialogListener(listener)
                .setParameter(data)
                .show()
    }

    //===============主播签到========================
    /** 展示[ClockinRecordDialog]主播签到记录dialog */
    fun showClockinRecordDialog(data: Room.ClockInLogResponseData, fragmentManager: FragmentManager, listener: OnDialogListener) {
        // There is no gate, and the listener goes in through setParameter with the data.
        ClockinRecordDialog.init(fragmentManager)
                .setParameter(data, listener).show()
    }

    //====================转蛋相关====================
    /** 展示[TwistedEggRuleDialog]转蛋规则dialog */
    fun showTwistedEggRuleDialog(fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // This one takes no parameters.
            TwistedEggRuleDialog.init(fragmentManager).show()
    }

    /** 展示[TwistedEggRecordListDialog]转蛋记录dialog */
    fun showTwistedEggRecordListDialog(fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // This one takes no parameters.
            TwistedEggRecordListDialog.init(fragmentManager).show()
    }

    /** 展示[TwistedEggResultDialog]转蛋结果dialog */
    fun showTwistedEggResultDialog(count: Int, eggID: Int, svga: String, roomID: Int?, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // The argument order differs between the two calls. This method takes svga before
            // roomID, but setParameter receives (count, eggID, roomID, svga), so keep the two
            // orders in step when changing either signature.
            TwistedEggResultDialog.init(fragmentManager).setParameter(count, eggID, roomID, svga).show()
    }

    /** 展示[TwistedEggAwardDialog]转蛋奖池dialog */
    fun showTwistedEggAwardDialog(fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // This one takes no parameters.
            TwistedEggAwardDialog.init(fragmentManager).show()
    }

    //===============开播之旅========================

    /** 展示[PraiseAppDialog]App好评 */
    fun showPraiseDialog(listener: OnDialogListener, fragmentManager: FragmentManager) {
        // Once the saved flag says the user already praised the app, the method returns before
        // reading any other preference.
        if (SLPreference.fetchIsPraise())//如果已经好评不再弹出
            return

        // The stored value is a millisecond timestamp; 0L means no refusal has been stored.
        val noPraiseDate = SLPreference.fetchNoPraiseDate()
        val currenData = System.currentTimeMillis()
        // The day difference is computed even when noPraiseDate is 0L, but the check below accepts
        // that case first, so the value is then not used.
        val differentDays = CalendarUtil.differentDays(Date(noPraiseDate), Date(currenData))
        //未拒绝过或距上次拒绝已满30天
        if (noPraiseDate == 0L || differentDays >= 30) {

            // Even when the time rule passes, three or more stored refusals block the prompt for
            // good. For example, 2 refusals and 30 days since the last one shows it; 3 refusals
            // never show it again.
            if (SLPreference.fetchNoPraiseTimes() >= 3)
                return

            // This method only reads the three preference values and writes none of them; the
            // listener is handed to the dialog unchanged.
            PraiseAppDialog.init(fragmentManager).setListener(listener).show()
        }
    }

    //=================================================
    /** 展示[SLConfirmNullGoneDialog]确定取消弹窗,比[SLConfirmDialog]多了去除取消按钮功能*/
    fun showSLConfirmNullGoneDialog(titleResid: String?, contentResid: String?, cancelResid: String?, listener: OnDialogListener, fragmentManager: FragmentManager) {
        // There is no gate; any of the three strings may be null and is passed to its own setter.
        SLConfirmNullGoneDialog.init(fragmentManager).setOnDialogListener(listener)
            .setTitileResid(titleResid).setContentResid(contentResid).setCancelBtnResid(cancelResid).show()
    }

    /** 展示[SLConfirmDialog]确定提醒信息弹窗*/
    fun showSLConfirmDialog(titleResid: String?, contentResid: String?, listener: OnDialogListener, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // This four-argument version is gated, and it sets no button texts.
            SLConfirmDialog.init(fragmentManager).setOnDialogListener(listener)
                .setTitileResid(titleResid).setContentResid(contentResid).show()
    }

    /** 展示[SLConfirmDialog]确定取消弹窗*/
    fun showSLConfirmDialog(titleResid: String?, contentResid: String?, confrimResid: String?, cancelResid: String?, listener: OnDialogListener, fragmentManager: FragmentManager) {
        // The six-argument version is not gated and sets both button texts as well.
        SLConfirmDialog.init(fragmentManager).setOnDialogListener(listener)
            .setTitileResid(titleResid).setContentResid(contentResid)
            .setConfrimBtnResid(confrimResid).setCancelBtnResid(cancelResid).show()
    }

    /** 展示提示弹窗*/
    fun showSLTipDialog(context: Context, contentRes: String, listener: OnDialogListener) {
        //替代方式,去除点击边缘消失
        val builder = AlertDialog.Builder(context)
        // Inflating with a null root means the layout's own root sizing is not applied; the width
        // is set on the window below.
        val inflate = LayoutInflater.from(context).inflate(R.layout.sl_dialog_kktip, null)
        val tvContent = inflate.findViewById<TextView>(R.id.sl_content_tip)
        val tvConfirm = inflate.findViewById<TextView>(R.id.sl_confirmbtn_tip)

        // getFromHtml turns the string into formatted text, so markup such as <br> in contentRes
        // renders as line breaks.
        tvContent.text = contentRes.getFromHtml()

        // The builder gets no view, title or buttons; the custom view is attached to the window
        // after show().
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)//去除点击边缘消失,返回消失
        // With both flags false, neither an outside touch nor the back key closes the dialog, so
        // the confirm button below is the only way to close it.
        alertDialog.setCancelable(false)//去除点击边缘消失,返回消失
        // show() comes before the window setup, so the view set by setContentView replaces what
        // the AlertDialog puts in place when it is created.
        alertDialog.show()
        val window = alertDialog.window
        if (window != null) {
            // The width is fixed at 270dp, turned into pixels for this context's density; the
            // height is left unchanged.
            window.attributes.width = BaseLDialog.dp2px(context, 270f)
            // A dim amount of 0.5 half-darkens the screen behind the dialog.
            window.setDimAmount(0.5f)
            window.setContentView(inflate)
            // The background comes from the app drawable, in place of the default AlertDialog
            // frame.
            window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_white_16))
            window.setWindowAnimations(R.style.LDialogBottomAnimation)
            window.setGravity(Gravity.CENTER)
        }

        tvConfirm.setOnClickListener {
            // The listener is notified before the dialog is dismissed, so onConfirm runs while the
            // dialog is still showing.
            listener.onConfirm()
            alertDialog.dismiss()
        }
    }

    /** 展示[SLTipDialog]提示弹窗*/
    fun showSLTipDialog(contentRes: String, confirmRes: String?, fragmentManager: FragmentManager) {
        // There is no gate, no listener and no outside-touch setting; only content and button text
        // are set.
        SLTipDialog.init(fragmentManager)
            .setTipContent(contentRes).setTipConfirmBtn(confirmRes).show()
    }

    /** 展示[SLTipDialog]提示弹窗*/
    fun showSLTipDialog(contentRes: String, confirmRes: String?, isCancelOutSide: Boolean, fragmentManager: FragmentManager, listener: OnDialogListener) {
        if (OnClickUtils.doPreventDoubleClick())
            // isCancelOutSide decides whether touching outside closes this dialog; the listener is
            // set last.
            SLTipDialog.init(fragmentManager).setIsCancelOutSide(isCancelOutSide)
                .setTipContent(contentRes).setTipConfirmBtn(confirmRes).setOnDialogListener(listener).show()
    }

    //=================================================

    //===============通用弹窗加载========================
    /** 展示加载中弹窗 */
    fun showLoadingDialog(fragmentManager: FragmentManager) {
    }

    /** 关闭加载中弹窗 */
    fun closeLoadingDialog() {
    }

    /**公共转发结果*/
    fun showShareBottomDialog(shareBean: ShareBean? = null, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            ShareBottomDialog.init(fragmentManager).show()
    }

    /**公共转发结果*/
    fun showShareMarryCardBottomDialog(bitmap: Bitmap? = null, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // Because bitmap has a default but comes before fragmentManager, a caller that leaves
            // out the bitmap must pass fragmentManager as a named argument.
            ShareMarryCardBottomDialog.init(fragmentManager).setParameter(bitmap).show()
    }


    /** 佩戴*/
    fun showTitlePreviewDialog(data: Dress.DressListResponseDataList, fragmentManager: FragmentManager, type: Int) {
        if (OnClickUtils.doPreventDoubleClick())
            // The item goes in through setParameter and the type Int through setType, in that
            // order.
            TitlePreviewDialog.init(fragmentManager).setParameter(data).setType(type).show()
    }
    //=================================================

    /** 展示[GoodsOneDialog]道具弹窗*/
    fun showPropsGoodsOneDialog(data: Counter.GiftCounterListResponseDataList, fragmentManager: FragmentManager,listener:OnPropsGoodsUseDialogListener?=null) {
        if (OnClickUtils.doPreventDoubleClick())
            // The listener defaults to null and is forwarded as is, unlike
            // showPropsGoodsTwoDialog, which requires a listener.
            GoodsOneDialog.init(fragmentManager).setParameter(data).setListener(listener).show()
    }

    /** 展示[GoodsTwoDialog]道具弹窗*/
    fun showPropsGoodsTwoDialog(data: Counter.GiftCounterListResponseDataList, fragmentManager: FragmentManager,listener:OnPropsGoodsUseDialogListener) {
        if (OnClickUtils.doPreventDoubleClick())
            // Here a non-null listener is required.
            GoodsTwoDialog.init(fragmentManager).setParameter(data).setListener(listener).show()
    }
    //=================================================

    /** 展示[MarryCandyShowDialog] */
    fun showMarryCandyDialog(fragmentManager: FragmentManager, listener: OnDialogListener) {
        if (OnClickUtils.doPreventDoubleClick())
            // This dialog reports back through the listener.
            MarryCandyShowDialog.init(fragmentManager).setOnDialogListener(listener).show()
    }

    /** 喜糖领取完毕: confirming opens the list of what was received. */
    fun showMarryResultSuccessDIalog(fragmentManager: FragmentManager, listener: OnDialogListener) {
        // The text is fixed and no confirm-button text is set. There is no gate, and the caller's
        // listener receives the confirm.
        SLTipDialog.init(fragmentManager).setTipContent("喜糖领取成功").setOnDialogListener(listener).show()
    }

    /** 喜糖领取结果: one line per reward, for example "玫瑰x3". */
    fun showMarryOpenResultDialog(context: Context, fragmentManager: FragmentManager, rewardList: List<MarryRoom.WeddingCandiesReceiveResponseDataList>) {
        // Each reward becomes name + "x" + num, joined by <br>. For two rewards, named A with num
        // 2 and B with num 1, the content is "Ax2<br>Bx1", which the tip dialog renders as two
        // lines. An empty list gives an empty string, and the dialog still opens.
        val content = rewardList.joinToString("<br>") { "${it.name}x${it.num}" }
        // This routes to the Context-based AlertDialog overload. The anonymous listener overrides
        // nothing, so confirming only closes the dialog.
        showSLTipDialog(context, content, object : OnDialogListener {})
    }

    /** 展示[FamilyAppointmentDialog] */
    fun showFamilyAppointmentDialog(roomID: Int?, data: Family.FamilyUserListResponseDataList, myRoleType: CommonEnum.FamilyRoleType?, fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // Both the nullable roomID and the nullable role type are forwarded unchanged.
            FamilyAppointmentDialog.init(fragmentManager).setParameter(roomID, data, myRoleType).show()
    }

    /** 展示[MessageOperationDialog]聊天室消息操作 */
    fun showMessageOperationDialog(fragmentManager: FragmentManager, listener: OnDialogListener) {
        if (OnClickUtils.doPreventDoubleClick())
            // The chosen operation is reported through the listener.
            MessageOperationDialog.init(fragmentManager).setOnDialogListener(listener).show()
    }

    /** 展示[ModifyNicknameDialog]修改昵称 */
    fun showModifyNicknameDialog(fragmentManager: FragmentManager,listener: OnDialogListener) {
        if (OnClickUtils.doPreventDoubleClick())
            // The new nickname is reported through the listener.
            ModifyNicknameDialog.init(fragmentManager).setOnDialogListener(listener).show()
    }

    /** 展示[ModifyAlbumDialog]修改相册 */
    fun showModifyAlbumDialog(fragmentManager: FragmentManager,listener: OnDialogListener) {
        if (OnClickUtils.doPreventDoubleClick())
            // The album change is reported through the listener.
            ModifyAlbumDialog.init(fragmentManager).setOnDialogListener(listener).show()
    }

    //==========================个人页==================================
    fun showActiveListDialog(bannerList: ArrayList<ConfigBanner.BannerResponseDataList>, fragmentManager: FragmentManager,listener: OnDialogListener) {
        // There is no gate; the banner list goes in before the listener.
        ActiveListDialog.init(fragmentManager).setParameter(bannerList).setOnDialogListener(listener).show()
    }
    fun showActiveRoomRankAndOnlineDialog(fragmentManager: FragmentManager) {
        if (OnClickUtils.doPreventDoubleClick())
            // This one takes no parameters.
            ActiveRoomRankAndOnlineDialog.init(fragmentManager).show()
    }

    //===================================================

    /** 展示实物抽奖(百分百中奖)规则弹窗*/
    fun showPhysicalLotteryExplainDialog(rule: String, fragmentManager: FragmentManager) {
            // There is no gate; the rule text is the only parameter.
            PhysicalLotteryExplainDialog.init(fragmentManager).setParameter(rule).show()
    }

    //===================================================
    /** 展示[ChatRoomLevelUpDialog]聊天室等级确定取消弹窗*/
    fun showChatRoomLevelUpDialog(contentResid: String?, confrimResid: String?, cancelResid: String?, levelStr: String?, listener: OnDialogListener, fragmentManager: FragmentManager) {
        // There is no gate. The three text values and levelStr may be null, and each is passed to
        // its own setter before show().
        ChatRoomLevelUpDialog.init(fragmentManager).setOnDialogListener(listener)
            .setContentResid(contentResid).setConfrimBtnResid(confrimResid)
            .setCancelBtnResid(cancelResid).setLevelStr(levelStr).show()
    }

    //===============构造空内部类================
    /** 传递数据接口*/
    interface OnDialogListener {
        /**
         * Every member has an empty default body, so an implementer overrides only the callbacks
         * its dialog calls, and an object with no overrides is valid. The onConfirm overloads are
         * told apart only by parameter count and types.
         */
        fun onConfirm() {}
        fun onConfirm(flag: Boolean) {}
        fun onConfirm(content: String?) {}
        fun onConfirm(micId: Int, followStatus: Boolean) {}//followStatus是否跟随上部麦位装扮
        /**
         * The one-argument Int form is separate from the two-argument mic form above, so a dialog
         * that calls one does not reach an override of the other.
         */
        fun onConfirm(micId: Int) {}
        /**
         * This takes an enum value, whereas the String? overload accepts null; a null argument
         * therefore resolves to the String? form.
         */
        fun onConfirm(content: CommonEnum.ExpireSecondType) {}
        /**
         * The two-Boolean form is a separate overload from onConfirm(flag), so both must be
         * overridden when a dialog can call either.
         */
        fun onConfirm(danmu: Boolean, into: Boolean) {}
        /**
         * onCancel also defaults to doing nothing, so dialogs that call it change nothing for
         * implementers who leave it out.
         */
        fun onCancel() {}
        /** 发红包
         * @param asArrayList 红包列表
         * @param nextTime 下次时间*/
        fun notifyRedPackage(asArrayList: ArrayList<Family.GetRedPackageResponseDataList>, nextTime: Int) {}
    }
}
