/*
 * Runs user journeys through book lists, their comments, recommendations to system lists and
 * reading-party posts under Robolectric. Each test checks both the screens and the rows the test
 * server keeps. One BackendServer serves the whole class, so rows written by one test are still
 * there in the next. Before each test, login resets statics, walks from LaunchActivity to
 * MainActivity and logs in with a new phone number. Tests then start screens directly or follow
 * the activity the app started, and wait by letting the main looper run through idleUntil.
 */
package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.followStartedActivity;
import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.SPConfig;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.booklist.activity.BookFolderDetailActivity;
import com.telvavex.mkyd.ui.booklist.activity.BookListConveneActivity;
import com.telvavex.mkyd.ui.booklist.activity.BookListDetailActivity;
import com.telvavex.mkyd.ui.booklist.activity.BookListDetailCommentActivity;
import com.telvavex.mkyd.ui.booklist.activity.BookMenuAddBookActivity;
import com.telvavex.mkyd.ui.booklist.activity.BookMenuSearchBookActivity;
import com.telvavex.mkyd.ui.booklist.activity.CreateBookMenuActivity;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyAddPostActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailActivity;
import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;

import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Scanner;

import mkyd.server.BackendServer;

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

/** Book lists and reading-party posts, driven through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookListJobsTest {

    /**
     * Gives each login its own number. The first login uses 13900000100, the second 13900000101.
     */
    private static int logins;
    /**
     * This is static because start creates it once for the class and stop ends it.
     */
    private static BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer();
    }

    /** Logs in the way the code screen does: asks for a code, then types the code the server sent. */
    @Before
    public void login() throws Exception {
        // ARouter keeps the application of the first test in a static; each test has its own
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // Replaced only when ARouter was already set up by an earlier test; a null stays null.
        if (context.get(null) != null) context.set(null, RuntimeEnvironment.getApplication());
        // the tap guard remembers the last tap in a static, on a clock that starts again in each test
        java.lang.reflect.Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // Zero, so the first tap of this test is not taken as a repeat of the previous test's last
        // tap.
        lastTap.set(null, 0L);
        com.dravitro.baselibrary.constants.AppConstants.MAIN_PUBLISH_COMMENT_TIME = 0; // a comment in an earlier test refuses the next for 3 s
        // the app starts at LaunchActivity (it marks the process as started), then the user logs in by phone
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "b00c1157a1e0c3b9");
        // A one-element array, so the lambda below can replace the current screen.
        Activity[] screen = {start(LaunchActivity.class, new Intent())};
        // Each poll follows the activity the current screen started, keeping the current one when
        // none was started, until the chain reaches MainActivity or 60 s pass.
        assertTrue("launch", idleUntil(() -> (screen[0] = Optional.ofNullable(follow()).orElse(screen[0])) instanceof MainActivity, 60_000));
        String PHONE = "1390000010" + logins++;
        Activity code = start(InputCodeActivity.class, new Intent().putExtra("phone", PHONE));
        // Asks the server to send a code to PHONE; the next line waits until the server holds it.
        code.findViewById(R.id.tv_repetition_send_code).performClick();
        assertTrue(idleUntil(() -> server.phoneCode(PHONE) != null, 10_000));
        ((EditText) code.findViewById(R.id.edit_underline)).setText(server.phoneCode(PHONE));
        // Only the code is typed and nothing is tapped, so the wait ends when the screen's own
        // login has stored the login flag.
        assertTrue("login failed", idleUntil(() -> SPConfig.getIsLogin(RuntimeEnvironment.getApplication()), 10_000));
        // Drops the activities started while logging in, so the test's first follow() sees only
        // what the test itself starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        com.dravitro.baselibrary.constants.AppStatusManager.getInstance().setAppStatus(2); // as LaunchActivity does
    }

    @Test
    public void createBookListSavesItAndOpensItsDetail() throws Exception {
        Activity create = start(CreateBookMenuActivity.class, new Intent());
        ((EditText) create.findViewById(R.id.etBookMenuTitle)).setText("雨天书单");
        ((EditText) create.findViewById(R.id.etReason)).setText("下雨天适合窝在家里慢慢读的几本书");
        // Tapping 完成 saves the list; the assertions below expect the app to start its detail
        // screen.
        clickText(create.findViewById(R.id.title_bar), "完成");
        Activity[] detail = {null};
        // If no detail screen appears, the failure message shows the last toast to explain why.
        assertTrue("no detail screen, last toast: " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> (detail[0] = follow()) != null, 10_000));
        assertTrue(detail[0] instanceof BookFolderDetailActivity);
        assertTrue("detail shows " + visibleTexts(detail[0].getWindow().getDecorView()),
                idleUntil(() -> shows(detail[0], "雨天书单") && shows(detail[0], "下雨天适合窝在家里慢慢读的几本书"), 10_000));
    }

    @Test
    public void addBooksBySearchThenDetailShowsThem() throws Exception {
        Activity create = start(CreateBookMenuActivity.class, new Intent());
        ((EditText) create.findViewById(R.id.etBookMenuTitle)).setText("远行书单");
        create.findViewById(R.id.ivAddBook).performClick();
        // follow() builds the screen the click started, here the add-book screen.
        Activity add = follow();
        assertTrue(add instanceof BookMenuAddBookActivity);
        add.findViewById(R.id.ll_search).performClick();
        Activity search = follow();
        assertTrue(search instanceof BookMenuSearchBookActivity);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("星海");
        // The keyboard's search key sends the query, as it does when a user finishes typing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        // Waits until the first result row is bound; that row is then tapped to pick the book.
        assertTrue("no search result", idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null, 10_000));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        tap(search.findViewById(R.id.tvComplete));
        // 完成 on the search screen closes both that screen and the add-book screen, returning to
        // the create screen.
        assertTrue(add.isFinishing() && search.isFinishing());
        clickText(create.findViewById(R.id.title_bar), "完成");
        Activity[] detail = {null};
        assertTrue("no detail, toast " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> (detail[0] = follow()) != null, 10_000));
        // 星海拾光 is the book the 星海 search found.
        assertTrue("detail shows " + visibleTexts(detail[0].getWindow().getDecorView()), idleUntil(() -> shows(detail[0], "星海拾光"), 10_000));
    }

    @Test
    public void commentOnBookListIsKeptByTheServer() throws Exception {
        // Opened directly by folderId; list 5002 is held by the server under the title 星空与远方.
        Activity detail = start(BookFolderDetailActivity.class, new Intent().putExtra("folderId", "5002"));
        assertTrue(idleUntil(() -> shows(detail, "星空与远方"), 10_000));
        detail.findViewById(R.id.layout_comment).performClick();
        Activity comments = follow();
        assertTrue(comments instanceof BookListDetailCommentActivity);
        ((EditText) comments.findViewById(R.id.et_comment)).setText("每本都想再读一遍");
        comments.findViewById(R.id.t_send).performClick();
        assertTrue("last toast " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        comments.finish();
        detail.findViewById(R.id.layout_comment).performClick(); // opened again: the list comes from the server
        Activity again = follow();
        assertTrue(idleUntil(() -> shows(again, "每本都想再读一遍"), 10_000));
    }

    @Test
    public void reportingACommentOnABookListReportsThatComment() throws Exception {
        Activity detail = start(BookFolderDetailActivity.class, new Intent().putExtra("folderId", "5002"));
        assertTrue(idleUntil(() -> shows(detail, "星空与远方"), 10_000));
        detail.findViewById(R.id.layout_comment).performClick();
        Activity comments = follow();
        ((EditText) comments.findViewById(R.id.et_comment)).setText("书单里全是广告");
        comments.findViewById(R.id.t_send).performClick();
        assertTrue("last toast " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        comments.finish();
        // A second login uses a new number, so the reader who reports is not the one who
        // commented.
        login(); // another reader opens the list's comments and reports that comment
        Activity detail2 = start(BookFolderDetailActivity.class, new Intent().putExtra("folderId", "5002"));
        assertTrue(idleUntil(() -> shows(detail2, "星空与远方"), 10_000));
        detail2.findViewById(R.id.layout_comment).performClick();
        Activity others = follow();
        assertTrue(idleUntil(() -> shows(others, "书单里全是广告"), 10_000));
        ArrayList<View> found = new ArrayList<>();
        others.getWindow().getDecorView().findViewsWithText(found, "书单里全是广告", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (row.getId() != R.id.rl_root) row = (View) row.getParent();
        // A press and a release 50 ms apart, sent straight to the row. After idling, the row's
        // popup is the latest popup window.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_report).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "垃圾广告");
        // Looks up the comment's id in the server's comment rows. If several rows hold the text,
        // the last one wins.
        String commentId = null;
        for (com.google.gson.JsonElement c : com.google.gson.JsonParser.parseString(server.rows("comments")).getAsJsonArray()) {
            if (c.toString().contains("书单里全是广告")) commentId = c.getAsJsonObject().get("dynamiccommentid").getAsString();
        }
        // An effectively final copy, so the lambda below can use it.
        String id = commentId;
        assertTrue(server.rows("reports"), idleUntil(() -> server.rows("reports").contains("\"objectid\":\"" + id + "\""), 10_000));
    }

    @Test
    public void readingPartyPostIsPublishedAndShownInItsDetail() throws Exception {
        Activity add = start(ReadingPartyAddPostActivity.class, new Intent().putExtra("clubId", "3001")
                .putExtra("clubName", "科幻读书会").putExtra("clubLogo", "").putExtra("isEdit", false));
        // The condition never holds, so this only lets the looper run for the full 1.5 s.
        idleUntil(() -> false, 1_500); // the screen first loads the stored draft into its fields
        ((EditText) add.findViewById(R.id.et_title)).setText("共读第一周");
        WebView editor = add.findViewById(R.id.rich_editor);
        // what the editor's page reports while the user types
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode("<p>读到第三章了，大家进度如何？</p>", "UTF-8"));
        clickText(add.findViewById(R.id.title_bar), "发布");
        assertTrue("last toast " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertTrue(add.isFinishing());
        // the first post the server numbers (the app keeps the new id only for sharing)
        Activity detail = start(ReadingPartyPostDetailActivity.class, new Intent().putExtra("postId", "12001").putExtra("fromType", "club"));
        WebView[] view = {null};
        // Waits until the web view exists and has been given a URL to load.
        assertTrue(idleUntil(() -> (view[0] = detail.findViewById(R.id.webView)) != null && shadowOf(view[0]).getLastLoadedUrl() != null, 10_000));
        WebView body = view[0];
        // the body is the server's page for the post; once the page has loaded the screen binds the rest
        try (Scanner page = new Scanner(new URL(shadowOf(body).getLastLoadedUrl()).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("读到第三章了，大家进度如何？"));
        }
        shadowOf(body).getWebChromeClient().onProgressChanged(body, 100);
        assertTrue("detail shows " + visibleTexts(detail.getWindow().getDecorView()), idleUntil(() -> shows(detail, "共读第一周"), 10_000));
    }

    @Test
    public void readingPartyPostKeepsItsPictureWhenThePickerIsOpenedAgain() throws Exception {
        Activity add = start(ReadingPartyAddPostActivity.class, new Intent().putExtra("clubId", "3001")
                .putExtra("clubName", "科幻读书会").putExtra("clubLogo", "").putExtra("isEdit", false));
        idleUntil(() -> false, 1_500);
        ((EditText) add.findViewById(R.id.et_title)).setText("共读配图");
        // Storage permissions are granted before the picker button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add.findViewById(R.id.img_select_pic).performClick();
        idleUntil(() -> false, 200);
        java.io.File file = java.io.File.createTempFile("pick", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // A 190 × 80 PNG on disk to return as the picked picture; the editor HTML below gives
            // the same 190x80 ratio.
            android.graphics.Bitmap.createBitmap(190, 80, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        // Answers the picker's request with the file's URI, as a gallery app would.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        idleUntil(() -> false, 1_500);
        // Takes the first file in the picture library's cache directory as the copy the app kept
        // of the picked picture.
        String picked = com.luck.picture.lib.tools.PictureFileUtils.getCacheDir(add).listFiles()[0].getPath();
        WebView editor = add.findViewById(R.id.rich_editor);
        // what the editor's page reports once the picture is in
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode(
                "<p>封面很好看</p><img src=\"" + picked + "\" alt=\"image\" ratios=\"190x80\" width=\"33%\">", "UTF-8"));
        // the user opens the picker again and comes back without a second picture
        tap(add.findViewById(R.id.img_select_pic));
        idleUntil(() -> false, 200);
        // RESULT_CANCELED with no data: the second visit to the picker returns nothing.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        clickText(add.findViewById(R.id.title_bar), "发布");
        assertTrue("last toast " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The saved post must still hold a files/ path from the first pick.
        assertTrue(server.rows("posts"), server.rows("posts").contains("files/"));
    }

    @Test
    public void recommendingABookToASystemListWaitsForReview() throws Exception {
        Activity convene = start(BookListConveneActivity.class, new Intent());
        assertTrue(idleUntil(() -> shows(convene, "治愈小品"), 10_000));
        // 夏夜推理 is a system list on the convene screen; tapping its row opens
        // BookListDetailActivity.
        clickRow(convene, "夏夜推理");
        Activity detail = follow();
        assertTrue(detail instanceof BookListDetailActivity);
        assertTrue("detail shows " + visibleTexts(detail.getWindow().getDecorView()),
                idleUntil(() -> shows(detail, "第七号观测站") && shows(detail, "观测站里的每个人都藏着秘密"), 10_000));
        detail.findViewById(R.id.btn_recommend).performClick();
        Activity recommend = follow();
        recommend.findViewById(R.id.iv_search).performClick(); // a new reader's desk is empty: the book is searched
        Activity search = follow();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("星海");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(idleUntil(() -> shows(search, "星海拾光"), 10_000));
        clickRow(search, "星海拾光");
        // Hands the search screen's result to the recommend screen by hand, using the result code
        // and intent the search screen set.
        shadowOf(recommend).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // A fixed half-second of looper time so the recommend screen can bind the picked book.
        idleUntil(() -> false, 500);
        ((EditText) recommend.findViewById(R.id.et_season)).setText("适合夏夜一口气读完");
        tap(recommend.findViewById(R.id.btn_issue));
        assertTrue(server.rows("sysmenuBooks"), idleUntil(() -> server.rows("sysmenuBooks").contains("适合夏夜一口气读完"), 10_000));
        String held = server.rows("sysmenuBooks");
        assertTrue(held, held.contains("\"bookid\":\"1001\"") && held.contains("\"status\":\"0\"")); // held for review
        // The confirmation dialog must be showing, not only created.
        assertTrue(idleUntil(() -> dialogShows("已提交，系统审核中"), 5_000));
    }

    /** Taps the list row (the child of a RecyclerView) that shows the text. */
    private static void clickRow(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        tap(row);
    }

    /** A user's tap: the app drops a second tap within 800 ms, so time moves on first. */
    private static void tap(View view) {
        // One second of looper time is longer than the 800 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private static boolean dialogShows(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts; if the latest dialog was dismissed, the
        // result is false.
        return dialog != null && dialog.isShowing() && visibleTexts(dialog.getWindow().getDecorView()).contains(text);
    }

    private static boolean shows(Activity screen, String text) {
        // Matches by contains, so a longer text holding the query also counts, unlike clickText.
        for (String t : visibleTexts(screen.getWindow().getDecorView())) if (t.contains(text)) return true;
        return false;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Sets the class on the given intent, so callers pass only extras; setup runs the activity
        // through its full start-up lifecycle.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns the activity the app most recently started, already built, or null when none is
     * waiting. The checked exception is wrapped so that lambdas can call this.
     */
    private static Activity follow() {
        try {
            return followStartedActivity();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clickText(View root, String text) {
        List<View> found = new ArrayList<>();
        root.findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.contentEquals(((TextView) v).getText())); // the search also matches longer texts
        assertTrue("no view shows " + text, !found.isEmpty());
        // Taps the first exact match through tap, so the double-tap guard does not drop the tap.
        tap(found.get(0));
    }
}
