/*
 * Singleton over one SharedPreferences file. init must run first; until then every read returns
 * null and saveUser does nothing. Each save sets the last identifier and stores a signature under
 * "sig_" plus that identifier, so signatures saved for other accounts remain.
 */
package com.dravitro.imsdk.business;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the last IM account that logged in (its id and signature), kept in the app's
 * preferences once TlsBusiness.initTlsSdk has run.
 */
public class TLSService {
    private static final String PREFS = "im_tls";
    private static final String KEY_LAST_USER = "last_user";
    private static final String KEY_SIG_PREFIX = "sig_";
    private static final TLSService INSTANCE = new TLSService();

    private SharedPreferences preferences;

    public static TLSService getInstance() {
        return INSTANCE;
    }

    void init(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns null before initTlsSdk or when no account has logged in yet.
     */
    public String getLastUserIdentifier() {
        return preferences == null ? null : preferences.getString(KEY_LAST_USER, null);
    }

    public String getUserSig(String identifier) {
        return preferences == null || identifier == null ? null : preferences.getString(KEY_SIG_PREFIX + identifier, null);
    }

    void saveUser(String identifier, String userSig) {
        if (preferences != null) {
            // Both keys go in one editor so they are applied together. apply writes to disk in the
            // background, but the getters see the new values at once.
            preferences.edit().putString(KEY_LAST_USER, identifier).putString(KEY_SIG_PREFIX + identifier, userSig).apply();
        }
    }
}
