/*
 * Maps each enum constant to the object-name string that identifies one kind of custom IM message,
 * covering room, PK, family, marriage and other push notifications. The objectName string is the
 * value to compare against an incoming message's type. The enum defines no lookup of its own, so
 * going from a string back to a constant means scanning values().
 */
package com.pelmetra.core.im.custom

/**
 * objectName is declared var, and each enum constant is a single shared instance, so assigning it
 * changes that constant's string everywhere in the process.
 */
enum class IMObjectName(var objectName: String) {
    // 额外扩展的主动推送消息
    USERJOINROOM("Open:Room:User:Join"),//用户进入直播间
    USERQUITROOM("Open:Room:User:Quit"),//用户退出直播间
    ROOMTEXT("Open:Room:Text"),//直播间文字消息
    ROOMSENDGIFT("Open:Room:Gift:SendGift"),//直播间赠送礼物
    ROOMSETBACKGROUND("Open:Room:SetBackGround"),//直播间设置背景图
    UPDATEROOMINFO("Open:Room:UpdateRoomInfo"),//直播间更新 (名称，欢迎语）
    /**
     * This string must match the MessageTag value on ActionBlackMessage; the annotation repeats it
     * as a literal, so editing one does not update the other.
     */
    ACTIONBLACK("Open:Room:ActionBlack"),//拉黑
    /**
     * Same literal as the MessageTag on ActionKickMessage; the two must be kept in step by hand.
     */
    ACTIONKICK("Open:Room:ActionKick"),//踢用户
    SETROLE("Open:Room:SetRole"),//房管设置或取消 1设置 2取消
    ROOMCLOSE("Open:Room:Close"),//直播间关闭
    ROOMHOTCHANGE("Open:Room:Hot:Change"),//直播间热度值变化
    USERSYSTEXTMSG("Open:User:Sys:Text:Msg"),//系统文字消息
    ROOMRANKCHANGE("Open:Room:Rank:Change"),//更新聊天页排名前三
    /**
     * Unlike most entries this uses the RC: prefix rather than Open:, as does RC_POPUPMSG further
     * down.
     */
    RCTEXTMSG("RC:TxtMsg"),//系统文字消息
    ROOMHOSTCLOSE("Open:Room:Host:Close"),//主播离开关闭直播间
    ROOMTAIL("Open:Room:Tail"),//直播间免费数据信息
    ROOMJOINFANS("Open:Room:Join:Fans"),//进入直播间粉丝团成员
    ROOMQUITFANS("Open:Room:Quit:Fans"),//退出直播间粉丝团成员
    ROOMFANSNAMECHANGE("Open:Room:Fans:Name:Change"),//可自定义粉丝团名称的用户更改粉丝团名称
    USERLEVELCHANGE("Open:User:Level:Change"),//用户等级变化
    ROOMMICAPPLYCON("Open:Room:Mic:Apply:Con"),//直播间连线申请
    ROOMMICCONCHANGE("Open:Room:Mic:Con:Change"),//直播间连线申请 变化
    ROOMANCHORCONSTATUSCHANGE("Open:Anchor:ConStatus:Change"),//主播端直播间连线申请处理
    ROOMUSERMICSTATUSCHANGE("Open:User:MicStatus:Change"),//用户端连线状态变化 同意拒绝
    OPEN_PK_APPLY("Open:Pk:Apply"),//PK申请通知
    OPEN_PK_MIC_APPLY("Open:Pk:Mic:Apply"),//PK连麦申请通知
    OPEN_PK_MIC_REFUSED("Open:Pk:Mic:Refused"),//PK连麦拒绝通知
    OPEN_PK_START_STOP("Open:Pk:Start:Stop"),//对战启动停止通知
    OPEN_PK_GIFT_CHANGE("Open:Pk:Gift:Change"),//对战礼物变更通知
    OPEN_PK_RESULT("Open:Pk:Result"),//对战惩罚结果
    OPEN_PK_REAL_END("Open:Pk:Real:End"),//对战真实结束
    OPEN_PK_MIC_START_STOP("Open:Pk:Mic:Start:Stop"),//pk连麦开始结束
    OPEN_QUESTION_START_END("Open:Question:Start:End"),//答题开始结束
    OPEN_QUESTION_CREATE("Open:Question:Create"),//房主发起提问
    OPEN_QUESTION_PRICE_CHANGE("Open:Question:Price:Change"),//房主收到出价信息
    OPEN_ROOM_GIFT_ALLROOM("Open:Room:Gift:AllRoom"),//全服消息
    OPEN_FAMILY_MIC_CHANGE("Open:Family:Mic:Change"),//主播连麦申请
    OPEN_FAMILY_MIC_CHANGE_NEW("Open:Family:Mic:Change:New"),//　直播连麦状态变更(APP匹配版)
    OPEN_FAMILY_USER_MIC_CHANGE("Open:Family:User:Mic:Change"),//用户连麦状态变更(APP匹配版)
    OPEN_FAMILY_TOP_MSG("Open:Family:Top:Msg"),//公会顶部消息
    OPEN_FAMILY_WORLD_MSG("Open:Family:World:Msg"),//世界消息
    OPEN_FAMILY_WORLD_CALL("Open:Family:World:Call"),//世界呼唤
    OPEN_USER_FAMILY_CHANGE("Open:User:Family:Change"),//消息提醒，通知主播状态变更
    OPEN_PRIVATE_USER_SKILL("Open:Private:User:Skill"),
    OPEN_WORLD_MSG_SKILL("Open:World:Msg:Skill"),//世界呼唤
    OPEN_USER_INFO_CHANGE("Open:User:Info:Change"),//消息提醒，通知用户充值状态变更
    OPEN_FANS_FRIEND_CHANGE("Open:Fans:Friend:Change"),//消息提醒，通知有用户开播
    OPEN_FOLLOW_ADD("Open:Follow:Add"),
    OPEN_ROOM_DIAMONDWINNING_ALLROOM("Open:Room:diamondWinning:AllRoom"),//全服钻石消息
    OPEN_USER_INFO_CHANGE_MYSELF("Open:User:Info:Change:Myself"),//消息提醒，通知用户信息变更(当前只有等级信息变更)
    OPEN_FAMILY_CALLING_BOSS("Open:Family:Calling:Boss"),//通知用户domain信息

