/*
 * Lets the user pick interest labels in two sections, reading and social, and then saves them or
 * hands them back to the caller. initUI reads the intent extras, queries the server for label
 * groups, and builds a header view plus a TagFlowLayout for each group. It preselects labels that
 * were saved earlier or passed in. Each selection change updates readingSelected or
 * socialSelected, recounts the total to enable the next button, and applies a shared cap of
 * maxCount across every layout. On next, the chosen ids are joined with "|" and the labels with
 * ",". The result is then returned, or sent to the server and stored locally, before the next
 * screen opens or the activity finishes.
 */
package com.telvavex.mkyd.ui.login.activity;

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
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.ShadowLayout;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.flowlayout.FlowLayout;
import com.dravitro.baselibrary.widget.flowlayout.TagAdapter;
import com.dravitro.baselibrary.widget.flowlayout.TagFlowLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.application.BaseApplication;
import com.telvavex.mkyd.event.bookstore.ChangeUserInterestEvent;
import com.telvavex.mkyd.ui.mine.activity.UserInfoSettingActivity;
import com.telvavex.mkyd.util.ToastUtil;
import com.telvavex.mkyd.widget.group.InterestGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MWIntentBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.login.QueryUserLabelsResponse;

public class InterestChooseActivity extends BaseActivity {
    private static final String TAG = "InterestChooseActivity";
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;
    @BindView(R.id.ll_add2)
    LinearLayout ll_add2;//社交标签
    @BindView(R.id.tv_read_book)
    TextView tv_read_book;
    @BindView(R.id.tv_interest)
    TextView tv_interest;
    @BindView(R.id.shadow_add)
    ShadowLayout shadow_add;

