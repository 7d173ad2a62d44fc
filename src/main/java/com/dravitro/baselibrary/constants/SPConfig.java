/*
 * Stores and reads app state in Android SharedPreferences through static getters and setters, each
 * tied to one named preferences file: the logged-in user's profile and flags, user settings,
 * device identifiers, guide flags, per-user popup and VIP markers, and the server-sent system
 * configuration. Apart from clearUserInfo, each method opens its file through Utils.getContext().
 * Every write ends with apply(), so the new value is seen at once by later reads in the same
 * process while the disk write runs in the background. The bulk savers saveUserInfo and
 * saveSystemConfigInfo skip empty strings, so a partial response keeps the values stored before
 * for those fields.
 */
package com.dravitro.baselibrary.constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dravitro.baselibrary.util.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;

import singapore.alpha.wzb.tlibrary.net.module.GuideBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryHeadResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConfigEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.UserInfoEntity;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;
import singapore.alpha.wzb.tlibrary.net.utils.Utils;

import static android.content.Context.MODE_PRIVATE;

/**
 * Has no instance state: every value lives in a preferences file, and the String constants are
 * used both as file names and as keys that callers pass to the generic getters and setters.
 */
public class SPConfig {
    /**
     * Both the name of the user preferences file and the file that also holds the login flag, the
     * isNew flag, the read-friend auto switch and the VIP flag, so clearUserInfo wipes all of
     * these together.
     */
    public static final String USER_INFO = "login_user";
    /**
     * Boolean key in the USER_INFO file written by setIsLogin; it is absent after a clear, and the
     * getter then falls back to false.
     */
    private static final String IS_LOGIN_KEY = "isLogin";
    /**
     * Boolean key kept in the user_setting file, not in USER_INFO, so it survives clearUserInfo.
     */
    private static final String IS_FIRST_OPEN_READER_KEY = "isFistOpenReader";
    /**
     * File shared by the first-open-reader flag and all the generic getUserSettingInfo and
     * editUserSettingInfo accessors.
     */
    private static final String USER_SETTING_PREFS_NAME = "user_setting";

    /**
     * Keys inside the USER_INFO file; most are strings, but saveUserInfo stores LEVEL with putInt,
     * so reading LEVEL through getUserInfo would hit the SharedPreferences type check and throw
     * ClassCastException.
     */
    public static final String USER_ID = "userid";
    public static final String SESSION_ID = "sessionid";
    public static final String NICK_NAME = "nickName";
    public static final String SEX = "sex";
    public static final String BIRTH = "birth";
    public static final String PHONE_NO = "phoneNo";
    public static final String HEAD_PIC = "headPic";
    public static final String LEVEL = "level";
    public static final String REGTIME = "regTime";
    public static final String LOCATION = "location";
    public static final String CITY = "city";
    public static final String AGE_AREA = "ageArea";
    public static final String TAGS = "tags";
    public static final String WXNAME = "wxName";
    public static final String WBNAME = "wbName";
    public static final String QQNAME = "qqName";
    public static final String MY_YQ_CODE = "myYQCode";
    public static final String IDENTIFY_FLAG = "identifyFlag";
    public static final String IDENTIFY_NAME = "identifyName";
    public static final String VERIFY_FLAG = "verifyFlag";
    public static final String RECOMMEND = "recommend";
    public static final String TAGS_ID = "tagsId";
    public static final String AUTHOR_FLAG = "authorFlag";
    public static final String DYNAMIC_NUM = "dynamicNum";
    public static final String SIGN = "sign";
    public static final String SIGNA_TURE = "signature";
    /**
     * DEVICE_TOKEN, REGID, CLIENTID and TOKEN are keys in the REPORT_DEVICE_NO file, not in
     * USER_INFO, so logging out does not clear them.
     */
    public static final String DEVICE_TOKEN = "deviceToken";
    public static final String REGID = "regId";
    public static final String CLIENTID = "clientid";
    public static final String TOKEN = "token";
    public static final String USER_TYPE = "userType";
    public static final String BIGTAGS = "bigTags";
    public static final String RECBOOK_IDS = "recBookids";
    public static final String RECUSER_IDS = "recUserids";
    public static final String BALANCE = "balance";
    public static final String RMB = "rmb";
    public static final String RELEASE_LEFT_SECONDS = "releaseLeftSeconds";
    /**
     * Boolean key written by setIsNew and read by getIsNew.
     */
    public static final String ISNEW = "isNew";
    public static final String MOKA = "moka";
    public static final String RECCLUB_IDS = "recClubids";
    public static final String SHOWLIKE = "showLike";
    public static final String VIP_EXPIRE_TIME = "vipExpireTime";
    public static final String VIP_LEVEL = "vipLevel";
    public static final String VIP_BACKGROUND = "vipBackground";
    /**
     * Stored as a string by saveUserInfo; isVip tests it against "1" and isVipExpire against "2".
     */
    public static final String VIP_FLAG = "vipFlag";
    public static final String HEADFRAME = "headFrame";


