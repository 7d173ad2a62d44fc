/*
 * Robolectric tests that start the app against a local backend, log in by phone code, reach a
 * club's page and tap through its tool screens, checking that each screen shows the expected
 * texts. The server starts once for the class, and every test goes through `startApp`, which
 * `clubPage` builds on. `tapOpens` and `follow` turn each tap into a built activity: the queue of
 * started activities is cleared before the tap, the intent of the wanted class is taken from it
 * after, and a fresh activity is set up from that intent. Every tap first moves the main looper on
 * one second so that the app's double-tap guard never drops it.
 */
package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.followStartedActivity;
import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeAchievementActivity;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeDialogActivity;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeSharePosterActivity;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeTabActivity;
import com.telvavex.mkyd.ui.challenge.activity.ClubChallengeDetailActivity;
import com.telvavex.mkyd.ui.circle.CircleBookDataActivity;
import com.telvavex.mkyd.ui.circle.CircleDateCountActivity;
import com.telvavex.mkyd.ui.circle.CircleDetailActivity;
import com.telvavex.mkyd.ui.circle.CirclePushManageActivity;
import com.telvavex.mkyd.ui.circle.CircleSettingActivity;
import com.telvavex.mkyd.ui.circle.CircleSignCountActivity;
import com.telvavex.mkyd.ui.circle.ClubDynamicActivity;
import com.telvavex.mkyd.ui.circle.ClubLotteryCreateActivity;
import com.telvavex.mkyd.ui.circle.ClubLotteryMainActivity;
import com.telvavex.mkyd.ui.circle.ClubRankHelpActivity;
import com.telvavex.mkyd.ui.circle.ClubVoteMainActivity;
import com.telvavex.mkyd.ui.circle.DrawAwardDetailActivity;
import com.telvavex.mkyd.ui.circle.EditWelcomeActivity;
import com.telvavex.mkyd.ui.circle.IntegralCountActivity;
import com.telvavex.mkyd.ui.circle.IntegralMasterCountActivity;
import com.telvavex.mkyd.ui.circle.MyAudioBrocastActivity;
import com.telvavex.mkyd.ui.circle.PlugManageActivity;
import com.telvavex.mkyd.ui.circle.fragment.SingTodayDataActiivty;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;

import mkyd.server.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.PlugListEntry;

