/*
 * Robolectric tests drive the desk-mate screens against a local BackendServer, which setUp starts
 * and tearDown stops. Each test first logs in, either as a guest through LoginActivity or by phone
 * through InputCodeActivity with the code the server recorded. It then builds the screen under
 * test with the intent extras its caller would pass and waits with idleUntil for the network
 * answers. Results are checked twice: in the visible text, and in the server's stored rows or the
 * balance it reports. The screen height in the qualifiers is far taller than a phone's.
 */
package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.constants.AppStatusManager;
import com.luck.picture.lib.tools.DoubleUtils;
import com.google.gson.JsonParser;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.BBCareerActivity;
import com.telvavex.mkyd.ui.desk.activity.BorrowFriendActivity;
import com.telvavex.mkyd.ui.desk.activity.DeskMateProgressActivity;
import com.telvavex.mkyd.ui.desk.activity.MateDetailActivity;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.LoginActivity;
import com.telvavex.mkyd.ui.read.activity.InitiateFindReaderActivity;
import com.telvavex.mkyd.ui.read.activity.InitiateSuccessActivity;
import com.telvavex.mkyd.ui.read.activity.OriginateDeskMateActivity;
import com.telvavex.mkyd.ui.read.activity.SpellDeskMateActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import mkyd.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

