package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.followStartedActivity;
import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.CircleDetailActivity;
import com.telvavex.mkyd.ui.circle.CircleSquareActivity;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;

import java.util.Arrays;

import mkyd.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A club's chat, reached from LaunchActivity: a reader who joins a club that does not mute its members
 * (isForbidMsg "1", as the settings screen writes it) writes in it; a member of a muted club ("2") finds
 * the input shut. The challenge the club's leader creates is ClubServerJobsTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubChallengeChatJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        // statics outlive a test in the sandbox: route through this application, forget the last tap, fresh database
        reset(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        reset(DoubleUtils.class, "lastClickTime", 0L);
        reset(AppDatabase.class, "databaseInstance", null);
        AppStatusManager.getInstance().setAppStatus(2); // what LaunchActivity does first
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer();
    }

    @Test
    public void readerWhoJoinsAClubWritesInItsChat() throws Exception {
        MainActivity main = startApp("13800000003"); // 林远舟, in no club yet
        tap(main.findViewById(R.id.rl_bb));
        assertTrue(idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("ClubBBFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("ClubBBFragment").getView().isShown(), 5_000));
        View bb = main.getSupportFragmentManager().findFragmentByTag("ClubBBFragment").getView();
        CircleSquareActivity square = tapOpens(bb.findViewById(R.id.iv_club_home), CircleSquareActivity.class);
        assertShows(square.findViewById(R.id.recyclerView), "科幻读书会");
        drainStarted();
        clickText(square.findViewById(R.id.recyclerView), "科幻读书会");
        CircleDetailActivity club = opened(CircleDetailActivity.class);
        assertTrue(idleUntil(() -> dialogTexts().contains("加入书会才能参与互动"), 10_000));
        ShadowDialog.getLatestDialog().findViewById(R.id.t_ok).performClick();
        idleUntil(() -> false, 1500);

        EditText input = club.findViewById(R.id.input);
        tap(input);
        assertTrue("the input is shut: " + input.getHint(), input.isEnabled());
        input.setText("第三章的结尾太震撼了");
        tap(club.findViewById(R.id.btn_send));
        assertTrue(idleUntil(() -> visibleTexts(club.findViewById(R.id.chatLisyView)).contains("第三章的结尾太震撼了"), 10_000));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void mutedClubKeepsItsMemberQuiet() throws Exception {
        // the seed with 科幻读书会 muted ("2", as its settings screen sends it); 晚风 is its member
        java.nio.file.Path muted = java.nio.file.Files.createTempFile("seed", ".json");
        String seed = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(BackendServer.DEFAULT_DATA)), "UTF-8");
        java.nio.file.Files.write(muted, seed.replaceFirst("(\"clubName\": \"科幻读书会\"[^}]*\"isForbidMsg\": )\"1\"", "$1\"2\"").getBytes("UTF-8"));
        server = BackendServer.start(0, muted); // the first one stops in tearDown
        for (String key : new String[]{"mkyd.api.url", "mkyd.report.url", "mkyd.file.url"}) System.setProperty(key, server.url());
        try {
            memberFindsTheInputShut();
        } finally {
            server.stop();
        }
    }

    private void memberFindsTheInputShut() throws Exception {
        MainActivity main = startApp("13800000001");
        tap(main.findViewById(R.id.rl_bb));
        assertTrue(idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("ClubBBFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("ClubBBFragment").getView().isShown(), 5_000));
        View bb = main.getSupportFragmentManager().findFragmentByTag("ClubBBFragment").getView();
        CircleSquareActivity square = tapOpens(bb.findViewById(R.id.iv_club_home), CircleSquareActivity.class);
        assertShows(square.findViewById(R.id.recyclerView), "科幻读书会");
        drainStarted();
        clickText(square.findViewById(R.id.recyclerView), "科幻读书会");
        CircleDetailActivity club = opened(CircleDetailActivity.class);
        EditText input = club.findViewById(R.id.input);
        assertTrue("the input still takes text", idleUntil(() -> !input.isEnabled(), 10_000));
        assertEquals("全员禁言中", input.getHint().toString());
    }

    // ---------------------------------------------------------------- helpers (as ClubServerJobsTest's)

    /** The app from LaunchActivity to its main screen, then logged in by the code screen with the phone. */
    private MainActivity startApp(String phone) throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "ch4t" + System.nanoTime());
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 60_000;
        while (!(screen instanceof MainActivity) && System.currentTimeMillis() < deadline) {
            idleUntil(() -> false, 100);
            Activity next = followStartedActivity();
            if (next != null) screen = next;
        }
        assertTrue("stopped at " + screen, screen instanceof MainActivity);
        idleUntil(() -> false, 500);
        // the code screen as LoginActivity opens it: the taps there (我的 → head → the login dialog) are another job's
        Intent code = new Intent(RuntimeEnvironment.getApplication(), InputCodeActivity.class).putExtra("phone", phone);
        InputCodeActivity input = Robolectric.buildActivity(InputCodeActivity.class, code).setup().get();
        drainStarted();
        tap(input.findViewById(R.id.tv_repetition_send_code));
        assertTrue(idleUntil(() -> server.phoneCode(phone) != null, 10_000));
        String guest = SPConfig.getUserInfo(RuntimeEnvironment.getApplication(), "userid");
        ((EditText) input.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        assertTrue("login", idleUntil(() -> input.isFinishing() && !guest.equals(SPConfig.getUserInfo(RuntimeEnvironment.getApplication(), "userid")), 20_000));
        idleUntil(() -> false, 500);
        drainStarted();
        return (MainActivity) screen;
    }

    /** A user's tap: the app drops a second tap within a moment, so that guard is forgotten first. */
    private static void tap(View view) throws Exception {
        reset(DoubleUtils.class, "lastClickTime", 0L);
        assertTrue(view.isShown());
        view.performClick();
        idleUntil(() -> false, 100);
    }

    private static <T extends Activity> T tapOpens(View view, Class<T> type) throws Exception {
        drainStarted();
        tap(view);
        return opened(type);
    }

    /** The screen of that type that the app started, created and shown. */
    private static <T extends Activity> T opened(Class<T> type) throws Exception {
        Intent[] found = new Intent[1];
        assertTrue(type.getSimpleName() + " not opened", idleUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 10_000));
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    private static void assertShows(View root, String... texts) throws Exception {
        if (!idleUntil(() -> visibleTexts(root).containsAll(Arrays.asList(texts)), 10_000)) fail("shows " + visibleTexts(root));
    }

    private static java.util.List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? java.util.Collections.emptyList() : visibleTexts(d.getWindow().getDecorView());
    }

    private static void drainStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Taps the shown text as a finger does: the nearest view that takes the tap, or its list's row. */
    private static void clickText(View root, String text) {
        View hit = find(root, text);
        if (hit == null) fail("no " + text + " in " + visibleTexts(root));
        while (!hit.hasOnClickListeners() && hit.getParent() instanceof View) {
            if (hit.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) hit.getParent();
                int at = list.getPositionForView(hit);
                list.performItemClick(hit, at, list.getItemIdAtPosition(at));
                return;
            }
            hit = (View) hit.getParent();
        }
        hit.performClick();
    }

    private static View find(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = find(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static void reset(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
