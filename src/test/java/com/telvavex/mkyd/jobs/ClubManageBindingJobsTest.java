/*
 * Checks under Robolectric that the main screen's tabs switch and keep their pages, that the 我的
 * tab's gear and head open settings, login or the profile depending on sign-in, and that a club
 * president reaches the club settings and the management screens behind them. This class carries
 * its own helpers: startApp follows started activities from LaunchActivity until MainActivity, and
 * loginAs signs in through InputCodeActivity with the code the server issued. tapOpens, route and
 * opened turn a tap or an ARouter postcard into a built activity by finding its intent among those
 * the application started. Each test gets a fresh server and a new ANDROID_ID.
 */
package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.CircleDetailActivity;
import com.telvavex.mkyd.ui.circle.CircleMemberReadTimeActivity;
import com.telvavex.mkyd.ui.circle.CirclePresidentGiftBagActivity;
import com.telvavex.mkyd.ui.circle.CircleSettingActivity;
import com.telvavex.mkyd.ui.circle.CircleSquareActivity;
import com.telvavex.mkyd.ui.circle.ClubDynamicManageActivity;
import com.telvavex.mkyd.ui.circle.ClubRankListActivity;
import com.telvavex.mkyd.ui.circle.ClubRankSettingActiivty;
import com.telvavex.mkyd.ui.circle.ClubRecommendActiveActivity;
import com.telvavex.mkyd.ui.circle.EditWelcomeActivity;
import com.telvavex.mkyd.ui.circle.HandOverCircleActivity;
import com.telvavex.mkyd.ui.circle.PictureCollationActivity;
import com.telvavex.mkyd.ui.circle.YouLiaoManageActivity;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.login.activity.LoginDialogActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.mine.activity.SettingActivity;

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

/** The 哔哔 tab, 我的's gear and head, and a club owner's management screens. */
@RunWith(RobolectricTestRunner.class)
public class ClubManageBindingJobsTest {

