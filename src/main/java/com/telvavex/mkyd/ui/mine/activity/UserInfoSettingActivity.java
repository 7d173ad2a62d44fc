/*
 * Lets a signed-in user edit their profile (avatar, nickname, sex, birth date, address and
 * signature) and save it to the server. Screen values are first loaded from SPConfig. Dialog
 * callbacks, focus listeners and the text watcher then record each edit into pending string fields
 * and change flags. Saving runs from the title-bar action into saveUserInfo, which validates the
 * nickname and then either submits at once or uploads the picked avatar first. In the upload case,
 * setUpLoadResult continues with submitUserInfo. A successful submit writes the same values back
 * to SPConfig and closes the screen, and every exit path dismisses the progress dialog.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.dravitro.baselibrary.fileupload.FileUploadPresenter;
import com.dravitro.baselibrary.fileupload.FileUploadView;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.util.MaxNumWatcherText;
import com.telvavex.mkyd.widget.dialog.AddressSelectDialog;
import com.telvavex.mkyd.widget.dialog.SexSelectDialog;
import com.telvavex.mkyd.widget.dialog.TimeSelectDialog;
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
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * The activity is its own listener for clicks, focus, signature text and all three selection
 * dialogs, so each callback below updates the shared pending fields directly.
 */
public class UserInfoSettingActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener,FileUploadView,AddressSelectDialog.SetSelectAddressCallBackListener,
        SexSelectDialog.SelectSexCallBackListener,TimeSelectDialog.SelectTimeCallBackListener {
    private TitleBarLayout titleBar;
    private CircleImageView headImage;
    private EditText signatureEdit,nicknameEdit;
    private TextView numText,sexText,birthText,addressText;
    private LinearLayout rootLayout,signLayout;
    private RelativeLayout timeLayout,sexLayout,addressLayout,nicknameLayout;
    private FileUploadPresenter fileUploadPresenter;
    private TimeSelectDialog timeDialog;
    private AddressSelectDialog addressDialog;
    private SexSelectDialog sexDialog;
    /**
     * maxNum only feeds the signature counter text; focusType is 0 until a field gains focus, 1
     * for nickname and 2 for signature, and only 2 makes the keyboard handler scroll.
     */
    private int maxNum = 100,focusType = 0;
    /**
     * Remembers the keyboard state from the previous layout pass so the scroll happens once per
     * keyboard opening, not on every layout.
     */
    private boolean keyboardShown = false;
    /**
     * Passed back into the picker as the preselection and replaced wholesale by each picker
     * result; saveUserInfo reads only its first element.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * infoChanged gates the save action; nicknameChanged and signatureChanged decide whether those
     * two fields are validated, sent and stored.
     */
    private boolean nicknameChanged = false,signatureChanged = false,infoChanged = false;
    /**
     * Pending values to submit; an empty string means the value is left out of the request and not
     * written back.
     */
    private String nickname = "",headPicPath = "",sex = "",birth = "",signature = "";
    private String city,location,reserved;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoSettingActivity.class));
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
        return R.layout.activity_user_info_setting;
    }

    /**
     * No MVP presenter is used; the upload presenter is created separately in initUI.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        headImage = findViewById(R.id.img_head);
        signatureEdit = findViewById(R.id.et_information);
        nicknameEdit = findViewById(R.id.et_nickname);
        numText = findViewById(R.id.t_num);
        sexText = findViewById(R.id.t_sex);
        birthText = findViewById(R.id.t_birth);
        addressText = findViewById(R.id.t_address);
        rootLayout = findViewById(R.id.ll_root);
        signLayout = findViewById(R.id.ll_sign);
        timeLayout = findViewById(R.id.rl_time);
        addressLayout = findViewById(R.id.rl_address);
        sexLayout = findViewById(R.id.rl_sex);
        nicknameLayout = findViewById(R.id.rl_nickname);

        timeLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        // The watcher is attached before fillUserInfo runs, so setting the stored signature there
        // already fires afterTextChanged, filling the counter and setting signatureChanged.
        signatureEdit.addTextChangedListener(this);
        signatureEdit.setOnFocusChangeListener(this);
        nicknameEdit.setOnFocusChangeListener(this);

        nicknameEdit.addTextChangedListener(new MaxNumWatcherText(20,nicknameEdit));

        headImage.setOnClickListener(this);

        // This activity is passed as the FileUploadView, so upload results come back through
        // setUpLoadResult.
        fileUploadPresenter = new FileUploadPresenter(this,thisActivity);

        initTitleBar();
        initDialogs();
        // The signature block is the view kept above the keyboard.
        scrollOnKeyboard(rootLayout, signLayout);
        fillUserInfo();
    }

    /**
     * 填充用户信息
     */
    private void fillUserInfo() {
        // Each value is read from SPConfig again for its check and its use; an empty avatar or
        // nickname leaves the layout default in place.
        if(!TextUtils.isEmpty(SPConfig.getUserInfo(thisActivity,"headPic"))){
            Glide.with(thisActivity).load(SPConfig.getUserInfo(thisActivity,"headPic")).into(headImage);
        }
        if(!TextUtils.isEmpty(SPConfig.getUserInfo(thisActivity,"nickName"))){
            nicknameEdit.setText(SPConfig.getUserInfo(thisActivity,"nickName"));
        }
        // Any stored sex other than "1", including a missing value, shows the second label,
        // matching the dialog preselection in initDialogs.
        if("1".equals(SPConfig.getUserInfo(thisActivity,"sex"))){
            sexText.setText("男");
        }else{
            sexText.setText("女");
        }
        if(!TextUtils.isEmpty(SPConfig.getUserInfo(thisActivity,"birth"))){
            birthText.setText(SPConfig.getUserInfo(thisActivity,"birth"));
        }else{
            birthText.setText("未设置");
        }

        if(!TextUtils.isEmpty(SPConfig.getUserInfo(thisActivity,"location"))){
            addressText.setText(SPConfig.getUserInfo(thisActivity,"location"));
        }else{
            addressText.setText("未设置");
        }

        if(!TextUtils.isEmpty(SPConfig.getUserInfo(thisActivity,"signature"))){
            signatureEdit.setText(SPConfig.getUserInfo(thisActivity,"signature"));
        }

    }

    /**
     * 选择图片
     */
    private void chooseHeadImage() {
        // The gallery opens only after storage permission is granted; the picture cache directory
        // is cleared right after the picker is launched.
        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                openGalleryPicker();
                PictureFileUtils.deleteCacheDirFile(UserInfoSettingActivity.this);
            }
        });
    }

    /**
     * 初始化各种dialog
     */
    private void initDialogs() {
        timeDialog = new TimeSelectDialog(this);
        timeDialog.setSelectTimeCallBackListener(this);

        addressDialog = new AddressSelectDialog(this);
        addressDialog.setSelectAddressCallBackListener(this);

        sexDialog = new SexSelectDialog(this);
        sexDialog.setSelectTimeCallBackListener(this);

        // Preselects 1 when the stored sex is "1" and 2 otherwise, mirroring the label chosen in
        // fillUserInfo.
        if("1".equals(SPConfig.getUserInfo(thisActivity,"sex"))){
            sexDialog.setSelectSex(1);

        }else{
            sexDialog.setSelectSex(2);
        }

    }

    /**
     * 解决软键盘弹出时会遮挡住输入框的问题
     *
     * @param root   根布局
     * @param target 需要露出的目标控件
     */
    private void scrollOnKeyboard(final View root, final View target) {
        // Runs on every layout pass of the root and detects the keyboard by comparing the root
        // view height with the bottom of the visible window frame.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int screenHeight = root.getRootView().getHeight();
                int heightDifference = screenHeight - (rect.bottom);
                // A gap over 100 px counts as a keyboard; e.g. a root height of 1920 with
                // rect.bottom 1100 gives 820, so the keyboard is taken as shown. This local
                // shadows the field, hence the qualified name below.
                boolean keyboardShown = heightDifference > 100;
                if (keyboardShown) {
                    int[] location = new int[2];
                    target.getLocationInWindow(location);
                    // 需要滚动的距离
                    int scrollHeight = (location[1] + target.getHeight()) - rect.bottom;
                    // Scrolls only on the hidden-to-shown transition and only while the signature
                    // has focus; nickname focus leaves the layout where it is.
                    if (!UserInfoSettingActivity.this.keyboardShown && focusType == 2) {
                        root.scrollTo(0, scrollHeight);
                    }
                    UserInfoSettingActivity.this.keyboardShown = true;
                } else {
                    // Any layout pass without the keyboard resets the scroll, so the view returns
                    // to the top when the keyboard closes.
                    root.scrollTo(0, 0);
                    UserInfoSettingActivity.this.keyboardShown = false;
                }
            }
        });
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);

        //设置titlebar
        titleBar.setTitle("个人资料");
        titleBar.setTitleSize(17);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setTitleColor(getResources().getColor(R.color.color_333));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setActionTextColor(getResources().getColor(R.color.color_main_tone));
        // Saving needs infoChanged and a passing permission check; if either fails, the same
        // no-changes toast is shown.
        titleBar.addAction(new TitleBarLayout.TextAction("保存") {
            @Override
            public void performAction(View view) {

                if(infoChanged && Utils.validateUserPermission(thisActivity)){
                    // The progress dialog opened here is dismissed by the validation returns in
                    // saveUserInfo, by a failed upload, or by either submit callback.
                    ProgressUtils.showProgress(thisActivity, "用户资料保存中...");
                    //调接口保存用户信息
                    saveUserInfo();
                }else{
                    ToastUtils.showShort("您未进行任何修改");
                }
            }
        });
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        //校验昵称
        if(nicknameChanged){
            // Nickname checks run only when the nickname field has gained focus; the text must be
            // non-empty and at least 4 by StringUtils.getLength.
            if(TextUtils.isEmpty(nicknameEdit.getText().toString())){
                ToastUtils.showShort("昵称不能为空");
                ProgressUtils.dismissProgress();
                return;
            }

            if(StringUtils.getLength(nicknameEdit.getText().toString()) < 4){
                ToastUtils.showShort("昵称太短");
                ProgressUtils.dismissProgress();
                return;
            }
        }

        // Always copied, but sent and stored only when nicknameChanged is set.
        nickname = nicknameEdit.getText().toString();

        // A signature cleared to empty keeps the earlier pending value, which starts empty, so an
        // empty signature is never sent.
        if(signatureChanged && !TextUtils.isEmpty(signatureEdit.getText().toString())) {
            signature = signatureEdit.getText().toString();
        }
        //判断头像是否更新过了
        if (TextUtils.isEmpty(headPicPath) || selectedMedia.size() == 0) {
            //直接调上传用户信息接口
            submitUserInfo();
        } else {
            // Reached only when an avatar was picked and a path recorded; the avatar is uploaded
            // first and submitUserInfo runs from setUpLoadResult.
            String path;
            // The compressed file is used when the picker produced one; images under the 100 KB
            // minimum are not compressed, so their original path is uploaded.
            if (selectedMedia.get(0).isCompressed()) {
                path = selectedMedia.get(0).getCompressPath();
                LogUtils.i("devlog","压缩过：path="+path);

            }
            else
            {
                path = selectedMedia.get(0).getPath();
                LogUtils.i("devlog","未压缩过：path="+path);

            }
            //上传头像，上传完成之后再调上传信息的接口
            fileUploadPresenter.uploadHeadImgFile(AppConstants.File_Head, Utils.getFileType(path), path, "", "");
        }
    }

    /**
     * 提交用户信息
     */
    private void submitUserInfo() {
        // After an avatar upload, headPicPath here already holds the path returned by the upload,
        // not the local file path.
        String param = buildUserInfoJson();
        LogUtils.i("devlog","param="+param);

        // The JSON string is passed through Utils.encodeString before it is sent.
        ApiUtils.modifyuserinfo(thisActivity, Utils.encodeString(param), new DefaultObserver<BaseResponse>(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ProgressUtils.dismissProgress();
                        // Each key is written back under the same condition used in
                        // buildUserInfoJson, so the stored profile matches what was sent, and
                        // fillUserInfo shows it next time.
                        if(!TextUtils.isEmpty(headPicPath)){
                            SPConfig.editUserInfo(thisActivity,"headPic",headPicPath);
                        }
                        if(!TextUtils.isEmpty(nickname) && nicknameChanged){
                            SPConfig.editUserInfo(thisActivity,"nickName",nickname);
                        }
                        if(!TextUtils.isEmpty(birth)) {
                            SPConfig.editUserInfo(thisActivity, "birth", birth);
                        }
                        if(!TextUtils.isEmpty(sex)){
                            SPConfig.editUserInfo(thisActivity,"sex",sex);
                        }
                        if(!TextUtils.isEmpty(signature) && signatureChanged) {
                            SPConfig.editUserInfo(thisActivity, "signature", signature);
                        }
                        if(!TextUtils.isEmpty(city)){
                            SPConfig.editUserInfo(thisActivity,"city",city);
                        }
                        if(!TextUtils.isEmpty(location)){
                            SPConfig.editUserInfo(thisActivity,"location",location);
                        }

                        // The screen closes only on success.
                        finish();
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        // On failure the screen stays open with all pending edits, so Save can be
                        // pressed again; the base observer handles the error response.
                        ProgressUtils.dismissProgress();
                        super.onFail(response);
                    }
                });
    }

    /**
     * 构建提交信息的json
     */
    private String buildUserInfoJson() {
        // Adds only non-empty values, with nickname and signature also needing their change flags;
        // a JSONException is logged and whatever was added so far is still returned.
        JSONObject object = new JSONObject();
        try {
            if(!TextUtils.isEmpty(headPicPath)){
                object.put("headPic",headPicPath);
            }
            if(!TextUtils.isEmpty(nickname) && nicknameChanged){
                object.put("nickName",nickname);
            }
            if(!TextUtils.isEmpty(birth)){
                object.put("birth",birth);
            }
            if(!TextUtils.isEmpty(sex)){
                object.put("sex",sex);
            }
            if(!TextUtils.isEmpty(signature) && signatureChanged){
                object.put("signature",signature);
            }
            if(!TextUtils.isEmpty(city)){
                object.put("city",city);
            }
            if(!TextUtils.isEmpty(location)){
                object.put("location",location);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shows the length against the limit, e.g. 37 characters gives "37/100"; any change, typed
        // or set by code, marks the signature as changed.
        numText.setText(editable.length() + "/" + maxNum);
        signatureChanged = true;
    }

    @Override
    public void onClick(View v) {
        // Every entry first requires the permission check; the dialogs are null-checked before
        // they are shown.
        switch (v.getId()) {
            case R.id.img_head:
                //判断是否登录
                if (Utils.validateUserPermission(thisActivity)) {
                    //选择头像
                    chooseHeadImage();
                }
                break;
            case R.id.rl_sex:
                //判断是否登录
                if (Utils.validateUserPermission(thisActivity) && sexDialog != null) {
                    sexDialog.showDialog();
                }
                break;
            case R.id.rl_time:
                //判断是否登录
                if (Utils.validateUserPermission(thisActivity) && timeDialog != null) {
                    timeDialog.showDialog();
                }
                break;
            case R.id.rl_address:
                //判断是否登录
                if (Utils.validateUserPermission(thisActivity) && addressDialog != null) {
                    addressDialog.showDialog();
                }
                break;
        }
    }

    /**
     * 通过PictureSelector打开相机和相册
     */
    private void openGalleryPicker() {
        // Opens a single-image gallery with a camera button and compression on; the result returns
        // to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_moka_style)// 主题样式设置
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频(包括图片) true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// int glide 加载宽高
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectedMedia)// 是否传入已选图片 List<LocalMedia> list
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; an empty result returns early and leaves the current avatar
        // and headPicPath as they were.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia.size() == 0) {
                        return;
                    }
                    LogUtils.i("devlog", "media=" + selectedMedia.get(0).getPath());

                    //加载显示图片
                    Glide.with(thisActivity).load(selectedMedia.get(0).getPath()).into(headImage);

                    // Local path kept as a marker that an avatar was picked; setUpLoadResult
                    // replaces it with the uploaded path.
                    headPicPath = selectedMedia.get(0).getPath();
                    infoChanged = true;

                    break;
            }
        }
    }

    /**
     * 生日time回调
     */
    @Override
    public void selectTime(int year, int month, int day) {
        // Zero-pads month and day to two digits: 1990, 5, 7 gives "1990-05-07", while 12 stays
        // "12".
        if(timeDialog != null && timeDialog.isShowing()){
            timeDialog.dismiss();
        }

        String monthStr = "",dayStr = "";
        if(month<10){
            monthStr = "0" + month;
        }else{
            monthStr = month + "";
        }

        if(day < 10){
            dayStr = "0" + day;
        }else{
            dayStr = day + "";
        }
        // The month is used as the dialog delivers it, with no offset applied.
        birth = year + "-" + monthStr + "-" + dayStr;
        birthText.setText(year + "-" + monthStr + "-" + dayStr);
        infoChanged = true;
    }

    /**
     * 地址回调
     */
    @Override
    public void selectAddress(String province, String city, String district, int cityCode, int zipCode) {
        // location joins province and city with no separator, while the label puts a space between
        // them.
        if(addressDialog != null && addressDialog.isShowing()){
            addressDialog.dismiss();
        }

        infoChanged = true;
        // Qualified because the city parameter shadows the field; the field stores the zip code as
        // text, not the city name.
        this.city = zipCode + "";
        location = province + city;
        addressText.setText(province + " " + city);
    }

    /**
     * 性别
     */
    @Override
    public void selectSex(int sex) {
        // The dialog's remembered choice is updated only while it is showing.
        if(sexDialog != null && sexDialog.isShowing()){
            sexDialog.dismiss();
            sexDialog.setSelectSex(sex);
        }

        // Stored as the number in text form; only 1 shows the first label, and any other value
        // shows the second.
        this.sex = sex+ "";
        if(sex == 1){
            sexText.setText("男");
        }else{
            sexText.setText("女");
        }
        infoChanged = true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus requires the permission check; losing focus always passes but changes
        // nothing.
        if (!hasFocus || Utils.validateUserPermission(thisActivity)) {
            switch (v.getId()) {
                case R.id.et_information:
                    if (hasFocus) {
                        focusType = 2;
                        infoChanged = true;
                    }
                    break;
                case R.id.et_nickname:
                    if (hasFocus) {
                        focusType = 1;
                        infoChanged = true;
                        // Focusing the nickname alone sets nicknameChanged, so validation and
                        // sending happen even if the text is left unchanged.
                        nicknameChanged = true;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 头像上传结果回调
     */
    @Override
    public void setUpLoadResult(boolean success, String path) {
        // On success the server path replaces the local one before submitting; on failure nothing
        // is submitted and the pending edits stay for another attempt.
        if(success){
            LogUtils.i("devlog","上传头像成功fileName="+path);
            headPicPath = path;
            submitUserInfo();
        }else{
            ToastUtils.showShort("头像上传失败");
            ProgressUtils.dismissProgress();
        }
    }
}
