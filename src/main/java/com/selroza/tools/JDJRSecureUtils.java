package com.selroza.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Results of the native crypto start with a 5-byte status ("00000" is success) followed by the
 * payload: getHeader/i give the status, removeHeader/j the payload. c and z write and read the
 * small files the SDK keeps (activation codes).
 */
public class JDJRSecureUtils {
    public static final int HEADER_LENGTH = 5;

    public static byte[] getHeader(byte[] result) {
        return Arrays.copyOf(result, Math.min(HEADER_LENGTH, result.length));
    }

    public static byte[] removeHeader(byte[] result) {
        if (result.length <= HEADER_LENGTH) {
            return new byte[0];
        }
        return Arrays.copyOfRange(result, HEADER_LENGTH, result.length);
    }

    public static byte[] i(byte[] result) {
        return getHeader(result);
    }

    public static byte[] j(byte[] result) {
        return removeHeader(result);
    }

    /** writes content to the file at path, replacing it */
    public static void c(String path, String content) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            out.write(content.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    /** the file's content, or null when it can't be read */
    public static String z(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
