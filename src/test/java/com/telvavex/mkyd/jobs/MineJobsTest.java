package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.LoginThirdEvent;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.InvitationActivity;
import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.mine.activity.ConversationActivity;
import com.telvavex.mkyd.ui.mine.activity.ConversationDetailActivity;
import com.telvavex.mkyd.ui.mine.activity.MyCollectionActivity;
import com.telvavex.mkyd.ui.mine.activity.MyCreateMessageActivity;
import com.telvavex.mkyd.ui.mine.activity.MyDynamicActivity;
import com.telvavex.mkyd.ui.mine.activity.MyIncomeActivity;
import com.telvavex.mkyd.ui.mine.activity.SettingActivity;
import com.telvavex.mkyd.ui.mine.activity.WithDrawCashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import mkyd.server.BackendServer;

import org.greenrobot.eventbus.EventBus;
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

/** The "mine" jobs: messages, collection, invitation, income and withdrawal, my dynamics, clearing the cache. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MineJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "3e5b7c9d1f2a4680");
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        resetTapGuard();
        AppStatusManager.getInstance().setAppStatus(2); // what LaunchActivity marks: the app has started
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer();
    }

    @Test
    public void messageWrittenOnAUsersPageShowsSticksAndTakesAReply() throws Exception {
        loginAs("13800000001");
        ConversationActivity page = start(ConversationActivity.class, new Intent().putExtra("otheruserid", "10003").putExtra("focusFlag", "1"));
        page.findViewById(R.id.rl_create).performClick();
        Activity create = JobTestSupport.followStartedActivity();
        assertTrue("opened " + create, create instanceof MyCreateMessageActivity);
        ((EditText) create.findViewById(R.id.et_message)).setText("第二卷什么时候更新？");
        create.findViewById(R.id.t_publish).performClick();
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), idleUntil(create::isFinishing, 10_000));
        assertTrue(server.rows("talks").contains("第二卷什么时候更新？"));
        View list = page.findViewById(android.R.id.content);
        assertTrue("list shows " + visibleTexts(list), idleUntil(() -> shows(list, "第二卷什么时候更新？"), 10_000));

        page.findViewById(R.id.rl_root).performClick(); // the message's row opens its replies
        Activity detail = JobTestSupport.followStartedActivity();
        assertTrue("opened " + detail, detail instanceof ConversationDetailActivity);
        ((EditText) detail.findViewById(R.id.et_comment)).setText("快了，下周");
        resetTapGuard(); // a moment later
        detail.findViewById(R.id.t_send).performClick();
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> server.rows("talkComments").contains("快了，下周"), 10_000));
        View replies = detail.findViewById(R.id.easyRecyclerview);
        assertTrue("detail shows " + visibleTexts(replies), idleUntil(() -> shows(replies, "快了，下周"), 10_000));
    }

    @Test
    public void aPushedLinkToAMessageOpensItsReplies() throws Exception {
        loginAs("13800000001");
        ConversationActivity page = start(ConversationActivity.class, new Intent().putExtra("otheruserid", "10003").putExtra("focusFlag", "1"));
        ApiUtils.addtalk(page, "10003", "第三卷呢？", "1", ignored(page));
        assertTrue(idleUntil(() -> server.rows("talks").contains("第三卷呢？"), 10_000));
        String talks = server.rows("talks");
        String talkId = talks.substring(talks.indexOf("\"talkid\":\"") + 10, talks.indexOf("\"", talks.indexOf("\"talkid\":\"") + 10));
        ApiUtils.addConversationComment(page, talkId, "在写了", ignored(page));
        assertTrue(idleUntil(() -> server.rows("talkComments").contains("在写了"), 10_000));

        // a tapped push hands its scheme to the start screen (UMPushUtil), which passes it on to the main screen
        Activity screen = start(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)
                .putExtra("appScheme", "{\"schemeName\":\"querytalkcommentlist\",\"talkid\":\"" + talkId + "\"}"));
        long deadline = System.currentTimeMillis() + 60_000;
        while (!(screen instanceof ConversationDetailActivity) && System.currentTimeMillis() < deadline) {
            idleUntil(() -> false, 100);
            Activity next = JobTestSupport.followStartedActivity();
            if (next != null) screen = next;
        }
        assertTrue("stopped at " + screen, screen instanceof ConversationDetailActivity);
        View replies = screen.findViewById(R.id.easyRecyclerview);
        assertTrue("detail shows " + visibleTexts(replies), idleUntil(() -> shows(replies, "在写了"), 10_000));
    }

    @Test
    public void collectionListsTheCollectedDynamicsAndPosts() throws Exception {
        loginAs("13800000001"); // collected dynamic 7002 and circle post 11901
        MyCollectionActivity screen = start(MyCollectionActivity.class, new Intent());
        ViewPager pager = screen.findViewById(R.id.viewpager);
        View root = screen.findViewById(android.R.id.content);
        pager.setCurrentItem(1);
        assertTrue("shows " + visibleTexts(root), idleUntil(() -> shows(root, "这一句读了好几遍"), 10_000));
        pager.setCurrentItem(2);
        assertTrue("shows " + visibleTexts(root), idleUntil(() -> shows(root, "本周共读安排"), 10_000));
    }

    @Test
    public void invitationCodeBindsOnceAndASecondBindIsRefused() throws Exception {
        loginAs("13800000001");
        assertEquals("wf7q3a", SPConfig.getUserInfo(RuntimeEnvironment.getApplication(), "myYQCode"));
        InvitationActivity screen = start(InvitationActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.et_invitation)).setText("lyz8k2"); // 林远舟's code
        screen.findViewById(R.id.btn_jump).performClick();
        assertTrue(idleUntil(() -> server.rows("users").contains("\"inviter\":\"10003\""), 10_000));
        InvitationActivity again = start(InvitationActivity.class, new Intent());
        ((EditText) again.findViewById(R.id.et_invitation)).setText("lyz8k2");
        again.findViewById(R.id.btn_jump).performClick();
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> "已经绑定过邀请码".equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }

    @Test
    public void incomeShowsTheServersMoneyAndAWithdrawalStaysUnpaid() throws Exception {
        loginAs("13800000003"); // 12.50 yuan of income
        MyIncomeActivity income = start(MyIncomeActivity.class, new Intent());
        TextView total = income.findViewById(R.id.tvTotalMoney);
        assertTrue("shows " + total.getText(), idleUntil(() -> "¥12.50".contentEquals(total.getText()) || "¥12.5".contentEquals(total.getText()), 10_000));

        WithDrawCashActivity withdraw = start(WithDrawCashActivity.class, new Intent());
        withdraw.findViewById(R.id.t_with_draw).performClick();
        // the WeChat authorisation's answer, as the WeChat entry activity posts it
        EventBus.getDefault().post(new LoginThirdEvent(LoginThirdEvent.WEIXIN, LoginThirdEvent.SUCCESS, "code123"));
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertFalse(withdraw.isFinishing());
        assertTrue(server.rows("users").contains("\"RMB\":1250"));
    }

    @Test
    public void myDynamicsListsOnlyMyOwn() throws Exception {
        loginAs("13800000003");
        MyDynamicActivity screen = start(MyDynamicActivity.class, new Intent().putExtra("otherUserId", "10003"));
        View root = screen.findViewById(android.R.id.content);
        assertTrue("shows " + visibleTexts(root), idleUntil(() -> shows(root, "《星海拾光》第二卷开写了，谢谢大家一直在等。"), 10_000));
        assertFalse(shows(root, "第七号观测站的结尾太意外了！"));
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[64 * 1024]);
        }
        SettingActivity screen = start(SettingActivity.class, new Intent());
        TextView size = screen.findViewById(R.id.t_cache);
        assertTrue("shows " + size.getText(), idleUntil(() -> size.getText().toString().contains("KB"), 10_000));
        screen.findViewById(R.id.rl_cache).performClick();
        assertTrue("shows " + size.getText(), idleUntil(() -> "0K".contentEquals(size.getText()), 10_000));
        assertFalse(junk.exists());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in the way LoginActivity and InputCodeActivity do: asks for a code, then types the code the server issued. */
    private void loginAs(String phone) throws Exception {
        InputCodeActivity input = start(InputCodeActivity.class, new Intent().putExtra("phone", phone));
        ApiUtils.getphonecode(input, phone, new DefaultObserver<BaseResponse>(input) {
            @Override
            public void onSuccess(BaseResponse response) {
            }
        });
        assertTrue(idleUntil(() -> server.phoneCode(phone) != null, 10_000));
        ((EditText) input.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        assertTrue("login failed", idleUntil(() -> SPConfig.getIsLogin(RuntimeEnvironment.getApplication()), 10_000));
    }

    private static DefaultObserver<BaseResponse> ignored(Activity host) {
        return new DefaultObserver<BaseResponse>(host) {
            @Override
            public void onSuccess(BaseResponse response) {
            }
        };
    }

    /** The tap guard keeps its last tap across tests and screens while the clock starts afresh. */
    private static void resetTapGuard() throws Exception {
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static boolean shows(View screen, String text) {
        List<String> texts = visibleTexts(screen);
        for (String t : texts) {
            if (t.contains(text)) return true;
        }
        return false;
    }
}
