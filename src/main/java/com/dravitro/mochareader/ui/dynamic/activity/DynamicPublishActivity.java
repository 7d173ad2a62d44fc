/*
 * Builds and publishes a social post, either a book post (type "1") showing a book card and
 * chapter source, or a general post (type "2") with a grid of up to nine images. Intent extras
 * fill the initial state, picker and search screens return through onActivityResult, and text
 * edits or image changes switch the title bar's publish action between enabled and inert.
 * Publishing uploads the selected images one at a time through FileUploadPresenter, chaining each
 * next upload from setUpLoadResult. After the last upload it joins the URLs and the sizes with "|"
 * and hands them, with text, book, location and visibility fields, to DynamicPublishPresenter. A
 * global layout listener measures the soft keyboard and lifts the bottom bar above it.
 */
package com.dravitro.mochareader.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.FullyGridLayoutManager;
import com.dravitro.baselibrary.widget.MainScrollView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.event.DynamicEvent;
import com.dravitro.mochareader.fileupload.FileUploadPresenter;
import com.dravitro.mochareader.fileupload.FileUploadView;
import com.dravitro.mochareader.ui.dynamic.adapter.GridImageAdapter;
import com.dravitro.mochareader.ui.dynamic.presenter.DynamicPublishPresenter;
import com.dravitro.mochareader.ui.dynamic.view.DynamicPublishView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.PublishLocationResponse;

/**
 * 发布新动态
 */
@Route(path = "/app/activity/dynamic_publish")
public class DynamicPublishActivity extends BaseActivity<DynamicPublishPresenter> implements TextWatcher, View.OnClickListener, FileUploadView, DynamicPublishView {

    private TitleBarLayout titleBar;
    private RecyclerView recyclerView;
    private EditText contentEdit;
    /**
     * How many more images the picker may return, kept as selectMax minus selectedMedia.size()
     * after every add or delete; with 2 images selected it is 7.
     */
    private int remainingSelectNum;
    private int selectMax = 9;// 最大照片数量
    /**
     * Zero-based row picked on the visibility screen, sent back to that screen to preselect it;
     * visibilityType is derived from it as position + 1.
     */
    private int visibilityPosition = 0;//分享类型
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Filled in upload order, so entry i belongs to selectedMedia entry i; cleared at the start of
     * each publish attempt.
     */
    private List<String> uploadedUrls = new ArrayList<>();//保存图片网址
    /**
     * Entries are "widthxheight" strings such as "1080x1920", added just before each matching
     * upload starts.
     */
    private List<String> imageSizes = new ArrayList<>();//保存图片尺寸
    private LinearLayout bottomLayout, rootLayout, bookLayout, locationLayout, bookPublishLayout;
    /**
     * Both used by the layout listener: keyboardHeight is the last measured keyboard height in
     * pixels, bottomBarHeight is the bottom bar height in dp (43 for book posts, 87 for new
     * posts).
     */
    private int keyboardHeight, bottomBarHeight;
    private CardView bookCard;
    private LinearLayout visibilityLayout;
    /**
     * Visibility code sent to the server, "1" by default, matching visibilityPosition 0.
     */
    private String visibilityType = "1";
    private ImageView bookCover;
    private TextView sourceText, bookNameText, bookTypeText, bookAuthorText, locationText, bookSelectText, visibilityText;
    /**
     * Last book chosen on the book search screen; bookId and bookName are copied from these only
     * when the returned name is non-empty.
     */
    private String selectedBookName = "", pickedBookId = "";
    /**
     * Last location returned by the location screen, or null; it is passed back to that screen so
     * it can show the current pick.
     */
    private PublishLocationResponse location = null;
    private FileUploadPresenter fileUploadPresenter;
    /**
     * Index into selectedMedia of the image currently being uploaded; reset to 0 by submitPublish
     * and advanced by each successful upload callback.
     */
    private int uploadIndex;
    /**
     * Zero when no location is chosen; String.valueOf turns them into "0.0" in the publish
     * request.
     */
    private double longitude = 0, latitude = 0;
    private String locationName = "";
    private String publishType;//1:书评动态;2:新动态
    /**
     * Set when the screen was opened straight into the camera or album; they also make a cancelled
     * result close the whole screen.
     */
    private boolean fromCamera;
    private boolean fromAlbum;
    /**
     * Book and chapter fields sent with the post; any extra missing from the intent leaves its
     * field as an empty string rather than null.
     */
    private String typeId = "", bookId = "", bookName = "", author = "", bookDesc = "", chapterId = "", chapterName = "", coverImg = "", textToImgPath = "";
    private View bottomLine;
    private MainScrollView scrollView;
    /**
     * When present, a DynamicEvent carrying it is posted on EventBus after a successful publish;
     * null when the launching overload does not set it.
     */
    private String fromType;//动态来源

