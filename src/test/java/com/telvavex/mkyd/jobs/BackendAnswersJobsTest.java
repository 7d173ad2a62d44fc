package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.assertShows;
import static com.telvavex.mkyd.jobs.JobTestSupport.bbTab;
import static com.telvavex.mkyd.jobs.JobTestSupport.clickText;
import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.opened;
import static com.telvavex.mkyd.jobs.JobTestSupport.reset;
import static com.telvavex.mkyd.jobs.JobTestSupport.startApp;
import static com.telvavex.mkyd.jobs.JobTestSupport.tap;
import static com.telvavex.mkyd.jobs.JobTestSupport.tapOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.clubbb.activity.BBOfficialActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicTopicMainActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicTopicSelectListActivity;
import com.telvavex.mkyd.ui.login.activity.AdActivity;
import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.mine.activity.MyBalanceActivity;
import com.telvavex.mkyd.ui.mine.activity.MyConsumeActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailShareActivity;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import mkyd.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Answers of the backend's stand-in that a screen reads: each job tried from LaunchActivity, by a user's taps. */
@RunWith(RobolectricTestRunner.class)
public class BackendAnswersJobsTest {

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
        RxJavaPlugins.reset();
        JobTestSupport.stopServer();
    }

    @Test
    public void bbOfficialBookPanelListsShelfBooksAndBookListsAndSendsATappedBookAsACard() throws Exception {
        MainActivity main = startApp("13800000002"); // 读书的猫: 长街灯火 on her shelf, her book list 睡前短读
        BBOfficialActivity bb = tapOpens(bbTab(main), "BB官方", BBOfficialActivity.class);
        tap(bb.findViewById(R.id.btn_add));
        tap(bb.findViewById(R.id.btn_book));
        View panel = bb.findViewById(R.id.bookRecyview);
        assertShows(panel, "长街灯火", "睡前短读");
        clickText(panel, "长街灯火");
        assertTrue(server.rows("bibiMsgs"), idleUntil(() -> server.rows("bibiMsgs").contains("\"ext\":\"1\""), 10_000));
        assertShows(bb.findViewById(R.id.listview), "长街灯火");
    }

    @Test
    public void postPublishedWithATopicIsListedUnderThatTopic() throws Exception {
        View square = squarePage(startApp("13800000001")); // 晚风
        DynamicPublishActivity publish = tapOpens(square.getRootView().findViewById(R.id.img_create), DynamicPublishActivity.class);
        DynamicTopicSelectListActivity topics = tapOpens(publish.findViewById(R.id.img_select_topic), DynamicTopicSelectListActivity.class);
        assertShows(topics.getWindow().getDecorView(), "#今天读了什么#");
        clickText(topics.getWindow().getDecorView(), "#今天读了什么#");
        assertTrue(topics.isFinishing());
        shadowOf(publish).receiveResult(topics.getIntent(), shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        ((EditText) publish.findViewById(R.id.et_content)).append("读完了长街灯火");
        tap(((TitleBarLayout) publish.findViewById(R.id.title_bar)).getActionViewByIndex(0)); // 发布
        assertTrue("publish screen still open", idleUntil(publish::isFinishing, 15_000));
        // the square's topic row → 话题榜 → the topic: its list of posts
        DynamicTopicMainActivity board = tapOpens(square, "话题榜", DynamicTopicMainActivity.class);
        SearchActivity list = tapOpens(board.findViewById(R.id.recycler_recommend_topic), "#今天读了什么#", SearchActivity.class);
        // the page searches the topic once the hot words have come; under the test's clock that answer comes before the
        // pager has made its pages, so the search is sent again with the keyboard's search key
        EditText box = list.findViewById(R.id.et_search);
        assertTrue(idleUntil(() -> "#今天读了什么#".contentEquals(box.getText()), 10_000));
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertShows(list.getWindow().getDecorView(), "#今天读了什么#读完了长街灯火");
        // the topic's header: its follow button follows it
        assertShows(list.findViewById(R.id.ll_topic_focus_root), "关注");
        tap(list.findViewById(R.id.ll_topic_focus_root));
        assertShows(list.findViewById(R.id.ll_topic_focus_root), "已关注");
    }

    @Test
    public void clubPostShareCardShowsThePost() throws Exception {
        MainActivity main = startApp("13800000001"); // 晚风, a member of 科幻读书会
        // a club list's post row (bigType 3) opens the card by its 分享 → 名片; the stand-in's lists hold no post rows
        // and the post's own page shares to platforms only, so the card is opened as those rows open it
        List<Throwable> crashes = new ArrayList<>(); // what a phone's app would die of: an error thrown where an answer is bound
        RxJavaPlugins.setErrorHandler(crashes::add);
        ReadingPartyPostDetailShareActivity.startActivity(main, "11901", null, "24", 0);
        Activity card = opened(ReadingPartyPostDetailShareActivity.class);
        assertShows(card.getWindow().getDecorView(), "周三晚八点线上讨论第七号观测站。", "青禾", "科幻读书会");
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void aTipShowsInTheTippersRewardRecords() throws Exception {
        MainActivity main = startApp("13800000001"); // 晚风, who tipped 林远舟 5 cups
        tap(main.findViewById(R.id.rl_mine));
        assertTrue(idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MineFragment") != null, 5_000));
        View mine = main.getSupportFragmentManager().findFragmentByTag("MineFragment").getView();
        MyBalanceActivity balance = tapOpens(mine, "我的账户", MyBalanceActivity.class);
        MyConsumeActivity records = tapOpens(balance.getWindow().getDecorView(), "打赏记录", MyConsumeActivity.class);
        assertShows(records.getWindow().getDecorView(), "打赏 林远舟 5杯摩卡");
    }

    @Test
    public void aLaterStartShowsTheServersStartupAd() throws Exception {
        // the seed with a start-up ad: its picture and no scheme
        server = JobTestSupport.restartServerWithSeed(seed -> seed.replace("\"result\": null", "\"result\": {\"picUrl\": \"ad.png\", \"appScheme\": \"\"}")); // stopped in tearDown
        startApp(null); // the first start: the guest login
        JobTestSupport.drainStarted();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // the ad's answer, before the launch screen's one-second wait runs out
        long deadline = System.currentTimeMillis() + 10_000;
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        AdActivity ad = opened(AdActivity.class);
        assertEquals("跳过 5", ((TextView) ad.findViewById(R.id.tv_ad_time)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** Taps the 动态 tab, then its 广场 title; returns the tab once the square's hot-topic row (话题榜 first) shows. */
    private static View squarePage(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.rl_dynamic));
        View social = main.findViewById(R.id.main_fragment);
        assertShows(social, "广场");
        clickText(social, "广场");
        assertShows(social, "话题榜");
        return social;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

}
