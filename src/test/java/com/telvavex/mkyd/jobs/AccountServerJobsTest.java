/*
 * Runs account features against a fresh local BackendServer in every test. Each test logs in by
 * phone code, opens screens under Robolectric, clicks through them, and uses idleUntil to wait
 * until the UI or the server's stored rows change. Helpers start activities by explicit class,
 * follow the next started activity, find shown list rows by their text, and call ApiUtils directly
 * to read the toast a refused call raises. setUp resets static state that would otherwise carry
 * from test to test: ARouter's context, DoubleUtils' last click time and the app status.
 */
package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.followStartedActivity;
import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.InterestChooseActivity;
import com.telvavex.mkyd.ui.login.activity.PerfectPersonInfoActivity;
import com.telvavex.mkyd.ui.login.activity.UsersRecommendActivity;
import com.telvavex.mkyd.ui.mine.activity.BeansShopActivity;
import com.telvavex.mkyd.ui.mine.activity.CancelAccountWaitctivity;
import com.telvavex.mkyd.ui.mine.activity.EveryDaySignInActivity;
import com.telvavex.mkyd.ui.mine.activity.ExchangerEecordActivity;
import com.telvavex.mkyd.ui.mine.activity.MyBalanceActivity;
import com.telvavex.mkyd.ui.mine.activity.MyFansActivity;
import com.telvavex.mkyd.ui.mine.activity.MyRechargeRecordActivity;
import com.telvavex.mkyd.ui.mine.activity.TaskCenterActivity;

import java.util.Collections;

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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.RewardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInStatusResponse;

