/*
 * Gathers the stored push ids into one JSON object keyed by channel and posts it, with the
 * distribution channel, through ApiUtils.reportDeviceNo. Empty ids are left out, and the report
 * runs on every call without remembering what was sent before.
 */
package com.dravitro.baselibrary.net;

import android.content.Context;
import android.text.TextUtils;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * Tells the server which push ids this device has (one per push channel, as stored by
 * SPConfig.setDeviceNo) and the distribution channel, so pushes can reach the signed-in user.
 */
public class ReportDeviceNoUtils {

    public static void reportDeviceNo(Context context) {
        JSONObject deviceNo = new JSONObject();
        try {
            // The keys are the SPConfig constant names, so the server receives one field for each
            // push channel that has an id.
            for (String key : new String[]{SPConfig.TOKEN, SPConfig.REGID, SPConfig.CLIENTID, SPConfig.DEVICE_TOKEN}) {
                String value = SPConfig.getDeviceNo(context, key);
                if (!TextUtils.isEmpty(value)) {
                    deviceNo.put(key, value);
                }
            }
        } catch (JSONException e) {
            // A JSON error abandons the whole report instead of sending only part of it.
            return;
        }
        // Nothing is reported before any push channel has handed out an id.
        if (deviceNo.length() == 0) {
            return;
        }
        ApiUtils.reportDeviceNo(context, deviceNo.toString(), Utils.getUMENGChannel(context),
                new DefaultObserver<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }

                    // a background report: failures are not shown
                    @Override
                    public void onFail(BaseResponse response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
