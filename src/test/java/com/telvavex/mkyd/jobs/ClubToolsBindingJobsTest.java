package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.followStartedActivity;
import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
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
import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeAchievementActivity;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeDialogActivity;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeSharePosterActivity;
import com.telvavex.mkyd.ui.circle.CircleBookDataActivity;
import com.telvavex.mkyd.ui.circle.CircleDateCountActivity;
import com.telvavex.mkyd.ui.circle.CircleDetailActivity;
import com.telvavex.mkyd.ui.circle.CirclePushManageActivity;
import com.telvavex.mkyd.ui.circle.CircleSettingActivity;
import com.telvavex.mkyd.ui.circle.CircleSignCountActivity;
import com.telvavex.mkyd.ui.circle.ClubDynamicActivity;
import com.telvavex.mkyd.ui.circle.ClubLotteryCreateActivity;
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

/**
 * The club's tool screens, reached from the app's start by a club's owner or member: each binds its views and shows
 * them. Screens behind the club page's plug buttons (which the server does not list yet) and behind the gear are
 * started with the route their caller builds.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubToolsBindingJobsTest {

    private static final String OWNER = "13800000004"; // 青禾, who heads 科幻读书会 (3001)
    private static final String MEMBER = "13800000001"; // 晚风, a member of 3001

    private static BackendServer server;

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
        CircleDetailActivity club = clubPage(OWNER);
        tap(club.findViewById(R.id.rvSetting));
        Intent gear = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CircleSettingActivity.class.getName(), gear.getComponent().getClassName());

        // the gear's rows, as CircleSettingActivity opens them
        ARouter.getInstance().build("/app/activity/audio").withString("clubId", "3001").navigation();
        assertShows(follow(MyAudioBrocastActivity.class), "我的电台");
        ARouter.getInstance().build("/app/activity/pushManage").withString("clubId", "3001")
                .withString("clubWelcomeMsg", "欢迎来到科幻读书会").withString("clubName", "科幻读书会").withString("ispush", "2")
                .navigation();
        Activity push = follow(CirclePushManageActivity.class);
        assertShows(push, "推送管理", "书会消息推送", "欢迎来到科幻读书会");
        tap(push.findViewById(R.id.rl_welcome));
        assertEquals(EditWelcomeActivity.class.getName(), shadowOf(push).getNextStartedActivityForResult().intent.getComponent().getClassName());
        PlugManageActivity.startActivity(club, "3001");
        assertShows(follow(PlugManageActivity.class), "插件管理");

        ARouter.getInstance().build("/app/activity/dateCount").withString("posttype", "1").withString("clubId", "3001").navigation();
        Activity data = follow(CircleDateCountActivity.class);
        tap(data.findViewById(R.id.rlIntegralInfo));
        Activity integral = follow(IntegralCountActivity.class);
        assertShows(integral, "积分统计");
        assertTrue(((TextView) integral.findViewById(R.id.tv_date)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        tap(data.findViewById(R.id.rlSignInfo));
        assertShows(follow(CircleSignCountActivity.class), "签到统计");
        tap(data.findViewById(R.id.rlReadInfo));
        assertShows(follow(CircleSignCountActivity.class), "阅读统计");
        tap(data.findViewById(R.id.rlBookInfo));
        assertShows(follow(CircleBookDataActivity.class), "书籍数据");
    }

    /** Screens that only their routes name: no screen of the program opens them yet. */
    @Test
    public void routedClubScreensBindTheirViews() throws Exception {
        clubPage(OWNER);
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
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void ownerOpensTheDynamicsVotesAndALotteryDetail() throws Exception {
        CircleDetailActivity club = clubPage(OWNER);
        // the plug buttons, as the club page opens them
        ClubDynamicActivity.startActivity(club, "3001", "科幻读书会", "", true, 0, null);
        assertShows(follow(ClubDynamicActivity.class), "科幻读书会的动态");
        ARouter.getInstance().build("/app/activity/ClubVoteMain").withString("clubId", "3001").navigation();
        assertShows(follow(ClubVoteMainActivity.class), "投票");

        // the lottery plug, as the club page opens it for the club's head: its add menu creates a draw
        ARouter.getInstance().build("/app/activity/ClubLotteryMain").withString("clubId", "3001")
                .withBoolean("isMaster", true).withBoolean("isJoin", true).navigation();
        TitleBarLayout bar = follow(null).findViewById(R.id.title_bar);
        tap(bar.getActionViewByIndex(0));
        idleUntil(() -> false, 300);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_create));
        ClubLotteryCreateActivity create = (ClubLotteryCreateActivity) follow(ClubLotteryCreateActivity.class);
        View prize = ((RecyclerView) create.findViewById(R.id.recyclerView)).getChildAt(0);
        ((EditText) prize.findViewById(R.id.et_prize_name)).setText("签名版小说");
        ((EditText) prize.findViewById(R.id.et_prize_num)).setText("2");
        create.findViewById(R.id.ll_time).performClick();
        for (int i = 0; i < 2; i++) { // the date, then the time
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
            idleUntil(() -> false, 300);
        }
        create.findViewById(R.id.t_finish).performClick();
        assertTrue(idleUntil(create::isFinishing, 10_000));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ARouter.getInstance().build("/app/activity/ClubLotteryMain").withString("clubId", "3001")
                .withBoolean("isMaster", true).withBoolean("isJoin", true).navigation();
        Activity lottery = follow(null);
        assertShows(lottery, "签名版小说抽奖活动");
        clickRow(lottery, "签名版小说抽奖活动");
        Activity detail = follow(DrawAwardDetailActivity.class);
        assertShows(detail, "抽奖详情");
        assertTrue(detail.findViewById(R.id.rv_winners) instanceof RecyclerView);
    }

    @Test
    public void memberOpensAChallengesAchievementAndItsPoster() throws Exception {
        clubPage(MEMBER);
        ARouter.getInstance().build("/app/activity/ChallengeTab").withString("clubId", "3001").withString("clubName", "科幻读书会").navigation();
        Activity tab = follow(null);
        assertShows(tab, "三十天读完一部长篇");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(((RecyclerView) tab.findViewById(R.id.recyclerView)).getChildAt(0));
        Activity detail = follow(null);
        assertShows(detail, "挑战详情", "成就");
        clickText(detail.findViewById(R.id.title_bar), "成就");
        Activity achievement = follow(ChallengeAchievementActivity.class);
        assertShows(achievement, "挑战成就", "分享海报");
        clickText(achievement.getWindow().getDecorView(), "分享海报");
        Activity poster = follow(ChallengeSharePosterActivity.class);
        assertShows(poster, "挑战海报", "保存海报");
    }

    /** From the app's start: LaunchActivity to the main screen, a phone login, then the club 科幻读书会's page. */
    private static CircleDetailActivity clubPage(String phone) throws Exception {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        if (context.get(null) != null) context.set(null, RuntimeEnvironment.getApplication());
        java.lang.reflect.Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.set(null, 0L);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "c1ub7001" + phone);
        Activity[] screen = {start(LaunchActivity.class, new Intent())};
        assertTrue("launch", idleUntil(() -> (screen[0] = Optional.ofNullable(next()).orElse(screen[0])) instanceof MainActivity, 60_000));
        Activity code = start(InputCodeActivity.class, new Intent().putExtra("phone", phone));
        code.findViewById(R.id.tv_repetition_send_code).performClick();
        assertTrue(idleUntil(() -> server.phoneCode(phone) != null, 10_000));
        ((EditText) code.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        assertTrue("login failed", idleUntil(() -> SPConfig.getIsLogin(RuntimeEnvironment.getApplication()), 10_000));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppStatusManager.getInstance().setAppStatus(2); // as LaunchActivity does
        CircleDetailActivity club = (CircleDetailActivity) start(CircleDetailActivity.class, new Intent().putExtra("clubId", "3001"));
        assertShows(club, "科幻读书会");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return club;
    }

    /** The screen the app started last, shown; fails unless it is of the given type (when one is given). */
    private static Activity follow(Class<? extends Activity> type) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Activity screen = followStartedActivity();
        if (type != null) assertTrue("started " + screen, type.isInstance(screen));
        return screen;
    }

    private static Activity next() {
        try {
            return followStartedActivity();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity start(Class<? extends Activity> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the screen shows all the texts; else fails, naming what it shows. */
    private static void assertShows(Activity screen, String... texts) throws Exception {
        View root = screen.getWindow().getDecorView();
        if (!idleUntil(() -> visibleTexts(root).containsAll(Arrays.asList(texts)), 10_000)) fail("shows " + visibleTexts(root));
    }

    /** A user's tap: the app drops a second tap within 800 ms, so time moves on first. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.contentEquals(((TextView) v).getText()));
        assertTrue("no view shows " + text, !found.isEmpty());
        tap(found.get(0));
    }

    /** Taps the list row (the child of a RecyclerView) that shows the text. */
    private static void clickRow(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        tap(row);
    }
}
