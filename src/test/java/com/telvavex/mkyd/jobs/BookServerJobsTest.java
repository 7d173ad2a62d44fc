/*
 * Checks book and social screens whose content comes from BackendServer's answers: the book page's
 * action, search, a refused blank reply, the publish pickers, sharing, the launch path, store
 * channels, the quick-look list, a desk-mate invitation and the store lists. setUp starts a
 * server, clears statics left by earlier tests and logs in through loginAs, which keeps the code
 * screen as host for direct ApiUtils calls and for starting screens. Tests build screens with
 * Robolectric or from host, take newly started screens with followStartedActivity, and poll with
 * idleUntil over visibleTexts until the expected text shows or a server table changes.
 */
package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;

import java.lang.reflect.Field;
import java.util.List;

import mkyd.server.BackendServer;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Books and social jobs that rest on the backend stand-in's answers: book pages, search, topics, comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class BookServerJobsTest {

    private BackendServer server;
    /**
     * The code screen of the latest loginAs; a second loginAs replaces it, so later API calls and
     * started screens run from the new one.
     */
    private InputCodeActivity host;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        // ARouter keeps its context in a static; it is pointed at this test's application.
        resetStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        // Zero puts the last tap far enough back that the next click is not dropped.
        resetStatic(DoubleUtils.class, "lastClickTime", 0L);
        // Null drops the database instance an earlier test held.
        resetStatic(AppDatabase.class, "databaseInstance", null);
        // A fixed device id, set before anything reads it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c3b9d7f2468");
        AppStatusManager.getInstance().setAppStatus(2); // what LaunchActivity does first: else a screen restarts the app
        loginAs("13800000001"); // seed user 10001 (晚风), member of 科幻读书会
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp; the next test starts its own.
        JobTestSupport.stopServer();
    }

    @Test
    public void bookPageOffersBatchBuyForPaidAndDownloadForFree() throws Exception {
        assertEquals("批量购买", detailAction("1002")); // 长街灯火 has paid chapters
        assertEquals("下载", detailAction("1001")); // 星海拾光 is free
    }

    @Test
    public void searchShowsHintsUsersAndCirclesWithTheirState() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        // One character is enough to ask for hints; both a user and a circle must appear among
        // them.
        box.setText("读");
        View hints = search.findViewById(R.id.recycler_keywords);
        assertTrue("hints " + visibleTexts(hints), idleUntil(() -> shows(hints, "读书的猫") && shows(hints, "科幻读书会"), 10_000));
        box.setText("林远舟");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        View root = search.getWindow().getDecorView();
        // The book result shows first; only then are the tabs looked at.
        assertTrue(idleUntil(() -> shows(root, "星海拾光"), 15_000));
        // the user tab: the author with his tag and counts, followed by no one here
        clickText(root, "用户");
        // 粉丝 is the fan count, and 「+ 关注」 marks a user not yet followed.
        assertTrue("users " + visibleTexts(root), idleUntil(() -> shows(root, "粉丝") && shows(root, "+ 关注"), 15_000));
        // the circle tab: a circle the reader has not joined offers to join
        box.setText("夜读");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        clickText(root, "读书会");
        assertTrue("circles " + visibleTexts(root), idleUntil(() -> shows(root, "夜读小组"), 15_000));
        // No circle in the results may show as joined.
        assertFalse(visibleTexts(root).toString(), shows(root, "已加入"));
    }

    @Test
    public void blankReplyIsRefusedAndNotStored() throws Exception {
        // One flag per call, each set only by its observer's onSuccess.
        boolean[] done = {false, false};
        // Opens a conversation with user 10002, whose id is then read from the server.
        ApiUtils.addtalk(host, "10002", "你好", "1", observer(done, 0));
        assertTrue(idleUntil(() -> done[0], 10_000));
        String talks = server.rows("talks");
        // The marker "talkid":" is 10 characters long, so the id starts 10 past it and ends at the
        // next quote; for "talkid":"77" this gives 77. Only the first talk row is read.
        String talkId = talks.substring(talks.indexOf("\"talkid\":\"") + 10, talks.indexOf("\"", talks.indexOf("\"talkid\":\"") + 10));
        // A reply made of one space.
        ApiUtils.addConversationComment(host, talkId, " ", observer(done, 1));
        // No success within 3 s counts as refused, since the flag is set only on success.
        assertFalse(idleUntil(() -> done[1], 3_000));
        // The talk's comments table must hold nothing for this talk; on failure the message is the
        // table.
        assertFalse(server.rows("talkComments"), server.rows("talkComments").contains(talkId));
    }

    @Test
    public void publishScreenPickersListTopicsPeopleAndCards() throws Exception {
        Activity publish = openPublish(Robolectric.buildActivity(MainActivity.class).setup().get());
        // the topic picker lists the topics by name; a pick goes into the text
        publish.findViewById(R.id.img_select_topic).performClick();
        // The topic picker is the screen that click started.
        Activity topics = JobTestSupport.followStartedActivity();
        View list = topics.findViewById(R.id.recyclerview);
        // Both a topic and the list's header must show; on failure the message lists the texts.
        assertTrue("topics " + visibleTexts(list), idleUntil(() -> shows(list, "#求推荐#") && shows(list, "热门推荐话题"), 10_000));
        // No bound field may show the word null.
        assertFalse(visibleTexts(list).toString(), shows(list, "null"));
        clickText(list, "#求推荐#");
        // Hands the pick back; the topic's name then appears in the post text.
        returnResult(publish, topics);
        assertTrue(((EditText) publish.findViewById(R.id.et_content)).getText().toString().contains("求推荐"));
        // the @ picker: the people the user follows and the fans
        publish.findViewById(R.id.img_select_ait).performClick();
        // The @ picker shows both a followed user and a fan.
        View people = JobTestSupport.followStartedActivity().getWindow().getDecorView();
        assertTrue("people " + visibleTexts(people), idleUntil(() -> shows(people, "读书的猫") && shows(people, "林远舟"), 10_000));
        // the card pickers, for the owner of 科幻读书会: its vote and challenge, the book list linked to it
        loginAs("13800000004");
        // A new MainActivity and publish screen for the new user.
        publish = openPublish(Robolectric.buildActivity(MainActivity.class).setup().get());
        List<View> cards = new java.util.ArrayList<>();
        for (int option : new int[]{R.id.ll_publish_vote, R.id.ll_publish_challenge, R.id.ll_publish_booklist}) {
            publish.findViewById(R.id.img_select_more).performClick();
            // Runs the posted work so the options sheet is showing before it is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            if (option == R.id.ll_publish_vote) { // the first time a guide covers the options: 下一步, then 完成
                assertTrue(idleUntil(() -> sheet.findViewById(R.id.rl_guide_1).isShown(), 2_000));
                sheet.findViewById(R.id.t_button_next).performClick();
                sheet.findViewById(R.id.t_button_finish).performClick();
            }
            // Each option starts its card picker, whose decor view is kept for the checks below.
            sheet.findViewById(option).performClick();
            cards.add(JobTestSupport.followStartedActivity().getWindow().getDecorView());
        }
        // The vote, challenge and book-list pickers are checked in the order they were opened.
        assertTrue("vote " + visibleTexts(cards.get(0)), idleUntil(() -> shows(cards.get(0), "下周共读哪一本？"), 10_000));
        assertTrue("challenge " + visibleTexts(cards.get(1)), idleUntil(() -> shows(cards.get(1), "三十天读完一部长篇"), 10_000));
        assertTrue("book list " + visibleTexts(cards.get(2)), idleUntil(() -> shows(cards.get(2), "星空与远方"), 10_000));
    }

    @Test
    public void seedPostIsSharedAsACard() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = socialTab(main);
        // Waits for the seeded post's row that holds a share button.
        assertTrue("social tab " + visibleTexts(tab), idleUntil(() -> rowShowing(tab, "第七号观测站的结尾太意外了！", R.id.img_share) != null, 15_000));
        rowShowing(tab, "第七号观测站的结尾太意外了！", R.id.img_share).findViewById(R.id.img_share).performClick();
        // The share sheet lists its ways in a RecyclerView.
        android.support.v7.widget.RecyclerView ways = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_share);
        // Lets the list lay out its rows before the first child is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ways.getChildAt(0).performClick(); // the first way: the post as a picture card
        Activity card = JobTestSupport.followStartedActivity();
        View page = card.getWindow().getDecorView();
        assertTrue("card " + visibleTexts(page), idleUntil(() -> shows(page, "第七号观测站的结尾太意外了！") && shows(page, "青禾"), 10_000));
        // The card must show no unbound field as null.
        assertFalse(visibleTexts(page).toString(), shows(page, "null"));
    }

    @Test
    public void restartAfterLoginAsksNoUpdateOfTheCurrentVersion() throws Exception {
        // Starts from the launch screen as the app does, with the user already logged in.
        Activity screen = Robolectric.buildActivity(com.telvavex.mkyd.ui.login.activity.LaunchActivity.class).setup().get();
        // A wall-clock limit of 30 s; each pass lets 100 ms pass and moves to any screen that was
        // started, until MainActivity is reached.
        for (long end = System.currentTimeMillis() + 30_000; !(screen instanceof MainActivity) && System.currentTimeMillis() < end; ) {
            idleUntil(() -> false, 100);
            Activity next = JobTestSupport.followStartedActivity();
            if (next != null) screen = next;
        }
        // On failure the message names the screen the path stopped at.
        assertTrue("stopped at " + screen, screen instanceof MainActivity);
        Activity main = screen;
        idleUntil(() -> false, 3_000); // the version's answer has come
        // Only a dialog still showing and mentioning 新版本 fails; dismissed dialogs are ignored.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(visibleTexts(d.getWindow().getDecorView()).toString(), d.isShowing() && shows(d.getWindow().getDecorView(), "新版本"));
        }
        // The bottom tabs show, so no dialog covers the main screen.
        assertTrue(main.findViewById(R.id.main_tab).isShown());
    }

    @Test
    public void channelTabsShowTheirOwnSectionsAndABannerOpensItsBook() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // lands on the bookstore, 男生 channel
        View store = main.getWindow().getDecorView();
        // Waits for the channel's section and its banner image.
        assertTrue("store " + visibleTexts(store), idleUntil(() -> shows(store, "男生热门") && store.findViewById(R.id.img_banner) != null, 15_000));
        // The section title appears exactly once among the visible texts.
        assertEquals(1, java.util.Collections.frequency(visibleTexts(store), "男生热门"));
        store.findViewById(R.id.img_banner).performClick(); // the tab's banner: 剑起青萍
        Activity book = JobTestSupport.followStartedActivity();
        // On failure the message names the screen that opened.
        assertTrue("opened " + book, book instanceof DeskBookDetailsActivity);
        assertTrue(idleUntil(() -> shows(book.getWindow().getDecorView(), "剑起青萍"), 10_000));
        // Switches to the 历史 channel, which must show its own section and book.
        clickText(store, "历史");
        assertTrue("历史 tab " + visibleTexts(store), idleUntil(() -> shows(store, "历史热门") && shows(store, "铜雀旧事"), 15_000));
        // No bound field may show the word null.
        assertFalse(visibleTexts(store).toString(), shows(store, "null"));
    }

    @Test
    public void quickLookListsThePostsOnceEach() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = socialTab(main);
        // Selects the 速看 page by its indicator title.
        clickText(tab.findViewById(R.id.magic_indicator), "速看");
        View pager = null;
        // Takes the QuickLookFragment's view from the social tab's child fragments.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().findFragmentByTag("DynamicFragment").getChildFragmentManager().getFragments()) {
            if (f instanceof com.telvavex.mkyd.ui.dynamic.fragment.QuickLookFragment) pager = f.getView();
        }
        View page = pager;
        // Both seeded posts must show on the page.
        assertTrue("速看 " + visibleTexts(page), idleUntil(() -> shows(page, "第七号观测站的结尾太意外了！") && shows(page, "有没有适合睡前读的短篇？"), 15_000));
        idleUntil(() -> false, 2_000); // and the next page, asked as the list ends
        List<String> texts = visibleTexts(page);
        // After the next page has come, a post still shows exactly once.
        assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, "有没有适合睡前读的短篇？"));
        assertFalse(texts.toString(), shows(page, "null"));
    }

    @Test
    public void deskMateIsInvitedAndTheDeskLeftFromTheShelf() throws Exception {
        // a desk for 长街灯火, opened as the read-friend tab's 发起同桌 does; its success page invites friends
        Intent intent = new Intent(host, com.telvavex.mkyd.ui.read.activity.OriginateDeskMateActivity.class).putExtra("fromType", "2")
                .putExtra("bookid", "1002").putExtra("bookName", "长街灯火").putExtra("author", "苏晚").putExtra("minPrice", 0);
        // The form built with those extras; a note is typed, then the form is submitted.
        Activity form = Robolectric.buildActivity(com.telvavex.mkyd.ui.read.activity.OriginateDeskMateActivity.class, intent).setup().get();
        ((TextView) form.findViewById(R.id.et_information)).setText("一起读长街");
        form.findViewById(R.id.bottom_originate_deskmate).performClick();
        // The form closes once the desk is made; the success page is the screen it started.
        assertTrue(idleUntil(form::isFinishing, 10_000));
        Activity success = JobTestSupport.followStartedActivity();
        // The invite button of the success page opens the friend list.
        success.findViewById(R.id.rl_initiate).performClick();
        Activity invite = JobTestSupport.followStartedActivity();
        View friends = invite.getWindow().getDecorView();
        // Waits for the friend's row that holds an invite button.
        assertTrue("friends " + visibleTexts(friends), idleUntil(() -> rowShowing(friends, "读书的猫", R.id.tv_invite) != null, 10_000));
        rowShowing(friends, "读书的猫", R.id.tv_invite).findViewById(R.id.tv_invite).performClick();
        // The server keeps a desk notice addressed to user 10002.
        assertTrue(server.rows("deskNotices"), idleUntil(() -> server.rows("deskNotices").contains("\"userid\":\"10002\""), 10_000));
        rowShowing(friends, "读书的猫", R.id.tv_invite).findViewById(R.id.tv_invite).performClick(); // asked twice: refused
        assertTrue("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), idleUntil(() -> "已经邀请过了".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10_000));
        // the shelf lists the desk under the reader's own name; 退出CP leaves it there and on the server
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the desk tab, whose list holds the shelf.
        main.findViewById(R.id.rl_desk).performClick();
        View shelf = main.findViewById(R.id.rv_desk);
        // Waits for the book's row that holds a read view.
        assertTrue("shelf " + visibleTexts(shelf), idleUntil(() -> rowShowing(shelf, "长街灯火", R.id.rl_read) != null, 15_000));
        View row = rowShowing(shelf, "长街灯火", R.id.rl_read);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        // A press reaches the row before the long click, as in a real long press.
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.performLongClick();
        // The long click shows a popup whose list holds the row's actions.
        android.widget.ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        // Clicks every item whose text is 退出CP, passing its position as both position and id.
        for (int i = 0; i < items.getCount(); i++) if ("退出CP".equals(items.getItemAtPosition(i))) items.performItemClick(null, i, i);
        // The row leaves the shelf, and the server keeps no desk with the typed note.
        assertTrue("shelf " + visibleTexts(shelf), idleUntil(() -> !shows(shelf, "长街灯火"), 10_000));
        assertFalse(server.rows("desks"), server.rows("desks").contains("一起读长街"));
    }

    @Test
    public void storeListsAndTheBookPageShowNoNull() throws Exception {
        // Each row holds an ARouter route, its extras as comma-separated key=value pairs, and a
        // text the page must show.
        String[][] pages = { // route, its extras, a text it must show
                {"/app/activity/VIPBookList", "", "剑起青萍"},
                {"/app/activity/bookLibraryOriginal", "tagid=10005", "星海拾光"},
                {"/app/activity/bookLibraryGuessLike", "tagid=7,bookid=1001", "剑起青萍"},
                {"/app/activity/bookLibraryRecommend", "tagid=7,bookid=1001", "剑起青萍"},
                {"/app/activity/bookLibraryClassifyRecommend", "headId=1,typeId=1,categoryid=10", "铜雀旧事"},
                {"/app/activity/bookLibraryPersonalTailor", "headId=1,typeId=1,categoryid=3", "长街灯火"},
                {"/app/activity/BookClassifyList", "typeId=5,typeName=科幻", "第七号观测站"}};
        for (String[] page : pages) {
            com.alibaba.android.arouter.facade.Postcard card = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(page[0]);
            // An empty extras string splits to one empty item, which is skipped; keys and values
            // may hold neither a comma nor an equals sign. For example tagid=7,bookid=1001 sets
            // tagid to 7 and bookid to 1001.
            for (String kv : page[1].split(",")) if (!kv.isEmpty()) card.withString(kv.split("=")[0], kv.split("=")[1]);
            // ARouter starts the screen through the context set in setUp.
            card.navigation();
            Activity[] screen = {null};
            // Polls up to 10 s for the started screen; on failure the message is the route.
            assertTrue(page[0], idleUntil(() -> (screen[0] = next()) != null, 10_000));
            View root = screen[0].getWindow().getDecorView();
            assertTrue(page[0] + " " + visibleTexts(root), idleUntil(() -> shows(root, page[2]), 15_000));
            // No bound field on the page may show the word null.
            assertFalse(page[0] + " " + visibleTexts(root), shows(root, "null"));
        }
        // The book page, opened from host as the lists open it.
        DeskBookDetailsActivity.startActivity(host, "1001");
        View book = JobTestSupport.followStartedActivity().getWindow().getDecorView();
        assertTrue(visibleTexts(book).toString(), idleUntil(() -> shows(book, "书城原创"), 10_000)); // 版权方
        assertFalse(visibleTexts(book).toString(), shows(book, "null"));
    }

    // ---------------------------------------------------------------- helpers

    private static Activity next() {
        try {
            // The checked exception is rethrown unchecked so the helper can be used inside
            // lambdas.
            return JobTestSupport.followStartedActivity();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }


    /** The bottom tab 动态 on its page 广场, as the tab and the indicator's title are tapped. */
    private static View socialTab(MainActivity main) throws Exception {
        // Selects the third bottom tab, the social one, as a tap on it would.
        main.mainTabSelectChange(2);
        // The fragment is added after the switch, so its lookup by tag is polled for up to 5 s.
        assertTrue(idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("DynamicFragment") != null, 5_000));
        View tab = main.getSupportFragmentManager().findFragmentByTag("DynamicFragment").getView();
        ((android.support.v4.view.ViewPager) tab.findViewById(R.id.viewpager)).setCurrentItem(1);
        return tab;
    }

    /** The nearest view above the one showing the text that holds a view with the id, or null. */
    private static View rowShowing(View root, String text, int id) {
        // Depth-first in child order: a shown TextView containing the text climbs its ancestors
        // until one whose subtree, itself included, holds a view with the id. A post's text inside
        // a row with img_share gives that row; a row without it gives a higher view that has one,
        // or nothing.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.findViewById(id) != null) return v;
            }
        }
        // Otherwise each child is searched in turn, and the first hit is returned.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View row = rowShowing(((android.view.ViewGroup) root).getChildAt(i), text, id);
                if (row != null) return row;
            }
        }
        return null;
    }

    /** Opens the social tab's publish screen (动态 tab, its pen button). */
    private static Activity openPublish(MainActivity main) throws Exception {
        // The pen button starts the publish screen, which is returned.
        socialTab(main).findViewById(R.id.img_create).performClick();
        return JobTestSupport.followStartedActivity();
    }

    /** Hands a finished picker's result back to the screen that started it. */
    private static void returnResult(Activity caller, Activity picker) {
        // The picker must have finished before its result is read.
        assertTrue(picker.isFinishing());
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(picker);
        // Passes the picker's result code and intent to the caller, as the system would on return.
        shadowOf(caller).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }


    /** Opens a book's page the way the lists do and reads its second action (批量购买 or 下载). */
    private String detailAction(String bookId) throws Exception {
        // Starts the book page from host and takes the started screen.
        DeskBookDetailsActivity.startActivity(host, bookId);
        Activity details = JobTestSupport.followStartedActivity();
        TextView action = details.findViewById(R.id.tv_add_club);
        // Waits until the action has text and the page no longer shows 加载中.
        assertTrue(idleUntil(() -> action.getText().length() > 0 && !shows(details.getWindow().getDecorView(), "加载中"), 10_000));
        // Then waits until the action reads one of its two settled texts.
        assertTrue(idleUntil(() -> "批量购买".contentEquals(action.getText()) || "下载".contentEquals(action.getText()), 10_000));
        return action.getText().toString();
    }

    private DefaultObserver<BaseResponse> observer(boolean[] done, int i) {
        // An observer built on host whose only effect is to set its slot on success; errors leave
        // the flag false.
        return new DefaultObserver<BaseResponse>(host) {
            @Override
            public void onSuccess(BaseResponse response) {
                done[i] = true;
            }
        };
    }

    private void loginAs(String phone) throws Exception {
        // The code screen becomes host and stays so until the next login.
        host = start(InputCodeActivity.class, new Intent().putExtra("phone", phone));
        // Asks for a code through the API directly, with an observer that does nothing on success.
        ApiUtils.getphonecode(host, phone, new DefaultObserver<BaseResponse>(host) {
            @Override
            public void onSuccess(BaseResponse response) {
            }
        });
        // Waits until the server has recorded a code for the phone.
        assertTrue(idleUntil(() -> server.phoneCode(phone) != null, 10_000));
        ((EditText) host.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        // Typing the code logs in; waits until the app has stored the logged-in flag.
        assertTrue("login failed", idleUntil(() -> SPConfig.getIsLogin(RuntimeEnvironment.getApplication()), 10_000));
    }

    private static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Points the intent at the class, then runs the screen through create, start and resume
        // before returning it.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void resetStatic(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // The null receiver means only static fields can be set this way.
        f.set(null, value);
    }

    private static boolean clickText(View root, String text) {
        // Only a shown TextView whose whole text equals the wanted one counts.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            // Climbs to the first ancestor, itself included, that has a click listener, and
            // returns the result of clicking it.
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        // Otherwise searches the children in order; false means no match had a clickable ancestor.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        List<String> texts = visibleTexts(view);
        // A substring match over every visible text below the view.
        for (String t : texts) if (t.contains(text)) return true;
        return false;
    }
}
