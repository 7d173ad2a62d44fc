// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib, a customised 2.x), not served by Maven Central:
// the media kinds a picker opens and the kind (PictureConfig.TYPE_*) of a MIME type.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** PictureConfig.TYPE_VIDEO for "video/...", TYPE_AUDIO for "audio/...", else TYPE_IMAGE. */
    public static int isPictureType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }

    /** The same mapping as isPictureType. */
    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }
}
