/*
 * Maps each backend request to a path string and, through ApiUrlExt, to per-request settings for
 * caching and for whether a KK token is needed. Each constant is a single instance carrying its
 * url. Constants that need different behavior override isCacheData, cacheTime or isNeedKKToken in
 * their own body, and all the rest fall back to ApiUrlExt's default implementations. isEffective
 * is a mutable flag held on each instance, so a write to it is visible everywhere that constant is
 * used. Several url values repeat across constants, so the constant, not its url, identifies a
 * request.
 */
package com.pelmetra.core.net

/**
 * url holds only a path with no scheme, host or leading slash, such as "system/init". No constant
 * passes a second argument, so isEffective starts false for every one; as a var on an enum
 * instance, a value set on one constant is seen by all code holding it until set again. The enum
 * overrides no ApiUrlExt member at class level, so any constant without a body gets the
 * interface's default implementations.
 */
enum class ApiUrl(val url: String, var isEffective: Boolean = false) : ApiUrlExt {


    /**
     * SYSTEMINIT is one of three constants that override cacheTime, and like the other two it also
     * returns false from isCacheData. It is also one of nine constants that override isNeedKKToken
     * to false.
     */
    SYSTEMINIT("system/init") {
        override fun isCacheData(): Boolean {
            return false
        }

        // Returns the same 3000 on every call, unlike FRIEND_LIST, whose value depends on the
        // clock.
        override fun cacheTime(): Long {
            return 3000
        }

        // This false applies to this constant alone; constants with related paths keep the
        // ApiUrlExt default unless they override it themselves.
        override fun isNeedKKToken(): Boolean {
            return false
        }
    },

    /**
     * SYSTEMANCHORINIT overrides only the token flag, so unlike SYSTEMINIT its caching settings
     * come from the ApiUrlExt defaults.
     */
    SYSTEMANCHORINIT("system/anchor/init") {
        override fun isNeedKKToken(): Boolean {
            return false
        }
    },
    SYSTEMCONFIG("system/config") {
        override fun isNeedKKToken(): Boolean {
            return false
        }
    },
    /**
     * SYSTEM_REPLACE_PAY_RULE has no body, so all three ApiUrlExt members take their defaults; its
     * path differs from SYSTEM_GET_PAY_RULE's "system/get/pay_rule", so the two are separate
     * requests.
     */
    SYSTEM_REPLACE_PAY_RULE("system/replace/pay_rule"),
    SYSTEM_CHANNEL_INIT("system/channel/init") {
        override fun isNeedKKToken(): Boolean {
            return false
        }
    },
    SYSTEM_GAME_LIST("system/game/list"),
    /**
     * USERGETCAPTCHA is declared among the system constants but its path begins with "user/";
     * declaration position never affects the path and only sets ordinal() and the order of
     * values().
     */
    USERGETCAPTCHA("user/get_captcha") {
        override fun isNeedKKToken(): Boolean {
            return false
        }
    },
    SYSTEMANCHORVERSION("system/anchor/version"),
    SYSTEM_GET_AGREEMENT("system/get/agreement"),
    SYSTEM_GET_PAY_RULE("system/get/pay_rule"),
    SYSTEM_SHARE_MSG("system/share/msg"),
    SYSTEM_GET_SHARE_URL("system/get/share/url"),
    SYSTEM_INDEX_ROUTE_LIST("system/index/route_list"),
    SYSTEM_GUA_ROUTE("system/gua/route"),

    /**
     * USERTHIRD_LOGIN, USERLOGIN, USERRESETPWD and USER_LOGIN_WECHAT each override isNeedKKToken
     * to false; a new constant added without such a body uses the ApiUrlExt default instead.
     */
    USERTHIRD_LOGIN("user/third_login") {
        override fun isNeedKKToken(): Boolean {
            return false
        }
    },
    USERLOGIN("user/login") {
        override fun isNeedKKToken(): Boolean {
            return false
        }
    },
    USERRESETPWD("user/reset_pwd") {
        override fun isNeedKKToken(): Boolean {
            return false
        }
    },
    /**
     * The path ends in "/v2" while the constant name does not, so code that refers to USERINFO is
     * unaffected when only the path string changes.
     */
    USERINFO("user/info/v2"),
    USERLOGINOUT("user/login_out"),
    USERPERFECTINFO("user/perfect_info"),
    USERGETBIZTOKEN("user/get_biz_token"),
    USERAUTHVERIFY("user/auth_verify"),
    USERREPORT("user/report"),
    USERUPDATEINFO("user/update_info"),
    USERAUTHCALLBACK("user/auth_callback"),
    USERAUTHINFO("user/auth_info"),
    USERRCINFO("user/rc_info"),
    USERLEVELINFO("user/level_info"),

