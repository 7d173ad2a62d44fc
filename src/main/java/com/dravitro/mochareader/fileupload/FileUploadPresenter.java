/*
 * Connects a FileUploadView to a FileUploadModel. The presenter builds its own model and passes
 * the activity it was given to every upload. uploadHeadImgFile forwards the file arguments to the
 * model and converts the result into one view call.
 */
package com.dravitro.mochareader.fileupload;

import android.util.Log;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class FileUploadPresenter extends BasePresenter {
    private FileUploadView view;
    private FileUploadModel model;
    private RxAppCompatActivity activity;

    public FileUploadPresenter(FileUploadView view, RxAppCompatActivity activity) {
        this.view = view;
        this.activity = activity;
        this.model = new FileUploadModel();
    }

    /**
     * 上传图片
     */
    public void uploadHeadImgFile(String fileType, String fileName, String imgBase64, String vid, String updateType) {
        // The RequestCallBack's beforeRequest is empty, so no loading state is shown here.
        model.fileUpload(activity, fileType, fileName, imgBase64, vid, updateType, new RequestCallBack<String>() {
            @Override
            public void success(String url) {
                // The url argument is the fileName that FileUploadModel takes from the server
                // response.
                showUploadSuccess(url);
            }

            private void showUploadSuccess(String url) {
                Log.e("---upload", "FileUploadPresenter 下载成功" + url);
                view.setUpLoadResult(true, url);
            }

            @Override
            public void onError(String msg) {
                // The error text is dropped. The view only learns that the upload failed, with a
                // null url.
                view.setUpLoadResult(false, null);
            }

            @Override
            public void beforeRequest() {

            }
        });
    }

}
