/*
 * Activation manager keyed on a device ID that the caller passes in, with the "ACF-b" file and
 * CommonTools.ua as app ID.
 */
package com.selroza.activeCode;

import android.content.Context;

import com.selroza.tools.CommonTools;
import com.selroza.tools.DigestUtils;

public class ActiveByDeviceIDMgr extends ActiveCodeManager {
    public static final String TAG = "ActiveByDeviceIDMgr";

    public ActiveByDeviceIDMgr(Context context) {
        super(context);
    }

    @Override
    public void activate(String activeID, ActiveCodeCallback callback) {
        super.activate(activeID, callback);
    }

    public long checkActiveStatus(String activeID) {
        return (super.checkValidity(activeID, -1)) < 0 ? -1 : 0;
    }

    @Override
    public String getAppId() {
        return CommonTools.ua();
    }

    @Override
    public String getFileSuffix() {
        return "ACF-b";
    }

    @Override
    public String buildActiveKey(String activeID) {
        String result = null;
        if (activeID != null && activeID.length() != 0) {
            String deviceId = activeID;
            // The key is the DigestUtils.g value of the ID followed by the raw ID, so "abc"
            // becomes g("abc") + "|abc"; null is returned only for a null or empty ID.
            activeID = DigestUtils.g(activeID.getBytes());

            result = activeID + "|" + deviceId;
        }
        return result;
    }
}