    USERSUGGEST("user/suggest"),
    USERVIDEOLIST("user/video/list"),
    USER_CANCEL_ACCOUNT("user/cancel/account"),
    USER_SAY_HELLO("user/say/hello"),
    USER_ANCHOR_LIVE_INFO("user/anchor/live/info"),
    USER_SEARCH("user/search"),
    USER_SKILL_LIST("user/skill/list"),
    USER_SKILL_UP_DETAIL("user/skill/up/detail"),
    USER_SKILL_UPGRADE("user/skill/upgradev2"),
    USER_SKILL_USED("user/skill/used"),
    USER_EXP_INFO("user/exp/info"),
    USER_SKILL_HU_MSG("user/skill/hu/msg"),
    USER_SIGN_INFO("user/sign/info"),
    USER_SIGN_IN_REPAIR("user/sign/in/repair"),
    USER_SIGN_IN("user/sign/in"),
    USER_DAILY_TASK_LIST("user/daily/task_list"),
    USER_SIGN_REWARD("user/sign/reward"),
    USER_RECEIVE_SIGN_REWARD("user/receive/sign/reward"),
    USER_DAILY_VITALITY_INFO("user/daily/vitality_info"),
    USER_DAILY_TASK_REWARD("user/daily/task/reward"),
    USER_DAILY_VITALITY_REWARD("user/daily/vitality/reward"),

    /**
     * Inserting a constant between existing ones shifts the ordinal of every later constant, which
     * matters only to code that stores or compares ordinal() rather than the constant or its url.
     */
    USER_CHANGE_MIC_STATUS("user/change/mic_status"),
    USER_BAND_PAY_ACCOUNT("user/bind/pay_account"),
    USER_CANCEL_AUTH("user/cancel/auth"),
    USER_UPDATE_LNG_LAT("user/update/lng_lat"),
    USER_NEARBY_LIST("user/nearby/list"),
    /**
     * The path "user/login/wechat" shares the "user/login" prefix with USERLOGIN, but each
     * constant carries its own override and neither depends on the other.
     */
    USER_LOGIN_WECHAT("user/login/wechat") {
        override fun isNeedKKToken(): Boolean {
            return false
        }
    },
    /**
     * USER_BIND_PHONE has no body, so unlike USER_LOGIN_WECHAT just above it keeps the ApiUrlExt
     * default for the token flag.
     */
    USER_BIND_PHONE("user/bind/phone"),

    USER_CHAT_ROOM_EXPERIENCE("user/chat/room/experience"),
    USER_CHAT_ROOM_LEVEL_INFO("user/chat/room/level/info"),
    USER_CHAT_ROOM_GUA_CASH_EXCHANGE("user/chat/room/gua/cash/exchange"),
    USER_CHAT_ROOM_GUA_CASH_EXTRACT("user/chat/room/gua/cash/extract"),
    USER_CHAT_ROOM_INCREASE_EXPERIENCE("user/chat/room/increase/experience"),

    USER_PLAY_INVITE("user/play/invite"),
    USER_PLAY_STATUS("user/play/status"),
    USER_PLAY_BECOMEPLAY("user/play/becomePlay"),
    USER_PLAY_INFO("user/play/info"),
    USER_PLAY_OPERATION("user/play/operation"),
    USER_PLAY_MYPLAY("user/play/myPlay"),
    USER_PLAY_ACHIEVEMENT("user/play/achievement"),
    USER_PLAY_TASK_LIST("user/play/task_list"),
    USER_PLAY_APPLY_LIST("user/play/apply_list"),
    USER_PLAY_RANDOM_ROOM("user/play/random/room"),
    USER_PLAY_TASK_REWARD("user/play/task_reward"),
    USER_PLAY_RECEIVE_ACH("user/play/receive_ach"),
    USER_GO_ONLINE("user/go/online"),
    USER_IN_ROOM_NAME("user/in_room_name"),
    USER_BATTLE_DATA("user/battle_data"),

