/*
 * Holds app-wide values in static fields: storage directories for recordings and update downloads,
 * string keys for extras, preferences and callbacks, status codes, and a few mutable globals
 * shared across screens. The two directory paths are computed from App.instance when the class is
 * initialized, so that instance must already exist before the first read of any non-final field
 * here. Final String and int fields are compile-time constants copied into the classes that use
 * them. Non-final fields are read live and can be reassigned by any caller.
 */
package com.pelmetra.guagua.constants;

import com.pelmetra.guagua.app.App;

public class Constants {

    //******************************写入文件夹名称***************************************************开始******开始****/
    public static String IMAGER_PATH_LUYING=App.instance.getFilesDir().getAbsolutePath()+"/solo/luying";
    /**
     * Resolves under the app-specific external "apk" directory rather than the internal files
     * directory, and like the path above it is fixed once at class initialization.
     */
    public static String IMAGER_PATH_UPDATE=App.instance.getExternalFilesDir("apk")+"/solo/update";
    //******************************写入文件夹名称***************************************************结束******结束****/



    //******************************回调命名*****************************************************开始******开始****/
    public static String NAME = "name";
    /**
     * These keys are not final, unlike most below, so readers get whatever value they hold at
     * runtime, and any code can reassign them globally.
     */
    public static String URL = "url";
    public static String TYPE = "type";
    public static String ROUTER = "router";
    //******************************回调命名*****************************************************结束******结束****/



    //******************************请求类型*****************************************************开始******开始****/
    public static final String REQUEST_TYPE = "request_type";
    //******************************请求类型*****************************************************结束******结束****/



    //******************************状态类型*****************************************************开始******开始****/
    public static final int STATUS_RECYCLE = -1;
    /**
     * The two status codes differ in sign, -1 for recycle and 1 for normal, and zero belongs to
     * neither.
     */
    public static final int STATUS_NORMAL = 1;
    //******************************状态类型*****************************************************结束******结束****/



    //******************************广播****SP****开始******开始****/
    //SP
    public static final String IS_FIRST_OPEN="isFirstOpen";

    //广播
    public static final String NET_STATE="netState";
    //******************************广播****SP****结束******结束****/


    public static final String SP_AGREELOGIN="sp_agreelogin";
    /**
     * Each key is matched by its text, so two entries with the same string would share one slot
     * wherever they are stored. New keys need distinct values.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_RCTOKEN="rctoken";
    public static final String USER_KKTOKEN = "kktoken";
    public static final String NOTE = "note";
    public static final String USER_AVATAR = "user_avatar";
    public static final String ROOM_IMAGE = "room_image";
    public static final String ROOMID = "roomid";
    public static final String ROOMNAME = "roomname";
    public static final String PAY_TYPE = "payType";
    public static final String POSITION = "position";
    public static final String PERSONAL = "personal";
    public static final String SHOW_TAG = "show_tag"; //弹框标记
    public static final String SHOW_PLAYMATE_TAG = "show_playmate_tag"; //互动弹框标记
    public static final String SHOW_SAY_HELLO_TAG = "show_say_hello_tag"; //打招呼弹框标记
    /*首页子页面参数*/
    public static final String TOPIC_TYPE = "topic_type";
    public static final String TOPIC_ID = "topic_id";
    public static final String DYNAMIC_ID = "dynamic_id";
    public static final String ACT_ID = "act_id";
    public static final String IS_ROOM = "is_room";
    public static final String ROOM_TYPE_NAME = "room_type_name";
    /**
     * ERBAN, UPDATE and LUYING hold the same segments as the literal suffixes in the two path
     * fields at the top. Those paths do not reference these fields, so changing one side leaves
     * the other untouched.
     */
    public static final String ERBAN = "/solo";
    public static final String ID = "id";
    public static final String PATH="path";
    public static final String BEAN = "bean";
    public static final String UPDATE="/update";
    public static final String LUYING="/luying";

    //小红点点击存缓存
    public static  String redId = "";

    public static final String WORKS_TYPE = "works_type";

    //固定值
    public static final String WX_APPID = "WX_APP_ID_PLACEHOLDER";
    public static final String Topic_History_Record = "TopicHistoryRecord";


    //上传图片的名字
    public static final String UP_IMG_BIG_IMG = "big_img";
    public static final String UP_IMG_SMALL_IMG = "small_img";



    //是否是首次登陆
    public static boolean isFirstInit=true;

    /**
     * Starts empty and any code can overwrite it. Nothing here persists it, so the value lasts
     * only as long as the process.
     */
    public static String inviteCode = "";


    public static final String CHECK_TYPE = "check_type"; // 类型


    // 标记弹窗
    public static final String READ_PRIVACY = "read_privacy"; // 已读隐私协议

    //青少年服务器 是否弹框
    public static final String SP_TEENAGERS_OPEND = "sp_teenagers_opend";
    public static final String SP_TEENAGERS_DIALOG_CLOSETIME = "sp_teenagers_dialog_closetime";
    public static final String SP_INVITEACTIVE_DIALOG_CLOSETIME = "sp_inviteactive_dialog_closetime";

    //青少年服务密码
    public static final String SP_TEENAGERS_PWD = "sp_teenagers_pwd";

    public static final String SP_HAS_SHOW_ACTIVE_DIALOG = "sp_has_show_active_dialog";//是否显示过活动弹框
    public static final String SP_HAS_SHOW_ACTIVE_DIALOG2 = "sp_has_show_active_dialog2";//是否显示过活动弹框2

    public static final String SP_HAS_SHOW_CHAT_ROOM_DIALOG = "sp_has_show_chat_room_dialog";//是否显示过聊天室弹框

    /**
     * Starts at 0, which is what any reader sees until some code assigns a room.
     */
    public static int cRoomID = 0;//房间id

    /**
     * Has no initializer, so it is null until assigned, and readers must allow for null.
     */
    public static String cRoomCover;

    public static final String SP_SHOW_CAN_PLANT_FLOAT = "sp_show_can_plant_float";//是否显示种植浮窗
    public static final String SP_SHOW_CAN_RECEIVE_FLOAT = "sp_show_can_receive_float";//是否显示可以领取浮窗

    public static final String SP_UPLOAD_DIALOG_CLICK_CANCEL = "sp_upload_dialog_click_cancel";//是否点过取消上传

    public static final String SP_IS_NEED_SHOW_GRANT_FRIEND = "sp_is_need_show_grant_friend";


}