    private String sex,ageType;
    private GetUiBean uiBean;
    /**
     * changeTags switches the screen into edit mode, where the button finishes instead of
     * advancing. isMainExist controls whether a back arrow is shown.
     */
    private boolean changeTags,isMainExist;
    private MWIntentBean mwBean;
    private String fromType;
    /**
     * Total selected across both sections. Only updateNextButton recomputes it, and updateMaxState
     * reads it.
     */
    private int selectCount;
    /**
     * Arms the cap toast: the first updateMaxState call at the cap only sets this flag, and a
     * later call at the cap shows the toast.
     */
    private boolean maxToastShown;
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Registers in the app-wide activity set. onDestroy removes it again.
        BaseApplication.activitySet.add(this);
        readIntentExtras();
        initTagDrawables();
        setupTitleBar();
        loadUserLabels();
        // Reports a visit to this step after the UI setup calls are made. The label request sent
        // by loadUserLabels completes later, in its observer.
        ReportShareEventUtils.reportChooseHobbyProcessUv(thisActivity);
    }

    /**
     * Four header and four tag backgrounds. Groups use them in turn by group index, so the fifth
     * group reuses the first pair.
     */
    private List<Integer> overDrawables = new ArrayList<>();
    private List<Integer> flagDrawables = new ArrayList<>();
    private void initTagDrawables() {
            overDrawables.add(R.drawable.shape_interster_over);
            overDrawables.add(R.drawable.shape_interster_over2);
            overDrawables.add(R.drawable.shape_interster_over3);
            overDrawables.add(R.drawable.shape_interster_over4);
            flagDrawables.add(R.drawable.selector_interest_flag);
            flagDrawables.add(R.drawable.selector_interest_flag2);
            flagDrawables.add(R.drawable.selector_interest_flag3);
            flagDrawables.add(R.drawable.selector_interest_flag4);
    }

    private void readIntentExtras() {
        sex = getIntent().getStringExtra("sex");
        ageType = getIntent().getStringExtra("ageType");
        fromType = getIntent().getStringExtra("fromType");
        isMainExist = getIntent().getBooleanExtra("isMainExist", false);
        mwBean = getIntent().getParcelableExtra("mw_bean");
        uiBean = getIntent().getParcelableExtra("gt_bean");
        changeTags = getIntent().getBooleanExtra("changeTags", false);
        // The button is renamed only in edit mode. Otherwise the layout's own text stays.
        if (changeTags) mBtnNext.setText("完成");
    }

    /**
     * Launches in setup mode: changeTags and tags are not put, so they read back as false and
     * null. The labels argument is stored under the "fromType" key.
     */
    public static void startActivity(Activity context, String sex, String ageType,  boolean isMainExist, String labels, MWIntentBean mwBean,GetUiBean uiBean) {
        Intent intent = new Intent(context, InterestChooseActivity.class);
        intent.putExtra("sex", sex);
        intent.putExtra("ageType", ageType);
        intent.putExtra("isMainExist", isMainExist);
        intent.putExtra("fromType", labels);
        intent.putExtra("mw_bean",mwBean);
        intent.putExtra("gt_bean",uiBean );
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_interest_choose;
    }





    /**
     * Rebuilt on each next click from the two section lists, reading labels first and then social
     * ones.
     */
    private List<QueryUserLabelsResponse.ResultEntity.ListData.ContentEntity> allSelected = new LinkedList<>();
    private List<QueryUserLabelsResponse.ResultEntity.ListData.ContentEntity> readingSelected = new LinkedList<>();
    private List<QueryUserLabelsResponse.ResultEntity.ListData.ContentEntity> socialSelected = new LinkedList<>();
    /**
     * Keyed by group index, so updateMaxState can switch the select cap on every layout of both
     * sections.
     */
    private Map<Integer, TagFlowLayout> socialLayouts = new HashMap<>();
    private Map<Integer, TagFlowLayout> readingLayouts = new HashMap<>();
    /**
     * Each layout gets this as its own cap. The shared cap across all layouts comes from
     * updateMaxState and setSelectedMax.
     */
    private int maxCount = 10;

    private void loadUserLabels() {
        // Comma-separated labels or ids from the launching intent. They are used for preselection
        // only when no ids are stored locally.
        String tags = getIntent().getStringExtra("tags");
        ApiUtils.queryUserLabels(thisActivity, sex, ageType,null, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse bean) {
                QueryUserLabelsResponse labelsResponse = (QueryUserLabelsResponse) bean;
                parseLabels(labelsResponse);

            }

            /**
             * 解析标签
             * @param labelsResponse
             */
            public void parseLabels(QueryUserLabelsResponse labelsResponse) {
                List<QueryUserLabelsResponse.ResultEntity.ListData> jiaoyouList = labelsResponse.getResult().getJiaoyouList();//社交
                List<QueryUserLabelsResponse.ResultEntity.ListData> yueduList = labelsResponse.getResult().getYueduList();//读书

                // Reading groups are built before social ones, so the social preselection runs
                // after the reading lists are filled. updateNextButton then counts both sections.
                addReadingGroups(yueduList,tags);//读书
                addSocialGroups(jiaoyouList,tags);//社交
                updateNextButton();
            }
        });
    }


    /**
     * 添加社交标签
     * @param groupData
     * @param tags
     */
    private void addSocialGroups(List<QueryUserLabelsResponse.ResultEntity.ListData> groupData, String tags) {
        int size =groupData.size();
        // Rounds the group count up to a multiple of four. For example, 6 groups give 6/4 = 1,
        // plus 1 for the remainder, so 2. The 4-item lists are then repeated twice into 8 entries,
        // which covers indices 0 to 5.
        int headCount = size /4;
        if (size % 4 !=0) headCount+=1;
        List<Integer> overDrawable = new LinkedList<>();
        List<Integer> overFlag = new LinkedList<>();
        for (int i =0; i<headCount;i++){
            overDrawable.addAll(overDrawables);
            overFlag.addAll(flagDrawables);
        }

        for (int pos =0;pos<groupData.size();pos++) {
            addGroup(tags, pos, groupData.get(pos), ll_add2, overDrawable, overFlag);
        }

    }
    /**
     * Adds one social group to the container: a header with the group's background, then a tag
     * layout whose tags all use the group's flag drawable. It then wires selection tracking and
     * the cap, and preselects matching labels.
     */
    private void addGroup(String tags, final int pos, final QueryUserLabelsResponse.ResultEntity.ListData data, LinearLayout ll_container, final List<Integer> overDrawable, final List<Integer> flags) {
        InterestGroupView groupView = new InterestGroupView(thisActivity);
        groupView.setLeftImage(overDrawable.get(pos));
        groupView.setTitelName(data.getTitle());
        ll_container.addView(groupView);

        TagFlowLayout tagLayout = new TagFlowLayout(thisActivity);
        tagLayout.setMaxSelectCount(maxCount);
        tagLayout.setPadding(16, 6, 16, 6);
        final List<QueryUserLabelsResponse.ResultEntity.ListData.ContentEntity> content = data.getContent();
        final TagAdapter adapter = new TagAdapter<QueryUserLabelsResponse.ResultEntity.ListData.ContentEntity>(content) {
            @Override
            public View getView(FlowLayout parent, int position, QueryUserLabelsResponse.ResultEntity.ListData.ContentEntity s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.flowlayout_interest_text,
                        null);
                    // Indexes by the group position, not the tag position, so every tag in a group
                    // shares one background.
                    tv.setBackground(getResources().getDrawable(flags.get(pos)));
                    tv.setText(s.getLabel());
                return tv;
            }
        };
        tagLayout.setAdapter(adapter);
        ll_container.addView(tagLayout);
        socialLayouts.put(pos, tagLayout);
        tagLayout.setOnGroupSelectListener(new TagFlowLayout.OnGroupSelectListener() {
            @Override
            public void onGroupSelected(Integer selectPosSet, boolean isSelect) {
                if (isSelect) {
                    // selectPosSet is the tag's index within this group's content. Deselecting
                    // removes the first equal entry from the list.
                    socialSelected.add(data.getContent().get(selectPosSet));
                } else {
                    socialSelected.remove(data.getContent().get(selectPosSet));
                }
                LogUtils.i("zjz",
                        "onGroupSelected isSelect2:" + isSelect + "--selectPosSet2:" + selectPosSet +","+ "select1.size=" + socialSelected.size());
                updateNextButton();
            }
        });

        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Re-checks the shared cap on each tap. It returns false, which leaves the tap
                // unconsumed.
                updateMaxState();
                return false;
            }
        });

        // Stored ids from an earlier save take priority over the intent tags: when they are
        // present, tags is ignored.
        String local_tags = SPConfig.getUserInfo(thisActivity,"tagsId");
        LogUtils.e("zjz","jiaoyou:local_tagids="+local_tags);
        if (!TextUtils.isEmpty(local_tags)) {
            // The pipe is a regex metacharacter, so it is wrapped in a character class. For
            // example, "12|34" splits into ["12","34"].
            String[] selectTags = local_tags.split("[|]");
            Set<Integer> select2 = new HashSet<>();
            for (int i = 0; i < content.size(); i++) {
                QueryUserLabelsResponse.ResultEntity.ListData.ContentEntity tag = content.get(i);
                for (String tagName : selectTags) {//需要标记选中的标签
                    // A tag matches if either its label or its id equals a token. A tag that
                    // equals two tokens is added to the list once per match, but its index goes
                    // into the set only once.
                    if (tag.getLabel().equals(tagName) || tag.getLabelId().equals(tagName)) {
                        socialSelected.add(tag);
                        select2.add(i);
                    }
                }
            }
            LogUtils.i("zjz", "select2=" + socialSelected.size());
            // Marks the matched indices as selected in the layout. socialSelected already holds
            // the same tags, so the two stay consistent.
            adapter.setSelectedList(select2);
            updateMaxState();
        }else if(!TextUtils.isEmpty(tags)){
            // Splits on commas, matching the label format that onNextClick builds.
            String[] selectTags = tags.split("[,]");
            Set<Integer> select2 = new HashSet<>();
            for (int i = 0; i < content.size(); i++) {
                QueryUserLabelsResponse.ResultEntity.ListData.ContentEntity tag = content.get(i);
                for (String tagName : selectTags) {//需要标记选中的标签
                    if(tag.getLabel().equals(tagName) || tag.getLabelId().equals(tagName) ){
                        socialSelected.add(tag);
                        select2.add(i);
                    }
                }
            }
            LogUtils.i("zjz","select2="+socialSelected.size() );
            updateMaxState();
            adapter.setSelectedList(select2);
        }
    }




    /**
     * 添加读书标签
     * @param groupData
     * @param tags
     */
    private void addReadingGroups(List<QueryUserLabelsResponse.ResultEntity.ListData> groupData, String tags) {
        // Builds the reading groups inline with the same steps as addGroup, but adds them to
        // mLlAdd and registers them in readingLayouts. The header and flag lists are padded the
        // same way as in addSocialGroups.
        int size =groupData.size();
        int headCount = size /4;
        if (size % 4 !=0) headCount+=1;
        List<Integer> overDrawable = new LinkedList<>();
        final List<Integer> overFlag = new LinkedList<>();
        for (int i =0; i<headCount;i++){
            overDrawable.addAll(overDrawables);
            overFlag.addAll(flagDrawables);
        }

        for (int pos =0;pos<size;pos++) {
            final QueryUserLabelsResponse.ResultEntity.ListData data = groupData.get(pos);
            InterestGroupView groupView = new InterestGroupView(thisActivity);
            groupView.setLeftImage(overDrawable.get(pos));
            groupView.setTitelName(data.getTitle());
            mLlAdd.addView(groupView);

            TagFlowLayout tagLayout = new TagFlowLayout(thisActivity);
            tagLayout.setMaxSelectCount(maxCount);
            tagLayout.setPadding(16, 6, 16, 6);
            final List<QueryUserLabelsResponse.ResultEntity.ListData.ContentEntity> content = data.getContent();
            // Copies the loop index into a final local so the adapter's getView can use it after
            // the loop has moved on.
            final int groupPos = pos;
            final TagAdapter adapter = new TagAdapter<QueryUserLabelsResponse.ResultEntity.ListData.ContentEntity>(content) {
                @Override
                public View getView(FlowLayout parent, int position, QueryUserLabelsResponse.ResultEntity.ListData.ContentEntity s) {
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.flowlayout_interest_text,
                            null);
                    // As in the social groups, the flag background is picked per group, so all
                    // tags in a group share it.
                    tv.setBackground(getResources().getDrawable(overFlag.get(groupPos)));
                    tv.setText(s.getLabel());
                    return tv;
                }
            };
            tagLayout.setAdapter(adapter);
            mLlAdd.addView(tagLayout);
            readingLayouts.put(pos, tagLayout);
            tagLayout.setOnGroupSelectListener(new TagFlowLayout.OnGroupSelectListener() {
                @Override
                public void onGroupSelected(Integer selectPosSet, boolean isSelect) {
                    if (isSelect) {
                        readingSelected.add(data.getContent().get(selectPosSet));
                    } else {
                        readingSelected.remove(data.getContent().get(selectPosSet));
                    }
                    LogUtils.i("zjz",
                            "onGroupSelected isSelect:" + isSelect + "--selectPosSet:" + selectPosSet +","+ "select1.size=" + readingSelected.size());
                    updateNextButton();
                }
            });

            tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    LogUtils.i("zjz", "onTagClick position:" + position);
                    updateMaxState();
                    return false;
                }
            });

            String local_tags = SPConfig.getUserInfo(thisActivity,"tagsId");
            LogUtils.e("zjz","yuedu:local_tagids="+local_tags);
            if (!TextUtils.isEmpty(local_tags)) {
                // Pipe-separated ids, the same format saveTags stores under "tagsId".
                String[] selectTags = local_tags.split("[|]");
                Set<Integer> select1 = new HashSet<>();
                for (int i = 0; i < content.size(); i++) {
                    QueryUserLabelsResponse.ResultEntity.ListData.ContentEntity tag = content.get(i);
                    for (String tagName : selectTags) {//需要标记选中的标签
                        if (tag.getLabel().equals(tagName) || tag.getLabelId().equals(tagName)) {
                            readingSelected.add(tag);
                            select1.add(i);
                        }
                    }
                }
                LogUtils.i("zjz", "select1=" + readingSelected.size());
                adapter.setSelectedList(select1);
                updateMaxState();
            }else if(!TextUtils.isEmpty(tags)){
                String[] selectTags = tags.split("[,]");
                Set<Integer> select1 = new HashSet<>();
                for (int i = 0; i < content.size(); i++) {
                    QueryUserLabelsResponse.ResultEntity.ListData.ContentEntity tag = content.get(i);
                    for (String tagName : selectTags) {//需要标记选中的标签
                        if(tag.getLabel().equals(tagName) || tag.getLabelId().equals(tagName) ){
                            readingSelected.add(tag);
                            select1.add(i);
                        }
                    }
                }
                LogUtils.i("zjz","select1="+readingSelected.size() );
                adapter.setSelectedList(select1);
                updateMaxState();
            }
        }
    }

    /**
     * Locks or unlocks further selection on every layout, depending on the last computed
     * selectCount. For example, when the count reaches 10, the first call only arms the toast, and
     * a later call while still at 10 shows it. Dropping below 10 resets the flag and unlocks all
     * layouts.
     */
    private void updateMaxState() {
        if (selectCount >= maxCount) {
            for (Map.Entry<Integer, TagFlowLayout> entry : readingLayouts.entrySet()) {
                entry.getValue().setSelectedMax(true);
            }
            for (Map.Entry<Integer, TagFlowLayout> entry : socialLayouts.entrySet()) {
                entry.getValue().setSelectedMax(true);
            }
            if (maxToastShown) ToastUtils.showShort("最多只能选择10个");
            maxToastShown = true;
        }else{
            maxToastShown =false;
            for (Map.Entry<Integer, TagFlowLayout> entry : readingLayouts.entrySet()) {
                entry.getValue().setSelectedMax(false);
            }
            for (Map.Entry<Integer, TagFlowLayout> entry : socialLayouts.entrySet()) {
                entry.getValue().setSelectedMax(false);
            }
        }
    }

    /**
     * 是否显示下一步的按钮
     */
    private void updateNextButton() {
        // Sums both sections. The same label picked in both sections counts twice.
        selectCount = readingSelected.size() + socialSelected.size();
        LogUtils.i("zjz", "onSelected selectNumber222:" + selectCount);
        if (selectCount > 0) {
            mBtnNext.setEnabled(true);
            // Tints the button's shadow only while it is enabled, and switches to the translate
            // color when nothing is selected.
            shadow_add.reDraw(getResources().getColor(R.color.color_33F76F1F));
        } else {
            mBtnNext.setEnabled(false);
            shadow_add.reDraw(getResources().getColor(R.color.translate));
        }
        // Applies the cap as soon as the count reaches 10. Falling back below 10 does not reach
        // updateMaxState from here; the tag-click listeners call it on each tap.
        if (selectCount >= 10) updateMaxState();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: all network calls go straight through ApiUtils.
        return null;
    }

    private void setupTitleBar() {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        // Shown as the second of two steps.
        titleBar.setTitle("2/2");
        titleBar.setTitleSize(14);
        titleBar.setImmersive(true);
            titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.translate));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text3));
            // The back arrow and its finish handler are added only when isMainExist is true.
            // Otherwise the left side keeps its default.
            if (isMainExist) {
                titleBar.setLeftImageResource(R.drawable.icon_black_back);
                titleBar.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
    }

    @OnClick(R.id.btn_next)
    public void onNextClick() {//点击下一步
        //汇总选中的标签
        allSelected.clear();
        allSelected.addAll(readingSelected);
        allSelected.addAll(socialSelected);
        LogUtils.i("zjz", "selectAll.size="+allSelected.size());
        // The list is always non-null here. An empty selection just shows a prompt.
        if (allSelected == null ||allSelected.size() == 0) {
            ToastUtil.showToast(thisActivity, "请选择标签");
        } else {
            StringBuilder labelidSb= new StringBuilder();
            StringBuilder labelSb= new StringBuilder();
            // Separators go only between items. For example, ids 3 and 7 with labels A and B give
            // "3|7" and "A,B".
            for (int i = 0; i < allSelected.size(); i++) {
                labelidSb.append(allSelected.get(i).getLabelId());//|
                labelSb.append(allSelected.get(i).getLabel());//,
                if (i!=allSelected.size()-1){
                    labelidSb.append("|");
                    labelSb.append(",");
                }
            }
            LogUtils.i("zjz", "tags labelidSb:"+labelidSb.toString());
            LogUtils.i("zjz", "tags:"+labelSb.toString());
            if (changeTags) {
                // In edit mode from the book library tag screen, the tags are saved directly and
                // the activity finishes. Other edit-mode callers get the strings back as a result
                // and save nothing here.
                if( "BookLibraryTagFragment".equals(fromType) ) {
                    saveTags(labelidSb.toString(), labelSb.toString(), false);
                }else {
                    Intent intent =new Intent(thisActivity, UserInfoSettingActivity.class);
                    intent.putExtra("tags",labelSb.toString());
                    intent.putExtra("tagid",labelidSb.toString());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            } else {//点击下一步
                // Reports the number of chosen labels before saving, in setup mode only.
                ReportShareEventUtils.reportNextStepSourceProcessNumberClick(thisActivity,String.valueOf(allSelected.size()));
                saveTags(labelidSb.toString(), labelSb.toString(), true);
            }

        }
    }

    /**
     * Sends only the labels to the server. On success it posts ChangeUserInterestEvent and stores
     * both strings locally, where the stored ids drive the next preselection. It then either opens
     * the recommend screen or finishes.
     */
    private void saveTags(final String labelidSb, final String labelSb, final boolean nextPage) {
        String jsonString = buildTagsJson(labelSb);
        // The JSON is passed through Utils.encodeString before being sent.
        ApiUtils.modifyuserinfo(thisActivity, Utils.encodeString(jsonString), new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse bean) {
                EventBus.getDefault().post(new ChangeUserInterestEvent());
                    SPConfig.editUserInfo(context, "tags", labelSb);
                    SPConfig.editUserInfo(context, "tagsId", labelidSb);
                    if (nextPage) {
                        // Passes the ids string along with the extras that came in, so the next
                        // step gets the same context.
                        UsersRecommendActivity.startActivity(thisActivity, sex,
                                labelidSb, isMainExist, fromType, mwBean,uiBean);
                    } else {
                        finish();//点击完成
                    }
            }
        });
    }

    /**
     * 构建只含标签的用户信息 JSON
     */
    private String buildTagsJson(String labelSb) {
        // With empty labels no key is put, so the result is "{}".
        JSONObject jsonobj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(labelSb)) {
                jsonobj.put("tags", labelSb);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonobj.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the add in initUI, so the app-wide set no longer holds this activity once it is
        // destroyed.
        BaseApplication.activitySet.remove(this);
    }

}