    /**
     * Started per test; loginAs reads from it the phone code it issued.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        // A new ANDROID_ID per test, a fixed prefix plus nanoTime, so the device identity differs
        // between tests.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "b1b1c1ab" + System.nanoTime());
        // statics outlive a test in the sandbox: route through this application, forget the last tap, fresh database
        resetStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        resetStatic(AppDatabase.class, "databaseInstance", null);
        AppStatusManager.getInstance().setAppStatus(2); // what LaunchActivity marks first: the process has started
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer();
    }

    @Test
    public void bbTabOpensAndTheOtherTabsStillSwitch() throws Exception {
        // A guest session: this startApp signs no one in.
        MainActivity main = startApp();
        main.findViewById(R.id.rl_bb).performClick();
        // shownFragment waits up to 10 s for the page to be visible and returns that instance,
        // which the identity check further down relies on.
        Fragment bb = shownFragment(main, "ClubBBFragment");
        assertTrue(bb.getView().findViewById(R.id.ll_title_root).isShown());
        assertTrue(bb.getView().findViewById(R.id.rv_desk).isShown());
        // On first open only the title and the desk list show; the popup root stays hidden.
        assertFalse(bb.getView().findViewById(R.id.rl_popup_root).isShown());
        main.findViewById(R.id.rl_dynamic).performClick();
        shownFragment(main, "DynamicFragment");
        // Switching tabs hides the 哔哔 page without removing it, so the same instance can come
        // back.
        assertFalse(bb.isVisible());
        main.findViewById(R.id.rl_mine).performClick();
        shownFragment(main, "MineFragment");
        main.findViewById(R.id.rl_bb).performClick();
        // Compared with == on purpose: tapping the tab again must reuse the page, not build a new
        // one.
        assertTrue(shownFragment(main, "ClubBBFragment") == bb);
        // its square button opens the club square
        assertShows(tapOpens(bb.getView().findViewById(R.id.iv_club_home), CircleSquareActivity.class), "科幻读书会");
    }

    @Test
    public void mineGearOpensSettingsAndTheHeadLoginOrTheProfile() throws Exception {
        MainActivity main = startApp(); // a guest
        main.findViewById(R.id.rl_mine).performClick();
        View mine = shownFragment(main, "MineFragment").getView();
        // As a guest, the gear opens settings and the head opens the login dialog.
        tapOpens(mine.findViewById(R.id.rl_setting), SettingActivity.class);
        tapOpens(mine.findViewById(R.id.rl_head_root), LoginDialogActivity.class);

        // loginAs only completes the code screen; MainActivity is then built anew so the 我的 page
        // reads the signed-in state.
        loginAs("13800000001");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.rl_mine).performClick();
        View mine2 = shownFragment(again, "MineFragment").getView();
        assertTrue(idleUntil(() -> visibleTexts(mine2).contains("晚风"), 10_000)); // querymineinfo answered
        tapOpens(mine2.findViewById(R.id.rl_head_root), OtherUserInfoActivity.class);
    }

    @Test
    public void ownerReachesTheClubSettingsAndItsManagementScreens() throws Exception {
        loginAs("13800000004"); // 青禾, president of 科幻读书会 (3001)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_bb).performClick();
        View bb = shownFragment(main, "ClubBBFragment").getView();
        CircleSquareActivity square = tapOpens(bb.findViewById(R.id.iv_club_home), CircleSquareActivity.class);
        assertShows(square, "科幻读书会");
        RecyclerView clubs = square.findViewById(R.id.recyclerView);
        // The president's club is the square's first row, so the child at index 0 is tapped
        // instead of searching by name.
        CircleDetailActivity club = tapOpens(clubs.getChildAt(0), CircleDetailActivity.class);
        assertShows(club, "科幻读书会");

        CircleSettingActivity settings = tapOpens(club.findViewById(R.id.rvSetting), CircleSettingActivity.class);
        assertShows(settings, "书会设置", "ID: 3001", "科幻读书会", "动态管理", "移交会长");
        assertShows(tapOpens(settings.findViewById(R.id.rlYouLiaoManage), ClubDynamicManageActivity.class), "动态管理");
        assertShows(tapOpens(settings.findViewById(R.id.animation_gift), CirclePresidentGiftBagActivity.class), "会长礼包");
        // The hand-over screen lists the club's members with their count, 2 in the seed.
        assertShows(tapOpens(settings.findViewById(R.id.tvExitClub), HandOverCircleActivity.class), "转让书会", "书会成员(2)");

        // the club chat's emoticon bar: its last cell opens the emoticon manager
        club.findViewById(R.id.btn_emoji).performClick();
        RecyclerView emoticonTabs = club.findViewById(R.id.rvEmotionBottom);
        // The result of the wait is not asserted; if the bar is still empty, getChildAt(-1) gives
        // null and tapOpens fails on it.
        idleUntil(() -> emoticonTabs.getChildCount() > 0, 5_000);
        assertShows(tapOpens(emoticonTabs.getChildAt(emoticonTabs.getChildCount() - 1), PictureCollationActivity.class), "整理表情");

        // the rank list as the club's rank plug-in opens it; its gear opens the season setting
        ARouter.getInstance().build("/app/activity/clubRank").withString("posttype", "1").withString("clubId", "3001")
                .withBoolean("isPresident", true).withString("fromType", "club").navigation();
        // navigation() starts the rank screen through the application; the started screen is
        // picked up here so its gear can be tapped.
        ClubRankListActivity rank = (ClubRankListActivity) JobTestSupport.followStartedActivity();
        assertShows(tapOpens(rank.findViewById(R.id.rlSet), ClubRankSettingActiivty.class), "开启赛季");

        // the push settings' welcome row, and the screens that the program opens only by their routes
        assertShows(route(ARouter.getInstance().build("/app/activity/editwelcome").withString("clubId", "3001")
                .withString("clubWelcomeMsg", "欢迎来到科幻读书会").withString("clubName", "科幻读书会"), EditWelcomeActivity.class), "编辑欢迎语", "欢迎来到科幻读书会");
        assertShows(route(ARouter.getInstance().build("/app/activity/readTime").withString("clubId", "3001"), CircleMemberReadTimeActivity.class), "总计");
        assertShows(route(ARouter.getInstance().build("/app/activity/youLiao"), YouLiaoManageActivity.class), "有料管理");
        assertShows(route(ARouter.getInstance().build("/app/activity/RecommendActive").withString("clubId", "3001"), ClubRecommendActiveActivity.class), "推荐活动");
    }

    // ---------------------------------------------------------------- helpers

    /** The app from its start, followed through the screens it opens to the main screen. */
    private static MainActivity startApp() throws Exception {
        // Builds the launch screen, then every 100 ms for up to 60 s follows whatever activity the
        // current one started, so any intermediate screens are passed through without naming them.
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 60_000;
        while (!(screen instanceof MainActivity) && System.currentTimeMillis() < deadline) {
            idleUntil(() -> false, 100);
            Activity next = JobTestSupport.followStartedActivity();
            // A null means nothing new was started in that slice; the current screen is kept and
            // the loop waits again.
            if (next != null) screen = next;
        }
        assertTrue("stopped at " + screen, screen instanceof MainActivity);
        // A further second of idling lets the main screen finish its first loads before the test
        // taps it.
        idleUntil(() -> false, 1000);
        return (MainActivity) screen;
    }

