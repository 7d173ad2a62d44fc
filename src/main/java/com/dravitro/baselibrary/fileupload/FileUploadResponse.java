/*
 * Gson model of the upload reply: the inherited code tells whether the upload worked, and fileName
 * names the stored file.
 */
package com.dravitro.baselibrary.fileupload;

import com.google.gson.annotations.SerializedName;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class FileUploadResponse extends BaseResponse {
    /**
     * Name of the stored file, read from the "fileName" JSON key; null if the key is absent.
     */
    @SerializedName("fileName")
    public String fileName;//文件名称

}
