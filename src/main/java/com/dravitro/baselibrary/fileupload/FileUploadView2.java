package com.dravitro.baselibrary.fileupload;

/**
 * Upload result of a picture together with its size, for messages that show it at that size.
 */
public interface FileUploadView2 {
    /**
     * url is the uploaded file name on success and null on failure.
     */
    void setUpLoadResult(boolean isSuccess, String url, int width, int height);
}
