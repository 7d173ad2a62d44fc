/*
 * Drives the app under Robolectric from LaunchActivity to the main screen and checks two user
 * paths against a BackendServer started for each test. In one, a phone-logged-in user views the
 * debris shop's goods with their counts and progress. In the other, a guest walks the login
 * dialog's sex and tag steps until the chosen tag is stored on the server. setUp first clears
 * static state left behind by the previous test in the same sandbox. The helpers startApp, login,
 * follow and tap then move the UI forward, and every wait goes through idleUntil with a timeout.
 * Started-activity intents are cleared after each hop, so a later follow or next only sees screens
 * opened by the step under test.
 */
package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.followStartedActivity;
import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.SPConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.login.activity.LoginDialogActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.mine.activity.DebrisMallActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Optional;

import mkyd.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debris shop's goods with their counts, and the login dialog's guest steps with their tag rows, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ShopAndLoginDialogJobsTest {

    /**
     * Started fresh before every test and stopped after it; tests read its tables as JSON text
     * through rows and the issued login codes through phoneCode.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        // The router's static context can still point at an earlier test's application; it is
        // replaced only when it is already set, so a router that was never initialized is left
        // alone.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        if (context.get(null) != null) context.set(null, RuntimeEnvironment.getApplication());
        java.lang.reflect.Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime"); // of the last test, whose clock ran on
        lastTap.setAccessible(true);
        // Zero makes the first tap of this test count instead of being dropped as a repeat of the
        // last test's tap.
        lastTap.set(null, 0L);
        // Appending System.nanoTime gives each test an ANDROID_ID that differs from every earlier
        // test's.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5b0c1a9e" + System.nanoTime());
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer();
    }

    @Test
    public void debrisShopListsItsGoodsWithTheirCounts() throws Exception {
        startApp();
        login("13800000003"); // 林远舟 holds 3 of the 5 星海碎片 the bookmark needs
        // no screen of the program opens the debris shop (its task-center hint names it only), so it starts by its own Intent
        Activity shop = Robolectric.buildActivity(DebrisMallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DebrisMallActivity.class)).setup().get();
        assertShows(shop, "碎片商城", "星海碎片：3个", "《星海拾光》签名书签", "星海碎片", "x5", "20", "2024.05.01-2099.12.31");
        // getChildAt(0) is the first laid-out row of the list, not necessarily adapter position 0
        // if the list had scrolled.
        View row = ((RecyclerView) shop.findViewById(R.id.recyclerView)).getChildAt(0);
        // 3 held of 5 needed is 3/5 = 0.6, which shows as 60 on a bar with the default maximum of
        // 100.
        assertEquals(60, ((ProgressBar) row.findViewById(R.id.progressBar)).getProgress()); // 3 of 5 gathered
        assertTrue(row.findViewById(R.id.progressBar).isShown());
        assertTrue(!row.findViewById(R.id.tv_toReward).isShown()); // not enough chips to exchange yet
    }

    @Test
    public void loginDialogsGuestStepsShowTagRowsHoldingJustTheirTag() throws Exception {
        MainActivity main = startApp(); // a guest, not logged in
        tap(main.findViewById(R.id.rl_mine));
        // The tab's fragment is added after the click's posted work runs, so its view is read only
        // once the tag lookup succeeds.
        assertTrue(idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MineFragment") != null, 5_000));
        View mine = main.getSupportFragmentManager().findFragmentByTag("MineFragment").getView();
        // The guest prompt only appears after the mine page has loaded; on timeout the failure
        // lists what the page shows instead.
        if (!idleUntil(() -> visibleTexts(mine).contains("点击登录"), 10_000)) fail("mine shows " + visibleTexts(mine));
        // Clearing here means follow can only match the activity started by the head tap below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(mine.findViewById(R.id.rl_head_root));
        LoginDialogActivity host = (LoginDialogActivity) follow(LoginDialogActivity.class);
        // A condition that never holds simply runs the looper for the whole 300, giving the dialog
        // fragment time to be shown.
        idleUntil(() -> false, 300);
        // The dialog draws in its own window, so its texts are searched in that window's decor
        // view rather than the host activity's.
        View dialog = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("login")).getDialog().getWindow().getDecorView();
        assertShows(dialog, "登录", "1小时VIP", "游客登录", "12小时VIP");

        tap(dialog.findViewById(R.id.ll_yk_login)); // step 2: boy or girl
        assertShows(dialog, "男生", "女生");
        tap(dialog.findViewById(R.id.ll_boy)); // step 3: the tags
        RecyclerView tags = dialog.findViewById(R.id.recycler_tags);
        assertShows(dialog, "玄幻", "科幻", "历史", "跳过");
        assertEquals("跳过", ((TextView) dialog.findViewById(R.id.t_ignore)).getText().toString()); // the dialog's own, not a row's
        // Each row must show exactly one visible text, its tag, and be exactly as tall as the tag
        // view, so any extra visible child or padding in a row fails here.
        for (int i = 0; i < tags.getChildCount(); i++) {
            View row = tags.getChildAt(i);
            TextView tag = row.findViewById(R.id.t_tag);
            assertEquals(Collections.singletonList(tag.getText().toString()), visibleTexts(row));
            assertEquals("row " + tag.getText() + " holds more than its tag", tag.getHeight(), row.getHeight());
        }
        // The guest id is read before a tag is picked, so the guest's row can be found in the
        // server's users table afterwards.
        String guest = SPConfig.getUserInfo(RuntimeEnvironment.getApplication(), "userid");
        assertTrue(idleUntil(() -> SPConfig.getIsLogin(RuntimeEnvironment.getApplication()), 10_000)); // the guest's sex and avatar saved

        tap(tags.getChildAt(1)); // 科幻
        // Picking a tag is the last step, and the dialog's host activity finishes when it is done.
        assertTrue(idleUntil(host::isFinishing, 10_000));
        JsonElement me = null;
        // Scans every user row for the guest's id; if none matches, me stays null and the next
        // assertion throws instead of failing cleanly.
        for (JsonElement u : JsonParser.parseString(server.rows("users")).getAsJsonArray()) {
            if (guest.equals(u.getAsJsonObject().get("userid").getAsString())) me = u;
        }
        assertEquals("科幻", me.getAsJsonObject().get("tags").getAsString());
        // "1" is what the server stored after the boy button was chosen in step 2.
        assertEquals("1", me.getAsJsonObject().get("sex").getAsString());
    }

    /** From the app's start: LaunchActivity to the main screen, as a guest. */
    private static MainActivity startApp() throws Exception {
        // A one-element array lets the lambda below replace the current screen while the outer
        // method keeps the result.
        Activity[] screen = {start(LaunchActivity.class, new Intent())};
        // Each poll follows the next started activity if there is one and otherwise keeps the last
        // screen, until a MainActivity is reached; the long timeout covers the launch screen's
        // chain of hops.
        assertTrue("launch", idleUntil(() -> (screen[0] = Optional.ofNullable(next()).orElse(screen[0])) instanceof MainActivity, 60_000));
        // Lets the main screen finish its own startup work before the test begins tapping.
        idleUntil(() -> false, 500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return (MainActivity) screen[0];
    }

    /** A phone login by the code screen, over the main screen. */
    private void login(String phone) throws Exception {
        // Login succeeds only when the stored userid changes from this guest id, so the old id is
        // captured first.
        String guest = SPConfig.getUserInfo(RuntimeEnvironment.getApplication(), "userid");
        Activity code = start(InputCodeActivity.class, new Intent().putExtra("phone", phone));
        tap(code.findViewById(R.id.tv_repetition_send_code));
        // The code exists only once the server has handled the send request, so the test waits for
        // it before typing.
        assertTrue(idleUntil(() -> server.phoneCode(phone) != null, 10_000));
        ((EditText) code.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        // Both conditions are required: the code screen closing alone does not prove the stored
        // user was replaced.
        assertTrue("login failed", idleUntil(() -> code.isFinishing() && !guest.equals(SPConfig.getUserInfo(RuntimeEnvironment.getApplication(), "userid")), 20_000));
        idleUntil(() -> false, 500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The screen of that type that the app started, created and shown (waiting for it). */
    private static Activity follow(Class<? extends Activity> type) throws Exception {
        // A one-element array carries the matching intent out of the lambda.
        Intent[] found = new Intent[1];
        assertTrue(type.getSimpleName() + " not opened", idleUntil(() -> {
            Intent next;
            // Drains the started-activity queue; intents for other activities, or with no
            // component, are discarded, not kept for later.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 10_000));
        // Robolectric does not create started activities itself, so the matched intent is used to
        // build and show the screen here.
        return start(type, found[0]);
    }

    /**
     * Wraps the checked ClassNotFoundException so next can be called inside an idleUntil lambda.
     */
    private static Activity next() {
        try {
            return followStartedActivity();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity start(Class<? extends Activity> type, Intent intent) {
        // setClass points the intent at the requested type, replacing any component the caller's
        // intent carried.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void assertShows(Activity screen, String... texts) throws Exception {
        assertShows(screen.getWindow().getDecorView(), texts);
    }

    /** Waits until the view shows all the texts; else fails, naming what it shows. */
    private static void assertShows(View root, String... texts) throws Exception {
        // Every given text must appear as a whole visible text; on timeout the message lists the
        // texts actually shown.
        if (!idleUntil(() -> visibleTexts(root).containsAll(Arrays.asList(texts)), 10_000)) fail("shows " + visibleTexts(root));
    }

    /** A user's tap: the app drops a second tap within 800 ms, so time moves on first. */
    private static void tap(View view) {
        // Moving the main looper's clock by a full second clears the 800 ms window, so consecutive
        // taps are never merged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Refuses to click a view the user could not see, so a hidden button fails the test
        // instead of being clicked.
        assertTrue(view.isShown());
        view.performClick();
        // Runs the work the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
