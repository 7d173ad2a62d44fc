/*
 * Launches the app from LaunchActivity under Robolectric against a local BackendServer, and
 * follows each activity it starts until MainActivity appears or 60 seconds pass. Class setup
 * starts the server and points three URL system properties at it, and class teardown clears them.
 * The test then checks that the main tab bar is shown and a tab page was added, prints the path of
 * screens and every shown text, and requires the three expected labels in the tab bar.
 */
package com.telvavex.mkyd;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mkyd.server.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app the way its host does: LaunchActivity under Robolectric, against the backend's
 * stand-in on this machine, followed through the screens it starts until the main screen, whose
 * visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Shared by the whole class: created in startServer and stopped in stopServer.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The properties are set before any activity is built, so whatever reads them at startup
        // already sees the server's URL.
        server = BackendServer.start(0);
        System.setProperty("mkyd.api.url", server.url());
        System.setProperty("mkyd.report.url", server.url());
        System.setProperty("mkyd.file.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // The properties are cleared before the server stops, so later classes in the same JVM do
        // not inherit its address.
        System.clearProperty("mkyd.api.url");
        System.clearProperty("mkyd.report.url");
        System.clearProperty("mkyd.file.url");
        server.stop();
    }

    @Test
    public void launchReachesMainActivityShowingItsTabs() throws Exception {
        // a phone has a device id; the guest login is keyed by it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c3b9d7f2468");
        // setup() runs create, start and resume, so the launch screen has begun its startup work
        // before the loop starts.
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        List<String> path = new ArrayList<>();
        path.add(screen.getClass().getSimpleName());
        // The wall-clock deadline bounds the loop, so a screen that never moves on cannot hang the
        // run.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!(screen instanceof MainActivity) && System.currentTimeMillis() < deadline) {
            // answers come on the network threads; time on the main looper moves on meanwhile
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each pass takes at most one started intent, and any others stay queued for later
            // passes. The last screen built is the one the loop condition tests.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) { // a system screen (settings) has no component here
                // The activity is rebuilt from the class named in the intent's component and set
                // up with that same intent, so its extras reach it.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                path.add(type.getSimpleName());
            }
        }
        // Two more seconds of looper time let the main screen run its posted work, such as adding
        // the first tab page, before it is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("Screens: " + String.join(" -> ", path));
        // The failure message lists the screens reached and the latest toast, to show where
        // startup stopped.
        assertTrue("stopped at " + path + ", last message: " + ShadowToast.getTextOfLatestToast(), screen instanceof MainActivity);

        View tabs = screen.findViewById(R.id.main_tab);
        assertNotNull(tabs);
        assertTrue(tabs.isShown());
        ViewGroup page = screen.findViewById(R.id.main_fragment);
        assertTrue("no tab page was added", page.getChildCount() > 0);
        List<String> texts = new ArrayList<>();
        // Texts from the whole window are collected only for printing; the assertion below uses
        // just the texts inside the tab bar.
        visibleTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Main screen (" + screen.getClass().getSimpleName() + ") shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        List<String> tabTexts = new ArrayList<>();
        visibleTexts(tabs, tabTexts);
        assertTrue("tabs show " + tabTexts, tabTexts.containsAll(Arrays.asList("书桌", "书城", "我的")));
    }

    /**
     * Depth-first walk that skips any view not shown, together with its whole subtree. It adds
     * each TextView's trimmed text, if not blank, in child order.
     */
    private static void visibleTexts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), out);
            }
        }
    }
}
