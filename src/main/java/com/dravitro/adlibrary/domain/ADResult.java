/*
 * Mutable value holder that the ad wrappers build and hand to onADShow and onADClick. The
 * constructor only copies its four arguments.
 */
package com.dravitro.adlibrary.domain;

/**
 * One shown or clicked ad, as reported to the screens: adPid and adEvent go into the task-video
 * reports.
 */
public class ADResult {
    /**
     * Which source served the ad; both results MKPlugWrapper builds pass AD.MK.
     */
    public AD ad;
    /** 广告位 id */
    public String adPid;
    /** 0 floating native, 1 reward video, 2 splash, 3 banner */
    public int adForm;
    /** the channel that served it ("2" Pangle, "3" own ads) */
    public String adEvent;

    public ADResult(AD ad, String adPid, int adForm, String adEvent) {
        this.ad = ad;
        this.adPid = adPid;
        this.adForm = adForm;
        this.adEvent = adEvent;
    }
}
