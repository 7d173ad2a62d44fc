/*
 * Receives DownloadManager.download reports: a success flag, the byte count received so far and
 * the current phase.
 */
package com.selroza.downloadfile;

/**
 * Progress of DownloadManager.download: isOk false means the download failed (state END).
 */
public interface DownloadObserver {
    enum DownloadState {
        START,
        ING,
        END
    }

    /**
     * @param progress bytes downloaded so far
     */
    void onProgress(boolean isOk, int progress, DownloadState state);
}
