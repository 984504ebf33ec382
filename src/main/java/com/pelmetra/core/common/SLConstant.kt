/*
 * Holds the app-wide constants (permission and result request codes, Bundle keys,
 * SharedPreferences keys, SDK version) and a set of mutable global settings in one process-wide
 * object. The mutable state covers the debug flag, the Agora app id, a user-agent string, an
 * app-info string, nine service strings and cached system responses from xuwu.solo.system.System.
 * The @JvmField fields and the explicit get/set pairs read and write the same storage.
 * initUserAgent only snapshots the SLPreference and device values present when it runs, so it must
 * run after they are stored and again whenever they change.
 */
package com.pelmetra.core.common

import android.content.Context
import android.os.Build

import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.APPUtil
import com.pelmetra.core.util.DeviceIdUtil

import xuwu.solo.system.System

object SLConstant {

    /**
     * The four permission request codes are distinct (0x6001 to 0x6004), so a permission-result
     * callback can tell which request it is answering; keep new codes distinct from these.
     */
    const val PERMISSION_REQ_ID_RECORD_AUDIO = 0x6001
    const val PERMISSION_READ_EXTERNAL_STORAGE = 0x6002
    const val PERMISSION_LOCATION = 0x6003
    const val PERMISSION_WRITE_EXTERNAL_STORAGE = 0x6004

    /**
     * Distinct result codes (0x2329 and 0x232a) let a result handler tell the two returning
     * screens apart.
     */
    const val RESULT_ROOMNAME = 0x2329
    const val RESULT_ROOMINTRODUCE = 0x232a

    /**
     * Sender and receiver must use the same key string; renaming a value breaks reads of Bundles
     * built with the old key.
     */
    const val TAG_LIST = "list"
    const val BUNDLE = "bundle"
    const val BUNDLE_NAME = "bundle_name"
    const val BUNDLE_INDEX = "bundle_index"
    const val BUNDLE_URL = "bundle_url"
    const val BUNDLE_TYPE = "bundle_type"
    const val BUNDLE_ROOMID = "bundle_roomid"
    const val BUNDLE_LIST = "bundle_list"
    const val BUNDLE_TITLE = "bundle_title"
    const val BUNDLE_STATUS = "bundle_status"
    const val BUNDLE_CODE = "bundle_code"
    const val BUNDLE_BEAN = "bundle_bean"
    const val BUNDLE_ROLE = "bundle_role"

    const val BUNDLE_ROOMUSERJOINBA = "bundle_roomuserjoinbytearray"
    const val BUNDLE_ROOMCLOSEBA = "bundle_roomclosebytearray"
    const val BUNDLE_VIOLATION = "bundle_violation"
    const val BUNDLE_ISANCHOR = "bundle_isanchor"
    const val BUNDLE_BOOLEAN = "bundle_boolean"
    const val BUNDLE_STRING = "bundle_string"
    const val BUNDLE_SHOWNEXT = "bundle_shownext"
    const val BUNDLE_INTRODUCE = "bundle_introduce"
    const val BUNDLE_ISMALL = "bundle_ismall"
    const val BUNDLE_ID = "bundle_id"
    const val BUNDLE_SEAMLESS_PLAY="bundle_seamless_play"
    const val VIEW_NAME_PLAYER_CONTAINER = "player_container"

    const val SM_APPID ="default"
    const val SM_ORGAINZATION ="YOUR_SM_ORGANIZATION"
    const val SM_PASS ="PASS"//审核通过
    const val SM_REVIEW ="REVIEW"//需要人工审核
    const val SM_REJECT =12//内容违规拒绝

