/*
 * Exercises sign-in, task rewards, the balance, recharge, VIP, the beans shop, notifications and
 * the new-user pack under Robolectric. Each test logs in through loginAs and then checks both the
 * screens and the server's tables. Unlike StoreJobsTest, setUp starts a new server before every
 * test and tearDown stops it, so balances such as the 200 beans of user 10001 start from the seed
 * each time. beans and vipFlag parse the server's users rows as JSON, and todays counts a user's
 * rows dated today. rowButton, goodsButton and rows find list rows by the texts they show.
 */
package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.mine.activity.EveryDaySignInActivity;
import com.telvavex.mkyd.ui.mine.activity.TaskCenterActivity;
import com.telvavex.mkyd.ui.mine.activity.BeansShopActivity;
import com.telvavex.mkyd.ui.mine.activity.MyBalanceActivity;
import com.telvavex.mkyd.ui.mine.activity.MyNotificationActivity;
import com.telvavex.mkyd.ui.mine.activity.MyRechargeActivity;
import com.telvavex.mkyd.ui.vip.activity.OpenVipActivity;

import java.util.Arrays;

import mkyd.server.BackendServer;

import org.geometerplus.android.fanleui.view.FloatMenuView;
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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInStatusResponse;

/** The tasks and wallet jobs (sign-in, task center, beans, shop, recharge, VIP, notifications) against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TasksJobsTest {

    /**
     * Replaced in every test, because setUp starts a new server each time.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c3b9d7f2468");
        AppStatusManager.getInstance().setAppStatus(2); // what LaunchActivity marks: the app has started
        // the tap guard keeps its last tap across tests while each test's clock starts afresh
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is private and static in DoubleUtils; setting it to 0 before each test removes
        // the tap time left by the previous test.
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer();
    }

    @Test
    public void signingInOnceSticksAddsBeansAndASecondTimeIsRefused() throws Exception {
        loginAs("13800000001"); // user 10001 holds 200 beans
        Activity screen = Robolectric.buildActivity(EveryDaySignInActivity.class).setup().get();
        TextView look = screen.findViewById(R.id.tv_look);
        // Waits for the unsigned label before clicking, so the click is handled only after the
        // sign-in status has loaded.
        assertTrue(idleUntil(() -> "签到".contentEquals(look.getText()), 10_000));
        look.performClick();
        assertTrue(idleUntil(() -> "已签到".contentEquals(look.getText()), 10_000));
        // The 200 seeded beans plus the sign-in reward of 10 give 210.
        assertEquals(210, beans("10001"));

        // the next visit knows today is done; the server refuses a second sign-in
        Activity again = Robolectric.buildActivity(EveryDaySignInActivity.class).setup().get();
        TextView look2 = again.findViewById(R.id.tv_look);
        assertTrue(idleUntil(() -> "已签到".contentEquals(look2.getText()), 10_000));
        // Clicks the already signed-in button; the direct signIn call below then puts the same
        // request to the server itself.
        look2.performClick();
        // A holder the observer fills from either its success path or its fail path; null means no
        // answer has come yet.
        String[] answer = {null};
        ApiUtils.signIn((EveryDaySignInActivity) again, new DefaultObserver<SignInStatusResponse>(again) {
            @Override
            public void onSuccess(SignInStatusResponse response) {
                answer[0] = "signed again";
            }

            @Override
            public void onFail(SignInStatusResponse response) {
                super.onFail(response);
                // The server's refusal text is read from the latest toast, after super.onFail has
                // run.
                answer[0] = ShadowToast.getTextOfLatestToast();
            }
        });
        assertTrue(idleUntil(() -> answer[0] != null, 10_000));
        assertEquals("今天已经签到过了", answer[0]);
        // The balance is still 210 and there is one row dated today, so the refused second sign-in
        // neither paid beans nor stored a row.
        assertEquals(210, beans("10001"));
        assertEquals(1, todays("10001", server.rows("signins")));
    }

    @Test
    public void taskCenterListsTasksAndPaysAFinishedTasksReward() throws Exception {
        loginAs("13800000001");
        Activity screen = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        assertTrue(idleUntil(() -> visibleTexts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("每日签到", "阅读30分钟")), 15_000));
        TextView daily = rowButton(screen.getWindow().getDecorView(), "每日签到");
        assertEquals("去签到", daily.getText().toString()); // not finished yet: nothing to receive

        boolean[] signed = {false};
        // Signs in through the API instead of the sign-in screen; reloading the task list
        // afterwards is what turns the daily task claimable.
        ApiUtils.signIn((TaskCenterActivity) screen, new DefaultObserver<SignInStatusResponse>(screen) {
            @Override
            public void onSuccess(SignInStatusResponse response) {
                signed[0] = true;
            }
        });
        assertTrue(idleUntil(() -> signed[0], 10_000));
        assertEquals(210, beans("10001"));
        ((TaskCenterActivity) screen).initTaskData();
        // rowButton is looked up again on every poll, because the reloaded list binds its rows
        // anew.
        assertTrue(idleUntil(() -> "领取".contentEquals(rowButton(screen.getWindow().getDecorView(), "每日签到").getText()), 10_000));
        rowButton(screen.getWindow().getDecorView(), "每日签到").performClick();
        assertTrue(idleUntil(() -> "已领取".contentEquals(rowButton(screen.getWindow().getDecorView(), "每日签到").getText()), 10_000));
        // Claiming the task pays another 10 beans, taking the balance from 210 to 220.
        assertEquals(220, beans("10001"));
    }

    @Test
    public void balanceShowsTheServersBeansAndRechargeOrVipStayUnpaid() throws Exception {
        loginAs("13800000002"); // 50 beans, 20 MoKa
        Activity balance = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        // Waits for the bean balance to load before checking the other balance, which arrives with
        // the same screen data.
        assertTrue(idleUntil(() -> "50".contentEquals(((TextView) balance.findViewById(R.id.t_coffee_balance)).getText()), 10_000));
        assertEquals("20", ((TextView) balance.findViewById(R.id.t_balance)).getText().toString());

        balance.findViewById(R.id.btn_recharge).performClick();
        // Builds the screen that the balance screen started, which must be the recharge page.
        Activity recharge = JobTestSupport.followStartedActivity();
        assertTrue(recharge instanceof MyRechargeActivity);
        recharge.findViewById(R.id.t_commit).performClick();
        // The payment does not complete in this test, so the expected outcome is the unpaid toast.
        assertTrue(idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()), 10_000));

        Activity vip = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        assertTrue(idleUntil(() -> visibleTexts(vip.getWindow().getDecorView()).contains("15.0"), 10_000));
        // Clears the toasts so the recharge's identical toast cannot satisfy the VIP wait below.
        ShadowToast.reset();
        vip.findViewById(R.id.t_open).performClick();
        assertTrue(idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // Neither attempt changed the stored beans or the VIP flag.
        assertEquals(50, beans("10002"));
        assertFalse(vipFlag("10002"));
    }

    @Test
    public void beansShopExchangesOnlyWhatTheBalanceCovers() throws Exception {
        loginAs("13800000001"); // 200 beans
        Activity shop = Robolectric.buildActivity(BeansShopActivity.class).setup().get();
        TextView total = shop.findViewById(R.id.tvBeansNum);
        // Waits for both the balance and the goods list before any goods button is clicked.
        assertTrue(idleUntil(() -> "200".contentEquals(total.getText()) && goodsButton(shop, "7天免广告卡") != null, 10_000));
        goodsButton(shop, "30天VIP体验卡").performClick(); // 1000 beans: more than the balance
        // The toast is read right after the click with no wait, so the refusal must be decided
        // synchronously.
        assertEquals("书豆不足", ShadowToast.getTextOfLatestToast());

        goodsButton(shop, "7天免广告卡").performClick(); // 150 beans
        // Confirms the exchange in the dialog that the click opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        // The seeded 200 minus the card's 150 leaves 50.
        assertTrue(idleUntil(() -> "50".contentEquals(total.getText()), 10_000));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(50, beans("10001"));
    }

    @Test
    public void myNotificationsListWhoFollowedAndCommented() throws Exception {
        loginAs("13800000001"); // followed by 10002 and 10003; 10002 commented on their dynamic
        // Opens the screen on its first tab, the one that lists follows and comments.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyNotificationActivity.class).putExtra("tab", 0);
        Activity screen = Robolectric.buildActivity(MyNotificationActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> visibleTexts(screen.getWindow().getDecorView()).containsAll(Arrays.asList(
                "林远舟关注了你", "读书的猫评论了你的动态", "试试《山海小食记》，每章都很短。")), 10_000));
    }

    @Test
    public void newUserPackTheServerRefusesStaysHiddenWhenTheMainScreenComesBack() throws Exception {
        MainActivity main = JobTestSupport.startApp(null); // the seed's pack: canBuy false
        ViewGroup content = main.findViewById(android.R.id.content);
        View menu = null;
        // The floating menu is added as a child of the content view; the last FloatMenuView found
        // among its children is used.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatMenuView) menu = content.getChildAt(i);
        }
        View pack = menu.findViewById(R.id.rl_vip_packet);
        // The pack the server refuses must be hidden first, before the pause and resume.
        assertTrue(idleUntil(() -> pack.getVisibility() != View.VISIBLE, 10_000));
        // the user leaves the app and comes back
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // Gives any work posted by onResume 300 ms to run before the check.
        idleUntil(() -> false, 300);
        // isShown is also false when a parent is hidden, so this checks the pack's real visibility
        // on screen.
        assertFalse(pack.isShown());
    }

    private static View goodsButton(Activity shop, String name) {
        // Collects every direct child of every RecyclerView; the first row that shows the name
        // supplies its exchange button.
        for (View row : rows(shop.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            if (visibleTexts(row).contains(name)) return row.findViewById(R.id.tv_toReward);
        }
        return null;
    }

    private static java.util.List<View> rows(View view, java.util.List<View> out) {
        // A view counts as a row when its parent is a RecyclerView, and the recursion goes on into
        // rows, so nested lists are included as well.
        if (view.getParent() instanceof RecyclerView) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rows(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private boolean vipFlag(String userid) {
        for (JsonElement u : JsonParser.parseString(server.rows("users")).getAsJsonArray()) {
            JsonElement f = u.getAsJsonObject().get("vipFlag");
            // Only the string "1" counts as VIP; a missing field, or a userid that matches no
            // user, reads as false.
            if (userid.equals(u.getAsJsonObject().get("userid").getAsString())) return f != null && "1".equals(f.getAsString());
        }
        return false;
    }

    /** The button of the task row that shows the title. */
    private static TextView rowButton(View view, String title) {
        // Only shown rows are considered, so recycled rows that are off screen cannot match.
        if (view instanceof ViewGroup && view.getParent() instanceof RecyclerView && view.isShown()) {
            TextView t = view.findViewById(R.id.t_title);
            if (t != null && title.contentEquals(t.getText())) return view.findViewById(R.id.t_button);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView b = rowButton(((ViewGroup) view).getChildAt(i), title);
                if (b != null) return b;
            }
        }
        return null;
    }

    private long beans(String userid) {
        for (JsonElement u : JsonParser.parseString(server.rows("users")).getAsJsonArray()) {
            if (userid.equals(u.getAsJsonObject().get("userid").getAsString())) {
                // KaDou holds the bean balance; a user who is not in the table gives -1.
                return u.getAsJsonObject().get("KaDou").getAsLong();
            }
        }
        return -1;
    }

    /** Today's rows of a user among the rows of a table. */
    private int todays(String userid, String rows) {
        int n = 0;
        for (JsonElement x : JsonParser.parseString(rows).getAsJsonArray()) {
            String date = x.getAsJsonObject().has("date") ? x.getAsJsonObject().get("date").getAsString() : "";
            // Dates are compared as text with LocalDate.now().toString(), which has the yyyy-MM-dd
            // form, so only rows stored in that form are counted.
            if (userid.equals(x.getAsJsonObject().get("userid").getAsString()) && date.equals(java.time.LocalDate.now().toString())) n++;
        }
        return n;
    }

    /** Phone-code login the way InputCodeActivity does it: the code sent by SMS typed into its box. */
    private void loginAs(String phone) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputCodeActivity.class).putExtra("phone", phone);
        InputCodeActivity screen = Robolectric.buildActivity(InputCodeActivity.class, intent).setup().get();
        boolean[] sent = {false};
        // Requests the SMS code first, so the server has a code that phoneCode can hand back.
        ApiUtils.getphonecode(screen, phone, new DefaultObserver<BaseResponse>(screen) {
            @Override
            public void onSuccess(BaseResponse response) {
                sent[0] = true;
            }
        });
        assertTrue(idleUntil(() -> sent[0], 10_000));
        ((EditText) screen.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        // Typing the code into the box is what starts the login, and success is seen only through
        // the saved login flag.
        assertTrue("login failed", idleUntil(() -> SPConfig.getIsLogin(screen), 10_000));
    }
}
