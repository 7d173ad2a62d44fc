/*
 * Static helpers used across the app's screens. The request helpers URL-encode parameter maps and
 * build JSON for H5 pages. The report helpers fold visibility tags into one comma-and-pipe string
 * per key. The rich-editor helpers scan HTML with regular expressions for img and input tags and
 * read their attributes by position. The account helpers read SPConfig and open ARouter routes for
 * login or binding. Methods that need a context but take none get it from getContext, which
 * delegates to the tlibrary Utils.
 */
package com.dravitro.baselibrary.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.dravitro.baselibrary.constants.ARouterPathConstants;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

/**
 * App-wide helpers: request parameters, number and text formatting, login/phone checks, report
 * tags and the rich editor's HTML.
 */
public class Utils {
    /**
     * Main-thread handler shared by the delayed posts; posting through it works from any thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Pattern IMG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern INPUT = Pattern.compile("<input[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Captures src="..." in three groups so the middle one, the value, can be replaced while the
     * quotes stay. A single-quoted or unquoted src is not matched.
     */
    private static final Pattern SRC = Pattern.compile("(src\\s*=\\s*\")([^\"]*)(\")", Pattern.CASE_INSENSITIVE);

    public static Context getContext() {
        return singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext();
    }

    public static Application getApp() {
        return (Application) getContext().getApplicationContext();
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        // Runs on the main thread after the delay even when called from a worker thread. The
        // runnable is not tied to any activity, so it still runs after the caller's screen has
        // closed.
        MAIN.postDelayed(runnable, delayMillis);
    }

    // ---------------------------------------------------------------- request parameters

    /**
     * URL-encodes a value for the query maps, which the service declares as already encoded.
     */
    public static String encodeString(String value) {
        if (value == null) {
            return "";
        }
        // UTF-8 is always supported, so the catch only satisfies the checked exception. As with
        // URLEncoder, spaces become "+".
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * A copy of the parameters with every value URL-encoded (null becomes "").
     */
    public static Map<String, String> encodeMapValue(Map<String, String> params) {
        // LinkedHashMap keeps the caller's key order, so a later join produces the pairs in the
        // same order.
        Map<String, String> encoded = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            encoded.put(entry.getKey(), encodeString(entry.getValue()));
        }
        return encoded;
    }

