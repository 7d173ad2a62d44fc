/*
 * Runs the screen for creating a reading club or editing an existing one, where the user enters a
 * name, a description, tags, one logo, up to three cover images and a club type. Every input
 * change calls refreshConfirmState, which rebuilds the title-bar confirm action as enabled or as a
 * no-op. Cover images upload one at a time as soon as they are picked, through
 * bannerUploadPresenter, and their URLs collect in uploadedImgUrls in the same order as
 * bannerList. The logo uploads only on submit, through logoUploadPresenter. Its callback then
 * creates the club through the MVP presenter or modifies it through ApiUtils, and the result is
 * announced over EventBus.
 */
package com.telvavex.mkyd.ui.readingparty.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.fileupload.FileUploadPresenter;
import com.dravitro.baselibrary.fileupload.FileUploadView;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.AndroidBug5497Workaround;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.FullyGridLayoutManager;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ReadingPartyEvent;
import com.telvavex.mkyd.ui.dynamic.adapter.GridImageAdapter;
import com.telvavex.mkyd.ui.readingparty.adapter.BannerImageAdapter;
import com.telvavex.mkyd.ui.readingparty.presenter.ReadingPartyPresenter;
import com.telvavex.mkyd.ui.readingparty.view.CreateReadingPartyView;
import com.telvavex.mkyd.util.MaxNumWatcherText;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fanleui.even.NotifyDeskEven;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubInfoResponse;