    MYROOMLIST("room/my/list"),
    ROOMLIST("room/list"),
    ROOMTYPELIST("room/type/list"),
    ROOMOPEN("room/open"),
    ROOMCLOSE("room/close"),
    ROOMINFO("room/info"),
    /**
     * ROOMCOLLECTION and ROOM_COLLECTION both have url "room/collection"; comparing the constants
     * tells them apart, while comparing url strings does not.
     */
    ROOMCOLLECTION("room/collection"),
    ROOMRECOMMENDList("room/recom/list"),
    ROOMRANK("room/rank"),
    ROOMAPPLY("room/apply"),
    ROOMAPPLYINFO("room/apply/info"),
    ROOMOPENEDLOG("room/opened/log"),
    ROOMUSERJOIN("room/user/join"),
    ROOMUSERQUIT("room/user/quit"),
    /**
     * Same url as ROOM_USER_LIST, "room/user/list"; a map keyed by url would hold a single entry
     * for the pair.
     */
    ROOMUSERLIST("room/user/list"),
    ROOMUSERINFO("room/user/info"),
    ROOMUSERCALLBACK("room/user/callback"),
    ROOMBACKGROUNDLIST("room/config/background"),
    ROOMSETBACKGROUND("room/config/set_background"),
    ROOMCONFIGINFO("room/config/info"),
    ROOMCONFIGUPDATE("room/config/update"),
    ROOMCONFIGBLACK("room/config/black"),
    ROOMCONFIGKICK("room/config/kick"),
    ROOMCONFIGSETROLE("room/config/set_role"),
    ROOMCONFIGKICKLIST("room/config/kick_list"),
    ROOMCONFIGROLELIST("room/config/role_list"),
    ROOMCONFIGBLACKLIST("room/config/black_list"),
    ROOMFINANCEDIAMONDTOTAL("room/finance/diamond/total"),
    ROOMTAILCALLBACK("room/tail/callback"),
    ROOMCONFIGREMOVE_BACKGROUND("room/config/remove_background"),
    ROOMCONFIGADD_BACKGROUND("room/config/add_background"),

    ROOM_HELLO_MSG("room/hello/msg"),
    ROOM_SET_MSG_STATUS("room/set/msg/status"),
    ROOM_MSG_CONFIG_LIST("room/msg/config/list"),
    ROOM_MSG_DETAIL_LIST("room/msg/detail/list"),
    ROOM_MSG_UPDATE_CREATE("room/msg/update/create"),
    ROOM_MSG_DELETE("room/msg/delete"),

    ROOM_FAMILY_LIST("room/family/list"),
    /**
     * ROOM_FAMILY_LIST_V2 exists beside ROOM_FAMILY_LIST rather than replacing it, so both paths
     * stay reachable through their own constants.
     */
    ROOM_FAMILY_LIST_V2("room/family/list/v2"),
    ROOM_FAMILY_CREATE("room/family/create"),
    ROOM_FAMILY_APPLY_JOIN("room/family/apply/join"),
    ROOM_FAMILY_DETAIL_INFO("room/family/detail/info"),
    ROOM_FAMILY_USER_LIST("room/family/user/list"),
    ROOM_FAMILY_APPLY_LIST("room/family/apply/list"),
    ROOM_FAMILY_APPLY_OPERATE("room/family/apply/operate"),
    ROOM_FAMILY_STATUS_CHANGE("room/family/status/change"),
    ROOM_FAMILY_QUIT_REMOVE("room/family/quit/remove"),
    /**
     * Equal in url to ROOMCOLLECTION; only identity or name separates the two.
     */
    ROOM_COLLECTION("room/collection"),
    ROOM_USER_LIST("room/user/list"),
    ROOM_FAMILY_RECRUIT_LIST("room/family/recruit/list"),
    ROOM_USER_INVITE("room/user/invite"),
    ROOM_FAMILY_RECRUIT("room/family/recruit"),
    ROOM_FAMILY_MIC_ACTION("room/family/mic/action"),
    ROOM_FAMILY_MIC_INFO("room/family/mic/info"),

