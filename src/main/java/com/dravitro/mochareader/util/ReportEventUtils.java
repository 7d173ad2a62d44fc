/*
 * Sends two kinds of analytics events through ApiUtils.reportEvent: a launch event with a launch
 * id and duration taken from AppConstants, and an mwLaunch event with share fields from an
 * MWIntentBean. Each method builds a fresh string map and passes an observer whose onSuccess does
 * nothing, so callers get no result back.
 */
package com.dravitro.mochareader.util;

import android.content.Context;

import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.net.ApiUtils;

import java.util.HashMap;
import java.util.Map;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MWIntentBean;

public class ReportEventUtils {
    /**
     * 上报统计数据
     */
    public static void reportLaunch(Context context)
    {
        Map<String, String> reportEventInfo = new HashMap<>();
        reportEventInfo.put("event", "launch");
        reportEventInfo.put("launchUuid", AppConstants.REPORT_UUID);

        // String.valueOf turns AppConstants.REPORT_TIMES into text because the map holds only
        // strings.
        reportEventInfo.put("durationTime", String.valueOf(AppConstants.REPORT_TIMES));
        ApiUtils.reportEvent(new DefaultObserver<BaseResponse>(context) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {

            }
        }, reportEventInfo);
    }

    public static void reportMWLaunch(Context context, MWIntentBean mwIntentBean)
    {
        Map<String, String> reportEventInfo = new HashMap<>();
        reportEventInfo.put("event", "mwLaunch");
        // mwIntentBean must not be null; its three values go in under the same mw_ keys that
        // UrlDispatcher writes into share-link parameters.
        reportEventInfo.put("mw_shareid", mwIntentBean.getMwShareId());
        reportEventInfo.put("mw_shareuserid", mwIntentBean.getMwShareUserId());
        reportEventInfo.put("mw_ext1", mwIntentBean.getMwExt1());

        ApiUtils.reportEvent(new DefaultObserver<BaseResponse>(context) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {

            }
        }, reportEventInfo);
    }
}
