/*
 * Lets a visitor set a nickname, an optional invitation code and an optional avatar before
 * entering MainActivity. initUI reads the sex extra to pick a default avatar and shows the saved
 * nickname as a hint. Tapping the avatar requests storage permission and opens a single-image
 * picker, and onActivityResult stores the chosen local path in headPicUrl. On confirm, a chosen
 * picture is uploaded first through FileUploadPresenter, whose setUpLoadResult callback replaces
 * headPicUrl with the server file name and then calls updateUserInfo; without a picture,
 * updateUserInfo runs directly. updateUserInfo sends only the fields that are set and, on success,
 * writes them to SPConfig and moves to MainActivity.
 */
package com.dravitro.mochareader.ui.login.activity;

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
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.fileupload.FileUploadPresenter;
import com.dravitro.mochareader.fileupload.FileUploadView;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.util.ToastUtil;
import com.dravitro.mochareader.widget.dialog.BottomPicDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class VisitorActivity extends BaseActivity implements FileUploadView {


    @BindView(R.id.btn_sure)
    Button btn_sure;
    //游客头像
    @BindView(R.id.civ_visitor_head)
    CircleImageView mCivVisitorHead;
    //游客昵称
    @BindView(R.id.et_visitor)
    EditText mEtVisitor;
    //邀请码
    @BindView(R.id.et_invitation)
    EditText mEtInvitation;
    //昵称
    private String nickName;
    //推荐码
    private String invitationCode;

    //性别
    private String sex;
    //头像图片路径
    private String headPicUrl = "";
    /**
     * Created in initUI with this activity as its FileUploadView, so upload results come back
     * through setUpLoadResult.
     */
    private FileUploadPresenter fileUploadPresenter;
    //图片选择器
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    //是否编辑昵称
    private boolean nickNameEdited = false;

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
        this.sex = getIntent().getStringExtra("sex");
        // The stored nickname is only a hint, not text, so pressing confirm on an untouched field
        // is rejected as an empty name.
        this.nickName = SPConfig.getUserInfo(context, "nickName");
        mEtVisitor.setHint(nickName);
        mEtVisitor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end of the text after each change.
                mEtVisitor.setSelection(s.toString().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change, even one that restores the old text, marks the nickname as edited;
                // this lets buildUpdateParams include it and the success handler save it.
                nickNameEdited = true;
            }
        });
        fileUploadPresenter = new FileUploadPresenter(this, thisActivity);
        // "1" picks the men avatar; any other value picks the women one.
        if(sex.equals("1")){
            mCivVisitorHead.setImageDrawable(getResources().getDrawable(R.drawable.iv_visitor_men));
        }else{
            mCivVisitorHead.setImageDrawable(getResources().getDrawable(R.drawable.iv_visitor_women));
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        TitleBarLayout titleBarLayout = findViewById(R.id.title_bar);
        titleBarLayout.setTitle("");
        titleBarLayout.setTitleSize(17);//顶栏标题字体大小
        titleBarLayout.setImmersive(true);//沉浸式状态栏
        titleBarLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));//顶栏背景颜色
        titleBarLayout.setTitleColor(getActivity().getResources().getColor(R.color.color_333));//顶栏标题字体颜色
        titleBarLayout.setLeftImageResource(R.drawable.icon_black_back);

        titleBarLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               VisitorActivity.this.finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null; server calls here go through ApiUtils and FileUploadPresenter instead.
        return null;
    }

    @OnClick({R.id.civ_visitor_head, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_visitor_head:
                checkStoragePermission();
                break;
            case R.id.btn_sure:
                // Both values are trimmed, so a name made only of spaces counts as empty and is
                // rejected below.
                invitationCode = mEtInvitation.getText().toString().trim();
                nickName = mEtVisitor.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtil.showToast(context, "昵称不能为空");
                    return;
                }
                // Uploads only when a picture was picked; the user info update then waits for
                // setUpLoadResult instead of running here.
                if (!TextUtils.isEmpty(headPicUrl) && selectedMedia.size() != 0) {
                    //压缩过则上传压缩后的图片
                    String path;
                    // Prefers the compressed file when the picker produced one, otherwise the
                    // original path.
                    if (selectedMedia.get(0).isCompressed()) {
                        path = selectedMedia.get(0).getCompressPath();
                        LogUtils.i("zjz", "压缩过：path=" + path);
                    } else {
                        path = selectedMedia.get(0).getPath();
                        LogUtils.i("zjz", "未压缩过：path=" + path);
                    }
                    fileUploadPresenter.uploadHeadImgFile(AppConstants.File_Head, Utils.getFileType(path), path, "", "");
                } else {
                    updateUserInfo();
                }
                break;
        }
    }

    /**
     * 修改个人信息
     */
    private void updateUserInfo() {
        // The JSON parameters pass through Utils.encodeString and are sent with the userid and
        // sessionid stored in SPConfig.
        String param = buildUpdateParams();
        LogUtils.i("zjz", "param=" + param);
        String userId = SPConfig.getUserInfo(thisActivity, "userid");
        String sessionId = SPConfig.getUserInfo(thisActivity, "sessionid");
        String json = Utils.encodeString(param);
        ApiUtils.modifyuserinfo(thisActivity, userId, sessionId, json, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                //更新保存到sp中
                if (!TextUtils.isEmpty(headPicUrl)) {
                    // After an upload, headPicUrl here holds the server file name set in
                    // setUpLoadResult.
                    SPConfig.editUserInfo(VisitorActivity.this.thisActivity, "headPic", headPicUrl);
                }
                // Same condition as in buildUpdateParams, so local storage matches what was sent.
                if (!TextUtils.isEmpty(nickName) && nickNameEdited) {
                    SPConfig.editUserInfo(VisitorActivity.this.thisActivity, "nickName", nickName);
                }
                //进入首页
                jumpToActivity(MainActivity.class);
                MainActivity.go(VisitorActivity.this.context, 1);
                finishAllActivity();
            }

            @Override
            public void onFail(BaseResponse response) {
                // On failure only the default handling runs; the user stays on this screen and can
                // press confirm again.
                super.onFail(response);
            }
        });
    }

    /**
     * Builds a JSON object holding only the values that are set: headPic when present, nickName
     * when non-empty and edited, and yqCode when an invitation code was typed. For example, an
     * uploaded file name and an edited name "Tom" with no code yield headPic and nickName only;
     * with nothing set the result is "{}". A JSONException is logged and the partly built object
     * is still returned.
     */
    private String buildUpdateParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(headPicUrl)) {
                jsonObject.put("headPic", headPicUrl);
            }
            if (!TextUtils.isEmpty(nickName) && nickNameEdited) {
                jsonObject.put("nickName", nickName);
            }
            if(!TextUtils.isEmpty(invitationCode)){
                jsonObject.put("yqCode", invitationCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void showPicChooser() {
        BottomPicDialog dialog = new BottomPicDialog();
        dialog.show(getSupportFragmentManager(), "pic");
        dialog.setListener(new BottomPicDialog.OnPicItemClickListener() {
            @Override
            public void onPicItemClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 选择头像:检查存储权限
     */
    private void checkStoragePermission() {

        // The picker is opened only inside the granted callback.
        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                openPictureSelector();
                PictureFileUtils.deleteCacheDirFile(VisitorActivity.this.context);
            }
        });

    }

    /**
     * 打开图片选择器
     */
    private void openPictureSelector() {

        // Limits and selection mode of 1 allow exactly one image. Passing selectedMedia marks the
        // previous choice, and the result returns to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_moka_style)//主题样式(不设置为默认样式)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectedMedia)// 传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST result is handled; cancelling leaves selectedMedia and
        // headPicUrl unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia.size() != 0) {
                        LogUtils.i("zjz", "media=" + selectedMedia.get(0).getPath());
                        Glide.with(thisActivity).load(selectedMedia.get(0).getPath()).into(mCivVisitorHead);
                        headPicUrl = selectedMedia.get(0).getPath();
                    }
                    break;
            }
        }
    }

    @Override
    public void setUpLoadResult(boolean isSuccess, String fileName) {
        // On failure nothing further happens: headPicUrl keeps the local path and no user info
        // update is sent.
        if (isSuccess) {
            LogUtils.i("zjz", "上传头像成功fileName=" + fileName);
            this.headPicUrl = fileName;
            updateUserInfo();
        }
    }

}
