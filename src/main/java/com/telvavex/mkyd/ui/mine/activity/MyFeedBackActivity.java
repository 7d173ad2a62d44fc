/*
 * Runs a feedback form with three inputs: a problem category picked from a dropdown filled by a
 * server query, free-text content, and an optional phone number. initUI reads the stored user id
 * and session, wires the listeners and requests the categories. When they arrive, populateProblems
 * builds the popup, and picking an item stores its problemid in the shared problemId field. The
 * publish action in the title bar calls submitFeedback, which checks problemId and content before
 * sending and closes the screen on success. After every edit, the counter under the content box
 * shows the current length.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.SpinnerPopWindow;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.dravitro.baselibrary.net.ApiUtils;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ProblemResponse;

public class MyFeedBackActivity extends BaseActivity implements TextWatcher, View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Server entries kept in the same order as the popup's names, so a popup position can be
     * mapped back to its name and problemid; null until the categories load.
     */
    private List<ProblemResponse.ListEntity> problemList;
    /**
     * Null until the category request returns a non-empty list; onClick checks for null, so
     * tapping the type field before then does nothing.
     */
    private SpinnerPopWindow<String> problemSpinner;
    private List<String> problemNames;
    private TextView typeView;
    private EditText contentEdit;
    private EditText phoneEdit;
    private TextView numView;
    /**
     * Only appears in the counter text; for example, 12 typed characters show as "12/200".
     */
    private int maxContentLength = 200;
    private String userId, sessionId;
    /**
     * The value "0" means no category has been chosen, and submitFeedback refuses to send while it
     * holds; itemClickListener replaces it with the chosen entry's problemid.
     */
    private String problemId = "0";

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyFeedBackActivity.class));
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_feed_back;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Both values are read from stored user info and passed to the category query, so they
        // must be set before loadProblemTypes runs below.
        userId = SPConfig.getUserInfo(MyFeedBackActivity.this.thisActivity, "userid");
        sessionId = SPConfig.getUserInfo(MyFeedBackActivity.this.thisActivity, "sessionid");
        typeView = (TextView) findViewById(R.id.t_type);
        contentEdit = (EditText) findViewById(R.id.et_content);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        contentEdit.addTextChangedListener(this);
        numView = (TextView) findViewById(R.id.t_num);
        typeView.setOnClickListener(this);
        loadProblemTypes();
        initTitleBar();
    }

    private void loadProblemTypes() {
        // The observer is raw, so onSuccess receives a BaseResponse and casts it to
        // ProblemResponse.
        ApiUtils.queryProblemType(thisActivity, userId, sessionId, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                onProblemsLoaded((ProblemResponse) response);
            }

            public void onProblemsLoaded(ProblemResponse commentListResponse) {
                // A null response or an empty list skips populateProblems, so problemSpinner stays
                // null and the type field never opens.
                if (commentListResponse != null && commentListResponse.list.size() != 0) {
                    populateProblems(commentListResponse.list);
                }
            }
        });
    }

    /**
     * The parameter shadows the field and is stored into it. Names are appended in list order, so
     * popup position i always matches problemList index i.
     */
    private void populateProblems(final List<ProblemResponse.ListEntity> problemList) {
        this.problemList = problemList;
        problemNames = new ArrayList<>();
        for (int i = 0; i < problemList.size(); i++) {
            problemNames.add(problemList.get(i).name);
        }
        problemSpinner = new SpinnerPopWindow<>(thisActivity, problemNames, itemClickListener);
        // When the popup closes by any means, onDismiss restores the collapsed arrow icon.
        problemSpinner.setOnDismissListener(this);

    }

    private void initTitleBar() {
        TitleBarLayout titleBarLayout = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBarLayout.setTitle("问题反馈");
        titleBarLayout.setTitleSize(17);
        titleBarLayout.setImmersive(true);
        titleBarLayout.setBackgroundColor(this.getActivity().getResources().getColor(R.color.white));
        titleBarLayout.setTitleColor(this.getActivity().getResources().getColor(R.color.color_333));
        titleBarLayout.setLeftImageResource(R.drawable.icon_black_back);
        titleBarLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The publish icon is the only trigger for submitFeedback.
        titleBarLayout.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_publish_true) {
            @Override
            public void performAction(View view) {
                submitFeedback();
            }
        });
    }

    /**
     * The checks run in order, category first and then content, and only the first failure shows a
     * toast. The phone number is not checked and may be sent empty.
     */
    private void submitFeedback() {
        String content = contentEdit.getText().toString();
        String phone = phoneEdit.getText().toString();

        if (problemId.equals("0")) {
            ToastUtils.showShort("请选择问题分类");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请填写反馈的问题");
        } else {
            // Content goes through Utils.encodeString before sending; the "2" argument is passed
            // as it stands. On success the screen finishes; on failure a retry toast shows and
            // then the base observer's onFail runs.
            ApiUtils.feedbackreport(thisActivity, problemId, phone, "2", Utils.encodeString(content), new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse mKYDResponseBase) {
                    ToastUtils.showShort("问题反馈成功");
                    MyFeedBackActivity.this.finish();
                }

                @Override
                public void onFail(BaseResponse responseBase) {
                    ToastUtils.showShort("问题反馈失败~请重试~");
                    super.onFail(responseBase);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t_type: {
                if (problemSpinner != null) {

                    // Matching the popup width to the field lines the dropdown up under it. The
                    // arrow switches to the open icon here and goes back in onDismiss.
                    problemSpinner.setWidth(typeView.getWidth());
                    problemSpinner.showAsDropDown(typeView);
                    setArrowDrawable(R.drawable.iv_overlap);
                }
            }
            break;
            default:
                break;

        }
    }
    /**
     * Created as a field initializer, so it already exists when populateProblems hands it to the
     * popup. It closes the popup, shows the chosen name and stores its id for submitFeedback.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

            problemSpinner.dismiss();
            typeView.setText(problemList.get(pos).name);
            problemId = problemList.get(pos).problemid;
        }
    };
    @Override
    public void onDismiss() {

        setArrowDrawable(R.drawable.iv_unfold);
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
     * first; without that, the icon would draw with empty bounds.
     */
    private void setArrowDrawable(int drawable) {
        Drawable dw = getResources().getDrawable(drawable);
        dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
        typeView.setCompoundDrawables(null, null, dw, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // For example, pasting 30 characters into an empty box shows "30/200".
        numView.setText(editable.length() + "/" + maxContentLength);
    }
}