    ROOM_FAMILY_WORLD_CALL("room/family/world/call"),
    ROOM_FAMILY_TOP_MSG("room/family/top/msg"),
    ROOM_FAMILY_GET_TOP("room/family/get/top"),
    ROOM_FAMILY_MIC_STATUS("room/family/mic/status"),
    ROOM_FAMILY_FU_PACKAGE("room/family/fu/package"),
    ROOM_FAMILY_RED_PACKAGE("room/family/red/package"),
    ROOM_FAMILY_ROLE_CHANGE("room/family/role/change"),
    ROOM_USER_MSG("room/user/msg"),
    ROOM_USER_TEXT("room/user/text"),
    ROOM_FAMILY_RANK_DETAIL("room/family/rank/detail"),
    ROOM_FAMILY_SALARY_DETAIL("room/family/salary/detail"),
    ROOM_FAMILY_SALARY_RECEIVE("room/family/salary/receive"),
    ROOM_FAMILY_PATRIARCHAL_TRANSFER("room/family/patriarchal/transfer"),


    ROOM_FAMILY_ON_MIC_MIN("room/family/on_mic/min"),
    ROOM_ACTIVE_ROOM_APPLY("room/active/room/apply"),
    ROOM_CLOCK_IN_LOG("room/clock_in/log"),
    ROOM_START("room/start"),
    ROOM_CLOCK_IN_RECORD("room/clock_in/record"),
    ROOM_USER_RANK_INFO("room/user/rank_info"),
    ROOM_ACTIVE_ROOM_COLLECTION_LIST("room/active/room/collection/list"),
    ROOM_ACTIVE_SALARY_DETAIL("room/active/salary/detail"),
    ROOM_ACTIVE_SALARY_RECEIVE("room/active/salary/receive"),
    ROOM_GAME_APPLY("room/game/apply"),
    ROOM_GAME_INFO("room/game/info"),
    ROOM_GAME_END("room/game/end"),
    ROOM_FAMILY_CALL_USER("room/family/call_user"),
    ROOM_FAMILY_FUND("room/family/fund"),
    ROOM_FAMILY_FUND_TASK("room/family/fund_task"),
    ROOM_FAMILY_CONTRIBUTE_FUND("room/family/contribute_fund"),
    ROOM_FAMILY_FUND_STREAM("room/family/fund_stream"),
    ROOM_FAMILY_BUILD("room/family/build"),
    ROOM_FAMILY_DRESS_BACKGROUND("room/family/dress_background"),
    ROOM_FAMILY_CHANGE_BACKGROUND("room/family/change_background"),
    ROOM_FAMILY_BUY_BACKGROUND("room/family/buy_background"),
    ROOM_FAMILY_BUILD_UNLOCK("room/family/build_unlock"),


    /**
     * GIFTCOUNTERLIST uses the v2 list path, while GIFTCOUNTERGIVE uses the plain
     * "gift/counter/give" and the v2 give path has its own constant, GIFT_COUNTER_V2_GIVE.
     */
    GIFTCOUNTERLIST("gift/counter/v2/list") {
        override fun isCacheData(): Boolean {
            return false
        }

        // 30000 is ten times SYSTEMINIT's 3000 and, like it, is the same on every call.
        override fun cacheTime(): Long {
            return 30000
        }
    },
    GIFTCOUNTERGIVE("gift/counter/give"),
    GIFTGIVELIST("gift/give/list"),
    GIFTRECEIVEDLIST("gift/received/list"),
    GIFT_BOX_SEND("gift/box/send"),
    GIFT_COUNTER_V2_GIVE("gift/counter/v2/give"),
    GIFT_GIVE_ROOM_LIST("gift/give/room_list"),
    GIFT_COUNTER_BUY_BAG("gift/counter/buy_bag"),
    GIFT_EGG_LIST("gift/egg/list"),
    GIFT_EGG_OPEN("gift/egg/open"),
    GIFT_EGG_GIFT_LIST("gift/egg/gift/list"),
    GIFT_EGG_REWARD("gift/egg/reward"),
    GIFT_PACKAGE_NUM_LIST("gift/package/num/list"),
    GIFT_PACKAGE_LIST("gift/package/list"),
    GIFT_BOX_LIST("gift/box/list"),
    GIFT_PROP_USED("gift/prop/used"),
    GIFT_ATLAS_CLAN_LIST("gift/atlas/clan/list"),
    GIFT_ATLAS_CLAN_INFO("gift/atlas/clan/info"),
    GIFT_ATLAS_NUM("gift/atlas/num"),
    /**
     * ROOM_USER_RANDOM_ROOM and ROOM_USER_LIVING_ROOM are declared among the gift constants yet
     * carry "room/" paths; only the url string decides the path.
     */
    ROOM_USER_RANDOM_ROOM("room/user/random/room"),
    ROOM_USER_LIVING_ROOM("room/user/living/room"),