    /**
     * "k1=v1&k2=v2" from the (already encoded) parameters, for form-style bodies.
     */
    public static String getPostParam(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Values are appended unchanged, so they must already be encoded; a null value prints
            // as "null".
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * The query parameters of a URL, decoded.
     */
    public static Map<String, String> getParameters(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        if (url == null || url.indexOf('?') < 0) {
            return params;
        }
        // Only the text after the first "?" and before any "#" is read: "p?x=1&y=a%20b#t" gives
        // x=1 and y="a b".
        String query = url.substring(url.indexOf('?') + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs that start with "=", so "=5" is dropped, while a bare key "flag"
            // maps to "". A repeated key keeps its last value, and keys are not decoded.
            if (eq > 0) {
                params.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            } else if (!pair.isEmpty()) {
                params.put(pair, "");
            }
        }
        return params;
    }

    /**
     * The URL-encoded JSON of the user's common parameters (id, session, channel, version) plus
     * the given extras, for H5 pages opened with "?json=".
     */
    public static String getInviteCommonParam(Activity activity, Map<String, String> extras) {
        try {
            JSONObject json = new JSONObject();
            json.put("userid", SPConfig.getUserInfo(activity, SPConfig.USER_ID));
            json.put("sessionid", SPConfig.getUserInfo(activity, SPConfig.SESSION_ID));
            json.put("nickName", SPConfig.getUserInfo(activity, SPConfig.NICK_NAME));
            json.put("myYQCode", SPConfig.getUserInfo(activity, SPConfig.MY_YQ_CODE));
            json.put("cid", getUMENGChannel(activity));
            // getPackageInfo can throw NameNotFoundException, which, like any JSON error, ends in
            // "".
            json.put("version", activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
            json.put("platform", "android");
            if (extras != null) {
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    // Extras are added after the common fields, so an extra with the same key
                    // replaces the common value.
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            // Encoded once so the whole JSON can sit in a query string as a single value.
            return encodeString(json.toString());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The values of key in each object of a JSON array, joined by ",", e.g. the book ids of a
     * serialized list.
     */
    public static String getJsonValueByKey(String key, String json) {
        StringBuilder sb = new StringBuilder();
        try {
            // Items that are not objects, or that lack the key, are skipped. Invalid JSON is
            // logged and gives "".
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null && item.has(key)) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(item.optString(key));
                }
            }
        } catch (Exception e) {
            LogUtils.e("Utils", "getJsonValueByKey: " + e);
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- exposure report tags

    /**
     * Merges one visibility tag, split at ",", into the report map. The tag reads
     * "key,b_book-position-type"; values of one key collect as "books|,positions|,types|", each
     * book once.
     */
    public static void bookAddReportParam(Map<String, String> params, String[] ids) {
        addReportParam(params, ids, 3);
    }

    /**
     * Like bookAddReportParam for "key,id-type" tags, collecting "ids|,types|".
     */
    public static void dynamicAddReportParam(Map<String, String> params, String[] ids) {
        addReportParam(params, ids, 2);
    }

    /**
     * ids[0] is the map key and ids[1] holds the fields joined by dashes; tags with fewer fields
     * than expected are ignored. The stored value has one column per field, and each column is a
     * list ending in "|".
     */
    private static void addReportParam(Map<String, String> params, String[] ids, int fields) {
        if (ids == null || ids.length < 2) {
            return;
        }
        String[] parts = ids[1].split("-");
        if (parts.length < fields) {
            return;
        }
        String old = params.get(ids[0]);
        // Splitting with limit -1 keeps empty trailing columns, so a value built here always gives
        // one slot per field.
        String[] values = old == null ? new String[fields] : old.split(",", -1);
        // Duplicates are checked on the first column only. Wrapping with "|" matches whole
        // entries, so "b_1" is not mistaken for "b_12". Example: with "b_1|,3|,x|" stored, the tag
        // "k,b_1-5-y" leaves the map unchanged.
        if (old != null && ("|" + values[0]).contains("|" + parts[0] + "|")) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fields; i++) {
            if (i > 0) {
                sb.append(',');
            }
            // Example: on an empty map, "k,b_7-2-a" stores "b_7|,2|,a|"; then "k,b_9-3-c" makes it
            // "b_7|b_9|,2|3|,a|c|".
            sb.append(old == null ? "" : values[i]).append(parts[i]).append('|');
        }
        params.put(ids[0], sb.toString());
    }

    /**
     * One collected report field as sent: the "b_" book marks and the last "|" removed, e.g.
     * "b_1|b_2|" gives "1|2".
     */
    public static String bookParamSubstring(String value) {
        if (value == null) {
            return "";
        }
        // replace removes every "b_" anywhere in the value, not only at the start of an entry.
        String result = value.replace("b_", "");
        return result.endsWith("|") ? result.substring(0, result.length() - 1) : result;
    }

    /**
     * Share of a view of the given height, whose top is at y on screen, that lies on the screen
     * (0 to 1).
     */
    public static double calculateVisiblePartOfPercent(int height, int y) {
        if (height <= 0) {
            return 0;
        }
        // Example on a 2000-pixel screen: a 400-pixel view at y = 1800 shows 200 pixels, giving
        // 0.5. A view partly above the top, with negative y, is clipped the same way.
        int visible = Math.min(ScreenUtils.getScreenHeight(), y + height) - Math.max(0, y);
        return Math.max(0, visible) / (double) height;
    }

    // ---------------------------------------------------------------- numbers

    /**
     * Below 10,000 as is, then in 万 with one decimal dropped when zero: 12345 gives "1.2万",
     * 20000 gives "2万".
     */
    public static String formatLongNum2TenThousand(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        // Truncates instead of rounding: 12,399 gives floor(12.399) / 10 = 1.2, and 19,999 gives
        // "1.9万". The "0.#" pattern drops a trailing .0.
        return new DecimalFormat("0.#").format(Math.floor(num / 1000.0) / 10.0) + "万";
    }

    public static String formatNum2TenThousand(int num) {
        return formatLongNum2TenThousand(num);
    }

    /**
     * Below 10,000 as is, then whole 万 rounded down: 15800 gives "1万".
     */
    public static String formatIntegerNum2TenThousand(int num) {
        return TextUtil.formatTenThousand(num);
    }

    /**
     * A count of fans or likes: like formatLongNum2TenThousand.
     */
    public static String DecimalNumber2Sort(int num) {
        return formatLongNum2TenThousand(num);
    }

    public static String formatClubRankNum(long num) {
        return formatLongNum2TenThousand(num);
    }

    /**
     * A word count with its unit: "8000字", "12万字".
     */
    public static String formatNum(long words) {
        return TextUtil.totalWords(words);
    }

    /**
     * Grouped by thousands: 1234567 gives "1,234,567".
     */
    public static String formatTosepara(long num) {
        return TextUtil.formatThousand(num);
    }

    /**
     * Money with two decimals, e.g. 12.5 gives "12.50".
     */
    public static String formatPrice(double price) {
        // Rounds half up to two places; the China locale always gives "." as the decimal mark.
        return String.format(Locale.CHINA, "%.2f", price);
    }

    /**
     * Compares dotted versions part by part: negative when v1 is older, 0 when equal.
     */
    public static int compareVersion(String v1, String v2) {
        // Null, missing or non-numeric parts count as 0, so "1.2" equals "1.2.0" and "1.10" is
        // newer than "1.9". The result is always -1, 0 or 1.
        String[] a = v1 == null ? new String[0] : v1.split("\\.");
        String[] b = v2 == null ? new String[0] : v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseIntOrZero(a[i]) : 0;
            int y = i < b.length ? parseIntOrZero(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseIntOrZero(String s) {
        try {
            // A part such as "3-beta" fails parseInt and counts as 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- text

    /**
     * The first maxLength characters followed by "..." when the text is longer; null gives "".
     */
    public static String replaceStringEnd(int maxLength, String text) {
        if (text == null) {
            return "";
        }
        // maxLength counts UTF-16 chars, not visible characters, so an emoji counts as two.
        return text.length() > maxLength ? text.substring(0, maxLength) + "..." : text;
    }

    /**
     * Text typed by the user as it is sent: trimmed, with at most one empty line in a row.
     */
    public static String formatContent(String content) {
        if (content == null) {
            return "";
        }
        // A run of three or more line breaks, with any blanks between them, becomes one empty
        // line: "a\n\n\nb" gives "a\n\nb". Two breaks stay as they are.
        return content.trim().replaceAll("(\\r?\\n\\s*){3,}", "\n\n");
    }

    /**
     * Mention markup "<user id=..>@name</user>" reduced to the shown "@name".
     */
    public static String replaceUserTag(String content) {
        if (content == null) {
            return "";
        }
        // The match is non-greedy and spans lines through [\s\S], so each mention is reduced on
        // its own: "<user id="7">@x</user>" gives "@x".
        return content.replaceAll("(?i)<user[^>]*>([\\s\\S]*?)</user>", "$1");
    }

    /**
     * Carriage returns (Windows or old Mac line ends) turned into plain line feeds.
     */
    public static String replaceAllEnterToLineFee(String text) {
        if (text == null) {
            return "";
        }
        // Pairs are replaced first, so "\r\n" becomes one line feed, not two.
        return text.replace("\r\n", "\n").replace('\r', '\n');
    }

    /**
     * "北京市" gives "北京·", so a place reads "北京·天安门"; an empty city gives "".
     */
    public static String replaceWithCity(String city) {
        if (TextUtils.isEmpty(city)) {
            return "";
        }
        return (city.endsWith("市") ? city.substring(0, city.length() - 1) : city) + "·";
    }

    // ---------------------------------------------------------------- files and images

    /**
     * The extension with its dot, e.g. ".jpg"; "" when there is none.
     */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // The dot must come after the last "/", so "a.b/c" has no type. A query string is not
        // removed, so "x.jpg?v=1" gives ".jpg?v=1".
        return dot >= 0 && dot > path.lastIndexOf('/') ? path.substring(dot) : "";
    }

    public static boolean isGif(String url) {
        if (url == null) {
            return false;
        }
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        // The query is cut off before the check, so "a.GIF?w=1" counts as a GIF.
        return path.toLowerCase(Locale.US).endsWith(".gif");
    }

    /**
     * The still PNG form of a GIF address (same name, ".png" extension).
     */
    public static String replaceGIFtoPNG(String url) {
        if (url == null) {
            return null;
        }
        // Only a ".gif" at the end, or just before "?", is replaced, in any case; "x.gif.bak"
        // keeps its name.
        return url.replaceAll("(?i)\\.gif(?=$|\\?)", ".png");
    }

    /**
     * An image address usable by the loader: protocol-relative "//host/x" gets "https:", blanks
     * are trimmed, null gives "".
     */
    public static String validateImageUrl(String url) {
        if (url == null) {
            return "";
        }
        url = url.trim();
        // The trim comes first, so " //cdn/x" also gets the scheme.
        return url.startsWith("//") ? "https:" + url : url;
    }

    /**
     * Width and height in pixels of an image file, read without decoding it; 0s when unreadable.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // With inJustDecodeBounds set, only the header is read and no bitmap is returned. outWidth
        // and outHeight are -1 on failure, hence the max with 0.
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    // ---------------------------------------------------------------- rich editor HTML

    /**
     * The src of every img in order, keyed "0", "1", ...
     */
    public static Map<String, String> getHtmlImgStr(String html) {
        Map<String, String> result = new LinkedHashMap<>();
        int index = 0;
        for (String img : tags(IMG, html)) {
            // Index keys follow document order, so key "n" matches index n in the other img maps
            // built from the same HTML.
            result.put(String.valueOf(index++), attribute(img, "src"));
        }
        return result;
    }

    /**
     * For every img index, whether it is a picture the user inserted (alt "image") rather than a
     * card.
     */
    public static Map<Integer, Boolean> getHtmlImgAltImagePosition(String html) {
        Map<Integer, Boolean> result = new LinkedHashMap<>();
        int index = 0;
        for (String img : tags(IMG, html)) {
            // alt is compared case-sensitively, so "Image" counts as a card.
            result.put(index++, "image".equals(attribute(img, "alt")));
        }
        return result;
    }

    /**
     * For every img index, its "ratios" attribute ("" when absent).
     */
    public static Map<Integer, String> getHtmlImgAltImageImgRatios(String html) {
        return attributeByIndex(IMG, html, "ratios");
    }

    /**
     * For every img index, its "data" attribute (the URL-encoded JSON of a card, "" for pictures).
     */
    public static Map<Integer, String> getHtmlImgData(String html) {
        return attributeByIndex(IMG, html, "data");
    }

    /**
     * Every input element (mentions and topics) whole, by index.
     */
    public static Map<Integer, String> getHtmlInputData(String html) {
        Map<Integer, String> result = new LinkedHashMap<>();
        int index = 0;
        for (String input : tags(INPUT, html)) {
            result.put(index++, input);
        }
        return result;
    }

    /**
     * Replaces the src of the i-th img with urls[i]; imgs beyond the list keep theirs.
     */
    public static String replaceAllHtmlImgSrc(String html, List<String> urls) {
        if (html == null) {
            return null;
        }
        Matcher matcher = IMG.matcher(html);
        StringBuffer sb = new StringBuffer();
        int index = 0;
        while (matcher.find()) {
            String img = matcher.group();
            // The index counts every img, so urls must follow getHtmlImgStr's order. An img
            // without a double-quoted src keeps its index but is left unchanged.
            if (index < urls.size()) {
                Matcher src = SRC.matcher(img);
                if (src.find()) {
                    img = img.substring(0, src.start(2)) + urls.get(index) + img.substring(src.end(2));
                }
            }
            index++;
            // quoteReplacement keeps a "$" or "\" in a URL from being read as a group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(img));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    private static Map<Integer, String> attributeByIndex(Pattern tag, String html, String name) {
        Map<Integer, String> result = new LinkedHashMap<>();
        int index = 0;
        for (String element : tags(tag, html)) {
            result.put(index++, attribute(element, name));
        }
        return result;
    }

    private static List<String> tags(Pattern tag, String html) {
        List<String> result = new java.util.ArrayList<>();
        if (html != null) {
            Matcher matcher = tag.matcher(html);
            while (matcher.find()) {
                result.add(matcher.group());
            }
        }
        return result;
    }

    private static String attribute(String element, String name) {
        // The required whitespace before the name stops "src" from matching inside "datasrc". Only
        // double-quoted values are read, and the name is used as regex text.
        Matcher matcher = Pattern.compile("\\s" + name + "\\s*=\\s*\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(element);
        return matcher.find() ? matcher.group(1) : "";
    }

    // ---------------------------------------------------------------- account

    /**
     * True when a user is logged in; otherwise the login dialog opens and false is returned.
     */
    public static boolean showLoginDialog(Context context) {
        if (SPConfig.getIsLogin(context)) {
            return true;
        }
        // Returns false as soon as navigation starts; the result reflects the login state before
        // the dialog opened.
        ARouter.getInstance().build(ARouterPathConstants.ACTIVITY_LOGIN_DIALOG).navigation(context);
        return false;
    }

    /**
     * Like showLoginDialog(Context); after a login from the dialog the app goes on to the page the
     * bean names (IntentUtil.dispatchInnerAppScheme).
     */
    public static boolean showLoginDialog(Context context, GetUiBean pending) {
        if (SPConfig.getIsLogin(context)) {
            return true;
        }
        // Kept in a shared static: null sets it to "", and a second call overwrites the page saved
        // by the first.
        AppConstants.INNER_APP_SCHEME = pending == null ? "" : new Gson().toJson(pending);
        ARouter.getInstance().build(ARouterPathConstants.ACTIVITY_LOGIN_DIALOG).navigation(context);
        return false;
    }

    /**
     * Actions that need an account: like showLoginDialog.
     */
    public static boolean validateUserPermission(Context context) {
        return showLoginDialog(context);
    }

    /**
     * Whether the logged-in user has a phone number bound.
     */
    public static boolean validateBindPhone(Context context) {
        // Only checks that a number is stored locally; an empty string counts as not bound.
        return !TextUtils.isEmpty(SPConfig.getUserInfo(context, SPConfig.PHONE_NO));
    }

    /**
     * Asks the user to bind a phone; "去绑定" opens the binding screen.
     */
    public static void showBindPhoneDialog(final Activity activity) {
        // A finishing activity cannot host a dialog window, so the call is skipped then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("为了账号安全，请先绑定手机号")
                .setNegativeButton("取消", null)
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ARouter.getInstance().build(ARouterPathConstants.ACTIVITY_ACCOUNT_BIND).navigation(activity);
                    }
                })
                .show();
    }

    /**
     * Stores the account type after a binding: "1" phone, "2" WeChat, "3" QQ, "4" Weibo.
     */
    public static void changeUserType(Activity activity, String userType) {
        SPConfig.editUserInfo(activity, SPConfig.USER_TYPE, userType);
    }

    /**
     * Opens the invite-code binding when the clipboard holds someone else's code ("邀请码：ABC123").
     */
    public static void validateInviteCode(Activity activity) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // No clip, an empty clip or a non-text item ends the check; hasPrimaryClip is checked
        // before getPrimaryClip is used.
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return;
        }
        CharSequence text = cm.getPrimaryClip().getItemAt(0).getText();
        if (text == null) {
            return;
        }
        // Accepts an ASCII or full-width colon followed by letters and digits only, so "邀请码: x9"
        // also matches. A match equal to the user's own stored code opens nothing.
        Matcher matcher = Pattern.compile("邀请码[:：]\\s*([A-Za-z0-9]+)").matcher(text);
        if (matcher.find() && !matcher.group(1).equals(SPConfig.getUserInfo(activity, SPConfig.MY_YQ_CODE))) {
            ARouter.getInstance().build(ARouterPathConstants.ACTIVITY_INVITECODE_BIND)
                    .withString("code", matcher.group(1)).navigation(activity);
        }
    }

    // ---------------------------------------------------------------- system

    public static void copyToClipboard(Activity activity, String text) {
        copyToClipboard(activity, text, true);
    }

    public static void copyToClipboard(Activity activity, String text, boolean showToast) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            if (showToast) {
                ToastUtils.showShort("复制成功");
            }
        }
    }

    public static void clearClipBoard(Activity activity) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Replaces the clip with empty text instead of removing it, so hasPrimaryClip still
            // reports a clip, but its text matches no invite code.
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    /**
     * The distribution channel from the manifest's UMENG_CHANNEL meta-data, "" when missing.
     */
    public static String getUMENGChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none. A numeric value comes back as an
            // Integer, hence toString.
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whether the server sent a channel configuration ("free1", "free2") for this version.
     */
    public static boolean validateChannelConfig() {
        return !TextUtils.isEmpty(SPConfig.getVersionCodeChannelConfig());
    }

    public static boolean isAppOnForeground() {
        Context context = getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null process list is treated as being in the background.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named like the package counts, so a separate process with a
            // suffixed name is ignored.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the activity with this simple name is the one in front, so only it shows the
     * recommendation.
     */
    public static boolean isShowCommendBook(Activity activity, String simpleName) {
        // Uses ActivityManagerUtil's stack, so only activities it tracks count. Simple names are
        // compared, so same-named classes in different packages also match.
        Activity top = ActivityManagerUtil.getAppManager().currentActivity();
        return top != null && top.getClass().getSimpleName().equals(simpleName);
    }

    /**
     * Height of the on-screen navigation bar: the real screen height minus the usable one.
     */
    public static int getVirtualKeyboardHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(real);
        wm.getDefaultDisplay().getMetrics(usable);
        // Clamped at 0 so the result is never negative when the usable height is not smaller than
        // the real one.
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }
}