    /**
     * FAMILY_CALLING_BOSS_PB and Family_Calling_Boss_Pb carry the identical string, so a scan of
     * values() matching on objectName returns this earlier constant and never reaches the later
     * one.
     */
    FAMILY_CALLING_BOSS_PB("Family:Calling:Boss:Pb"),
    BOSS_HIT_GOODS_DROP("Boss:Hit:goods:drop"),//房间user 掉落奖励

    Family_Calling_Boss_Pb("Family:Calling:Boss:Pb"),

    OPEN_ROOM_GAME_APPLY("Open:Room:Game:Apply"),//游戏申请通知
    OPEN_ROOM_GAME_END("Open:Room:Game:End"),//游戏结束通知
    OPEN_PRIVATE_USER_PLAY("Open:Private:User:Play"),//个人信息页获取的玩法信息
    PLAY_AGREE_INVITE("Play:Agree:Invite"),//单聊，邀请玩耍
    WORLD_LOVER_APPLY_SUCCESS("World:Lover:Apply:Success"),//结婚全服通知
    OPEN_MARRY_ROOM_WORLD_MSG("Open:Marry:Room:World:Msg"),//消息通知，通知同房间婚礼用户
    LOVE_RELIEVE("Love:relieve"),//消息通知，离婚性取消彩礼
    OPEN_ROOM_GRANT_WEDDING_CANDIES("Open:Room:Grant:Wedding:Candies"),//全服展示发放汤圆
    OPEN_ROOM_MARRY_WATER("Open:Room:Marry:Water"),
    FAMILY_REDSHOW("Family:redshow"),//红人秀中奖全站广播公屏消息
    FULL_SCREEN_COMMON("Full:Screen:Common"),//通用全屏广播
    BOX_SEED_TIME_CHANGE("Box:Seed:Time:Change"),
    BOX_SEED_REWARD_CHANGE("Box:Seed:Reward:Change"),
    OPEN_PRIVATE_EGG_HELPED("Open:Private:Egg:Helped"),//用户被人助力抽奖
    /**
     * Its string is the MessageTag value of ActivePopupMsgMessage, whose payload is a
     * RoomGameApplyMsg protobuf.
     */
    RC_POPUPMSG("RC:PopupMsg"),//主动通知,用户进入房间选择玩法
    BOX_SEED_RED_POINT("Box:Seed:Red:Point"),//种子小红点
    USER_ACCOUNT_FORBID("User:Account:Forbid"),//禁言
    USER_LIAOSHANG_STATUS_CHANGE("User:LiaoShang:Status:Change"),//聊天室 主播状态变更

}
