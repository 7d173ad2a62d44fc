/*
 * Wraps FileUploadModel for two kinds of screen. The constructor used decides which view field is
 * set, and each upload method reports only to its own view. Uploads go through the same activity,
 * whose saved user info supplies the session. Results reach the views on the main thread, because
 * the model posts them there.
 */
package com.dravitro.baselibrary.fileupload;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Uploads a local file (head picture, post picture, reading audio) and reports the stored file name
 * to a FileUploadView, or with the picture size to a FileUploadView2.
 */
public class FileUploadPresenter extends BasePresenter {
    /**
     * Exactly one of view and view2 is set, by whichever constructor ran. Each upload method must
     * be used only with its matching constructor.
     */
    private FileUploadView view;
    private FileUploadView2 view2;
    private FileUploadModel model;
    private RxAppCompatActivity activity;

    public FileUploadPresenter(FileUploadView view, RxAppCompatActivity activity) {
        this.view = view;
        this.activity = activity;
        // Each presenter gets its own model; the model holds only a Gson instance and a
        // main-thread handler, with no per-upload state.
        this.model = new FileUploadModel();
    }

    public FileUploadPresenter(FileUploadView2 view2, RxAppCompatActivity activity) {
        this.view2 = view2;
        this.activity = activity;
        this.model = new FileUploadModel();
    }

    /**
     * 上传图片
     * fileType is an AppConstants.File_* type, suffix the file's extension (".jpg"), bookId and
     * chapterId may be empty.
     */
    public void uploadHeadImgFile(String fileType, String suffix, String filePath, String bookId, String chapterId) {
        model.fileUpload(activity, fileType, suffix, filePath, bookId, chapterId, new RequestCallBack<String>() {
            @Override
            public void success(String url) {
                view.setUpLoadResult(true, url);
            }

            @Override
            public void onError(String msg) {
                // The model's error text is dropped; the view only learns that the upload failed.
                view.setUpLoadResult(false, null);
            }

            // Nothing to prepare before the request starts.
            @Override
            public void beforeRequest() {

            }
        });
    }

    /**
     * Like uploadHeadImgFile, for a FileUploadView2: the result carries the picture's width and
     * height back.
     */
    public void uploadHeadImgFileWithEntity(String fileType, String suffix, String filePath, String bookId, String chapterId,
                                            final int width, final int height) {
        model.fileUpload(activity, fileType, suffix, filePath, bookId, chapterId, new RequestCallBack<String>() {
            @Override
            public void success(String url) {
                // width and height are the values passed in, handed back unchanged; the server
                // does not return them.
                view2.setUpLoadResult(true, url, width, height);
            }

            @Override
            public void onError(String msg) {
                // The size is passed back on failure as well as on success.
                view2.setUpLoadResult(false, null, width, height);
            }

            @Override
            public void beforeRequest() {

            }
        });
    }

}
