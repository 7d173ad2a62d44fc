/*
 * Uploads a file through ApiUtils and turns the HTTP callback into a RequestCallBack result. The
 * user id and session id come from SPConfig for the given activity. The caller supplies the file
 * fields and a base64 body. On a transport failure, an unparseable body or a non-1 code, the
 * callback gets onError("load_fail"). On success it gets the server's fileName. beforeRequest is
 * never called from this path.
 */
package com.dravitro.mochareader.fileupload;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.mochareader.net.ApiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FileUploadModel {
    /**
     * One Gson instance, shared by every response this model parses.
     */
    private Gson gson = new Gson();

    private static final String TAG = "FileUploadModel";

    public void fileUpload(RxAppCompatActivity activity, String fileType, String fileName, String imgBase64, String vid, String updateType, final RequestCallBack<String> callback) {
        ApiUtils.fileUpload(SPConfig.getUserInfo(activity, "userid"), SPConfig.getUserInfo(activity, "sessionid"), fileName,
                fileType, vid, updateType, imgBase64, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.i("zjz", "fileUpload_error=" + e.getMessage());
                        callback.onError("load_fail");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Gson returns null for an empty body, and a JsonParseException is mapped
                        // to null too. Both reach the single null check below.
                        FileUploadResponse fileUploadResponse;
                        try {
                            fileUploadResponse = gson.fromJson(response.body().string(), FileUploadResponse.class);
                        } catch (JsonParseException e) {
                            fileUploadResponse = null;
                        }
                        if (fileUploadResponse == null) {
                            callback.onError("load_fail");
                            return;
                        }
                        LogUtils.i("zjz", "上传成功：" + fileUploadResponse.fileName);
                        // The code comes from BaseResponse. Only 1 counts as success, and the
                        // value passed to success is the uploaded file's name from the response.
                        if (fileUploadResponse.getCode() == 1) {
                            callback.success(fileUploadResponse.fileName);
                        } else {
                            callback.onError("load_fail");
                        }
                    }
                });
    }

}
