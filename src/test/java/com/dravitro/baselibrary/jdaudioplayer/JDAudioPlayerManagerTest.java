/*
 * Runs the audio player manager with its license URL pointed at a closed local port, so the speech
 * engine is never authorized, and records listener callbacks in order as strings. Each test
 * creates the manager and waits for the one callback onCreate produces. It then plays pages of
 * paragraphs and compares the whole event list. Callbacks arrive through the main looper, which
 * Robolectric runs only when idled, so awaitEvents both sleeps and idles.
 */
package com.dravitro.baselibrary.jdaudioplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ixnorel.tts.TTSErrorCode;
import com.jd.ai.tool.HttpUtiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JDAudioPlayerManagerTest {
    /**
     * One entry per recorded callback, in arrival order; filled by the listeners and read by the
     * assertions.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Content and index both come from the number; the tests tell new paragraphs from
     * already-spoken ones by index.
     */
    private static JDParagraph paragraph(int index) {
        JDParagraph p = new JDParagraph();
        p.content = "第" + index + "段";
        p.paragraphIndex = index;
        return p;
    }

    /**
     * Polls up to 100 rounds of 50 ms, about 5 s, until at least count events exist, idling the
     * main looper each round so posted callbacks run. On timeout it returns quietly and leaves the
     * failure to the assertions.
     */
    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 100 && events.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void unlicensedEngineReportsPlayErrorAndSpeaksNothing() throws Exception {
        // Port 1 on the loopback address accepts no connection, so the license check fails and
        // every speak attempt reports ERR_NOT_AUTHORIZED.
        System.setProperty(HttpUtiles.PROPERTY_AUTH_URL, "http://127.0.0.1:1/license");
        JDAudioPlayerManager manager = new JDAudioPlayerManager();
        manager.setJDAudioPlayerListener(new JDAudioPlayerListener() {
            public void onSynthesizeStart() { events.add("synthesize"); }
            public void onSynthesizeFinish() { }
            public void onPlayStart() { events.add("play"); }
            public void onPlayChanged(double ratio) { }
            public void onPlayPause() { }
            public void onPlayStop() { events.add("stop"); }
            public void onPlayFinish() { events.add("finish"); }
            public void onPlayError(int code, String msg) { events.add(code + " " + msg); }
        });
        manager.onCreate(RuntimeEnvironment.getApplication());
        // The one event awaited here is the first refused error in the final list.
        awaitEvents(1);
        manager.play(Arrays.asList(paragraph(7)));
        awaitEvents(2);
        // a page turn whose paragraphs all carry the last one's index ends without speaking
        manager.play(Arrays.asList(paragraph(7), paragraph(7)));
        // Built the same way the listener formats onPlayError: errno, a space, then desc.
        String refused = TTSErrorCode.ERR_NOT_AUTHORIZED.getErrno() + " " + TTSErrorCode.ERR_NOT_AUTHORIZED.getDesc();
        // No synthesize, play or stop entries appear: the engine never starts, and the page of
        // already-spoken paragraphs ends with finish alone.
        assertEquals(Arrays.asList(refused, refused, "finish"), events);
    }

    @Test
    public void nextAfterAPageWithNoNewParagraphSpeaksNothingAgain() throws Exception {
        System.setProperty(HttpUtiles.PROPERTY_AUTH_URL, "http://127.0.0.1:1/license");
        JDAudioPlayerManager manager = new JDAudioPlayerManager();
        manager.setJDAudioPlayerListener(new JDAudioPlayerListener() {
            public void onSynthesizeStart() { }
            public void onSynthesizeFinish() { }
            public void onPlayStart() { }
            public void onPlayChanged(double ratio) { }
            public void onPlayPause() { }
            public void onPlayStop() { }
            public void onPlayFinish() { events.add("finish"); }
            // Each speak attempt of the unlicensed engine surfaces as an error, so errors are
            // recorded as speak.
            public void onPlayError(int code, String msg) { events.add("speak"); }
        });
        manager.onCreate(RuntimeEnvironment.getApplication());
        awaitEvents(1);
        manager.play(Arrays.asList(paragraph(7)));
        awaitEvents(2);
        manager.play(Arrays.asList(paragraph(7), paragraph(7)));
        // the engine ends the paragraph it was speaking: nothing of the finished page is spoken again
        manager.next();
        // Only three events are expected, so this wait runs to its full timeout and gives any late
        // fourth callback time to show.
        awaitEvents(4);
        assertEquals(Arrays.asList("speak", "speak", "finish"), events);
    }
}
