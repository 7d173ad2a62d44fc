package com.telvavex.mkyd.ui.readingparty.activity;

import android.app.Activity;

import com.dravitro.baselibrary.util.ClubIntentUtils;

/**
 * The reading party page. In this version a reading party is a club, so its page is the club
 * page; this opens it for the screens that still name the reading party page.
 */
public final class ReadingPartyDetailActivity {

    private ReadingPartyDetailActivity() {
    }

    /**
     * from names the screen the party was opened from; position is the party's row there.
     */
    public static void startActivity(Activity activity, String from, String clubId, int position, String clubName) {
        ClubIntentUtils.startIntentToClub(activity, clubId, position, 0);
    }
}
