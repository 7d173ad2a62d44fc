/*
 * Exercises reading end to end under Robolectric against a local backend. Each test logs in, as a
 * guest or by phone with a server-issued code, opens a book through OpenBookActivity and follows
 * the reader activity it starts. It then drives the reader's views and checks text, overlays,
 * styles, or the balances the server reports. Balances and barrages go straight to the server over
 * HTTP through get(), so those assertions check server state, not only what the screen shows. Time
 * passes by idling the main looper, at times by a set amount. The download tests run
 * DownloadBookService and watch its files and notifications. setUp resets shared statics so each
 * test starts like a fresh install.
 */
package com.telvavex.mkyd.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.style.Style;
import com.google.gson.JsonParser;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.service.DownloadBookService;
import com.telvavex.mkyd.service.DownloadQueue;
import com.telvavex.mkyd.ui.desk.activity.BatchBuyBookActivity;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.LoginActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import mkyd.server.BackendServer;

import org.geometerplus.android.fanleui.FbreaderSettingActivity;
import org.geometerplus.android.fanleui.OpenBookActivity;
import org.geometerplus.android.fanleui.ReaderEndRecommActivity;
import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookChaptersInfo;

/** Reading: opening and turning chapters, paying with beans, batch buying, day/night, reader settings, catalog,
 *  the end of a book, votes and downloading for offline reading. */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {

    /**
     * The backend started in setUp. Its url() is the base for direct requests and download links,
     * and it keeps the codes issued to phones.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        // A fixed device id, the same in every test of this class.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "7c0ffee5a1b2c3d4");
        // statics outlive a test in the sandbox: route through this application, start as a fresh install
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // setAccessible lets the write through whatever access the field declares.
        context.setAccessible(true);
        // The null target works because the field is static; it now points at this test's
        // application.
        context.set(null, RuntimeEnvironment.getApplication());
        java.lang.reflect.Field db = AppDatabase.class.getDeclaredField("databaseInstance");
        db.setAccessible(true);
        // The next database access opens a new instance, so no rows carry over from an earlier
        // test.
        db.set(null, null);
        AppStatusManager.getInstance().setAppStatus(2); // as LaunchActivity does
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer();
    }

    @Test
    public void openBookShowsFirstChapterAndTurnsToNext() throws Exception {
        loginAsGuest();
        // No chapter id is given, and the first chapter's text is expected.
        FBReader reader = openBook("1002");
        assertTrue(readerText(reader), readerText(reader).contains("天色刚亮，长街灯火的街口"));

        reader.updateNextChapter(false, 0); // what the reader's "nextPage" action does at the chapter's end
        // The next chapter comes up in a newly started reader, so the old reference is replaced.
        reader = followReader();
        // Chapter ids here are the book id followed by two digits: 1002 and 02 give 100202.
        assertEquals("100202", reader.getChapterid());
        assertTrue(readerText(reader), readerText(reader).contains("苏晚后来常常想起那一天"));
    }

    @Test
    public void paidChapterShowsPaymentPanelAndBuyingWithBeansUnlocksIt() throws Exception {
        loginAsGuest(); // a new guest gets 100 beans
        FBReader reader = openChapter("1002", "100203");
        // The paid chapter shows its price, 10 beans, on the overlay instead of its text.
        assertTrue(overlayTexts(reader).toString(), overlayTexts(reader).contains("10书豆"));

        tapBuy(reader);
        reader = followReader();
        assertTrue(readerText(reader), readerText(reader).contains("有人说故事总是从离开开始"));
        // An empty overlay means the payment panel was removed once the chapter was bought.
        assertEquals(0, pageOverlay(reader).getChildCount());
        // The guest's 100 beans minus the chapter's 10 leaves 90.
        assertEquals(90, balance());
    }

    @Test
    public void purchaseTheBalanceDoesNotCoverStaysLocked() throws Exception {
        loginWithPhone("13800000004"); // 青禾 holds 5 beans
        FBReader reader = openChapter("1002", "100203");
        tapBuy(reader);
        // A fixed 1.5 s idle, since this test waits to see that nothing happens.
        JobTestSupport.idleUntil(() -> false, 1_500);
        // No reader was restarted for the chapter.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The panel is still there, the balance is still 5, and no chapter text is shown.
        assertEquals(1, pageOverlay(reader).getChildCount());
        assertEquals(5, balance());
        assertEquals("", readerText(reader));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("余额不足"));
    }

    @Test
    public void batchBuyBuysTheCheckedChaptersWithBeans() throws Exception {
        loginWithPhone("13800000001"); // 晚风 holds 200 beans
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchBuyBookActivity.class).putExtra("bookid", "1002");
        BatchBuyBookActivity screen = Robolectric.buildActivity(BatchBuyBookActivity.class, intent).setup().get();
        ExpandableListView list = screen.findViewById(R.id.elv_chapter);
        // The list fills only after the catalog has loaded from the server.
        assertTrue("catalog shown", JobTestSupport.idleUntil(() -> list.getChildCount() > 0, 10_000));
        list.getChildAt(0).findViewById(R.id.iv_check).performClick(); // the whole group: chapters 3 and 4 cost 10 + 15
        screen.findViewById(R.id.tv_buy_and_download).performClick();
        assertTrue("bought", JobTestSupport.idleUntil(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // 200 beans minus 10 and 15 for the two chapters leaves 175.
        assertEquals(175, balance());
    }

    @Test
    public void readerMenuSwitchesBetweenDayAndNight() throws Exception {
        loginAsGuest();
        FBReader reader = openBook("1001");
        reader.findViewById(org.geometerplus.zlibrary.ui.android.R.id.reader_text).performClick(); // the page's tap opens the menu
        View night = reader.findViewById(org.geometerplus.zlibrary.ui.android.R.id.layout_fast_night);
        // The night toggle exists only once the menu is open, hence the null check before isShown.
        assertTrue("menu shown", night != null && night.isShown());

        night.performClick();
        JobTestSupport.idleUntil(() -> false, 200);
        assertEquals(Style.DARK, ThemeStyle.getStyle());
        // After the first tap the page background takes the dark colour, and the label switches to
        // the reader_menu_light string, which offers the way back.
        assertEquals(0xFF1C1C1E, ((ColorDrawable) reader.findViewById(org.geometerplus.zlibrary.ui.android.R.id.reader_scroll).getBackground()).getColor());
        assertEquals(reader.getString(org.geometerplus.zlibrary.ui.android.R.string.reader_menu_light),
                ((TextView) reader.findViewById(org.geometerplus.zlibrary.ui.android.R.id.tv_fast_night_word)).getText().toString());

        night.performClick();
        JobTestSupport.idleUntil(() -> false, 200);
        assertEquals(Style.LIGHT, ThemeStyle.getStyle());
        // The text colour shows that the light theme reached the text view, not only the style
        // flag.
        assertEquals(0xFF333333, readerTextView(reader).getCurrentTextColor());
    }

    @Test
    @Config(qualifiers = "w200dp-h120dp") // a chapter of three pages
    public void autoTurningByFlipKeepsTurningPages() throws Exception {
        loginAsGuest();
        FBReader reader = openBook("1002");
        readerTextView(reader).performClick(); // the menu
        reader.findViewById(R.id.main_menu_top_fl_autoplay).performClick(); // 自动翻页
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_turn_flip).performClick(); // 翻页
        // the user leaves the reader and comes back: flip mode runs, a page every 11 s at speed 10
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(reader);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(reader);
        View page = reader.findViewById(R.id.reader_scroll);
        int[] y = new int[2];
        for (int i = 0; i < 2; i++) {
            // Each pass moves the clock 12 s, one 11 s turn plus a margin. computeScroll then
            // applies any scroll in progress, so getScrollY sees it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
            page.computeScroll(); // the frame that shows the turn
            y[i] = page.getScrollY();
        }
        // Both readings above zero and the second larger means at least two turns happened, not
        // one.
        assertTrue(Arrays.toString(y), y[0] > 0 && y[1] > y[0]);
    }

    @Test
    public void readerSettingSticksWhenTheScreenOpensAgain() throws Exception {
        loginAsGuest();
        // Barrages start switched on for a fresh install.
        CompoundButton barrages = Robolectric.buildActivity(FbreaderSettingActivity.class).setup().get().findViewById(R.id.switch_barrage);
        assertTrue(barrages.isChecked());
        barrages.performClick();
        // A second screen, built anew, reads the saved value, so the unchecked state cannot come
        // from the first screen's view.
        barrages = Robolectric.buildActivity(FbreaderSettingActivity.class).setup().get().findViewById(R.id.switch_barrage);
        assertFalse(barrages.isChecked());
        assertEquals("0", SPConfig.getUserSettingInfo(RuntimeEnvironment.getApplication(), "isOpenBarrage")); // what the menu reads
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void turningPastTheLastChapterRecommendsMoreBooks() throws Exception {
        loginAsGuest();
        // Per the test's name, 100104 is the book's last chapter.
        FBReader reader = openChapter("1001", "100104");
        // The same call as the next-page action. Past the last chapter it starts the
        // recommendations screen rather than another reader.
        reader.updateNextChapter(false, 0);
        Activity end = JobTestSupport.followStartedActivity();
        assertTrue(end instanceof ReaderEndRecommActivity);
        View list = end.findViewById(R.id.rv_end_recomm);
        // Waits until both recommended titles are visible in the list; the failure message lists
        // the texts it shows.
        assertTrue(JobTestSupport.visibleTexts(list).toString(), JobTestSupport.idleUntil(() -> JobTestSupport.visibleTexts(list).containsAll(Arrays.asList("山海小食记", "剑起青萍")), 10_000));
    }

    @Test
    public void barragesShowOnceEachWhenTheMenuOpensAgain() throws Exception {
        loginAsGuest();
        FBReader reader = openBook("1001");
        // The query tail shared by both sends: book, the reader's current chapter and session, so
        // both barrages belong to the chapter on screen.
        String chapter = "&bookid=1001&chapterid=" + reader.getChapterid() + "&sessionid=" + session();
        get("sendbarrage?content=" + java.net.URLEncoder.encode("第一条", "UTF-8") + chapter);
        ShadowChoreographer.setPaused(true); // barrages fly without end: frames come as the clock moves, not at once
        readerTextView(reader).performClick(); // the menu, with the chapter's barrages
        JobTestSupport.idleUntil(() -> false, 1_000);
        get("sendbarrage?content=" + java.net.URLEncoder.encode("第二条", "UTF-8") + chapter); // another comes meanwhile
        reader.findViewById(org.geometerplus.zlibrary.ui.android.R.id.v_center).performClick(); // the menu closes
        readerTextView(reader).performClick(); // and opens again
        JobTestSupport.idleUntil(() -> false, 1_000);
        ViewGroup barrages = reader.findViewById(org.geometerplus.zlibrary.ui.android.R.id.main_menu_barrage_layout);
        // 80 steps of 100 ms rather than one 8 s jump, so the paused choreographer delivers frames
        // as the clock advances.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // 8 s: the barrages flown in before have left
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < barrages.getChildCount(); i++) {
            shown.add(((TextView) barrages.getChildAt(i).findViewById(org.geometerplus.zlibrary.ui.android.R.id.tv_content)).getText().toString());
        }
        // More than two barrages must be shown, and no text may appear twice in a row in the
        // layout's child order.
        assertTrue(shown.toString(), shown.size() > 2);
        for (int i = 1; i < shown.size(); i++) {
            assertTrue("in turn: " + shown, !shown.get(i).equals(shown.get(i - 1)));
        }
    }

    @Test
    public void catalogDrawerJumpsToTheChosenChapter() throws Exception {
        loginAsGuest();
        FBReader reader = openBook("1001");
        readerTextView(reader).performClick();
        reader.findViewById(R.id.main_menu_bottom_ll_catalog).performClick();
        ListView catalog = reader.findViewById(R.id.reader_catalog_list);
        // The third catalog row, which the next assert expects to be 100103.
        catalog.getChildAt(2).findViewById(R.id.item_layout).performClick();
        reader = followReader();
        assertEquals("100103", reader.getChapterid());
    }

    @Test
    public void voteSpendsTheUsersTickets() throws Exception {
        loginWithPhone("13800000003"); // 林远舟 holds 5 tickets
        FBReader reader = openBook("1002");
        readerTextView(reader).performClick();
        reader.findViewById(R.id.main_menu_top_iv_vote).performClick();
        Dialog vote = ShadowDialog.getLatestDialog();
        TextView mine = vote.findViewById(R.id.fbreader_tv_my_vote_number);
        assertTrue("tickets shown", JobTestSupport.idleUntil(() -> "5".equals(mine.getText().toString()), 10_000));
        vote.findViewById(R.id.fbreader_tv_vote3).performClick();
        assertTrue(JobTestSupport.idleUntil(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // 5 tickets minus 2 left means the option tapped spent 3.
        assertEquals(2, balance("Piao"));
    }

    @Test
    public void downloadedChaptersOpenOffline() throws Exception {
        loginAsGuest();
        // The service is created before the queue is posted.
        Robolectric.buildService(DownloadBookService.class).create();
        List<BookChaptersInfo> chapters = new ArrayList<>();
        for (String id : new String[]{"100201", "100202"}) {
            BookChaptersInfo info = new BookChaptersInfo();
            info.chapterid = id;
            chapters.add(info);
        }
        DownloadBookService.post(new DownloadQueue("1002", "长街灯火", server.url() + "dl/" + session() + "/", chapters, 0, 1));
        // Files land in the app's external files dir under the book id, one .epub per chapter id;
        // the second chapter's file marks the download as finished.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("1002"), "100202.epub");
        assertTrue("downloaded", JobTestSupport.idleUntil(file::exists, 10_000));
        // A short extra idle after the file appears, before the network is cut.
        JobTestSupport.idleUntil(() -> false, 500);

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the reader has to open the chapter from the downloaded file.
        shadowOf(network).setActiveNetworkInfo(null);
        FBReader reader = openChapter("1002", "100202");
        assertTrue(readerText(reader), readerText(reader).contains("苏晚后来常常想起那一天"));
    }

    @Test
    public void downloadWithAnUnboughtChapterStillFinishes() throws Exception {
        loginAsGuest();
        org.robolectric.android.controller.ServiceController<DownloadBookService> service = Robolectric.buildService(DownloadBookService.class).create();
        List<BookChaptersInfo> chapters = new ArrayList<>();
        for (String id : new String[]{"100202", "100203"}) { // the second is paid and not bought: the server refuses it
            BookChaptersInfo info = new BookChaptersInfo();
            info.chapterid = id;
            chapters.add(info);
        }
        DownloadBookService.post(new DownloadQueue("1002", "长街灯火", server.url() + "dl/" + session() + "/", chapters, 0, 1));
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        String[] text = {null};
        boolean done = JobTestSupport.idleUntil(() -> {
            // The notification id is the book id's hashCode, which identifies this download's
            // notice.
            Notification n = shadowOf(notices).getNotification("1002".hashCode());
            text[0] = n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
            // Either final text ends the wait: the test checks that the download stops, not that
            // it succeeds.
            return "下载完成".equals(text[0]) || "下载失败".equals(text[0]);
        }, 10_000);
        // The service is destroyed before the assert, so it also ends when the wait timed out.
        service.destroy();
        assertTrue("the download's notice still says " + text[0], done);
    }

    private void loginAsGuest() throws Exception {
        // Building the login screen signs in as a guest; login counts as done once a session id is
        // stored.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue("guest login", JobTestSupport.idleUntil(() -> session() != null && !session().isEmpty(), 20_000));
        // Forgets the screens started by login, so followReader sees only the reader.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static String session() {
        return SPConfig.getUserInfo(RuntimeEnvironment.getApplication(), "sessionid");
    }

    private void loginWithPhone(String phone) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputCodeActivity.class).putExtra("phone", phone);
        InputCodeActivity screen = Robolectric.buildActivity(InputCodeActivity.class, intent).setup().get();
        ApiUtils.getphonecode(screen, phone, new DefaultObserver<BaseResponse>(screen) { // as LoginActivity sends it
            @Override
            public void onSuccess(BaseResponse response) {
            }
        });
        assertTrue("code sent", JobTestSupport.idleUntil(() -> server.phoneCode(phone) != null, 10_000));
        ((TextView) screen.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        assertTrue("phone login", JobTestSupport.idleUntil(() -> session() != null && !session().isEmpty(), 20_000));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The user's beans as the server holds them. */
    private long balance() throws Exception {
        return balance("KaDou");
    }

    private long balance(String type) throws Exception {
        // Reads the balance field of the server's reply as a long. The type is KaDou for beans and
        // Piao for vote tickets.
        return JsonParser.parseString(get("queryMineBalance?type=" + type + "&sessionid=" + session())).getAsJsonObject().get("balance").getAsLong();
    }

    private String get(String path) throws Exception {
        try (InputStream in = new URL(server.url() + path).openStream()) {
            // The \A delimiter makes the whole reply one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Taps the payment panel's buy button where the reader's page hit-tests it. */
    private static void tapBuy(FBReader reader) {
        View buy = pageOverlay(reader).findViewById(org.geometerplus.zlibrary.ui.android.R.id.tv_pay_purchase);
        View domain = pageOverlay(reader).findViewById(org.geometerplus.zlibrary.ui.android.R.id.ll_pay_domain);
        // The x is the button's centre. The y adds the height of ll_pay_domain, the offset at
        // which the page hit-tests the button.
        float x = buy.getX() + buy.getWidth() / 2f, y = buy.getY() + domain.getHeight() + buy.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one tap.
        pageOverlay(reader).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pageOverlay(reader).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static ViewGroup pageOverlay(FBReader reader) {
        return reader.findViewById(org.geometerplus.zlibrary.ui.android.R.id.reader_page_overlay);
    }

    private static List<String> overlayTexts(FBReader reader) {
        return JobTestSupport.visibleTexts(pageOverlay(reader));
    }

    private FBReader openBook(String bookId) throws Exception {
        return openChapter(bookId, null);
    }

    private FBReader openChapter(String bookId, String chapterId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenBookActivity.class).putExtra("bookid", bookId)
                .putExtra("chapterId", chapterId);
        // A null chapterId opens the book at its first chapter, as
        // openBookShowsFirstChapterAndTurnsToNext shows.
        Robolectric.buildActivity(OpenBookActivity.class, intent).setup();
        return followReader();
    }

    private FBReader followReader() throws Exception {
        assertTrue("reader opened", JobTestSupport.idleUntil(() -> {
            // Peeks rather than takes, so followStartedActivity can still take the intent.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && FBReader.class.getName().equals(next.getComponent().getClassName());
        }, 20_000));
        FBReader reader = (FBReader) JobTestSupport.followStartedActivity();
        // Idles 300 ms so the reader can show its chapter before the tests read the text.
        JobTestSupport.idleUntil(() -> false, 300);
        return reader;
    }

    private static TextView readerTextView(FBReader reader) {
        return reader.findViewById(org.geometerplus.zlibrary.ui.android.R.id.reader_text);
    }

    private static String readerText(FBReader reader) {
        return readerTextView(reader).getText().toString();
    }
}
