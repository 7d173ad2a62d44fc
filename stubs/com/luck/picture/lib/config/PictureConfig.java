// Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib, a customised 2.x), not served by Maven Central:
// the request code, selection modes and media types its callers compare against.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The request code callers pass to forResult and look for in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private PictureConfig() {
    }
}
