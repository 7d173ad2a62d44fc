/*
 * Callback that a screen implements to learn how a file upload ended.
 */
package com.dravitro.baselibrary.fileupload;

public interface FileUploadView {
    /**
     * url is the uploaded file name on success and null on failure.
     */
    void setUpLoadResult(boolean isSuccess, String url);
}
