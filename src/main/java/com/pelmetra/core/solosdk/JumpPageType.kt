package com.pelmetra.core.solosdk

/**
 *  WALLETPAGE：充值
 *  REAL_NAME_AUTHENTICATION：实名认证
 *  SETTING：设置
 *  FOLLOWLIST: 我的关注列表
 * FANSLIST  我的粉丝列表
 * VISITORLIST 访客列表
 * FOOTPRINTLIST 我的足迹
 *  CASHDETAIL： 收益详情
 *  REALNAME： 真实姓名
 *  BIND_ZFB：绑定支付宝
 *   BIND_MOBILE：绑定手机号
 *   SUBSTITUTE_CHARGE：代充流水
 *   LIVE_AGREEMENT：打开攻略
 *  ACTIVE_SALARY：打开月结算活动
 *  ACTIVE_REVENUE:打开保底收益
 *   RELEASE_DYNAMIC : 动态发布
 * GUA_CIRCLE_NEW_FLASH 新动态发布中
 *  SHARE_RELEASE_DYNAMIC: 动态分享
 */
enum class JumpPageType {
    /**
     * Passed to doJump2Page, alone or with an extra string. Entries carry no data, so handlers map
     * each one to its page. Adding one shifts later ordinals, and any exhaustive Kotlin when over
     * this enum stops compiling until it is handled.
     */
    WALLETPAGE,
    REAL_NAME_AUTHENTICATION,
    SETTING,
    FOLLOWLIST,
    FANSLIST,
    VISITORLIST,
    FOOTPRINTLIST,
    CASHDETAIL,
    REALNAME,
    BIND_ZFB,
    BIND_MOBILE,
    SUBSTITUTE_CHARGE,
    LIVE_AGREEMENT,
    ACTIVE_SALARY,
    ACTIVE_CLOCKIN,
    ACTIVE_REVENUE,
    SKILL_ADDITION,
    BIND_PHONE,
    CHAT_ROOM_LEVEL,
    MINE_MARRY,
    PROPOSAL_MARRY,
    MARRIAGE_MESSAGE_PAGE,
    SWORN,
    SWORN_MSG_LIST,
    TEACHER_PAGER,
    TEACHER_MSG_LIST,
    ATTENDANT_PAGER,
    NOBLE_PAGER,
    RELEASE_DYNAMIC,
    FAMILY_DYNAMIC_LIST,
    GUA_CIRCLE_NEW_FLASH,
    CORNUCOPIA_PAGE,
    USER_ALBUMS,
    PAY_DIALOG,
    SHARE_RELEASE_DYNAMIC,
    BAN_DIALOG,
    HEALING_STATE_DIALOG,
    FAMILY_FUND_DETAIL,
    SPLASH,
    FAMILY_CALLIN_BOSS_MESSAGE, //家族召唤族长消息
}