/** The account jobs against the backend's stand-in: interests after a first login, fans, wallet records, sign-in, tasks, closing the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountServerJobsTest {

    /**
     * Replaced in every setUp; rows() and phoneCode() read its current state.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        // Gives the device an ANDROID_ID before any login runs.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "7c2e4a6b8d0f1357");
        // Sets _ARouter's private static mContext to the application by reflection, so ARouter
        // calls made by these screens find a context.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // Resets the static lastClickTime to 0, so a click in this test is never measured against
        // one from an earlier test.
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        AppStatusManager.getInstance().setAppStatus(2); // what LaunchActivity marks: the app has started
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer();
    }

    @Test
    public void newPhoneUserChoosesInterestsAndFollowsTheRecommendedReaders() throws Exception {
        // Logging in with this number leads to the profile screen, so the first-login flow runs
        // from its start.
        loginAs("13900000021");
        Activity profile = followStartedActivity();
        assertTrue("opened " + profile, profile instanceof PerfectPersonInfoActivity);
        // Picks a gender row and an age option, then moves on. The following screen starts only
        // after the server answers, which is why next() is used and not followStartedActivity().
        profile.findViewById(R.id.rl_woman).performClick();
        profile.findViewById(R.id.text_20).performClick();
        profile.findViewById(R.id.tv_next).performClick();
        Activity interests = next();
        assertTrue("opened " + interests, interests instanceof InterestChooseActivity);
        View root = interests.getWindow().getDecorView();
        assertTrue("shows " + visibleTexts(root), idleUntil(() -> visibleTexts(root).containsAll(java.util.Arrays.asList("玄幻", "悬疑", "找书友")), 10_000));
        ((View) textView(root, "科幻").getParent()).performClick();
        interests.findViewById(R.id.btn_next).performClick();
        // The chosen tag is saved on the user's row as tags, which is checked in the server's
        // users table.
        assertTrue(idleUntil(() -> server.rows("users").contains("\"tags\":\"科幻\""), 10_000));

        Activity recommend = next();
        assertTrue("opened " + recommend, recommend instanceof UsersRecommendActivity);
        View page = recommend.getWindow().getDecorView();
        assertTrue("shows " + visibleTexts(page), idleUntil(() -> visibleTexts(page).containsAll(java.util.Arrays.asList("晚风", "第七号观测站")), 10_000));
        // With every recommendation still selected, the user follows reader 10001 and book 1005 is
        // added to the new user's shelf.
        recommend.findViewById(R.id.btn_in).performClick(); // every recommendation is chosen at first
        // The new user's id exists only after login, so it is read back from the app's stored user
        // info.
        String me = SPConfig.getUserInfo(RuntimeEnvironment.getApplication(), "userid");
        assertTrue(idleUntil(() -> server.rows("follows").contains("\"userid\":\"" + me + "\",\"focusType\":\"1\",\"focusid\":\"10001\""), 10_000));
        assertTrue(server.rows("shelf").contains("\"userid\":\"" + me + "\",\"objectid\":\"1005\""));
    }

    @Test
    public void fansListShowsEachFanOnceAndFollowingBackMakesThemMutual() throws Exception {
        loginAs("13800000001"); // fans: 读书的猫 (followed back) and 林远舟 (not)
        Activity fans = start(MyFansActivity.class);
        View root = fans.getWindow().getDecorView();
        assertTrue("shows " + visibleTexts(root), idleUntil(() -> visibleTexts(root).contains("林远舟") && visibleTexts(root).contains("互相关注"), 10_000));
        // Counting the name among all shown texts shows that each fan is listed once and not
        // duplicated.
        assertEquals(1, Collections.frequency(visibleTexts(root), "林远舟"));
        assertEquals(1, Collections.frequency(visibleTexts(root), "读书的猫"));
        View row = rowOf(root, "林远舟");
        assertEquals("关注", ((TextView) row.findViewById(R.id.t_state)).getText().toString());
        // Following back writes a follows row from 10001 to 10003, and the row's state label then
        // changes to the mutual label.
        row.findViewById(R.id.ll_state).performClick();
        assertTrue(idleUntil(() -> server.rows("follows").contains("\"userid\":\"10001\",\"focusType\":\"1\",\"focusid\":\"10003\""), 10_000));
        // rowOf is called again on every poll, because the list can rebind its rows after the
        // follow.
        assertTrue(idleUntil(() -> "互相关注".contentEquals(((TextView) rowOf(root, "林远舟").findViewById(R.id.t_state)).getText()), 10_000));
    }

    @Test
    public void aBeansShopExchangeShowsInTheExchangeRecordsAndTheRechargeRecordsOpen() throws Exception {
        loginAs("13800000001"); // 200 beans
        Activity shop = start(BeansShopActivity.class);
        View root = shop.getWindow().getDecorView();
        assertTrue(idleUntil(() -> rowOf(root, "7天免广告卡") != null, 10_000));
        rowOf(root, "7天免广告卡").findViewById(R.id.tv_toReward).performClick();
        // Confirms in the dialog that the exchange click opens; the success toast shows the server
        // accepted it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        assertTrue(idleUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));

        Activity balance = start(MyBalanceActivity.class);
        balance.findViewById(R.id.rl_exchange_record).performClick();
        Activity records = followStartedActivity();
        assertTrue("opened " + records, records instanceof ExchangerEecordActivity);
        View list = records.getWindow().getDecorView();
        // The new record must show the item name, its -150 amount and its source label.
        assertTrue("shows " + visibleTexts(list), idleUntil(() -> visibleTexts(list).containsAll(java.util.Arrays.asList("7天免广告卡", "-150书豆", "自营商城")), 10_000));

        balance.findViewById(R.id.rl_recharge_record).performClick();
        Activity recharges = followStartedActivity();
        assertTrue("opened " + recharges, recharges instanceof MyRechargeRecordActivity);
        assertTrue(idleUntil(() -> !recharges.isFinishing(), 2_000)); // no recharge yet: the empty list
    }

    @Test
    public void signInCalendarCountsTheDaysToTheGiftAndTaskButtonsOpenTheirScreens() throws Exception {
        loginAs("13800000002");
        Activity sign = start(EveryDaySignInActivity.class);
        TextView look = sign.findViewById(R.id.tv_look);
        // The button shows its not-yet-signed text only after the status call returns; clicking
        // before then would race that call.
        assertTrue(idleUntil(() -> "签到".contentEquals(look.getText()), 10_000));
        look.performClick();
        assertTrue(idleUntil(() -> "已签到".contentEquals(look.getText()), 10_000));
        // A fresh screen reloads the sign-in status, so its streak line reflects the one day just
        // signed.
        Activity again = start(EveryDaySignInActivity.class);
        View root = again.getWindow().getDecorView();
        assertTrue("shows " + visibleTexts(root), idleUntil(() -> visibleTexts(root).contains("已连续签到1天，再签6天可领取礼包"), 10_000));

        Activity tasks = start(TaskCenterActivity.class);
        View page = tasks.getWindow().getDecorView();
        assertTrue(idleUntil(() -> taskButton(page, "分享一本书") != null, 15_000));
        // Clears earlier started intents, so the intent read below is the one from the share
        // task's button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        taskButton(page, "分享一本书").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeskBookDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The share task opens the book details screen for book 1001.
        assertEquals("1001", next.getStringExtra("bookid"));
    }

    @Test
    public void closingTheAccountWaitsADayAndCanBeUndone() throws Exception {
        loginAs("13800000004");
        Activity screen = start(CancelAccountWaitctivity.class);
        // This wait is not asserted; the destroyAt check after the click fails if the screen never
        // loaded.
        idleUntil(() -> screen.findViewById(R.id.llCancel).getVisibility() == View.VISIBLE, 10_000);
        ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(true);
        screen.findViewById(R.id.tvCancelAccount).performClick();
        // Requesting closure stores a destroyAt field on the user's row.
        assertTrue(idleUntil(() -> server.rows("users").contains("\"destroyAt\""), 10_000));

        Activity later = start(CancelAccountWaitctivity.class); // the next visit counts down what is left
        assertTrue(idleUntil(() -> later.findViewById(R.id.llWait).getVisibility() == View.VISIBLE
                && later.findViewById(R.id.llCancel).getVisibility() != View.VISIBLE, 10_000));
        // Cancelling finishes the screen and removes destroyAt from the user's row again.
        later.findViewById(R.id.tvCancel).performClick();
        assertTrue(idleUntil(later::isFinishing, 10_000));
        assertEquals("已取消注销账号", ShadowToast.getTextOfLatestToast());
        assertFalse(server.rows("users").contains("\"destroyAt\""));
    }

    @Test
    public void giftMakeUpDayAndBeanExchangeAreRefusedWithoutTheirCondition() throws Exception {
        loginAs("13800000004"); // 5 beans, no MoKa, no streak
        InputCodeActivity host = start(InputCodeActivity.class);
        // Each refused call returns the app's own toast text. The last check shows that the failed
        // exchange left the balance at 5.
        assertEquals("没有可领取的礼包", fail(host, o -> ApiUtils.receiveReward(host, o), RewardResponse.class));
        assertEquals("没有可补签的日期", fail(host, o -> ApiUtils.supplementarySignIn(host, "", o), SignInStatusResponse.class));
        assertEquals("书币不足", fail(host, o -> ApiUtils.exchangemktokfd(host, "1", "MoKa", o), BaseResponse.class));
        assertTrue(server.rows("users").contains("\"KaDou\":5,"));
    }

    // ---------------------------------------------------------------- helpers

    private interface Call<T extends BaseResponse> {
        /**
         * Issues one ApiUtils request that reports to the given observer.
         */
        void run(DefaultObserver<T> observer);
    }

    /** The message of a refused call (the app's own toast), or "accepted". */
    private static <T extends BaseResponse> String fail(Activity host, Call<T> call, Class<T> type) throws Exception {
        String[] answer = {null};
        ShadowToast.reset();
        call.run(new DefaultObserver<T>(host) {
            @Override
            public void onSuccess(T response) {
                answer[0] = "accepted";
            }

            @Override
            public void onFail(T response) {
                super.onFail(response);
                answer[0] = ShadowToast.getTextOfLatestToast();
            }
        });
        // Waits up to 10 seconds for either callback; if the answer is still null, the assertion
        // fails.
        assertTrue(idleUntil(() -> answer[0] != null, 10_000));
        return answer[0];
    }

    /** The next screen the app starts, once its answer has arrived. */
    private static Activity next() throws Exception {
        // The wait's result is ignored; if no activity started by then, followStartedActivity has
        // nothing to follow.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10_000);
        return followStartedActivity();
    }

    /** Phone-code login the way InputCodeActivity does it: the code sent by SMS typed into its box. */
    private void loginAs(String phone) throws Exception {
        // InputCodeActivity is started with the phone extra, so the code typed later logs that
        // number in.
        InputCodeActivity screen = start(InputCodeActivity.class, new Intent().putExtra("phone", phone));
        boolean[] sent = {false};
        // Asks the server to issue a code, and waits for success so phoneCode has a code to
        // return.
        ApiUtils.getphonecode(screen, phone, new DefaultObserver<BaseResponse>(screen) {
            @Override
            public void onSuccess(BaseResponse response) {
                sent[0] = true;
            }
        });
        assertTrue(idleUntil(() -> sent[0], 10_000));
        ((EditText) screen.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        // Setting the code text is all that triggers login, so the test waits on the stored login
        // flag.
        assertTrue("login failed", idleUntil(() -> SPConfig.getIsLogin(screen), 10_000));
    }

    private static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /**
     * Sets the target class on the intent so the activity gets an explicit component, then runs
     * create, start and resume.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, shown or not;
     * returns null if there is none.
     */
    private static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The shown list row (a child of a RecyclerView) that shows the text. */
    private static View rowOf(View view, String text) {
        // A view matches only if its direct parent is a RecyclerView, it is shown, and its shown
        // texts include this exact text. The first match in depth-first order is returned.
        if (view.getParent() instanceof RecyclerView && view.isShown() && visibleTexts(view).contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View r = rowOf(((ViewGroup) view).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static View taskButton(View page, String title) {
        View row = rowOf(page, title);
        // Returns null while the row has not appeared yet, which lets idleUntil keep polling on
        // it.
        return row == null ? null : row.findViewById(R.id.t_button);
    }
}
