/*
 * Lets a user write a new post in a reading club: a title field plus a rich HTML editor, into
 * which the user can insert gallery photos and book cards drawn as images. Each change to the
 * title or the editor re-checks whether the title-bar publish action is live. Publishing works in
 * stages. It pulls image paths, a cover position and book ids out of the editor HTML. It uploads
 * the images one at a time, with each upload callback starting the next. It puts the uploaded URLs
 * into the HTML and passes title, HTML, cover and joined book ids to the post presenter. A
 * successful post broadcasts a refresh event and closes the screen. Book cards come from a search
 * screen or from a horizontal list, which shows subscribed books and switches to hot books only
 * after the subscribed-list request reports failure.
 */
package com.dravitro.mochareader.ui.readingparty.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.FileConstants;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.util.AndroidBug5497Workaround;
import com.dravitro.baselibrary.util.FileUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.richeditor.MKRichEditor;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.event.FreshPostEvent;
import com.dravitro.mochareader.fileupload.FileUploadPresenter;
import com.dravitro.mochareader.fileupload.FileUploadView;
import com.dravitro.mochareader.ui.dynamic.presenter.PublishSearchPresenter;
import com.dravitro.mochareader.ui.dynamic.view.PublishSearchView;
import com.dravitro.mochareader.ui.read.activity.DeskMateSearchActivity;
import com.dravitro.mochareader.ui.readingparty.adapter.ReadingPartyAddPostAdapter;
import com.dravitro.mochareader.ui.readingparty.adapter.ReadingPartyAddPostHotBookAdapter;
import com.dravitro.mochareader.ui.readingparty.presenter.ReadingPartyPostPresenter;
import com.dravitro.mochareader.ui.readingparty.view.CreateReadingPartyPostView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fanleui.utils.ShareUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.HotBooksResponse;

/**
 * Serves as the view for three presenters at once: upload results come into setUpLoadResult, book
 * lists into setBookSubscribeList and setHotBookList, and the post result into
 * setCreateReadingPartyPostResult. The presenters are built by hand in initPresenters, and
 * createPresenter returns null.
 */
public class ReadingPartyAddPostActivity extends BaseActivity implements View.OnClickListener, FileUploadView, PublishSearchView, CreateReadingPartyPostView {
    private TitleBarLayout titleBar;
    private EditText titleEdit;
    private RelativeLayout selectPhotoLayout, selectTextBoldLayout, selectBookLayout;
    private CheckBox photoCheckBox, textBoldCheckBox, bookCheckBox;
    private TextView defaultText, numText;
    private MKRichEditor richEditor;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private FileUploadPresenter fileUploadPresenter;
    /**
     * Index into imagePaths of the upload in flight; set to 0 when a publish starts and advanced
     * only by a successful upload callback.
     */
    private int uploadIndex;
    /**
     * Refilled on each publish attempt: imagePaths from the editor HTML, uploadedUrls in upload
     * order, bookIds from the data attributes of book cards. When uploadedUrls.size() equals
     * imagePaths.size(), every upload is done.
     */
    private List<String> imagePaths = new ArrayList<>(), uploadedUrls = new ArrayList<>(), bookIds = new ArrayList<>();
    private String clubId, titleText, contentHtml;
    private ReadingPartyPostPresenter postPresenter;
    /**
     * Position of the image used as the post cover, or -1 for none; recomputed only when the HTML
     * holds images, and not reset between attempts.
     */
    private int imgAltPosition = -1;
    /**
     * Flipped by toggleBookList, which also drives line1View and bookCheckBox from it.
     */
    private boolean bookListVisible;//判断顶部书籍列表是否可见状态
    private EasyRecyclerView bookRecyclerView, hotBookRecyclerView;
    private ReadingPartyAddPostAdapter bookAdapter;
    private ReadingPartyAddPostHotBookAdapter hotBookAdapter;
    /**
     * Once true, toggleBookList shows hotBookRecyclerView in place of bookRecyclerView.
     */
    private boolean hotBookListReady;//热门书籍列表是否就绪
    private PublishSearchPresenter publishSearchPresenter;
    /**
     * Bold state kept here, flipped on each tap and copied into textBoldCheckBox; the editor's own
     * bold state is not read back.
     */
    private boolean boldChecked;
    private View line1View;

