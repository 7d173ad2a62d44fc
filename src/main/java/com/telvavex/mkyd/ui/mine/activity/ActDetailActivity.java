/*
 * Renames one intent extra and otherwise behaves exactly like the inherited web page screen.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.os.Bundle;

import com.dravitro.baselibrary.basemvp.WebViewActivity;

/**
 * An event or campaign page ("/app/activity/actDetail"): the web page "url" under the title
 * "titleName".
 */
public class ActDetailActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copied before super.onCreate so the value already sits under "title" when the base
        // screen builds itself.
        getIntent().putExtra("title", getIntent().getStringExtra("titleName"));
        super.onCreate(savedInstanceState);
    }
}
