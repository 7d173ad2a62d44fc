/*
 * Builds a dynamicShare event map with the post id and sends it through ApiUtils.reportEvent. The
 * caller's observer decides what happens on success or failure.
 */
package com.dravitro.baselibrary.net;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * Reports a finished share of a post, so the server counts it; callers update the share count
 * only when the observer hears success.
 */
public class DynamicShareReportUtils {

    public static void reportDynamicShare(RxAppCompatActivity activity, String dynamicId, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("event", "dynamicShare");
        // dynamicId is put into the map as given, even when it is null or empty.
        map.put("dynamicid", dynamicId);
        ApiUtils.reportEvent(observer, map);
    }
}