    /**
     * clubId travels as the "clubId" extra, is read back in initUI and is sent with the created
     * post.
     */
    public static void startActivity(Activity context, String clubId) {
        Intent intent = new Intent(context, ReadingPartyAddPostActivity.class);
        intent.putExtra("clubId", clubId);
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reading_party_add_post;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubId = getIntent().getStringExtra("clubId");
        titleEdit = findViewById(R.id.et_title);
        selectPhotoLayout = findViewById(R.id.rl_select_photo);
        selectTextBoldLayout = findViewById(R.id.rl_select_text_bold);
        selectBookLayout = findViewById(R.id.rl_select_book);
        photoCheckBox = findViewById(R.id.cb_photo);
        bookCheckBox = findViewById(R.id.cb_book);
        textBoldCheckBox = findViewById(R.id.cb_text_bold);
        selectBookLayout.setOnClickListener(this);
        selectPhotoLayout.setOnClickListener(this);
        selectTextBoldLayout.setOnClickListener(this);
        numText = findViewById(R.id.t_num);
        defaultText = findViewById(R.id.t_default);
        line1View = findViewById(R.id.v_line1);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter shows the current length over a fixed 30, e.g. "12/30"; it does not cap
                // input itself, and each edit re-runs the publish check.
                numText.setText(s.length() + "/30");
                updatePublishAction();
            }
        });
        // initTitleBar ends with setPublishEnabled(false), so the screen opens with an inert
        // publish action.
        initRichEditor();
        initTitleBar();
        initBookList();
        initHotBookList();
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        // Presenters come last because the list callbacks write into bookAdapter and
        // hotBookAdapter, which the two init calls above create.
        initPresenters();
    }

    private void initPresenters() {
        publishSearchPresenter = new PublishSearchPresenter(thisActivity);
        publishSearchPresenter.attachView(this);
        fileUploadPresenter = new FileUploadPresenter(this, thisActivity);
        postPresenter = new ReadingPartyPostPresenter(thisActivity, this);
        // Starts the list chain: the subscribed-list callback fills bookAdapter, and only its
        // failure branch goes on to request the hot-book list.
        publishSearchPresenter.requestBookSubscribeList("1");
    }

    //初始化书籍列表
    private void initBookList() {
        bookRecyclerView = (EasyRecyclerView) findViewById(R.id.easyRecyclerview);
        bookAdapter = new ReadingPartyAddPostAdapter(getActivity());
        bookRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        bookRecyclerView.setAdapterWithProgress(bookAdapter);
        bookRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false));
        // Position 0 holds the placeholder entry that setBookSubscribeList puts at index 0, so it
        // opens the search screen; any other row becomes a card in the editor. The list is toggled
        // afterwards, which hides it because it was open when tapped.
        bookAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    Intent intent = new Intent(ReadingPartyAddPostActivity.this, DeskMateSearchActivity.class);
                    intent.putExtra("fromType", "value_from_add_post");
                    startActivityForResult(intent, IntentConstant.dynamicBookRequestCode);
                } else {
                    insertBookCard(bookAdapter.getAllData().get(position).getBookid(), bookAdapter.getAllData().get(position).getBookname(),
                            bookAdapter.getAllData().get(position).getAuthor(), bookAdapter.getAllData().get(position).getCoverimg(),
                            bookAdapter.getAllData().get(position).getTypeName());
                }
                toggleBookList();
            }
        });
    }

    //初始化热门书籍列表
    private void initHotBookList() {
        hotBookRecyclerView = (EasyRecyclerView) findViewById(R.id.easyRecyclerview_hot);
        hotBookAdapter = new ReadingPartyAddPostHotBookAdapter(getActivity());
        hotBookRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        hotBookRecyclerView.setAdapterWithProgress(hotBookAdapter);
        hotBookRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false));
        // Same flow as the subscribed list; the hot-book entity exposes getBookName where the
        // other uses getBookname.
        hotBookAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    Intent intent = new Intent(ReadingPartyAddPostActivity.this, DeskMateSearchActivity.class);
                    intent.putExtra("fromType", "value_from_add_post");
                    startActivityForResult(intent, IntentConstant.dynamicBookRequestCode);
                } else {
                    insertBookCard(hotBookAdapter.getAllData().get(position).getBookid(), hotBookAdapter.getAllData().get(position).getBookName(),
                            hotBookAdapter.getAllData().get(position).getAuthor(), hotBookAdapter.getAllData().get(position).getCoverimg(),
                            hotBookAdapter.getAllData().get(position).getTypeName());
                }
                toggleBookList();
            }
        });
    }

    private void initRichEditor() {
        richEditor = findViewById(R.id.rich_editor);
        richEditor.setPadding(15, 10, 10, 0);
        richEditor.setEditorFontSize(15);
        richEditor.setEditorFontColor(getResources().getColor(R.color.text_66));
        // The editor reports its whole HTML on each change. That string is the only source of
        // contentHtml, and an empty value shows the placeholder text again.
        richEditor.setOnTextChangeListener(new MKRichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                LogUtils.i("devlog", "web_text=" + text);
                defaultText.setVisibility(TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
                contentHtml = text;
                updatePublishAction();
            }
        });
    }

    private void initTitleBar() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("发表新帖");
        titleBar.setTitleSize(17);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setPublishEnabled(false);
    }

    /**
     * Publish is live only when both title and contentHtml are non-empty. contentHtml is null
     * until the editor first reports, and TextUtils.isEmpty treats null as empty. Also stores
     * titleText, which createPost sends later.
     */
    private void updatePublishAction() {
        titleText = titleEdit.getText().toString();
        if (TextUtils.isEmpty(titleText)) {
            setPublishEnabled(false);
        } else {
            if (TextUtils.isEmpty(contentHtml)) {
                setPublishEnabled(false);
            } else {
                setPublishEnabled(true);
            }
        }
    }

    /**
     * Rebuilds the single title-bar action on each call; removeAllActions runs first so repeated
     * calls do not stack buttons. The disabled form keeps the same label in grey with a handler
     * that does nothing.
     */
    private void setPublishEnabled(boolean isClickAble) {
        if (isClickAble) {
            titleBar.removeAllActions();
            titleBar.setActionTextColor(getResources().getColor(R.color.color_main_tone));
            titleBar.addAction(new TitleBarLayout.TextAction("发表") {
                @Override
                public void performAction(View view) {
                    // A second tap within the library's double-click window is ignored, so one tap
                    // starts one publish.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        ProgressUtils.showProgress(thisActivity, "发表中...");
                        LogUtils.i("devlog", "before_replace_html=" + contentHtml);
                        // Cleared on each attempt so a retry after a failed upload starts from
                        // scratch.
                        imagePaths.clear();
                        // Each value of the map from Utils.getHtmlImgStr is queued for upload in
                        // the map's iteration order; uploadedUrls is built in that same order and
                        // handed to Utils.replaceAllHtmlImgSrc.
                        for (Map.Entry<String, String> entry : Utils.getHtmlImgStr(contentHtml).entrySet()) {
                            LogUtils.i("devlog", "entry.key=" + entry.getKey());
                            LogUtils.i("devlog", "entry.value=" + entry.getValue());
                            imagePaths.add(entry.getValue());
                        }
                        if (imagePaths.size() != 0) {
                            // If several entries are true, the last one iterated wins. If none
                            // are, imgAltPosition keeps its earlier value, which is -1 on a first
                            // attempt.
                            for (Map.Entry<Integer, Boolean> map : Utils.getHtmlImgAltImagePosition(contentHtml).entrySet()) {
                                LogUtils.i("devlog", "map.key=" + map.getKey());
                                LogUtils.i("devlog", "map.value=" + map.getValue());
                                if (map.getValue()) {
                                    imgAltPosition = map.getKey();
                                }
                            }
                        }
                        bookIds.clear();
                        // Each data value is Uri-decoded back into the JSON written by
                        // buildBookJson and reduced to its bookid; a malformed value gives an
                        // empty id that still takes a slot.
                        for (Map.Entry<String, String> data_entry : Utils.getHtmlImgData(contentHtml).entrySet()) {
                            LogUtils.i("devlog", "data_entry.key=" + data_entry.getKey());
                            LogUtils.i("devlog", "data_entry.value=" + Uri.decode(data_entry.getValue()));
                            bookIds.add(getBookIdFromJson(Uri.decode(data_entry.getValue())));
                        }
                        uploadImages();
                    }
                }
            });
        } else {
            titleBar.removeAllActions();
            titleBar.setActionTextColor(getResources().getColor(R.color.text_99));
            titleBar.addAction(new TitleBarLayout.TextAction("发表") {
                @Override
                public void performAction(View view) {
                }
            });
        }
    }

    /**
     * Returns "" when the string is not valid JSON or has no bookid key, since optString falls
     * back to an empty string.
     */
    private String getBookIdFromJson(String json) {
        String bookId = "";
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            bookId = jsonObject.optString("bookid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bookId;
    }

    /**
     * 发布贴子时将其中的图片单独分离出来进行上传
     */
    private void uploadImages() {
        // Only the first upload starts here; the rest are chained from setUpLoadResult. With no
        // images, the post is created at once with the HTML unchanged and an empty cover.
        if (imagePaths.size() != 0) {
            uploadIndex = 0;
            uploadedUrls.clear();
            fileUploadPresenter.uploadHeadImgFile(AppConstants.File_Common, Utils.getFileType(imagePaths.get(uploadIndex)), imagePaths.get(uploadIndex), "", "");
        } else {
            createPost(contentHtml, "");
        }
    }

    /**
     * Handles each upload result; on success it records the URL and starts the next path, so
     * uploads run strictly one after another. Example with three images: results 1 and 2 each
     * start the next upload. After result 3, uploadIndex is 3, no upload starts, and
     * uploadedUrls.size() is 3, so the post is created. A failure stops the chain and leaves
     * partial URLs, which the next publish tap clears.
     */
    @Override
    public void setUpLoadResult(boolean isSuccess, String filePath) {
        if (isSuccess) {
            uploadIndex++;
            uploadedUrls.add(filePath);
            if (uploadIndex < imagePaths.size()) {
                fileUploadPresenter.uploadHeadImgFile(AppConstants.File_Common, Utils.getFileType(imagePaths.get(uploadIndex)), imagePaths.get(uploadIndex), "", "");
            }
            if (uploadedUrls.size() == imagePaths.size()) {
                LogUtils.i("devlog", "after_replace_html=" + Utils.replaceAllHtmlImgSrc(contentHtml, uploadedUrls));
                // Cover choice: none when imgAltPosition is -1; the URL at that position when it
                // exists; otherwise the first URL. For example, position 2 with only two uploads
                // falls back to index 0.
                if(imgAltPosition==-1){
                    createPost(Utils.replaceAllHtmlImgSrc(contentHtml, uploadedUrls), "");
                }else{
                    if(uploadedUrls.size()>imgAltPosition){
                        createPost(Utils.replaceAllHtmlImgSrc(contentHtml, uploadedUrls), uploadedUrls.get(imgAltPosition));
                    }else{
                        createPost(Utils.replaceAllHtmlImgSrc(contentHtml, uploadedUrls), uploadedUrls.get(0));
                    }
                }
            }
        } else {
            ToastUtils.showShort("图片上传失败，请重试");
            ProgressUtils.dismissProgress();
        }
    }

    /**
     * Joins book ids with "|": ids "12" and "34" give "12|34". An empty id still gets its
     * separator, so "" and "7" give "|7". No ids give an empty string.
     */
    private void createPost(String text, String cover) {
        String bookIdStr = "";
        if (bookIds.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < bookIds.size(); i++) {
                builder.append(bookIds.get(i));
                if (i != (bookIds.size() - 1)) {
                    builder.append("|");
                }
            }
            bookIdStr = builder.toString();
            LogUtils.i("devlog", "bookIds=" + bookIds);
        }
        postPresenter.createReadingPartyPost(clubId, titleText, text, cover, bookIdStr);
    }

    /**
     * Progress is dismissed on both outcomes; success posts FreshPostEvent on EventBus for any
     * subscribers and then closes this screen.
     */
    @Override
    public void setCreateReadingPartyPostResult(boolean isSuccess, String msg) {
        ProgressUtils.dismissProgress();
        if (isSuccess) {
            ToastUtils.showShort("发表成功");
            EventBus.getDefault().post(new FreshPostEvent(FreshPostEvent.CREATE_POST_SUCCESS, 1));
            finish();
        } else {
            ToastUtils.showShort("发表失败~请重试~");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The book row toggles the list; the bold row flips the local flag, the checkbox and the
     * editor's bold command together.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_photo:
                selectPhoto();
                break;
            case R.id.rl_select_book:
                toggleBookList();
                break;
            case R.id.rl_select_text_bold:
                boldChecked = !boldChecked;
                textBoldCheckBox.setChecked(boldChecked);
                richEditor.setBold();
                break;
        }
    }

    /**
     * At most one list shows: the subscribed list until hotBookListReady is true, then the hot
     * list, with the other kept GONE. Example: flag false and hot list not ready; after the call
     * the flag is true, the subscribed list is visible and the hot list is gone.
     */
    private void toggleBookList() {
        bookListVisible = !bookListVisible;
        if (!hotBookListReady) {
            bookRecyclerView.setVisibility(bookListVisible ? View.VISIBLE : View.GONE);
        } else {
            bookRecyclerView.setVisibility(View.GONE);
        }
        if (!hotBookListReady) {
            hotBookRecyclerView.setVisibility(View.GONE);
        } else {
            hotBookRecyclerView.setVisibility(bookListVisible ? View.VISIBLE : View.GONE);
        }
        line1View.setVisibility(bookListVisible ? View.VISIBLE : View.GONE);
        bookCheckBox.setChecked(bookListVisible);
    }

    /**
     * The selector cache is deleted right after the gallery is launched, before any pick returns,
     * and only while the editor holds no image: a compressed photo in the editor is a file in that
     * cache until it is uploaded.
     */
    private void selectPhoto() {
        // The gallery opens only inside the grant callback, so a denied storage request does
        // nothing.
        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                openGallery();
                if (Utils.getHtmlImgStr(contentHtml).isEmpty()) {
                    PictureFileUtils.deleteCacheDirFile(ReadingPartyAddPostActivity.this);
                }
            }
        });
    }

    /**
     * Single image from gallery or camera with compression on, and files under 100 KB left
     * uncompressed; the result returns through onActivityResult under CHOOSE_REQUEST.
     */
    private void openGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_moka_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义 int
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(null)// 是否传入已选图片 List<LocalMedia> list
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results require RESULT_OK; the book search reply uses its own result code, so it
        // is checked separately below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia.size() != 0) {
                        LogUtils.i("devlog", "media=" + selectedMedia.get(0).getPath());
                        // The compressed file is preferred when the library produced one; photos
                        // go in at 33% width, book cards at 100%.
                        if (selectedMedia.get(0).isCompressed()) {
                            if (richEditor != null) {
                                richEditor.insertImage(selectedMedia.get(0).getCompressPath(), "image", "33%", "auto", "5px");
                            }
                        } else {
                            if (richEditor != null) {
                                richEditor.insertImage(selectedMedia.get(0).getPath(), "image", "33%", "auto", "5px");
                            }
                        }
                    }
                    break;
            }
        }
        // The search screen sends the book fields back as extras; with no intent, nothing is
        // inserted.
        if (requestCode == IntentConstant.dynamicBookRequestCode && resultCode == IntentConstant.dynamicBookResultCode) {//查找书籍结果回传，放到编辑器中
            if (data == null) {
                return;
            }
            String bookName = data.getStringExtra("bookName");
            String author = data.getStringExtra("author");
            String coverImg = data.getStringExtra("coverImg");
            String bookId = data.getStringExtra("bookid");
            String typeName = data.getStringExtra("key_type_name");
            insertBookCard(bookId, bookName, author, coverImg, typeName);
        }
    }

    /**
     * Turns a book into an image: the card layout is filled, drawn into a bitmap, saved as a file
     * under ADD_POST_PIC_ROOT and inserted into the editor. The card view is never attached to the
     * window; it exists only to be drawn.
     */
    private void insertBookCard(String bookId, String bookName, String author, String coverImg, String typeName) {
        View cardView = LayoutInflater.from(thisActivity).inflate(R.layout.layout_add_post_book, null);
        ImageView bookImg = cardView.findViewById(R.id.img_book);
        TextView bookNameTxt = cardView.findViewById(R.id.t_book_name),
                bookAuthor = cardView.findViewById(R.id.t_book_author),
                bookType = cardView.findViewById(R.id.t_book_type);
        GlideImageLoader.display(coverImg, bookImg);
        bookNameTxt.setText(bookName);
        bookAuthor.setText(author);
        bookType.setText(typeName);
        // The 500 ms delay gives the cover display call time to fill bookImg before the view is
        // drawn. Size example: on a 1080 px screen at density 3, width is 1080 - 180 = 900 px and
        // height is 222 px.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60.0F);
                int height = SizeUtils.dp2px(74.0F);
                LogUtils.i("devlog", "height=" + height + ",width=" + width);
                Bitmap bitmap = ShareUtils.getBitmapFromView(cardView, width, height);
                if (bitmap != null) {
                    String file = ShareUtils.savePicByTime(bitmap, FileConstants.ADD_POST_PIC_ROOT);
                    LogUtils.i("devlog", "file=" + file);
                    if (richEditor != null) {
                        // The alt argument carries book followed by a quoted data attribute
                        // holding the encoded JSON; on publish, getBookIdFromJson reads the bookid
                        // back out of it.
                        richEditor.insertImage(file, "book\" data=\"" + buildBookJson(bookId, bookName, coverImg, typeName, author), "100%", "auto", "5px");
                    }
                }
            }
        }, 500);
    }

    /**
     * Only non-empty fields go into the JSON. Uri.encode percent-escapes quotes and braces so the
     * JSON can sit inside the HTML attribute, and the publish path reverses it with Uri.decode.
     */
    private String buildBookJson(String bookId, String bookName, String coverImg, String typeName, String author) {
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(bookId)) {
                object.put("bookid", bookId);
            }
            if (!TextUtils.isEmpty(bookName)) {
                object.put("bookName", bookName);
            }
            if (!TextUtils.isEmpty(coverImg)) {
                object.put("coverimg", coverImg);
            }
            if (!TextUtils.isEmpty(typeName)) {
                object.put("typeName", typeName);
            }
            if (!TextUtils.isEmpty(author)) {
                object.put("author", author);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.i("devlog", "bookJson=" + object.toString());
        return Uri.encode(object.toString());
    }

    /**
     * loadType 1 (refresh) replaces the list with the placeholder plus results. 3 (load more)
     * appends, or stops paging when the page is empty. 2 (failure) adds the placeholder, hides
     * this list and requests the hot list. Refresh inserts into the caller's list, so that list
     * must be mutable.
     */
    @Override
    public void setBookSubscribeList(List<BookSubscribeListResponse.ListEntity> listEntities, int loadType, boolean lastPage) {
        isMore = lastPage;
        switch (loadType) {
            case 1://刷新
                BookSubscribeListResponse.ListEntity addBook = new BookSubscribeListResponse.ListEntity();
                addBook.setBookname("添加书籍");
                listEntities.add(0, addBook);
                bookAdapter.clear();
                bookAdapter.addAll(listEntities);
                break;
            case 3://加载更多成功
                if (listEntities.size() != 0) {
                    bookAdapter.addAll(listEntities);
                    bookAdapter.notifyDataSetChanged();
                } else {
                    isMore = false;
                    bookAdapter.stopMore();
                }
                break;
            case 2://失败
                if (listEntities == null) {
                    listEntities = new ArrayList<>();
                }
                BookSubscribeListResponse.ListEntity addBook2 = new BookSubscribeListResponse.ListEntity();
                addBook2.setBookname("添加书籍");
                listEntities.add(0, addBook2);
                bookAdapter.addAll(listEntities);
                bookAdapter.notifyDataSetChanged();
                //第一块列表初始化完毕，开始为第二块列表填充数据
                bookRecyclerView.setVisibility(View.GONE);
                publishSearchPresenter.requestHotBookList();
                break;
        }
    }

    @Override
    public void setHotBookList(List<HotBooksResponse.ListEntity> listEntities, int loadType, boolean lastPage) {
        switch (loadType) {
            case 1://刷新
                hotBookListReady = true;
                HotBooksResponse.ListEntity addBook = new HotBooksResponse.ListEntity();
                addBook.setBookName("添加书籍");
                listEntities.add(0, addBook);
                hotBookAdapter.clear();
                hotBookAdapter.addAll(listEntities);
                hotBookAdapter.notifyDataSetChanged();
                break;
            case 3://加载更多成功
                if (listEntities.size() != 0) {
                    hotBookAdapter.addAll(listEntities);
                    hotBookAdapter.notifyDataSetChanged();
                } else {
                    isMore = false;
                    hotBookAdapter.stopMore();
                }
                break;
            case 2://失败
                if (listEntities == null) {
                    listEntities = new ArrayList<>();
                }
                HotBooksResponse.ListEntity addBook2 = new HotBooksResponse.ListEntity();
                addBook2.setBookName("添加书籍");
                listEntities.add(0, addBook2);
                break;

        }
    }

    /**
     * Search results are not used on this screen.
     */
    @Override
    public void setSearchBook(List<SearchBookResponse.ListEntity> listEntities, int loadType, boolean lastPage) {

    }

    /**
     * Deletes every saved book-card bitmap when the screen goes away, whether or not a post was
     * published, and detaches the search presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileUtils.deleteDir(FileConstants.ADD_POST_PIC_ROOT);
        if (publishSearchPresenter != null) {
            publishSearchPresenter.detachView();
        }
    }
}
