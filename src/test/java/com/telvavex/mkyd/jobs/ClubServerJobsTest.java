/*
 * Tests that log in with startApp, reach club screens by the taps a user would make, and assert on
 * the shown texts and on the rows the BackendServer stores. Several tests depend on server state
 * that an earlier step changes, for example a sign-in that earns the points a later exchange
 * needs, so the steps must stay in order. The helpers at the end walk the shown view tree (find),
 * count adapter data (rows), and tap a club plugin by name (plug). open builds screens that no tap
 * reaches, and assertRefused calls ApiUtils directly and checks either success or the toast the
 * app shows.
 */
package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.assertShows;
import static com.telvavex.mkyd.jobs.JobTestSupport.bbTab;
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.imsdk.pocket.PocketDetailActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeCreateActivity;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeTabActivity;
import com.telvavex.mkyd.ui.challenge.activity.ClubChallengeDetailActivity;
import com.telvavex.mkyd.ui.circle.AddPocketActivity;
import com.telvavex.mkyd.ui.circle.AllClubRankingListActivity;
import com.telvavex.mkyd.ui.circle.CircleDetailActivity;
import com.telvavex.mkyd.ui.circle.CircleMainActivity;
import com.telvavex.mkyd.ui.circle.CircleSettingActivity;
import com.telvavex.mkyd.ui.circle.CircleSquareActivity;
import com.telvavex.mkyd.ui.circle.CircleDateCountActivity;
import com.telvavex.mkyd.ui.circle.ClubActiveCenterActivity;
import com.telvavex.mkyd.ui.circle.ClubConfirmMessageActivity;
import com.telvavex.mkyd.ui.circle.ClubInfoActivity;
import com.telvavex.mkyd.ui.circle.ClubLotteryMainActivity;
import com.telvavex.mkyd.ui.circle.ClubLotteryMineActivity;
import com.telvavex.mkyd.ui.circle.ClubSignInActivity;
import com.telvavex.mkyd.ui.circle.DrawAwardDetailActivity;
import com.telvavex.mkyd.ui.circle.IntegralShopActivity;
import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.mine.activity.ActDetailActivity;
import com.telvavex.mkyd.ui.readingparty.activity.CreateReadingPartyActivity;
import com.telvavex.mkyd.ui.readingparty.activity.EditBookStoreActivity;
import com.telvavex.mkyd.ui.readingparty.activity.EditBookStoreSearchActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyTypeActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;


import mkyd.server.BackendServer;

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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.PlugListEntry;

