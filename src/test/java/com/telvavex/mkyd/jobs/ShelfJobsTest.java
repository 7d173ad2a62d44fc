/*
 * Runs the shelf tab's scenarios under Robolectric against a BackendServer started for each test.
 * Each test logs in by phone code, builds MainActivity and taps its shelf tab. It then follows
 * started activities into book details, catalog, history and the download choice screen. Server
 * replies arrive asynchronously, so every check polls the visible texts with idleUntil. setUp
 * resets the database singleton and the double-tap guard's last click time, so one test's
 * leftovers cannot block the next. The class-wide h1200dp screen keeps more rows laid out for
 * visibleTexts to find.
 */
package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.CatalogActivity;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.desk.activity.DownloadChooseActivity;
import com.telvavex.mkyd.ui.desk.activity.HistoryActivity;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mkyd.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/** The shelf (desk) tab's jobs against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ShelfJobsTest {

    /**
     * Usually the default server, but one test replaces it with a server started on its own seed
     * file.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        // statics outlive a test in Robolectric's sandbox: each test starts as a fresh install
        resetStatic(AppDatabase.class, "databaseInstance", null);
        // Zeroing the guard's last click time keeps a click from an earlier test from counting as
        // a recent one and swallowing the first tap.
        resetStatic(DoubleUtils.class, "lastClickTime", 0L);
        // A fixed device identifier, the same in every test of this class.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c3b9d7f2468");
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer();
    }

    @Test
    public void shelfListsTheUsersBooks() throws Exception {
        Activity main = openShelf("13800000001");
        // The user's shelf holds these three titles, and loading them can take a while.
        assertTrue(idleUntil(() -> shelfTexts(main).containsAll(Arrays.asList("星海拾光", "云上书院", "睡前短读")), 20_000));
        assertFalse(shelfTexts(main).contains("长街灯火")); // another reader's book
    }

    @Test
    public void addBookFromItsDetailScreenShowsItOnTheShelf() throws Exception {
        // The controller is kept so the shelf can be paused and resumed around the detail screen.
        ActivityController<MainActivity> shelf = openShelfScreen("13800000001");
        Activity main = shelf.get();
        assertTrue(idleUntil(() -> shelfTexts(main).contains("星海拾光"), 20_000));
        assertFalse(shelfTexts(main).contains("长街灯火"));
        DeskBookDetailsActivity.startActivity(main, "1002");
        // Pausing the shelf here is what makes the later resume count as showing it again.
        shelf.pause();
        Activity details = JobTestSupport.followStartedActivity();
        TextView add = details.findViewById(R.id.tv_add_desk);
        // The add label appears only for a book not yet on the shelf, so it also shows the details
        // have loaded.
        assertTrue(idleUntil(() -> "加入书桌".contentEquals(add.getText()), 10_000));
        SystemClock.sleep(1000); // past the screen's fast double-tap guard
        add.performClick();
        assertTrue(idleUntil(() -> "已加入书桌".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The details screen is finished before the shelf resumes, as when the user goes back.
        details.finish();
        shelf.resume(); // the shelf reloads when it is shown again
        assertTrue("shelf shows " + shelfTexts(main), idleUntil(() -> shelfTexts(main).contains("长街灯火"), 20_000));
    }

    @Test
    public void deleteFromTheLongPressMenuRemovesTheBook() throws Exception {
        Activity main = openShelf("13800000001");
        assertTrue(idleUntil(() -> shelfTexts(main).contains("星海拾光"), 20_000));
        longPressMenu(main, "星海拾光", "删除");
        // Deletion asks for confirmation in a dialog, and t_ok confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.t_ok).performClick();
        assertTrue(idleUntil(() -> !shelfTexts(main).contains("星海拾光"), 10_000));
        // the server no longer holds it either: the book's detail screen offers to add it again
        DeskBookDetailsActivity.startActivity(main, "1001");
        TextView add = JobTestSupport.followStartedActivity().findViewById(R.id.tv_add_desk);
        // The add label shows the book is no longer on the server's shelf for this user.
        assertTrue(idleUntil(() -> "加入书桌".contentEquals(add.getText()), 10_000));
    }

    @Test
    public void catalogListsTheBooksChapters() throws Exception {
        Activity main = openShelf("13800000001");
        DeskBookDetailsActivity.startActivity(main, "1001");
        Activity details = JobTestSupport.followStartedActivity();
        // The catalog entry appears once the details load, so the test waits for it to be shown
        // before tapping.
        assertTrue(idleUntil(() -> details.findViewById(R.id.ll_catalog) != null && details.findViewById(R.id.ll_catalog).isShown(), 10_000));
        SystemClock.sleep(1000); // past the fast double-tap guard
        details.findViewById(R.id.ll_catalog).performClick();
        Activity catalog = JobTestSupport.followStartedActivity();
        assertTrue(catalog instanceof CatalogActivity);
        // The four chapter titles of book 1001, as the catalog lists them.
        assertTrue(idleUntil(() -> visibleTexts(catalog.findViewById(R.id.rv_catalog))
                .containsAll(Arrays.asList("第1章 启程", "第2章 旧识", "第3章 夜谈", "第4章 远行")), 10_000));
    }

    @Test
    public void historyListsTheBooksRead() throws Exception {
        Activity main = openShelf("13800000001");
        main.startActivity(new Intent(main, HistoryActivity.class)); // the shelf's 阅读历史 entry
        Activity history = JobTestSupport.followStartedActivity();
        assertTrue(idleUntil(() -> visibleTexts(history.findViewById(R.id.erv_history)).contains("星海拾光"), 10_000));
        // one book read, listed once (the first page and the next are not the same)
        assertEquals(1, Collections.frequency(visibleTexts(history.findViewById(R.id.erv_history)), "星海拾光"));
    }

    @Test
    public void bookDetailsListTheClubsReadingIt() throws Exception {
        // 科幻读书会's member 13800000001 keeps 星海拾光 on the shelf
        Activity main = openShelf("13800000001");
        DeskBookDetailsActivity.startActivity(main, "1001");
        Activity details = JobTestSupport.followStartedActivity();
        // The club list is filled from the server, so both its existence and its texts are polled.
        assertTrue(idleUntil(() -> details.findViewById(R.id.rv_book_club) != null
                && visibleTexts(details.findViewById(R.id.rv_book_club)).contains("科幻读书会"), 10_000));
    }

    @Test
    public void historyOpensABookOfItsSecondPage() throws Exception {
        // eleven reads: the ten newest fill the first page, 剑起青萍 (read first) comes with the next
        com.google.gson.JsonObject seed = new com.google.gson.JsonParser().parse(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get(BackendServer.DEFAULT_DATA)), "UTF-8")).getAsJsonObject();
        com.google.gson.JsonArray reads = new com.google.gson.JsonArray();
        // Eleven reads of eight different books; 1001 to 1003 appear twice and 1008 comes last.
        String[] books = {"1001", "1002", "1003", "1004", "1005", "1006", "1007", "1001", "1002", "1003", "1008"};
        for (int i = 0; i < books.length; i++) {
            com.google.gson.JsonObject read = new com.google.gson.JsonObject();
            read.addProperty("userid", "10001");
            read.addProperty("bookid", books[i]);
            read.addProperty("chapterid", books[i] + "01");
            read.addProperty("chapterName", "第1章");
            read.addProperty("readTime", 60);
            // The day falls by one for each entry, so the first read is the newest and 1008 is the
            // oldest.
            read.addProperty("reporTime", String.format("2024-05-%02d 22:00:00", 20 - i));
            reads.add(read);
        }
        seed.add("reads", reads);
        // The seed is written to a temporary file because the server takes its data from a path.
        java.nio.file.Path data = java.nio.file.Files.createTempFile("seed", ".json");
        java.nio.file.Files.write(data, seed.toString().getBytes("UTF-8"));
        // The default server is stopped first so the restarted one can take over with the eleven
        // reads.
        JobTestSupport.stopServer();
        server = JobTestSupport.startServer(data); // stopped in tearDown

        Activity main = openShelf("13800000001");
        main.startActivity(new Intent(main, HistoryActivity.class)); // the shelf's 阅读历史 entry
        Activity history = JobTestSupport.followStartedActivity();
        RecyclerView list = ((com.jude.easyrecyclerview.EasyRecyclerView) history.findViewById(R.id.erv_history)).getRecyclerView();
        // the user scrolls down to the end of the list, where the next page comes in
        assertTrue(idleUntil(() -> {
            // Scrolling to the last item on every poll is what brings in the next page of the
            // list.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return visibleTexts(list).contains("剑起青萍");
        }, 10_000));
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // The last matching row wins, as the list is expected to hold the title once.
            if (visibleTexts(list.getChildAt(i)).contains("剑起青萍")) row = list.getChildAt(i);
        }
        row.performClick();
        Activity details = JobTestSupport.followStartedActivity();
        assertTrue(details instanceof DeskBookDetailsActivity);
        // The history row opens details for the book it stands for, and 1008 is the oldest read.
        assertEquals("1008", details.getIntent().getStringExtra("bookid"));
    }

    @Test
    public void downloadChoiceListsChaptersWithTheirPrices() throws Exception {
        Activity main = openShelf("13800000001");
        assertTrue(idleUntil(() -> shelfTexts(main).contains("云上书院"), 20_000));
        longPressMenu(main, "云上书院", "下载");
        Activity choose = JobTestSupport.followStartedActivity();
        assertTrue(choose instanceof DownloadChooseActivity);
        ExpandableListView chapters = choose.findViewById(R.id.elv_chapter);
        // Chapter groups come from the server, so the adapter is polled until it has at least one.
        assertTrue(idleUntil(() -> chapters.getExpandableListAdapter() != null && chapters.getExpandableListAdapter().getGroupCount() > 0, 10_000));
        // Only an expanded group lays out its chapter rows for visibleTexts to read.
        chapters.expandGroup(0);
        assertTrue(idleUntil(() -> visibleTexts(chapters).contains("第4章 远行"), 5_000));
        List<String> texts = visibleTexts(chapters);
        // free chapters can be fetched, the paid ones not yet bought are marked so
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("第1章 启程", "未下载", "第3章 夜谈", "未购买")));
    }

    private static void resetStatic(Class<?> type, String field, Object value) throws Exception {
        // The field is static, so a null target is passed to set.
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static List<String> shelfTexts(Activity main) {
        return visibleTexts(main.findViewById(R.id.rv_desk));
    }

    /** Long-presses the shelf row showing the text and picks an entry of the menu that pops up. */
    private static void longPressMenu(Activity main, String rowText, String entry) {
        RecyclerView list = main.findViewById(R.id.rv_desk);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(rowText)) row = list.getChildAt(i);
        }
        // A down event at (10, 10) comes before the long click, as a real press would.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.performLongClick();
        // The menu is a PopupWindow, found as the latest one the application shadow recorded.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.list_view);
        for (int i = 0; i < items.getCount(); i++) {
            // Entries are matched by their string item, and the click is performed at that entry's
            // position.
            if (entry.equals(items.getItemAtPosition(i))) items.performItemClick(null, i, i);
        }
    }

    /** Logs in and opens the main screen on its shelf tab, as a tap on the tab does. */
    private Activity openShelf(String phone) throws Exception {
        return openShelfScreen(phone).get();
    }

    private ActivityController<MainActivity> openShelfScreen(String phone) throws Exception {
        // Logging in comes first so that MainActivity starts as a logged-in user.
        loginAs(phone);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tapping rl_desk switches the main screen to its shelf tab.
        main.get().findViewById(R.id.rl_desk).performClick();
        return main;
    }

    /** Phone-code login the way InputCodeActivity does it: the code sent by SMS typed into its box. */
    private void loginAs(String phone) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputCodeActivity.class).putExtra("phone", phone);
        InputCodeActivity screen = Robolectric.buildActivity(InputCodeActivity.class, intent).setup().get();
        // Flag set only by a successful code request, so the test waits for the server to have a
        // code.
        boolean[] sent = {false};
        ApiUtils.getphonecode(screen, phone, new DefaultObserver<BaseResponse>(screen) {
            @Override
            public void onSuccess(BaseResponse response) {
                sent[0] = true;
            }
        });
        assertTrue(idleUntil(() -> sent[0], 10_000));
        ((EditText) screen.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        // Login is judged complete by the SPConfig login flag, not by any screen change.
        assertTrue("login failed", idleUntil(() -> SPConfig.getIsLogin(screen), 10_000));
    }
}
