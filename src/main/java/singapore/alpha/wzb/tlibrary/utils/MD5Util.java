/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as hex.
 */
package singapore.alpha.wzb.tlibrary.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5
 */
public class MD5Util {

    /**
     * The MD5 of the UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String Md5(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking after the shift drops sign extension: byte 0xA5 is -91, -91 >> 4 is -6,
                // and -6 & 0xf is 10, giving "a", then the low nibble 5 gives "5".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
