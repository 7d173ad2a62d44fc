package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.MainEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;

import java.util.List;

import mkyd.server.BackendServer;

import org.greenrobot.eventbus.EventBus;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The social jobs: dynamics, likes, comments, topics, other users and follows, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        loginAs("13800000001"); // seed user 10001 (晚风)
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer();
    }

    @Test
    public void socialTabListsDynamicsFromServer() throws Exception {
        View tab = openSocialTab(start(MainActivity.class, new Intent()));
        assertTrue("social tab shows " + visibleTexts(tab), idleUntil(() -> shows(tab, "第七号观测站的结尾太意外了！"), 15_000));
    }

    @Test
    public void publishedDynamicAppearsInTheList() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        View tab = openSocialTab(main);
        tab.findViewById(R.id.img_create).performClick();
        Activity publish = JobTestSupport.followStartedActivity();
        assertTrue("opened " + publish, publish instanceof DynamicPublishActivity);
        ((EditText) publish.findViewById(R.id.et_content)).setText("今天读完了第一卷");
        ((TitleBarLayout) publish.findViewById(R.id.title_bar)).getActionViewByIndex(0).performClick();
        assertTrue("publish screen still open", idleUntil(publish::isFinishing, 15_000));
        EventBus.getDefault().post(new MainEvent(2, "update_dynamic")); // what tapping the tab again sends
        assertTrue("list shows " + visibleTexts(tab), idleUntil(() -> shows(tab, "今天读完了第一卷"), 15_000));
    }

    // ---------------------------------------------------------------- helpers

    /** Selects the bottom tab 动态 and, in its pager, the page 广场 (as the indicator's title click does). */
    private static View openSocialTab(MainActivity main) throws Exception {
        main.mainTabSelectChange(2);
        assertTrue(idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("DynamicFragment") != null, 5_000));
        View tab = main.getSupportFragmentManager().findFragmentByTag("DynamicFragment").getView();
        ((ViewPager) tab.findViewById(R.id.viewpager)).setCurrentItem(1);
        return tab;
    }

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
