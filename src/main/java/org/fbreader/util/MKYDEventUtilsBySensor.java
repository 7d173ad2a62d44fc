/*
 * Turns each app event into a JSON property object and hands it to the analytics SDK's shared
 * instance. The public methods name the event and its properties, track pairs the names with their
 * values, and put writes each value. Null values are sent as empty strings, so every event carries
 * all of its keys.
 */
package org.fbreader.util;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The app's analytics events, sent through the Sensors Analytics SDK. Until the SDK is set up
 * with a server, its shared instance drops them.
 */
public class MKYDEventUtilsBySensor {

    public static void trackViewScreen(String title, String screenName) {
        trackViewScreen(title, screenName, null);
    }

    public static void trackViewScreen(String title, String screenName, Map<String, String> properties) {
        // Caller properties are copied in first, so $title and $screen_name, written after them,
        // win on a clash.
        JSONObject json = properties == null ? new JSONObject() : new JSONObject(properties);
        put(json, "$title", title);
        put(json, "$screen_name", screenName);
        // The screen name is sent twice: as the SDK's screen argument and as $screen_name in the
        // properties.
        SensorsDataAPI.sharedInstance().trackViewScreen(screenName, json);
    }

    public static void tractUserLoginEvent(String userId, String isLogin) {
        track("UserLogin", "userid", userId, "isLogin", isLogin);
    }

    public static void tractUserSearchEvent(String keyword, String userId) {
        track("UserSearch", "keyword", keyword, "userid", userId);
    }

    public static void tractScrollNewsEvent(String userId, String requestType, String itemIds) {
        track("ScrollNews", "userid", userId, "requestType", requestType, "itemIds", itemIds);
    }

    public static void tractBookNewsClickEvent(String requestType, String userId, String dynamicId, String itemIds) {
        track("BookNewsClick", "requestType", requestType, "userid", userId, "dynamicid", dynamicId, "itemIds", itemIds);
    }

    public static void tractBookPraiseEvent(String typeId, String userId, String isPraise) {
        track("BookPraise", "typeId", typeId, "userid", userId, "isPraise", isPraise);
    }

    public static void tractBookRewardEvent(String bookId, String userId, String type, String num) {
        track("BookReward", "bookid", bookId, "userid", userId, "type", type, "num", num);
    }

    public static void tractBookCommentEvent(String bookId, String userId, String bookName) {
        track("BookComment", "bookid", bookId, "userid", userId, "bookName", bookName);
    }

    public static void tractUserCareEvent(String bookId, String userId, String careStatus, String subscribeStatus) {
        track("UserCare", "bookid", bookId, "userid", userId, "careStatus", careStatus, "subscribeStatus", subscribeStatus);
    }

    /** keyValues: property name, value, name, value... */
    private static void track(String event, String... keyValues) {
        JSONObject json = new JSONObject();
        // Names and values alternate; a trailing name without a value is dropped, so five strings
        // give two properties.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put(json, keyValues[i], keyValues[i + 1]);
        }
        // Each call sends its event at once; nothing is batched here.
        SensorsDataAPI.sharedInstance().track(event, json);
    }

    private static void put(JSONObject json, String key, String value) {
        try {
            // Null becomes "" so the key is still sent. A JSONException is only printed, that
            // property is left out, and the event still goes out.
            json.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
