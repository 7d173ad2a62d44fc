/*
 * Lets a user finish a visitor profile: a nickname, an optional invitation code and an optional
 * avatar picked from the gallery. Picking an image only stores its local path and shows it.
 * Pressing confirm either sends the profile at once or first uploads the image through
 * FileUploadPresenter. In the upload case, the setUpLoadResult callback swaps in the server file
 * name and then sends the profile. A successful modifyuserinfo call caches the sent values, opens
 * MainActivity and calls finishAllActivity.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.fileupload.FileUploadPresenter;
import com.dravitro.baselibrary.fileupload.FileUploadView;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.util.ToastUtil;
import com.telvavex.mkyd.widget.dialog.BottomPicDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * 访客模式界面
 */
public class VisitorActivity extends BaseActivity implements FileUploadView {

    @BindView(R.id.civ_visitor_head)
    CircleImageView mCivVisitorHead;
    @BindView(R.id.et_visitor)
    EditText mEtVisitor;
    @BindView(R.id.et_invitation)
    EditText mEtInvitation;
    @BindView(R.id.btn_sure)
    Button btn_sure;

    private FileUploadPresenter fileUploadPresenter;

    /**
     * Current gallery selection. Each picker result replaces it wholesale, and it is passed back
     * to the picker so the last choice shows as selected. Only element 0 is ever read.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Holds the picked image's local path until an upload succeeds, then the server file name. A
     * non-empty value together with a non-empty selection is what makes confirm upload before
     * submitting.
     */
    private String headPic = "";      //头像URL
    private String sex;
    private String nickName;
    private String invitationText;
    /**
     * Set by any edit to the nickname field, even one that restores the old text. It decides
     * whether the nickname is sent and then cached.
     */
    private boolean nickNameChanged = false;


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_visitor;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initTitleBar();
        sex = getIntent().getStringExtra("sex");
        //初始化昵称
         nickName = SPConfig.getUserInfo(context, "nickName");
         // The stored nickname is only a hint, not text. Confirming without typing leaves the
         // field empty, so the empty-name toast stops submission.
         mEtVisitor.setHint(nickName);
        mEtVisitor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Moves the cursor to the end after every change, so further typing appends.
                mEtVisitor.setSelection(s.toString().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                nickNameChanged = true;
            }
        });

        // Created here because createPresenter returns null. This activity is the FileUploadView
        // that receives setUpLoadResult.
        fileUploadPresenter = new FileUploadPresenter(this, thisActivity);

        //初始化头像
        if (sex.equals("1")) {
            // Value "1" from the intent's sex extra picks the boy drawable; any other value falls
            // to the girl drawable.
            mCivVisitorHead.setImageDrawable(getResources().getDrawable(R.drawable.personal_center_boy));
        } else {
            mCivVisitorHead.setImageDrawable(getResources().getDrawable(R.drawable.personal_center_girl));
        }
    }

    private void initTitleBar() {

        // Transparent, immersive title bar with an empty title; the back icon only finishes this
        // screen.
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("");
        titleBar.setTitleSize(18.0F);
        titleBar.setImmersive(true);//透明状态栏
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @OnClick({R.id.civ_visitor_head, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_visitor_head:
                checkPermissionAndPickHead();
                break;
            case R.id.btn_sure:
                // Both fields are trimmed, so a name made only of spaces counts as empty.
                invitationText = mEtInvitation.getText().toString().trim();
                nickName = mEtVisitor.getText().toString().trim();

                if (TextUtils.isEmpty(nickName)) {
                    ToastUtil.showToast(context, "昵称不能为空");
                    return;
                }

                // With no picked image the profile is submitted directly. Otherwise submission
                // waits for the upload: the picked file goes to uploadHeadImgFile, and only a
                // successful setUpLoadResult calls submitUserInfo.
                if (TextUtils.isEmpty(headPic) || selectedMedia.size() == 0) {
                    submitUserInfo();
                } else {
                    String path;
                    // Uses the compressed copy when the picker made one, otherwise the original
                    // file.
                    if (selectedMedia.get(0).isCompressed()) {
                        path = selectedMedia.get(0).getCompressPath();
                        LogUtils.i("zjz", "压缩过：path=" +path);
                    } else {
                        path = selectedMedia.get(0).getPath();
                        LogUtils.i("zjz", "未压缩过：path=" +path);
                    }
                    // The upload is asynchronous. setUpLoadResult ignores a failed result, so
                    // nothing is submitted and the user can press confirm again.
                    fileUploadPresenter.uploadHeadImgFile(AppConstants.File_Head, Utils.getFileType(path), path, "", "");
                }

                break;
        }
    }

    /**
     * 提交用户信息
     */
    private void submitUserInfo() {

        String param = buildUserInfoParams();
        LogUtils.i("zjz", "param=" + param);
        ApiUtils.modifyuserinfo(thisActivity, Utils.encodeString(param), new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Only values that were actually sent are written to the local user-info store, so
                // the cached fields mirror the request.
                if (!TextUtils.isEmpty(headPic)) {
                    SPConfig.editUserInfo(thisActivity, "headPic", headPic);
                }
                if (!TextUtils.isEmpty(nickName)&&nickNameChanged) {
                    SPConfig.editUserInfo(thisActivity, "nickName", nickName);
                }
                // Opens MainActivity (go is passed -1), then finishAllActivity runs. Failures get
                // only the default observer handling in onFail.
                jumpToActivity(MainActivity.class);
                MainActivity.go(context, -1);
                finishAllActivity();
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
            }
        });
    }

    /**
     * Only non-empty fields are added. With no picture, no name change and no invitation code the
     * result is "{}".
     */
    private String buildUserInfoParams() {
        // Example: a typed name "Tom", no picture and no code give {"nickName":"Tom"}. After an
        // upload, headPic holds the server file name, not the local path.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(headPic)) {
                jsonObject.put("headPic", headPic);
            }
            if (!TextUtils.isEmpty(nickName)&&nickNameChanged) {
                jsonObject.put("nickName", nickName);
            }
            if (!TextUtils.isEmpty(invitationText)) {
                jsonObject.put("yqCode", invitationText);
            }
        } catch (JSONException e) {
            // A put failure is only logged; the fields already added are still returned.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void showPicDialog() {
        BottomPicDialog dialog = new BottomPicDialog();
        dialog.show(getSupportFragmentManager(), "pic");
        dialog.setListener(new BottomPicDialog.OnPicItemClickListener() {
            @Override
            public void onPicItemClick(View view) {
                // Only the cancel item is handled; taps on any other item id do nothing.
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    private void checkPermissionAndPickHead() {
        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                // Runs only once storage permission is granted. The picker is launched first, and
                // the picture library's cache directory is cleared right after.
                openPictureSelector();
                PictureFileUtils.deleteCacheDirFile(VisitorActivity.this.context);
            }
        });
    }

    private void openPictureSelector() {

        // Opens a single-image gallery with a camera tile, with cropping and compression turned
        // off. Passing selectedMedia pre-selects the previous pick.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_moka_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)
                .isZoomAnim(true)//图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectedMedia)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, keeping the previous avatar and
        // path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://选择头像结果
                    // An empty result still replaces selectedMedia, which makes the next confirm
                    // submit directly; headPic keeps its earlier value.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia.size() != 0) {
                        LogUtils.i("zjz", "media=" + selectedMedia.get(0).getPath());
                        Glide.with(thisActivity).load(selectedMedia.get(0).getPath()).into(mCivVisitorHead);
                        headPic = selectedMedia.get(0).getPath();
                    }
                    break;
            }
        }
    }

    @Override
    public void setUpLoadResult(boolean sucess, String fileName) {
        // Only a success acts: headPic becomes the server file name, which buildUserInfoParams
        // sends and submitUserInfo caches.
        if (sucess){
            LogUtils.i("zjz", "上传头像成功fileName=" + fileName);
            headPic = fileName;
            submitUserInfo();
        }
    }
}