    /** Waits until the main screen shows the tab page with that tag. */
    private static Fragment shownFragment(MainActivity main, String tag) throws Exception {
        assertTrue(tag + " not shown", idleUntil(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            // isVisible alone is not enough: the view must exist and be shown up its whole
            // hierarchy, or callers would get views a user could not tap.
            return f != null && f.isVisible() && f.getView() != null && f.getView().isShown();
        }, 10_000));
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the view and returns the screen of that type that the tap opened, created and shown. */
    private static <T extends Activity> T tapOpens(View view, Class<T> type) throws Exception {
        // Queued starts are dropped first so opened() can only match the activity this tap starts.
        drainStarted();
        // DoubleUtils' lastClickTime is cleared before every tap so taps made in quick succession,
        // as these tests make them, are not dropped as double clicks.
        resetStatic(DoubleUtils.class, "lastClickTime", 0L);
        // performClick would fire on a hidden view too; requiring isShown keeps the test to taps a
        // user could make.
        assertTrue(view.isShown());
        view.performClick();
        return opened(type);
    }

    /**
     * Like tapOpens, but for screens opened only by their ARouter path: the postcard's
     * navigation() starts them.
     */
    private static <T extends Activity> T route(com.alibaba.android.arouter.facade.Postcard postcard, Class<T> type) throws Exception {
        drainStarted();
        postcard.navigation();
        return opened(type);
    }

    private static <T extends Activity> T opened(Class<T> type) throws Exception {
        // A one-element array lets the lambda hand the matching intent out, since a lambda cannot
        // assign a local variable.
        Intent[] found = new Intent[1];
        assertTrue(type.getSimpleName() + " not opened", idleUntil(() -> {
            Intent next;
            // Each poll drains the started-activity queue; intents for other classes are consumed
            // and dropped, so only the first match of the type within 5 s counts.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 5_000));
        // Built with the intent that started it, so its extras reach onCreate, then taken through
        // setup to resumed and visible.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    private static void drainStarted() {
        // Idling the main looper first lets pending posts start their activities before the queue
        // is emptied.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget the screens started so far
        }
    }

    /** Waits until the screen shows all the texts; else fails, naming what it shows. */
    private static void assertShows(Activity screen, String... texts) throws Exception {
        View root = screen.getWindow().getDecorView();
        // containsAll needs every text, in any order; on timeout the failure lists what the screen
        // does show.
        if (!idleUntil(() -> visibleTexts(root).containsAll(Arrays.asList(texts)), 10_000)) fail(screen.getClass().getSimpleName() + " shows " + visibleTexts(root));
    }

    /** Logs in the way the code screen does: asks for a code, then types the code the server issued. */
    private void loginAs(String phone) throws Exception {
        // Built with the phone extra, the number the code is requested and checked for.
        InputCodeActivity input = Robolectric.buildActivity(InputCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputCodeActivity.class).putExtra("phone", phone)).setup().get();
        // Requests the code through the app's own API call; the empty onSuccess ignores the reply
        // because the code is read from the server instead.
        ApiUtils.getphonecode(input, phone, new DefaultObserver<BaseResponse>(input) {
            @Override
            public void onSuccess(BaseResponse response) {
            }
        });
        // The server records the code it issued for each phone; once it exists it is typed into
        // the code field, and the login is then awaited.
        assertTrue(idleUntil(() -> server.phoneCode(phone) != null, 10_000));
        ((EditText) input.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        // Login is judged done by SPConfig's saved flag, not by any screen, so later screens built
        // in the test read the signed-in state.
        assertTrue("login failed", idleUntil(() -> SPConfig.getIsLogin(RuntimeEnvironment.getApplication()), 10_000));
        // Screens started during login are dropped so they cannot match a later opened().
        drainStarted();
    }

    /**
     * Writes a static field by reflection, private ones included; setUp and tapOpens use it to
     * clear values that survive between tests in the same sandbox.
     */
    private static void resetStatic(Class<?> owner, String name, Object value) throws Exception {
        java.lang.reflect.Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