/**
 * The club's tool screens, reached from the app's start by a club's owner or member (哔哔 → the joined club → its plug
 * buttons or its gear → the rows): each binds its views and shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubToolsBindingJobsTest {

    private static final String OWNER = "13800000004"; // 青禾, who heads 科幻读书会 (3001)
    private static final String MEMBER = "13800000001"; // 晚风, a member of 3001

    /**
     * Shared by all tests; `startApp` reads the login code it issued for a phone from here.
     */
    private static BackendServer server;

    /**
     * Runs once before any test, so every test logs in against the same server and data.
     */
    @BeforeClass
    public static void start() throws Exception {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer();
    }

    @Test
    public void ownerOpensTheGearsManagementAndDataScreens() throws Exception {
        // The gear button on the head's club page opens the settings screen that the following
        // rows hang off.
        Activity settings = tapOpens(clubPage(OWNER).findViewById(R.id.rvSetting), CircleSettingActivity.class);
        assertShows(settings, "书会设置");
        assertShows(tapOpens(settings.findViewById(R.id.rlVoiceBroat), MyAudioBrocastActivity.class), "我的电台");
        Activity push = tapOpens(settings.findViewById(R.id.rlPushManage), CirclePushManageActivity.class);
        assertShows(push, "推送管理", "书会消息推送");
        // its welcome row: the message written and saved comes back to the row
        tap(push.findViewById(R.id.rl_welcome));
        // The welcome row starts its editor for a result, so the test takes that intent and builds
        // the editor itself, and must hand its result back by hand.
        Intent edit = shadowOf(push).getNextStartedActivityForResult().intent;
        Activity welcome = start(EditWelcomeActivity.class, edit);
        ((EditText) welcome.findViewById(R.id.et_welcome)).setText("欢迎来到科幻读书会");
        // The title bar's first action view is the editor's save button, which should set a result
        // and finish.
        tap(((TitleBarLayout) welcome.findViewById(R.id.title_bar)).getActionViewByIndex(0));
        assertTrue(idleUntil(welcome::isFinishing, 10_000));
        // Passing back the same intent lets the shadow match it to the original request, so the
        // push screen's result handler runs and rebinds the row.
        shadowOf(push).receiveResult(edit, shadowOf(welcome).getResultCode(), shadowOf(welcome).getResultIntent());
        assertShows(push, "欢迎来到科幻读书会");
        assertShows(tapOpens(settings.findViewById(R.id.rlPlugManage), PlugManageActivity.class), "插件管理");

        Activity data = tapOpens(settings.findViewById(R.id.rlDateCountInfo), CircleDateCountActivity.class);
        Activity integral = tapOpens(data.findViewById(R.id.rlIntegralInfo), IntegralCountActivity.class);
        assertShows(integral, "积分统计");
        // The data screen's date label must hold a four-digit year, a two-digit month and a
        // two-digit day, joined by hyphens.
        assertTrue(((TextView) integral.findViewById(R.id.tv_date)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertShows(tapOpens(data.findViewById(R.id.rlSignInfo), CircleSignCountActivity.class), "签到统计");
        // The same activity class serves the sign and read rows; only the title it shows tells
        // them apart.
        assertShows(tapOpens(data.findViewById(R.id.rlReadInfo), CircleSignCountActivity.class), "阅读统计");
        assertShows(tapOpens(data.findViewById(R.id.rlBookInfo), CircleBookDataActivity.class), "书籍数据");
    }

    /** Screens that only their routes name: no screen of the program opens them, so they start by their routes. */
    @Test
    public void routedClubScreensBindTheirViews() throws Exception {
        // The routed screens need the app running and a user logged in, so the full start runs
        // first, though its main screen is not used.
        startApp(OWNER);
        // With no context passed, the route starts the activity through the app, and `follow`
        // finds its intent in the application's started-activity queue.
        ARouter.getInstance().build("/app/activity/integralCountMasterActivity").withString("clubId", "3001").navigation();
        Activity master = follow(IntegralMasterCountActivity.class);
        assertShows(master, "书会积分统计");
        ARouter.getInstance().build("/app/activity/todaySign").withString("clubId", "3001").navigation();
        assertShows(follow(SingTodayDataActiivty.class), "今日签到");
        ARouter.getInstance().build("/app/activity/clubRankHelp").withString("clubId", "3001").navigation();
        assertShows(follow(ClubRankHelpActivity.class), "排行榜说明");
        ARouter.getInstance().build("/app/activity/ChallegeDialogActivity").withString("challengeId", "16001")
                .withString("clubId", "3001").withString("title", "挑战提醒").withString("content", "今天还没读书哦").navigation();
        Activity dialog = follow(ChallengeDialogActivity.class);
        assertShows(dialog, "挑战提醒", "今天还没读书哦", "去看看", "不再提醒");
        tap(dialog.findViewById(R.id.tv_go_look));
        // The tap idles the looper, so the dialog's go button has already finished it when this
        // check runs.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void ownerOpensTheDynamicsVotesAndALotteryDetail() throws Exception {
        CircleDetailActivity club = clubPage(OWNER);
        assertShows(plug(club, "有料", ClubDynamicActivity.class), "科幻读书会的动态");
        assertShows(plug(club, "投票", ClubVoteMainActivity.class), "投票");

        // the lottery plug, for the club's head: its add menu creates a draw
        TitleBarLayout bar = plug(club, "抽奖", ClubLotteryMainActivity.class).findViewById(R.id.title_bar);
        // The lottery bar's first action view opens a popup menu rather than a screen.
        tap(bar.getActionViewByIndex(0));
        // The condition is never true, so this waits out the full 300 ms and lets the popup show.
        idleUntil(() -> false, 300);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ClubLotteryCreateActivity create = tapOpens(menu.findViewById(R.id.ll_create), ClubLotteryCreateActivity.class);
        // The create screen starts with one empty prize row, the first child of its list, whose
        // name and count are filled in.
        View prize = ((RecyclerView) create.findViewById(R.id.recyclerView)).getChildAt(0);
        ((EditText) prize.findViewById(R.id.et_prize_name)).setText("签名版小说");
        ((EditText) prize.findViewById(R.id.et_prize_num)).setText("2");
        // The time row opens a date picker and then a time picker, and each is confirmed with its
        // positive button.
        create.findViewById(R.id.ll_time).performClick();
        for (int i = 0; i < 2; i++) { // the date, then the time
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
            idleUntil(() -> false, 300);
        }
        // Submitting the draw should finish the create screen once the server accepts it; the next
        // line waits up to 10 s for that.
        create.findViewById(R.id.t_finish).performClick();
        assertTrue(idleUntil(create::isFinishing, 10_000));
        // Opening the plug again builds a new list from the server, which should now include the
        // new draw titled after its prize.
        Activity lottery = plug(club, "抽奖", ClubLotteryMainActivity.class);
        assertShows(lottery, "签名版小说抽奖活动");
        Activity detail = tapOpens(lottery.getWindow().getDecorView(), "签名版小说抽奖活动", DrawAwardDetailActivity.class);
        assertShows(detail, "抽奖详情");
        assertTrue(detail.findViewById(R.id.rv_winners) instanceof RecyclerView);
    }

    @Test
    public void memberOpensAChallengesAchievementAndItsPoster() throws Exception {
        // A plain member also sees the challenge plug; the challenge title comes from the server's
        // data for club 3001.
        Activity tab = plug(clubPage(MEMBER), "挑战", ChallengeTabActivity.class);
        assertShows(tab, "三十天读完一部长篇");
        Activity detail = tapOpens(tab.getWindow().getDecorView(), "三十天读完一部长篇", ClubChallengeDetailActivity.class);
        assertShows(detail, "挑战详情", "成就");
        // The 成就 entry sits in the detail screen's title bar, so the text is looked up under that
        // view.
        Activity achievement = tapOpens(detail.findViewById(R.id.title_bar), "成就", ChallengeAchievementActivity.class);
        assertShows(achievement, "挑战成就", "分享海报");
        Activity poster = tapOpens(achievement.getWindow().getDecorView(), "分享海报", ChallengeSharePosterActivity.class);
        assertShows(poster, "挑战海报", "保存海报");
    }

    /** From the app's start: LaunchActivity to the main screen, a phone login by the code screen. */
    private static MainActivity startApp(String phone) throws Exception {
        // ARouter keeps its context in a static field; when an earlier test set it, it still
        // points at that test's application, so it is swapped for the current one.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        if (context.get(null) != null) context.set(null, RuntimeEnvironment.getApplication());
        // The guard's last tap time is reset to zero, which puts any current clock far past its
        // 800 ms window.
        java.lang.reflect.Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime"); // of the last test, whose clock ran on
        lastTap.setAccessible(true);
        lastTap.set(null, 0L);
        // Each start gets its own device id, so no two starts share one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "c1ub7001" + System.nanoTime());
        // Kept in an array so the lambda below can replace it.
        Activity[] screen = {start(LaunchActivity.class, new Intent())};
        // Each poll builds the next activity the app started and keeps the latest one, keeping the
        // old one when none started. It stops once the latest is the main screen, or fails after
        // 60 s.
        assertTrue("launch", idleUntil(() -> (screen[0] = Optional.ofNullable(next()).orElse(screen[0])) instanceof MainActivity, 60_000));
        // The guest id stored before login; a change in it is how the login is detected below.
        String guest = SPConfig.getUserInfo(RuntimeEnvironment.getApplication(), "userid");
        Activity code = start(InputCodeActivity.class, new Intent().putExtra("phone", phone));
        // The resend button makes the app ask the server for a code, and the server's record of it
        // is polled until it appears.
        tap(code.findViewById(R.id.tv_repetition_send_code));
        assertTrue(idleUntil(() -> server.phoneCode(phone) != null, 10_000));
        ((EditText) code.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        // the main screen exists, so the code screen tells it of the new user and closes
        assertTrue("login failed", idleUntil(() -> code.isFinishing() && !guest.equals(SPConfig.getUserInfo(RuntimeEnvironment.getApplication(), "userid")), 20_000));
        // The full half second is waited out, then the starts queued during login are dropped so
        // that a later `follow` cannot pick one of them.
        idleUntil(() -> false, 500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return (MainActivity) screen[0];
    }

    /** The logged-in user's 哔哔 tab → the joined club 科幻读书会's row → its page. */
    private static CircleDetailActivity clubPage(String phone) throws Exception {
        MainActivity main = startApp(phone);
        tap(main.findViewById(R.id.rl_bb));
        // The tab's fragment is added with this tag; the club row is looked for inside its view.
        assertTrue(idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("ClubBBFragment") != null, 5_000));
        CircleDetailActivity club = tapOpens(main.getSupportFragmentManager().findFragmentByTag("ClubBBFragment").getView(), "科幻读书会", CircleDetailActivity.class);
        assertShows(club, "科幻读书会");
        return club;
    }

    /** Taps the club page's plug button, after 展开 where it stands in the folded second row. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T plug(CircleDetailActivity club, String name, Class<T> type) throws Exception {
        RecyclerView plugs = club.findViewById(R.id.rvInputAbove);
        // Waits until the plug list shows and holds its 展开 button, else fails, listing what it
        // shows.
        if (!idleUntil(() -> plugs.isShown() && visibleTexts(plugs).contains("展开"), 10_000)) fail("plugs " + visibleTexts(plugs));
        java.util.List<Object> data = ((BaseQuickAdapter) plugs.getAdapter()).getData();
        int at = 0;
        while (!name.equals(((PlugListEntry) data.get(at)).plugName)) at++;
        // Indices 0 to 4 stay visible while folded; a plug at index 5 or more is reached only
        // after tapping 展开.
        if (at > 4) clickText(plugs, "展开");
        return tapOpens(plugs, name, type);
    }

    /** Taps the view and returns the screen of that type that the tap opened, created and shown. */
    private static <T extends Activity> T tapOpens(View view, Class<T> type) throws Exception {
        // Starts left from earlier steps are dropped, so that `follow` sees only what this tap
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(view.isShown());
        tap(view);
        return type.cast(follow(type));
    }

    /** Taps the shown text and returns the screen of that type that the tap opened. */
    private static <T extends Activity> T tapOpens(View root, String text, Class<T> type) throws Exception {
        // Waits up to 10 s for the text to appear, for lists that fill after a server reply.
        if (!idleUntil(() -> visibleTexts(root).contains(text), 10_000)) fail("shows " + visibleTexts(root));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        clickText(root, text);
        return type.cast(follow(type));
    }

    /** The screen of that type that the app started, created and shown (waiting for it). */
    private static Activity follow(Class<? extends Activity> type) throws Exception {
        // One slot the lambda can write, holding the matching intent once it is found.
        Intent[] found = new Intent[1];
        assertTrue(type.getSimpleName() + " not opened", idleUntil(() -> {
            Intent next;
            // Drains the queue and discards starts of other classes or without a component,
            // returning at the first intent whose class name matches.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 10_000));
        // The app's start only queues an intent, so the screen is built here from that intent.
        return start(type, found[0]);
    }

    /**
     * Wraps the checked exception so that the call can sit inside the polling lambda in
     * `startApp`.
     */
    private static Activity next() {
        try {
            return followStartedActivity();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity start(Class<? extends Activity> type, Intent intent) {
        // Fixing the component to the given class keeps the built activity's intent consistent
        // with its type.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // `setup` takes the activity through create, start and resume and makes it visible, so its
        // views are bound and shown.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the screen shows all the texts; else fails, naming what it shows. */
    private static void assertShows(Activity screen, String... texts) throws Exception {
        View root = screen.getWindow().getDecorView();
        if (!idleUntil(() -> visibleTexts(root).containsAll(Arrays.asList(texts)), 10_000)) fail("shows " + visibleTexts(root));
    }

    /** A user's tap: the app drops a second tap within 800 ms, so time moves on first. */
    private static void tap(View view) {
        // Moving the clock on one second puts this tap outside the 800 ms window after the last
        // one; the idle after the click runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text as a finger does: the nearest view that takes the tap (a list row included). */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // This lookup matches any view whose text contains the string, ignoring case, so the next
        // line keeps only shown views whose text is exactly equal.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !v.isShown() || !text.contentEquals(((TextView) v).getText()));
        assertTrue("no view shows " + text, !found.isEmpty());
        View hit = found.get(0);
        while (!hit.hasOnClickListeners() && hit.getParent() instanceof View) hit = (View) hit.getParent();
        tap(hit);
    }
}
