/*
 * Builds a request signature. buildSignSource adds common app, device, channel and login
 * parameters into the caller's map, sorts the keys, concatenates the URL-encoded non-empty values,
 * then appends a fixed key and the given timestamp. getSign returns the uppercase MD5 of that
 * string. Because the map is filled in place, afterwards the caller's map holds every value that
 * went into the signature.
 */
package com.dravitro.baselibrary.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.AndroidUtils;
import com.dravitro.baselibrary.util.PhoneUtils;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.ScreenUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;
import singapore.alpha.wzb.tlibrary.net.utils.Utils;
import singapore.alpha.wzb.tlibrary.utils.MD5Util;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class SignUtil {

    private static final String signKey = "YOUR_SIGN_KEY";

    public static String getSign(Map<String, String> params, String timeStamp) {
        // The result depends on the time of the call as well as on the arguments, because
        // buildSignSource adds the current time under t.
        return MD5Util.Md5(buildSignSource(params, timeStamp)).toUpperCase();
    }

    /**
     * <h2>构建用于计算签名所使用的字符串内容</h2>
     *
     * @param paramsMap 入参key-value集合
     */
    private static String buildSignSource(Map<String, String> paramsMap, String timeStamp) {
        // A null map is replaced by a new one, so in that case the caller is left without a map
        // holding the added parameters.
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        // platform, version and t go in before the stored JSON entries, so a JSON key with one of
        // these names replaces them.
        paramsMap.put("platform", "android");
        paramsMap.put("version", AppVersionUtils.getVerName(Utils.getContext()).trim());
        // t is the current time in milliseconds and is separate from the timeStamp argument, which
        // is appended at the very end.
        paramsMap.put("t", String.valueOf(System.currentTimeMillis()).trim());

        String openInstallCid = SPUtils.getInstance(Utils.getContext()).getString(AppConstants.SP_FROM_OPENINSTALL_CID, "").trim();
        String sigKeyJsonValue = SPUtils.getInstance(Utils.getContext()).getString(AppConstants.SP_FROM_S_KEY_VALUE_JSON, "").trim();

        // Each non-empty key and value of the stored JSON object is added, overwriting earlier
        // entries with the same name; JSON that fails to parse is logged and adds nothing.
        if (!TextUtils.isEmpty(sigKeyJsonValue)) {
            try {
                JSONObject jsonObject = new JSONObject(sigKeyJsonValue);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String keyValue = (String) iterator.next();
                    String valueValue = jsonObject.getString(keyValue);
                    if (!TextUtils.isEmpty(keyValue) && !TextUtils.isEmpty(valueValue)) {
                        paramsMap.put(keyValue, valueValue);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(openInstallCid)) {
            paramsMap.put("channelCode", openInstallCid);
        }

        if (!TextUtils.isEmpty(com.dravitro.baselibrary.util.Utils.getUMENGChannel(Utils.getContext()))) {
            paramsMap.put("cid", com.dravitro.baselibrary.util.Utils.getUMENGChannel(Utils.getContext()).trim());
        }

        //公共参数
        paramsMap.put("appNo", "moka"); /// 业务标识
        // These common parameters are put after the stored JSON entries, so they replace any JSON
        // key with the same name.
        paramsMap.put("s_name", "mkyd"); /// 业务标识详细
        paramsMap.put("s_pid", "androidApp"); /// 应用标识
        paramsMap.put("s_version", AppVersionUtils.getVerName(Utils.getContext()).trim()); ///应用版本号
        paramsMap.put("s_cid", com.dravitro.baselibrary.util.Utils.getUMENGChannel(Utils.getContext()).trim());///当前包渠道号
        paramsMap.put("s_platform", "android");///	设备平台
        paramsMap.put("s_device_id", AndroidUtils.getAndroidID(Utils.getContext()).trim());///设备唯一标识
        paramsMap.put("s_screen_width", String.valueOf(ScreenUtils.getScreenWidth()).trim());///当前设备屏宽
        paramsMap.put("s_screen_height", String.valueOf(ScreenUtils.getScreenHeight()).trim());///当前设备屏高
        paramsMap.put("s_os_version", AndroidUtils.getDeviceRelease().trim());///当前设备系统版本
        paramsMap.put("s_device_brand", AndroidUtils.getDeviceBand().trim());///设备品牌
        paramsMap.put("s_access", NetworkUtils.getNetWorkType().trim());///当前网络接入方式
        // Spaces inside the model name are removed, so a model reported as "A B 1" is sent as
        // "AB1".
        paramsMap.put("s_device_model", AndroidUtils.getDeviceModel().trim().replaceAll(" ", "").trim());/// 当前设备型号(去掉空格)
        String simOperatorByMnc = PhoneUtils.getSimOperatorByMnc();
        if (!TextUtils.isEmpty(simOperatorByMnc)) {//<!--运营商-->
            paramsMap.put("s_carrier", com.dravitro.baselibrary.util.Utils.encodeString(simOperatorByMnc).trim());
        }

        if (!TextUtils.isEmpty(AppConstants.sCityCode)) {//<!--城市编码-->
            paramsMap.put("s_city_code", AppConstants.sCityCode.trim());
        }

        String userType = SPConfig.getUserInfo(Utils.getContext(), "userType");
        String userid = paramsMap.get("userid");
        String sessionid = paramsMap.get("sessionid");
        if (!TextUtils.isEmpty(userType)) {///已登录时才补充用户参数，调用方已传入的userid和sessionid不覆盖
            paramsMap.put("userType", userType);
            //<!--用户唯一标识-->
            if (TextUtils.isEmpty(userid)) {
                paramsMap.put("userid", SPConfig.getUserInfo(Utils.getContext(), "userid"));
            }
            //<!--用户登录凭证-->
            if (TextUtils.isEmpty(sessionid)) {
                paramsMap.put("sessionid", SPConfig.getUserInfo(Utils.getContext(), "sessionid"));
            }
        }
        // s_x is added only when a stored device check value exists.
        String value = SPConfig.getDeviceInfo(Utils.getContext(), "device_emulator_check_value");
        if (!TextUtils.isEmpty(value)) {
            paramsMap.put("s_x", value);
        }
        // Keys are sorted by String natural order, which compares character codes, so uppercase
        // letters come first: CustomerType would sort before appNo. The keys only decide the
        // order; they are not part of the string.
        List<String> paramList = new LinkedList<>(paramsMap.keySet());
        Collections.sort(paramList);
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : paramList) {
            // Only values are concatenated, without keys or separators, and any key equal to sign
            // ignoring case or holding an empty value is skipped. Example: a=1 and b="x y" give
            // "1x+y" before the key and timestamp are appended.
            if (!"sign".equalsIgnoreCase(key) && !StringUtils.isEmpty(paramsMap.get(key))) {
                stringBuilder.append(encodeString(paramsMap.get(key)));
            }
        }
        // The fixed key and then the caller's timeStamp close the string, so both affect the hash.
        stringBuilder.append(signKey);
        stringBuilder.append(timeStamp);

        return stringBuilder.toString();
    }

    /**
     * Returns "" for null or empty input; otherwise it URL-encodes as UTF-8, where spaces become +
     * and non-ASCII characters become %XX byte escapes. If encoding fails the raw string is
     * returned.
     */
    public static String encodeString(@NonNull String str) {
        String encodeValue = "";
        if (TextUtils.isEmpty(str)) {
            return encodeValue;
        }
        try {
            encodeValue = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodeValue = str;
        }
        return encodeValue;
    }
}
