package org.apache.commons.a.a;

import java.nio.charset.Charset;

import org.apache.commons.a.a_2;

public final class b {
    public static byte[] g(String str) {
        Charset charset = a_2.UTF_8;
        // A null string gives null, not an empty array. Any other string is encoded with the
        // charset set above.
        if (str == null) {
            return null;
        }
        return str.getBytes(charset);
    }
}