/**
 * The club jobs that rest on the backend stand-in's club endpoints: the 哔哔 tab, a club's plugins, lottery, shop, red packets,
 * posts, and the owner's screens, each reached from LaunchActivity by the taps a user makes.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubServerJobsTest {

    /**
     * Read through server.rows(table) to check what a tap stored, not only what the screen showed.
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
    public void memberOpensTheJoinedClubFromTheBbTabAndDrawsInItsLottery() throws Exception {
        MainActivity main = startApp("13800000001"); // 晚风, a member of 科幻读书会
        View bb = bbTab(main);
        assertShows(bb, "科幻读书会", "BB官方");
        CircleDetailActivity club = tapOpens(bb, "科幻读书会", CircleDetailActivity.class);
        assertShows(club.findViewById(R.id.rvInputAbove), "排行", "活动", "展开");
        // The activity-center plugin opens a page that must show the participant count "12人参与".
        assertShows(plug(club, "活动", ClubActiveCenterActivity.class).getWindow().getDecorView(), "12人参与");
        ClubLotteryMainActivity lottery = plug(club, "抽奖", ClubLotteryMainActivity.class);
        View draws = lottery.getWindow().getDecorView();
        assertShows(draws, "签名版新书抽奖活动");
        DrawAwardDetailActivity draw = tapOpens(draws, "签名版新书抽奖活动", DrawAwardDetailActivity.class);
        assertShows(draw.getWindow().getDecorView(), "立即参与");
        clickText(draw.getWindow().getDecorView(), "立即参与");
        // Right after the click the draw shows 中奖率 100%, while the same draw reopened shows 100.0%
        // as the server returns it, so the two assertions pin both formats.
        assertShows(draw.getWindow().getDecorView(), "中奖率 100%");
        // back in the list, the draw opened again shows what the server kept
        assertShows(tapOpens(draws, "签名版新书抽奖活动", DrawAwardDetailActivity.class).getWindow().getDecorView(), "中奖率 100.0%");
        // a draw past its time, among those the member joined (the title bar's menu → 我参与的), lists its winners
        tap(((TitleBarLayout) lottery.findViewById(R.id.title_bar)).getActionViewByIndex(0));
        // The title bar's first action opens a popup window; its content view holds the 我参与的
        // entry.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View mine = tapOpens(menu.findViewById(R.id.ll_join), ClubLotteryMineActivity.class).getWindow().getDecorView();
        // A one-element array lets the lambda store the list it finds, so that the next lines can
        // use it.
        RecyclerView[] joined = {null}; // shown once the list has come
        // rows gives -1 while find has no shown RecyclerView yet, so the wait holds until the list
        // is shown with exactly two draws.
        assertTrue("rows " + rows(joined[0]), idleUntil(() -> rows(joined[0] = find(mine, RecyclerView.class)) == 2, 10_000));
        // The second row must be bound and shown before tapOpens can find its text, because find
        // skips views that are not shown.
        joined[0].scrollToPosition(1); // below the draw just joined
        DrawAwardDetailActivity past = tapOpens(mine, "科幻主题书签抽奖活动", DrawAwardDetailActivity.class);
        assertShows(past.getWindow().getDecorView(), "中奖名单", "共\t 1人");
        // The past draw's winners list must hold the single winner that the header counts.
        assertTrue(idleUntil(() -> rows(past.findViewById(R.id.rv_winners)) == 1, 10_000));
    }

    @Test
    public void clubSquareShowsTheClubsCardsAndTheRanksOfAllClubs() throws Exception {
        // A null phone number starts the app without logging in.
        startApp(null);
        // only the 动态 feed's club-recommend row (bigType 20) opens this square, and the stand-in's feed holds none
        CircleMainActivity square = open(CircleMainActivity.class);
        RecyclerView cards = square.findViewById(R.id.recycler_club);
        // The cards load asynchronously, so the test waits for at least one row.
        assertTrue("cards " + rows(cards), idleUntil(() -> rows(cards) > 0, 10_000));
        // the club's challenge card, below its book cards: scrolled to as a user would
        for (int i = 0; i < rows(cards) && !visibleTexts(cards).contains("开始时间:06月01日"); i++) {
            // The loop scrolls one position at a time until the challenge card's start date is
            // visible, bounded by the row count; the 200 ms idle after each step lets layout bind
            // the rows just scrolled to.
            cards.scrollToPosition(i);
            idleUntil(() -> false, 200);
        }
        assertShows(square.getWindow().getDecorView(), "科幻读书会", "开始时间:06月01日");
        Activity ranks = tapOpens(square.findViewById(R.id.ll_rank), AllClubRankingListActivity.class);
        assertShows(ranks.getWindow().getDecorView(), "荣誉榜", "实力榜", "贡献榜");
        RecyclerView[] honour = {null};
        // The first shown RecyclerView is the honour tab's list, and the wait holds until it lists
        // all three clubs.
        assertTrue("rows " + rows(honour[0]), idleUntil(() -> rows(honour[0] = find(ranks.getWindow().getDecorView(), RecyclerView.class)) == 3, 10_000)); // the three clubs
    }

    @Test
    public void clubSquaresOperatorRecruitPageGetsItsActivityAndTheInviteParams() throws Exception {
        startApp("13800000001");
        CircleMainActivity square = open(CircleMainActivity.class);
        ActDetailActivity page = tapOpens(square.findViewById(R.id.ll_operation), ActDetailActivity.class);
        // The recruit page gets its target as a "url" string extra, which is parsed here so its
        // query parameters can be read.
        Uri url = Uri.parse(page.getIntent().getStringExtra("url"));
        assertEquals("questionnaire2", url.getQueryParameter("activityId"));
        // The url is the failure message, so a missing json parameter shows what was passed.
        assertTrue(url.toString(), url.getQueryParameter("json") != null);
    }

    @Test
    public void guestWhoJoinsOpensTheChatsRedPacketAndExchangesPointsOnceSignedIn() throws Exception {
        // The guest enters the square without logging in, and opening the club below brings up the
        // join prompt.
        CircleSquareActivity square = square(startApp(null));
        tapOpens(square.findViewById(R.id.recyclerView), "科幻读书会", CircleDetailActivity.class);
        joinThroughPrompt(); // the member gets the club's messages the server holds, the packet among them
        // no screen of the program opens the points shop: only its route constant names it
        IntegralShopActivity shop = open(IntegralShopActivity.class, "clubId", "3001");
        assertShows(shop.getWindow().getDecorView(), "会长签名书签");
        ((RecyclerView) shop.findViewById(R.id.recyclerView)).scrollToPosition(2);
        assertShows(shop.getWindow().getDecorView(), "电子藏书票");
        // Before any sign-in the member has no points, so the exchange is refused with the 积分不足
        // toast and no dialog.
        clickInRow(shop.findViewById(R.id.recyclerView), "电子藏书票", R.id.tv_exchange);
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());

        // back in the square, the club opened again: the packet's message in the chat, as the chat's list draws it
        CircleDetailActivity club = tapOpens(square.findViewById(R.id.recyclerView), "科幻读书会", CircleDetailActivity.class);
        // The chat is a ListView, which packetRow reads through its adapter.
        android.widget.ListView chat = club.findViewById(R.id.chatLisyView);
        View[] message = {null};
        // The red-packet message arrives with the club's messages, so the test polls until
        // packetRow finds its bubble.
        assertTrue(idleUntil(() -> (message[0] = packetRow(chat)) != null, 10_000));
        drainStarted();
        // Tapping the bubble opens the packet's detail, which shows the amount and the packets
        // left.
        message[0].performClick();
        assertShows(opened(PocketDetailActivity.class).getWindow().getDecorView(), "10书豆", "剩余4个");

        // the day's sign-in, behind the club's 任务 plug, earns 5 points
        signIn(club);
        IntegralShopActivity again = open(IntegralShopActivity.class, "clubId", "3001");
        assertShows(again.getWindow().getDecorView(), "会长签名书签");
        ((RecyclerView) again.findViewById(R.id.recyclerView)).scrollToPosition(2);
        assertShows(again.getWindow().getDecorView(), "电子藏书票");
        clickInRow(again.findViewById(R.id.recyclerView), "电子藏书票", R.id.tv_exchange);
        // With the 5 points from the sign-in the exchange goes on to a confirm dialog, so the test
        // waits for its sure button.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnSure) != null, 5_000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        assertTrue(idleUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The stored exchange rows must contain 15003, so the exchange is shown to have been
        // recorded on the server and not only toasted.
        assertTrue(server.rows("clubExchanges").contains("15003"));
    }

    @Test
    public void commentOnACollectedClubPostIsListed() throws Exception {
        MainActivity main = startApp("13800000001"); // 晚风 collected the club's post 11901
        main.findViewById(R.id.rl_mine).performClick();
        // Tapping the tab attaches MineFragment, whose view holds the 我的收藏 entry.
        assertTrue(idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MineFragment") != null, 5_000));
        View mine = main.getSupportFragmentManager().findFragmentByTag("MineFragment").getView();
        Activity collection = tapOpens(mine, "我的收藏", com.telvavex.mkyd.ui.mine.activity.MyCollectionActivity.class);
        // The collection screen opens on another tab; the post is listed under 帖子.
        clickText(collection.getWindow().getDecorView(), "帖子");
        assertShows(collection.getWindow().getDecorView(), "本周共读安排");
        ReadingPartyPostDetailActivity post = postLoaded(tapOpens(collection.getWindow().getDecorView(), "本周共读安排", ReadingPartyPostDetailActivity.class));
        assertShows(post.getWindow().getDecorView(), "周三见！");
        ((EditText) post.findViewById(R.id.et_comment)).setText("我带零食");
        // The comment is typed into the field and sent with the send button, without going through
        // tap.
        post.findViewById(R.id.t_send).performClick();
        RecyclerView list = find(post.getWindow().getDecorView(), RecyclerView.class);
        // The wait lasts until the list grows past two rows as the new comment is added.
        assertTrue(idleUntil(() -> rows(list) > 2, 10_000));
        // Scrolling to the last row puts the new comment on screen, since assertShows and find
        // only see shown views.
        list.scrollToPosition(rows(list) - 1);
        assertShows(post.getWindow().getDecorView(), "我带零食");
        // opened again from the list
        assertShows(postLoaded(tapOpens(collection.getWindow().getDecorView(), "本周共读安排", ReadingPartyPostDetailActivity.class)).getWindow().getDecorView(), "我带零食");
    }

    @Test
    public void aCommentersAvatarOpensTheirProfileAndACommentUnderTheAuthorsTabGoesToThePost() throws Exception {
        MainActivity main = startApp("13800000001"); // 晚风; the post 11901 is 青禾's, its comment 周三见！ 读书的猫's
        main.findViewById(R.id.rl_mine).performClick();
        assertTrue(idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MineFragment") != null, 5_000));
        Activity collection = tapOpens(main.getSupportFragmentManager().findFragmentByTag("MineFragment").getView(), "我的收藏", com.telvavex.mkyd.ui.mine.activity.MyCollectionActivity.class);
        clickText(collection.getWindow().getDecorView(), "帖子");
        ReadingPartyPostDetailActivity post = postLoaded(tapOpens(collection.getWindow().getDecorView(), "本周共读安排", ReadingPartyPostDetailActivity.class));
        assertShows(post.getWindow().getDecorView(), "周三见！");
        // Clears the activities started so far, so that opened() takes the profile the avatar tap
        // starts.
        drainStarted();
        // The avatar tapped is the one in the row of the comment 周三见！, not the post author's.
        clickInRow(find(post.getWindow().getDecorView(), RecyclerView.class), "周三见！", R.id.img_head);
        // The profile opens for the commenter's user id, 10002.
        assertEquals("10002", opened(com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2.class).getIntent().getStringExtra("otherUserid"));
        post.findViewById(R.id.rb_host_comment_top).performClick(); // 只看楼主
        ((EditText) post.findViewById(R.id.et_comment)).setText("楼主辛苦了");
        post.findViewById(R.id.t_send).performClick();
        // The stored comment rows are the failure message, so a missing comment shows what the
        // server holds.
        assertTrue(server.rows("postComments"), idleUntil(() -> server.rows("postComments").contains("楼主辛苦了"), 10_000));
    }

    /** The post's comments load once the body's page has loaded, which the test's WebView reports at once. */
    private static ReadingPartyPostDetailActivity postLoaded(ReadingPartyPostDetailActivity post) throws Exception {
        // The post's body is a WebView that appears once the detail has loaded, so the test waits
        // for it to be shown.
        assertTrue(idleUntil(() -> find(post.getWindow().getDecorView(), WebView.class) != null, 10_000));
        WebView body = find(post.getWindow().getDecorView(), WebView.class);
        // Robolectric's WebView loads no pages, so the test calls the chrome client's
        // onProgressChanged with 100 itself, and that starts the comment load.
        shadowOf(body).getWebChromeClient().onProgressChanged(body, 100);
        RecyclerView list = find(post.getWindow().getDecorView(), RecyclerView.class);
        // The result is not asserted: a post with no comments still goes on after up to ten
        // seconds.
        idleUntil(() -> rows(list) > 1, 10_000);
        list.scrollToPosition(rows(list) - 1); // the comments stand below the post's body
        return post;
    }

    /** The tappable bubble of the chat's red-packet message, or null. */
    private static View packetRow(android.widget.ListView chat) {
        // Each row is built with getView(i, null, chat), not taken from the laid-out children, so
        // messages scrolled out of view are checked too; a list with no adapter yet gives null.
        for (int i = 0; chat.getAdapter() != null && i < chat.getAdapter().getCount(); i++) {
            View bubble = chat.getAdapter().getView(i, null, chat).findViewById(R.id.red_packets_tv_title);
            while (bubble != null && !bubble.hasOnClickListeners()) bubble = bubble.getParent() instanceof View ? (View) bubble.getParent() : null;
            // Climbing from the red-packet title to the first ancestor with a click listener gives
            // the view that handles the tap; rows without that title give null, and the loop moves
            // on.
            if (bubble != null) return bubble;
        }
        return null;
    }

    /** The rows a list's adapter holds (without its header and footer views). */
    private static int rows(View list) {
        // A null view, a view that is not a RecyclerView, or a list without an adapter gives -1,
        // so waits on a row count keep going until the list exists.
        RecyclerView.Adapter<?> a = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() : null;
        // A BaseQuickAdapter's data list leaves out its header and footer views, which
        // getItemCount would include; other adapters fall back to getItemCount.
        return a instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) a).getData().size() : a == null ? -1 : a.getItemCount();
    }

    /** The first view of the type in the tree that is shown. */
    private static <V extends View> V find(View root, Class<V> type) {
        // A hidden subtree is skipped as a whole, so a list in a tab that is not shown is never
        // returned; otherwise the search goes depth first in child order.
        if (!root.isShown()) return null;
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V hit = find(((ViewGroup) root).getChildAt(i), type);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    @Test
    public void ownerPassesAJoinRequestReadsTheStatisticsAndAddsABook() throws Exception {
        MainActivity main = startApp("13800000004"); // 青禾, who leads 科幻读书会 and 书评沙龙
        // The owner's bbTab lists both clubs they lead, and this one has a pending join request.
        CircleDetailActivity salon = tapOpens(bbTab(main), "书评沙龙", CircleDetailActivity.class);
        assertShows(salon.findViewById(R.id.tvTitle), "书评沙龙"); // the club has loaded: before that the message entry does nothing
        Activity requests = tapOpens(salon.findViewById(R.id.rvMessage), ClubConfirmMessageActivity.class);
        assertShows(requests.getWindow().getDecorView(), "读书的猫", "想一起写书评");
        // Agree is tapped in the request row that shows the applicant's name, not in the first
        // row.
        clickInRow(requests.findViewById(R.id.recyclerView), "读书的猫", R.id.tvAgree);
        assertShows(requests.getWindow().getDecorView(), "已通过");
        // The same screen opened again must still show 已通过, so the approval was stored on the
        // server and not only changed on screen.
        assertShows(tapOpens(salon.findViewById(R.id.rvMessage), ClubConfirmMessageActivity.class).getWindow().getDecorView(), "已通过");

        // the owner's sign-in earns the club 5 points this month, shown by the gear's 数据统计
        CircleDetailActivity club = tapOpens(bbTab(main), "科幻读书会", CircleDetailActivity.class);
        signIn(club);
        Activity settings = tapOpens(club.findViewById(R.id.rvSetting), CircleSettingActivity.class);
        // The 5 points from the sign-in just made appear in the month's statistics as 5分.
        assertShows(tapOpens(settings.findViewById(R.id.rlDateCountInfo), CircleDateCountActivity.class).getWindow().getDecorView(), "5分");

        // the chat's read-together panel: its edit entry opens the club's store, whose add button searches the books
        EditBookStoreActivity store = editBookStore(club);
        assertShows(store.getWindow().getDecorView(), "第七号观测站");
        // The store's first title-bar action is its add button, which starts the search screen for
        // a result.
        tap(((TitleBarLayout) store.findViewById(R.id.title_bar)).getActionViewByIndex(0));
        // Robolectric records the for-result start without running it, so the intent is taken from
        // the store's started activities.
        Intent search = shadowOf(store).getNextStartedActivityForResult().intent;
        // The search screen is built from that captured intent, so it gets the extras the store
        // passed.
        Activity books = open(EditBookStoreSearchActivity.class, search);
        ((EditText) books.findViewById(R.id.et_search)).setText("山海小食记");
        tap(books.findViewById(R.id.tv_search));
        assertShows(books.findViewById(R.id.erv_search), "山海小食记");
        clickText(books.findViewById(R.id.erv_search), "山海小食记");
        // The result the search screen set is handed back to the store, as the platform would do
        // when it finishes.
        shadowOf(store).receiveResult(search, shadowOf(books).getResultCode(), shadowOf(books).getResultIntent());
        assertShows(store.getWindow().getDecorView(), "山海小食记");
        // A store opened again must list the old book and the added one, so the addition was
        // stored.
        assertShows(editBookStore(club).getWindow().getDecorView(), "第七号观测站", "山海小食记");
    }

    @Test
    public void ownerEditsTheClubFromItsInfoPageAndByTheEditLauncher() throws Exception {
        MainActivity main = startApp("13800000004"); // 青禾, who leads 科幻读书会
        CircleDetailActivity club = tapOpens(bbTab(main), "科幻读书会", CircleDetailActivity.class);
        Activity settings = tapOpens(club.findViewById(R.id.rvSetting), CircleSettingActivity.class);
        ClubInfoActivity info = tapOpens(settings.findViewById(R.id.rlCircleInfo), ClubInfoActivity.class);
        assertShows(info.findViewById(R.id.tvClubName), "科幻读书会");
        TitleBarLayout bar = info.findViewById(R.id.title_bar);
        CreateReadingPartyActivity edit = tapOpens(bar.getActionViewByIndex(0), CreateReadingPartyActivity.class); // 修改
        assertShows(edit.getWindow().getDecorView(), "科幻读书会", "每周共读一本科幻小说");
        // the static edit launcher takes the club info that the form reads
        drainStarted();
        // The launcher is called directly with the ClubInfoBean that the edit form got as its
        // "data" extra, and the form it opens must show the same name and summary.
        CreateReadingPartyActivity.startActivity(info, true, (ClubInfoResponse.ClubInfoMapBean.ClubInfoBean) edit.getIntent().getSerializableExtra("data"), 0);
        assertShows(opened(CreateReadingPartyActivity.class).getWindow().getDecorView(), "科幻读书会", "每周共读一本科幻小说");
    }

    @Test
    public void ownerCreatesAChallengeThatOpensWithItsTarget() throws Exception {
        MainActivity main = startApp("13800000002"); // 读书的猫, who leads 夜读小组 and has 50 beans
        CircleDetailActivity club = tapOpens(bbTab(main), "夜读小组", CircleDetailActivity.class);
        Activity challenges = plug(club, "挑战", ChallengeTabActivity.class);
        ChallengeCreateActivity create = tapOpens(challenges.findViewById(R.id.tv_create_challenge), ChallengeCreateActivity.class);
        // Each picker opens a dialog, and the option is tapped by its text in the latest dialog.
        create.findViewById(R.id.tv_challenge_target).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "每天阅读30分钟");
        idleUntil(() -> false, 300); // one tap a frame
        create.findViewById(R.id.tv_challenge_days).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "7天");
        idleUntil(() -> false, 300);
        create.findViewById(R.id.tv_challenge_times).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.t_time_ok).performClick(); // tomorrow, the dialog's first day
        idleUntil(() -> false, 300);
        ((EditText) create.findViewById(R.id.et_challenge_money)).setText("1"); // a bean a day, paid at once
        ((EditText) create.findViewById(R.id.etRecom)).setText("每天读半小时，一起坚持");
        ((android.widget.CheckBox) create.findViewById(R.id.cb_challenge_user_agreement)).setChecked(true);
        // Clears the activities started so far, so that opened() takes the detail page the confirm
        // opens.
        drainStarted();
        create.findViewById(R.id.tv_challenge_confirm).performClick();
        // The confirm dialog appears only if the form passed its checks; otherwise t_ok is absent
        // and the toast explains why.
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.t_ok);
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), ok != null);
        // The dialog's texts are joined with "|" and searched for the club line followed by a
        // newline, which marks it as its own line inside a multi-line text.
        assertTrue(dialogTexts().toString(), String.join("|", dialogTexts()).contains("读书会：夜读小组\n")); // the club it is for
        assertTrue(idleUntil(ok::isEnabled, 10_000)); // the confirm waits out its countdown
        ok.performClick();
        Activity detail = opened(ClubChallengeDetailActivity.class);
        // One bean a day over 7 days gives the 7书豆 stake shown on the detail page.
        assertShows(detail.getWindow().getDecorView(), "7天挑战·每天阅读30分钟", "7书豆"); // the stake, paid from the creator's beans
    }

    @Test
    public void challengeTotalFollowsTheCurrencyPickedAfterTheAmount() throws Exception {
        MainActivity main = startApp("13800000002"); // 读书的猫, who leads 夜读小组
        CircleDetailActivity club = tapOpens(bbTab(main), "夜读小组", CircleDetailActivity.class);
        Activity challenges = plug(club, "挑战", ChallengeTabActivity.class);
        ChallengeCreateActivity create = tapOpens(challenges.findViewById(R.id.tv_create_challenge), ChallengeCreateActivity.class);
        create.findViewById(R.id.tv_challenge_days).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "7天");
        idleUntil(() -> false, 300);
        ((EditText) create.findViewById(R.id.et_challenge_money)).setText("30");
        // 30 a day over the 7 days picked gives 30 × 7 = 210 beans.
        assertEquals("共210书豆", ((TextView) create.findViewById(R.id.tvTotalFee)).getText().toString());
        tap(create.findViewById(R.id.rb_challenge_type_rmb)); // the same 30 a day, now in yuan
        // Switching the currency after the amount recomputes the same 210 and formats it in yuan
        // as ¥210.0.
        assertEquals("共¥210.0元", ((TextView) create.findViewById(R.id.tvTotalFee)).getText().toString());
    }

    @Test
    public void guestInTheSquareCreatesAClubOfAPickedTypeAndIsAskedToJoinBeforeDrawing() throws Exception {
        CircleSquareActivity square = square(startApp(null));
        CreateReadingPartyActivity create = tapOpens(square.findViewById(R.id.tv_create_club), CreateReadingPartyActivity.class);
        tap(create.findViewById(R.id.rl_select_type));
        // Selecting a type starts the type list for a result, and Robolectric only records that
        // start.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        ReadingPartyTypeActivity types = open(ReadingPartyTypeActivity.class, pick);
        assertShows(types.getWindow().getDecorView(), "文学", "悬疑");
        clickText(types.getWindow().getDecorView(), "悬疑");
        // The picked type 悬疑 comes back with typeId "4".
        assertEquals("4", shadowOf(types).getResultIntent().getStringExtra("typeId"));
        // The type list's result is handed back to the form, which then shows the picked type.
        shadowOf(create).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertShows(create.getWindow().getDecorView(), "悬疑");

        // a club the guest has not joined: its prompt closed, the lottery plug still opens the draws
        CircleDetailActivity club = tapOpens(square.findViewById(R.id.recyclerView), "科幻读书会", CircleDetailActivity.class);
        assertTrue(idleUntil(() -> dialogTexts().contains("加入书会才能参与互动"), 10_000));
        // The prompt is dismissed rather than confirmed, so the guest stays outside the club.
        ShadowDialog.getLatestDialog().dismiss();
        View draws = plug(club, "抽奖", ClubLotteryMainActivity.class).getWindow().getDecorView();
        Activity draw = tapOpens(draws, "签名版新书抽奖活动", DrawAwardDetailActivity.class);
        assertShows(draw.getWindow().getDecorView(), "立即参与");
        clickText(draw.getWindow().getDecorView(), "立即参与");
        // Joining the draw as a non-member brings the same join prompt back instead of entering
        // the draw.
        assertTrue(idleUntil(() -> dialogTexts().contains("加入书会才能参与互动"), 10_000));
    }

    // ---------------------------------------------------------------- rules

    @Test
    @SuppressWarnings("unchecked")
    public void refusalsOfTheServerReachTheUser() throws Exception {
        // The activity is used only as the screen the observers are bound to; the calls bypass the
        // UI.
        RxAppCompatActivity screen = startApp("13800000004");
        // a second draw, a packet already opened, a challenge without its target
        assertRefused(screen, o -> ApiUtils.luckDraw(screen, "14001", "1", null, o), null);
        assertRefused(screen, o -> ApiUtils.luckDraw(screen, "14001", "1", null, o), "你已经参与过这次抽奖了");
        // The packet is opened once with success, and opening it a second time is refused.
        assertRefused(screen, o -> ApiUtils.lingquhongbao(screen, "3001", "2", "17001", o), null);
        assertRefused(screen, o -> ApiUtils.lingquhongbao(screen, "3001", "2", "17001", o), "已经领过这个红包了");
        // a welcome packet for new members, paid with the owner's beans (5, and the 10 just opened), is listed for the club's
        // managers (no screen of the program opens that list: only its route constant names it); one bigger than what is
        // left is refused
        assertRefused(screen, o -> ApiUtils.addhongbao(screen, "3001", "1", "5", "1", "欢迎新朋友", "1", "1", "1", null, o), null);
        assertShows(open(AddPocketActivity.class, "clubId", "3001").getWindow().getDecorView(), "欢迎新朋友", "撤回");
        // By the figures above, 5 beans and the 10 from the opened packet make 15; the first
        // welcome packet of 5 leaves 10, so a packet of 11 goes over by one and is refused.
        assertRefused(screen, o -> ApiUtils.addhongbao(screen, "3001", "1", "11", "1", "再来一个", "1", "1", "1", null, o), "书豆不足");
        // The challenge is sent with an empty target, and the server's refusal names the missing
        // targetid.
        assertRefused(screen, o -> ApiUtils.createChallenge(screen, "3001", "0", "C1", "", "7",
                "2099-01-01", "2", "1", "", o), "缺少参数targetid");
    }

    // ---------------------------------------------------------------- helpers

    @SuppressWarnings("rawtypes")
    interface Call {
        /**
         * Each test passes a lambda that makes one ApiUtils call with the observer assertRefused
         * builds.
         */
        void send(DefaultObserver observer);
    }

    /** Sends the call as the app does; a null message wants success, else the toast the app shows. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void assertRefused(Activity screen, Call call, String message) throws Exception {
        // done[0] marks any answer and done[1] a success, so the wait ends on either outcome.
        boolean[] done = {false, false};
        // The toast is reset first, so a toast from an earlier call cannot satisfy the check.
        ShadowToast.reset();
        call.send(new DefaultObserver(screen) {
            @Override
            public void onSuccess(BaseResponse response) {
                done[0] = done[1] = true;
            }

            @Override
            public void onFail(BaseResponse response) {
                // super.onFail keeps the app's own failure handling, whose toast the else branch
                // compares with the expected message.
                super.onFail(response);
                done[0] = true;
            }
        });
        assertTrue(idleUntil(() -> done[0], 10_000));
        if (message == null) {
            // When success is wanted, the latest toast is the failure message, so a refusal shows
            // its reason.
            assertTrue(ShadowToast.getTextOfLatestToast(), done[1]);
        } else {
            assertEquals(message, ShadowToast.getTextOfLatestToast());
        }
    }

    /** 哔哔 → the square button → the club square, its clubs listed. */
    private static CircleSquareActivity square(MainActivity main) throws Exception {
        // The square button sits in the 哔哔 tab's view, and the square is ready once it lists
        // 科幻读书会.
        CircleSquareActivity square = tapOpens(bbTab(main).findViewById(R.id.iv_club_home), CircleSquareActivity.class);
        assertShows(square.findViewById(R.id.recyclerView), "科幻读书会");
        return square;
    }

    /** Taps the club page's plug button, after 展开 where it stands in the folded second row. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T plug(CircleDetailActivity club, String name, Class<T> type) throws Exception {
        RecyclerView plugs = club.findViewById(R.id.rvInputAbove);
        // Waiting for 展开 makes sure the plugin list has loaded before its data is read.
        assertShows(plugs, "展开");
        // The adapter's data holds PlugListEntry items in display order.
        java.util.List<Object> data = ((BaseQuickAdapter) plugs.getAdapter()).getData();
        int at = 0;
        while (!name.equals(((PlugListEntry) data.get(at)).plugName)) at++;
        // Indexes 0 to 4 are in the first row; for example, an entry at index 5 needs 展开 first. A
        // name missing from the list runs past the end and throws IndexOutOfBoundsException.
        if (at > 4) clickText(plugs, "展开");
        return tapOpens(plugs, name, type);
    }

    /** The chat input's + → 共读 panel, its first cell (the edit entry) tapped: the club's book store. */
    private static EditBookStoreActivity editBookStore(CircleDetailActivity club) throws Exception {
        tap(club.findViewById(R.id.btn_add));
        tap(club.findViewById(R.id.btn_read));
        RecyclerView read = club.findViewById(R.id.readRecyview);
        // The panel loads its cells asynchronously, so the test waits until it is shown and has at
        // least one child.
        assertTrue(idleUntil(() -> read.isShown() && read.getChildCount() > 0, 10_000));
        return tapOpens(read.getChildAt(0), EditBookStoreActivity.class);
    }

    /** The club's 任务 plug: the sign-in dialog, signed. */
    private static void signIn(CircleDetailActivity club) throws Exception {
        // The 任务 plugin's screen shows the sign-in dialog, which the next lines wait for and sign.
        plug(club, "任务", ClubSignInActivity.class);
        assertTrue(idleUntil(() -> dialogTexts().contains("签到"), 10_000));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "签到");
        // The dialog switching to 已签到 shows that the server accepted the sign-in.
        assertTrue(idleUntil(() -> dialogTexts().contains("已签到"), 10_000));
    }

    private static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent();
        // Extras are read as key, value pairs; an odd count makes extras[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return open(type, intent);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // setup() takes the activity through create, start and resume until it is visible, so its
        // views can be read right away.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Polled by the waits; with no dialog, or one that has closed, it gives an empty list instead
     * of null.
     */
    private static java.util.List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? java.util.Collections.emptyList() : visibleTexts(d.getWindow().getDecorView());
    }

    /** Taps the view of the list's row that shows the text. */
    private static void clickInRow(View list, String text, int id) {
        View row = find(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        // row is the list's direct child that holds the text, so findViewById(id) stays within
        // that row. A text that is not shown makes find return null, and the climb then throws
        // NullPointerException.
        row.findViewById(id).performClick();
    }

    private static View find(View root, String text) {
        if (!root.isShown()) return null;
        // Texts are trimmed and must match exactly, so a substring does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = find(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static void joinThroughPrompt() throws Exception {
        assertTrue(idleUntil(() -> dialogTexts().contains("加入书会才能参与互动"), 10_000));
        // The prompt's OK joins the club, and the pause lets the join and the message load finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.t_ok).performClick();
        idleUntil(() -> false, 1500);
    }
}
