/*
 * Sends a file to the server through ApiUtils.fileUpload, using the session read from SPConfig,
 * and turns OkHttp's reply into a single RequestCallBack result. The failure path and the response
 * path both run on OkHttp's thread and both end in deliver. deliver posts to the main looper so
 * views can be touched. A reply body is parsed with Gson into FileUploadResponse. A parse failure,
 * a null parse or any code other than 1 all become the same error.
 */
package com.dravitro.baselibrary.fileupload;

import android.os.Handler;
import android.os.Looper;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FileUploadModel {
    /**
     * One Gson instance, reused for every response parse.
     */
    private Gson gson = new Gson();
    /**
     * OkHttp answers on its own thread; results are handed to the callback on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends the file at filePath with the user id and session id read from the activity's saved
     * user info. The callback gets the returned file name or "load_fail".
     */
    public void fileUpload(RxAppCompatActivity activity, String fileType, String suffix, String filePath, String bookId, String chapterId, final RequestCallBack<String> callback) {
        // ApiUtils takes suffix before fileType, the reverse of this method's own parameter order.
        ApiUtils.fileUpload(SPConfig.getUserInfo(activity, "userid"), SPConfig.getUserInfo(activity, "sessionid"), suffix,
                fileType, bookId, chapterId, filePath, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure reports the same "load_fail" as a server rejection, so
                        // callers cannot tell them apart.
                        LogUtils.i("zjz", "fileUpload_error=" + e.getMessage());
                        deliver(false, null, callback);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        FileUploadResponse fileUploadResponse;
                        try {
                            // string() reads the whole body into memory and closes it, so the body
                            // can be read only once.
                            fileUploadResponse = gson.fromJson(response.body().string(), FileUploadResponse.class);
                        } catch (JsonParseException e) {
                            LogUtils.i("zjz", "fileUpload_error=" + e.getMessage());
                            // A body that is not valid JSON is then treated like a rejected
                            // upload.
                            fileUploadResponse = null;
                        }
                        // Only code 1 counts as success; any other code goes to onError.
                        if (fileUploadResponse != null && fileUploadResponse.getCode() == 1) {
                            LogUtils.i("zjz", "上传成功：" + fileUploadResponse.fileName);
                            // fileName may still be null if the server left out the key; success
                            // is delivered either way.
                            deliver(true, fileUploadResponse.fileName, callback);
                        } else {
                            deliver(false, null, callback);
                        }
                    }
                });
    }

    /**
     * Every result goes through here, so callback methods always run on the main thread, after the
     * current message, and never on OkHttp's thread.
     */
    private void deliver(final boolean success, final String fileName, final RequestCallBack<String> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.success(fileName);
                } else {
                    callback.onError("load_fail");
                }
            }
        });
    }
}
