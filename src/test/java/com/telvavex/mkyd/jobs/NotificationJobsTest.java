/*
 * Drives the app end to end under Robolectric against a local backend. Each test starts from the
 * launch screen, logs in through the code screen with the code the server issued, then acts and
 * asserts through real views. The first test has one account follow and like another account's
 * dynamic, then logs in as that other account and checks three things: the unread count on 我的, the
 * list it opens, and that the row is gone after viewing. The other two rewrite the seed's system
 * notice link and check which screen the tapped notice opens. The helpers share `host`, the screen
 * of the latest login, and empty Robolectric's queue of started activities so later lookups see
 * only screens started afterwards.
 */
package com.telvavex.mkyd.jobs;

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
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailActivity;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.mine.activity.MyInvitationActivity;
import com.telvavex.mkyd.ui.mine.activity.MyNotificationActivity;
import com.telvavex.mkyd.ui.mine.activity.NotificationActivity;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;

import java.util.Arrays;

import mkyd.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/** 我的's notification row: what other users did to the reader since they last looked, and 互动通知 that lists it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    /**
     * The backend each test talks to. tapTheSystemNoticeLinking replaces it when a test needs a
     * changed seed; either way tearDown stops it through JobTestSupport.
     */
    private BackendServer server;
    /**
     * The code screen of the latest login. The profile and detail screens are started from it, so
     * loginAs must run before any startActivity call that passes it.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        // The nanoTime suffix makes the device id differ for every test, so the backend does not
        // see one device across tests.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0717c1e" + System.nanoTime());
        // statics outlive a test in the sandbox: route through this application, fresh database
        resetStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        // Nulling the singleton makes the next access build a new database, so rows written in an
        // earlier test are not read here.
        resetStatic(AppDatabase.class, "databaseInstance", null);
        AppStatusManager.getInstance().setAppStatus(2); // what LaunchActivity marks first: the process has started
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer();
    }

    @Test
    public void anotherUsersFollowAndLikeShowOnMineAndOpenTheNotifications() throws Exception {
        startApp();
        loginAs("13800000001"); // 晚风 follows 青禾 and likes her dynamic 7004
        // The profile's follow state must read 关注 before the tap and 已关注 after it, so the follow
        // has reached the server before the other account looks for it.
        OtherUserInfoActivity2.startActivity(host, "10004");
        Activity page = JobTestSupport.followStartedActivity();
        TextView state = page.findViewById(R.id.t_focus_state);
        assertTrue(idleUntil(() -> "关注".contentEquals(state.getText()), 10_000));
        tap(page.findViewById(R.id.ll_focus_state));
        assertTrue(idleUntil(() -> "已关注".contentEquals(state.getText()), 10_000));
        // The like count must go from 0 to 1, which shows the like was accepted before the second
        // login.
        DynamicDetailActivity.startActivity(host, "7004", 0, "1", false);
        Activity dynamic = JobTestSupport.followStartedActivity();
        TextView likes = dynamic.findViewById(R.id.t_like);
        assertTrue(idleUntil(() -> likes.isShown() && "0".contentEquals(likes.getText()), 10_000));
        tap(dynamic.findViewById(R.id.img_like));
        assertTrue(idleUntil(() -> "1".contentEquals(likes.getText()), 10_000));

        loginAs("13800000004"); // 青禾 (nothing before)
        // Built after the second login, so its tabs load with the new session.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_mine).performClick();
        View mine = shownFragment(main, "MineFragment").getView();
        View row = mine.findViewById(R.id.ll_notification_msg);
        TextView count = mine.findViewById(R.id.t_notification_num);
        // Two new messages are the follow and the like made above. On failure the message lists
        // every visible text on 我的.
        assertTrue("我的 shows " + visibleTexts(mine), idleUntil(() -> row.isShown() && "2条新消息".contentEquals(count.getText()), 10_000));

        // Emptied before the tap so opened() can only match a screen this tap starts.
        drainStarted();
        tap(row);
        MyNotificationActivity notifications = opened(MyNotificationActivity.class);
        assertShows(notifications, "互动通知", "晚风关注了你", "晚风赞了你的动态");

        // looked at: back on 我的, the row is gone
        main.findViewById(R.id.rl_dynamic).performClick();
        // The row and count views captured earlier are polled again, so this check relies on the
        // fragment keeping the same view across the tab switch.
        main.findViewById(R.id.rl_mine).performClick();
        assertTrue("我的 shows " + visibleTexts(mine), idleUntil(() -> !row.isShown(), 10_000));
    }

    @Test
    public void aSystemNoticeLinkingAnUntitledSharePageOpensThatPage() throws Exception {
        // its link a share page that the server sends without a title
        tapTheSystemNoticeLinking("{\\\"schemeName\\\":\\\"shareWebView\\\",\\\"url\\\":\\\"http://127.0.0.1/invite\\\"}");
        // The link carries no title, yet the tap must still open the invitation screen.
        opened(MyInvitationActivity.class);
    }

    @Test
    public void aSystemNoticeLinkingTheFollowedTabOfTheInteractionsOpensThatTab() throws Exception {
        // its link the interaction notifications' second tab (已关注) on the first list
        tapTheSystemNoticeLinking("{\\\"schemeName\\\":\\\"interactionNotification\\\",\\\"index\\\":0,\\\"tab\\\":1}");
        MyNotificationActivity interactions = opened(MyNotificationActivity.class);
        // Pager index 1 is the second page, the one asked for by "tab":1 in the link.
        assertEquals(1, ((ViewPager) interactions.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** Serves the seed with its system notice linking the given scheme, then taps the notice in the list. */
    private void tapTheSystemNoticeLinking(String scheme) throws Exception {
        // Swaps the seed's task-center link for the given scheme. The escaped quotes match the
        // JSON-inside-a-string form of the seed, so the argument must use the same escaping;
        // otherwise nothing is replaced and the notice keeps its old link.
        server = JobTestSupport.restartServerWithSeed(data -> data.replace("{\\\"schemeName\\\":\\\"taskCenter\\\"}", scheme)); // stopped in tearDown
        startApp();
        loginAs("13800000001");
        NotificationActivity.startActivity(host);
        Activity notices = JobTestSupport.followStartedActivity();
        // Seeing the notice text shows the list has loaded. Emptying the queue afterwards leaves
        // opened() with only what the tap starts.
        assertShows(notices, "欢迎来到书友圈");
        drainStarted();
        JobTestSupport.clickText(notices.getWindow().getDecorView(), "欢迎来到书友圈");
    }

    // ---------------------------------------------------------------- helpers

    /** The app from its start, followed through the screens it opens to the main screen. */
    private static void startApp() throws Exception {
        // The launch screen starts a chain of screens. Each loop pass idles about 100 ms, then
        // takes the next started activity, if any, as the current screen.
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // A 60 s bound for the whole chain; on timeout the assert names the screen it stopped at.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!(screen instanceof MainActivity) && System.currentTimeMillis() < deadline) {
            // The condition never holds, so this call only lets the looper run for about 100 ms;
            // its result is ignored.
            idleUntil(() -> false, 100);
            Activity next = JobTestSupport.followStartedActivity();
            if (next != null) screen = next;
        }
        assertTrue("stopped at " + screen, screen instanceof MainActivity);
    }

    private static Fragment shownFragment(MainActivity main, String tag) throws Exception {
        // Polls until the tagged fragment exists, is visible and its view is on screen. The lookup
        // is repeated after the wait because the lambda can only return a boolean.
        assertTrue(tag + " not shown", idleUntil(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isVisible() && f.getView() != null && f.getView().isShown();
        }, 10_000));
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A user's tap: the app's tap guard takes taps within 800 ms as one, so the last one is forgotten. */
    private static void tap(View view) throws Exception {
        // Zeroing the guard's stored time makes every tap count as the first, so two taps on one
        // control within a test are not merged.
        resetStatic(DoubleUtils.class, "lastClickTime", 0L);
        assertTrue(view.isShown());
        view.performClick();
    }

    private static <T extends Activity> T opened(Class<T> type) throws Exception {
        // A one-element array lets the lambda hand the matching intent out.
        Intent[] found = new Intent[1];
        assertTrue(type.getSimpleName() + " not opened", idleUntil(() -> {
            Intent next;
            // Consumes started intents in order and throws away those for other screens. An intent
            // taken here is not seen by later calls.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 5_000));
        // Builds the screen from the intent the app sent, so it receives the same extras as a real
        // start.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    private static void drainStarted() {
        // Idles the main looper first, so starts still queued are recorded before the queue is
        // emptied.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget the screens started so far
        }
    }

    /** Waits until the screen shows all the texts; else fails, naming what it shows. */
    private static void assertShows(Activity screen, String... texts) throws Exception {
        View root = screen.getWindow().getDecorView();
        // containsAll ignores order and any extra texts, so the screen may show more than the
        // texts asked for.
        if (!idleUntil(() -> visibleTexts(root).containsAll(Arrays.asList(texts)), 10_000)) fail(screen.getClass().getSimpleName() + " shows " + visibleTexts(root));
    }

    /** Logs in the way the code screen does: asks for a code, then types the code the server issued. */
    private void loginAs(String phone) throws Exception {
        // The code screen gets the phone in its extras.
        InputCodeActivity input = Robolectric.buildActivity(InputCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputCodeActivity.class).putExtra("phone", phone)).setup().get();
        host = input;
        // Asks for a code through the app's own API call. The empty callback ignores the reply;
        // the test reads the code from the server instead.
        ApiUtils.getphonecode(input, phone, new DefaultObserver<BaseResponse>(input) {
            @Override
            public void onSuccess(BaseResponse response) {
            }
        });
        assertTrue(idleUntil(() -> server.phoneCode(phone) != null, 10_000));
        ((EditText) input.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        // Login counts as done only when the stored flag is set and the stored phone matches. A
        // session left over from logging in with another phone therefore does not pass.
        assertTrue("login failed", idleUntil(() -> SPConfig.getIsLogin(RuntimeEnvironment.getApplication())
                && phone.equals(SPConfig.getUserInfo(RuntimeEnvironment.getApplication(), "phoneNo")), 10_000));
        // Leaves the started queue empty for the caller.
        drainStarted();
    }

    private static void resetStatic(Class<?> owner, String name, Object value) throws Exception {
        // Only static fields work here: the target passed to set is null, and for an instance
        // field that call throws.
        java.lang.reflect.Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