    FRIENDFOLLOW("friend/follow"),
    FRIENDFOLLOWLIST("friend/follow/list"),
    FRIENDBROWSELIST("friend/browse/list"),
    FRIEND_FOLLOW_ANCHOR_LIST("friend/follow/anchor_list"),
    /**
     * FRIEND_LIST is the only constant whose cacheTime depends on the clock; like the other two
     * cacheTime overrides it also returns false from isCacheData.
     */
    FRIEND_LIST("friend/list") {
        override fun cacheTime(): Long {
            // Yields a point in time rather than a span: at currentTimeMillis 1,000,000 it returns
            // 1,060,000, and each later call returns a larger value. 60 * 1000 is Int arithmetic
            // giving 60000, widened to Long when added to the Long clock value.
            return System.currentTimeMillis() + 60 * 1000
        }

        override fun isCacheData(): Boolean {
            return false
        }

    },
    /**
     * FRIEND_BROWSE_DELETE and the friend constants after it have no bodies, so FRIEND_LIST's
     * cache overrides do not carry over to them.
     */
    FRIEND_BROWSE_DELETE("friend/browse/delete"),
    FRIEND_SAY_HELLO("friend/say/hello"),
    FRIEND_RAND_HELLO_MSG("friend/rand/hello_msg"),
    FRIEND_STATUS("friend/status"),
    FRIEND_FOLLOW_STATUS("friend/follow_status"),

    /**
     * None of the finance constants has a body, so caching and the token flag all follow the
     * ApiUrlExt defaults.
     */
    FINANCEBALANCE("finance/balance"),
    FINANCEBINCOMESTREAM("finance/income/stream"),
    FINANCEUSERRECHARGE("finance/user/recharge"),
    FINANCE_NOTE_STREAM("finance/note/stream"),
    FINANCE_MONEY_STREAM("finance/money/stream"),
    FINANCE_JEWEL_EXCHANGE_RULE("finance/jewel/exchange/rule"),
    FINANCE_JEWEL_EXCHANGE("finance/jewel/exchange"),
    FINANCE_WITHDRAWAL_RULE("finance/withdrawal/rule"),
    FINANCE_WITHDRAWAL_CASH("finance/withdrawal/cash"),
    FINANCE_REPLACE_MONEY_STREAM("finance/replace/money/stream"),
    FINANC_USER_SUB_RECHARGE("finance/user/sub_recharge"),
    FINANCE_REPLACE_MAKE_ORDER("finance/replace/make_order"),
    FINANCE_NOBLE_LEVEL("finance/noble/level"),

    COMMONGETUPFILEURL("common/get_upfile_url"),
    COMMONUNIONLIST("common/union_list"),
    COMMONSHARE("common/share"),


    /**
     * RANKUSERRANKINFO's "rank/user/rank_info" differs from ROOM_USER_RANK_INFO's
     * "room/user/rank_info" only in the first segment.
     */
    RANKGETRANK("rank/get_rank"),
    RANKUSERRANKINFO("rank/user/rank_info"),
    RANKLASTWEEK("rank/last_week"),
    RANK_USER_CONTRIBUTE("rank/user/contribute"),
    RANK_TOP_LIST("rank/top_list"),

    FANSLIST("fans/list"),
    FANSINFO("fans/info"),
    FANSJOINLIST("fans/join/list"),
    FANSMYLIST("fans/my/list"),
    FANSLEVELLIST("fans/level/list"),
    FANSQUIT("fans/quit"),
    FANSJOIN("fans/join"),
    FANSNAME("fans/name"),
    FANSMYINFO("fans/my/info"),
    FANS_TASK_LIST("fans/task_list"),
    FANS_LEVEL_INFO("fans/level/info"),

