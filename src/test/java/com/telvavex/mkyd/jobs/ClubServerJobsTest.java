package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.followStartedActivity;
import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.imsdk.pocket.PocketDetailActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.EditBookSearchEvent;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeCreateActivity;
import com.telvavex.mkyd.ui.challenge.activity.ClubChallengeDetailActivity;
import com.telvavex.mkyd.ui.circle.AddPocketActivity;
import com.telvavex.mkyd.ui.circle.AllClubRankingListActivity;
import com.telvavex.mkyd.ui.circle.CircleDetailActivity;
import com.telvavex.mkyd.ui.circle.CircleMainActivity;
import com.telvavex.mkyd.ui.circle.CircleDateCountActivity;
import com.telvavex.mkyd.ui.circle.ClubActiveCenterActivity;
import com.telvavex.mkyd.ui.circle.ClubConfirmMessageActivity;
import com.telvavex.mkyd.ui.circle.ClubLotteryMainActivity;
import com.telvavex.mkyd.ui.circle.ClubSignInActivity;
import com.telvavex.mkyd.ui.circle.DrawAwardDetailActivity;
import com.telvavex.mkyd.ui.circle.IntegralShopActivity;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.LoginActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.readingparty.activity.CreateReadingPartyActivity;
import com.telvavex.mkyd.ui.readingparty.activity.EditBookStoreActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyTypeActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Arrays;

import mkyd.server.BackendServer;

import org.greenrobot.eventbus.EventBus;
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