    //公共配置相关
    public static final String SYSTEM_CONFIG_INFO = "system_config_info";
    /**
     * Int keys inside the SYSTEM_CONFIG_INFO file, filled by saveSystemConfigInfo and read through
     * getSystemConfigIntInfo, which returns 0 or the caller's default for a key never written.
     */
    public static final String SYSTEM_AD_PAGES = "system_ad_pages";
    public static final String SYSTEM_AD_PAGES2 = "system_ad_pages2";
    public static final String SYSTEM_AD_CSJ_RATIO = "system_ad_csjRatio";
    public static final String SYSTEM_AD_GDT_RATIO = "system_ad_gdtRatio";
    public static final String SYSTEM_AD_MOKA_RATIO = "system_ad_mokaRatio";
    public static final String SYSTEM_AD_CSJ_VIDEO_RATIO = "system_ad_video_csjRatio";
    public static final String SYSTEM_AD_GDT_VIDEO_RATIO = "system_ad_video_gdtRatio";
    public static final String SYSTEM_AD_CSJ_BANNER_RATIO = "system_ad_banner_csjRatio";
    public static final String SYSTEM_AD_GDT_BANNER_RATIO = "system_ad_banner_gdtRatio";
    public static final String SYSTEM_AD_CSJ_SPLASH_RATIO = "system_ad_splash_csjRatio";
    public static final String SYSTEM_AD_GDT_SPLASH_RATIO = "system_ad_splash_gdtRatio";

    /**
     * String id keys in SYSTEM_CONFIG_INFO; saveSystemConfigInfo writes each only when the
     * matching field is non-empty, so a blank value from the server leaves the old id in place.
     */
    public static final String SYSTEM_AD_CSJ_READER_VIDEOID = "system_ad_csj_reader_videoid";
    public static final String SYSTEM_AD_GDT_READER_VIDEOID = "system_ad_gdt_reader_videoid";
    public static final String SYSTEM_AD_CSJ_SIGN_VIDEOID = "system_ad_csj_sign_videoid";
    public static final String SYSTEM_AD_GDT_SIGN_VIDEOID = "system_ad_gdt_sign_videoid";
    public static final String SYSTEM_AD_CSJ_SPLASHID = "system_ad_csj_splashid";
    public static final String SYSTEM_AD_GDT_SPLASHID = "system_ad_gdt_splashid";
    public static final String SYSTEM_AD_CSJ_BANNERID = "system_ad_csj_bannerid";
    public static final String SYSTEM_AD_GDT_BANNERID = "system_ad_gdt_bannerid";
    public static final String SYSTEM_AD_CSJ_APPID = "system_ad_csjAppid";
    public static final String SYSTEM_AD_CSJ_READERID = "system_ad_csjReaderid";
    public static final String SYSTEM_AD_CSJ_VIDEOID = "system_ad_csjVideoid";
    public static final String SYSTEM_AD_GDT_APPID = "system_ad_gdtAppid";
    public static final String SYSTEM_AD_GDT_READERID = "system_ad_gdtReaderid";
    public static final String SYSTEM_AD_GDT_VIDEOID = "system_ad_gdtVideoid";


    /**
     * Hold the first and second entries of the config's abtestList; further entries are not
     * stored.
     */
    public static final String SYSTEM_AB_TEST_AD_IMPLANT = "system_ab_test_ad_implant";
    public static final String SYSTEM_AB_TEST_AD_ALONE = "system_ab_test_ad_alone";
    /**
     * Reader timing ints saved only when the config has a reader section.
     */
    public static final String SYSTEM_READER_REPORT_SECONDS = "system_reader_reportSeconds";
    public static final String SYSTEM_READER_SECOND_PERPAGE = "system_reader_secondPerPage";
    public static final String SYSTEM_AD_TASK_VIDEO_TIME = "system_ad_taskVideoTime";


