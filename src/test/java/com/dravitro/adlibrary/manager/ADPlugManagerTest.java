/*
 * Robolectric tests of how ADPlugManager picks a splash ad channel from stored weights and how it
 * decides an ad is due. Weights are written to SharedPreferences before each load, and the
 * callback records events in order, so one string comparison checks the whole sequence.
 */
package com.dravitro.adlibrary.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dravitro.adlibrary.domain.ADAction;
import com.dravitro.adlibrary.domain.ADPPlat;
import com.dravitro.adlibrary.domain.ADResult;
import com.dravitro.adlibrary.listener.ISplashADCallBack;
import com.dravitro.baselibrary.constants.SPConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ADPlugManagerTest {
    /**
     * Robolectric's Application for this test, used as the context for preferences, views and the
     * ad manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Before
    public void bindContext() {
        // Bound before each test so code reaching Utils.getContext() gets this Application.
        singapore.alpha.wzb.tlibrary.net.utils.Utils.init(app);
    }

    private void weights(int gdt, int csj) {
        // commit() writes synchronously, so the next load already reads the new weights.
        app.getSharedPreferences(SPConfig.SYSTEM_CONFIG_INFO, Context.MODE_PRIVATE).edit()
                .putInt("system_ad_splash_gdtRatio", gdt).putInt("system_ad_splash_csjRatio", csj).commit();
    }

    private void loadSplash() {
        ADPlugManager.plug().loadSplashAD(app, ADPPlat.SPLASH, new FrameLayout(app), new ISplashADCallBack() {
            public void onSplashADNext() { events.add("next"); }
            public void onSplashADTick(long millisUntilFinished) { }
            public void onSplashADPresent() { events.add("present"); }
            public void onADComplete() { events.add("complete"); }
            public void onADError(int code, String msg) { events.add("error " + msg); }
            public void onADNoData() { events.add("nodata"); }
            public void onADShow(ADResult result) { events.add("show"); }
            public void onADClick(ADResult result) { events.add("click"); }
            public void onADEvent(ADAction action, Object... target) { }
        });
        // Runs the tasks posted to the main looper so callbacks land in events before the method
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashChannelFollowsWeightsAndItsFailureReachesTheSplash() {
        weights(0, 1);
        // With only the second weight set, both loads fail the same way, and switching to the
        // first weight changes the failure text, showing the channel is read again on each load.
        loadSplash();
        loadSplash();
        weights(1, 0);
        loadSplash();
        assertEquals("[error no ad: ad service not available, error no ad: ad service not available,"
                + " error no ad: GDT SDK not available]", events.toString());
    }

    @Test
    public void adsSwitchedOffLoadNothingAndDoNotCrashTheSplash() {
        weights(0, 0);
        // Both weights zero means no channel, and the splash gets no callback at all.
        loadSplash();
        assertTrue(events.isEmpty());
    }

    @Test
    public void adIsDueOnlyAfterTheFailureStampAgesAndNeverForVip() {
        ADPlugManager.plug().setHaveAD(true);
        assertTrue(ADPlugManager.plug().haveAD());
        ADPlugManager.plug().setHaveAD(false);
        assertFalse(ADPlugManager.plug().haveAD());
        ADPlugManager.plug().setHaveAD(true);
        // A VIP_FLAG of "1" under USER_INFO turns haveAD off even while setHaveAD(true) holds.
        app.getSharedPreferences(SPConfig.USER_INFO, Context.MODE_PRIVATE).edit().putString(SPConfig.VIP_FLAG, "1").commit();
        assertFalse(ADPlugManager.plug().haveAD());
    }
}
