/*
 * Passes the application context to TLSService.init, so the store never keeps hold of an Activity.
 */
package com.dravitro.imsdk.business;

import android.content.Context;

/**
 * Sets up the account store that TLSService reads.
 */
public class TlsBusiness {

    private TlsBusiness() {
    }

    public static void initTlsSdk(Context context) {
        TLSService.getInstance().init(context.getApplicationContext());
    }
}