    /**
     * Writes each of the four device values only when it is non-empty, so a later call with some
     * empty arguments updates the others and keeps the stored values for the empty ones; all
     * writes go through one editor and land in a single apply.
     */
    public static void setDeviceNo(Context context, String token, String regId, String clientid, String deviceToken) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences(REPORT_DEVICE_NO, MODE_PRIVATE).edit();
        if (!TextUtils.isEmpty(token)) {
            editor.putString(TOKEN, token);
        }
        if (!TextUtils.isEmpty(regId)) {
            editor.putString(REGID, regId);
        }
        if (!TextUtils.isEmpty(clientid)) {
            editor.putString(CLIENTID, clientid);
        }
        if (!TextUtils.isEmpty(deviceToken)) {
            editor.putString(DEVICE_TOKEN, deviceToken);
        }
        editor.apply();
    }

    /**
     * Reads any key from the REPORT_DEVICE_NO file and returns "" when nothing was stored, so
     * callers cannot tell "never set" from an empty value.
     */
    public static String getDeviceNo(Context context, String key) {
        return Utils.getContext().getSharedPreferences(REPORT_DEVICE_NO, MODE_PRIVATE).getString(key, "");
    }


    /**
     * Stores the read-friend auto switch in the USER_INFO file, so clearUserInfo removes it and
     * the getter then falls back to its default.
     */
    public static void setReadFriendAuto(Context context, boolean isAuto) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences(USER_INFO, MODE_PRIVATE).edit();
        editor.putBoolean(READFRIEND_AUTO, isAuto);
        editor.apply();
    }

    /**
     * Defaults to true, so the switch counts as on until it is explicitly set to false, and again
     * after the user data is cleared.
     */
    public static boolean getReadFriendAuto(Context context) {
        return Utils.getContext().getSharedPreferences(USER_INFO, MODE_PRIVATE).getBoolean(READFRIEND_AUTO, true);
    }

    /**
     * Stores the login flag; clearUserInfo calls this with false after wiping the file.
     */
    public static void setIsLogin(Context context, boolean isLogin) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences(USER_INFO, MODE_PRIVATE).edit();
        editor.putBoolean(IS_LOGIN_KEY, isLogin);
        editor.apply();
    }

    /**
     * Returns false when the key is absent, for example on first launch or after a clear.
     */
    public static boolean getIsLogin(Context context) {
        return Utils.getContext().getSharedPreferences(USER_INFO, MODE_PRIVATE).getBoolean(IS_LOGIN_KEY, false);
    }


    /**
     * Stores the boolean argument under ISNEW in the USER_INFO file.
     */
    public static void setIsNew(Context context, boolean isLogin) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences(USER_INFO, MODE_PRIVATE).edit();
        editor.putBoolean(ISNEW, isLogin);
        editor.apply();
    }

    /**
     * Returns false when ISNEW was never written or the user data was cleared.
     */
    public static boolean getIsNew(Context context) {
        return Utils.getContext().getSharedPreferences(USER_INFO, MODE_PRIVATE).getBoolean(ISNEW, false);
    }


    /**
     * True only when the stored VIP_FLAG string equals "1"; a missing flag reads as "" and gives
     * false.
     */
    public static boolean isVip() {
        return Utils.getContext().getSharedPreferences(USER_INFO, MODE_PRIVATE).getString(VIP_FLAG, "").equals("1") ? true : false;
    }
    /**
     * True only when VIP_FLAG equals "2", so isVip and isVipExpire are never both true.
     */
    public static boolean isVipExpire() {
        return Utils.getContext().getSharedPreferences(USER_INFO, MODE_PRIVATE).getString(VIP_FLAG, "").equals("2") ? true : false;
    }


    /**
     * Generic string read from the USER_INFO file with "" as the default; only valid for keys
     * written as strings.
     */
    public static String getUserInfo(Context context, String key) {
        return Utils.getContext().getSharedPreferences(USER_INFO, MODE_PRIVATE).getString(key, "");
    }

    /**
     * Same lookup as the two-argument overload, for callers that have no Context at hand.
     */
    public static String getUserInfo(String key) {
        return Utils.getContext().getSharedPreferences(USER_INFO, MODE_PRIVATE).getString(key, "");
    }

    /**
     * Reads USER_ID, giving "" when no user has been saved or after clearUserInfo.
     */
    public static String getUserId() {
        return getUserInfo(Utils.getContext(), USER_ID);
    }

    /**
     * Overwrites a single string key in USER_INFO; unlike saveUserInfo it writes the value even
     * when it is empty.
     */
    public static void editUserInfo(Context context, String key, String value) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences(USER_INFO, MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }


    /**
     * Copies a server user object into the USER_INFO file in one editor. Most string fields are
     * written only when non-empty, so a response that omits a field keeps the older stored value.
     */
    public static void saveUserInfo(Context context, UserInfoEntity userInfo) {
        // Tags crash reports with the user id before anything is stored; this runs even when the
        // id is empty, while the USER_ID key below is then left unchanged.
        CrashReport.setUserId(context,userInfo.getUserid());
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences(USER_INFO, MODE_PRIVATE).edit();
        if (!TextUtils.isEmpty(userInfo.getBirth())) {
            editor.putString(BIRTH, userInfo.getBirth());
        }
        if (!TextUtils.isEmpty(userInfo.getHeadPic())) {
            editor.putString(HEAD_PIC, userInfo.getHeadPic());
        }
        // LEVEL is always written, as an int, so it must be read with getInt rather than through
        // getUserInfo.
        editor.putInt(LEVEL, userInfo.getLevel());
        if (!TextUtils.isEmpty(userInfo.getNickName())) {
            editor.putString(NICK_NAME, userInfo.getNickName());
        }
        if (!TextUtils.isEmpty(userInfo.getPhoneNo())) {
            editor.putString(PHONE_NO, userInfo.getPhoneNo());
        }
        if (!TextUtils.isEmpty(userInfo.getSessionid())) {
            editor.putString(SESSION_ID, userInfo.getSessionid());
        }
        if (!TextUtils.isEmpty(userInfo.getSex())) {
            editor.putString(SEX, userInfo.getSex());
        }

        if (!TextUtils.isEmpty(userInfo.getSignature())) {
            editor.putString(SIGNA_TURE, userInfo.getSignature());
        }
        if (!TextUtils.isEmpty(userInfo.getUserid())) {
            editor.putString(USER_ID, userInfo.getUserid());
        }
        if (!TextUtils.isEmpty(userInfo.getUserType())) {
            editor.putString(USER_TYPE, userInfo.getUserType());
        }
        if (!TextUtils.isEmpty(userInfo.getMyYQCode())) {
            editor.putString(MY_YQ_CODE, userInfo.getMyYQCode());
        }
        if (!TextUtils.isEmpty(userInfo.getWeiBoName())) {
            editor.putString(WBNAME, userInfo.getWeiBoName());
        }
        if (!TextUtils.isEmpty(userInfo.getWxName())) {
            editor.putString(WXNAME, userInfo.getWxName());
        }
        if (!TextUtils.isEmpty(userInfo.getQqName())) {
            editor.putString(QQNAME, userInfo.getQqName());
        }
        if (!TextUtils.isEmpty(userInfo.getRegTime())) {
            editor.putString(REGTIME, userInfo.getRegTime());
        }

        if (!TextUtils.isEmpty(userInfo.getLocation())) {
            editor.putString(LOCATION, userInfo.getLocation());
        }
        if (!TextUtils.isEmpty(userInfo.getCity())) {
            editor.putString(CITY, userInfo.getCity());
        }
        if (!TextUtils.isEmpty(userInfo.getAgeArea())) {
            editor.putString(AGE_AREA, userInfo.getAgeArea());
        }
        if (!TextUtils.isEmpty(userInfo.getTags())) {
            editor.putString(TAGS, userInfo.getTags());
        }
        if (!TextUtils.isEmpty(userInfo.getIdentifyFlag())) {
            editor.putString(IDENTIFY_FLAG, userInfo.getIdentifyFlag());
        }

        if (!TextUtils.isEmpty(userInfo.getIdentifyName())) {
            editor.putString(IDENTIFY_NAME, userInfo.getIdentifyName());
        }
        if (!TextUtils.isEmpty(userInfo.getSign())) {
            editor.putString(SIGN, userInfo.getSign());
        }
        if (!TextUtils.isEmpty(userInfo.getAuthorFlag())) {
            editor.putString(AUTHOR_FLAG, userInfo.getAuthorFlag());
        }
        if (!TextUtils.isEmpty(userInfo.getBigTags())) {
            editor.putString(BIGTAGS, userInfo.getBigTags());
        }
        if (!TextUtils.isEmpty(userInfo.getShowLike())) {
            editor.putString(SHOWLIKE, userInfo.getShowLike());
        }
        if (!TextUtils.isEmpty(userInfo.getVipExpireTime())) {
            editor.putString(VIP_EXPIRE_TIME, userInfo.getVipExpireTime());
        }
        if (!TextUtils.isEmpty(userInfo.getVipLevel())) {
            editor.putString(VIP_LEVEL, userInfo.getVipLevel());
        }
        if (!TextUtils.isEmpty(userInfo.getVipBackground())) {
            editor.putString(VIP_BACKGROUND, userInfo.getVipBackground());
        }
        // Written without an empty check; under the SharedPreferences contract a null value
        // removes the key instead of storing it.
        editor.putString(HEADFRAME, userInfo.getHeadFrame());
        // The flag is turned into its string form so isVip and isVipExpire can compare it with "1"
        // and "2".
        editor.putString(VIP_FLAG, String.valueOf(userInfo.getVipFlag()));
        editor.apply();
    }

    /**
     * Wipes every key in USER_INFO, including the login, isNew, read-friend and VIP entries, while
     * the device, settings and guide files stay as they are.
     */
    public static void clearUserInfo(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO, MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
        // Queued after the clear on the same named file, so the file ends up with an explicit
        // isLogin=false entry.
        setIsLogin(context, false);
    }


    /**
     * Stores the first-open-reader flag in the settings file, so it survives logout.
     */
    public static void setFistOpenReader(Context context, boolean isLogin) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences(USER_SETTING_PREFS_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(IS_FIRST_OPEN_READER_KEY, isLogin);
        editor.apply();
    }

    /**
     * Defaults to true, so the reader counts as opened for the first time until this flag has been
     * set to false.
     */
    public static boolean getFistOpenReader(Context context) {
        return Utils.getContext().getSharedPreferences(USER_SETTING_PREFS_NAME, MODE_PRIVATE).getBoolean(IS_FIRST_OPEN_READER_KEY, true);
    }


    /**
     * Unlike getUserInfo this returns null, not "", for a missing key, so callers must check for
     * null.
     */
    public static String getUserSettingInfo(Context context, String key) {
        return Utils.getContext().getSharedPreferences(USER_SETTING_PREFS_NAME, MODE_PRIVATE).getString(key, null);
    }


    /**
     * Returns 0 for a missing key; the key must have been written by the int overload of
     * editUserSettingInfo, or the typed read throws ClassCastException.
     */
    public static int getUserSettingInfoByInt(Context context, String key) {
        return Utils.getContext().getSharedPreferences(USER_SETTING_PREFS_NAME, MODE_PRIVATE).getInt(key, 0);
    }


    /**
     * Returns 0 for a missing key; pairs only with the long overload of editUserSettingInfo.
     */
    public static long getUserSettingInfoByLong(Context context, String key) {
        return Utils.getContext().getSharedPreferences(USER_SETTING_PREFS_NAME, MODE_PRIVATE).getLong(key, 0);
    }

    /**
     * Returns false for a missing key; pairs only with the boolean overload of
     * editUserSettingInfo.
     */
    public static boolean getUserSettingInfoByBoolean(Context context, String key) {
        return Utils.getContext().getSharedPreferences(USER_SETTING_PREFS_NAME, MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * The four editUserSettingInfo overloads share one file and key space, so a key must always be
     * written and read with the same type, since SharedPreferences casts on read.
     */
    public static void editUserSettingInfo(Context context, String key, String value) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences(USER_SETTING_PREFS_NAME, MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void editUserSettingInfo(Context context, String key, int value) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences(USER_SETTING_PREFS_NAME, MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }


    public static void editUserSettingInfo(Context context, String key, long value) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences(USER_SETTING_PREFS_NAME, MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void editUserSettingInfo(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences(USER_SETTING_PREFS_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * File name for the login type; the value itself sits under the fixed key "loginType" inside
     * it.
     */
    public static final String LOGIN_TYPE = "login_type";

    /**
     * 保存登录方式
     */
    public static void saveLoginType(Context context, int loginType) {
        // Kept in its own file, so clearUserInfo does not reset it.
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences(LOGIN_TYPE, MODE_PRIVATE).edit();
        editor.putInt("loginType", loginType);
        editor.apply();
    }

    /**
     * Returns 0 when no login type has been saved.
     */
    public static int getLoginType(Context context) {
        return Utils.getContext().getSharedPreferences(LOGIN_TYPE, MODE_PRIVATE).getInt("loginType", 0);
    }


    /**
     * Stores the desk sort type in its own "sort_type" file under "sortType".
     */
    public static void saveDeskSortType(Context context, int loginType) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences("sort_type", MODE_PRIVATE).edit();
        editor.putInt("sortType", loginType);
        editor.apply();
    }

    /**
     * Defaults to 1 when no sort type has been saved.
     */
    public static int getDeskSortType(Context context) {
        return Utils.getContext().getSharedPreferences("sort_type", MODE_PRIVATE).getInt("sortType", 1);
    }


    /**
     * Kept in its own "bigtype" file, apart from the BIGTAGS key that saveUserInfo writes into
     * USER_INFO.
     */
    public static void saveBigType(Context context, String type) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences("bigtype", MODE_PRIVATE).edit();
        editor.putString("bigTags", type);
        editor.apply();
    }

    /**
     * Returns null when nothing has been saved.
     */
    public static String getBigType(Context context) {
        return Utils.getContext().getSharedPreferences("bigtype", MODE_PRIVATE).getString("bigTags", null);
    }

    /**
     * File for free-form device details written and read by key through saveDeviceInfo and
     * getDeviceInfo.
     */
    public static final String DEVICE_INFO = "device_information";

    public static void saveDeviceInfo(Context context, String key, String value) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences(DEVICE_INFO, MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns null for a missing key.
     */
    public static String getDeviceInfo(Context context, String key) {
        return Utils.getContext().getSharedPreferences(DEVICE_INFO, MODE_PRIVATE).getString(key, null);
    }
    /**
     * Stores one device id string under "device" in the "androidId" file, which no clear in this
     * class touches.
     */
    public static void saveAndroidDeviceId(Context context,String deviceId){
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences("androidId", MODE_PRIVATE).edit();
        editor.putString("device", deviceId);
        editor.apply();
    }
    /**
     * Returns null until saveAndroidDeviceId has been called.
     */
    public static String getAndroidDeviceId(Context context){
        return Utils.getContext().getSharedPreferences("androidId", MODE_PRIVATE).getString("device", null);
    }

    /**
     * Sets a guide flag to true for each field set in the bean and never writes false, so a flag
     * once shown stays set; fields that are false leave the stored value as it was.
     */
    public static void setIsFirstGuide(GuideBean guideBean) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences(GUIDE, MODE_PRIVATE).edit();
        if (guideBean.circleBBPlug) {
            editor.putBoolean(CIRCLE_BBPLUG, true);
        }

        if (guideBean.circleBookSetting) {
            editor.putBoolean(CIRCLE_BOOK_SETTING, true);
        }
        if (guideBean.circleFirstGuide) {
            editor.putBoolean(CIRCLE_FIRST_GUIDE, true);
        }
        if (guideBean.circleRank) {
            editor.putBoolean(CIRCLE_RANK, true);
        }
        if (guideBean.circleSetting) {
            editor.putBoolean(CIRCLE_SETTING, true);
        }
        if (guideBean.neverHintOpenNotify) {
            editor.putBoolean(NEVER_HINT_OPENNOTIFY, true);
        }
        if (guideBean.isSecondOpenApp) {
            editor.putBoolean(IS_SECOND_OPENAPP, true);
        }
        if (guideBean.showTaskGuide) {
            // These two flags use literal keys that have no constant, so readers must pass the
            // same strings to getIsFirstGuide.
            editor.putBoolean("showTaskGuide", true);
        }
        if (guideBean.showBBGuide) {
            editor.putBoolean("showBBGuide", true);
        }
        editor.apply();
    }

    /**
     * Reads any guide flag by key, giving false when it was never set by setIsFirstGuide.
     */
    public static boolean getIsFirstGuide(String type) {
        return Utils.getContext().getSharedPreferences(GUIDE, MODE_PRIVATE).getBoolean(type, false);
    }

    /**
     * File name for the guide flags; the constants below are the keys setIsFirstGuide writes into
     * it.
     */
    public static final String GUIDE = "guide";

    public static final String CIRCLE_FIRST_GUIDE = "circleFirstGuide";
    public static final String CIRCLE_SETTING = "circleSetting";
    public static final String CIRCLE_RANK = "circleRank";
    public static final String CIRCLE_BOOK_SETTING = "circleBookSetting";
    public static final String CIRCLE_BBPLUG = "circleBBPlug";
    public static final String NEVER_HINT_OPENNOTIFY = "neverHintOpenNotify";
    public static final String IS_SECOND_OPENAPP = "isSecondOpenApp";


    public static final String DEVICE_INFO_EMULATOR_CHECK = "device_emulator_check_value";
    /**
     * Boolean key in USER_INFO used by setReadFriendAuto and getReadFriendAuto.
     */
    public static final String READFRIEND_AUTO = "readfriend_auto";
    /**
     * File name for the device values saved by setDeviceNo.
     */
    public static final String REPORT_DEVICE_NO = "report_device_no";


    /**
     * Records the current wall-clock time in milliseconds as the session login time.
     */
    public static void setSessionLoginTime() {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences("sessionlogin", MODE_PRIVATE).edit();
        editor.putLong("session", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Defaults to the current time, so before any set a caller computing now minus this value gets
     * about 0 ms instead of a huge gap since the epoch.
     */
    public static long getSessionLoginTime() {
        return Utils.getContext().getSharedPreferences("sessionlogin", MODE_PRIVATE).getLong("session", System.currentTimeMillis());
    }

    /**
     * The "versionCodeAppScheme" file holds three keys: "appScheme", "channelConfig" and the
     * boolean "launchAppScheme"; both string getters return "" when unset.
     */
    public static String getVersionCodeAppScheme() {
        return Utils.getContext().getSharedPreferences("versionCodeAppScheme", MODE_PRIVATE).getString("appScheme", "");
    }

    public static void setVersionCodeAppScheme(String appScheme) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences("versionCodeAppScheme", MODE_PRIVATE).edit();
        editor.putString("appScheme", appScheme);
        editor.apply();
    }

    public static String getVersionCodeChannelConfig() {
        return Utils.getContext().getSharedPreferences("versionCodeAppScheme", MODE_PRIVATE).getString("channelConfig", "");
    }

    public static void setVersionCodeChannelConfig(String channelConfig) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences("versionCodeAppScheme", MODE_PRIVATE).edit();
        editor.putString("channelConfig", channelConfig);
        editor.apply();
    }


    /**
     * Only ever writes true; getIsVersionCodeAppScheme returns false until this has been called
     * once.
     */
    public static void setIsVersionCodeAppScheme() {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences("versionCodeAppScheme", MODE_PRIVATE).edit();
        editor.putBoolean("launchAppScheme", true);
        editor.apply();

    }

    public static boolean getIsVersionCodeAppScheme() {
        return Utils.getContext().getSharedPreferences("versionCodeAppScheme", MODE_PRIVATE).getBoolean("launchAppScheme", false);
    }


    /**
     * Stores a single int share count under "shareTime"; the getter returns 0 when nothing has
     * been saved.
     */
    public static void setLotteryShareTime(int shareTime) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences("lotteryShareTime", MODE_PRIVATE).edit();
        editor.putInt("shareTime", shareTime);
        editor.apply();
    }

    public static int getLotteryShareTime() {
        return Utils.getContext().getSharedPreferences("lotteryShareTime", MODE_PRIVATE).getInt("shareTime", 0);
    }

    /**
     * The "userBindInviteCode" file keeps the sharer's user id and club id under "shareuserid" and
     * "clubid", each "" when missing.
     */
    public static String getUserBindInviteCodeUserId() {
        return Utils.getContext().getSharedPreferences("userBindInviteCode", MODE_PRIVATE).getString("shareuserid", "");
    }

    public static void setUserBindInviteCodeUserId(String shareuserid) {
        // Logs the value being saved at error level before writing it.
        LogUtils.e("devtag", "保存setUserBindInviteCodeUserId.shareuserid=" + shareuserid);
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences("userBindInviteCode", MODE_PRIVATE).edit();
        editor.putString("shareuserid", shareuserid);
        editor.apply();
    }

    public static String getUserBindInviteCodeClubId() {
        return Utils.getContext().getSharedPreferences("userBindInviteCode", MODE_PRIVATE).getString("clubid", "");
    }

    public static void setUserBindInviteCodeClubId(String clubId) {
        // Logs the club id through the same tag as the user-id setter before saving it.
        LogUtils.e("devtag", "保存setUserBindInviteCodeUserId.clubid=" + clubId);
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences("userBindInviteCode", MODE_PRIVATE).edit();
        editor.putString("clubid", clubId);
        editor.apply();
    }

    /**
     * Keys the stored time by user id, so each account keeps its own value in "desk_popup1"; an
     * empty id is still a valid key, so all such calls share one entry.
     */
    public static void setDeskPopup1ConfigByUserId(String userId, long time) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences("desk_popup1", MODE_PRIVATE).edit();
        editor.putLong(userId, time);
        editor.apply();
    }

    /**
     * Returns 0L for a user with no stored time.
     */
    public static long getDeskPopup1ConfigByUserId(String userId) {
        return Utils.getContext().getSharedPreferences("desk_popup1", MODE_PRIVATE).getLong(userId, 0L);
    }


    /**
     * Same per-user scheme as the popup1 pair, in the separate "desk_popup3" file.
     */
    public static void setDeskPopup3ConfigByUserId(String userId, long time) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences("desk_popup3", MODE_PRIVATE).edit();
        editor.putLong(userId, time);
        editor.apply();
    }

    public static long getDeskPopup3ConfigByUserId(String userId) {
        return Utils.getContext().getSharedPreferences("desk_popup3", MODE_PRIVATE).getLong(userId, 0L);
    }


    /**
     * Per-user boolean in the "vip_expire" file, kept apart from the VIP_FLAG in USER_INFO, so it
     * survives clearUserInfo.
     */
    public static void setVIPExpireByUserId(String userId, boolean isExpire) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences("vip_expire", MODE_PRIVATE).edit();
        editor.putBoolean(userId, isExpire);
        editor.apply();
    }

    /**
     * Returns false for a user never marked.
     */
    public static boolean getVIPExpireByUserId(String userId) {
        return Utils.getContext().getSharedPreferences("vip_expire", MODE_PRIVATE).getBoolean(userId, false);
    }


    /**
     * Per-user long in "new_user_vip_packet", 0L when not set.
     */
    public static long getShowNewUserVipPacketTimeByUserId(String userId) {
        return Utils.getContext().getSharedPreferences("new_user_vip_packet", MODE_PRIVATE).getLong(userId, 0L);

    }

    public static void setShowNewUserVipPacketTimeByUserId(String userId, long value) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences("new_user_vip_packet", MODE_PRIVATE).edit();
        editor.putLong(userId, value);
        editor.apply();
    }


    /**
     * The key is the current app version name from AppVersionUtils, so a flag stored while one
     * version name is running is not found after it changes, and the getter then returns false.
     */
    public static boolean getDownLoadApkByVersionCode() {
        return Utils.getContext().getSharedPreferences("download_apk", MODE_PRIVATE).getBoolean(AppVersionUtils.getVerName(Utils.getContext()), false);
    }

    /**
     * Writes under the current version name, leaving entries stored under older version names in
     * the file.
     */
    public static void setDownLoadApkByVersionCode(boolean downloadApk) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences("download_apk", MODE_PRIVATE).edit();
        editor.putBoolean(AppVersionUtils.getVerName(Utils.getContext()), downloadApk);
        editor.apply();
    }


    /**
     * Rebuilds the user's chosen library channel from three keys suffixed with the user id, e.g.
     * "headId42" for user "42"; when nothing is stored the defaults are picked from the stored
     * SEX.
     */
    public static BookLibraryHeadResponse.LibraryHeadListEntity getBookLibraryChannelByUserId(String userId) {
        BookLibraryHeadResponse.LibraryHeadListEntity libraryHeadListEntity = new BookLibraryHeadResponse.LibraryHeadListEntity();
        SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences("book_library_channel", MODE_PRIVATE);
        // If SEX equals "1" the default id is "1", otherwise "2", including when SEX is empty; SEX
        // is read each time because Java evaluates the default argument even when a stored value
        // exists.
        libraryHeadListEntity.headid = sharedPreferences.getString("headId" + userId, "1".equals(getUserInfo(SEX)) ? "1" : "2");
        // The default name follows the same SEX test as the id, so a default id and name always
        // match each other.
        libraryHeadListEntity.headName = sharedPreferences.getString("headName" + userId, "1".equals(getUserInfo(SEX)) ? "男频" : "女频");
        // The picture has no sex-based default and comes back as "" when unset.
        libraryHeadListEntity.headPic = sharedPreferences.getString("headPic" + userId, "");
        return libraryHeadListEntity;
    }

    /**
     * Writes all three fields together under the user-suffixed keys; a null field removes its key,
     * so the next read falls back to the SEX-based default for that field.
     */
    public static void setBookLibraryChannelByUserId(String userId, BookLibraryHeadResponse.LibraryHeadListEntity libraryHeadListEntity) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences("book_library_channel", MODE_PRIVATE).edit();
        editor.putString("headId" + userId, libraryHeadListEntity.headid);
        editor.putString("headName" + userId, libraryHeadListEntity.headName);
        editor.putString("headPic" + userId, libraryHeadListEntity.headPic);
        editor.apply();
    }

    /**
     * Saves the server config into SYSTEM_CONFIG_INFO; a null entity or a missing section still
     * calls apply() but changes nothing for the keys that section would set.
     */
    public static void saveSystemConfigInfo(ConfigEntity configEntity) {
        SharedPreferences.Editor editor = Utils.getContext().getSharedPreferences(SYSTEM_CONFIG_INFO, MODE_PRIVATE).edit();
        if (configEntity != null) {
            if (configEntity.ad != null) {
                // Each int from the ad section is always written, so a field left at 0 by the
                // server replaces any earlier stored ratio.
                editor.putInt(SYSTEM_AD_PAGES, configEntity.ad.pages);
                editor.putInt(SYSTEM_AD_PAGES2, configEntity.ad.pages2);
                editor.putInt(SYSTEM_AD_CSJ_RATIO, configEntity.ad.csjRatio);
                editor.putInt(SYSTEM_AD_GDT_RATIO, configEntity.ad.gdtRatio);
                editor.putInt(SYSTEM_AD_MOKA_RATIO, configEntity.ad.mkRatio);
                editor.putInt(SYSTEM_AD_GDT_VIDEO_RATIO, configEntity.ad.gdtVideoRatio);
                editor.putInt(SYSTEM_AD_CSJ_VIDEO_RATIO, configEntity.ad.csjVideoRatio);
                editor.putInt(SYSTEM_AD_TASK_VIDEO_TIME, configEntity.ad.taskVideoTime);
                editor.putInt(SYSTEM_AD_GDT_BANNER_RATIO, configEntity.ad.gdtBannerRatio);
                editor.putInt(SYSTEM_AD_CSJ_BANNER_RATIO, configEntity.ad.csjBannerRatio);

                // String ids are written only when non-empty, keeping the earlier id when the
                // server sends a blank one.
                if (!TextUtils.isEmpty(configEntity.ad.csjAppid)) {
                    editor.putString(SYSTEM_AD_CSJ_APPID, configEntity.ad.csjAppid);
                }
                if (!TextUtils.isEmpty(configEntity.ad.csjReaderid)) {
                    editor.putString(SYSTEM_AD_CSJ_READERID, configEntity.ad.csjReaderid);
                }
                if (!TextUtils.isEmpty(configEntity.ad.csjVideoid)) {
                    editor.putString(SYSTEM_AD_CSJ_VIDEOID, configEntity.ad.csjVideoid);
                }

                if (!TextUtils.isEmpty(configEntity.ad.csjReaderVideoid)) {
                    editor.putString(SYSTEM_AD_CSJ_READER_VIDEOID, configEntity.ad.csjReaderVideoid);
                }
                if (!TextUtils.isEmpty(configEntity.ad.csjSignVideoid)) {
                    editor.putString(SYSTEM_AD_CSJ_SIGN_VIDEOID, configEntity.ad.csjSignVideoid);
                }
                if (!TextUtils.isEmpty(configEntity.ad.csjSplashid)) {
                    editor.putString(SYSTEM_AD_CSJ_SPLASHID, configEntity.ad.csjSplashid);
                }
                if (!TextUtils.isEmpty(configEntity.ad.csjBannerid)) {
                    editor.putString(SYSTEM_AD_CSJ_BANNERID, configEntity.ad.csjBannerid);
                }
                if (!TextUtils.isEmpty(configEntity.ad.gdtAppid)) {
                    editor.putString(SYSTEM_AD_GDT_APPID, configEntity.ad.gdtAppid);
                }

                if (!TextUtils.isEmpty(configEntity.ad.gdtReaderid)) {
                    editor.putString(SYSTEM_AD_GDT_READERID, configEntity.ad.gdtReaderid);
                }

                if (!TextUtils.isEmpty(configEntity.ad.gdtVideoid)) {
                    editor.putString(SYSTEM_AD_GDT_VIDEOID, configEntity.ad.gdtVideoid);
                }

                if (!TextUtils.isEmpty(configEntity.ad.gdtReaderVideoid)) {
                    editor.putString(SYSTEM_AD_GDT_READER_VIDEOID, configEntity.ad.gdtReaderVideoid);
                }
                if (!TextUtils.isEmpty(configEntity.ad.gdtSignVideoid)) {
                    editor.putString(SYSTEM_AD_GDT_SIGN_VIDEOID, configEntity.ad.gdtSignVideoid);
                }
                if (!TextUtils.isEmpty(configEntity.ad.gdtSplashid)) {
                    editor.putString(SYSTEM_AD_GDT_SPLASHID, configEntity.ad.gdtSplashid);
                }
                if (!TextUtils.isEmpty(configEntity.ad.gdtBannerid)) {
                    editor.putString(SYSTEM_AD_GDT_BANNERID, configEntity.ad.gdtBannerid);
                }
            }
            // Reader timings are replaced only when the reader section is present.
            if (configEntity.reader != null) {
                editor.putInt(SYSTEM_READER_REPORT_SECONDS, configEntity.reader.reportSeconds);
                editor.putInt(SYSTEM_READER_SECOND_PERPAGE, configEntity.reader.secondPerPage);
            }
            // Index 0 goes to the implant key and index 1 to the alone key; with one entry the
            // alone key keeps its earlier value, and an empty list changes neither.
            if (configEntity.abtestList != null && configEntity.abtestList.size() > 0) {
                editor.putString(SYSTEM_AB_TEST_AD_IMPLANT, configEntity.abtestList.get(0));
                if (configEntity.abtestList.size() > 1) {
                    editor.putString(SYSTEM_AB_TEST_AD_ALONE, configEntity.abtestList.get(1));
                }
            }
        }
        editor.apply();
    }

    /**
     * 获取系统配置中String类型数据
     */
    public static String getSystemConfigStringInfo(String key) {
        // Returns "" for a missing key, so callers must treat "" as "not configured".
        return Utils.getContext().getSharedPreferences(SYSTEM_CONFIG_INFO, MODE_PRIVATE).getString(key, "");
    }

    /**
     * 获取系统配置中String类型数据
     */
    public static String getSystemConfigStringInfo(String key, String defaultS) {
        // Same lookup as above with a caller-chosen default, which is also returned when the key
        // was never written.
        return Utils.getContext().getSharedPreferences(SYSTEM_CONFIG_INFO, MODE_PRIVATE).getString(key, defaultS);
    }

    /**
     * 获取系统配置中Int类型数据
     */
    public static int getSystemConfigIntInfo(String key) {
        // Returns 0 for a missing key; saveSystemConfigInfo stores these values as ints, so the
        // matching keys must not be read with the string getters.
        return Utils.getContext().getSharedPreferences(SYSTEM_CONFIG_INFO, MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * Lets callers pick a non-zero fallback, for example a timing that must not be 0 when no
     * config has arrived yet.
     */
    public static int getSystemConfigIntInfo(String key, int defaultI) {
        return Utils.getContext().getSharedPreferences(SYSTEM_CONFIG_INFO, MODE_PRIVATE).getInt(key, defaultI);
    }


}
