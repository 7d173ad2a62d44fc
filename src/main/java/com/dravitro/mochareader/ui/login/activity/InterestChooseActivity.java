/*
 * Lets a user pick interest labels, grouped by category, from a list fetched for the sex and age
 * type passed in the launching intent, then saves the picks to the user profile. initUI reads the
 * extras and calls loadLabels, whose callback adds to mLlAdd one icon-and-title header and one
 * TagFlowLayout of label chips for each category. The listeners of every group share the
 * selectNumber total, the selectedLabelIds list and the map of all group layouts, so a change in
 * one group updates the limit state of all groups and the Next button. onNextClick joins the
 * chosen ids and hands them to submitTags, which opens the recommendation screen on success.
 */
package com.dravitro.mochareader.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.util.ToastUtil;
import com.dravitro.mochareader.widget.flowlayout.FlowLayout;
import com.dravitro.mochareader.widget.flowlayout.TagAdapter;
import com.dravitro.mochareader.widget.flowlayout.TagFlowLayout;
import com.dravitro.mochareader.widget.group.InterestGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.log.LData;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.login.QueryUserLabelsResponse;

public class InterestChooseActivity extends BaseActivity {
    @BindView(R.id.tv_choose)
    TextView mTvChoose;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * Both come from the intent extras read in initUI and are forwarded to the label query, to the
     * tags JSON check and to the next screen.
     */
    private String sex, ageType;

    /**
     * Five header icons, reused in order across categories, so category i shows the icon at index
     * i modulo 5.
     */
    private int[] iconResIds = new int[]{
            R.drawable.interster_no1,
            R.drawable.interster_no2,
            R.drawable.interster_no3,
            R.drawable.interster_no4,
            R.drawable.interster_no5};
    /**
     * Filled in renderLabels with whole copies of iconResIds, enough to cover every category
     * index.
     */
    private List<Integer> iconList = new ArrayList<>();

    /**
     * Label ids in the order they were checked; unchecking removes an id by value, dropping its
     * first match.
     */
    private List<String> selectedLabelIds = new ArrayList<>();// 已选择的标签id

    /**
     * Launch helper; the extra keys "sex" and "ageType" must match the keys read back in initUI.
     */
    public static void startActivity(Activity activity, String sex, String ageType) {
        Intent intent = new Intent(activity, InterestChooseActivity.class);
        intent.putExtra("sex", sex);
        intent.putExtra("ageType", ageType);
        activity.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_interest_choose;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        sex = getIntent().getStringExtra("sex");
        ageType = getIntent().getStringExtra("ageType");
        labelList = new ArrayList<>();
        initTitleBar();

        // The label request is asynchronous, so the layout stays empty until its success callback
        // renders the groups.
        loadLabels();
    }

