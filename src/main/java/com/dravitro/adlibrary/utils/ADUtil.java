/*
 * Holds the shared ad rules: a weighted random pick of the ad agent per placement, minute-based
 * expiry checks, and a daily cap on opened videos kept in preferences. The cap relies on two
 * stored values, the day the count belongs to and the count itself. checkTodaySystemTime clears
 * the count when the stored day is not today. canOpenVideo refuses only when the stored day is
 * today and the count is at least 10.
 */
package com.dravitro.adlibrary.utils;

import android.os.SystemClock;

import com.dravitro.adlibrary.domain.ADPPlat;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.PreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ADUtil {
    /**
     * The empty string that chooseAdChannel returns when no agent is chosen.
     */
    public static final String AD_COLOSE = "";

    /**
     * @return 空字符串表示不加载广告
     */
    public static String chooseAdChannel(ADPPlat adpPlat) {
        // Agent codes in the same order as the weights; ADPutil maps "1" and "2" to placement ids.
        String[] channel = new String[]{"1", "2", "3"};
        int[] originWeight;
        int total = 0;
        int position = 0;
        String positionChannel = "";
        switch (adpPlat) {
            case READER:
            case CHAPTER_END:
                int gdtRatto = SPConfig.getSystemConfigIntInfo("system_ad_gdtRatio", 1);
                int csjRatto = SPConfig.getSystemConfigIntInfo("system_ad_csjRatio", 1);
                int mokaRatto = SPConfig.getSystemConfigIntInfo("system_ad_mokaRatio", 1);
                originWeight = new int[]{gdtRatto, csjRatto, mokaRatto};
                break;
            case TASKCENTER:
            case READER_VIDEO:
            case SIGN_VIDEO:
                int gdtVideoRatto = SPConfig.getSystemConfigIntInfo("system_ad_video_gdtRatio", 1);
                int csjVideoRatto = SPConfig.getSystemConfigIntInfo("system_ad_video_csjRatio", 1);
                // The third weight is 0 for video, splash and banner placements, so "3" can only
                // be picked for READER and CHAPTER_END.
                originWeight = new int[]{gdtVideoRatto, csjVideoRatto, 0};
                break;
            case SPLASH:
                int gdtSplashRatto = SPConfig.getSystemConfigIntInfo("system_ad_splash_gdtRatio", 1);
                int csjSplashRatto = SPConfig.getSystemConfigIntInfo("system_ad_splash_csjRatio", 1);
                originWeight = new int[]{gdtSplashRatto, csjSplashRatto, 0};
                break;
            case BANNER:
                int gdtBannerRatto = SPConfig.getSystemConfigIntInfo("system_ad_banner_gdtRatio", 1);
                int csjBannerRatto = SPConfig.getSystemConfigIntInfo("system_ad_banner_csjRatio", 1);
                originWeight = new int[]{gdtBannerRatto, csjBannerRatto, 0};
                break;
            default:
                originWeight = new int[]{0, 0, 0};
                break;
        }
        int randomPrecent = 0;
        for (int i = 0; i < originWeight.length; i++) {
            total += originWeight[i];
        }
        if (total > 0) {
            // Draws from 1 to total inclusive. A total of 0 leaves the draw at 0, which no range
            // below contains, so the result is "".
            randomPrecent = (new Random().nextInt(total) + 1);
        }
        int homonym = 0;
        for (int k = 0; k < originWeight.length; k++) {
            homonym += originWeight[k];
            // Each agent owns the range position+1 to homonym. With weights {2,1,1} and a draw of
            // 3, agent "1" covers 1 to 2 and agent "2" covers 3 to 3, so "2" is returned.
            if ((position + 1) <= randomPrecent && randomPrecent <= homonym) {
                positionChannel = channel[k];
                break;
            }
            position += originWeight[k];
        }
        return positionChannel;
    }

    public static boolean isExpireSystem(long startTime, int expireTime) {
        long currentTime = System.currentTimeMillis();
        // Integer division drops the milliseconds before minutes are taken: 90,500 ms becomes 90
        // s, then 1.5 minutes, which counts as expired for an expireTime of 1. abs treats a start
        // time in the future the same way as one in the past.
        double timeInterval = Math.abs(currentTime - startTime) / 1000 / 60.0;
        if (timeInterval > expireTime) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isExpireElapsed(long startTime, int expireTime) {
        // startTime must also come from elapsedRealtime, because this clock counts from boot and
        // not from the epoch.
        long currentTime = SystemClock.elapsedRealtime();
        double timeInterval = Math.abs(currentTime - startTime) / 1000 / 60.0;
        if (timeInterval > expireTime) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean canOpenVideo() {
        if (isTodaySystemTime() && isExceedMaxCount()) {
            return false;
        } else {
            return true;
        }
    }

    public static void checkTodaySystemTime() {
        if (!isTodaySystemTime()) {
            // Only the count is cleared; the stored day is left unchanged.
            PreferencesUtil.setLong(PreferencesUtil.PrefKey.KEY_AD_VEDIO_OPEN_COUNT, 0);
        }
    }

    /**
     * 是否是同一天
     */
    public static boolean isTodaySystemTime() {
        long recordTime = PreferencesUtil.getLong(PreferencesUtil.PrefKey.KEY_AD_VEDIO_OPEN_REALTIME, 0);
        if (recordTime == todaySystemTime()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTodaySystemTime(long recordTime) {
        return recordTime == todaySystemTime();
    }

    /**
     * 是否超过阀值
     */
    public static boolean isExceedMaxCount() {
        long recordCount = PreferencesUtil.getLong(PreferencesUtil.PrefKey.KEY_AD_VEDIO_OPEN_COUNT, 0);
        // Ten or more opens count as over the cap.
        return recordCount >= 10;
    }

    public static long todaySystemTime() {
        // Formatting and then parsing at day precision gives today's local midnight in
        // milliseconds; on failure 0 is returned.
        long todayMills = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String time = sdf.format(new Date());
            todayMills = sdf.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return todayMills;
    }
}
