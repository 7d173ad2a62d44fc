/*
 * Reuses IntegralCountActivity's whole screen and loading. It changes only the title and passes
 * true for showCoins when the adapter is built.
 */
package com.telvavex.mkyd.ui.circle;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 积分统计 for the club's president: the same day's points, with the coins they cost the club.
 */
@Route(path = "/app/activity/integralCountMasterActivity")
public class IntegralMasterCountActivity extends IntegralCountActivity {

    @Override
    protected boolean showCoins() {
        return true;
    }

    @Override
    protected String title() {
        return "书会积分统计";
    }
}
