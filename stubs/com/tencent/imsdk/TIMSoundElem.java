package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: voice element (a local recording's path and length). */
public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;
    private final String uuid = java.util.UUID.randomUUID().toString();

    public TIMSoundElem() {
        type = TIMElemType.Sound;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    /** Writes the recording to {@code dest}: here the recording is the file at its path. */
    public void getSoundToFile(String dest, TIMCallBack callBack) {
        // Runs callBack before returning, on the caller's thread; the SDK downloads the recording
        // and calls back later.
        try {
            java.nio.file.Files.copy(new java.io.File(path).toPath(), new java.io.File(dest).toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            callBack.onSuccess();
        } catch (java.io.IOException e) {
            callBack.onError(-1, e.toString());
        }
    }
}