    /**
     * CONFIGBANNER is the only constant whose path starts with "config/", and it is separate from
     * SYSTEMCONFIG's "system/config", which overrides the token flag while this one does not.
     */
    CONFIGBANNER("config/banner"),
    DYNAMIC_TALK_RECOMMEND("dynamic/talk/recommend"),
    DYNAMIC_SEARCH_TALK("dynamic/search/talk"),
    DYNAMIC_TALK_DETAIL("dynamic/talk/detail"),
    DYNAMIC_LIST("dynamic/list"),
    DYNAMIC_DETAIL("dynamic/detail"),
    DYNAMIC_POST_COMMENT("dynamic/post/comment"),
    DYNAMIC_PUBLISH("dynamic/publish"),
    DYNAMIC_LIKE("dynamic/like"),
    DYNAMIC_DELETE("dynamic/delete"),
    DYNAMIC_DETAIL_COMMENT("dynamic/detail/comment"),
    DYNAMIC_INTERACT("dynamic/interact"),
    DYNAMIC_COMMENT_DELETE("dynamic/comment/delete"),

    WORK_PUBLISH("work/publish"),
    WORK_LIST("work/list"),
    WORK_DELETE("work/delete"),


    MIC_STATUS("mic/status"),
    MIC_APPLY_CONNECT("mic/apply/connect"),
    MIC_APPLY_LIST("mic/apply/list"),
    MIC_APPLY_USER_INFO("mic/apply/user/info"),
    MIC_CONNECT("mic/connect"),
    PK_RECOMMEND_LIST("pk/recommend/list"),
    PK_APPLY("pk/apply"),
    PK_CANCEL_APPLY("pk/cancel/apply"),
    PK_OPERATE("pk/operate"),
    PK_FANS_RANK("pk/fans/rank"),
    PK_DO_LOSE("pk/do/lose"),
    PK_SETTLEMENT("pk/settlement"),
    PK_SETTLEMENT_END("pk/settlement/end"),
    PK_APPLY_MIC_CON("pk/apply/mic/con"),
    PK_REFUSED_MIC_CON("pk/refused/mic/con"),
    PK_ACCEPT_MIC_CON("pk/accept/mic/con"),
    PK_CANCEL_MIC_CON("pk/cancel/mic/con"),
    PK_CLOSE_MIC_CON("pk/close/mic/con"),
    /**
     * The ROOM_QUESTION constants follow the PK constants in declaration, yet their paths begin
     * with "room/question/"; their position here only determines their ordinals.
     */
    ROOM_QUESTION_SET_PRICE("room/question/set/price"),
    ROOM_QUESTION_CREATE("room/question/create"),
    ROOM_QUESTION_LIST("room/question/list"),
    ROOM_QUESTION_REPLY("room/question/reply"),
    ROOM_QUESTION_REPLY_END("room/question/reply/end"),
    ROOM_QUESTION_REPLYING("room/question/replying"),
    ROOM_ACTIVE_BANNER("room/active/banner"),

    MALL_DRESS_LIST("mall/dress/list"),
    MALL_DRESS_PAY("mall/dress/pay"),
    MALL_DRESS_ACTION("mall/dress/action"),
    MALL_PROP_LIST("mall/prop/list"),
    MALL_PROP_BUY("mall/prop/buy"),
    /**
     * The gift strength constants sit between the mall and relation constants, but their paths
     * still start with "gift/strength/".
     */
    GIFT_STRENGTH_USER_STRENGTH("gift/strength/user/strength"),
    GIFT_STRENGTH_RECOVERY_STRENGTH("gift/strength/recovery/strength"),
    GIFT_STRENGTH_RECORD_ROTATION("gift/strength/record/rotation"),
    GIFT_STRENGTH_USER_DRAW_RECORD("gift/strength/user/draw/record"),
    GIFT_STRENGTH_DRAW_RULE("gift/strength/draw/rule"),
    GIFT_STRENGTH_LUCK_DRAW("gift/strength/luck/draw"),
    GIFT_STRENGTH_PRIZE_LIST("gift/strength/prize/list"),

