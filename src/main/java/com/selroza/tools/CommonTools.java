/*
 * Static helpers that keep the SDK's configuration and registration in one private
 * SharedPreferences file and build the identifiers and JSON frames other classes send.
 * Registration state comes from two saved strings. The app id also serves as the encryption key,
 * and its hash gives the key id, so registering again changes both. The session id is created once
 * when the class loads and is reused for every request and report token. Time stamps use a fixed
 * 14-character pattern, written by timestamp and read back by isResponseExpired.
 */
package com.selroza.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.selroza.dns.BuildConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Shared state of the security SDK: its settings (e.g. the "func_list" switches), the app
 * registration (app id and user name, saved by RegisterManager) and the request frames.
 */
public class CommonTools {
    private static final String PREFS = "jdjr_sdk_config";
    private static final String KEY_APP_ID = "register_app_id";
    private static final String KEY_USER_NAME = "register_user_name";
    /** a server answer older or newer than this (by its time stamp) is refused */
    static final long RESPONSE_WINDOW_MS = 20 * 60 * 1000L;

    /**
     * createUuid removes the four hyphens from a random UUID, leaving 32 hex characters.
     */
    private static final String SESSION_ID = createUuid();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getConfigString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this already sees the value.
        prefs(context).edit().putString(key, value).apply();
    }

    /** same as getConfigString */
    public static String b(Context context, String key, String defValue) {
        return getConfigString(context, key, defValue);
    }

    /** same as saveString */
    public static void c(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveRegisterInfo(Context context, String appId, String userName) {
        // A single editor holds both keys, so one apply stores them together.
        prefs(context).edit().putString(KEY_APP_ID, appId).putString(KEY_USER_NAME, userName).apply();
    }

    public static String getRegisteredAppId(Context context) {
        return prefs(context).getString(KEY_APP_ID, "");
    }

    public static String getRegisteredUserName(Context context) {
        return prefs(context).getString(KEY_USER_NAME, "");
    }

    /** whether the app is registered (RegisterManager succeeded) */
    public static boolean e(Context context) {
        // Missing keys read as empty, so a fresh install counts as unregistered; both strings must
        // be non-empty.
        return !TextUtils.isEmpty(getRegisteredAppId(context)) && !TextUtils.isEmpty(getRegisteredUserName(context));
    }

    /** the registration key: the registered app id */
    public static String g(Context context) {
        return getRegisteredAppId(context);
    }

    /** the registered user name (the signature the activation files are checked with) */
    public static String h(Context context) {
        return getRegisteredUserName(context);
    }

    /** the key data is encrypted with: the registration key */
    public static String getEncryptKey(Context context) {
        return g(context);
    }

    /** id of the encryption key: SHA-256 of it, 64 hex characters */
    public static String getKeyId(Context context) {
        return DigestUtils.g(getEncryptKey(context).getBytes());
    }

    public static boolean isReady(Context context) {
        return e(context);
    }

    /** signing needs a registered app */
    public static boolean checkEnvironment(Context context) {
        return e(context);
    }

    /** whether HTTP DNS is switched on in this build */
    public static boolean isEnabled(Context context) {
        // Fixed at build time, so no stored setting can change the answer.
        return BuildConfig.HTTP_DNS_ENABLED;
    }

    public static boolean isEmptyText(String text) {
        // Whitespace-only text also counts as empty, so "  " gives true.
        return text == null || text.trim().length() == 0;
    }

    public static String createUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** one id per process run */
    public static String getSessionId() {
        return SESSION_ID;
    }

    /** token of a report: the session id */
    public static String ta() {
        return getSessionId();
    }

    /** activation product of ActiveByActiveIDMgr / ActiveByDeviceIDMgr */
    public static String ua() {
        return "0001";
    }

    /** activation product of ActiveByActiveIDWithTimeMgr */
    public static String wa() {
        return "0002";
    }

    /** activation product of AuthorizeAppMgr */
    public static String xa() {
        return "0003";
    }

    /** the app and device as JSON text */
    public static String getDeviceInfo(Context context) {
        DeviceInfo info = DeviceInfo.newInstance(context);
        JSONObject json = new JSONObject();
        DeviceInfo.putValues(json, "app_info", info.getAppPackageName(), "app_version", info.getAppVersion(),
                "device_id", info.getDeviceId(), "device_type", info.getDeviceType(),
                "os_type", info.getOsType(), "os_info", info.getOsInfo());
        return json.toString();
    }

    /** the registered app and this device, as JSON text */
    public static String getJdjrInfo(Context context) {
        JSONObject json = new JSONObject();
        // Before registration, app_id is empty here.
        DeviceInfo.putValues(json, "app_id", getRegisteredAppId(context),
                "device_id", DeviceInfo.newInstance(context).getDeviceId(), "sdk_version", BuildConfig.VERSION_NAME);
        return json.toString();
    }

    /**
     * A request frame: {"type", "version", "timestamp", "data"}. SecureHttpHandler encrypts the
     * whole frame when it sends it.
     */
    public static String buildRequestMessage(String type, String version, String data) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("version", version);
            // The time stamp is local time in yyyyMMddHHmmss, the same 14-character form that
            // isResponseExpired reads back.
            json.put("timestamp", timestamp(new Date()));
            json.put("data", data);
        } catch (JSONException e) {
            // On failure the error is only logged and the fields already put are still returned,
            // so callers always get a JSON string.
            JDJRLog.e("CommonTools", "buildRequestMessage: " + e.getMessage());
        }
        return json.toString();
    }

    /** a request frame whose data is the message Base64-encoded (for any text, not only JSON) */
    public static String encryptMessage(String type, String version, String message) {
        // getBytes uses Android's default UTF-8, and NO_WRAP keeps line breaks out of the Base64
        // inside the JSON string.
        return buildRequestMessage(type, version, Base64.encodeToString(message.getBytes(), Base64.NO_WRAP));
    }

    /**
     * A server answer starts with its time stamp (yyyyMMddHHmmss). It counts as expired when that
     * time is more than 20 minutes away from now, either way, or can't be read.
     */
    public static boolean isResponseExpired(String resultText) {
        // 14 is the length of the time-stamp pattern, so shorter text cannot hold a stamp.
        if (resultText == null || resultText.length() < 14) {
            return true;
        }
        try {
            // Only the first 14 characters are parsed; the rest of the answer is not examined
            // here.
            long serverTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(resultText.substring(0, 14)).getTime();
            // For example, a stamp 21 minutes behind now gives 1,260,000 ms, above 1,200,000, so
            // it is expired, while 19 minutes (1,140,000 ms) is accepted.
            return Math.abs(System.currentTimeMillis() - serverTime) > RESPONSE_WINDOW_MS;
        } catch (ParseException e) {
            return true;
        }
    }

    static String timestamp(Date date) {
        // A new formatter is made for each call because SimpleDateFormat is not thread-safe;
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(date);
    }
}