    private void loadLabels() {
        // Maps each category index to its chip layout; every group's listener reads the whole map
        // to count selections across all categories.
        final Map<Integer, TagFlowLayout> tagLayouts = new HashMap<>();
        ApiUtils.queryUserLabels(thisActivity, sex, ageType, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse t) {
                // The observer is untyped, so the response is cast to the label query type that
                // queryUserLabels is expected to return.
                final QueryUserLabelsResponse response = (QueryUserLabelsResponse) t;
                renderLabels(response);
            }

            public void renderLabels(QueryUserLabelsResponse response) {
                int count = response.getResult().size();// 总条目数
                // Rounds the count up to a multiple of five: for 12 categories, 12 / 5 = 2, plus
                // one for the remainder gives 3, so iconList holds 15 entries and iconList.get(i)
                // stays in range for i up to 11.
                int iconNumber = count / 5;
                if (count % 5 != 0) {
                    iconNumber++;
                }
                for (int i = 0; i < iconNumber; i++) {
                    for (int iconId : iconResIds) {
                        iconList.add(iconId);
                    }
                }

                for (int i = 0; i < count; i++) {
                    final QueryUserLabelsResponse.ResultEntity entity = response.getResult().get(i);

                    InterestGroupView view = new InterestGroupView(thisActivity);
                    view.setLeftImage(iconList.get(i));
                    view.setTitelName(entity.getTitle());
                    mLlAdd.addView(view);

                    final TagFlowLayout layout = new TagFlowLayout(thisActivity);
                    // Each group carries its own cap of five; the cap across groups is applied
                    // through setSelectedMax in the group listener.
                    layout.setMaxSelectCount(5);
                    layout.setPadding(16, 6, 16, 6);
                    TagAdapter<QueryUserLabelsResponse.ResultEntity.ContentEntity> mAdapter = new TagAdapter<QueryUserLabelsResponse
                            .ResultEntity
                            .ContentEntity>(entity.getContent()) {

                        @Override
                        public View getView(FlowLayout parent, int position, QueryUserLabelsResponse.ResultEntity.ContentEntity
                                o) {
                            // Each chip is inflated fresh and shows only the label text; the label
                            // id is looked up by position when the selection changes.
                            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.flowlayout_interest_text, null);
                            tv.setText(o.getLabel());
                            return tv;
                        }
                    };
                    layout.setAdapter(mAdapter);
                    mLlAdd.addView(layout);

                    // Keyed by category index, so each group is stored once and is included in
                    // every later recount.
                    tagLayouts.put(i, layout);

                    layout.setOnGroupSelectListener(new TagFlowLayout.OnGroupSelectListener() {
                        @Override
                        public void onGroupSelected(Integer id, boolean isChecked) {
                            // Recounts the selections of all groups instead of adjusting a running
                            // total, so the result matches the layouts' current state after both
                            // checks and unchecks.
                            Set<Map.Entry<Integer, TagFlowLayout>> set = tagLayouts.entrySet();
                            int size = 0;
                            for (Map.Entry<Integer, TagFlowLayout> tagLayout : set) {
                                int selectSize = tagLayout.getValue().getSelectedList().size();
                                if (selectSize != 0)
                                    size = size + selectSize;
                            }

                            // Shared with the tag click listener below.
                            selectNumber = size;
                            LData.i("onSelected selectNumber:" + selectNumber);

                            for (Map.Entry<Integer, TagFlowLayout> tagLayout : set) {
                                // When the total across categories is exactly five, every group is
                                // flagged as full; any other total clears the flag on all of them.
                                if (selectNumber == 5)
                                    tagLayout.getValue().setSelectedMax(true);
                                else
                                    tagLayout.getValue().setSelectedMax(false);
                            }

                            if (isChecked) {
                                // id is the chip position inside this group, mapped to its label
                                // through the same content list the adapter was built from.
                                selectedLabelIds.add(entity.getContent().get(id).getLabelId());
                            } else {
                                selectedLabelIds.remove(entity.getContent().get(id).getLabelId());
                            }

                            // Next is enabled only while at least one label is selected in some
                            // group.
                            if (selectNumber > 0) {
                                mBtnNext.setEnabled(true);
                            } else {
                                mBtnNext.setEnabled(false);
                            }
                        }
                    });

                    layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // At a total of five, the first further click moves the counter to 6,
                            // and a click while it is 6 shows the at-most-five toast;
                            // onGroupSelected sets the counter back to the true count whenever a
                            // selection changes.
                            if (selectNumber == 5) {
                                selectNumber = 6;
                            } else if (selectNumber == 6) {
                                ToastUtils.showShort("最多只能选择5个");
                            }
                            return false;
                        }
                    });
                }
            }
        });
    }

    private int selectNumber;
    private List<QueryUserLabelsResponse.ResultEntity.ContentEntity> labelList;

    /**
     * No presenter is used; the network calls go directly through ApiUtils.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Transparent bar with no title, whose back icon closes this screen.
     */
    private void initTitleBar() {
        TitleBarLayout mTitleBarView = (TitleBarLayout) findViewById(R.id.title_bar);
        mTitleBarView.setTitle("");
        mTitleBarView.setTitleSize(17);
        mTitleBarView.setImmersive(true);
        mTitleBarView.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));
        mTitleBarView.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        mTitleBarView.setLeftImageResource(R.drawable.icon_black_back);
        mTitleBarView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_next)
    public void onNextClick() {
        if (selectedLabelIds == null) {
            ToastUtil.showToast(thisActivity, "请选择标签");
        } else {
            // Joins the ids with "|" and adds no separator after the last one: ["3", "8"] becomes
            // "3|8".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectedLabelIds.size(); i++) {
                sb.append(selectedLabelIds.get(i));
                if (i != selectedLabelIds.size() - 1)
                    sb.append("|");
            }
            LData.i("labelidSb:" + sb.toString());
            submitTags(sb.toString());
        }
    }

    private void submitTags(final String tags) {
        String tagsJsonStr = buildTagsJson(tags);
        // Sends the JSON, encoded by Utils.encodeString, with the user id and session id stored in
        // SPConfig. On success, the raw pipe-joined string, not the JSON, is saved as "tags" and
        // passed to the recommendation screen together with sex and ageType. This screen is not
        // finished.
        ApiUtils.modifyuserinfo(thisActivity, SPConfig.getUserInfo(thisActivity, "userid"), SPConfig
                        .getUserInfo(thisActivity, "sessionid"),
                Utils.encodeString(tagsJsonStr), new DefaultObserver<BaseResponse>(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        SPConfig.editUserInfo(InterestChooseActivity.this.context, "tags", tags);
                        UsersRecommendActivity.startActivity(InterestChooseActivity.this.thisActivity, sex, ageType, tags);
                    }
                });
    }

    private String buildTagsJson(String str) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The tags key is written only when sex is non-empty; when sex is empty the body is
            // "{}", whatever was selected.
            if (!TextUtils.isEmpty(sex))
                jsonObject.put("tags", str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
