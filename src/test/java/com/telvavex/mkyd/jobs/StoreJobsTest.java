/*
 * Walks the bookstore screens under Robolectric against one BackendServer, started once before all
 * tests in the class and stopped after them. Screens are reached three ways: launchToMain follows
 * the launch chain to MainActivity, open and next navigate by an ARouter route and pick up the
 * activity it starts, and some tests build an activity directly. Each test then waits with waitFor
 * until all expected texts are visible, and checks order through positions in visibleTexts or
 * absence through shows. Because the server is shared, the test that changes the stored channels
 * writes the seed's order back at its end, and two tests bind a single view holder directly to
 * check its output for missing fields.
 */
package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.followStartedActivity;
import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.activity.BookClassifyListActivity;
import com.telvavex.mkyd.ui.bookstore.activity.BookLibraryChannelManagerActivity;
import com.telvavex.mkyd.ui.bookstore.activity.BookstoreNewestActivity;
import com.telvavex.mkyd.ui.bookstore.activity.SpecialTopicListActivity;
import com.telvavex.mkyd.ui.bookstore.activity.VIPBookListActivity;
import com.telvavex.mkyd.ui.bookstore.adapter.BookLibraryChannelManagerAdapter;
import com.telvavex.mkyd.ui.bookstore.viewholder.BookLibraryFreeViewHolder;
import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;
import com.telvavex.mkyd.ui.search.viewholder.SearchBookViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mkyd.server.BackendServer;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookChannelResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The bookstore's jobs: its tab, categories, rankings, newest books, special topics and search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class StoreJobsTest {

    /**
     * Static because every test in the class shares it; rows one test writes are still there for
     * the next.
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

    @Before
    public void pointRouterAtThisApp() throws Exception {
        // ARouter keeps the application of the first test in a static; each test has its own
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // Replaced only when ARouter already holds an application; a null field means ARouter has
        // stored none yet and is left alone.
        if (context.get(null) != null) context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Starts the app as its host does (guest login) and follows it to the main screen. */
    private static Activity launchToMain() throws Exception {
        // A fixed ANDROID_ID means every launch reads the same value from Settings.Secure.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c3b9d7f2468");
        // A one-element array holds the current screen so the lambda below can replace it.
        Activity[] screen = {Robolectric.buildActivity(LaunchActivity.class).setup().get()};
        // Each poll follows whatever the newest screen started and keeps it, stopping at
        // MainActivity; up to 60 s covers every step of the launch chain.
        idleUntil(() -> {
            try {
                Activity next = followStartedActivity();
                if (next != null) screen[0] = next;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return screen[0] instanceof MainActivity;
        }, 60_000);
        assertTrue("stopped at " + screen[0], screen[0] instanceof MainActivity);
        return screen[0];
    }

    /** The screen the app starts next: ARouter starts it after its interceptors ran on a pool thread. */
    private static Activity next() throws Exception {
        Activity[] started = {null};
        // Polls because the start happens on a pool thread and may not be recorded at the first
        // check.
        idleUntil(() -> {
            try {
                started[0] = followStartedActivity();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return started[0] != null;
        }, 10_000);
        assertTrue("no screen was started", started[0] != null);
        return started[0];
    }

    private static Activity open(String route) throws Exception {
        // navigation with no context starts the route's activity; next then waits for it and
        // returns it.
        ARouter.getInstance().build(route).navigation();
        return next();
    }

    private static boolean shows(Activity screen, String text) {
        // An exact match against the list of visible texts, not a substring search.
        return visibleTexts(screen.getWindow().getDecorView()).contains(text);
    }

    private static void waitFor(Activity screen, String... texts) throws Exception {
        View root = screen.getWindow().getDecorView();
        // containsAll needs every text at once; the texts are read again after the wait so a
        // failure message shows the final screen.
        boolean ok = idleUntil(() -> visibleTexts(root).containsAll(Arrays.asList(texts)), 15_000);
        List<String> seen = visibleTexts(root);
        assertTrue(screen.getClass().getSimpleName() + " shows " + seen, ok);
    }

    /** Clicks the row of a list that shows the text, as a finger would. */
    private static void clickRow(View root, String text) {
        // Matches a shown TextView with exactly this text, then walks up its parents to the view
        // whose parent is a RecyclerView, which is the row, and clicks it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getParent() instanceof RecyclerView) {
                    assertTrue(v.performClick());
                    return;
                }
            }
        }
        // The search goes on after a click, so every matching row in the tree is clicked, not only
        // the first.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickRow(((ViewGroup) root).getChildAt(i), text);
        }
    }

    @Test
    public void bookstoreTabShowsServerSections() throws Exception {
        Activity main = launchToMain();
        // the saved channel (head 1) has its categories as tabs, the first tab's sections below
        waitFor(main, "玄幻", "都市", "科幻", "精选热门");
    }

    @Test
    public void categoryListOpensCategoryBooks() throws Exception {
        Activity classify = open("/app/activity/BookClassify");
        waitFor(classify, "男生", "女生", "玄幻", "科幻");
        // Clicking the 科幻 row opens that category's book list.
        clickRow(classify.getWindow().getDecorView(), "科幻");
        Activity books = next();
        assertTrue(books instanceof BookClassifyListActivity);
        waitFor(books, "第七号观测站");
        // 星海拾光 must be absent, showing the list is limited to the category.
        assertFalse(shows(books, "星海拾光"));
    }

    @Test
    public void rankingsShowRankedBooksInOrder() throws Exception {
        Activity ranking = open("/app/activity/bookRanking");
        waitFor(ranking, "人气榜", "周榜", "剑起青萍", "云上书院");
        List<String> texts = visibleTexts(ranking.getWindow().getDecorView());
        // Relies on visibleTexts listing texts in view order, so a smaller index means the book is
        // drawn higher.
        assertTrue(texts.toString(), texts.indexOf("剑起青萍") < texts.indexOf("云上书院"));
    }

    @Test
    public void newestBooksAreListed() throws Exception {
        ARouter.getInstance().build("/app/activity/BookstoreNewest").withString("schemeName", "new").navigation();
        Activity newest = next();
        waitFor(newest, "发现新书", "剑起青萍", "星海拾光");
        List<String> texts = visibleTexts(newest.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.indexOf("剑起青萍") < texts.indexOf("星海拾光")); // newest first
        // scrolled to the end, the next page adds no book twice
        ((BookstoreNewestActivity) newest).onLoadMore();
        idleUntil(() -> false, 1000);
        // One occurrence after the load shows the second page repeated none of the first page's
        // books.
        assertEquals(1, Collections.frequency(visibleTexts(newest.getWindow().getDecorView()), "剑起青萍"));
    }

    @Test
    public void specialTopicsAreListed() throws Exception {
        // Built directly rather than through ARouter; no extras are passed.
        Activity topics = Robolectric.buildActivity(SpecialTopicListActivity.class).setup().get();
        waitFor(topics, "仰望星空", "人间烟火");
    }

    @Test
    public void searchFindsBooksAndRemembersTheKeyword() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("林远舟");
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(search, "星海拾光", "山海小食记");
        assertFalse(visibleTexts(search.getWindow().getDecorView()).toString(), shows(search, "剑起青萍"));

        // opened again, the page lists the keyword among its history
        View history = Robolectric.buildActivity(SearchActivity.class).setup().get().findViewById(R.id.tag_search_history);
        assertTrue(idleUntil(() -> visibleTexts(history).contains("林远舟"), 10_000));
    }

    @Test
    public void aSearchRowReusedForABookWithoutAuthorShowsNoOldAuthor() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The holder is built over a bare FrameLayout and bound twice, as a recycled row is.
        SearchBookViewHolder row = new SearchBookViewHolder(new FrameLayout(search), new BaseRealVisibleUtil());
        SearchBookResponse.ListEntity first = new SearchBookResponse.ListEntity();
        first.bookName = "星海拾光";
        first.author = "林远舟";
        row.setData(first);
        SearchBookResponse.ListEntity next = new SearchBookResponse.ListEntity();
        next.bookName = "无名之书";
        // The second entity leaves author unset, so t_writer must be emptied rather than keep the
        // first author.
        row.setData(next);
        assertEquals("", row.t_writer.getText().toString());
    }

    @Test
    public void aFreeBookWithoutSubscriberCountShowsNoneSubscribed() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BookLibraryFreeViewHolder cell = new BookLibraryFreeViewHolder(new FrameLayout(screen), new BaseRealVisibleUtil(), "1");
        BookListEntity book = new BookListEntity();
        book.bookName = "星海拾光"; // the server left out its subscriber count
        cell.setData(book);
        // A missing count must render as 0 in the label, not as a blank or null text.
        assertEquals("0人订阅", ((TextView) cell.itemView.findViewById(R.id.t_match)).getText().toString());
    }

    /** Clicks the view that shows the text (a title action, a channel cell). */
    private static boolean clickText(View root, String text) {
        // Unlike clickRow, walks up to the nearest ancestor with a click listener, stops at the
        // first match and returns whether the click was handled.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void vipBookListGroupsPaidBooksByCategory() throws Exception {
        Activity vip = open("/app/activity/VIPBookList");
        waitFor(vip, "玄幻", "剑起青萍", "科幻", "第七号观测站");
        // The VIP list must hold only paid books, so this free one is absent.
        assertFalse(shows(vip, "星海拾光")); // a free book
    }

    @Test
    public void schoolTopicListsItsBooks() throws Exception {
        // topicid and fromType go as extras; the list must hold only topic 4001's books.
        ARouter.getInstance().build("/app/activity/School").withString("topicid", "4001").withInt("fromType", 1).navigation();
        Activity school = next();
        waitFor(school, "仰望星空", "星海拾光", "第七号观测站");
        assertFalse(shows(school, "云上书院"));
    }

    @Test
    public void bestSellersListTheSectionOnce() throws Exception {
        ARouter.getInstance().build("/app/activity/BookLibraryBestSell").withString("type", "type_careful_chosen_best_hot")
                .withString("headId", "1").withString("typeId", "1").withString("categoryid", "1").navigation();
        Activity best = next();
        waitFor(best, "精选热门", "星海拾光", "云上书院", "剑起青萍");
        assertFalse(shows(best, "长街灯火"));
        idleUntil(() -> false, 1500); // the list asks for the next page at its end
        // One occurrence after the next page shows the section was not appended twice.
        assertEquals(1, Collections.frequency(visibleTexts(best.getWindow().getDecorView()), "星海拾光"));
    }

    @Test
    public void guessLikeRecommendAndTailorPagesListOtherBooks() throws Exception {
        // Both routes receive the same book extras and must list other books, never the book they
        // were given.
        for (String route : new String[]{"/app/activity/bookLibraryGuessLike", "/app/activity/bookLibraryRecommend"}) {
            ARouter.getInstance().build(route).withString("tagid", "7").withString("bookid", "1001")
                    .withString("bookName", "星海拾光").withString("author", "林远舟").navigation();
            Activity page = next();
            waitFor(page, "剑起青萍", "云上书院");
            assertFalse(route, shows(page, "星海拾光"));
        }
        ARouter.getInstance().build("/app/activity/bookLibraryPersonalTailor").withString("headId", "1").withString("typeId", "1")
                .withString("categoryid", "7").navigation();
        Activity tailor = next();
        waitFor(tailor, "私人定制", "长街灯火", "雨夜来信");
        // The tailor page is keyed by categoryid 7 and must leave out books outside it.
        assertFalse(shows(tailor, "剑起青萍"));
    }

    @Test
    public void originRankOrdersByVotes() throws Exception {
        Activity rank = open("/app/activity/originRank");
        waitFor(rank, "星海拾光", "剑起青萍");
        List<String> texts = visibleTexts(rank.getWindow().getDecorView());
        // The book with more votes must be drawn first.
        assertTrue(texts.toString(), texts.indexOf("剑起青萍") < texts.indexOf("星海拾光"));
    }

    @Test
    public void channelManagerHidesAndReordersTheBookstoreTabs() throws Exception {
        Activity main = launchToMain();
        waitFor(main, "玄幻", "都市", "科幻");
        // rl_manager on the main screen opens the channel manager.
        assertTrue(main.findViewById(R.id.rl_manager).performClick());
        Activity channels = next();
        assertTrue(channels instanceof BookLibraryChannelManagerActivity);
        waitFor(channels, "玄幻", "科幻", "悬疑");
        View root = channels.getWindow().getDecorView();
        // 编辑 puts the manager into edit mode, where tapping a channel moves it between lists.
        assertTrue(clickText(root, "编辑"));
        assertTrue(clickText(root, "科幻")); // hidden
        assertTrue(clickText(root, "悬疑")); // added after 都市
        RecyclerView tags = channels.findViewById(R.id.recycler_tags);
        ((BookLibraryChannelManagerAdapter) tags.getAdapter()).onItemMove(3, 1); // dragged to the front
        // 完成 saves the channels and closes the manager, which the wait on isFinishing confirms.
        assertTrue(clickText(root, "完成"));
        assertTrue(idleUntil(channels::isFinishing, 10_000));
        // The failure message dumps the titles table; the main tabs must drop 科幻 and put 悬疑 ahead
        // of 玄幻.
        assertTrue(server.rows("titles"), idleUntil(() -> {
            List<String> tabs = visibleTexts(main.getWindow().getDecorView());
            return !tabs.contains("科幻") && tabs.indexOf("悬疑") >= 0 && tabs.indexOf("悬疑") < tabs.indexOf("玄幻");
        }, 15_000));
        // back as the seed had it, for the other tests
        com.dravitro.baselibrary.net.ApiUtils.modifybooklibrarytitle((com.trello.rxlifecycle2.components.support.RxAppCompatActivity) main, "1", "1|2|5",
                new com.dravitro.baselibrary.net.DefaultObserver<BaseResponse>(main) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }
                });
        assertTrue(idleUntil(() -> server.rows("titles").contains("科幻"), 10_000));
    }

    @Test
    public void channelManagerAddsTwoTabsTappedOneAfterTheOther() throws Exception {
        Activity main = launchToMain();
        waitFor(main, "玄幻", "都市", "科幻");
        assertTrue(main.findViewById(R.id.rl_manager).performClick());
        Activity channels = next();
        waitFor(channels, "校园", "历史", "悬疑");
        View root = channels.getWindow().getDecorView();
        assertTrue(clickText(root, "编辑"));
        assertTrue(clickText(root, "悬疑")); // the last one shown
        assertTrue(clickText(root, "校园")); // at once after it
        RecyclerView tags = channels.findViewById(R.id.recycler_tags);
        List<String> mine = new ArrayList<>();
        // getMyChannelItems reads the adapter's own list, so the order is checked without a
        // network round trip.
        for (BookChannelResponse tag : ((BookLibraryChannelManagerAdapter) tags.getAdapter()).getMyChannelItems()) mine.add(tag.getName());
        // Both quick taps must be taken, in tap order, after the three existing tabs.
        assertEquals(Arrays.asList("玄幻", "都市", "科幻", "悬疑", "校园"), mine);
    }

    @Test
    public void activityCenterListsActivitiesAndOpensOne() throws Exception {
        Activity center = open("/app/activity/activeCenter");
        // Participant counts show with thousands separators.
        waitFor(center, "12,800人参与", "4,210人参与");
        // Clicking the first activity's row must open the VIP book list.
        clickRow(center.getWindow().getDecorView(), "12,800人参与");
        assertTrue(next() instanceof VIPBookListActivity);
    }
}
