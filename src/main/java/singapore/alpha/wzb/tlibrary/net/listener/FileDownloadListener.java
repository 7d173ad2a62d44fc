/*
 * Callbacks for a file download's lifecycle: a start, progress updates, and then either a finish
 * or a failure.
 */
package singapore.alpha.wzb.tlibrary.net.listener;

/**
 * 文件下载回调
 */
public interface FileDownloadListener {

    void onStartDownload();

    void onProgress(int progress);

    void onFinishDownload();

    void onFail(String errorInfo);

    /**
     * Failure with a code, as FileUtils reports it; the code is dropped.
     */
    default void onFail(String errorInfo, int code) {
        onFail(errorInfo);
    }
}
