// Stand-in for PictureSelector's DateUtils (com.luck.picture.lib, a customised 2.x), not served by Maven Central.
package com.luck.picture.lib.tools;

import java.util.Locale;

public class DateUtils {
    /** A length in ms as "mm:ss", e.g. 75000 gives "01:15". */
    public static String timeParse(long duration) {
        long seconds = Math.round(duration / 1000.0);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