public class CreateReadingPartyActivity extends BaseActivity<ReadingPartyPresenter>
        implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, FileUploadView,CreateReadingPartyView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bannerRecyclerView)
    RecyclerView bannerRecyclerView;
    @BindView(R.id.rl_select_type)
    RelativeLayout rlSelectType;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.t_num)
    TextView tNum;
    @BindView(R.id.t_club_type)
    TextView tClubType;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.etTag)
    EditText mTagsEditText;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    TitleBarLayout titleBarLayout;

    private GridImageAdapter gridImageAdapter;
    private BannerImageAdapter bannerImageAdapter;
    /**
     * Holds at most one entry, because the logo adapter is capped with setSelectMax(1); submit
     * always reads index 0.
     */
    private List<LocalMedia> logoList = new ArrayList<>();
    /**
     * Picked or remote cover images, capped at maxBannerCount; indices match uploadedImgUrls for
     * every entry that already has a URL.
     */
    private List<LocalMedia> bannerList = new ArrayList<>();
    /**
     * URLs of cover images whose upload is done (or remote paths in edit mode), kept as a prefix
     * aligned by index with bannerList; getBannerImgsString only uses it when both sizes match.
     */
    private List<String> uploadedImgUrls = new ArrayList<>();
    private String title;
    private String content;
    private FileUploadPresenter logoUploadPresenter;
    private FileUploadPresenter bannerUploadPresenter;
    private String clubTypeName;
    /**
     * Starts as an empty string so buildClubJson leaves clubtypeid out until a type is chosen or
     * loaded.
     */
    private String clubTypeId = "";
    private boolean isEdit;
    private ClubInfoResponse.ClubInfoMapBean.ClubInfoBean clubInfo;
    /**
     * position is the list index passed in by the caller in edit mode and echoed back in the edit
     * event; focusIndex records which field last gained focus.
     */
    private int position, focusIndex = 0;
    private boolean isPending = false;
    /**
     * Index in bannerList of the cover image currently uploading; set by uploadNextBanner and
     * advanced by the banner upload callback.
     */
    private int uploadIndex;
    private int maxBannerCount = 3;
    /**
     * How many more cover images the picker may return, recomputed as maxBannerCount minus
     * bannerList.size() after every add or delete.
     */
    private int remainingBannerCount = 3;

    /**
     * Type 0 is a tap on the add tile and opens a single-image picker; type 1 deletes the logo at
     * the given position.
     */
    private GridImageAdapter.onAddPicClickListener logoAddPicListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0:
                    pickPictures(false);
                    break;
                case 1:
                    //删除
                    gridImageAdapter.getList().remove(position);
                    // Besides removing the item, the range-change notice rebinds the items after
                    // it so their stored positions stay correct for later deletes.
                    gridImageAdapter.notifyItemRemoved(position);
                    gridImageAdapter.notifyItemRangeChanged(position, gridImageAdapter.getList().size());
                    LogUtils.i("zjz", " selectList.size()=" + logoList.size());


                    refreshConfirmState();
                    break;
            }
        }
    };

    /**
     * Same contract as the logo listener, but a delete must also keep the cover list and the
     * uploaded URL list aligned.
     */
    private BannerImageAdapter.onAddPicClickListener bannerAddPicListener = new BannerImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0:
                    pickPictures(true);
                    break;
                case 1:
                    //删除
                    bannerImageAdapter.getList().remove(position);
                    bannerImageAdapter.notifyItemRemoved(position);
                    bannerImageAdapter.notifyItemRangeChanged(position, bannerImageAdapter.getList().size());

                    // Frees picker slots; for example deleting one of three covers gives 3 - 2 = 1
                    // more allowed pick.
                    remainingBannerCount = maxBannerCount - bannerList.size();
                    // Only removes a URL when that index has already uploaded. For example,
                    // deleting index 1 from covers with URLs [a, b, c] leaves [a, c], keeping the
                    // prefix aligned.
                    if (uploadedImgUrls.size() != 0 && uploadedImgUrls.size() > position) {
                        uploadedImgUrls.remove(position);
                    }

                    refreshConfirmState();
                    break;
            }
        }
    };


    /**
     * Opens the screen in create mode; with no extras, isEdit reads as false.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CreateReadingPartyActivity.class));
    }

    /**
     * 编辑读书会
     */
    public static void startActivity(Activity activity, boolean isEdit, ClubInfoResponse.ClubInfoMapBean.ClubInfoBean data, int pos) {
        // These three extras are read back in initUI; "data" must be the serializable club bean or
        // the form stays empty.
        Intent intent = new Intent(activity, CreateReadingPartyActivity.class);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("data", data);
        intent.putExtra("position", pos);
        activity.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_create_reading_party;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Read first because initTitleBar picks its title text from this flag.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        initTitleBar();
        initLogoRecyclerView();
        initBannerRecyclerView();
        initInputListeners();
        rlSelectType.setOnClickListener(this);
        initUploadPresenters();
        // Both adapters already exist at this point, which fillFormFromClub needs because it calls
        // setList on them.
        if (isEdit) {
            clubInfo = (ClubInfoResponse.ClubInfoMapBean.ClubInfoBean) getIntent().getSerializableExtra("data");
            position = getIntent().getIntExtra("position", 0);
            if (clubInfo != null) {
                fillFormFromClub();
            }
        }

        //标签监听
        mTagsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The confirm state is recomputed before the cleanup. setText re-enters this watcher,
            // so the cleaned text is processed again.
            @Override
            public void afterTextChanged(Editable editable) {
                refreshConfirmState();
                // A leading space is trimmed away, so tags never start with a separator.
                if (editable.toString().startsWith(" ")) {
                    mTagsEditText.setText(editable.toString().trim());
                } else {
                    // Two spaces collapse into one and the caret moves to the end. For example "a
                    // b" becomes "a b", which getTagsString turns into "a|b".
                    if (editable.toString().contains("  ")) {
                        mTagsEditText.setText(editable.toString().replace("  ", " "));
                        mTagsEditText.setSelection(editable.toString().replace("  ", " ").length());
                    }
                }
            }
        });

        // Applied to the window's content view so the layout follows the soft keyboard.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
    }

    /**
     * 绑定输入框监听
     */
    private void initInputListeners() {
        // Title edits pass through MaxNumWatcherText, built with 30 and the title field; only the
        // on-change callback is used, to refresh the confirm button.
        etTitle.addTextChangedListener(new MaxNumWatcherText(30, etTitle, new MaxNumWatcherText.OnTextChangeCallBack() {
            @Override
            public void beforeTextChangedCallBack(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChangedCallBack(CharSequence s, int start, int before, int count) {
                refreshConfirmState();
            }

            @Override
            public void afterTextChangedCallBack(Editable s) {

            }
        }));

        // The activity itself watches the description; its afterTextChanged updates the counter
        // and the confirm state.
        etContent.addTextChangedListener(this);

        etTitle.setOnFocusChangeListener(this);

        // When the description overflows, the outer NestedScrollView is told not to steal the drag
        // so the field can scroll itself. The hold is released on ACTION_UP, and returning false
        // lets the EditText still handle the touch.
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_content) {
                    if (isTextScrollable(etContent)) {
                        scrollview.requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            scrollview.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Returns true whenever the text overflows the field by more than one pixel, regardless of the
     * current scroll offset.
     */
    private boolean isTextScrollable(EditText editText) {
        int scrollX = editText.getScrollY();

        // Text layout height minus the visible inner height. For example 600 − (300 − 20 − 20) =
        // 340 px of hidden text.
        int scrollableLength = editText.getLayout().getHeight() - (editText.getHeight()
                - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // When the text fits, the length is zero or negative and the offset is 0, so one of the
        // two clauses holds and false is returned.
        if (scrollableLength == 0 || (scrollX <= 0 && scrollX >= scrollableLength - 1)) {
            return false;
        }
        return true;
    }


    /**
     * Loads the club from the intent into the form; it must run after both adapters exist.
     */
    private void fillFormFromClub() {
        etTitle.setText(clubInfo.getClubName());
        etTitle.setSelection(clubInfo.getClubName().length());
        etContent.setText(clubInfo.getClubDesc());
        if (!TextUtils.isEmpty(clubInfo.getClubtypeid())) {
            clubTypeId = clubInfo.getClubtypeid();
        }

        //设置读书会类型
        if (!TextUtils.isEmpty(clubInfo.getClubTypeName())) {
            clubTypeName = clubInfo.getClubTypeName();
            tClubType.setText(clubTypeName);
        }
        //设置logo
        if (!TextUtils.isEmpty(clubInfo.getClubLogo())) {
            LocalMedia localMedia = new LocalMedia();
            // Marked as a remote link, so submit skips uploading an unchanged logo and
            // uploadNextBanner skips these covers.
            localMedia.setCompressed(false);
            localMedia.setLink(true);
            localMedia.setPath(clubInfo.getClubLogo());
            logoList.add(localMedia);
            gridImageAdapter.setList(logoList);
            gridImageAdapter.notifyDataSetChanged();
        }
        //设置标签
        try {
            // Stored tags are '|'-separated and shown space-separated; getTagsString reverses this
            // on save.
            if (!TextUtil.isEmpty(clubInfo.getTags())) {
                mTagsEditText.setText(clubInfo.getTags().replace("|", " "));
            }
        } catch (Exception e) {
        }
        //设置封面
        if (!TextUtils.isEmpty(clubInfo.getImgs())) {
            String imgsStr = clubInfo.getImgs();
            // The bracket makes '|' a literal in the regex; each remote path becomes both a cover
            // and an already-uploaded URL, so the two lists start aligned.
            String[] imgsData = imgsStr.split("[|]");

            for (int i = 0; i < imgsData.length; i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressed(false);
                localMedia.setLink(true);
                localMedia.setPath(imgsData[i]);
                bannerList.add(localMedia);
                uploadedImgUrls.add(imgsData[i]);
            }

            // For example two stored covers leave one free picker slot.
            remainingBannerCount = maxBannerCount - bannerList.size();

            bannerImageAdapter.setList(bannerList);
            bannerImageAdapter.notifyDataSetChanged();

        }

    }

    /**
     * The logo presenter reports to this activity's setUpLoadResult. The cover presenter gets its
     * own callback so the two upload flows never mix.
     */
    private void initUploadPresenters() {
        logoUploadPresenter = new FileUploadPresenter(this, thisActivity);
        bannerUploadPresenter = new FileUploadPresenter(new FileUploadView() {
            @Override
            public void setUpLoadResult(boolean isUploadOk, String headImg) {
                if (isUploadOk) {
                    // uploadIndex is advanced before the next upload starts, so the new URL is
                    // appended for the entry just finished.
                    uploadIndex += 1;
                    uploadedImgUrls.add(headImg);

                    // Chains the next upload from inside the callback. For example with one remote
                    // cover and two new picks, the chain uploads index 1, then index 2, then stops
                    // at 3 once three URLs exist.
                    if (uploadIndex < bannerList.size()) {
                        String path;
                        if (bannerList.get(uploadIndex).isCompressed()) {
                            path = bannerList.get(uploadIndex).getCompressPath();
                            LogUtils.i("zjz", "压缩过" + uploadIndex + "：path=" + path);
                        } else {
                            path = bannerList.get(uploadIndex).getPath();
                            LogUtils.i("zjz", "未压缩过" + uploadIndex + "：path=" + path);
                        }

                        bannerUploadPresenter.uploadHeadImgFile(AppConstants.File_Common, ".jpg",
                                path, "", "");
                    }
                    LogUtils.i("zjz", "上传" + getBannerImgsString() +
                            "--" + Thread.currentThread().getName());
                    // The callback is not assumed to arrive on the main thread, so the title-bar
                    // rebuild is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshConfirmState();
                        }
                    });
                }
            }
        }, thisActivity);
    }

    /**
     * 标题栏初始化
     */
    private void initTitleBar() {
        // The confirm action starts disabled; in edit mode it stays disabled until the first input
        // change triggers a refresh.
        titleBarLayout = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBarLayout.setTitle(isEdit ? "修改读书会" : "创建读书会");
        titleBarLayout.setTitleSize(18);
        titleBarLayout.setImmersive(true);
        titleBarLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBarLayout.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBarLayout.setLeftImageResource(R.drawable.icon_black_back);

        titleBarLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        updateConfirmAction(false);
    }


    /**
     * 切换标题栏确认按钮的可用状态
     */
    private void updateConfirmAction(boolean enable) {
        // Each call removes all actions and adds a fresh "确认" text action; only the enabled
        // variant is grey-free and calls submit.
        if (enable) {
            titleBarLayout.removeAllActions();
            titleBarLayout.setActionTextColor(getResources().getColor(R.color.color_text1));
            titleBarLayout.addAction(new TitleBarLayout.TextAction("确认") {
                @Override
                public void performAction(View view) {
                    // Filters rapid repeat taps so one tap cannot start two uploads or requests.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        submit();
                    }
                }
            });
        } else {
            titleBarLayout.removeAllActions();
            titleBarLayout.setActionTextColor(getResources().getColor(R.color.color_text3));
            titleBarLayout.addAction(new TitleBarLayout.TextAction("确认") {
                @Override
                public void performAction(View view) {
                }
            });
        }
    }

    //确认状态刷新
    private void refreshConfirmState() {
        //标题
        title = etTitle.getText().toString();
        //简介
        content = etContent.getText().toString();
        // Enabled only when the name, description, logo and type name are set and at least one
        // cover exists and has uploaded; checks run in that order.
        if (TextUtils.isEmpty(title)) {
            updateConfirmAction(false);
        } else {
            if (TextUtils.isEmpty(content)) {
                updateConfirmAction(false);
            } else {
                if (logoList.size() == 0) {
                    updateConfirmAction(false);
                } else if (bannerList.size() == 0 || uploadedImgUrls.size() == 0) {
                    updateConfirmAction(false);
                } else {
                    if (TextUtils.isEmpty(clubTypeName)) {
                        updateConfirmAction(false);
                    } else {
                        updateConfirmAction(true);
                    }
                }
            }
        }
    }

    /**
     * 提交读书会
     */
    private void submit() {
        //标题
        title = etTitle.getText().toString();
        //简介
        content = etContent.getText().toString();

        // Mirrors refreshConfirmState but explains the first missing input in a toast instead of
        // silently disabling.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入读书会名称");
        } else {
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入读书会简介");
            } else {
                if (logoList.size() == 0) {
                    ToastUtils.showShort("请选择读书会头像");
                } else if (bannerList.size() == 0) {
                    ToastUtils.showShort("请选择读书会封面");
                } else {
                    if (TextUtils.isEmpty(clubTypeName)) {
                        ToastUtils.showShort("请选择读书会分类");
                    } else {
                        // The progress dialog is dismissed by whichever callback ends the flow:
                        // the save result, the modify callbacks, or a failed logo upload.
                        ProgressUtils.showProgress(thisActivity, "正在创建...");
                        // A remote logo is not uploaded again; passing an empty string makes
                        // buildClubJson leave clubLogo out.
                        if (logoList.get(0).isLink()) {
                            if (isEdit) {
                                modifyClub("");
                            } else {
                                createClub("");
                            }
                        } else {
                            String path;
                            // Path choice: cropped but uncompressed uses the crop path, any
                            // compressed image uses the compress path, and otherwise the original
                            // path is used.
                            if (logoList.get(0).isCut() && !logoList.get(0).isCompressed()) {
                                //裁剪过
                                path = logoList.get(0).getCutPath();
                                LogUtils.i("zjz", "裁剪过未压缩0：path=" + path);
                            } else {
                                if (logoList.get(0).isCompressed() || (logoList.get(0).isCut() && logoList.get(0).isCompressed())) {
                                    //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                    path = logoList.get(0).getCompressPath();
                                    LogUtils.i("zjz", "压缩过0：path=" + path);
                                } else {
                                    path = logoList.get(0).getPath();
                                    LogUtils.i("zjz", "未压缩过0：path=" + path);
                                }
                            }

                            // The upload result returns through setUpLoadResult, which then
                            // creates or modifies the club with the new URL.
                            logoUploadPresenter.uploadHeadImgFile(AppConstants.File_Common, ".jpg",
                                    path, "", "");
                        }
                    }
                }
            }
        }
    }

    /**
     * 修改读书会
     */
    private void modifyClub(String result) {
        // Description text goes through Utils.formatContent before encoding, the same as in the
        // create path.
        String jsonData = buildClubJson(title, Utils.formatContent(content), result, clubTypeId);

        // The JSON is sent encoded with Utils.encodeString together with the club id from the
        // intent bean.
        ApiUtils.
                modifyClub(thisActivity, clubInfo.getClubid(), Utils.encodeString(jsonData)
                        , new DefaultObserver<BaseResponse>(thisActivity) {
                            @Override
                            public void onSuccess(BaseResponse model) {
                                ProgressUtils.dismissProgress();
                                ToastUtils.showShort("修改成功");
                                // The event carries the edited values and the caller's position;
                                // the logo field is empty when the logo was not re-uploaded.
                                EventBus.getDefault().post(
                                        new ReadingPartyEvent("edit_club_success",
                                                title, result, Utils.formatContent(content),
                                                clubTypeId, clubTypeName, position, clubInfo.getClubid(),
                                                getTagsString(), getBannerImgsString()));
                                CreateReadingPartyActivity.this.finish();
                            }

                            @Override
                            public void onFail(BaseResponse model) {
                                // Only the progress dialog is closed; the screen stays open so the
                                // user can retry.
                                super.onFail(model);
                                ProgressUtils.dismissProgress();
                            }
                        });

    }

    /**
     * 构建读书会json
     */
    private String buildClubJson(String clubName, String
            clubDesc, String clubLogo, String typeId) {
        // Empty name, description, logo, type and cover strings are left out; tags are always
        // written, even as an empty string.
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(clubName)) {
                json.put("clubName", clubName);
            }
            if (!TextUtils.isEmpty(clubDesc)) {
                json.put("clubDesc", clubDesc);
            }
            if (!TextUtils.isEmpty(clubLogo)) {
                json.put("clubLogo", clubLogo);
            }
            if (!TextUtils.isEmpty(typeId)) {
                json.put("clubtypeid", typeId);
            }
            json.put("tags", getTagsString());

            // getBannerImgsString is empty while any cover upload is pending, so imgs is omitted
            // in that case.
            if (!TextUtils.isEmpty(getBannerImgsString())) {
                json.put("imgs", getBannerImgsString());
            }

        } catch (JSONException e) {
            // A JSON error is only logged; whatever fields were already put are still returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 创建读书会
     */
    private void createClub(String result) {
        // result is the uploaded logo URL, or an empty string when the logo was a remote link; the
        // answer comes back in setCreateReadingPartyResult.
        mvpPresenter.createReadingClub(title, Utils.formatContent(content), result, clubTypeId, getTagsString(), getBannerImgsString());
    }

    /**
     * 获取标签
     */
    private String getTagsString() {
        // For example " a b " gives "a|b"; the tag watcher already collapsed repeated spaces.
        return mTagsEditText.getText().toString().trim().replace(" ", "|");
    }

    /**
     * 获取封面链接
     */
    private String getBannerImgsString() {
        // Returns an empty string unless every cover has a URL. For example URLs [a, b, c] for
        // three covers give "a|b|c", while two URLs for three covers give "".
        String bannerImgsString = "";
        if (uploadedImgUrls.size() == bannerList.size()) {
            StringBuilder builderStr = new StringBuilder();
            for (int i = 0; i < uploadedImgUrls.size(); i++) {
                String str = uploadedImgUrls.get(i);
                builderStr.append(str);
                if (i != uploadedImgUrls.size() - 1) {
                    builderStr.append("|");
                }
            }
            bannerImgsString = builderStr.toString();
        }
        return bannerImgsString;
    }

    /**
     * 初始化RecyclerView
     */
    private void initLogoRecyclerView() {
        // A one-column grid holding only the single logo tile.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        gridImageAdapter = new GridImageAdapter(this, logoAddPicListener);
        gridImageAdapter.setSelectMax(1);
        gridImageAdapter.setSetAddImgParams(false);

        gridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The pictureToVideo result picks the preview: 1 image, 2 video, 3 audio; other
                // values do nothing.
                if (logoList.size() > 0) {
                    LocalMedia media = logoList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(CreateReadingPartyActivity.this).themeStyle(R.style.picture_moka_style).openExternalPreview(position, logoList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(CreateReadingPartyActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(CreateReadingPartyActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        recyclerView.setAdapter(gridImageAdapter);
    }

    private void initBannerRecyclerView() {
        // Covers stack vertically with 20 dp gaps.
        bannerRecyclerView.setLayoutManager(new FullyLinearLayoutManager(thisActivity));
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(20));
        bannerRecyclerView.addItemDecoration(itemDecoration);
        bannerImageAdapter = new BannerImageAdapter(this, bannerAddPicListener);

        bannerImageAdapter.setSelectMax(maxBannerCount);
        bannerRecyclerView.setAdapter(bannerImageAdapter);
        // Nested scrolling is off so the outer NestedScrollView scrolls the whole form.
        bannerRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 选择图片 requestCode =188 logo 189 封面
     */
    private void pickPictures(final boolean isBanner) {
        // 进入相册
        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                // The picker opens only after storage permission is granted.
                openPictureSelector(isBanner);

                // picked files still awaiting upload (logo on submit, queued banners) must outlive a later pick
                if ((logoList.isEmpty() || logoList.get(0).isLink()) && uploadedImgUrls.size() == bannerList.size()) {
                    PictureFileUtils.deleteCacheDirFile(CreateReadingPartyActivity.this);
                }
            }
        });
    }

    private void openPictureSelector(boolean isBanner) {
        // Logo and cover differ only in count limit, selection mode, crop ratio (1:1 vs 19:8) and
        // request code; onActivityResult tells them apart by that code.
        PictureSelector.create(CreateReadingPartyActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_moka_style)
                //  最多可选张数
                .maxSelectNum(isBanner ? remainingBannerCount : 1)
                //  最少可选张数
                .minSelectNum(1)
                //  每行显示个数
                .imageSpanCount(4)
                //  多选 or 单选 1为单选 2为多选
                .selectionMode(isBanner ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                //  预览图片
                .previewImage(false)
                //  预览视频
                .previewVideo(false)
                //  预览音频
                .enablePreviewAudio(false)
                //  是否可拍照
                .isCamera(true)
                //  图片列表点击缩放效果
                .isZoomAnim(true)
                //  是否裁剪
                .enableCrop(true)
                // 是否压缩
                .compress(true)
                //  异步压缩
                .synOrAsy(true)
                //  列表图片加载尺寸
                .glideOverride(160, 160)
                //  裁剪比例
                .withAspectRatio(isBanner ? 19 : 1, isBanner ? 8 : 1)
                .hideBottomControls(true)
                .isGif(false)
                //  自由裁剪
                .freeStyleCropEnabled(true)
                // 是否传入已选图片
                .selectionMedia(null)
                // 圆形裁剪
                .circleDimmedLayer(false)
                // 显示裁剪边框
                .showCropFrame(true)
                // 显示裁剪网格
                .showCropGrid(true)
                //  是否开启点击声音
                .openClickSound(false)
                // 图片压缩质量
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .forResult(isBanner ? PictureConfig.CHOOSE_REQUEST + 1 : PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled in this switch; a cancelled pick changes
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Logo picks are appended to logoList and pushed to the adapter; nothing uploads
                // until submit.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        LogUtils.i("zjz", "media=" + media.getPath());
                        logoList.add(media);
                    }

                    refreshConfirmState();

                    gridImageAdapter.setList(logoList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;
                // Cover picks are appended after the existing ones, so new entries sit past the
                // uploaded-URL prefix.
                case PictureConfig.CHOOSE_REQUEST + 1:
                    List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectMedia) {
                        bannerList.add(media);
                    }
                    LogUtils.i("zjz", "media=" + bannerList.size());
                    remainingBannerCount = maxBannerCount - bannerList.size();
                    bannerImageAdapter.setList(bannerList);
                    bannerImageAdapter.notifyDataSetChanged();

                    refreshConfirmState();
                    // Refresh runs first, then the upload chain starts for the first new cover.
                    uploadNextBanner();

                    break;
            }
        }

        // The type picker reports success with its REQUEST_CODE as the result code, so this check
        // sits outside the RESULT_OK switch.
        if (requestCode == ReadingPartyTypeActivity.REQUEST_CODE) {
            if (resultCode == ReadingPartyTypeActivity.REQUEST_CODE) {
                clubTypeName = data.getStringExtra("type");
                clubTypeId = data.getStringExtra("typeId");

                tClubType.setText(clubTypeName);

                refreshConfirmState();
            }
        }
    }

    /**
     * Starts the banner upload chain at the first entry that has no URL yet (remote links have
     * theirs), and breaks after one call so only one upload is in flight. Nothing is sent when
     * every banner already has a URL.
     */
    private void uploadNextBanner() {
        // Reached with an empty list only if the picker returned nothing.
        if (bannerList.size() == 0) {
            ToastUtils.showShort("请添加图片");
            return;
        }
        // Nothing to do when every cover already has a URL.
        if (uploadedImgUrls.size() == bannerList.size() || bannerList.size() == 0) {

        } else {
            for (int i = uploadedImgUrls.size(); i < bannerList.size(); i++) {
                uploadIndex = i;
                String path;
                // Remote entries are skipped; the first local one starts the chain, which the
                // upload callback continues.
                if (!bannerList.get(uploadIndex).isLink()) {
                    if (bannerList.get(uploadIndex).isCompressed()) {
                        path = bannerList.get(uploadIndex).getCompressPath();
                        LogUtils.i("zjz", "压缩过" + uploadIndex + "：path=" + path);
                    } else {
                        path = bannerList.get(uploadIndex).getPath();
                        LogUtils.i("zjz", "未压缩过" + uploadIndex + "：path=" + path);
                    }

                    bannerUploadPresenter.uploadHeadImgFile(AppConstants.File_Common, ".jpg",
                            path, "", "");
                    break;
                }
            }

        }
    }

    /**
     * The presenter gets this activity as its CreateReadingPartyView, so create results arrive in
     * setCreateReadingPartyResult.
     */
    @Override
    protected ReadingPartyPresenter createPresenter() {
        return new ReadingPartyPresenter(thisActivity, this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the live count against 500, for example "( 限字12/500 )" for twelve characters.
        tNum.setText("( 限字" + s.length() + "/500 )");
        refreshConfirmState();
    }

    /**
     * Called only by the logo presenter after submit; success continues the save with the uploaded
     * URL.
     */
    @Override
    public void setUpLoadResult(boolean isUploadOk, String headImg) {
        if (isUploadOk) {
            if (isEdit) {
                modifyClub(headImg);
            } else {
                createClub(headImg);
            }
        } else {
            // On failure only the dialog is closed, on the UI thread, and the form stays as it
            // was.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressUtils.dismissProgress();
                }
            });
        }
    }

    /**
     * The dialog is closed in both cases; on failure the screen stays open.
     */
    @Override
    public void setCreateReadingPartyResult(boolean isSuccess, String clubId) {
        ProgressUtils.dismissProgress();
        if (isSuccess) {
            // Two events are posted: one for the desk and one telling reading-club lists that a
            // club was created.
            EventBus.getDefault().post(new NotifyDeskEven());
            ToastUtils.showShort("创建成功");

            EventBus.getDefault().post(new ReadingPartyEvent("create_club_success"));

            // Opens the new club's detail page by route with its id and position -2, then closes
            // this form.
            ARouter.getInstance().build("/app/activity/ClubInfoActivity")
                    .withString("clubId", clubId)
                    .withInt("position", -2)
                    .navigation();
            CreateReadingPartyActivity.this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_type:
                // The current type id is passed to the picker; its answer arrives in
                // onActivityResult as "type" and "typeId".
                ReadingPartyTypeActivity.startActivity(thisActivity, clubTypeId);
                break;

        }
    }

    /**
     * Only records which field gained focus in focusIndex; losing focus changes nothing.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_title:
                if (hasFocus) {
                    focusIndex = 1;
                }

                break;
            case R.id.et_content:
                if (hasFocus) {
                    focusIndex = 2;
                }
                break;
        }
    }
}
