/*
 * Encodes a string to UTF-8 bytes, returning null for a null string instead of throwing.
 */
package org.apache.commons.a.a;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class b {
    public static byte[] g(String str) {
        Charset charset = StandardCharsets.UTF_8;
        if (str == null) {
            return null;
        }
        return str.getBytes(charset);
    }
}
