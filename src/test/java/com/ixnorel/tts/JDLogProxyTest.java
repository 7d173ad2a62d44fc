/*
 * Checks JDLogProxy's two outputs: its level filter over Android logging, read back through
 * Robolectric's ShadowLog, and its pluggable LogProxy sink. Both tests change JDLogProxy's static
 * settings (enable flag, level and proxy), so each one ends by switching off what it switched on.
 */
package com.ixnorel.tts;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JDLogProxyTest {

    @Test
    public void onlyLevelsAtOrAboveTheSetOneAreLoggedWhileEnabled() {
        // Makes JDLogProxy.TAG loggable at every level under Robolectric, so any message that goes
        // missing was dropped by JDLogProxy's own level check.
        ShadowLog.setLoggable(JDLogProxy.TAG, Log.VERBOSE);
        JDLogProxy.setEnable(true, JDLogProxy.INFO);
        // With the level at INFO, d1 falls below the threshold and i1 and w1 pass. w2 is sent
        // after logging is disabled and is dropped despite its level, so the result is [i1, w1].
        JDLogProxy.d("t", "d1");
        JDLogProxy.i("t", "i1");
        JDLogProxy.w("t", "w1");
        JDLogProxy.setEnable(false, JDLogProxy.VERBOSE);
        JDLogProxy.w("t", "w2");
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("t")) {
            logged.add(item.msg);
        }
        assertEquals("[i1, w1]", logged.toString());
    }

    @Test
    public void proxyGetsPrefixedTagsAndNullFallsBackToSilence() {
        final List<String> got = new ArrayList<>();
        JDLogProxy.setLogProxy(new LogProxy() {
            public void info(String tag, String msg) { got.add(tag + ":" + msg); }
            public void error(String tag, String msg) { got.add(tag + ":" + msg); }
            public void warn(String tag, String msg) { }
            public void debug(String tag, String msg) { }
        });
        // The tag reaches the proxy with the "jd_tts_" prefix added. This proxy records only info
        // and error calls.
        JDLogProxy.error("TTSEngine", "down");
        // With the proxy cleared, the info call below reaches no list, so only the single error
        // entry remains.
        JDLogProxy.setLogProxy(null);
        JDLogProxy.info("TTSEngine", "silent");
        assertEquals("[jd_tts_TTSEngine:down]", got.toString());
    }
}
