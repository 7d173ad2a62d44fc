package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.followStartedActivity;
import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.constants.ARouterPathConstants;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.read.activity.InitiateFindReaderActivity;
import com.telvavex.mkyd.ui.read.activity.ReleaseInitiateFindReaderActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Optional;
import java.util.Scanner;

import mkyd.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/** Find a reader: a book's paragraph read aloud by a long press on the record button, published as a voice post. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FindReaderRecordingJobsTest.Microphone.class)
public class FindReaderRecordingJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer();
    }

    @Test
    public void aLongPressRecordsTheParagraphAndTheReleaseScreenPublishesThePost() throws Exception {
        MainActivity main = startApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO); // the user allows the microphone
        // No screen of the program opens this one (the older social tab's read-aloud row did): it starts by its route.
        ARouter.getInstance().build(ARouterPathConstants.ACTIVITY_INITIATE_FIND_READER).navigation(main);
        InitiateFindReaderActivity find = follow(InitiateFindReaderActivity.class);
        clickText(find.getWindow().getDecorView(), "云上书院"); // a hot book: the guest has none on the shelf
        TextView paragraph = find.findViewById(R.id.initiate_find_reader_content);
        assertTrue(idleUntil(() -> paragraph.isShown() && paragraph.length() > 0, 10_000));

        View talk = find.findViewById(R.id.initiate_find_reader_tv_talk);
        assertTrue("long press not taken", talk.performLongClick());
        idleUntil(() -> false, 2_500); // the user reads the paragraph aloud
        tap(talk); // 录音中，点击结束
        ReleaseInitiateFindReaderActivity release = follow(ReleaseInitiateFindReaderActivity.class);
        assertEquals(paragraph.getText().toString(), ((TextView) release.findViewById(R.id.tv_paragraph)).getText().toString());
        ((EditText) release.findViewById(R.id.et_content)).setText("谁来和我一起读云上书院");
        tap(release.findViewById(R.id.tv_release));
        assertTrue(idleUntil(release::isFinishing, 10_000));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        String posts = server.rows("dynamics");
        assertTrue(posts, posts.contains("谁来和我一起读云上书院") && posts.contains("\"bookid\":\"1003\""));
        String audio = posts.substring(posts.indexOf("谁来和我")).replaceAll(".*\"audioLink\":\"([^\"]+)\".*", "$1");
        try (InputStream in = new URL(audio).openStream()) { // the recording as the server keeps it
            assertTrue(new Scanner(in, "ISO-8859-1").useDelimiter("\\A").next().startsWith("#!AMR\n"));
        }

        // back on the main screen, the social tab's square lists the post
        tap(main.findViewById(R.id.rl_dynamic));
        View social = main.findViewById(R.id.main_fragment);
        clickText(social, "广场");
        if (!idleUntil(() -> visibleTexts(social).contains("谁来和我一起读云上书院"), 10_000)) fail("square shows " + visibleTexts(social));
    }

    /** A phone's microphone: the recorder leaves an AMR-NB file, 50 frames of 20 ms a second, at its output path. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        private long started;

        @Implementation
        @Override
        protected void start() {
            super.start();
            started = System.currentTimeMillis();
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write("#!AMR\n".getBytes("US-ASCII"));
                for (long frame = 0; frame < (System.currentTimeMillis() - started) / 20; frame++) {
                    out.write(0x3C); // 12.2 kbit/s, then its 31 bytes of speech
                    out.write(new byte[31]);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** From the app's start: LaunchActivity to the main screen, as the guest it logs in. */
    private static MainActivity startApp() throws Exception {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        if (context.get(null) != null) context.set(null, RuntimeEnvironment.getApplication());
        java.lang.reflect.Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.set(null, 0L);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "f1nd" + System.nanoTime());
        Activity[] screen = {start(LaunchActivity.class, new Intent())};
        assertTrue("launch", idleUntil(() -> (screen[0] = Optional.ofNullable(next()).orElse(screen[0])) instanceof MainActivity, 60_000));
        idleUntil(() -> false, 500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return (MainActivity) screen[0];
    }

    /** The screen of that type that the app started, created and shown (waiting for it). */
    private static <T extends Activity> T follow(Class<T> type) throws Exception {
        Intent[] found = new Intent[1];
        assertTrue(type.getSimpleName() + " not opened", idleUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 10_000));
        return type.cast(start(type, found[0]));
    }

    private static Activity next() {
        try {
            return followStartedActivity();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity start(Class<? extends Activity> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A user's tap: the app drops a second tap within 800 ms, so time moves on first. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text as a finger does: the nearest view that takes the tap (a list row included). */
    private static void clickText(View root, String text) throws Exception {
        if (!idleUntil(() -> visibleTexts(root).contains(text), 10_000)) fail("shows " + visibleTexts(root));
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !v.isShown() || !text.contentEquals(((TextView) v).getText()));
        View hit = found.get(0);
        while (!hit.hasOnClickListeners() && hit.getParent() instanceof View) hit = (View) hit.getParent();
        tap(hit);
    }
}
