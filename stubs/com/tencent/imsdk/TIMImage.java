package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: an uploaded image. Downloading needs the service, so getImage fails. */
public class TIMImage {
    private TIMImageType type = TIMImageType.Original;
    private String uuid;
    private String url;
    private long width;
    private long height;

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    public void getImage(String path, final TIMCallBack callBack) {
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(TIMManager.ERR_NO_SERVICE, TIMManager.DESC_NO_SERVICE);
            }
        });
    }
}
