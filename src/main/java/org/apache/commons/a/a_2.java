package org.apache.commons.a;

import java.nio.charset.Charset;

/**
 * The charsets that {@code org.apache.commons.a.a.b} encodes with.
 */
public final class a_2 {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private a_2() {
    }
}
