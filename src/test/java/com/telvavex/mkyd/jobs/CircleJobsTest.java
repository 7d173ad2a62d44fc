/*
 * Drives the app's circle (club) screens end to end under Robolectric, against a backend server
 * that is started once for the whole class and checked directly when a test needs to see what was
 * stored. Before each test a fresh guest logs in through the real login screen. Most tests then
 * open a screen through `open`, fill and press its views, and poll with `idleUntil` until the
 * expected text is visible, usually opening the screen a second time to show the result came back
 * from the server. `followStartedActivity` and `drainStarted` read and clear Robolectric's queue
 * of started activities, so what is still queued decides which screen a test follows.
 */
package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravitro.imsdk.ui.ChatInput;
import com.dravitro.imsdk.ui.ChatInputView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeCreateActivity;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeTabActivity;
import com.telvavex.mkyd.ui.challenge.activity.ClubChallengeDetailActivity;
import com.telvavex.mkyd.ui.circle.CircleAnnounceActivity;
import com.telvavex.mkyd.ui.circle.CircleDetailActivity;
import com.telvavex.mkyd.ui.circle.ClubLotteryCreateActivity;
import com.telvavex.mkyd.ui.circle.ClubLotteryMainActivity;
import com.telvavex.mkyd.ui.circle.ClubRankListActivity;
import com.telvavex.mkyd.ui.circle.IntegralShopActivity;
import com.telvavex.mkyd.ui.clubbb.activity.BBOfficialActivity;
import com.telvavex.mkyd.ui.circle.CircleSquareActivity;
import com.telvavex.mkyd.ui.circle.ClubSignInActivity;
import com.telvavex.mkyd.ui.circle.ClubVoteCreateActivity;
import com.telvavex.mkyd.ui.circle.VoteDetailActivity;
import com.telvavex.mkyd.ui.login.activity.LoginActivity;
import com.telvavex.mkyd.ui.readingparty.activity.CreateReadingPartyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The circle (club) jobs: the square, a circle's page and joining, sign-in, votes, chat, challenges. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

    /**
     * Shared by every test in the class; only `createCircleUploadsLogoAndCoverThenOpensIt` reads
     * it, to query the stored clubs.
     */
    private static mkyd.server.BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        // Started once per class rather than per test, so data written by one test stays on the
        // server for the tests that run after it.
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer();
    }

    /** Logs in as a guest the way LoginActivity does at start (device id login). */
    @Before
    public void guestLogin() throws Exception {
        // Appending `System.nanoTime()` gives every test a different device id, so no test logs in
        // as a guest identity left over from another test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "c1rc1e" + System.nanoTime());
        // ARouter initialises once per process and keeps the first test's application: route through this one
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is private and static, so access must be opened before `set(null, ...)` can
        // replace it.
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // The counter is reset so a click made in an earlier test is not counted against the first
        // click of this one.
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        AppStatusManager.getInstance().setAppStatus(2); // what LaunchActivity does first: the process has started
        Robolectric.buildActivity(LoginActivity.class).setup();
        // logged in once the login screen opens the main screen (not part of these jobs)
        assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null, 20_000));
        // A stored user id is what shows the guest login really finished, not just that some
        // screen was started.
        assertFalse(TextUtils.isEmpty(SPConfig.getUserInfo(RuntimeEnvironment.getApplication(), "userid")));
    }

    @Test
    public void squareListsCirclesAndJoiningOneSticks() throws Exception {
        // `setup()` runs the activity through create, start and resume, so its first load of the
        // circle list is already under way.
        CircleSquareActivity square = Robolectric.buildActivity(CircleSquareActivity.class).setup().get();
        assertShows(square, "科幻读书会");
        // Position 0 must be the first circle, the one named 科幻读书会, which the next screen is
        // checked for.
        square.onItemClick(null, null, 0);
        Activity detail = JobTestSupport.followStartedActivity();
        assertTrue(detail instanceof CircleDetailActivity);
        assertShows(detail, "科幻读书会");
        joinThroughPrompt();
        // the server now holds the membership: the page opened again asks no more
        CircleDetailActivity again = Robolectric.buildActivity(CircleDetailActivity.class, detail.getIntent()).setup().get();
        assertShows(again, "科幻读书会");
        // The condition never holds, so this waits the whole second and gives a join prompt time
        // to appear if the page were going to show one.
        idleUntil(() -> false, 1000);
        // `joinPromptShown` also requires the dialog to be showing, so the prompt answered on the
        // first page counts only if it is still on screen.
        assertFalse(joinPromptShown());
    }

    @Test
    public void chatMessageShowsInTheCircleChat() throws Exception {
        CircleDetailActivity detail = open(CircleDetailActivity.class, "clubId", "3002");
        joinThroughPrompt();
        ((ChatInput) detail.findViewById(R.id.input_panel)).setText("今晚一起读第三章");
        detail.sendText();
        assertTrue(idleUntil(() -> visibleTexts(detail.findViewById(R.id.chatLisyView)).contains("今晚一起读第三章"), 10_000));
        // After a send the input is expected to be empty.
        assertEquals("", ((ChatInput) detail.findViewById(R.id.input_panel)).getText().toString());
    }

    @Test
    public void voteCreatedAndCastKeepsItsCount() throws Exception {
        ClubVoteCreateActivity create = open(ClubVoteCreateActivity.class, "clubId", "3001");
        ((EditText) create.findViewById(R.id.et_vote_title)).setText("周末读什么");
        ((EditText) create.findViewById(R.id.et_option1)).setText("诗集");
        ((EditText) create.findViewById(R.id.et_option2)).setText("游记");
        clickText(create.getWindow().getDecorView(), "发布");
        assertTrue(idleUntil(create::isFinishing, 10_000));
        VoteDetailActivity vote = (VoteDetailActivity) JobTestSupport.followStartedActivity();
        assertShows(vote, "游记");
        RecyclerView options = vote.findViewById(R.id.recycler_option);
        // Child 1 is the second option row, 游记, the one that should end with the single vote.
        options.getChildAt(1).findViewById(R.id.ll_option_root).performClick();
        vote.findViewById(R.id.t_finish).performClick();
        assertTrue(idleUntil(() -> visibleTexts(options).contains("1票 100%"), 10_000));
        // the count is the server's: the vote opened again shows it
        VoteDetailActivity again = Robolectric.buildActivity(VoteDetailActivity.class, vote.getIntent()).setup().get();
        // Both rows must show on the reopened screen: the first option with 0票 0% and the chosen
        // one with 1票 100%.
        assertShows(again, "0票 0%", "1票 100%");
    }

    @Test
    public void memberSignsInOnceADay() throws Exception {
        open(CircleDetailActivity.class, "clubId", "3002");
        joinThroughPrompt();
        Intent signIn = new Intent(RuntimeEnvironment.getApplication(), ClubSignInActivity.class)
                .putExtra("clubId", "3002").putExtra("posttype", "3").putExtra("fromType", "club");
        ClubSignInActivity screen = Robolectric.buildActivity(ClubSignInActivity.class, signIn).setup().get();
        // The daily tasks show in a dialog fragment tagged `club_sign_in`; `signDialogTexts` reads
        // it once it exists.
        assertTrue(idleUntil(() -> signDialogTexts(screen).contains("每日签到"), 10_000));
        RecyclerView tasks = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("club_sign_in")).getDialog()
                .findViewById(R.id.rvTask);
        // The first task row's button is the sign-in action.
        tasks.getChildAt(0).findViewById(R.id.tvBtnOpera).performClick();
        assertTrue(idleUntil(() -> signDialogTexts(screen).contains("已签到"), 10_000));
        // Reopening with the same intent must still show 已签到, so the signed-in state must come
        // from the server.
        ClubSignInActivity again = Robolectric.buildActivity(ClubSignInActivity.class, signIn).setup().get();
        assertTrue(idleUntil(() -> signDialogTexts(again).contains("已签到"), 10_000));
    }

    private static List<String> signDialogTexts(ClubSignInActivity screen) {
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("club_sign_in");
        // An empty list, returned while the fragment or its dialog is not created yet, lets
        // `idleUntil` keep polling instead of throwing a NullPointerException.
        return dialog == null || dialog.getDialog() == null ? Collections.emptyList() : visibleTexts(dialog.getDialog().getWindow().getDecorView());
    }

    @Test
    public void challengeCreateRefusesIncompleteInput() throws Exception {
        Activity screen = open(ChallengeCreateActivity.class, "clubId", "3001", "clubName", "科幻读书会", "imgs", "");
        screen.findViewById(R.id.tv_challenge_confirm).performClick();
        idleUntil(() -> false, 300);
        // With nothing filled in, the only effect expected is this toast.
        assertEquals(screen.getString(R.string.challenge_tips_perfect_information), ShadowToast.getTextOfLatestToast());
        // A null here means the refused confirm started no screen.
        assertNull(JobTestSupport.followStartedActivity());
    }

    @Test
    public void createCircleUploadsLogoAndCoverThenOpensIt() throws Exception {
        // Granted up front so the image pickers in `pickImage` are not held back waiting for a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateReadingPartyActivity create = open(CreateReadingPartyActivity.class);
        ((EditText) create.findViewById(R.id.et_title)).setText("夜读诗社");
        ((EditText) create.findViewById(R.id.et_content)).setText("每晚读一首诗");
        pickImage(create, create.findViewById(R.id.recyclerView)); // the logo
        pickImage(create, create.findViewById(R.id.bannerRecyclerView)); // the cover, uploaded at once
        create.findViewById(R.id.rl_select_type).performClick(); // the type screen answers with the type picked
        // The type screen is answered with result code 1, not the `RESULT_OK` the image picker
        // gets, and the picked type travels as the `type` and `typeId` extras.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, 1,
                new Intent().putExtra("type", "科幻").putExtra("typeId", "5"));
        // Clears the picker and type-screen starts, so `followStartedActivity` later returns the
        // circle page opened after confirming.
        drainStarted();
        TitleBarLayout bar = create.findViewById(R.id.title_bar); // its confirm turns active once the cover is up
        // Polls the confirm action's text colour, because it changes only once the cover upload
        // has finished.
        assertTrue(idleUntil(() -> ((TextView) bar.getActionViewByIndex(0)).getCurrentTextColor() == create.getResources().getColor(R.color.color_text1), 10_000));
        clickText(bar, "确认");
        assertTrue(idleUntil(create::isFinishing, 10_000));
        // Checks the server's stored clubs directly, not just the screen.
        assertTrue(server.rows("clubs").contains("夜读诗社"));
        assertShows(JobTestSupport.followStartedActivity(), "夜读诗社");
    }

    @Test
    public void announcementPublishedShowsInTheList() throws Exception {
        CircleAnnounceActivity screen = open(CircleAnnounceActivity.class, "clubId", "3001", "posttype", "1");
        ((EditText) screen.findViewById(R.id.et_content)).setText("本周六线下读书会");
        screen.findViewById(R.id.tv_send).performClick();
        assertShows(screen, "本周六线下读书会");
        // A second, newly opened screen must list the notice too, so it was stored and not only
        // added locally.
        assertShows(open(CircleAnnounceActivity.class, "clubId", "3001", "posttype", "1"), "本周六线下读书会");
    }

    @Test
    public void lotteryCreatedIsListedOnTheLotteryPage() throws Exception {
        ClubLotteryCreateActivity create = open(ClubLotteryCreateActivity.class, "clubId", "3001");
        View prize = ((RecyclerView) create.findViewById(R.id.recyclerView)).getChildAt(0);
        ((EditText) prize.findViewById(R.id.et_prize_name)).setText("精装书");
        ((EditText) prize.findViewById(R.id.et_prize_num)).setText("3");
        create.findViewById(R.id.ll_time).performClick();
        // Each pass confirms the latest dialog: the first pass the date picker, and its confirm
        // then opens the time picker for the second pass.
        for (int i = 0; i < 2; i++) { // the date, then the time
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
            idleUntil(() -> false, 300);
        }
        create.findViewById(R.id.t_finish).performClick();
        assertTrue(idleUntil(create::isFinishing, 10_000));
        // The prize name 精装书 is expected in the title 精装书抽奖活动, and the quantity 3 as 3份.
        assertShows(open(ClubLotteryMainActivity.class, "clubId", "3001"), "精装书抽奖活动", "3份");
    }

    @Test
    public void integralShopAndRankListShowTheClubs() throws Exception {
        assertShows(open(IntegralShopActivity.class, "clubId", "3001"), "会长签名书签", "500积分");
        assertShows(open(ClubRankListActivity.class, "clubId", "3001", "posttype", "3", "fromType", "club"), "青禾", "晚风");
    }

    @Test
    public void challengeTabOpensADetailThatTakesSignUps() throws Exception {
        ChallengeTabActivity tab = open(ChallengeTabActivity.class, "clubId", "3001", "clubName", "科幻读书会");
        assertShows(tab, "三十天读完一部长篇");
        // Clears earlier starts so the activity followed next is the one opened by clicking the
        // challenge row.
        drainStarted();
        ((RecyclerView) tab.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Activity detail = JobTestSupport.followStartedActivity();
        assertTrue(detail instanceof ClubChallengeDetailActivity);
        assertShows(detail, "三十天读完一部长篇", "报名挑战");
        clickText(detail.getWindow().getDecorView(), "报名挑战");
        // After signing up the button is expected to read 退出挑战, and the count to read 1人报名·0人赞助.
        assertShows(detail, "退出挑战", "1人报名·0人赞助");
    }

    @Test
    public void messageToTheBBOfficialStaysInTheChat() throws Exception {
        BBOfficialActivity bb = open(BBOfficialActivity.class);
        ((ChatInputView) bb.findViewById(R.id.chatInput)).setText("想看更多科幻书");
        bb.sendText();
        assertShows(bb, "想看更多科幻书");
        // A second, new BB screen shows the message, so the chat history is reloaded rather than
        // kept in memory.
        assertShows(open(BBOfficialActivity.class), "想看更多科幻书");
    }

    /**
     * `extras` are key-value pairs: `open(X, "clubId", "3001")` puts one extra. An odd count
     * throws `ArrayIndexOutOfBoundsException` at `extras[i + 1]`, and no extras gives a plain
     * intent.
     */
    private static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the screen shows all the texts; else fails, naming what it shows. */
    private static void assertShows(Activity screen, String... texts) throws Exception {
        View root = screen.getWindow().getDecorView();
        // `containsAll` ignores order, but every text must be visible in the same poll. On
        // timeout, the message lists everything the screen showed.
        if (!idleUntil(() -> visibleTexts(root).containsAll(Arrays.asList(texts)), 10_000)) fail("shows " + visibleTexts(root));
    }

    private static void drainStarted() {
        // Each call removes one entry from Robolectric's started-activity queue, so the loop ends
        // with the queue empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget the screens started so far
        }
    }

    /** Presses the list's add cell and answers the picker as the system picker does: with the picked image's Uri. */
    private static void pickImage(Activity screen, RecyclerView list) throws Exception {
        // The last child of the list is taken as the add cell; its `fiv` view opens the picker.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.fiv).performClick();
        idleUntil(() -> false, 200);
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 190×80 PNG is written so the screen has actual image bytes to read and
            // upload.
            Bitmap.createBitmap(190, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker intent was recorded by the click above; answering with that same intent
        // routes the result to the screen's matching request.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Gives the screen time to read and upload the picked image before the next step.
        idleUntil(() -> false, 1500);
    }

    /** Waits for the circle page's join prompt and presses its 加入 button. */
    private static void joinThroughPrompt() throws Exception {
        assertTrue(idleUntil(CircleJobsTest::joinPromptShown, 10_000));
        // `t_ok` on the latest dialog, the join prompt just confirmed as showing, is the join
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.t_ok).performClick();
        idleUntil(() -> false, 1500);
    }

    private static boolean joinPromptShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && visibleTexts(d.getWindow().getDecorView()).contains("加入书会才能参与互动");
    }

    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            // Every matching `TextView` in the tree is clicked, not just the first. Only exact
            // text matches, so 发布 does not match a longer label that contains it.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
