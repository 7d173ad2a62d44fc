/*
 * Resolves the placement id for an ad slot and agent code from the system config. getPid routes a
 * placement to one of six per-slot getters. Each getter reads one config key for agent "1" or "2"
 * and falls back to the default string passed with that key when the config has no value.
 */
package com.dravitro.adlibrary.utils;

import com.dravitro.adlibrary.domain.ADPPlat;
import com.dravitro.baselibrary.constants.SPConfig;

public class ADPutil {
    /**
     * adpPlat must not be null, since switching on a null enum throws NullPointerException; a
     * placement with no case here returns "".
     */
    public static String getPid(ADPPlat adpPlat, String adAgent) {
        String pid = "";
        switch (adpPlat) {
            // READER and CHAPTER_END share the same reader ids.
            case READER:
            case CHAPTER_END:
                pid = getReaderPid(adAgent);
                break;
            case READER_VIDEO:
                pid = getReaderVideoPid(adAgent);
                break;
            case SIGN_VIDEO:
                pid = getSignVideoPid(adAgent);
                break;
            // The task center reads the general video keys, while READER_VIDEO and SIGN_VIDEO each
            // have keys of their own.
            case TASKCENTER:
                pid = getTaskCenterPid(adAgent);
                break;
            case SPLASH:
                pid = getSplashPid(adAgent);
                break;
            case BANNER:
                pid = getBannerPid(adAgent);
                break;
        }
        return pid;
    }

    public static String getReaderPid(String adAgent) {
        String pid = "";
        // adAgent must not be null, since a string switch on null throws. Any other code, such as
        // "3", which ADUtil.chooseAdChannel can return for READER and CHAPTER_END, falls through
        // to "".
        switch (adAgent) {
            case "1":
                pid = SPConfig.getSystemConfigStringInfo("system_ad_gdtReaderid", "YOUR_GDT_READER_PID");
                break;
            case "2":
                pid = SPConfig.getSystemConfigStringInfo("system_ad_csjReaderid", "YOUR_CSJ_READER_PID");
                break;
        }
        return pid;
    }

    public static String getTaskCenterPid(String adAgent) {
        String pid = "";
        switch (adAgent) {
            case "1":
                pid = SPConfig.getSystemConfigStringInfo("system_ad_gdtVideoid", "YOUR_GDT_VIDEO_PID");
                break;
            case "2":
                pid = SPConfig.getSystemConfigStringInfo("system_ad_csjVideoid", "YOUR_CSJ_VIDEO_PID");
                break;
        }
        return pid;
    }

    public static String getReaderVideoPid(String adAgent) {
        String pid = "";
        switch (adAgent) {
            case "1":
                pid = SPConfig.getSystemConfigStringInfo("system_ad_gdt_reader_videoid", "YOUR_GDT_READER_VIDEO_PID");
                break;
            case "2":
                pid = SPConfig.getSystemConfigStringInfo("system_ad_csj_reader_videoid", "YOUR_CSJ_READER_VIDEO_PID");
                break;
        }
        return pid;
    }

    public static String getSignVideoPid(String adAgent) {
        String pid = "";
        switch (adAgent) {
            case "1":
                pid = SPConfig.getSystemConfigStringInfo("system_ad_gdt_sign_videoid", "YOUR_GDT_SIGN_VIDEO_PID");
                break;
            case "2":
                pid = SPConfig.getSystemConfigStringInfo("system_ad_csj_sign_videoid", "YOUR_CSJ_SIGN_VIDEO_PID");
                break;
        }
        return pid;
    }

    public static String getSplashPid(String adAgent) {
        String pid = "";
        switch (adAgent) {
            case "1":
                pid = SPConfig.getSystemConfigStringInfo("system_ad_gdt_splashid", "YOUR_GDT_SPLASH_PID");
                break;
            case "2":
                pid = SPConfig.getSystemConfigStringInfo("system_ad_csj_splashid", "YOUR_CSJ_SPLASH_PID");
                break;
        }
        return pid;
    }

    /**
     * Each agent reads its own banner key; the string after the key is used only when the config
     * holds no value for it.
     */
    public static String getBannerPid(String adAgent) {
        String pid = "";
        switch (adAgent) {
            case "1":
                pid = SPConfig.getSystemConfigStringInfo("system_ad_gdt_bannerid", "YOUR_GDT_SPLASH_PID");
                break;
            case "2":
                pid = SPConfig.getSystemConfigStringInfo("system_ad_csj_bannerid", "YOUR_CSJ_BANNER_PID");
                break;
        }
        return pid;
    }
}