    RELATION_INFO("relation/info"),
    RELATION_APPLY_LOVE_LIST("relation/apply/love/list"),
    RELATION_LOVER_APPLY("relation/lover/apply"),
    RELATION_RING_LIST("relation/ring/list"),
    RELATION_MY_LOVER_LETTER("relation/my/lover_letter"),
    RELATION_OPERATION_LOVER_LETTER("relation/operation/lover_letter"),
    RELATION_REMIND_REGISTER("relation/remind/register"),
    RELATION_LOVER_INFO("relation/lover/info"),
    RELATION_RELIEVE("relation/relieve"),
    RELATION_RECORD("relation/record"),
    RELATION_IS_CAN_APPLY_LOVER("relation/is_can/apply_lover"),
    RELATION_LOVER_REGISTER("relation/lover/register"),
    RELATION_WEDDING_INFO("relation/wedding_info"),
    ROOM_MARRY_LIST("room/marry/list"),
    ROOM_MARRY_COMPERE_LIST("room/marry/compere/list"),
    RELATION_LOVER_AVATAR("relation/lover/avatar"),
    ROOM_MARRY_WEDDING_CANDIES_RECEIVE("room/marry/wedding/candies/receive"),
    ROOM_MARRY_CLOSE("room/marry/close"),
    ROOM_MARRY_OPEN("room/marry/open"),

    RELATION_SWORN_DRESS_LIST("relation/sworn/dress_list"),
    RELATION_SWORN_CREATE("relation/sworn/create"),
    RELATION_SWORN_APPLY("relation/sworn/apply"),
    RELATION_SWORN_OPERATE("relation/sworn/operate"),
    RELATION_SWORN_UPDATE_NAME("relation/sworn/update_name"),
    RELATION_SWORN_REMOVE("relation/sworn/remove"),
    RELATION_SWORN_DISMISS("relation/sworn/dismiss"),
    RELATION_SWORN_DONE("relation/sworn/done"),
    RELATION_SWORN_APPLY_MSG("relation/sworn/apply_msg"),
    RELATION_SWORN_APPLY_LIST("relation/sworn/apply_list"),

    RELATION_TEACHER_APPLY("relation/teacher/apply"),
    RELATION_TEACHER_ACTION("relation/teacher/action"),
    RELATION_TEACHER_APPLY_LIST("relation/teacher/apply_list"),
    RELATION_TEACHER_DETAIL("relation/teacher/detail"),
    RELATION_TEACHER_P_DETAIL("relation/teacher/p_detail"),
    RELATION_TEACHER_T_DETAIL("relation/teacher/t_detail"),

    RELATION_SWORN_DETAIL("relation/sworn/detail"),
    RELATION_TEACHER_QUIT("relation/teacher/quit"),
    RELATION_TEACHER_CAN_APPLY("relation/teacher/can_apply"),
    RELATION_SWORN_CAN_APPLY("relation/sworn/can_apply"),
    /**
     * USER_ATTENDANT is declared among the relation constants but sends a "user/" path.
     */
    USER_ATTENDANT("user/attendant"),
    RELATION_WORKER_WORKING("relation/worker/working"),
    BOX_SEED_IS_FIRST("box/seed/is_first"),
    BOX_SEED_UPGRADE("box/seed/upgrade"),
    BOX_SEED_UPGRADE_INFO("box/seed/upgrade/info"),
    BOX_SEED_DETAIL("box/seed/detail"),
    BOX_SEED_PLANT("box/seed/plant"),
    BOX_SEED_SPEED_UP("box/seed/speed_up"),
    BOX_SEED_RECEIVE("box/seed/receive"),
    BOX_SEED_VISIT_RECORD("box/seed/visit_record"),
    BOX_SEED_MAKE_TROUBLE("box/seed/make_trouble"),
    /**
     * The path begins with FRIEND_LIST's "friend/list" but belongs to a separate constant, so
     * FRIEND_LIST's cacheTime and isCacheData overrides do not apply here and the ApiUrlExt
     * defaults are used.
     */
    FRIEND_LIST_BOX_SEED("friend/list/box_seed"),
    /**
     * Likewise independent of USER_NEARBY_LIST: a longer path with the same prefix, with no
     * settings shared between them.
     */
    USER_NEARBY_LIST_BOX_SEED("user/nearby/list/box_seed"),
    BOX_SEED_ICON_DETAIL("box/seed/icon_detail"),
    BOX_SEED_EGG_APPLY_MSG("box/seed/egg_apply_msg"),
    BOX_SEED_HELP_EGG("box/seed/help_egg"),
    BOX_SEED_EGG_DETAIL("box/seed/egg_detail"),
    BOX_SEED_EGG_RECEIVE("box/seed/egg_receive"),
    /**
     * The semicolon closes the constant list; any properties or functions added to the enum body
     * must come after it.
     */
    USER_AD_CALL_BACK("user/ad/call_back");

}
