/*
 * Walks screens on the user's path end to end under Robolectric against a BackendServer started
 * for each test: the bean shop, lending a book, desk-mate search, comment replies and likes, the
 * user's own tabs, club red packets and chapter downloads. Each test first calls start, which
 * follows the launch to MainActivity as a guest, logs in through InputCodeActivity with the code
 * the server issued, and builds a fresh MainActivity. From there a screen is either built directly
 * by open with string extras, or reached by tap followed by next, which polls
 * JobTestSupport.followStartedActivity. waitFor and row read the screen through visibleTexts, and
 * results are checked there, in toasts, and in the server's table rows.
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
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.imsdk.pocket.ClubSendBagActivity;
import com.dravitro.imsdk.pocket.FreshSendPocketActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.AddPocketActivity;
import com.telvavex.mkyd.ui.circle.CircleDetailActivity;
import com.telvavex.mkyd.ui.desk.activity.BatchBuyBookActivity;
import com.telvavex.mkyd.ui.desk.activity.BorrowFriendActivity;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.desk.activity.DownloadChooseActivity;
import com.telvavex.mkyd.ui.desk.activity.DownloadRecordActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicCommentDetailActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailActivity;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.mine.activity.BeanShopDetailActivity;
import com.telvavex.mkyd.ui.mine.activity.BeansShopActivity;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.read.activity.DeskMateSearchActivity;
import com.telvavex.mkyd.ui.read.activity.SpellDeskMateActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mkyd.server.BackendServer;

import org.geometerplus.android.fanleui.OpenBookActivity;
import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/** Screens on the user's path, the red-packet send screens and offline downloads, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class UserPathScreensJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Assigned for each test; start reads phone codes from it and the tests read its tables.
        server = JobTestSupport.startServer();
        // statics outlive a test in the sandbox: route through this application, a fresh database, the tap guard afresh
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        java.lang.reflect.Field db = AppDatabase.class.getDeclaredField("databaseInstance");
        db.setAccessible(true);
        db.set(null, null);
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The tap guard is reset once per test here. tap in this class relies only on idling a
        // second between clicks, not on resetting this field again.
        last.setLong(null, 0L);
        // ButterKnife's click guard waits for a re-enable posted to a view that an earlier test may have let go
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer();
    }

    @Test
    public void goodsCardOpensItsDetailWhereExchangingWorksAndTooFewBeansAreRefused() throws Exception {
        // Worked numbers: the user starts with 200 beans, the card costs 150, and 200 − 150 leaves
        // 50, which the users table must show as "KaDou":50.
        MainActivity main = start("13800000001"); // 200 beans
        main.findViewById(R.id.rl_mine).performClick();
        idleUntil(() -> false, 500);
        main.findViewById(R.id.rl_shop).performClick();
        Activity shop = next();
        assertTrue(shop instanceof BeansShopActivity);
        waitFor(shop, "7天免广告卡", "30天VIP体验卡");
        tap(row(shop, "7天免广告卡")); // 150 beans
        Activity detail = next();
        assertTrue(detail instanceof BeanShopDetailActivity);
        waitFor(detail, "商品详情", "7天免广告卡");
        tap(detail.findViewById(R.id.TVExchange));
        // Exchanging asks for confirmation first; clicking btnSure in the newest dialog sends the
        // exchange.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), idleUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertTrue(server.rows("users").contains("\"KaDou\":50"));

        // The shop screen is still live, so its row can be tapped again. 1000 beans against the 50
        // left must be refused.
        tap(row(shop, "30天VIP体验卡")); // 1000 beans
        Activity vip = next();
        waitFor(vip, "30天VIP体验卡");
        tap(vip.findViewById(R.id.TVExchange));
        // Read straight after the click with no idling, so the test expects the refusal toast to
        // appear on the click itself rather than after a server reply.
        assertEquals("书豆不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lendingFromTheBooksPageAndFromTheReaderOpensTheLendingScreenWithTheBook() throws Exception {
        start("13800000001");
        Activity page = bookPage("1001");
        tap(page.findViewById(R.id.rl_invite)); // 借给好友
        Activity lend = next();
        assertTrue(lend instanceof BorrowFriendActivity);
        waitFor(lend, "星海拾光", "林远舟");

        // OpenBookActivity is given bookid 1002 and starts FBReader, which next picks up from the
        // started activities.
        Robolectric.buildActivity(OpenBookActivity.class, new Intent(RuntimeEnvironment.getApplication(), OpenBookActivity.class)
                .putExtra("bookid", "1002")).setup();
        FBReader reader = (FBReader) next();
        // This R comes from the reader library's package, not the app's; the reader's text view
        // has its id there.
        reader.findViewById(org.geometerplus.zlibrary.ui.android.R.id.reader_text).performClick(); // the page's tap opens the menu
        reader.findViewById(R.id.main_menu_top_iv_more).performClick();
        // The more button shows a PopupWindow; Robolectric keeps the latest one, and layout_share
        // inside it is the lend entry.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.layout_share).performClick(); // 借给好友
        Activity lendFromReader = next();
        assertTrue(lendFromReader instanceof BorrowFriendActivity);
        waitFor(lendFromReader, "长街灯火");
    }

    @Test
    public void pickingABookInTheDeskMateSearchListsItsDesks() throws Exception {
        start("13800000001");
        Activity page = bookPage("1001");
        tap(page.findViewById(R.id.t_read_together)); // 参与群伴读
        Activity spell = next();
        assertTrue(spell instanceof SpellDeskMateActivity);
        tap(spell.findViewById(R.id.rl_search));
        // The search screen is started for a result, which Robolectric does not deliver. The test
        // builds it from the recorded intent and later hands its result back with receiveResult.
        Intent asked = shadowOf(spell).getNextStartedActivityForResult().intent;
        DeskMateSearchActivity search = Robolectric.buildActivity(DeskMateSearchActivity.class, asked).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("长街");
        // Sending IME_ACTION_SEARCH through onEditorAction acts like the keyboard's search key,
        // which is what starts the query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(search, "长街灯火");
        tap(row(search, "长街灯火"));
        // Picking a row finishes the search screen. Its result code and intent are then delivered
        // to spell under the same request intent.
        assertTrue(search.isFinishing());
        shadowOf(spell).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        waitFor(spell, "《长街灯火》", "每晚读一章，一起读完长街灯火");
    }

    @Test
    public void commentsReplyPageShowsTheCommentAndListsAReply() throws Exception {
        start("13800000001");
        Activity dynamic = open(DynamicDetailActivity.class, "dynamicId", "7003", "dynamicType", "1"); // a social row's tap
        waitFor(dynamic, "试试《山海小食记》，每章都很短。");
        View replies = null;
        // Collects every view whose parent is a RecyclerView. If several rows show the text, the
        // last one wins; if none does, replies stays null and tap throws a NullPointerException.
        for (View v : rowsOf(dynamic.getWindow().getDecorView(), new ArrayList<>())) {
            if (visibleTexts(v).contains("试试《山海小食记》，每章都很短。")) replies = v.findViewById(R.id.comments);
        }
        tap(replies);
        Activity page = next();
        assertTrue(page instanceof DynamicCommentDetailActivity);
        waitFor(page, "读书的猫", "试试《山海小食记》，每章都很短。");
        RecyclerView list = ((com.jude.easyrecyclerview.EasyRecyclerView) page.findViewById(R.id.easyRecyclerview)).getRecyclerView();
        // More than 2 items means the header, at least one reply, and the list's end.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() > 2, 10_000)); // the header, a reply, the list's end
        // Scrolling to position 1 lays out the first reply's row so its text becomes visible to
        // waitFor.
        list.scrollToPosition(1);
        waitFor(page, "谢谢，已经加进书桌了");
        EditText input = page.findViewById(R.id.et_comment);
        // The hint names whom a new reply answers. It is checked again at the end to show that
        // sending does not change the target.
        assertEquals("回复读书的猫：", input.getHint().toString());
        input.setText("第三篇最好看");
        tap(page.findViewById(R.id.t_send));
        // Up to 10 s; the cleared input is the sign that the send went through before the list
        // shows the reply.
        assertTrue(idleUntil(() -> input.getText().length() == 0, 10_000)); // sent: the input no longer shows the text
        list.scrollToPosition(1); // the new reply comes first, under the comment
        waitFor(page, "第三篇最好看");
        assertTrue(server.rows("comments").contains("第三篇最好看"));
        assertEquals("回复读书的猫：", input.getHint().toString());
    }

    @Test
    public void likingOnTheCommentsReplyPageTogglesTheCommentAndCountsTheReply() throws Exception {
        start("13800000001");
        Activity dynamic = open(DynamicDetailActivity.class, "dynamicId", "7003", "dynamicType", "1");
        waitFor(dynamic, "试试《山海小食记》，每章都很短。");
        tap(row(dynamic, "试试《山海小食记》，每章都很短。").findViewById(R.id.comments));
        Activity page = next();
        waitFor(page, "读书的猫", "谢谢，已经加进书桌了");
        View header = row(page, "试试《山海小食记》，每章都很短。");
        TextView count = header.findViewById(R.id.t_like);
        tap(header.findViewById(R.id.ll_like));
        // The count must go from its start to "1" on the first tap and back to "0" on the second,
        // and afterwards no praise row with typeid 8001 may remain on the server.
        assertTrue(idleUntil(() -> "1".equals(count.getText().toString()), 10_000));
        tap(header.findViewById(R.id.ll_like)); // the second tap takes the like back
        assertTrue("count " + count.getText(), idleUntil(() -> "0".equals(count.getText().toString()), 10_000));
        assertFalse(server.rows("praises"), server.rows("praises").contains("\"typeid\":\"8001\""));
        RecyclerView list = ((com.jude.easyrecyclerview.EasyRecyclerView) page.findViewById(R.id.easyRecyclerview)).getRecyclerView();
        // findViewHolderForAdapterPosition returns null for a position that is not laid out; here
        // position 1 is already on screen, since waitFor saw the reply's text.
        View reply = list.findViewHolderForAdapterPosition(1).itemView; // under the comment
        assertTrue(visibleTexts(reply).toString(), visibleTexts(reply).toString().contains("谢谢，已经加进书桌了"));
        tap(reply.findViewById(R.id.ll_like)); // a reply's like shows on its own row
        // The row is looked up again on each poll instead of reusing reply, so the check reads
        // whatever holder is bound to position 1 after the like.
        assertTrue(idleUntil(() -> "1".equals(((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.t_like)).getText().toString()), 10_000));
    }

    @Test
    public void myOwnPagesTabsAllOpen() throws Exception {
        MainActivity main = start("13800000001");
        main.findViewById(R.id.rl_mine).performClick();
        idleUntil(() -> false, 500);
        waitFor(main, "我的点赞", "晚风");
        tap(main.findViewById(R.id.ll_my_like)); // 我的点赞
        Activity mine = next();
        assertTrue(mine instanceof OtherUserInfoActivity);
        ViewPager pager = mine.findViewById(R.id.view_pager);
        // 我的点赞 opens OtherUserInfoActivity on page 1, not on page 0.
        assertEquals(1, pager.getCurrentItem());
        for (int page : new int[]{0, 1}) { // 动态, 对话
            pager.setCurrentItem(page);
            idleUntil(() -> false, 500);
            assertEquals(page, pager.getCurrentItem());
            // The pager index alone could change without the page coming up; the fragment the
            // adapter gives for that page must also be resumed.
            assertTrue(((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, page)).isResumed());
        }
    }

    @Test
    public void clubOwnerSendsARedPacketAndANewMembersPacket() throws Exception {
        // Worked numbers: 青禾 holds 5 beans and sends 2 packets worth 4 in all, so 5 − 4 = 1. The
        // trailing comma in "KaDou":1, keeps the check from matching a value such as 10.
        start("13800000004"); // 青禾 leads 科幻读书会 and holds 5 beans
        CircleDetailActivity club = open(CircleDetailActivity.class, "clubId", "3001");
        waitFor(club, "科幻读书会");
        // Called directly instead of through the input panel's + menu; ClubSendBagActivity is
        // expected as the next started screen.
        club.sendRedBag(); // the input panel's + → 红包
        Activity send = next();
        assertTrue(send instanceof ClubSendBagActivity);
        ((EditText) send.findViewById(R.id.et_bag_num)).setText("2");
        ((EditText) send.findViewById(R.id.et_bag_coins)).setText("4");
        ((EditText) send.findViewById(R.id.et_bag_msg)).setText("周末快乐");
        tap(send.findViewById(R.id.tv_bag_send));
        assertTrue(ShadowToast.getTextOfLatestToast(), idleUntil(send::isFinishing, 10_000));
        assertEquals("红包已发出", ShadowToast.getTextOfLatestToast());
        assertTrue(server.rows("users").contains("\"KaDou\":1,"));

        Activity pockets = open(AddPocketActivity.class, "clubId", "3001");
        // The add button is the title bar's first action view, taken through
        // TitleBarLayout.getActionViewByIndex.
        View add = ((com.dravitro.baselibrary.widget.TitleBarLayout) pockets.findViewById(R.id.title_bar)).getActionViewByIndex(0);
        tap(add);
        Activity fresh = next();
        assertTrue(fresh instanceof FreshSendPocketActivity);
        ((EditText) fresh.findViewById(R.id.et_bag_num)).setText("1");
        ((EditText) fresh.findViewById(R.id.et_bag_coins)).setText("1");
        ((EditText) fresh.findViewById(R.id.et_bag_days)).setText("3");
        ((EditText) fresh.findViewById(R.id.et_bag_msg)).setText("欢迎新朋友");
        tap(fresh.findViewById(R.id.tv_bag_send));
        assertTrue(ShadowToast.getTextOfLatestToast(), idleUntil(fresh::isFinishing, 10_000));
        // Once the new-members packet is sent, the admins' list must show it with its message.
        waitFor(pockets, "欢迎新朋友"); // the admins' list loads again
    }

    @Test
    public void boughtChaptersDownloadAndTheRecordShowsThemAll() throws Exception {
        MainActivity main = start("13800000001"); // 200 beans
        BatchBuyBookActivity buy = open(BatchBuyBookActivity.class, "bookid", "1002"); // the book page's 批量购买
        ExpandableListView catalog = buy.findViewById(R.id.elv_chapter);
        // Waits until the catalog has laid out rows; child 0 is the first group, and its check
        // selects chapters 3 and 4.
        assertTrue(idleUntil(() -> catalog.getChildCount() > 0, 10_000));
        catalog.getChildAt(0).findViewById(R.id.iv_check).performClick(); // chapters 3 and 4
        tap(buy.findViewById(R.id.tv_buy_and_download));
        assertTrue(ShadowToast.getTextOfLatestToast(), idleUntil(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // Clears the screens started by the purchase so that next, later in the test, does not
        // return one of them.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        for (String bookId : new String[]{"1001", "1002"}) { // another book's chapters first
            DownloadChooseActivity choose = open(DownloadChooseActivity.class, "bookid", bookId);
            ExpandableListView chapters = choose.findViewById(R.id.elv_chapter);
            assertTrue(idleUntil(() -> chapters.getExpandableListAdapter() != null && chapters.getExpandableListAdapter().getGroupCount() > 0, 10_000));
            chapters.getChildAt(0).findViewById(R.id.iv_check).performClick(); // the whole group
            tap(choose.findViewById(R.id.btn_free_download)); // 下载
            // Robolectric records the service start without running it, so the service is built
            // from that intent and given a start command with flags 0 and startId 1.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Robolectric.buildService(com.telvavex.mkyd.service.downbook.DownLoadBookServiceNew.class, service).create().startCommand(0, 1);
            // The file name is the book id followed by the chapter, e.g. "1002" + "04.epub" =
            // "100204.epub", in the external files directory named after the book.
            java.io.File last = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(bookId), bookId + "04.epub");
            assertTrue("the last chapter's file", idleUntil(last::exists, 15_000));
        }

        main.findViewById(R.id.rl_desk).performClick();
        tap(main.findViewById(R.id.iv_desk_more)); // the desk's more menu
        assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5_000));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_downloaded)); // 已下载
        Activity record = next();
        assertTrue(record instanceof DownloadRecordActivity);
        waitFor(record, "长街灯火", "已下载4/4章");
        tap(row(record, "长街灯火").findViewById(R.id.rl_root)); // the book's download detail
        Activity detail = next();
        waitFor(detail, "长街灯火", "批量删除", "第1章 启程", "第2章 旧识", "第3章 夜谈", "第4章 远行");
        // Chapters of two books were downloaded, yet the detail must list exactly 4, so it shows
        // only this book's chapters.
        assertEquals("this book's chapters only", 4, ((RecyclerView) detail.findViewById(R.id.rv_download_detail)).getAdapter().getItemCount());
        // visibleTexts(...).contains needs an exact match, so the visible "批量删除" does not count;
        // only a standalone "删除" would.
        assertFalse(visibleTexts(detail.getWindow().getDecorView()).contains("删除")); // the bar shows in batch mode only
        tap(detail.findViewById(R.id.ll_batch_delete));
        waitFor(detail, "取消", "删除");
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the app (guest), logs in by phone on the code screen and opens the main screen again. */
    private MainActivity start(String phone) throws Exception {
        // A fixed ANDROID_ID, the same in every test of this class, set before the app starts.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a9917e5d0c3b2468");
        Activity[] screen = {Robolectric.buildActivity(LaunchActivity.class).setup().get()};
        // Same walk as follow in ThirdPartySignInJobsTest, but inside idleUntil. The one-element
        // array lets the lambda keep the latest screen between polls.
        assertTrue("launch", idleUntil(() -> {
            Activity n = follow();
            if (n != null) screen[0] = n;
            return screen[0] instanceof MainActivity;
        }, 60_000));
        InputCodeActivity code = open(InputCodeActivity.class, "phone", phone);
        // Requests the code directly through ApiUtils with an observer that ignores the reply; the
        // server stores the code, which is polled below.
        ApiUtils.getphonecode(code, phone, new DefaultObserver<BaseResponse>(code) { // as LoginActivity asks for it
            @Override
            public void onSuccess(BaseResponse response) {
            }
        });
        assertTrue(idleUntil(() -> server.phoneCode(phone) != null, 10_000));
        ((EditText) code.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        // Entering the code alone must log the user in within 10 s; no button is tapped.
        assertTrue("login", idleUntil(() -> SPConfig.getIsLogin(RuntimeEnvironment.getApplication()), 10_000));
        idleUntil(() -> false, 500);
        // Drops the screens started during launch and login so that next does not return them
        // later.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppStatusManager.getInstance().setAppStatus(2); // as LaunchActivity does
        // A fresh MainActivity is built rather than reusing the one the launch reached, so it
        // starts in the logged-in state.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A book's page, as a book's row in the store or on the shelf opens it. */
    private static Activity bookPage(String bookId) throws Exception {
        Activity page = open(DeskBookDetailsActivity.class, "bookid", bookId);
        // No condition shows when the page has loaded, so this idles a fixed 1.5 s.
        idleUntil(() -> false, 1_500);
        return page;
    }

    private static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras are read as name, value pairs and all put as Strings; an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the app starts next (ARouter starts it after its interceptors ran on a pool thread). */
    private static Activity next() throws Exception {
        Activity[] started = {null};
        // Polls for up to 15 s and stores the first activity found; the assertion below gives a
        // clear message when none appeared.
        idleUntil(() -> (started[0] = follow()) != null, 15_000);
        assertTrue("no screen was started", started[0] != null);
        return started[0];
    }

    /**
     * Turns the checked ClassNotFoundException into an IllegalStateException, so callers,
     * including the lambdas in start and next, need not declare it.
     */
    private static Activity follow() {
        try {
            return JobTestSupport.followStartedActivity();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until each text shows on the screen, alone or within a longer text. */
    private static void waitFor(Activity screen, String... texts) throws Exception {
        View root = screen.getWindow().getDecorView();
        // Each text only has to be a substring of some visible text; the visible texts are
        // collected again on every poll for up to 15 s.
        boolean ok = idleUntil(() -> Arrays.stream(texts).allMatch(t -> visibleTexts(root).stream().anyMatch(v -> v.contains(t))), 15_000);
        assertTrue(screen.getClass().getSimpleName() + " shows " + visibleTexts(root) + ", toast " + ShadowToast.getTextOfLatestToast(), ok);
    }

    /** A user's tap: the app drops a second tap within 800 ms, so time moves on first. */
    private static void tap(View view) {
        // Unlike the tap in ThirdPartySignInJobsTest, this one checks no visibility and does not
        // idle after the click, so callers wait with idleUntil, waitFor or next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** The list row (a child of a RecyclerView) that shows the text. */
    private static View row(Activity screen, String text) {
        // Returns the first row whose visible texts include this text exactly. waitFor, by
        // contrast, accepts substrings.
        for (View v : rowsOf(screen.getWindow().getDecorView(), new ArrayList<>())) {
            if (visibleTexts(v).contains(text)) return v;
        }
        throw new AssertionError("no row shows " + text);
    }

    private static List<View> rowsOf(View view, List<View> out) {
        // Depth-first: any view whose direct parent is a RecyclerView counts as a row. The walk
        // still descends into rows, so rows of a nested list come after their outer row.
        if (view.getParent() instanceof RecyclerView) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rowsOf(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