    /**
     * These strings name stored preference entries, so changing one leaves any value saved under
     * the old key unread.
     */
    const val SP_ATHORITY = "sp_athority"
    const val SP_TEENAGERS = "sp_teenagers"
    const val SP_PLAYORDER = "sp_playorder"
    const val SP_OAID = "sp_oaid"
    const val SP_VAID = "sp_vaid"
    const val SP_AAID = "sp_aaid"
    const val SP_CURRENCYEXCHANGEPROMPT = "sp_currencyexchangeprompt"
    const val SP_FANSHELPURL = "sp_fansHelpUrl"
    const val SP_VISITORUNREAD = "sp_visitorunread"
    const val SP_FRIENDUNREAD = "sp_friendunread"
    const val SP_SOUNDNOTIFY_COMMON = "sp_soundnotify_common"
    const val SP_SOUNDNOTIFY_CASH = "sp_soundnotify_cash"
    const val SP_ISPRAISE = "sp_ispraise"
    const val SP_NOPRAISE_DATE  = "sp_nopraise_date"
    const val SP_NOPRAISE_TIMES = "sp_nopraise_times"
    const val SP_SDKAPPID = "sp_sdkappid"
    const val SP_USERID = "sp_userid"
    const val SP_RCTOKEN = "sp_rctoken"
    const val SP_KKTOKEN = "sp_kktoken"
    const val SP_FAMILYID = "sp_familyid"
    const val SP_ISREOPEN = "sp_isReopen"
    const val SP_SHOW_BOX_GUIDANCE_TAG1 = "sp_show_box_guidance_tag1"
    const val SP_SHOW_BOX_GUIDANCE_TAG2 = "sp_show_box_guidance_tag2"
    const val SP_SHOW_BOX_GUIDANCE_TAG3 = "sp_show_box_guidance_tag3"
    const val SP_SHOW_BOX_GUIDANCE_TAG4 = "sp_show_box_guidance_tag4"
    const val SP_SHOW_BOX_GUIDANCE_TAG5 = "sp_show_box_guidance_tag5"
    const val SP_SHOW_BOX_GUIDANCE_TAG6 = "sp_show_box_guidance_tag6"
    const val SP_SHOW_BOX_GUIDANCE_TAG7 = "sp_show_box_guidance_tag7"
    const val SP_SHOW_BOX_GUIDANCE_TAG8 = "sp_show_box_guidance_tag8"
    const val SP_SHOW_BOX_GUIDANCE_TAG9 = "sp_show_box_guidance_tag9"
    const val SP_SHOW_BOX_GUIDANCE_TAG10 = "sp_show_box_guidance_tag10"
    const val SP_SHOW_BOX_COMPOSE_GUIDANCE_TAG1 = "sp_show_box_compose_guidance_tag1"
    const val SP_SHOW_BOX_COMPOSE_GUIDANCE_TAG2 = "sp_show_box_compose_guidance_tag2"
    const val SP_SHOW_BOX_COMPOSE_GUIDANCE_TAG3 = "sp_show_box_compose_guidance_tag3"
    const val SP_CORNUCOPIA_RED_POINT = "sp_cornucopia_red_point"
    const val SP_SHOW_BOX_OTHER_GUIDANCE_TAG1 = "sp_show_box_other_guidance_tag1"
    const val SP_SHOW_BOX_OTHER_GUIDANCE_TAG2 = "sp_show_box_other_guidance_tag2"
    const val SP_SHOW_BOX_OTHER_GUIDANCE_TAG3 = "sp_show_box_other_guidance_tag3"
    const val SP_IMEI = "sp_imei"
    const val SP_SHOWAUTHORIZEDLOCATION = "sp_showauthorizedlocation"

    const val SP_SHOW_CHAT_ROOM_GUIDANCE_TAG="sp_show_chat_room_guidance_tag"
    const val SP_ACTIVE_CLICK_LAST_TIME="sp_active_click_last_time"



    const val requestAppKey = "YOUR_REQUEST_APP_KEY"
    const val requestAppSecret = "YOUR_REQUEST_APP_SECRET"

    /**
     * 设置应用 ID
     * 2 Android
     */
    const val platformID = 2

    //声网id
    const val AGORA_RELEASEID = "YOUR_AGORA_RELEASE_APP_ID"
    const val AGORA_DEBUGID = "YOUR_AGORA_DEBUG_APP_ID"

    //当前sdk版本
    const val SLSDK_VERSION = "1.6.0"

    /**
     * Stays null until setSysConfigData or a direct write fills it, so readers must handle null.
     */
    @JvmField
    var sysConfigData: System.SystemConfigResponseData? = null

    //是否打开debug模式
    @JvmField
    var isDebug = true
    /**
     * Starts as the debug id; only setAGORA_APPID changes it, and getAGORA_APPID reads it.
     */
    private var AGORA_APPID = AGORA_DEBUGID
    /**
     * Both stay empty until the matching init or set method runs.
     */
    private var userAgent = ""
    private var appInfo = ""
    //主播联系服务
    @JvmField
    var systemService = "OPEN_1"
    //活动中心服务
    @JvmField
    var activeService = "OPEN_2"
    //刮刮卡服务
    @JvmField
    var guaGuaService = "OPEN_3"
    //盲盒记录服务
    @JvmField
    var boxRecordService = "OPEN_4"
    //我的药水服务
    @JvmField
    var boxPotionService = "OPEN_5"
    //我的盲盒服务
    @JvmField
    var boxSeedService = "OPEN_6"
    //幸运提现服务
    @JvmField
    var boxWithDrawService = "OPEN_7"
    //盲盒排行榜开关
    @JvmField
    var boxSuccessService = "OPEN_8"
    //新人任务服务
    @JvmField
    var newbieTaskService = "OPEN_9"
    /**
     * Null until set, so callers must check before use.
     */
    @JvmField
    var systemInitResponseData: System.SystemInitResponseData? = null

    //设置消息发送音乐
    @JvmField
    val MUSIC_ADD = "music_add"
    @JvmField
    val MUSIC_DELETE = "music_delete"

