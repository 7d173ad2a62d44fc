package com.selroza.tools;

import java.io.File;

public class StringTools {
    /** MD5 of the text's UTF-8 bytes, 32 hex characters */
    public static String md5(String text) {
        try {
            return DigestUtils.hex("MD5", text.getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True when a file can be written at path: it is not a directory and its folder exists or
     * can be made.
     */
    public static boolean isCreatableFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            return false;
        }
        File parent = file.getAbsoluteFile().getParentFile();
        return parent != null && (parent.isDirectory() || parent.mkdirs());
    }
}