    /**
     * Plain launch that only sets the post type, typeId and source tag; no book, chapter or image
     * data is prefilled.
     */
    public static void startActivity(Activity activity, String type, String typeId, String fromType) {
        Intent intent = new Intent(activity, DynamicPublishActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("typeId", typeId);
        intent.putExtra("fromType", fromType);
        activity.startActivity(intent);
    }

    /**
     * Launch that opens the camera (fromCamera) or the album (fromAlbum) as soon as the screen is
     * built; initUI checks the camera flag first when both are true.
     */
    public static void startActivity(Activity activity, String type, String typeId, boolean fromCamera, boolean fromAlbum, String fromType) {
        Intent intent = new Intent(activity, DynamicPublishActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("typeId", typeId);
        intent.putExtra("fromType", fromType);
        intent.putExtra("isCamera", fromCamera);
        intent.putExtra("isAlbum", fromAlbum);
        activity.startActivity(intent);
    }

    /**
     * Launch for a post about a book, prefilling id, name, author, description and cover; the
     * chapter extras are not set, so chapterId and chapterName stay empty.
     */
    public static void startActivity(Activity activity, String type, String typeId, String bookId, String bookName, String author, String desc, String coverImg, String fromType, boolean fromShelf) {
        Intent intent = new Intent(activity, DynamicPublishActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("typeId", typeId);
        intent.putExtra("bookid", bookId);
        intent.putExtra("bookName", bookName);
        intent.putExtra("coverImg", coverImg);
        intent.putExtra("author", author);
        intent.putExtra("book_desc", desc);
        intent.putExtra("fromType", fromType);
        activity.startActivity(intent);
    }

    /**
     * Launch for a post quoting a chapter; no fromType extra is added, so no DynamicEvent is
     * posted after publishing from this entry.
     */
    public static void startActivity(Activity activity, String type, String typeId, String bookId, String bookName, String author, String chapterId, String chapterName, String coverImg) {
        Intent intent = new Intent(activity, DynamicPublishActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("typeId", typeId);
        intent.putExtra("bookid", bookId);
        intent.putExtra("bookName", bookName);
        intent.putExtra("author", author);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("chapterName", chapterName);
        intent.putExtra("coverImg", coverImg);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dynamic_publish;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Computed before the views exist; with the list still empty this gives 9, and
        // loadIntentData recomputes it if a prefilled image is added.
        remainingSelectNum = selectMax - selectedMedia.size();
        contentEdit = (EditText) findViewById(R.id.et_content);
        bookPublishLayout = (LinearLayout) findViewById(R.id.ll_book_publish);
        bookCard = (CardView) findViewById(R.id.cv_book_publish);
        bookCover = (ImageView) findViewById(R.id.img_book_cover);
        bookNameText = (TextView) findViewById(R.id.t_book_name);
        bookTypeText = (TextView) findViewById(R.id.t_book_type);
        bookAuthorText = (TextView) findViewById(R.id.t_book_author);
        sourceText = (TextView) findViewById(R.id.t_book_title);
        locationText = (TextView) findViewById(R.id.t_input_location);
        bookSelectText = (TextView) findViewById(R.id.t_input_book);
        visibilityText = (TextView) findViewById(R.id.t_input_visibility);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        bookLayout = (LinearLayout) findViewById(R.id.ll_book);
        locationLayout = (LinearLayout) findViewById(R.id.ll_location);
        visibilityLayout = (LinearLayout) findViewById(R.id.ll_visibility);
        bottomLine = findViewById(R.id.view_bottom_line);
        scrollView = (MainScrollView) findViewById(R.id.scroll);
        // Both flags default to false, so the overloads that do not set them never auto-open a
        // picker.
        fromCamera = getIntent().getBooleanExtra("isCamera", false);
        fromAlbum = getIntent().getBooleanExtra("isAlbum", false);
        fromType = getIntent().getStringExtra("fromType");
        // Order matters: loadIntentData sets the title and fills imageAdapter, so initTitleBar and
        // initRecyclerView must have run first.
        setListeners();
        initTitleBar();
        initRecyclerView();
        setKeyboardListener();
        loadIntentData();
        // "2" makes openPicker open the camera and "1" the gallery; the picker result arrives in
        // onActivityResult with PictureConfig.CHOOSE_REQUEST.
        if (fromCamera) {
            openPicker("2");
        } else if (fromAlbum) {
            openPicker("1");
        }
    }


    /**
     * 设置监听
     */
    private void setListeners() {
        // The activity itself is the text watcher and the click handler; onClick separates the
        // three rows by view id.
        contentEdit.addTextChangedListener(this);
        bookLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        visibilityLayout.setOnClickListener(this);
    }

    /**
     * 设置ScrollView监听
     */
    private void setScrollListener() {
        scrollView.setOnScroll(new MainScrollView.OnScroll() {
            @Override
            public void onScrollListener(int t, int oldt, int l, int oldl) {
                // Uses the same 300 px threshold as the layout listener, so scrolling hides the
                // keyboard only while it is measured as open.
                if (keyboardHeight > 300) {
                    KeyboardUtils.hideSoftInput(DynamicPublishActivity.this);
                }
            }
        });
    }

    /**
     * 设置intent携带的初始数据
     */
    private void loadIntentData() {
        publishType = getIntent().getStringExtra("type");
        typeId = getIntent().getStringExtra("typeId");
        // The "type" extra must be present, because equals is called on it directly; a value other
        // than "1" or "2" leaves bottomBarHeight at 0.
        if (publishType.equals("1")) {
            recyclerView.setVisibility(View.GONE);
            bookPublishLayout.setVisibility(View.VISIBLE);
            bookCard.setVisibility(View.VISIBLE);
            bookLayout.setVisibility(View.GONE);
            titleBar.setTitle("发布书籍动态");
            bottomLine.setVisibility(View.GONE);
            // Smaller than the 87 dp of a new post because the book row in the bottom bar is
            // hidden for book posts.
            bottomBarHeight = 43;
        } else if (publishType.equals("2")) {
            recyclerView.setVisibility(View.VISIBLE);
            bookPublishLayout.setVisibility(View.GONE);
            bookCard.setVisibility(View.GONE);
            bookLayout.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            titleBar.setTitle("发布新动态");
            bottomBarHeight = 87;
        }
        //带有图片路径时，要自动加载一张图进去
        if (!TextUtils.isEmpty(getIntent().getStringExtra("textToImgPath"))) {
            textToImgPath = getIntent().getStringExtra("textToImgPath");
            // The size is read from the file so the size string sent with the upload has real
            // dimensions; the media is marked uncompressed so its original path is uploaded.
            int[] widthHeight = Utils.getImageWidthHeight(textToImgPath);
            LogUtils.i("zjz", "width=" + widthHeight[0] + ",height=" + widthHeight[1]);
            LocalMedia media = new LocalMedia();
            media.setCompressed(false);
            media.setWidth(widthHeight[0]);
            media.setHeight(widthHeight[1]);
            media.setPath(textToImgPath);
            selectedMedia.add(media);
            remainingSelectNum = selectMax - selectedMedia.size();
            // imageAdapter already exists because initRecyclerView ran before this method; the
            // publish action is enabled because the post now has content.
            imageAdapter.setList(selectedMedia);
            imageAdapter.notifyDataSetChanged();
            if (selectedMedia.size() != 0) {
                updateRightAction(true);
            }
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bookid"))) {
            bookId = getIntent().getStringExtra("bookid");
            // pickedBookId is kept in step with bookId so a prefilled book counts as already
            // picked.
            pickedBookId = bookId;
        } else {
            bookId = "";
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bookName"))) {
            bookName = getIntent().getStringExtra("bookName");
            selectedBookName = bookName;
            bookNameText.setText(bookName);
            bookSelectText.setText(selectedBookName);
        } else {
            bookName = "";
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("author"))) {
            author = getIntent().getStringExtra("author");
            bookAuthorText.setText(author);
        } else {
            author = "";
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("chapterId"))) {
            // Chapter extras are kept only for book posts; for type "2" a supplied chapter is
            // ignored and the fields keep their initial empty value.
            if (publishType.equals("1")) {
                chapterId = getIntent().getStringExtra("chapterId");
            }
        } else {
            chapterId = "";
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("chapterName"))) {
            if (publishType.equals("1")) {
                chapterName = getIntent().getStringExtra("chapterName");
                sourceText.setText("来自 " + chapterName);
            }
        } else {
            chapterName = "";
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("coverImg"))) {
            coverImg = getIntent().getStringExtra("coverImg");
            // If the cover fails to load, the R.drawable.iv_visitor_men placeholder is shown
            // instead.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.iv_visitor_men);
            Glide.with(thisActivity).load(coverImg).apply(requestOptions).into(bookCover);
        } else {
            coverImg = "";
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("typeName"))) {
            bookTypeText.setText(getIntent().getStringExtra("typeName"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("book_desc"))) {
            bookDesc = getIntent().getStringExtra("book_desc");
        }
        // The presenter comes from createPresenter; attaching here, and creating
        // fileUploadPresenter with this activity as its view, routes publish and upload results
        // back to setPublishResult and setUpLoadResult.
        mvpPresenter.attachView(this);
        fileUploadPresenter = new FileUploadPresenter(this, thisActivity);
    }

