/*
 * Pairs each failure with a distinct negative number and a short Chinese description for display
 * or logging.
 */
package com.ixnorel.tts;

/**
 * Why TTSEngine could not speak.
 */
public enum TTSErrorCode {
    ERR_NOT_AUTHORIZED(-1, "语音服务未授权"),
    ERR_NO_NETWORK(-2, "网络不可用"),
    ERR_SERVICE_UNAVAILABLE(-3, "语音服务不可用"),
    ERR_TEXT_EMPTY(-4, "文本为空"),
    ERR_PLAYER(-5, "播放器错误");

    private final int errno;
    private final String desc;

    TTSErrorCode(int errno, String desc) {
        this.errno = errno;
        this.desc = desc;
    }

    public int getErrno() {
        return errno;
    }

    public String getDesc() {
        return desc;
    }
}
