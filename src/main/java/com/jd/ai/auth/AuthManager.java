/*
 * Obtains a license for the SDK on a background thread and reports the outcome as an integer state
 * to the caller's AuthListener. auth starts an AuthThread, which runs verifyLicense. A license
 * file in the app's files directory, plus a term date in SharedPreferences, is reused while
 * activeCodeManager accepts it and the date has not passed. Otherwise fetchLicense posts device
 * details through httpUtiles and stores the returned license and term date. verifyAndRegister then
 * chains registration, activation and a final status check. The constructor must run first,
 * because it sets the static AUTH_PATH that the file methods read.
 */
package com.jd.ai.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.jd.ai.auth.basic.AuthListener;
import com.jd.ai.tool.AppUtils;
import com.jd.ai.tool.DateUtils;
import com.jd.ai.tool.DeviceID;
import com.jd.ai.tool.HttpUtiles;
import com.jd.ai.tool.LogUtil;
import com.selroza.activeCode.ActiveByActiveIDMgr;
import com.selroza.activeCode.ActiveCodeManager;
import com.selroza.register.RegisterCallback;
import com.selroza.register.RegisterManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthManager {
    public Context mContext;
    /**
     * Passed unchanged as the first argument to registerManager.verifyAndRegister.
     */
    public String userInfo = "NDY0MTA2OUE4MjZENzE2ODgwNUI1ODBENTA4QjYyOUYxMjI3MzRCN0RDODlGQjlBQUNGQUI0QUFDRDJGNzkyNXxNSUlCSURBTkJna3Foa2lHOXcwQkFRRUZBQU9DQVEwQU1JSUJDQUtDQVFFQWxrRzVhbnNOUDNnaU05Ti8vWDUyMStPVjE1THJIU1MxR2phc0tJdUxjNm1DTjdXMVVrVUQyVHhSNjdZcUtoZlFHb3g2WWJ0K2pSL1ZxYUVkTjc1cEtRZXFBVVRpeitkVUJDOFNEa3EybFN4NjFJVkNPa0V5enUwZlZoaWRRWGY0NGFUcWl1RUF3dC85dDRzOVNrVEJHbkhodXNHYVdhRnZBT01ZU1dlR0NyaHNwUkxrZzdHSzEyYUtKVnNOOGV3VWRiTENoLy9yT1liaFZIYk50ZWNyandnRExKdFVDYUc5WWl5T3c5cWpMUytIbzdSUGgxYUV2NzdaQlQrTGlWWTNtL3ZiczRNSStCdlF3OEtwVnpsUkZmVXRKcytjK1d5N2VJVDRIeVVrbUhKdWNQZEVvTkNSUDN2eUZ0NVI5VjU0L0M2aGdkT3l2ZVBEY3gzVU1xdkpSUUlCQXc9PXxNSUlCTXpDQjdBWUhLb1pJemowQ0FUQ0I0QUlCQVRBc0JnY3Foa2pPUFFFQkFpRUEvLy8vL3YvLy8vLy8vLy8vLy8vLy8vLy8vLzhBQUFBQS8vLy8vLy8vLy84d1JBUWcvLy8vL3YvLy8vLy8vLy8vLy8vLy8vLy8vLzhBQUFBQS8vLy8vLy8vLy93RUlDanArcDZkbjE0MFRWcWVTODlsQ2Fmemw0bjFGYXVQa3QyOHZVRk5sQTZUQkVFRU1zU3VMQjhaZ1JsZm1RUkdham5KbEkvakM3L3laZ3ZoY1ZwRmlUTk1kTWU4TnphaTlQWjNuRm05enVOcmFTRlQwS21IZk1ZcVIwQUMzekxsSVRud29BSWhBUC8vLy83Ly8vLy8vLy8vLy8vLy8vOXlBOTlySWNZRksxTzc5QWs1MVVFakFnRUJBMElBQkl1Mko3N1NIZURLUExOVCs0NUtJbi82ME01djhDYitqTUcxNkxnWEVOUytMYUpadHg4T0N3MzJaejB2UWRYSEJ3eWhlMDFnck80UFpSNTJSakgyakNRPQ==";
    public AuthListener mListener;
    public ActiveByActiveIDMgr activeCodeManager;
    public RegisterManager registerManager;
    /**
     * Static and empty until a constructor runs, so the most recently constructed instance decides
     * the path that the static getLicense reads.
     */
    public static String AUTH_PATH = "";
    /**
     * Compared against the result strings delivered to the register and activation callbacks.
     */
    public static final String RESULT_OK = "00000";
    public static final String RESULT_FAIL = "00001";
    public static String SHARED_PREFERENCE_NAME = "pre_name";
    public static String KEY_TIME_NAME = "time_name";

    public HttpUtiles httpUtiles;

    public AuthManager(Context context) {
        mContext = context;
        activeCodeManager = new ActiveByActiveIDMgr(context);
        LogUtil.d("AuthManager", " RegisterManager start...");
        registerManager = new RegisterManager(context);
        httpUtiles = new HttpUtiles();
        // The license lives at files/license inside the app's private files directory.
        AUTH_PATH = mContext.getFilesDir() + "/license";
        LogUtil.d("AuthManager", "auth AUTH_PATH: " + AUTH_PATH);
    }

    public void auth(String appid, AuthListener listener) {
        // Each call replaces the previous listener, so a pending run reports to the newest one.
        mListener = listener;
        // Returns at once; the states from verifyLicense and fetchLicense are delivered on this
        // new thread rather than the caller's.
        new AuthThread(appid).start();
    }

    public void setUrl(String url) {
        if (null != httpUtiles) {
            httpUtiles.setURL(url);
        }
    }

    public class AuthThread extends Thread {
        public String mAppid;

        public AuthThread(String appid) {
            mAppid = appid;
        }

        @Override
        public void run() {
            super.run();
            verifyLicense(mAppid);
        }
    }


    // Uses the stored license if it is still valid, otherwise fetches a new one
    private void verifyLicense(String sdkAuthId) {
        //存在
        if (new File(AUTH_PATH).exists()) {
            String license = getLicense();
            LogUtil.d("AuthManager", "auth Verify....");
            //判断激活码是否过期
            long saveTime = getSavedTime();
            // A timeResult of 0 means the saved term has not passed. With no saved time,
            // getSavedTime returns 0, so any current time is later, timeResult stays 1 and a fetch
            // follows.
            int timeResult = 1;
            if (System.currentTimeMillis() <= saveTime) {
                timeResult = 0;
            }
            // Both the activation check and the term date must pass; failing either discards the
            // stored license and fetches again.
            if (activeCodeManager.checkActiveStatus(license) == 0 && timeResult == 0) {
                notifyState(0);
            } else {
                fetchLicense(sdkAuthId);
            }
        } else {
            //拉取激活码
            fetchLicense(sdkAuthId);
        }
    }

    private void verifyActiveCode(String license) {
        if (activeCodeManager.checkActiveStatus(license) == 0) {
            //校验成功
            notifyState(0);
        } else {
            // State 3 means the license was stored and activated but the final status check
            // rejected it.
            notifyState(3);
        }
    }

    private void notifyState(int state) {
        // States are silently dropped when no listener was given.
        if (null != mListener) {
            mListener.onState(state);
        }
    }

    private void fetchLicense(String sdkAuthId) {
        LogUtil.d("AuthManager","auth get license..." + buildRequestJson(sdkAuthId));
        HttpUtiles.AuthResponse response = httpUtiles.post(buildRequestJson(sdkAuthId));
        // A nonzero server error code is passed straight through as the listener state.
        if (response.getErrCode() != 0) {
            notifyState(response.getErrCode());
        } else {
            String lic = response.getAuthCode();
            if (null == lic) {
                // State 2 means the server reported success but returned no license.
                notifyState(2);
            } else {
                writeLicense(lic);
                long time = response.getTermDate();
                LogUtil.d("AuthManager","time: " + DateUtils.millisToDateString(time));
                // The term is saved even when already past, so the next verifyLicense sees
                // timeResult 1 and fetches again.
                saveTime(time);
                // For example, a term date one second earlier than now yields state 8 without any
                // registration.
                if (System.currentTimeMillis() > time) {
                    //激活码已到期
                    notifyState(8);
                } else {
                    LogUtil.d("AuthManger"," license received");
                    verifyAndRegister(lic);
                }
            }
        }
    }

    private void verifyAndRegister(final String license){
        // Activation is attempted only after registration returns RESULT_OK; a failure at either
        // step reports state 4.
        registerManager.verifyAndRegister(userInfo, new RegisterCallback() {
            @Override
            public void getResult(String s) {
                if(s.equals(RESULT_OK)){
                    activeCodeManager.activate(license, new ActiveCodeManager.ActiveCodeCallback() {
                        @Override
                        public void getResultCode(String s) {
                            if(s.equals(RESULT_OK)){
                                verifyActiveCode(license);
                            }else{
                                notifyState(4);
                            }
                        }
                    });
                }else{
                    notifyState(4);
                }
            }
        });

    }

    private long getSavedTime() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Returns 0 when no term date has been saved yet.
        return sharedPreferences.getLong(KEY_TIME_NAME, 0);
    }

    private void saveTime(long time) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_TIME_NAME, time);
        // commit writes synchronously, so the term date is on disk before the license is verified.
        editor.commit();
    }

    private boolean writeLicense(String license) {
        BufferedWriter bw = null;
        boolean result;
        try {
            // FileWriter truncates any earlier license file.
            bw = new BufferedWriter(new FileWriter(AUTH_PATH));
            bw.write(license);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } finally {
            try {
                if (null != bw) {
                    bw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private String buildRequestJson(String authId) {
        Map<String,Object> params = new HashMap( );
        params.put("sdkAuthId", authId);
        params.put("packageName", AppUtils.getPackageName(mContext));
        params.put("deviceId",DeviceID.getDevID(mContext));
        // Sent as a JSON number.
        params.put("deviceType", 1);
        // Brand and model are joined with no separator, giving Android&, then brand and model
        // together, then & and the system version.
        params.put("platform", "Android&"+ AppUtils.getDeviceBrand() + AppUtils.getSystemModel() + "&" +AppUtils.getSystemVersion());
        params.put("version", "1.0.0");
        return new JSONObject(params).toString();
    }

    public static String getLicense() {
        BufferedReader br = null;
        String lic = null;
        try {
            br = new BufferedReader(new FileReader(AUTH_PATH));
            // Only the first line is read; the result is null for an empty or unreadable file, and
            // a path that cannot be opened is caught as an IOException.
            lic = br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != br) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return lic;
    }
}
