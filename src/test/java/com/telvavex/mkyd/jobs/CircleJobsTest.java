package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.dravitro.imsdk.ui.ChatInput;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeCreateActivity;
import com.telvavex.mkyd.ui.circle.CircleDetailActivity;
import com.telvavex.mkyd.ui.circle.CircleSquareActivity;
import com.telvavex.mkyd.ui.circle.ClubSignInActivity;
import com.telvavex.mkyd.ui.circle.ClubVoteCreateActivity;
import com.telvavex.mkyd.ui.circle.VoteDetailActivity;
import com.telvavex.mkyd.ui.login.activity.LoginActivity;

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

    @BeforeClass
    public static void start() throws Exception {
        JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer();
    }

    /** Logs in as a guest the way LoginActivity does at start (device id login). */
    @Before
    public void guestLogin() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "c1rc1e" + System.nanoTime());
        // ARouter initialises once per process and keeps the first test's application: route through this one
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        AppStatusManager.getInstance().setAppStatus(2); // what LaunchActivity does first: the process has started
        Robolectric.buildActivity(LoginActivity.class).setup();
        // logged in once the login screen opens the main screen (not part of these jobs)
        assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null, 20_000));
        assertFalse(TextUtils.isEmpty(SPConfig.getUserInfo(RuntimeEnvironment.getApplication(), "userid")));
    }

    @Test
    public void squareListsCirclesAndJoiningOneSticks() throws Exception {
        CircleSquareActivity square = Robolectric.buildActivity(CircleSquareActivity.class).setup().get();
        assertTrue(idleUntil(() -> visibleTexts(square.getWindow().getDecorView()).contains("科幻读书会"), 10_000));
        square.onItemClick(null, null, 0);
        Activity detail = JobTestSupport.followStartedActivity();
        assertTrue(detail instanceof CircleDetailActivity);
        assertTrue(idleUntil(() -> visibleTexts(detail.getWindow().getDecorView()).contains("科幻读书会"), 10_000));
        joinThroughPrompt();
        // the server now holds the membership: the page opened again asks no more
        CircleDetailActivity again = Robolectric.buildActivity(CircleDetailActivity.class, detail.getIntent()).setup().get();
        assertTrue(idleUntil(() -> visibleTexts(again.getWindow().getDecorView()).contains("科幻读书会"), 10_000));
        idleUntil(() -> false, 1000);
        assertFalse(joinPromptShown());
    }

    @Test
    public void chatMessageShowsInTheCircleChat() throws Exception {
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("clubId", "3002")).setup().get();
        joinThroughPrompt();
        ((ChatInput) detail.findViewById(R.id.input_panel)).setText("今晚一起读第三章");
        detail.sendText();
        assertTrue(idleUntil(() -> visibleTexts(detail.findViewById(R.id.chatLisyView)).contains("今晚一起读第三章"), 10_000));
        assertEquals("", ((ChatInput) detail.findViewById(R.id.input_panel)).getText().toString());
    }

    @Test
    public void voteCreatedAndCastKeepsItsCount() throws Exception {
        ClubVoteCreateActivity create = Robolectric.buildActivity(ClubVoteCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClubVoteCreateActivity.class).putExtra("clubId", "3001")).setup().get();
        ((EditText) create.findViewById(R.id.et_vote_title)).setText("周末读什么");
        ((EditText) create.findViewById(R.id.et_option1)).setText("诗集");
        ((EditText) create.findViewById(R.id.et_option2)).setText("游记");
        clickText(create.getWindow().getDecorView(), "发布");
        assertTrue(idleUntil(create::isFinishing, 10_000));
        VoteDetailActivity vote = (VoteDetailActivity) JobTestSupport.followStartedActivity();
        assertTrue(idleUntil(() -> visibleTexts(vote.getWindow().getDecorView()).contains("游记"), 10_000));
        RecyclerView options = vote.findViewById(R.id.recycler_option);
        options.getChildAt(1).findViewById(R.id.ll_option_root).performClick();
        vote.findViewById(R.id.t_finish).performClick();
        assertTrue(idleUntil(() -> visibleTexts(options).contains("1票 100%"), 10_000));
        // the count is the server's: the vote opened again shows it
        VoteDetailActivity again = Robolectric.buildActivity(VoteDetailActivity.class, vote.getIntent()).setup().get();
        assertTrue(idleUntil(() -> visibleTexts(again.getWindow().getDecorView()).containsAll(Arrays.asList("0票 0%", "1票 100%")), 10_000));
    }

    @Test
    public void memberSignsInOnceADay() throws Exception {
        Intent club = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("clubId", "3002");
        Robolectric.buildActivity(CircleDetailActivity.class, club).setup();
        joinThroughPrompt();
        Intent signIn = new Intent(RuntimeEnvironment.getApplication(), ClubSignInActivity.class)
                .putExtra("clubId", "3002").putExtra("posttype", "3").putExtra("fromType", "club");
        ClubSignInActivity screen = Robolectric.buildActivity(ClubSignInActivity.class, signIn).setup().get();
        assertTrue(idleUntil(() -> signDialogTexts(screen).contains("每日签到"), 10_000));
        RecyclerView tasks = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("club_sign_in")).getDialog()
                .findViewById(R.id.rvTask);
        tasks.getChildAt(0).findViewById(R.id.tvBtnOpera).performClick();
        assertTrue(idleUntil(() -> signDialogTexts(screen).contains("已签到"), 10_000));
        ClubSignInActivity again = Robolectric.buildActivity(ClubSignInActivity.class, signIn).setup().get();
        assertTrue(idleUntil(() -> signDialogTexts(again).contains("已签到"), 10_000));
    }

    private static List<String> signDialogTexts(ClubSignInActivity screen) {
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("club_sign_in");
        return dialog == null || dialog.getDialog() == null ? Collections.emptyList() : visibleTexts(dialog.getDialog().getWindow().getDecorView());
    }

    @Test
    public void challengeCreateRefusesIncompleteInput() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengeCreateActivity.class)
                .putExtra("clubId", "3001").putExtra("clubName", "科幻读书会").putExtra("imgs", "");
        Activity screen = Robolectric.buildActivity(ChallengeCreateActivity.class, intent).setup().get();
        screen.findViewById(R.id.tv_challenge_confirm).performClick();
        idleUntil(() -> false, 300);
        assertEquals(screen.getString(R.string.challenge_tips_perfect_information), ShadowToast.getTextOfLatestToast());
        assertNull(JobTestSupport.followStartedActivity());
    }

    /** Waits for the circle page's join prompt and presses its 加入 button. */
    private static void joinThroughPrompt() throws Exception {
        assertTrue(idleUntil(CircleJobsTest::joinPromptShown, 10_000));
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
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
