/*
 * Tests that drive the app from login through the 哔哔 tab and the club square into a club's detail
 * page, then check whether its chat input takes text. One test joins the club through the prompt
 * dialog, sends a message, and expects it in the chat list with the input cleared. The other
 * restarts the server with a seed whose isForbidMsg for 科幻读书会 is rewritten from "1" to "2", and
 * expects the member's input disabled with the mute hint. setUp starts a server and clears statics
 * before each test, and tearDown stops whichever server is running, including one restarted inside
 * a test.
 */
package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.assertShows;
import static com.telvavex.mkyd.jobs.JobTestSupport.clickText;
import static com.telvavex.mkyd.jobs.JobTestSupport.drainStarted;
import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.opened;
import static com.telvavex.mkyd.jobs.JobTestSupport.reset;
import static com.telvavex.mkyd.jobs.JobTestSupport.startApp;
import static com.telvavex.mkyd.jobs.JobTestSupport.tap;
import static com.telvavex.mkyd.jobs.JobTestSupport.tapOpens;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.CircleDetailActivity;
import com.telvavex.mkyd.ui.circle.CircleSquareActivity;
import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;


import mkyd.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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

    /**
     * Reassigned by the muted-club test when it restarts the server; tearDown stops it through
     * JobTestSupport rather than through this field.
     */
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
        // The fragment is looked up by tag, and the wait lasts until its view is also shown, so
        // that the square button on the next lines can be found and tapped.
        assertTrue(idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("ClubBBFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("ClubBBFragment").getView().isShown(), 5_000));
        View bb = main.getSupportFragmentManager().findFragmentByTag("ClubBBFragment").getView();
        CircleSquareActivity square = tapOpens(bb.findViewById(R.id.iv_club_home), CircleSquareActivity.class);
        assertShows(square.findViewById(R.id.recyclerView), "科幻读书会");
        // Clears the activities started so far, so that opened() below takes the one this click
        // starts.
        drainStarted();
        clickText(square.findViewById(R.id.recyclerView), "科幻读书会");
        CircleDetailActivity club = opened(CircleDetailActivity.class);
        // A reader outside the club gets the join prompt once the club has loaded, which can take
        // up to ten seconds.
        assertTrue(idleUntil(() -> dialogTexts().contains("加入书会才能参与互动"), 10_000));
        // The prompt's OK button joins the club; the fixed pause that follows lets the join finish
        // before the input is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.t_ok).performClick();
        idleUntil(() -> false, 1500);

        EditText input = club.findViewById(R.id.input);
        tap(input);
        // The failure message carries the hint, so a shut input reports what it says.
        assertTrue("the input is shut: " + input.getHint(), input.isEnabled());
        input.setText("第三章的结尾太震撼了");
        tap(club.findViewById(R.id.btn_send));
        // The sent text must show up among the chat list's visible texts; after that, the emptied
        // input shows that the send went through.
        assertTrue(idleUntil(() -> visibleTexts(club.findViewById(R.id.chatLisyView)).contains("第三章的结尾太震撼了"), 10_000));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void mutedClubKeepsItsMemberQuiet() throws Exception {
        // the seed with 科幻读书会 muted ("2", as its settings screen sends it); 晚风 is its member
        server = JobTestSupport.restartServerWithSeed(seed -> seed.replaceFirst("(\"clubName\": \"科幻读书会\"[^}]*\"isForbidMsg\": )\"1\"", "$1\"2\"")); // stopped in tearDown
        memberFindsTheInputShut();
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
        // The club loads asynchronously, so the test waits up to ten seconds for the input to be
        // disabled rather than checking it at once.
        assertTrue("the input still takes text", idleUntil(() -> !input.isEnabled(), 10_000));
        assertEquals("全员禁言中", input.getHint().toString());
    }

    // ---------------------------------------------------------------- helpers (as ClubServerJobsTest's)

    private static java.util.List<String> dialogTexts() {
        // With no dialog, or one that is no longer showing, this returns an empty list, so the
        // waits that poll it keep polling instead of failing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? java.util.Collections.emptyList() : visibleTexts(d.getWindow().getDecorView());
    }

}
