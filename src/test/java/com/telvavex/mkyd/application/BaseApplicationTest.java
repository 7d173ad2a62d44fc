/*
 * Checks that Robolectric starts the app with BaseApplication, and that after that start ARouter
 * resolves the path /app/activity/Search to SearchActivity without any dex scan.
 */
package com.telvavex.mkyd.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app starts with the manifest's BaseApplication. With no dex to scan, routes are reachable only
 * because the application hands ARouter the app's route index at start.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startMakesTheAppsRoutesResolvable() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);

        Postcard postcard = ARouter.getInstance().build("/app/activity/Search");
        // completion looks the path up in ARouter's loaded routes and fills in the destination
        // class that the assertion reads.
        LogisticsCenter.completion(postcard);

        assertEquals("com.telvavex.mkyd.ui.search.activity.SearchActivity", postcard.getDestination().getName());
    }
}
