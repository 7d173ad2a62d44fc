/*
 * Holds fixed values used across the app and mutable static fields that act as shared state for
 * the process. The mutable fields take their initial values each time the process starts: strings
 * empty, flags false except IS_LAUNCH, and times 0. REPORT_UUID gets one fresh random UUID per
 * class load, so each run of the process reports under a new id. Nothing here saves these values.
 * Anything that must outlive the process goes through the SharedPreferences keys.
 */
package com.dravitro.baselibrary.constants;

import java.util.UUID;

/**
 * App-wide values: SharedPreferences keys (SPUtils), upload file types, and process-wide state that
 * screens share while the app runs (values from the startup config, timestamps, flags).
 */
public class AppConstants {
    public static final String VersionName = "3.1.7";
    /**
     * WeChat open platform app id of this app; the WeChat stand-in accepts any id.
     */
    public static final String WeiXinAppId = "";
    /**
     * 1 yuan buys this many beans; prices are in beans.
     */
    public static final double MONEY_EXCHANGE_BEAN_UNIT = 100;

    // upload file types (the "type" of fileupload)
    public static final String File_Head = "1";
    public static final String File_Common = "2";
    public static final String File_Readingfile = "3";

    // SharedPreferences keys
    public static final String IS_FIRST_SHOW_BOOKLIST_GUIDE = "is_first_show_booklist_guide";
    /**
     * These are keys only. The type and default of each stored value are chosen where SPUtils
     * reads and writes it.
     */
    public static final String SP_CLICK_EVENT_TOAST = "sp_click_event_toast";
    public static final String SP_DYNAMIC_OPERATE_DELETEIDS = "sp_dynamic_operate_deleteids";
    public static final String SP_DYNAMIC_OPERATE_PRESHOWID = "sp_dynamic_operate_preshowid";
    public static final String SP_DYNAMIC_PUSH_INVITATION = "sp_dynamic_push_invitation";
    public static final String SP_DYNAMIC_PUSH_INVITATION_DATE = "sp_dynamic_push_invitation_date";
    public static final String SP_DYNAMIC_PUSH_INVITATION_NIGHT = "sp_dynamic_push_invitation_night";
    public static final String SP_DYNAMIC_REQUEST_NUM = "sp_dynamic_request_num";
    public static final String SP_FIRST_SHOW_BOOK_STORE = "sp_first_show_book_store";
    public static final String SP_FIRST_SHOW_BOOK_STORE_MINE = "sp_first_show_book_store_mine";
    public static final String SP_FROM_OPENINSTALL_CID = "sp_from_openinstall_cid";
    public static final String SP_FROM_S_KEY_VALUE_JSON = "sp_from_s_key_value_json";
    public static final String SP_ISFIRST = "sp_isfirst";
    public static final String SP_ISFIRST_INSTALL = "sp_isfirst_install";
    public static final String SP_ISFIRST_MW = "sp_isfirst_mw";
    public static final String SP_MAC = "sp_mac";
    public static final String SP_MAIN_LAUNCH_POSITION = "sp_main_launch_position";
    public static final String SP_MAIN_LUCK_RED_PACKET_VISIBLE = "sp_main_luck_red_packet_visible";
    public static final String SP_SHOW_DYNAMIC_PUBLISH_GUIDE = "sp_show_dynamic_publish_guide";
    public static final String SP_SHOW_DYNAMIC_PUBLISH_MORE_OPTION = "sp_show_dynamic_publish_more_option";
    public static final String SP_SHOW_POST_PUBLISH_GUIDE = "sp_show_post_publish_guide";
    public static final String SP_SHOW_SHARE_DIALOG_BOTTOM_RIGHT = "sp_show_share_dialog_bottom_right";
    public static final String SP_UM_APPSCHEME = "sp_um_appscheme";
    public static final String SP_UNLOGIN_IS_SHOW = "sp_unlogin_is_show";
    public static final String SP_UNLOGIN_NUM = "sp_unlogin_num";
    public static final String SP_UNLOGIN_SHOW_DATE = "sp_unlogin_show_date";
    public static final String SP_USER_SHOW_RAIN_VIEW_IDS = "sp_user_show_rain_view_ids";
    public static final String SP_VIP_POPUP_IS_FIRST_UPDATE_SHOW = "sp_vip_popup_is_first_update_show";
    public static final String SP_VIP_POPUP_IS_OVER_BOOK_NUM = "sp_vip_popup_is_over_book_num";
    public static final String SP_VIP_POPUP_IS_OVER_BOOK_SHOW = "sp_vip_popup_is_over_book_show";
    public static final String SP_VIP_POPUP_IS_OVER_BOOK_SHOW_DATE = "sp_vip_popup_is_over_book_show_date";
    public static final String SP_WIFI_UPDATE_APK = "sp_wifi_update_apk";

    // image url suffixes and watermark from the startup config
    public static String IMAGE_URL_BOOK_PARAM = "";
    public static String IMAGE_URL_HEADER_PARAM = "";
    public static String IMAGE_URL_DYNAMIC_PARAM = "";
    public static String IMAGE_URL_EMOTICON_GIF = "";
    public static String IMAGE_URL_WATERMASK_URL = "";
    public static String PICTURE_WATERMASK = "";
    /**
     * Comma-joined ids of the users whose posts are ads, from the startup config.
     */
    public static String DYNAMIC_AD_USER = "";

    /**
     * Identifies this run of the app in reports; REPORT_TIMES is its duration.
     */
    public static String REPORT_UUID = UUID.randomUUID().toString();
    /**
     * Stays 0 until some caller assigns it; nothing in this class sets it.
     */
    public static long REPORT_TIMES;
    public static String sCityCode = "";
    /**
     * In-app scheme to open after login, empty when none is pending.
     */
    public static String INNER_APP_SCHEME = "";

    /**
     * True until the first desk load after launch has decided the start tab.
     */
    public static boolean IS_LAUNCH = true;
    public static boolean DESK_ISEMPTY;
    public static boolean isFromGT;
    public static boolean isMyFragmentAutoSignToday;

    // times (ms) of the last message poll and of the last published comment and post; 0 = never
    public static long MAIN_GET_MSG_TIME;
    public static long MAIN_PUBLISH_COMMENT_TIME;
    public static long MAIN_PUBLISH_DYNAMIC_TIME;
}
