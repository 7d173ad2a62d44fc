package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.followStartedActivity;
import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.LoginActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.login.activity.PerfectPersonInfoActivity;
import com.telvavex.mkyd.ui.login.activity.VisitorActivity;
import com.telvavex.mkyd.ui.mine.activity.AccountBindActivity;
import com.telvavex.mkyd.ui.mine.activity.BindPhoneActivity;
import com.telvavex.mkyd.ui.mine.activity.MyFeedBackActivity;
import com.telvavex.mkyd.ui.mine.activity.SettingActivity;
import com.telvavex.mkyd.ui.mine.activity.UserInfoSettingActivity;
import com.telvavex.mkyd.widget.VerificationCodeView;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

import mkyd.server.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login and the "mine" area: phone-code login, profile, phone binding, feedback, the mine tab, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private static BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer();
    }

    @Before
    public void freshTapGuard() throws Exception {
        // the device clock starts at the same time in every test; the tap guard still holds the last test's tap
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @Test
    public void phoneCodeLoginSignsInTheSeedUser() throws Exception {
        SPConfig.saveLoginType(app(), 1); // the phone layout, as after an earlier phone login
        Intent intent = new Intent(app(), LoginActivity.class).putExtra("isMainExist", true).putExtra("login_from_type", "mine");
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        login.findViewById(R.id.iv_phone).performClick(); // the phone layout's main button
        assertTrue(idleUntil(() -> server.phoneCode("13800000002") != null, 10_000));
        Activity code = JobTestSupport.opened(InputCodeActivity.class); // once the code request's answer has come

        ((EditText) code.findViewById(R.id.edit_underline)).setText(server.phoneCode("13800000002"));
        assertTrue("last message: " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> SPConfig.getIsLogin(app()), 10_000));
        assertEquals("10002", SPConfig.getUserInfo(app(), "userid"));
        assertEquals("读书的猫", SPConfig.getUserInfo(app(), "nickName"));
        // no age range on file yet: the profile is completed first
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(PerfectPersonInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongCodeDoesNotSignIn() throws Exception {
        Activity code = codeScreen("13800000003");
        ((EditText) code.findViewById(R.id.edit_underline)).setText("000000".equals(server.phoneCode("13800000003")) ? "111111" : "000000");
        assertTrue(idleUntil(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertFalse(SPConfig.getIsLogin(app()));
    }

    @Test
    public void mineTabShowsTheUserAndCounters() throws Exception {
        loginAs("13800000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_mine).performClick();
        assertTrue(idleUntil(() -> visibleTexts(main.findViewById(R.id.main_fragment)).contains("晚风"), 10_000));
        List<String> texts = visibleTexts(main.findViewById(R.id.main_fragment));
        assertTrue(texts.toString(), texts.contains("ID:10001"));
        // the counters come from querymineinfo: the seed has two fans, one followed user, one post
        assertTrue(idleUntil(() -> "2".contentEquals(((TextView) main.findViewById(R.id.t_fans_num)).getText()), 10_000));
        assertEquals("1", ((TextView) main.findViewById(R.id.t_focus_num)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.t_dynamic_num)).getText().toString());
    }

    @Test
    public void editedNicknameAndSignatureReachTheServer() throws Exception {
        loginAs("13800000004");
        Activity screen = Robolectric.buildActivity(UserInfoSettingActivity.class).setup().get();
        EditText nickname = screen.findViewById(R.id.et_nickname);
        EditText signature = screen.findViewById(R.id.et_information);
        nickname.requestFocus();
        nickname.setText("青禾读书");
        signature.requestFocus();
        signature.setText("一页一页地读");
        ((TitleBarLayout) screen.findViewById(R.id.title_bar)).getActionViewByIndex(0).performClick();
        assertTrue("last message: " + ShadowToast.getTextOfLatestToast(), idleUntil(screen::isFinishing, 10_000));
        String users = server.rows("users");
        assertTrue(users, users.contains("\"nickName\":\"青禾读书\"") && users.contains("\"signature\":\"一页一页地读\""));
        assertEquals("青禾读书", SPConfig.getUserInfo(app(), "nickName"));
    }

    @Test
    public void guestNicknameIsKeptWhenAnInvitationCodeIsTyped() throws Exception {
        loginAs("13800000003");
        Activity screen = Robolectric.buildActivity(VisitorActivity.class, new Intent(app(), VisitorActivity.class).putExtra("sex", "1")).setup().get();
        ((EditText) screen.findViewById(R.id.et_visitor)).setText("远舟夜读");
        ((EditText) screen.findViewById(R.id.et_invitation)).setText("abc123");
        screen.findViewById(R.id.btn_sure).performClick();
        assertTrue("last message: " + ShadowToast.getTextOfLatestToast(), idleUntil(screen::isFinishing, 10_000));
        String users = server.rows("users");
        assertTrue(users, users.contains("\"nickName\":\"远舟夜读\""));
    }

    @Test
    public void tooShortNicknameIsRefusedWithoutAStuckSpinner() throws Exception {
        loginAs("13800000004");
        Activity screen = Robolectric.buildActivity(UserInfoSettingActivity.class).setup().get();
        EditText nickname = screen.findViewById(R.id.et_nickname);
        nickname.requestFocus();
        nickname.setText("猫");
        ((TitleBarLayout) screen.findViewById(R.id.title_bar)).getActionViewByIndex(0).performClick();
        assertEquals("昵称太短", ShadowToast.getTextOfLatestToast());
        assertFalse("the saving spinner stays", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() throws Exception {
        loginAs("13800000001");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.t_logout).performClick();
        assertFalse(SPConfig.getIsLogin(app()));
        assertEquals("", SPConfig.getUserInfo(app(), "userid"));
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void guestBindsAPhoneFromAccountSettings() throws Exception {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c3b9d7f2468"); // keys the guest
        Robolectric.buildActivity(LoginActivity.class).setup(); // the guest login at start
        assertTrue(idleUntil(() -> !"".equals(SPConfig.getUserInfo(app(), "sessionid")), 10_000));
        String guestId = SPConfig.getUserInfo(app(), "userid");
        shadowOf(app()).clearNextStartedActivities();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle(); // the bind info arrives
        settings.findViewById(R.id.ll_bind_account).performClick();
        Activity account = followStartedActivity();
        assertTrue("opened " + account, account instanceof AccountBindActivity);
        assertTrue(idleUntil(() -> "去绑定".contentEquals(((TextView) account.findViewById(R.id.btn_phone)).getText()), 10_000));
        account.findViewById(R.id.btn_phone).performClick();
        IntentForResult request = shadowOf(account).getNextStartedActivityForResult();
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class, request.intent).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000009");
        bind.findViewById(R.id.btn_get_code).performClick();
        assertTrue(idleUntil(() -> server.phoneCode("13900000009") != null, 10_000));
        ((VerificationCodeView) bind.findViewById(R.id.verificationcodeview)).setText(server.phoneCode("13900000009"));
        assertTrue("last message: " + ShadowToast.getTextOfLatestToast(), idleUntil(bind::isFinishing, 10_000));
        shadowOf(account).receiveResult(request.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals("13900000009", ((TextView) account.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("13900000009", SPConfig.getUserInfo(app(), "phoneNo"));
        String users = server.rows("users");
        assertTrue(users, users.contains("\"userid\":\"" + guestId + "\"") && users.contains("\"phoneNo\":\"13900000009\""));
    }

    @Test
    public void aResentBindingCodeCountsDownAndCanBeResentAgain() throws Exception {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "7c2e5a1d9b3f4680"); // keys the guest
        Robolectric.buildActivity(LoginActivity.class).setup(); // the guest login at start
        assertTrue(idleUntil(() -> !"".equals(SPConfig.getUserInfo(app(), "sessionid")), 10_000));
        shadowOf(app()).clearNextStartedActivities();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle(); // the bind info arrives
        settings.findViewById(R.id.ll_bind_account).performClick();
        Activity account = followStartedActivity();
        assertTrue(idleUntil(() -> "去绑定".contentEquals(((TextView) account.findViewById(R.id.btn_phone)).getText()), 10_000));
        account.findViewById(R.id.btn_phone).performClick();
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(account).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000008");
        bind.findViewById(R.id.btn_get_code).performClick();
        assertTrue(idleUntil(() -> server.phoneCode("13900000008") != null, 10_000));
        View resend = bind.findViewById(R.id.tv_repetition_send_code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the countdown runs out
        assertTrue(resend.isShown());
        resend.performClick();
        assertFalse(resend.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue("the link to send the code again comes back", resend.isShown());
    }

    @Test
    public void boundPhoneIsChangedFromAccountSettings() throws Exception {
        loginAs("13800000005");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle(); // the bind info arrives
        settings.findViewById(R.id.ll_bind_account).performClick();
        Activity account = followStartedActivity();
        assertTrue(idleUntil(() -> "更换手机".contentEquals(((TextView) account.findViewById(R.id.btn_phone)).getText()), 10_000));
        account.findViewById(R.id.btn_phone).performClick();
        settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.tvSendOriCode).performClick();
        assertTrue(idleUntil(() -> server.phoneCode("13800000005") != null, 10_000));
        ((EditText) dialog.findViewById(R.id.etOriCode)).setText(server.phoneCode("13800000005"));
        dialog.findViewById(R.id.tvNext).performClick();
        assertTrue(idleUntil(() -> dialog.findViewById(R.id.llNewPhone).isShown(), 10_000));
        ((EditText) dialog.findViewById(R.id.etNewPhone)).setText("13900000015");
        dialog.findViewById(R.id.tvSendNewCode).performClick();
        assertTrue("no code sent to the new phone", idleUntil(() -> server.phoneCode("13900000015") != null, 10_000));
        ((EditText) dialog.findViewById(R.id.etNewCode)).setText(server.phoneCode("13900000015"));
        dialog.findViewById(R.id.tvComplete).performClick();
        assertTrue("last message: " + ShadowToast.getTextOfLatestToast(),
                idleUntil(() -> "13900000015".contentEquals(((TextView) account.findViewById(R.id.tv_phone)).getText()), 10_000));
        assertEquals("13900000015", SPConfig.getUserInfo(app(), "phoneNo"));
    }

    @Test
    public void feedbackIsSentWithItsCategory() throws Exception {
        loginAs("13800000002");
        Activity screen = Robolectric.buildActivity(MyFeedBackActivity.class).setup().get();
        settle(); // the categories arrive
        screen.findViewById(R.id.t_type).performClick();
        PopupWindow spinner = shadowOf(app()).getLatestPopupWindow();
        ListView list = (ListView) spinner.getContentView();
        list.performItemClick(null, 1, 1);
        ((EditText) screen.findViewById(R.id.et_content)).setText("夜间模式下字太暗");
        ((TitleBarLayout) screen.findViewById(R.id.title_bar)).getActionViewByIndex(0).performClick();
        assertTrue("last message: " + ShadowToast.getTextOfLatestToast(), idleUntil(screen::isFinishing, 10_000));
        String reports = server.rows("reports");
        assertTrue(reports, reports.contains("\"objectid\":\"2\"") && reports.contains(URLEncoder.encode("夜间模式下字太暗", "UTF-8")));
    }

    @Test
    public void aScreenRestoredAfterTheProcessWasReclaimedClosesAndRestartsTheApp() throws Exception {
        Field router = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        router.setAccessible(true);
        router.set(null, app()); // statics outlive a test in the sandbox: route through this application
        AppStatusManager.getInstance().setAppStatus(-1); // the system brings back a screen, LaunchActivity never ran
        Activity restored = Robolectric.buildActivity(PerfectPersonInfoActivity.class).create().get();
        assertTrue("the blank screen stays", restored.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The code screen with a code sent for the phone. */
    private static Activity codeScreen(String phone) throws Exception {
        Intent intent = new Intent(app(), InputCodeActivity.class).putExtra("phone", phone);
        Activity code = Robolectric.buildActivity(InputCodeActivity.class, intent).setup().get();
        String earlier = server.phoneCode(phone); // a code an earlier case left unused
        code.findViewById(R.id.tv_repetition_send_code).performClick();
        assertTrue(idleUntil(() -> server.phoneCode(phone) != null && !server.phoneCode(phone).equals(earlier), 10_000));
        return code;
    }

    /** Logs in the way the code screen does. */
    private static void loginAs(String phone) throws Exception {
        Activity code = codeScreen(phone);
        ((EditText) code.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        assertTrue("last message: " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> SPConfig.getIsLogin(app()), 10_000));
        shadowOf(app()).clearNextStartedActivities();
    }

    private static void settle() throws InterruptedException {
        idleUntil(() -> false, 1_500);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
