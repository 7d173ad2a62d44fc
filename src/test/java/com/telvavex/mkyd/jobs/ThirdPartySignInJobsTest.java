/*
 * Drives the app end to end under Robolectric, tapping screens as a user would against a
 * BackendServer started for each test, and checks both the saved SPConfig values and the server's
 * rows. Each test starts at LaunchActivity and uses follow to reach MainActivity. The user-level
 * helpers (qqLogin, phoneLogin, bindQq, logout) build on loginScreen, settings and mine, which in
 * turn use tap, tapOpens and opened to click a view and bring up the screen the app asked for.
 * Robolectric only records activity starts, so opened takes the matching Intent from the
 * application's started-activity queue and builds that activity itself. setUp must run first: it
 * gives the device a new ANDROID_ID and resets statics that outlive a test in the shared sandbox.
 */
package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.login.activity.LoginActivity;
import com.telvavex.mkyd.ui.login.activity.LoginDialogActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.login.activity.PerfectPersonInfoActivity;
import com.telvavex.mkyd.ui.mine.activity.AccountBindActivity;
import com.telvavex.mkyd.ui.mine.activity.SettingActivity;

import java.time.Duration;

import mkyd.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** QQ sign-in through the share SDK's stand-in: login on a device, binding in 账号绑定, and the merge of a bind conflict. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInJobsTest {

    /** The device's QQ account, as the stand-in names it: from the end of the device's ANDROID_ID. */
    private static final String QQ_NAME = "QQ用户b1d0";

    /**
     * Assigned in setUp for each test; phoneLogin reads issued codes from it and user reads its
     * users table.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(System.nanoTime()) + "b1d0");
        // Granted up front, so the app's checks for these storage permissions pass without a
        // prompt appearing during a test.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // statics outlive a test in the sandbox: route through this application, fresh database
        resetStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app());
        resetStatic(AppDatabase.class, "databaseInstance", null);
    }

    @After
    public void tearDown() {
        // Pairs with startServer in setUp, so each test talks to a server it started itself.
        JobTestSupport.stopServer();
    }

    @Test
    public void qqLoginOnANewDeviceMakesAnAccountAndLogsItInAgain() throws Exception {
        // The launch path ends at MainActivity as the device's guest, whose userid becomes the
        // baseline that the QQ login must replace.
        MainActivity main = follow(Robolectric.buildActivity(LaunchActivity.class).setup().get()); // a guest
        String guest = SPConfig.getUserInfo(app(), "userid");
        qqLogin(main);
        String qqUser = SPConfig.getUserInfo(app(), "userid");
        assertNotEquals(guest, qqUser);
        // The new-user flag marks the first QQ login as having created an account; the second
        // login below must leave it false.
        assertTrue(SPConfig.getIsNew(app()));
        assertEquals(QQ_NAME, SPConfig.getUserInfo(app(), "nickName"));
        opened(PerfectPersonInfoActivity.class); // a new account completes its profile first

        // After logging out, the app is a guest on the same device again, so a second QQ login
        // must find the account made above: the same userid, and the flag now false.
        MainActivity again = logout(main);
        qqLogin(again);
        assertEquals(qqUser, SPConfig.getUserInfo(app(), "userid"));
        assertFalse(SPConfig.getIsNew(app()));
    }

    @Test
    public void qqHeldByAnotherAccountIsMergedIntoTheSecondOne() throws Exception {
        MainActivity main = follow(Robolectric.buildActivity(LaunchActivity.class).setup().get());
        phoneLogin(main, "13800000001"); // 晚风, 10001
        AccountBindActivity account = bindQq(main);
        assertTextBecomes(account.findViewById(R.id.tv_qq), QQ_NAME);

        MainActivity again = logout(main); // the device's guest now
        String guest = SPConfig.getUserInfo(app(), "userid");
        account = bindQq(again);
        // One-element array, so the lambda passed to idleUntil can store the dialog it found; a
        // lambda can only capture effectively final locals.
        Dialog[] conflict = new Dialog[1];
        // Polls for up to 10 s until the newest dialog is showing and contains the merge button;
        // the latest toast is put in the message so a failed wait shows what the app last said.
        assertTrue("last message: " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> (conflict[0] = ShadowDialog.getLatestDialog()) != null
                && conflict[0].isShowing() && conflict[0].findViewById(R.id.tv_bind_hint_combine) != null, 10_000));
        String hint = ((TextView) conflict[0].findViewById(R.id.tv_bind_hint_content)).getText().toString();
        assertTrue(hint, hint.contains("QQ号") && hint.contains("晚风"));
        tap(conflict[0].findViewById(R.id.tv_bind_hint_combine)); // 合并
        assertTextBecomes(account.findViewById(R.id.tv_qq), QQ_NAME);
        // Checks the server side of the merge: the guest's row now carries the QQ name, and
        // account 10001's row has no qqName field at all.
        assertEquals(QQ_NAME, user(guest).get("qqName").getAsString());
        assertFalse(user("10001").has("qqName"));
    }

    // ---------------------------------------------------------------- the user's taps

    /** 我的 → the head → 登录 → the QQ icon; waits until the QQ account is logged in. */
    private static void qqLogin(MainActivity main) throws Exception {
        // The userid is read before the tap because the wait below requires it to change, so a
        // login that was already in place does not count as done.
        String before = SPConfig.getUserInfo(app(), "userid");
        LoginActivity login = loginScreen(main);
        tap(login.findViewById(R.id.iv_qq));
        // Finishes only when all three hold: logged in, userid changed, and LoginActivity
        // finishing, so the caller continues from the main screen.
        assertTrue("last message: " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> SPConfig.getIsLogin(app())
                && !before.equals(SPConfig.getUserInfo(app(), "userid")) && login.isFinishing(), 10_000));
    }

    /** 我的 → the head → 登录 → the phone icon, the number, 获取验证码 → the code the server issued. */
    private void phoneLogin(MainActivity main, String phone) throws Exception {
        LoginActivity login = loginScreen(main);
        tap(login.findViewById(R.id.iv_phone)); // shows the number field; the main button now asks for the code
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // With the number entered, this tap requests a code, and the app opens InputCodeActivity.
        tap(login.findViewById(R.id.iv_wechat));
        InputCodeActivity code = opened(InputCodeActivity.class);
        ((EditText) code.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        assertTrue("last message: " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> SPConfig.getIsLogin(app()), 10_000));
    }

    /**
     * Opens 我的, taps the head to open LoginDialogActivity, then taps ll_login inside its dialog to
     * reach LoginActivity.
     */
    private static LoginActivity loginScreen(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.rl_mine));
        LoginDialogActivity dialog = tapOpens(mine(main).findViewById(R.id.rl_head_root), LoginDialogActivity.class);
        // The login choices are in the view of the DialogFragment tagged "login", not in the
        // activity's content, so the lookup goes through that fragment.
        View choices = ((DialogFragment) dialog.getSupportFragmentManager().findFragmentByTag("login")).getView();
        return tapOpens(choices.findViewById(R.id.ll_login), LoginActivity.class);
    }

    /** 我的 → 设置 → 账号绑定 → QQ's 去绑定. */
    private static AccountBindActivity bindQq(MainActivity main) throws Exception {
        SettingActivity settings = settings(main);
        idleUntil(() -> false, 1_500); // the bind info arrives: the row waits for it
        AccountBindActivity account = tapOpens(settings.findViewById(R.id.ll_bind_account), AccountBindActivity.class);
        // The button reads 去绑定 only once the screen shows that QQ is unbound; waiting for it makes
        // sure the binds have loaded before the tap.
        assertTextBecomes(account.findViewById(R.id.btn_qq), "去绑定");
        tap(account.findViewById(R.id.btn_qq));
        return account;
    }

    /** 我的 → 设置 → 退出登录; the app starts over as the device's guest. */
    private static MainActivity logout(MainActivity main) throws Exception {
        tap(settings(main).findViewById(R.id.t_logout));
        // Logging out opens LoginActivity, and follow walks the screens the app opens from there
        // until it reaches MainActivity.
        return follow(opened(LoginActivity.class));
    }

    private static SettingActivity settings(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.rl_mine));
        return tapOpens(mine(main).findViewById(R.id.rl_setting), SettingActivity.class);
    }

    private static View mine(MainActivity main) throws Exception {
        // After rl_mine is tapped, the fragment tagged MineFragment may not be attached or shown
        // yet, so this waits up to 10 s for its view to be on screen.
        assertTrue(idleUntil(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("MineFragment");
            return f != null && f.getView() != null && f.getView().isShown();
        }, 10_000));
        return main.getSupportFragmentManager().findFragmentByTag("MineFragment").getView();
    }

    // ---------------------------------------------------------------- helpers

    /** Follows the screens the app opens from this one to the main screen. */
    private static MainActivity follow(Activity screen) throws Exception {
        // Runs for at most 60 s. Each pass idles 100 ms and then takes the next activity the app
        // started, if there is one; a pass that finds none keeps the current screen.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!(screen instanceof MainActivity) && System.currentTimeMillis() < deadline) {
            idleUntil(() -> false, 100);
            Activity next = JobTestSupport.followStartedActivity();
            if (next != null) screen = next;
        }
        assertTrue("stopped at " + screen, screen instanceof MainActivity);
        // One more second of idling after MainActivity is reached lets its startup work run before
        // the caller taps.
        idleUntil(() -> false, 1_000);
        return (MainActivity) screen;
    }

    /** A user's tap: the app drops a second tap within 800 ms, so time moves on first. */
    private static void tap(View view) throws Exception {
        // Advancing the looper by one second first puts more than the 800 ms guard between two
        // taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Without this reset, a lastClickTime left by an earlier test could be ahead of the
        // current time, and the guard would drop the tap.
        resetStatic(DoubleUtils.class, "lastClickTime", 0L); // the device clock starts over in every test
        // performClick would work on a hidden view too; this assertion makes the test tap only
        // what a user could see.
        assertTrue(view.isShown());
        view.performClick();
        // Runs the work the click posted to the main looper before tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T tapOpens(View view, Class<T> type) throws Exception {
        // Empties the started-activity queue so that opened sees only the screens this tap starts;
        // the loop body is empty because each call removes one entry.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // forget the screens started so far
        }
        tap(view);
        return opened(type);
    }

    /** The screen of that type that the app started, created and shown (waiting for it). */
    private static <T extends Activity> T opened(Class<T> type) throws Exception {
        Intent[] found = new Intent[1];
        // Each poll drains the queue and discards intents for other classes, until one names
        // type's class. Intents that were skipped are gone, not put back.
        assertTrue(type.getSimpleName() + " not opened; last message: " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> {
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 10_000));
        // The recorded intent is passed to buildActivity so the screen receives its extras; setup
        // runs create, start, resume and makes the activity visible.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    private static void assertTextBecomes(TextView view, String text) throws Exception {
        // contentEquals compares against the CharSequence the view holds, which need not be a
        // String.
        assertTrue("shows " + view.getText() + "; last message: " + ShadowToast.getTextOfLatestToast(),
                idleUntil(() -> view.isShown() && text.contentEquals(view.getText()), 10_000));
    }

    private JsonObject user(String userid) {
        // Parses the server's users table as a JSON array and returns the first row with a
        // matching userid; if none matches, the test fails.
        for (JsonElement u : JsonParser.parseString(server.rows("users")).getAsJsonArray()) {
            if (userid.equals(u.getAsJsonObject().get("userid").getAsString())) return u.getAsJsonObject();
        }
        throw new AssertionError("no user " + userid);
    }

    /**
     * Sets a static field by reflection despite private access; owner must declare the field
     * itself, because getDeclaredField does not search superclasses.
     */
    private static void resetStatic(Class<?> owner, String name, Object value) throws Exception {
        java.lang.reflect.Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
