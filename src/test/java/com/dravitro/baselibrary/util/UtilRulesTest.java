/*
 * Checks TimeUtils' relative-time text and day spans, preference values read back, a once-per-day
 * flag per key, and how Utils merges exposure report fields.
 */
package com.dravitro.baselibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilRulesTest {

    /**
     * Renders a moment millis before now in millis2String's default format, the form
     * getFriendlyTimeSpanByNow parses.
     */
    private static String ago(long millis) {
        return TimeUtils.millis2String(System.currentTimeMillis() - millis);
    }

    @Test
    public void friendlyTimeAndSpans() {
        assertEquals("刚刚", TimeUtils.getFriendlyTimeSpanByNow(ago(20 * 1000L)));
        // Each case adds 5 s past its boundary so a moving clock cannot tip it into the smaller
        // unit.
        assertEquals("5分钟前", TimeUtils.getFriendlyTimeSpanByNow(ago(5 * 60 * 1000L + 5000)));
        assertEquals("3小时前", TimeUtils.getFriendlyTimeSpanByNow(ago(3 * 3600 * 1000L + 5000)));
        assertEquals("2天前", TimeUtils.getFriendlyTimeSpanByNow(ago(2 * 86400 * 1000L + 5000)));
        long old = System.currentTimeMillis() - 30 * 86400 * 1000L;
        // A 30-day-old time falls back to the plain date in format5.
        assertEquals(TimeUtils.millis2String(old, TimeUtils.format5), TimeUtils.getFriendlyTimeSpanByNow(TimeUtils.millis2String(old)));
        // Unparseable input gives an empty string.
        assertEquals("", TimeUtils.getFriendlyTimeSpanByNow("not a time"));
        assertEquals("01:05", TimeUtils.secondToMinute(65));
        // 2020 is a leap year, so 28 February to 1 March is 2 days, and swapping the arguments
        // still gives 2.
        assertEquals(2, TimeUtils.getTimeSpan("2020-03-01", "2020-02-28", TimeUtils.format5, 86400000));
        assertEquals(2, TimeUtils.getTimeSpan("2020-02-28", "2020-03-01", TimeUtils.format5, 86400000));
    }

    @Test
    public void preferencesReadBackAndFirstShowOncePerDay() {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesUtil.setString("k", "v");
        PreferencesUtil.setLong("n", 7L);
        assertEquals("v", PreferencesUtil.getString("k", null));
        assertEquals(7L, PreferencesUtil.getLong("n", 0));
        SPUtils.getInstance(app).putInt("i", 3);
        assertEquals(3, SPUtils.getInstance(app).getInt("i", 0));

        // The first call of the day for a key returns true and the next false; another key is
        // counted on its own.
        assertTrue(TimeUtils.isTodayFirstShow(app, "club1"));
        assertFalse(TimeUtils.isTodayFirstShow(app, "club1"));
        assertTrue(TimeUtils.isTodayFirstShow(app, "club2"));
    }

    @Test
    public void exposureTagsMergePerKeyOncePerBook() {
        Map<String, String> params = new HashMap<>();
        // Each split gives the key "list" and one book field; fields with the same key merge into
        // one value.
        Utils.bookAddReportParam(params, "list,b_1-0-2".split(","));
        Utils.bookAddReportParam(params, "list,b_9-1-0".split(","));
        Utils.bookAddReportParam(params, "list,b_1-5-2".split(","));
        Utils.bookAddReportParam(params, "broken".split(","));
        String[] fields = params.get("list").split(",");
        // "broken" has no second element and adds no key.
        assertEquals(1, params.size());
        // Field 0 collects the first numbers of books 1 and 9; the later b_1-5-2 is a repeat of
        // book 1 and adds nothing, so field 1 is 0|1 and not 0|1|5.
        assertEquals("1|9", Utils.bookParamSubstring(fields[0]));
        assertEquals("0|1", Utils.bookParamSubstring(fields[1]));
        assertEquals("2|0", Utils.bookParamSubstring(fields[2]));
    }
}
