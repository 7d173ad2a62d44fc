/*
 * Time-limited variant of the activation-ID manager: it uses the "ACF-a-1" file and CommonTools.wa
 * as app ID, and calls syncServerTime before activating.
 */
package com.selroza.activeCode;

import android.content.Context;

import com.selroza.tools.CommonTools;

public class ActiveByActiveIDWithTimeMgr extends ActiveByActiveIDMgr {

    public static final String TAG = "ActiveByActiveIDWithTimeMgr";

    public ActiveByActiveIDWithTimeMgr(Context context) {
        super(context);
    }

    @Override
    public String getFileSuffix() {
        return "ACF-a-1";
    }

    @Override
    public String getAppId() {
        return CommonTools.wa();
    }

    @Override
    public long checkValidity(String activeID, long timeLimitMS) {
        // A limit of zero or below always gives -1; otherwise any non-negative base result
        // collapses to 0.
        if (timeLimitMS > 0) {
            long retval = super.checkValidity(activeID, timeLimitMS);
            return retval >= 0 ? 0 : -1;
        }
        return -1;
    }

    @Override
    public void activate(String activeID, ActiveCodeCallback callback) {
        syncServerTime();

        super.activate(activeID, callback);
    }
}