    private void setKeyboardListener() {
        // Runs on every layout pass, and the bottom bar's params are reset only when the measured
        // keyboard height changes, which stops it relayouting in a loop.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                //获取状态栏高度
                int statusBarHeight = getStatusBarHeight();
                int screenHeight = rootLayout.getRootView().getHeight();
                // The visible frame's top is forced to the status bar height so the keyboard
                // height comes out the same whether or not the window is drawn under the status
                // bar.
                if (r.top != statusBarHeight) {
                    r.top = statusBarHeight;
                }
                //计算键盘高度
                int heightDifference = screenHeight - (r.bottom - r.top) - Utils.getVirtualKeyboardHeight();
                // Example: screen 1920, frame top 60, bottom 1100, no navigation bar gives 1920 -
                // 1040 - 0 = 880 px of keyboard.
                if (heightDifference != keyboardHeight) {
                    keyboardHeight = heightDifference;
                    // Below 300 px counts as keyboard closed, which absorbs small gaps such as the
                    // navigation bar, and the bar drops back to the bottom with no margin.
                    if (keyboardHeight < 300) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(bottomBarHeight));
                        params.setMargins(0, 0, 0, 0);
                        bottomLayout.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(bottomBarHeight));
                        // With the 880 px keyboard and a 60 px status bar, the bottom margin is
                        // 820 px, so the bar sits on top of the keyboard.
                        params.setMargins(0, 0, 0, heightDifference - statusBarHeight);
                        bottomLayout.setLayoutParams(params);
                    }
                }
            }
        });
    }


    private void initTitleBar() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("发布新动态");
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
        updateRightAction(false);
    }


    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Three columns; the layout manager is a project class, and the grid is shown only for
        // type "2" posts.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        SpaceDecoration spaceDecoration = new SpaceDecoration(SizeUtils.dp2px(13));//分隔宽度
        recyclerView.addItemDecoration(spaceDecoration);
        // addPicListener is a field initializer, so it is already set when this runs; selectMax
        // makes the adapter cap the grid at nine.
        imageAdapter = new GridImageAdapter(this, addPicListener);
        imageAdapter.setSelectMax(selectMax);
        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectedMedia directly, so it relies on the adapter's image
                // cells lining up with that list.
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    String pictureType = media.getPictureType();
                    // The mapped type chooses the preview: 1 opens the image pager over every
                    // selected item from this position, 2 plays a video and 3 plays audio, each by
                    // its path.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(DynamicPublishActivity.this).themeStyle(R.style.picture_moka_style).openExternalPreview(position, selectedMedia);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(DynamicPublishActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(DynamicPublishActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        recyclerView.setAdapter(imageAdapter);
    }

    private GridImageAdapter imageAdapter;
    /**
     * Type 0 is the add cell, which asks for storage permission and then opens the gallery; type 1
     * deletes the image at the position.
     */
    private GridImageAdapter.onAddPicClickListener addPicListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0://添加图片
                    requestStoragePermission("1");
                    break;
                case 1://删除图片
                    // The item is removed through the adapter's list, and the notifications after
                    // it refresh the removed cell and renumber the cells behind it.
                    imageAdapter.getList().remove(position);
                    imageAdapter.notifyItemRemoved(position);
                    imageAdapter.notifyItemRangeChanged(position, imageAdapter.getList().size());
                    LogUtils.i("zjz", " selectList.size()=" + selectedMedia.size());
                    // The publish action is turned off only when both the images and the text are
                    // empty; a post with text stays publishable.
                    if (selectedMedia.size() == 0 && TextUtils.isEmpty(contentEdit.getText().toString())) {
                        updateRightAction(false);
                    }
                    // Recomputed so the next picker allows as many images as were freed; deleting
                    // one of nine gives 1.
                    remainingSelectNum = selectMax - selectedMedia.size();
                    break;
            }
        }
    };

    /**
     * 申请权限
     */
    private void requestStoragePermission(String pickType) {
        // The picker is opened only from the granted callback, so no gallery opens without storage
        // permission.
        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                // The picker is opened first, and then the picker's cache directory is cleared
                // when no images are selected yet.
                openPicker(pickType);
                if (selectedMedia.size() == 0) {
                    PictureFileUtils.deleteCacheDirFile(DynamicPublishActivity.this);
                }
            }
        });
    }

    //打开图片选择器
    private void openPicker(String pickType) {
        // "1" opens the gallery and any other value opens the camera; both use the same settings
        // and both return through CHOOSE_REQUEST.
        if (pickType.equals("1")) {
            // Compression is on and cropping is off, so returned items may carry a compressed
            // path, which submitPublish prefers when isCompressed is true.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_moka_style)
                    .maxSelectNum(remainingSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(null)// 是否传入已选图片
                    .cropCompressQuality(90)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } else {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .theme(R.style.picture_moka_style)
                    .maxSelectNum(remainingSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(null)// 是否传入已选图片
                    .cropCompressQuality(90)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    }

    @Override
    protected DynamicPublishPresenter createPresenter() {
        // Called by the base activity to create mvpPresenter; the view is attached later in
        // loadIntentData.
        return new DynamicPublishPresenter(thisActivity);
    }

    //输入框监听开始
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text made only of whitespace counts as empty and turns the publish button off when no
        // images are selected.
        if (s.toString().trim().length() != 0) {
            updateRightAction(true);
        } else if (selectedMedia.size() == 0) {
            updateRightAction(false);
        }
    }


    /**
     * 更新发送按钮状态
     */
    private void updateRightAction(boolean status) {
        // Both branches clear the title bar actions first, so there is only ever one "发布" action,
        // either live or inert.
        if (status) {
            titleBar.removeAllActions();
            titleBar.setActionTextColor(getResources().getColor(R.color.color_main_tone));
            titleBar.addAction(new TitleBarLayout.TextAction("发布") {
                @Override
                public void performAction(View view) {
                    // The double-click guard stops a second tap from starting a second upload
                    // chain; the progress dialog stays until setPublishResult or an upload failure
                    // dismisses it.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        ProgressUtils.showProgress(thisActivity, "发布中...");
                        UMEventUtils.newsReleaseConfirm();
                        submitPublish();
                    }
                }
            });
        } else {
            titleBar.removeAllActions();
            // The grey variant has an empty handler, so tapping it does nothing.
            titleBar.setActionTextColor(getResources().getColor(R.color.color_80999999));
            titleBar.addAction(new TitleBarLayout.TextAction("发布") {
                @Override
                public void performAction(View view) {

                }
            });
        }
    }

    /**
     * 发布
     */
    private void submitPublish() {
        // With images, publishing waits for every upload to finish; without, the post is sent at
        // once with empty URL and size strings.
        if (selectedMedia.size() != 0) {
            uploadedUrls.clear();
            imageSizes.clear();
            uploadIndex = 0;
            String imgPath = "";
            // A compressed item uploads its compressed file, otherwise its original path is used.
            if (selectedMedia.get(uploadIndex).isCompressed()) {
                imgPath = selectedMedia.get(uploadIndex).getCompressPath();
                LogUtils.i("zjz", "压缩过" + uploadIndex + "：path=" + imgPath);
            } else {
                imgPath = selectedMedia.get(uploadIndex).getPath();
                LogUtils.i("zjz", "未压缩过" + uploadIndex + "：path=" + imgPath);
            }
            // The size is added to imageSizes before the upload starts, so the size list is never
            // shorter than the URL list.
            String sizeStr = selectedMedia.get(uploadIndex).getWidth() + "x" + selectedMedia.get(uploadIndex).getHeight();
            imageSizes.add(sizeStr);
            //上传图片
            fileUploadPresenter.uploadHeadImgFile(AppConstants.File_Common, Utils.getFileType(imgPath), imgPath, "", "");
        } else {
            publishDynamic("", "");
        }
    }

    private void publishDynamic(String mediaUrl, String sizeStr) {
        // Text is passed through Utils.formatContent before sending.
        String content = Utils.formatContent(contentEdit.getText().toString());
        // Location goes out as strings, so no location is sent as "0.0" and "0.0" with an empty
        // locationName; visibilityType, publishType and the book and chapter fields follow in the
        // order the presenter expects.
        mvpPresenter.addDynamicNew(content, mediaUrl, sizeStr, String.valueOf(longitude), String.valueOf(latitude),
                "1", "", "", "", "", visibilityType, locationName, publishType,
                typeId, bookId, bookName, coverImg, author, chapterId, chapterName);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK (-1) and RESULT_CANCELED (0) are checked first; the custom codes 1 and 2 used
        // by the search screens fall through to default here and are handled below.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:// 图片选择结果回调
                        // Items are appended to selectedMedia, never replacing it, so repeated
                        // picks build up to selectMax.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectList) {
                            LogUtils.i("zjz", "media=" + media.getPath() + ",width=" + media.getWidth() + ",height=" + media.getHeight());
                            // Width and height are reread from the file and override what the
                            // picker reported, because these values become the size strings sent
                            // with the post.
                            int[] widthHeight = Utils.getImageWidthHeight(media.getPath());
                            LogUtils.i("zjz", "zjzwidth=" + widthHeight[0] + ",zjzheight=" + widthHeight[1]);
                            media.setWidth(widthHeight[0]);
                            media.setHeight(widthHeight[1]);
                            selectedMedia.add(media);
                        }
                        if (selectedMedia.size() != 0) {
                            updateRightAction(true);
                        }
                        LogUtils.i("zjz", "selectList.size=" + selectedMedia.size());
                        // The list is handed to the adapter again and fully redrawn so the grid
                        // shows the new items.
                        remainingSelectNum = selectMax - selectedMedia.size();
                        imageAdapter.setList(selectedMedia);
                        imageAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                break;
            case RESULT_CANCELED:
                // When the screen was opened straight into the camera or album, cancelling leaves
                // the screen; these flags stay set, so any later cancelled result also closes it.
                if (fromAlbum || fromCamera) {
                    finish();
                }
                break;
            default:
                break;
        }
        // Book search result: every book field is overwritten, even with null, but bookId and
        // bookName only take the new values when a name came back; otherwise the book is cleared.
        if (requestCode == 1 && resultCode == 1) {
            selectedBookName = data.getStringExtra("bookName");
            pickedBookId = data.getStringExtra("bookId");
            coverImg = data.getStringExtra("coverImg");
            author = data.getStringExtra("author");
            bookDesc = data.getStringExtra("desc");
            if (!TextUtils.isEmpty(selectedBookName)) {
                bookSelectText.setText(selectedBookName);
                bookId = pickedBookId;
                bookName = selectedBookName;
            } else {
                bookSelectText.setText("添加书籍");
                bookId = "";
                bookName = "";
            }
        }
        // Location result: a null location resets the row text and sends no coordinates or place
        // name.
        if (requestCode == 2 && resultCode == 2) {
            location = data.getParcelableExtra("location");
            if (location != null) {
                // The row shows the shortened name, while locationName sent to the server is the
                // city prefix followed by the place name.
                locationText.setText(Utils.replaceStringEnd(5, location.getName()));
                locationName = Utils.replaceWithCity(location.getCity()) + location.getName();
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            } else {
                locationText.setText("你在哪里");
                locationName = "";
                longitude = 0;
                latitude = 0;
            }
        }
        // Visibility result: position 0 becomes visibilityType "1", position 2 becomes "3".
        if (requestCode == IntentConstant.dynamicVisibleRequestCode && resultCode == IntentConstant.dynamicVisibleResultCode) {
            visibilityPosition = data.getIntExtra("position", 0);
            visibilityType = String.valueOf(visibilityPosition + 1);
            visibilityText.setText(Utils.replaceStringEnd(5, data.getStringExtra("name")));
        }
    }

    @Override
    public void onClick(View v) {
        // Each row opens a search screen with the current choice; its answer comes back in
        // onActivityResult under the matching request and result codes.
        switch (v.getId()) {
            case R.id.ll_book://选择书籍
                PublishSearchBookActivity.startActivity(thisActivity, selectedBookName, author, coverImg, bookDesc);
                break;
            case R.id.ll_location://选择地址
                PublishSearchLocationActivity.startActivity(thisActivity, location);
                break;
            case R.id.ll_visibility://谁可以看
                PublishSearchStateActivity.startActivity(thisActivity, visibilityPosition);
                break;
        }
    }

    /**
     * 设置发布结果
     */
    @Override
    public void setPublishResult(boolean flag) {
        // The progress dialog shown by the publish action is dismissed on both outcomes, and a
        // failure leaves the screen open so the user can retry.
        ProgressUtils.dismissProgress();
        if (flag) {
            ToastUtils.showShort("发布成功");
            // The event carries the source tag so the screen that opened the editor can tell that
            // a post was published.
            if (!TextUtils.isEmpty(fromType)) {
                EventBus.getDefault().post(new DynamicEvent(fromType));
            }
            // Book posts also record a book comment event with the book id, the stored user id and
            // the book name.
            if (publishType.equals("1")) {
                //书评动态
                MKYDEventUtilsBySensor.tractBookCommentEvent(
                        bookId,
                        SPConfig.getUserInfo(this, "userid"),
                        bookName);
            }
            finish();
        }
    }

    /**
     * 上传结果
     */
    @Override
    public void setUpLoadResult(boolean flag, String path) {
        // Uploads run one after another, each started only after the previous one succeeds, so
        // uploadedUrls fills in the same order as selectedMedia.
        if (flag) {
            // After this increment uploadIndex counts the finished uploads, and it is also the
            // index of the next image to send.
            uploadIndex++;
            uploadedUrls.add(path);
            // The next upload is started before the join check below, and that check fails until
            // the final response arrives.
            if (uploadIndex < selectedMedia.size()) {
                //上传后面的图片
                String imgPath = "";
                if (selectedMedia.get(uploadIndex).isCompressed()) {
                    imgPath = selectedMedia.get(uploadIndex).getCompressPath();
                    LogUtils.i("zjz", "压缩过" + uploadIndex + "：path=" + imgPath);
                } else {
                    imgPath = selectedMedia.get(uploadIndex).getPath();
                    LogUtils.i("zjz", "未压缩过" + uploadIndex + "：path=" + imgPath);
                }
                String sizeStr = selectedMedia.get(uploadIndex).getWidth() + "x" + selectedMedia.get(uploadIndex).getHeight();
                imageSizes.add(sizeStr);
                fileUploadPresenter.uploadHeadImgFile(AppConstants.File_Common, Utils.getFileType(imgPath), imgPath, "", "");
            }

            // Example with two images: after the second success the URLs join as "u1|u2" and the
            // sizes as "720x1280|1080x1920", with no trailing separator.
            if (uploadedUrls.size() == selectedMedia.size()) {
                StringBuilder urlsBuilder = new StringBuilder();
                StringBuilder sizeBuilder = new StringBuilder();
                for (int i = 0; i < uploadedUrls.size(); i++) {
                    urlsBuilder.append(uploadedUrls.get(i));
                    if (i != uploadedUrls.size() - 1) {
                        urlsBuilder.append("|");
                    }
                }
                for (int i = 0; i < imageSizes.size(); i++) {
                    sizeBuilder.append(imageSizes.get(i));
                    if (i != imageSizes.size() - 1) {
                        sizeBuilder.append("|");
                    }
                }
                publishDynamic(urlsBuilder.toString(), sizeBuilder.toString());
            }
        } else {
            // A failed upload stops the chain; the URLs already uploaded are kept only until the
            // next tap on publish, which clears both lists and starts again from the first image.
            ToastUtils.showShort("图片上传失败，请重试");
            ProgressUtils.dismissProgress();
        }
    }
}
