/*
 * A mutable record that one download fills in as it runs: the outcome State, the START/ING/END
 * phase, the HTTP response code and the byte count, which its observer reads through getProgress.
 */
package com.selroza.downloadfile;

/**
 * State of one file download in DownloadEngine, handed to its FileObserver after each chunk and
 * at the end.
 */
public class FileResponse {
    public enum State {
        OK,
        BAD_URL,
        IO_ERROR,
        REQUEST_FAILED,
        TIME_OUT,
        PDF_VERIFY_FAILED,
        PDF_HASH_FAILED,
        PDF_SIGN_FAILED
    }

    public enum DownloadState {
        START,
        ING,
        END
    }

    /**
     * Starts as OK, so a response becomes an error only when a failure sets another state.
     */
    private State state = State.OK;
    private DownloadState downloadState = DownloadState.START;
    private int responseCode;
    /**
     * Kept as an int, so progress can count up to 2,147,483,647 bytes.
     */
    private int downloadedLength;

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public DownloadState getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(DownloadState downloadState) {
        this.downloadState = downloadState;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setDownloadedLength(int downloadedLength) {
        this.downloadedLength = downloadedLength;
    }

    /** bytes downloaded so far */
    public int getProgress() {
        return downloadedLength;
    }
}
