/*
 * Collects a removal category from a dropdown and a free-text reason, then either removes a club
 * member through the API or hands both values back to the calling screen. The intent's fromType
 * picks the path: 1 calls kickClubMember with both strings encoded and posts a DeleteMemberEvent
 * before finishing, and any other value returns them as result extras. A global layout listener on
 * the root estimates the keyboard height and lifts the bottom panel with a bottom margin while the
 * keyboard is open. The dropdown's item listener records the chosen category, and the delete
 * button requires it before it checks the text.
 */
package com.telvavex.mkyd.ui.readingparty.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.SpinnerPopWindow;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.DeleteMemberEvent;
import com.dravitro.baselibrary.net.ApiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * 删除推荐和成员
 */
public class DeleteRecommendAndMemberActivity extends BaseActivity implements TextWatcher, PopupWindow.OnDismissListener {


    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.t_type)
    TextView tType;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.t_num)
    TextView tNum;

    @BindView(R.id.btn_delete)
    Button btnDelete;

    /**
     * Dropdown over the reasons list. It is built once in initReasons, and its dismissal switches
     * the arrow icon back through onDismiss.
     */
    private SpinnerPopWindow<String> typePopWindow;

    private List<String> reasons;
    /**
     * Height from the previous layout pass, so the panel's params are rebuilt only when the
     * computed height changes. It starts at 0.
     */
    private int lastKeyboardHeight = 0;
    /**
     * This class only uses it as the denominator of the counter text.
     */
    private int maxLength = 500;
    /**
     * Stays null until a dropdown item is picked, and the delete button refuses to proceed while
     * it is empty.
     */
    private String selectedReason;
    private String clubId;
    private String memberId;
    /**
     * Read with a default of 0, so a missing extra takes the recommendation path.
     */
    private int fromType;    // 0来自移除推荐，1来自移除成员


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_delete_member;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initTitleBar();
        setupKeyboardListener();
        initReasons();
        // The counter text is refreshed only from afterTextChanged, so it does not change until
        // the first edit.
        etContent.addTextChangedListener(this);

        // 获取club_id
        Intent intent = getIntent();
        clubId = intent.getStringExtra("club_id");
        memberId = intent.getStringExtra("member_id");
        // Defaults to 0 when the extra is absent.
        fromType = intent.getIntExtra("fromType", 0);

        if(fromType == 1) {
            title_bar.setTitle("是否移除该成员");
        } else {
            title_bar.setTitle("是否删除该推荐");
        }
    }

    // 键盘监听
    private void setupKeyboardListener() {
        // Runs on every global layout pass, including keyboard show and hide, and the listener is
        // never removed.
        ll_root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    public void onGlobalLayout() {



                        //获取当前界面可视部分
                        Rect r = new Rect();
                        ll_root.getWindowVisibleDisplayFrame(r);
                        //获取状态栏高度
                        int screenHeight = getStatusBarHeight();
                        //获取根视图高度
                        int heightDifference = ll_root.getRootView().getHeight();
                        // Forces the visible frame to start just below the status bar, so the
                        // visible height excludes that bar.
                        if(r.top!=screenHeight){
                            r.top=screenHeight;
                        }
                        //获取键盘高度
                        int keyboardHeight = heightDifference - (r.bottom - r.top)- Utils.getVirtualKeyboardHeight();
                        if (keyboardHeight == lastKeyboardHeight) {
                            return;
                        }

                        lastKeyboardHeight = keyboardHeight;

                        // Any height under 300 is handled as a closed keyboard: the panel keeps
                        // the d_224 height and has no margin.
                        if (keyboardHeight < 300) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.d_224));

                            layoutParams.setMargins(0, 0, 0, 0);

                            ll_bottom.setLayoutParams(layoutParams);
                        } else {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.d_224));

                            // Subtracts the status bar height twice and then 40; with 860 and 60
                            // the bottom margin is 860 - 60 - 60 - 40 = 700.
                            layoutParams.setMargins(0, 0, 0, keyboardHeight - screenHeight - screenHeight - 40);

                            ll_bottom.setLayoutParams(layoutParams);
                        }
                    }
                });
    }

    // 初始化标题栏
    private void initTitleBar() {
        title_bar.setTitleSize(17);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 初始化类型
    private void initReasons() {
        reasons = new ArrayList<>();
        reasons.add("宣传其它平台");
        reasons.add("骚扰其他成员");
        reasons.add("不当言论");
        reasons.add("污秽色情");
        reasons.add("发布广告");
        reasons.add("诈骗行为");
        reasons.add("其它");

        // onTypeItemClick is a field initializer, so it is already set when initUI runs.
        typePopWindow = new SpinnerPopWindow<>(thisActivity, reasons, onTypeItemClick);
        typePopWindow.setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
        // Runs however the popup closes, whether through an item pick or a tap outside it.
        setTypeIcon(R.drawable.iv_unfold);
    }

    // 设置右侧图片
    private void setTypeIcon(int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);

        // setCompoundDrawables draws nothing unless the bounds are set first, so they are set to
        // the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        tType.setCompoundDrawables(null, null, drawable, null);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: 12 typed characters give "12/500".
        tNum.setText(s.length() + "/" + maxLength);
    }

    @OnClick({R.id.t_type, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.t_type:
                if (typePopWindow != null) {
                    // Makes the popup as wide as the type field it drops from.
                    typePopWindow.setWidth(tType.getWidth());
                    typePopWindow.showAsDropDown(tType);
                    // 设置右侧图片
                    setTypeIcon(R.drawable.iv_overlap);
                }
                break;
            case R.id.btn_delete:
                // The text is not trimmed, so input made only of spaces passes the emptiness
                // check.
                String reason = etContent.getText().toString();

                // The category is checked first, so when both are missing only the category toast
                // appears.
                if(TextUtils.isEmpty(selectedReason)) {
                    ToastUtils.showShort("选择移除原因");
                    return;
                }

                if(TextUtils.isEmpty(reason)) {
                    ToastUtils.showShort("填写删除理由");
                    return;
                }


                if(fromType == 1) {
                    // Only the category and the reason pass through Utils.encodeString; the club
                    // and member ids are sent as received.
                    ApiUtils.kickClubMember(thisActivity, clubId, memberId, Utils.encodeString(selectedReason), Utils.encodeString(reason), new DefaultObserver<BaseResponse>(thisActivity) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            ToastUtils.showShort("成员移除成功");
                            // Carries the removed member's id, and it is posted before finish so
                            // subscribers get it while this screen closes.
                            EventBus.getDefault().post(new DeleteMemberEvent(memberId));
                            finish();
                        }

                        @Override
                        public void onFail(BaseResponse baseResponse) {
                            // Failure only defers to the base observer, and the screen stays open
                            // so the user can retry.
                            super.onFail(baseResponse);
                        }
                    });
                } else {
                    // Recommendation path: nothing is sent over the network, and the caller
                    // receives the raw, unencoded strings under these two keys with result code 2.
                    Intent data = new Intent();

                    data.putExtra("unUseType", selectedReason);
                    data.putExtra("unUseReason", reason);

                    setResult(2, data);

                    finish();
                }

                break;
        }
    }

    // 类型选择
    private AdapterView.OnItemClickListener onTypeItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Dismissing here also fires onDismiss, which resets the arrow icon.
            typePopWindow.dismiss();

            tType.setText(reasons.get(position));
            tType.setTextColor(getResources().getColor(R.color.color_main_tone));
            // Taken from the same list index as the displayed text, so the label and the stored
            // value always match.
            selectedReason = reasons.get(position);
        }
    };
}