/** Desk mates: finding and joining a desk, opening one for a book with beans, its progress, borrowing, the BB career page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class DeskMateJobsTest {

    /**
     * Set anew in each setUp. Tests read its stored rows, its recorded phone codes and its base
     * URL from it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        // Each test gets a different device id, because the suffix comes from System.nanoTime().
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "de5c" + System.nanoTime());
        // Static fields outlive a single test in the sandbox, so ARouter's static context is
        // pointed at this test's application. The null target works because the field is static.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // The static last-tap time carries over from earlier tests. Zeroing it keeps the first
        // click of this test from being treated as a repeat.
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // ButterKnife's click guard waits for a re-enable posted to a view that an earlier test may have let go
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        AppStatusManager.getInstance().setAppStatus(2); // what LaunchActivity marks: the app has started
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer();
    }

    @Test
    public void spellDeskMateListsTheBooksDesksAndJoiningOneShowsItsMates() throws Exception {
        loginAsGuest();
        // A bare Activity is built only to serve as the caller. The started intent is then turned
        // into a real screen by followStartedActivity.
        SpellDeskMateActivity.startActivity(Robolectric.buildActivity(Activity.class).setup().get(), "1002", "长街灯火"); // as the book's desk page does
        SpellDeskMateActivity spell = (SpellDeskMateActivity) JobTestSupport.followStartedActivity();
        // EasyRecyclerView wraps the list, so rows are read from its inner RecyclerView.
        RecyclerView list = ((com.jude.easyrecyclerview.EasyRecyclerView) spell.findViewById(R.id.erv_deskmate)).getRecyclerView();
        // The desk's declaration only appears after the server answers. The wait runs up to 10 s.
        assertTrue(idleUntil(() -> visibleTexts(list).contains("每晚读一章，一起读完长街灯火"), 10_000));
        // Clicks the first row, which is taken to be the desk just awaited.
        list.getChildAt(0).performClick();
        // Waits only until the row's click has queued an intent, without consuming it, so
        // followStartedActivity can still take it.
        assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10_000));
        MateDetailActivity detail = (MateDetailActivity) JobTestSupport.followStartedActivity();
        // The tapped desk reaches the detail page as its "deskmateid" extra.
        assertEquals("7001", detail.getIntent().getStringExtra("deskmateid"));
        android.widget.ListView mates = detail.findViewById(R.id.lv_rank);
        assertTrue(idleUntil(() -> visibleTexts(mates).contains("读书的猫"), 10_000));
        assertEquals(2, mates.getCount()); // the owner and now this guest
    }

    @Test
    public void originatingADeskPaysTheBookWithBeansAndOpensTheSuccessPage() throws Exception {
        loginWithPhone("13800000001"); // 晚风 holds 200 beans; 长街灯火's paid chapters cost 25
        // Passing a minPrice of 8 must show as the label "最低8折".
        OriginateDeskMateActivity form = originate("1002", 8);
        assertEquals("最低8折", ((TextView) form.findViewById(R.id.tv_min_cost)).getText().toString());
        submit(form, "一起读到天亮");
        assertTrue(idleUntil(form::isFinishing, 10_000));
        InitiateSuccessActivity success = (InitiateSuccessActivity) JobTestSupport.followStartedActivity();
        assertEquals("7002", success.getIntent().getStringExtra("deskmateid"));
        assertTrue(visibleTexts(success.getWindow().getDecorView()).toString(), visibleTexts(success.getWindow().getDecorView()).contains("长街灯火"));
        // The paid chapters were charged once: 200 beans minus 25 is 175, as the server reports
        // it.
        assertEquals(175, balance());
        assertTrue(server.rows("desks"), server.rows("desks").contains("一起读到天亮"));
    }

    @Test
    public void originatingADeskTheBalanceDoesNotCoverIsRefused() throws Exception {
        loginWithPhone("13800000004"); // 青禾 holds 5 beans
        // 5 beans cannot cover the 25-bean chapters, so the server refuses.
        OriginateDeskMateActivity form = originate("1002", 0);
        submit(form, "一起读");
        // String.valueOf turns a missing toast into "null" instead of throwing while the test
        // polls.
        assertTrue(idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("余额不足"), 10_000));
        assertFalse(form.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(5, balance());
        // The closing quote makes this match only a stored value that ends the declaration
        // exactly. A seed row such as "每晚读一章，一起读完长街灯火" contains "一起读" but never "一起读\"".
        assertFalse(server.rows("desks").contains("一起读\""));
    }

    @Test
    public void deskMateProgressShowsTheDeskOfTheBook() throws Exception {
        loginWithPhone("13800000001");
        submit(originate("1002", 0), "同读长街");
        // getNextStartedActivity consumes the success page's intent. This confirms the desk exists
        // before the progress page asks for it.
        assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null, 10_000));
        // Only the id and name are set on the book the page receives, through book().
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeskMateProgressActivity.class).putExtra("bookInfo", book("1002", "长街灯火"));
        Activity progress = Robolectric.buildActivity(DeskMateProgressActivity.class, intent).setup().get();
        // A newly opened desk shows seven days left, and its member shows 0% read.
        assertTrue(idleUntil(() -> visibleTexts(progress.getWindow().getDecorView()).contains("同桌关系还剩7天"), 10_000));
        assertTrue(visibleTexts(progress.findViewById(R.id.elv_mate)).contains("已读0%"));
    }

    @Test
    public void borrowingABookToAFriendLeavesTheMessageWithTheServer() throws Exception {
        loginWithPhone("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BorrowFriendActivity.class).putExtra("bookid", "1003"); // as the book's page and the reader hand it
        Activity borrow = Robolectric.buildActivity(BorrowFriendActivity.class, intent).setup().get();
        // The page is ready once it shows the name of book 1003, loaded from the server.
        assertTrue(idleUntil(() -> visibleTexts(borrow.getWindow().getDecorView()).contains("云上书院"), 10_000));
        ((TextView) borrow.findViewById(R.id.et_borrow_msg)).setText("借你读七天");
        borrow.findViewById(R.id.btn_borrow_out).performClick();
        assertTrue(idleUntil(() -> server.rows("borrows").contains("借你读七天"), 10_000));
        assertTrue(server.rows("borrows").contains("\"10001\""));
    }

    @Test
    public void findAReaderPostsTheRecordedParagraphOfTheBook() throws Exception {
        loginWithPhone("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InitiateFindReaderActivity.class).putExtra("fromType", "1")
                .putExtra("bookid", "1002").putExtra("bookName", "长街灯火").putExtra("author", "苏晚"); // as the search result hands it
        InitiateFindReaderActivity initiate = Robolectric.buildActivity(InitiateFindReaderActivity.class, intent).setup().get();
        TextView paragraph = initiate.findViewById(R.id.initiate_find_reader_content);
        // The paragraph is the book's recorded text as the server sends it. The wait ends on its
        // opening words.
        assertTrue(idleUntil(() -> paragraph.getText().toString().startsWith("天色刚亮，长街灯火的街口"), 10_000));
        java.io.File voice = new java.io.File(initiate.getCacheDir(), "voice.amr");
        // Writes a tiny file that begins with the AMR header, followed by three bytes of payload,
        // as a finished recording leaves.
        java.nio.file.Files.write(voice.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        // A duration of 12.4 s must reach the server as "voiceTime":"12", as checked below.
        initiate.onFinished(12.4f, voice.getPath()); // what the record button reports when the recording ends
        Activity release = JobTestSupport.followStartedActivity();
        ((TextView) release.findViewById(R.id.et_content)).setText("谁来和我一起读");
        release.findViewById(R.id.tv_release).performClick();
        assertTrue(idleUntil(release::isFinishing, 10_000));
        // The success toast is read after the release screen finishes, so it is the latest toast.
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        String posts = server.rows("dynamics");
        assertTrue(posts, posts.contains("谁来和我一起读") && posts.contains("\"voiceTime\":\"12\"") && posts.contains("\"bookid\":\"1002\""));
    }

    @Test
    public void bbCareerShowsTheUsersCareerWithHighlightedNumbers() throws Exception {
        loginWithPhone("13800000001"); // registered 2024-03-01, one sign-in day, 620 s read
        BBCareerActivity career = Robolectric.buildActivity(BBCareerActivity.class).setup().get();
        TextView join = career.findViewById(R.id.tvJoinTime);
        assertTrue(idleUntil(() -> join.getText().length() > 0, 10_000));
        // The sign-in count comes from the seeded user, and the registration date is shown as the
        // server sent it.
        assertEquals("你是在2024-03-01加入哔哔的，已累计登录1天啦", join.getText().toString());
        assertHighlighted(join, "2024-03-01");
        TextView total = career.findViewById(R.id.tvTotalReadTime);
        // The 620 s read time is shown in whole minutes: 620 / 60 = 10.33, which becomes "10".
        assertEquals("历史累计阅读 10 分钟", total.getText().toString());
        assertHighlighted(total, "10");
    }

    /**
     * Finds a foreground span that covers exactly the first occurrence of part and checks its
     * colour is #2A73A6. If part is absent, start is -1, no span can match, and an AssertionError
     * follows. Text that is not Spanned fails on the cast.
     */
    private static void assertHighlighted(TextView view, String part) {
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        int start = text.toString().indexOf(part);
        for (ForegroundColorSpan span : spans) {
            if (text.getSpanStart(span) == start && text.getSpanEnd(span) == start + part.length()) {
                assertEquals(Color.parseColor("#2A73A6"), span.getForegroundColor());
                return;
            }
        }
        throw new AssertionError("not highlighted: " + part + " in " + text);
    }

    /**
     * Opens the desk form as a caller with fromType "2" would. Only the book id and minPrice vary;
     * the book name and author are fixed.
     */
    private static OriginateDeskMateActivity originate(String bookId, int minPrice) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OriginateDeskMateActivity.class).putExtra("fromType", "2")
                .putExtra("bookid", bookId).putExtra("bookName", "长街灯火").putExtra("author", "苏晚").putExtra("minPrice", minPrice);
        return Robolectric.buildActivity(OriginateDeskMateActivity.class, intent).setup().get();
    }

    /**
     * Does not wait for anything. Callers poll afterwards for the outcome they expect.
     */
    private static void submit(OriginateDeskMateActivity form, String declaration) {
        ((TextView) form.findViewById(R.id.et_information)).setText(declaration);
        form.findViewById(R.id.bottom_originate_deskmate).performClick();
    }

    /**
     * Only the id and the name are filled in; every other field of the entry keeps its default.
     */
    private static BookSubscribeListResponse.ListEntity book(String id, String name) {
        BookSubscribeListResponse.ListEntity book = new BookSubscribeListResponse.ListEntity();
        book.setBookid(id);
        book.setBookname(name);
        return book;
    }

    /**
     * Building LoginActivity is enough to start the guest login. The test then waits up to 20 s
     * for a non-empty session id.
     */
    private void loginAsGuest() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue("guest login", idleUntil(() -> session() != null && !session().isEmpty(), 20_000));
        // A condition that is never true makes idleUntil a plain 500 ms idle, letting late
        // main-thread work settle.
        idleUntil(() -> false, 500);
        // Drops the intents that the login itself started, so a later followStartedActivity sees
        // only screens the test opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Reads the session id that login stores in the user preferences. It is null or empty before
     * any login.
     */
    private static String session() {
        return SPConfig.getUserInfo(RuntimeEnvironment.getApplication(), "sessionid");
    }

    private void loginWithPhone(String phone) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputCodeActivity.class).putExtra("phone", phone);
        InputCodeActivity screen = Robolectric.buildActivity(InputCodeActivity.class, intent).setup().get();
        // The observer does nothing on success. Only the code the server records for the phone
        // matters here.
        ApiUtils.getphonecode(screen, phone, new DefaultObserver<BaseResponse>(screen) { // as LoginActivity sends it
            @Override
            public void onSuccess(BaseResponse response) {
            }
        });
        assertTrue("code sent", idleUntil(() -> server.phoneCode(phone) != null, 10_000));
        ((TextView) screen.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        assertTrue("phone login", idleUntil(() -> session() != null && !session().isEmpty(), 20_000));
        // Same settle-and-clear as in loginAsGuest, so screens opened by the login are not
        // mistaken for the test's own.
        idleUntil(() -> false, 500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The user's beans as the server holds them. */
    private long balance() throws Exception {
        // A plain HTTP GET to the server's queryMineBalance with type KaDou and the current
        // session. It bypasses the app's screens.
        try (InputStream in = new URL(server.url() + "queryMineBalance?type=KaDou&sessionid=" + session()).openStream()) {
            // The delimiter "\\A" makes next() return the whole body as one token. An empty body
            // throws NoSuchElementException.
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return JsonParser.parseString(body).getAsJsonObject().get("balance").getAsLong();
        }
    }
}
