/*
 * Reads book details and a recording from the intent and shows the book. On release it uploads the
 * audio file, and only a successful upload leads to the publish call, which uses the returned
 * address. A progress dialog covers both steps, and every outcome dismisses it. createPresenter
 * returns null, so the base class gets no presenter; the model and the upload presenter do the
 * network work.
 */
package com.telvavex.mkyd.ui.read.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.fileupload.FileUploadPresenter;
import com.dravitro.baselibrary.fileupload.FileUploadView;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.read.model.ReleaseInitiateFindReadeModel;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * 发布找书友: the recording made on the find-reader screen, published as a voice dynamic about
 * its book. The recording is uploaded first; the dynamic carries its address and length.
 */
public class ReleaseInitiateFindReaderActivity extends BaseActivity<BasePresenter> implements FileUploadView {
    private ReleaseInitiateFindReadeModel model;
    private FileUploadPresenter uploadPresenter;
    private EditText contentInput;
    private String bookId;
    private String audioPath;
    /**
     * Length of the recording in seconds as passed in; 0 when the intent has none.
     */
    private float audioSeconds;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_release_initiate_find_reader;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        model = new ReleaseInitiateFindReadeModel(thisActivity);
        // This activity is the upload's view, so the upload result comes back in setUpLoadResult.
        uploadPresenter = new FileUploadPresenter(this, thisActivity);
        bookId = getIntent().getStringExtra("bookid");
        audioPath = getIntent().getStringExtra(InitiateFindReaderActivity.KEY_AUDIO_FILEPATH);
        // The keys for the path and the length are InitiateFindReaderActivity's constants.
        audioSeconds = getIntent().getFloatExtra(InitiateFindReaderActivity.KEY_AUDIO_SECOND, 0);
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.release_find_reader_title));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        ((TextView) findViewById(R.id.tv_book_name)).setText(getIntent().getCharSequenceExtra("bookName"));
        ((TextView) findViewById(R.id.tv_book_author)).setText(getIntent().getCharSequenceExtra("author"));
        ((TextView) findViewById(R.id.tv_paragraph)).setText(getIntent().getStringExtra("paragraphInfo"));
        // The cover address is read again when publishing, so the intent's coverImg serves both
        // the display and the request.
        GlideImageLoader.display(getIntent().getStringExtra("coverImg"), (ImageView) findViewById(R.id.iv_book_cover));
        contentInput = findViewById(R.id.et_content);
        findViewById(R.id.tv_release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
            }
        });
    }

    private void release() {
        // No request is made without a recording path; an empty or missing path stops here with a
        // toast.
        if (TextUtils.isEmpty(audioPath)) {
            ToastUtils.showShort("没有录音");
            return;
        }
        ProgressUtils.showProgress(thisActivity);
        // The upload gets AppConstants.File_Readingfile, the file type worked out from the path,
        // the path itself and the book id.
        uploadPresenter.uploadHeadImgFile(AppConstants.File_Readingfile, Utils.getFileType(audioPath), audioPath, bookId, "");
    }

    /**
     * Called by the upload presenter. The recorded length is rounded to whole seconds for the
     * request, e.g. 12.6 becomes "13". bookName and author are read with toString, so the intent
     * has to carry both.
     */
    @Override
    public void setUpLoadResult(boolean isSuccess, String url) {
        // A failed upload ends the flow here, and no dynamic is published.
        if (!isSuccess) {
            ProgressUtils.dismissProgress();
            ToastUtils.showShort("上传失败");
            return;
        }
        // The model sends its values by position: content, pictures, ratios, longitude, latitude,
        // kind ("2" a voice), voice type, audio address, length, music, visibility, place, type,
        // topic, book id, name, cover, author, chapter id and name.
        model.addDynamicNew(Utils.formatContent(contentInput.getText().toString()), "", "", "", "", "2",
                "1", url, String.valueOf(Math.round(audioSeconds)), "", "1", "", "1", "", bookId,
                getIntent().getCharSequenceExtra("bookName").toString(), getIntent().getStringExtra("coverImg"),
                getIntent().getCharSequenceExtra("author").toString(), "", "", new RequestCallBack<BaseResponse>() {
                    @Override
                    public void beforeRequest() {
                    }

                    @Override
                    public void success(BaseResponse data) {
                        // Success dismisses the dialog and closes the screen; the failure branch
                        // below keeps the screen open so the user can try again.
                        ProgressUtils.dismissProgress();
                        ToastUtils.showShort("发布成功");
                        finish();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ProgressUtils.dismissProgress();
                        ToastUtils.showShort("发布失败");
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