/** The club jobs that rest on the backend stand-in's club endpoints: the 哔哔 tab, a club's plugins, lottery, shop, red packets, posts, and the owner's screens. */
@RunWith(RobolectricTestRunner.class)
public class ClubServerJobsTest {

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
    public void bbTabListsTheJoinedClubAndItsRowOpensTheClubWithItsPlugins() throws Exception {
        login("13800000001"); // 晚风, a member of 科幻读书会
        MainActivity main = open(MainActivity.class);
        main.mainTabSelectChange(1);
        assertTrue(idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("ClubBBFragment") != null, 5_000));
        View tab = main.getSupportFragmentManager().findFragmentByTag("ClubBBFragment").getView();
        assertShows(tab, "科幻读书会", "BB官方");
        drainStarted();
        clickText(tab, "科幻读书会");
        Activity club = followStartedActivity();
        assertTrue(String.valueOf(club), club instanceof CircleDetailActivity);
        assertShows(club.getWindow().getDecorView(), "排行", "活动", "抽奖", "挑战");
    }

    @Test
    public void clubPluginsOpenTheActivitiesAndTheLotteryWhereAMemberJoinsADrawAndSeesWinners() throws Exception {
        login("13800000001");
        CircleDetailActivity club = open(CircleDetailActivity.class, "clubId", "3001");
        assertShows(club.getWindow().getDecorView(), "活动", "抽奖");
        drainStarted();
        clickText(club.findViewById(R.id.rvInputAbove), "活动");
        Activity activities = followStartedActivity();
        assertTrue(String.valueOf(activities), activities instanceof ClubActiveCenterActivity);
        assertShows(activities.getWindow().getDecorView(), "12人参与");
        clickText(club.findViewById(R.id.rvInputAbove), "抽奖");
        Activity lottery = followStartedActivity();
        assertTrue(String.valueOf(lottery), lottery instanceof ClubLotteryMainActivity);
        assertShows(lottery.getWindow().getDecorView(), "签名版新书抽奖活动");
        clickText(lottery.getWindow().getDecorView(), "签名版新书抽奖活动");
        Activity draw = followStartedActivity();
        assertTrue(String.valueOf(draw), draw instanceof DrawAwardDetailActivity);
        assertShows(draw.getWindow().getDecorView(), "立即参与");
        clickText(draw.getWindow().getDecorView(), "立即参与");
        assertShows(draw.getWindow().getDecorView(), "中奖率 100%");
        assertShows(open(DrawAwardDetailActivity.class, "clubId", "3001", "luckDrawerid", "14001").getWindow().getDecorView(), "中奖率 100.0%");
        // a draw past its time lists its winners
        Activity opened = open(DrawAwardDetailActivity.class, "clubId", "3001", "luckDrawerid", "14002");
        assertShows(opened.getWindow().getDecorView(), "中奖名单", "共\t 1人");
        assertTrue(idleUntil(() -> rows(opened.findViewById(R.id.rv_winners)) == 1, 10_000));
    }

    @Test
    public void clubSquareShowsTheClubsCardsAndTheRanksOfAllClubs() throws Exception {
        login(null);
        CircleMainActivity square = open(CircleMainActivity.class);
        RecyclerView cards = square.findViewById(R.id.recycler_club);
        assertTrue("cards " + rows(cards), idleUntil(() -> rows(cards) > 0, 10_000));
        // the club's challenge card, below its book cards: scrolled to as a user would
        for (int i = 0; i < rows(cards) && !visibleTexts(cards).contains("开始时间:06月01日"); i++) {
            cards.scrollToPosition(i);
            idleUntil(() -> false, 200);
        }
        assertShows(square.getWindow().getDecorView(), "科幻读书会", "开始时间:06月01日");
        drainStarted();
        square.findViewById(R.id.ll_rank).performClick();
        Activity ranks = followStartedActivity();
        assertTrue(String.valueOf(ranks), ranks instanceof AllClubRankingListActivity);
        assertShows(ranks.getWindow().getDecorView(), "荣誉榜", "实力榜", "贡献榜");
        RecyclerView honour = find(ranks.getWindow().getDecorView(), RecyclerView.class);
        assertTrue("rows " + rows(honour), idleUntil(() -> rows(honour) == 3, 10_000)); // the three clubs
    }

    @Test
    public void integralShopRefusesTooFewPointsThenExchangesOnceTheMemberSignedIn() throws Exception {
        login(null);
        open(CircleDetailActivity.class, "clubId", "3001");
        joinThroughPrompt();
        IntegralShopActivity shop = open(IntegralShopActivity.class, "clubId", "3001");
        assertShows(shop.getWindow().getDecorView(), "会长签名书签");
        ((RecyclerView) shop.findViewById(R.id.recyclerView)).scrollToPosition(2);
        assertShows(shop.getWindow().getDecorView(), "电子藏书票");
        clickInRow(shop.findViewById(R.id.recyclerView), "电子藏书票", R.id.tv_exchange);
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        // the day's sign-in earns 5 points
        ClubSignInActivity signIn = open(ClubSignInActivity.class, "clubId", "3001", "posttype", "3", "fromType", "club");
        assertTrue(idleUntil(() -> dialogTexts().contains("签到"), 10_000));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "签到");
        assertTrue(idleUntil(() -> dialogTexts().contains("已签到"), 10_000));
        signIn.finish();
        IntegralShopActivity again = open(IntegralShopActivity.class, "clubId", "3001");
        assertShows(again.getWindow().getDecorView(), "会长签名书签");
        ((RecyclerView) again.findViewById(R.id.recyclerView)).scrollToPosition(2);
        assertShows(again.getWindow().getDecorView(), "电子藏书票");
        clickInRow(again.findViewById(R.id.recyclerView), "电子藏书票", R.id.tv_exchange);
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnSure) != null, 5_000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        assertTrue(idleUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertTrue(server.rows("clubExchanges").contains("15003"));
    }

    @Test
    public void memberOpensTheRedPacketOfTheClubChat() throws Exception {
        login(null);
        open(CircleDetailActivity.class, "clubId", "3001");
        joinThroughPrompt(); // the member gets the club's messages the server holds, the packet among them
        CircleDetailActivity club = open(CircleDetailActivity.class, "clubId", "3001");
        // the packet's message in the chat (its row, as the chat's list draws it)
        android.widget.ListView chat = club.findViewById(R.id.chatLisyView);
        View[] message = {null};
        assertTrue(idleUntil(() -> (message[0] = packetRow(chat)) != null, 10_000));
        drainStarted();
        message[0].performClick();
        assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10_000));
        Activity packet = followStartedActivity();
        assertTrue(String.valueOf(packet), packet instanceof PocketDetailActivity);
        assertShows(packet.getWindow().getDecorView(), "10书豆", "剩余4个");
    }

    @Test
    public void commentOnAClubPostIsListed() throws Exception {
        login("13800000001");
        Intent intent = new Intent().putExtra("postId", "11901").putExtra("fromType", "7").putExtra("position", -1);
        ReadingPartyPostDetailActivity post = openPost(intent);
        assertShows(post.getWindow().getDecorView(), "周三见！");
        ((EditText) post.findViewById(R.id.et_comment)).setText("我带零食");
        post.findViewById(R.id.t_send).performClick();
        RecyclerView list = find(post.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(idleUntil(() -> rows(list) > 2, 10_000));
        list.scrollToPosition(rows(list) - 1);
        assertShows(post.getWindow().getDecorView(), "我带零食");
        assertShows(openPost(intent).getWindow().getDecorView(), "我带零食");
    }

    /** Opens the post; its comments load once the body's page has loaded, which the test's WebView reports at once. */
    private static ReadingPartyPostDetailActivity openPost(Intent intent) throws Exception {
        ReadingPartyPostDetailActivity post = open(ReadingPartyPostDetailActivity.class, intent);
        assertTrue(idleUntil(() -> find(post.getWindow().getDecorView(), WebView.class) != null, 10_000));
        WebView body = find(post.getWindow().getDecorView(), WebView.class);
        shadowOf(body).getWebChromeClient().onProgressChanged(body, 100);
        RecyclerView list = find(post.getWindow().getDecorView(), RecyclerView.class);
        idleUntil(() -> rows(list) > 1, 10_000);
        list.scrollToPosition(rows(list) - 1); // the comments stand below the post's body
        return post;
    }

    /** The tappable bubble of the chat's red-packet message, or null. */
    private static View packetRow(android.widget.ListView chat) {
        for (int i = 0; chat.getAdapter() != null && i < chat.getAdapter().getCount(); i++) {
            View bubble = chat.getAdapter().getView(i, null, chat).findViewById(R.id.red_packets_tv_title);
            while (bubble != null && !bubble.hasOnClickListeners()) bubble = bubble.getParent() instanceof View ? (View) bubble.getParent() : null;
            if (bubble != null) return bubble;
        }
        return null;
    }

    /** The rows a list's adapter holds (without its header and footer views). */
    private static int rows(View list) {
        RecyclerView.Adapter<?> a = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() : null;
        return a instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) a).getData().size() : a == null ? -1 : a.getItemCount();
    }

    /** The first view of the type in the tree that is shown. */
    private static <V extends View> V find(View root, Class<V> type) {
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
    public void ownerPassesAJoinRequestAndReadsTheStatistics() throws Exception {
        login("13800000004"); // 青禾, who leads 科幻读书会 and 书评沙龙
        ClubConfirmMessageActivity requests = open(ClubConfirmMessageActivity.class, "clubId", "3003");
        assertShows(requests.getWindow().getDecorView(), "读书的猫", "想一起写书评");
        clickInRow(requests.findViewById(R.id.recyclerView), "读书的猫", R.id.tvAgree);
        assertShows(requests.getWindow().getDecorView(), "已通过");
        assertShows(open(ClubConfirmMessageActivity.class, "clubId", "3003").getWindow().getDecorView(), "已通过");
        // the owner's sign-in earns the club 5 points this month
        open(ClubSignInActivity.class, "clubId", "3001", "posttype", "1", "fromType", "club");
        assertTrue(idleUntil(() -> dialogTexts().contains("签到"), 10_000));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "签到");
        assertTrue(idleUntil(() -> dialogTexts().contains("已签到"), 10_000));
        assertShows(open(CircleDateCountActivity.class, "clubId", "3001", "posttype", "1").getWindow().getDecorView(), "5分");
    }

    @Test
    public void ownerAddsABookToTheClubsStore() throws Exception {
        login("13800000004");
        EditBookStoreActivity store = open(EditBookStoreActivity.class, "clubId", "3001");
        assertShows(store.getWindow().getDecorView(), "第七号观测站");
        EventBus.getDefault().post(new EditBookSearchEvent("山海小食记", "", "1007")); // what the book search posts for the book picked
        assertShows(store.getWindow().getDecorView(), "山海小食记");
        assertShows(open(EditBookStoreActivity.class, "clubId", "3001").getWindow().getDecorView(), "第七号观测站", "山海小食记");
    }

    @Test
    public void ownerCreatesAChallengeThatOpensWithItsTarget() throws Exception {
        login("13800000002"); // 读书的猫, who leads 夜读小组 and has 50 beans
        ChallengeCreateActivity create = open(ChallengeCreateActivity.class, "clubId", "3002", "clubName", "夜读小组", "imgs", "");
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
        drainStarted();
        create.findViewById(R.id.tv_challenge_confirm).performClick();
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.t_ok);
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), ok != null);
        assertTrue(idleUntil(ok::isEnabled, 10_000)); // the confirm waits out its countdown
        ok.performClick();
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10_000));
        Activity detail = followStartedActivity();
        assertTrue(String.valueOf(detail), detail instanceof ClubChallengeDetailActivity);
        assertShows(detail.getWindow().getDecorView(), "7天挑战·每天阅读30分钟", "7书豆"); // the stake, paid from the creator's beans
    }

    @Test
    public void newClubTakesTheTypePickedFromTheServersList() throws Exception {
        login(null);
        CreateReadingPartyActivity create = open(CreateReadingPartyActivity.class);
        create.findViewById(R.id.rl_select_type).performClick();
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        ReadingPartyTypeActivity types = open(ReadingPartyTypeActivity.class, pick);
        assertShows(types.getWindow().getDecorView(), "文学", "悬疑");
        clickText(types.getWindow().getDecorView(), "悬疑");
        assertEquals("4", shadowOf(types).getResultIntent().getStringExtra("typeId"));
        shadowOf(create).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertShows(create.getWindow().getDecorView(), "悬疑");
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void nonMemberIsAskedToJoinBeforeDrawing() throws Exception {
        login(null);
        Activity draw = open(DrawAwardDetailActivity.class, "clubId", "3001", "luckDrawerid", "14001");
        assertShows(draw.getWindow().getDecorView(), "立即参与");
        clickText(draw.getWindow().getDecorView(), "立即参与");
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("加入书会才能参与互动"), 10_000));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refusalsOfTheServerReachTheUser() throws Exception {
        login("13800000004");
        Activity screen = open(ClubLotteryMainActivity.class, "clubId", "3001");
        // a second draw, a packet already opened, a challenge without its target
        assertRefused(screen, o -> ApiUtils.luckDraw((RxAppCompatActivity) screen, "14001", "1", null, o), null);
        assertRefused(screen, o -> ApiUtils.luckDraw((RxAppCompatActivity) screen, "14001", "1", null, o), "你已经参与过这次抽奖了");
        assertRefused(screen, o -> ApiUtils.lingquhongbao((RxAppCompatActivity) screen, "3001", "2", "17001", o), null);
        assertRefused(screen, o -> ApiUtils.lingquhongbao((RxAppCompatActivity) screen, "3001", "2", "17001", o), "已经领过这个红包了");
        // a welcome packet for new members, paid with the owner's beans (5, and the 10 just opened), is listed for the club's
        // managers; one bigger than what is left is refused
        assertRefused(screen, o -> ApiUtils.addhongbao((RxAppCompatActivity) screen, "3001", "1", "5", "1", "欢迎新朋友", "1", "1", "1", null, o), null);
        assertShows(open(AddPocketActivity.class, "clubId", "3001").getWindow().getDecorView(), "欢迎新朋友", "撤回");
        assertRefused(screen, o -> ApiUtils.addhongbao((RxAppCompatActivity) screen, "3001", "1", "11", "1", "再来一个", "1", "1", "1", null, o), "书豆不足");
        assertRefused(screen, o -> ApiUtils.createChallenge((RxAppCompatActivity) screen, "3001", "0", "C1", "", "7",
                "2099-01-01", "2", "1", "", o), "缺少参数targetid");
    }

    // ---------------------------------------------------------------- helpers

    @SuppressWarnings("rawtypes")
    interface Call {
        void send(DefaultObserver observer);
    }

    /** Sends the call as the app does; a null message wants success, else the toast the app shows. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void assertRefused(Activity screen, Call call, String message) throws Exception {
        boolean[] done = {false, false};
        ShadowToast.reset();
        call.send(new DefaultObserver(screen) {
            @Override
            public void onSuccess(BaseResponse response) {
                done[0] = done[1] = true;
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                done[0] = true;
            }
        });
        assertTrue(idleUntil(() -> done[0], 10_000));
        if (message == null) {
            assertTrue(ShadowToast.getTextOfLatestToast(), done[1]);
        } else {
            assertEquals(message, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Logs in as the phone's user the way the code screen does, or as a guest (null) the way the login screen does at start. */
    private void login(String phone) throws Exception {
        if (phone == null) {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "c1ub" + System.nanoTime());
            Robolectric.buildActivity(LoginActivity.class).setup();
        } else {
            InputCodeActivity input = open(InputCodeActivity.class, "phone", phone);
            ApiUtils.getphonecode(input, phone, new DefaultObserver<BaseResponse>(input) {
                @Override
                public void onSuccess(BaseResponse response) {
                }
            });
            assertTrue(idleUntil(() -> server.phoneCode(phone) != null, 10_000));
            ((EditText) input.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        }
        assertTrue("login", idleUntil(() -> !"".equals(SPConfig.getUserInfo(RuntimeEnvironment.getApplication(), "sessionid")), 20_000));
        idleUntil(() -> false, 500);
        drainStarted();
    }

    private static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return open(type, intent);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the view shows all the texts; else fails, naming what it shows. */
    private static void assertShows(View root, String... texts) throws Exception {
        if (!idleUntil(() -> visibleTexts(root).containsAll(Arrays.asList(texts)), 10_000)) fail("shows " + visibleTexts(root));
    }

    private static java.util.List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? java.util.Collections.emptyList() : visibleTexts(d.getWindow().getDecorView());
    }

    private static void drainStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Taps the shown text as a finger does: the nearest view that takes the tap. */
    private static void clickText(View root, String text) {
        View hit = find(root, text);
        if (hit == null) fail("no " + text + " in " + visibleTexts(root));
        while (!hit.hasOnClickListeners() && hit.getParent() instanceof View) hit = (View) hit.getParent();
        hit.performClick();
    }

    /** Taps the view of the list's row that shows the text. */
    private static void clickInRow(View list, String text, int id) {
        View row = find(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        row.findViewById(id).performClick();
    }

    private static View find(View root, String text) {
        if (!root.isShown()) return null;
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
        ShadowDialog.getLatestDialog().findViewById(R.id.t_ok).performClick();
        idleUntil(() -> false, 1500);
    }

    private static void reset(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