    /**
     * Nullable; it is read and written only through the field or its get/set pair, with no other
     * logic here.
     */
    @JvmField
    var inputContent: String? = null

    /**
     * Defaults to false until setOpenFamilyBoss(true) is called.
     */
    @JvmField
    var openFamilyBoss: Boolean = false

    /**
     * Returns the same field that setDebug writes, which starts as true.
     */
    fun isDebug(): Boolean {
        return isDebug
    }

    fun setDebug(debug: Boolean) {
        isDebug = debug
    }

    fun getAGORA_APPID() = AGORA_APPID

    fun setAGORA_APPID(id: String) {
        AGORA_APPID = id
    }

    /**
     * Builds seven semicolon-separated parts: SDK tag, SDK version, platform, device model, SDK
     * app id, device id and user id, e.g.
     * "solosdk;1.6.0;Android;<model>;<appId>;<deviceId>;<userId>". It needs
     * SoloLive.instance.slContext to be ready, and if any part is null, Kotlin string
     * concatenation writes the word null in its place.
     */
    fun initUserAgent() {
        userAgent = "solosdk;" + SLSDK_VERSION + ";Android;" + Build.MODEL + ";" + SLPreference.fetchKKSDKAppID() + ";" + DeviceIdUtil.getDeviceId(SoloLive.instance.slContext) + ";" + SLPreference.fetchUserID()
    }

    /**
     * Produces "<app name>;<version name>" from the given context.
     */
    fun initAppInfo(context: Context){
        appInfo = APPUtil.getAppName(context)+";"+APPUtil.getVersionName(context)
    }

    fun getUserAgent() = userAgent
    /**
     * Replaces whatever initUserAgent built, and a later initUserAgent call replaces this value in
     * turn.
     */
    fun setUserAgent(userAgent: String) {
        SLConstant.userAgent = userAgent
    }

    fun getAppInfo() = appInfo
    /**
     * Replaces the value built by initAppInfo, and a later initAppInfo call replaces this one.
     */
    fun setAppInfo(appInfo: String) {
        SLConstant.appInfo = appInfo
    }

    /**
     * Each service string starts with a fixed default ("OPEN_1" to "OPEN_9") and keeps it until
     * its setter is called.
     */
    fun getSystemService() = systemService
    fun setSystemService(systemService:String){
        this.systemService = systemService
    }

    fun getActiveService() = activeService
    fun setActiveService(activeService:String){
        this.activeService = activeService
    }

    fun getGuaGuaService() = guaGuaService
    fun setGuaGuaService(guaGuaService:String){
        this.guaGuaService = guaGuaService
    }

    fun getBoxRecordService() = boxRecordService
    fun setBoxRecordService(boxRecordService:String){
        this.boxRecordService = boxRecordService
    }

    fun getBoxPotionService() = boxPotionService
    fun setBoxPotionService(boxPotionService:String){
        this.boxPotionService = boxPotionService
    }

    fun getBoxSeedService() = boxSeedService
    fun setBoxSeedService(boxSeedService:String){
        this.boxSeedService = boxSeedService
    }

    fun getBoxWithDrawService() = boxWithDrawService
    fun setBoxWithDrawService(boxWithDrawService:String){
        this.boxWithDrawService = boxWithDrawService
    }

    fun getBoxSuccessService() = boxSuccessService
    fun setBoxSuccessService(boxSuccessService:String){
        this.boxSuccessService = boxSuccessService
    }

    fun getNewbieTaskService() = newbieTaskService
    fun setNewbieTaskService(newbieTaskService:String){
        this.newbieTaskService = newbieTaskService
    }

    /**
     * Reads and writes the same nullable field, so setting null clears the cached response.
     */
    fun getSystemInitResponseData() = systemInitResponseData
    fun setSystemInitResponseData(systemInitResponseData: System.SystemInitResponseData?){
        this.systemInitResponseData = systemInitResponseData
    }
    /**
     * Return the fixed strings "music_add" and "music_delete" for callers that use a getter
     * instead of the field.
     */
    fun getMUSIC_ADD() = MUSIC_ADD
    fun getMUSIC_DELETE() = MUSIC_DELETE


    fun getInputContent() = inputContent
    fun setInputContent(inputContent:String?){
        this.inputContent = inputContent
    }

    /**
     * Returns null until a config response has been stored.
     */
    fun getSysConfigData() = this.sysConfigData

    fun setSysConfigData(sysConfigData: System.SystemConfigResponseData?){
        this.sysConfigData = sysConfigData
    }

    /**
     * Reads the same flag that setOpenFamilyBoss writes.
     */
    fun isOpenFamilyBoss(): Boolean = this.openFamilyBoss
    fun setOpenFamilyBoss(isOpen:Boolean){
        this.openFamilyBoss = isOpen
    }

}
