/*
 * Drives the app's social screens under Robolectric against a local BackendServer. Each test
 * starts from a logged-in session, opens a screen directly or by picking up the activity a click
 * started, acts on its views, and then polls with idleUntil until the UI or the server's stored
 * rows show the result. setUp clears static fields that would otherwise carry one test's state
 * into the next inside the same sandbox. It then logs in as the seed user 10001, so host is an
 * InputCodeActivity that later helpers start screens from. Checks read either the texts that
 * visibleTexts collects or substrings of the server's row dump for a table.
 */
package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.MainEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicLikeListActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicTopicListActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicTopicMainActivity;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.mine.activity.MyFansActivity;
import com.telvavex.mkyd.ui.mine.activity.MyFocusActivity;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;

import java.util.List;

import mkyd.server.BackendServer;

import org.greenrobot.eventbus.EventBus;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The social jobs: dynamics, likes, comments, topics, other users and follows, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SocialJobsTest {

    /**
     * Started in every setUp and stopped in tearDown; tests read its tables through rows and the
     * issued login codes through phoneCode.
     */
    private BackendServer server;
    /**
     * Set by loginAs to the InputCodeActivity it built; openUser, openDynamic and the My* starters
     * all launch from it, so loginAs must have run first.
     */
    private Activity host; // the screen the user stands on after logging in

    @Before
    public void setUp() throws Exception {
        // The server must be up before loginAs, at the end of setUp, asks it for a phone code.
        server = JobTestSupport.startServer();
        // statics outlive a test in the sandbox: route through this application, forget the last tap, fresh database
        resetStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        // A last click time of zero means this test's first tap is never taken as a double tap of
        // one from an earlier test.
        resetStatic(DoubleUtils.class, "lastClickTime", 0L);
        // Dropping the cached instance keeps a database object made under an earlier test's
        // application from being reused.
        resetStatic(AppDatabase.class, "databaseInstance", null);
        AppConstants.MAIN_PUBLISH_DYNAMIC_TIME = 0; // a publish in an earlier test refuses the next for 30 s
        AppStatusManager.getInstance().setAppStatus(2); // what LaunchActivity does first
        // loginAs blocks until the login flag is set, so every test begins with a session.
        loginAs("13800000001"); // seed user 10001 (晚风)
    }

    @After
    public void tearDown() {
        // Stops the server through the static helper; the field is replaced by the next setUp.
        JobTestSupport.stopServer();
    }

    @Test
    public void socialTabListsDynamicsFromServer() throws Exception {
        View tab = openSocialTab(start(MainActivity.class, new Intent()));
        // The 15 s limit covers the list's first request; the message carries the tab's visible
        // texts, so a failure shows what was drawn instead.
        assertTrue("social tab shows " + visibleTexts(tab), idleUntil(() -> shows(tab, "第七号观测站的结尾太意外了！"), 15_000));
    }

    @Test
    public void publishedDynamicAppearsInTheList() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        View tab = openSocialTab(main);
        // the list's first refresh ends and its header closes: a refresh asked meanwhile is ignored
        assertTrue(idleUntil(() -> shows(tab, "第七号观测站的结尾太意外了！"), 15_000));
        // A condition that is never true just idles the main looper for 1.5 s, giving the list's
        // header time to close so the later refresh is not ignored.
        idleUntil(() -> false, 1_500);
        // img_create on the tab starts the publish screen, and followStartedActivity returns that
        // started screen.
        tab.findViewById(R.id.img_create).performClick();
        Activity publish = JobTestSupport.followStartedActivity();
        assertTrue("opened " + publish, publish instanceof DynamicPublishActivity);
        ((EditText) publish.findViewById(R.id.et_content)).setText("今天读完了第一卷");
        // a user's pause: the tap guard takes taps within 800 ms as one
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((TitleBarLayout) publish.findViewById(R.id.title_bar)).getActionViewByIndex(0).performClick();
        // Both waits are needed: the screen finishing alone does not show that the text reached
        // the server's dynamics table.
        assertTrue("publish screen still open", idleUntil(publish::isFinishing, 15_000));
        assertTrue("server holds no new dynamic", idleUntil(() -> server.rows("dynamics").contains("今天读完了第一卷"), 15_000));
        EventBus.getDefault().post(new MainEvent(2, "update_dynamic")); // what tapping the tab again sends
        // scrolledToTop always returns true and only scrolls each RecyclerView in the tab to
        // position 0, so every poll brings the newest row back into view until its text appears.
        assertTrue("list shows " + visibleTexts(tab), idleUntil(() -> scrolledToTop(tab) && shows(tab, "今天读完了第一卷"), 15_000));
    }

    @Test
    public void dynamicWithOnlyAnImageCanBePublishedAfterTheTextIsCleared() throws Exception {
        // Both image tests start from a publish screen that already holds one picked 190 by 80
        // PNG.
        Activity publish = openPublishWithAPickedImage();
        // the user types a line and deletes it again: the image alone is the post
        EditText text = publish.findViewById(R.id.et_content);
        // Setting and then clearing the text leaves the field empty after it once held text, a
        // different path from a field never typed in.
        text.setText("配");
        text.setText("");
        // One idle second takes the publish tap past the 800 ms tap guard that the picker's click
        // started.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((TitleBarLayout) publish.findViewById(R.id.title_bar)).getActionViewByIndex(0).performClick();
        // Finishing is the only check here; the server's rows are not read.
        assertTrue("publish screen still open", idleUntil(publish::isFinishing, 15_000));
    }

    @Test
    public void pickedImageIsStillPublishedAfterThePickerIsOpenedAgain() throws Exception {
        Activity publish = openPublishWithAPickedImage();
        // the user opens the picker again and comes back without a second picture
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A second click on the picture button starts the picker again for a result.
        publish.findViewById(R.id.img_select_pic).performClick();
        // Idles 200 ms so the picker's start is recorded before it is read back.
        idleUntil(() -> false, 200);
        // Answering RESULT_CANCELED with no data intent is backing out of the picker; the image
        // picked earlier must still be published afterwards.
        org.robolectric.Shadows.shadowOf(publish).receiveResult(
                org.robolectric.Shadows.shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        ((EditText) publish.findViewById(R.id.et_content)).setText("书页里的插图");
        // Another one-second pause keeps the publish tap apart from the picker tap under the tap
        // guard.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((TitleBarLayout) publish.findViewById(R.id.title_bar)).getActionViewByIndex(0).performClick();
        assertTrue("publish screen still open", idleUntil(publish::isFinishing, 15_000));
    }

    @Test
    public void likingADynamicCountsAndSticks() throws Exception {
        DynamicDetailActivity detail = openDynamic("7004"); // no likes yet
        TextView count = detail.findViewById(R.id.t_like);
        // The count reads 0 before the tap, so reaching 1 shows exactly one like was added.
        assertEquals("0", count.getText().toString());
        detail.findViewById(R.id.img_like).performClick();
        assertTrue(idleUntil(() -> "1".equals(count.getText().toString()), 10_000));
        // The failure message is the praises table dump; the substring looks for a JSON field
        // typeid equal to the dynamic's id.
        assertTrue(server.rows("praises"), server.rows("praises").contains("\"typeid\":\"7004\""));
        // A new detail screen loads the count from the server again, so 1 here shows the like was
        // stored, not only drawn on the first screen.
        TextView again = openDynamic("7004").findViewById(R.id.t_like);
        assertEquals("1", again.getText().toString());
    }

    @Test
    public void commentOnADynamicShowsInItsList() throws Exception {
        DynamicDetailActivity detail = openDynamic("7002");
        ((EditText) detail.findViewById(R.id.et_comment)).setText("这一句我也喜欢");
        // The comment may appear only after an asynchronous request returns, so the list is polled
        // rather than read once.
        detail.findViewById(R.id.t_send).performClick();
        View list = detail.findViewById(R.id.easyRecyclerview);
        assertTrue("list shows " + visibleTexts(list), idleUntil(() -> shows(list, "这一句我也喜欢"), 10_000));
    }

    @Test
    public void followedTopicListsUnderMyTopics() throws Exception {
        // the hot-topic card on the social tab opens the topic board (DynamicHotTopicRecyclerAdapter)
        DynamicTopicMainActivity board = start(DynamicTopicMainActivity.class, new Intent());
        RecyclerView topics = board.findViewById(R.id.recycler_recommend_topic);
        // rowShowing looks only at the RecyclerView's attached children, so the topic must be laid
        // out; the 3000dp tall qualifier keeps more rows attached.
        assertTrue("board shows " + visibleTexts(topics), idleUntil(() -> rowShowing(topics, "#求推荐#") != null, 10_000));
        // ll_focus is the follow control inside that topic's row.
        rowShowing(topics, "#求推荐#").findViewById(R.id.ll_focus).performClick();
        // The row is looked up again on each poll, since the adapter can rebind or replace its
        // view after the answer.
        assertTrue(idleUntil(() -> shows(rowShowing(topics, "#求推荐#"), "已关注"), 10_000));
        ((TitleBarLayout) board.findViewById(R.id.title_bar)).getActionViewByIndex(0).performClick(); // 我关注的
        Activity mine = JobTestSupport.followStartedActivity();
        assertTrue("opened " + mine, mine instanceof DynamicTopicListActivity);
        View list = mine.getWindow().getDecorView();
        // The list must hold both the topic followed here and #求推荐#'s companion #书中金句#, so it is
        // checked as a whole, not only for the new entry.
        assertTrue("my topics " + visibleTexts(list), idleUntil(() -> shows(list, "#求推荐#") && shows(list, "#书中金句#"), 10_000));
    }

    @Test
    public void followingAnotherUserSticksAndListsInMyFollows() throws Exception {
        OtherUserInfoActivity2 page = openUser("10004"); // 青禾: no follows either way
        TextView state = page.findViewById(R.id.t_focus_state);
        assertEquals("关注", state.getText().toString());
        page.findViewById(R.id.ll_focus_state).performClick();
        assertTrue(idleUntil(() -> "已关注".equals(state.getText().toString()), 10_000));
        // A newly opened page reads the follow state from the server, so 已关注 here shows the follow
        // was stored.
        assertEquals("已关注", ((TextView) openUser("10004").findViewById(R.id.t_focus_state)).getText().toString());
        // Started from host; the screen it starts is picked up on the next line.
        MyFocusActivity.startActivity(host);
        Activity focus = JobTestSupport.followStartedActivity();
        View people = focus.getWindow().getDecorView();
        // Besides the user just followed, the list must keep an existing follow, so old and new
        // entries both appear.
        assertTrue("my follows " + visibleTexts(people), idleUntil(() -> shows(people, "青禾") && shows(people, "读书的猫"), 10_000));
    }

    @Test
    public void aQuickSecondFollowTapLeavesTheUnfollowedLikerUpdated() throws Exception {
        loginAs("13800000003"); // 林远舟 follows 晚风, not 读书的猫; both liked 7001
        // loginAs waits only for the logged-in flag, which setUp's login already set; polling the
        // stored userid confirms the session switched to 10003.
        assertTrue(idleUntil(() -> "10003".equals(SPConfig.getUserInfo(RuntimeEnvironment.getApplication(), "userid")), 10_000));
        // The dynamicId extra selects dynamic 7001, whose likers include one user 10003 follows
        // and one it does not.
        Activity likes = start(DynamicLikeListActivity.class, new Intent().putExtra("dynamicId", "7001"));
        RecyclerView list = likes.findViewById(R.id.rv_base_recycler);
        assertTrue("likers " + visibleTexts(list), idleUntil(() -> rowShowing(list, "晚风") != null && rowShowing(list, "读书的猫") != null, 10_000));
        resetStatic(DoubleUtils.class, "lastClickTime", 0L); // the login's taps are long past
        rowShowing(list, "晚风").findViewById(R.id.ll_state).performClick(); // unfollow
        rowShowing(list, "读书的猫").findViewById(R.id.ll_state).performClick(); // before the answer: the tap guard drops it
        // No follows row with userid 10003 remains, which also shows the dropped second tap
        // followed no one.
        assertTrue(server.rows("follows"), idleUntil(() -> !server.rows("follows").contains("\"userid\":\"10003\""), 10_000));
        // Each poll finds the row by its text again, since rows can be rebound while the list
        // updates.
        assertTrue("晚风's row " + visibleTexts(rowShowing(list, "晚风")),
                idleUntil(() -> "关注".contentEquals(((TextView) rowShowing(list, "晚风").findViewById(R.id.t_state)).getText()), 5_000));
        // Clearing the tap guard again lets this tap count even though it comes soon after the
        // last one.
        resetStatic(DoubleUtils.class, "lastClickTime", 0L);
        rowShowing(list, "读书的猫").findViewById(R.id.ll_state).performClick(); // follow: the row takes the answer's status
        // The only follow 10003 held was removed above, so a row with its userid now can only be
        // this new follow.
        assertTrue(server.rows("follows"), idleUntil(() -> server.rows("follows").contains("\"userid\":\"10003\""), 10_000));
        assertTrue("读书的猫's row " + visibleTexts(rowShowing(list, "读书的猫")),
                idleUntil(() -> "已关注".contentEquals(((TextView) rowShowing(list, "读书的猫").findViewById(R.id.t_state)).getText()), 5_000));
        resetStatic(DoubleUtils.class, "lastClickTime", 0L);
        rowShowing(list, "读书的猫").findViewById(R.id.ll_state).performClick(); // and unfollow again
        // Unfollowing again leaves the follows table with no rows for 10003.
        assertTrue(server.rows("follows"), idleUntil(() -> !server.rows("follows").contains("\"userid\":\"10003\""), 10_000));
    }

    @Test
    public void myFansListsWhoFollowsMe() throws Exception {
        // The fans shown are those of user 10001, logged in by setUp.
        MyFansActivity.startActivity(host);
        Activity fans = JobTestSupport.followStartedActivity();
        View list = fans.findViewById(R.id.easyRecyclerview);
        assertTrue("my fans " + visibleTexts(list), idleUntil(() -> shows(list, "林远舟") && shows(list, "读书的猫"), 10_000));
        // User 10004 follows no one, so it must be absent from the fans list.
        assertFalse(shows(list, "青禾"));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * From the 动态 tab, opens the publish screen and picks an image: the picture button opens the picker, which
     * answers with the picked image's Uri, as the system picker does.
     */
    private Activity openPublishWithAPickedImage() throws Exception {
        // Same opening as the publish test: the first refresh must end and its header close before
        // img_create is clicked.
        MainActivity main = start(MainActivity.class, new Intent());
        View tab = openSocialTab(main);
        assertTrue(idleUntil(() -> shows(tab, "第七号观测站的结尾太意外了！"), 15_000));
        idleUntil(() -> false, 1_500);
        tab.findViewById(R.id.img_create).performClick();
        Activity publish = JobTestSupport.followStartedActivity();
        // Granting both storage permissions first lets the picture button go straight to the
        // picker instead of asking for permission.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        publish.findViewById(R.id.img_select_pic).performClick();
        idleUntil(() -> false, 200);
        // A real PNG file is written so the Uri handed back points at readable image bytes.
        java.io.File file = java.io.File.createTempFile("pick", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(190, 80, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // getNextStartedActivityForResult takes the picker request the click queued; its intent is
        // needed for receiveResult to match that request.
        Intent picker = org.robolectric.Shadows.shadowOf(publish).getNextStartedActivityForResult().intent;
        // RESULT_OK with the file Uri as the data is the shape of the system picker's answer.
        org.robolectric.Shadows.shadowOf(publish).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(file)));
        // Idles 1.5 s so the screen can take in the picked image before the caller goes on.
        idleUntil(() -> false, 1_500);
        return publish;
    }

    private OtherUserInfoActivity2 openUser(String id) throws Exception {
        OtherUserInfoActivity2.startActivity(host, id);
        OtherUserInfoActivity2 page = (OtherUserInfoActivity2) JobTestSupport.followStartedActivity();
        TextView name = page.findViewById(R.id.t_nickname);
        // A non-empty nickname shows the profile answer arrived, so the follow state read next
        // comes from the server.
        assertTrue("user page", idleUntil(() -> name.getText().length() > 0, 10_000));
        return page;
    }

    /** The row of a list that shows the text, or null. */
    private static View rowShowing(RecyclerView list, String text) {
        // Only attached children are scanned, so a row scrolled out of view gives null; the first
        // row whose texts contain the string is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Opens a dynamic's page the way the lists do (DynamicDetailActivity.startActivity) and waits for its header. */
    private DynamicDetailActivity openDynamic(String id) throws Exception {
        // The values after the id are passed as the lists pass them and are left as they stand.
        DynamicDetailActivity.startActivity(host, id, 0, "1", false);
        DynamicDetailActivity detail = (DynamicDetailActivity) JobTestSupport.followStartedActivity();
        // Waits until t_like exists and is shown, so callers can read the like count at once.
        assertTrue("detail shows " + visibleTexts(detail.getWindow().getDecorView()),
                idleUntil(() -> detail.findViewById(R.id.t_like) != null && detail.findViewById(R.id.t_like).isShown(), 10_000));
        return detail;
    }

    /**
     * Writes a static field by reflection; the null receiver only works because the field is
     * static.
     */
    private static void resetStatic(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        // Needed because the fields reset here are not public.
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Selects the bottom tab 动态 and, in its pager, the page 广场 (as the indicator's title click does). */
    private static View openSocialTab(MainActivity main) throws Exception {
        // Index 2 selects the 动态 tab; the fragment is added later, so its tag is polled before its
        // view is used.
        main.mainTabSelectChange(2);
        assertTrue(idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("DynamicFragment") != null, 5_000));
        View tab = main.getSupportFragmentManager().findFragmentByTag("DynamicFragment").getView();
        ((ViewPager) tab.findViewById(R.id.viewpager)).setCurrentItem(1);
        return tab;
    }

    /** Logs in the way LoginActivity and InputCodeActivity do: asks for a code, then types the code the server issued. */
    private void loginAs(String phone) throws Exception {
        // host is set before the code request so later screens start from this activity.
        InputCodeActivity input = start(InputCodeActivity.class, new Intent().putExtra("phone", phone));
        host = input;
        // The observer ignores the answer; only the code the server records is used.
        ApiUtils.getphonecode(input, phone, new DefaultObserver<BaseResponse>(input) {
            @Override
            public void onSuccess(BaseResponse response) {
            }
        });
        // phoneCode stays null until the request has reached the server.
        assertTrue(idleUntil(() -> server.phoneCode(phone) != null, 10_000));
        ((EditText) input.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        // Typing the code is the last step; the login is done only when SPConfig's flag turns
        // true.
        assertTrue("login failed", idleUntil(() -> SPConfig.getIsLogin(RuntimeEnvironment.getApplication()), 10_000));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass fills in the component, so callers can pass a bare Intent carrying only extras.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // setup takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A refresh keeps the rows in view where they were; the newest row is at the top, where a reader scrolls back to. */
    private static boolean scrolledToTop(View view) {
        // Scrolls each RecyclerView found to position 0 and recurses through every other
        // ViewGroup; a RecyclerView's own children are not searched further.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollToPosition(0);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrolledToTop(((ViewGroup) view).getChildAt(i));
            }
        }
        // Always true, so it can lead a poll condition joined with && for its side effect alone.
        return true;
    }

    private static boolean shows(View screen, String text) {
        // Matches by substring, so a longer text that contains the string also counts.
        List<String> texts = visibleTexts(screen);
        for (String t : texts) {
            if (t.contains(text)) return true;
        }
        return false;
    }
}
