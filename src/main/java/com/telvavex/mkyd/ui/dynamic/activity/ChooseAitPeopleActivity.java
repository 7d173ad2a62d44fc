/*
 * Lets the user pick people to mention in a new post and hands them back to the calling activity.
 * On creation the presenter loads one sectioned list (recent interactions, follows, fans) into the
 * RecyclerView. Submitting a keyword from the keyboard switches to the EasyRecyclerView, which
 * PublishSearchPresenter fills through setSearchUser and extends through onLoadMoreRequested. Each
 * list records its own selected positions, and the "完成" title action is swapped between an active
 * and an inert version whenever the visible list's selection becomes empty or non-empty. Tapping
 * the active action turns the selection of whichever list is showing into AitPeopleResult entries
 * and finishes with them. Clearing the search box hides the search list, drops its selection and
 * restores the action state of the first list.
 */
package com.telvavex.mkyd.ui.dynamic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.adapter.AitPeopleAdapter;
import com.telvavex.mkyd.ui.dynamic.adapter.AitPeopleSection;
import com.telvavex.mkyd.ui.dynamic.adapter.AitSearchPeopleAdapter;
import com.telvavex.mkyd.ui.dynamic.model.AitPeopleResult;
import com.telvavex.mkyd.ui.dynamic.presenter.AitPeoplePresenter;
import com.telvavex.mkyd.ui.dynamic.presenter.PublishSearchPresenter;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.search.view.SearchUserView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.AitPeopleListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchUserResponse;

/**
 * 发布动态-选择@ 用户
 *
 */
public class ChooseAitPeopleActivity extends BaseContainerActivity<AitPeoplePresenter> implements TextWatcher, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseCommonContract.View<AitPeopleListResponse>, SearchUserView {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.easyRecyclerview)
    EasyRecyclerView easyRecyclerview;
    private AitPeopleAdapter peopleAdapter;
    /**
     * Records which "完成" variant is installed, so that updateCompleteAction rebuilds the title
     * actions only when the state actually flips.
     */
    private boolean actionEnabled;
    /**
     * Used as a set of selected rows in the sectioned list: key and value are both the adapter
     * position, and header rows count toward that position.
     */
    private Map<Integer, Integer> selectedPositions = new HashMap<>();
    /**
     * The same kind of set for the search results. It is cleared whenever a search is submitted or
     * reset, so positions from one result list are never applied to the next.
     */
    private Map<Integer, Integer> selectedSearchPositions = new HashMap<>();
    /**
     * Set on any editor action with non-empty text, not only the search action, and reused for
     * every load-more request.
     */
    private String searchKeyword;
    private AitSearchPeopleAdapter searchAdapter;
    /**
     * Decides which list and which selection map returnSelectedPeople reads from.
     */
    private boolean searching;
    private PublishSearchPresenter searchPresenter;

    public static void startActivity(Activity activity) {
        // The caller receives IntentConstant.dynamicAitResultCode and a "data" list, which are set
        // in returnSelectedPeople.
        activity.startActivityForResult(new Intent(activity, ChooseAitPeopleActivity.class), IntentConstant.dynamicAitRequestCode);
    }

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.activity_choose_ait_people, container, true);
        ButterKnife.bind(this);
        setTitleText("选择要@的书友", false);
        initPeopleList();
        initSearchList();
        initSearchInput();
        // actionEnabled starts out false. Setting it to true first lets the
        // updateCompleteAction(false) call below pass its guard and install the grey, inert
        // action; without this step no action would appear.
        actionEnabled = true;
        updateCompleteAction(false);
        getPresenter().onRefreshData(256);
    }

    /**
     * Installs either the active action (color_text1, which calls returnSelectedPeople) or the
     * inert one (color_text3, which does nothing), but only when the request differs from
     * actionEnabled. For example, selecting a second row calls this with true while actionEnabled
     * is already true, so nothing is rebuilt.
     */
    private void updateCompleteAction(boolean isCompleteAction) {
        if (isCompleteAction) {
            if (mTitleBarLayout != null && !actionEnabled) {
                mTitleBarLayout.removeAllActions();
                mTitleBarLayout.setActionTextColor(getResources().getColor(R.color.color_text1));
                mTitleBarLayout.addAction(new TitleBarLayout.TextAction("完成") {
                    @Override
                    public void performAction(View v) {
                        // A quick second tap is ignored so returnSelectedPeople() does not run twice.
                        if(!DoubleUtils.isFastDoubleClick()){
                            returnSelectedPeople();
                        }
                    }
                });
                actionEnabled = true;
            }
        } else {
            if (mTitleBarLayout != null && actionEnabled) {
                mTitleBarLayout.removeAllActions();
                mTitleBarLayout.setActionTextColor(getResources().getColor(R.color.color_text3));
                mTitleBarLayout.addAction(new TitleBarLayout.TextAction("完成") {
                    @Override
                    public void performAction(View v) {

                    }
                });
                actionEnabled = false;
            }
        }
    }

    /**
     * Entries are added in the map's iteration order rather than in tap order. If the selection is
     * empty, no result is set and the screen stays open.
     */
    private void returnSelectedPeople() {
        ArrayList<AitPeopleResult> selectList = new ArrayList<>();
        if (searching) {
            for (Map.Entry<Integer, Integer> entry : selectedSearchPositions.entrySet()) {
                // A stored position at or past the end of the current search data makes the whole
                // method return, with no result set and the activity left open.
                if (searchAdapter.getData().size() <= entry.getValue()) return;
                selectList.add(new AitPeopleResult(searchAdapter.getData()
                        .get(entry.getValue()).nickname, searchAdapter.getData()
                        .get(entry.getValue()).userid));
            }
        } else {
            for (Map.Entry<Integer, Integer> entry : selectedPositions.entrySet()) {
                // The same bound check for the sectioned list: one out-of-range position stops the
                // return entirely instead of skipping that entry.
                if (peopleAdapter.getData().size() > entry.getValue()){
                    selectList.add(new AitPeopleResult(peopleAdapter.getData()
                            .get(entry.getValue()).t.nickName, peopleAdapter.getData()
                            .get(entry.getValue()).t.userId));
                }else{
                    return;
                }
            }
        }
        LogUtils.i("zjz", "selectList.size=" + selectList.size());
        if (selectList.size() != 0) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("data", selectList);
            setResult(IntentConstant.dynamicAitResultCode, intent);
            finish();
        }
    }

    private void initSearchInput() {
        etSearch.addTextChangedListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Empty input shows a hint and consumes the action by returning true, so no search
                // runs.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    ToastUtils.showShort("输入你的关注书友和粉丝");
                    return true;
                }
                // The keyword is stored before the action id is checked.
                searchKeyword = etSearch.getText().toString();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    easyRecyclerview.showProgress();
                    searching = true;
                    // The old search selection is dropped and the action is greyed until a row of
                    // the new results is picked.
                    selectedSearchPositions.clear();
                    easyRecyclerview.setVisibility(View.VISIBLE);
                    updateCompleteAction(false);
                    searchPresenter.requestSearchUser(etSearch.getText().toString());
                    KeyboardUtils.hideSoftInput(ChooseAitPeopleActivity.this, etSearch);
                }
                // For non-empty input the listener reports the action as not handled, leaving the
                // default handling to run.
                return false;
            }
        });
        imgDelete.setOnClickListener(this);
    }

    private void initSearchList() {
        searchAdapter = new AitSearchPeopleAdapter(this);
        // Scrolling to the end of the search list calls this activity's onLoadMoreRequested.
        searchAdapter.setOnLoadMoreListener(this, easyRecyclerview.getRecyclerView());
        easyRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        easyRecyclerview.setAdapterWithProgress(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the item's own isSelect flag, which the adapter draws, and mirrors it into
                // selectedSearchPositions. The action becomes active while at least one result is
                // selected.
                searchAdapter.getData().get(position).isSelect = !searchAdapter.getData().get(position).isSelect;
                searchAdapter.notifyItemChanged(position);
                if (searchAdapter.getData().get(position).isSelect) {
                    selectedSearchPositions.put(position, position);
                } else {
                    selectedSearchPositions.remove(position);
                }
                updateCompleteAction(selectedSearchPositions.size() != 0);
            }
        });
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // A tap on the avatar opens that user's profile instead of toggling the
                    // selection.
                    case R.id.common_head:
                        OtherUserInfoActivity.startActivity(ChooseAitPeopleActivity.this,searchAdapter.getData().get(position).userid);
                        break;
                }
            }
        });
    }

    private void initPeopleList() {
        peopleAdapter = new AitPeopleAdapter(null);
        peopleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows cannot be selected. Because positions include headers, the first
                // recently interacted person sits at position 1, below the header at 0.
                if (!peopleAdapter.getData().get(position).isHeader) {
                    peopleAdapter.getData().get(position).t.isSelect = !peopleAdapter.getData().get(position).t.isSelect;
                    peopleAdapter.notifyItemChanged(position);
                    if (peopleAdapter.getData().get(position).t.isSelect) {
                        selectedPositions.put(position, position);
                    } else {
                        selectedPositions.remove(position);
                    }
                    updateCompleteAction(selectedPositions.size() != 0);
                }
            }
        });
        peopleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.common_head:
                        OtherUserInfoActivity.startActivity(ChooseAitPeopleActivity.this,peopleAdapter.getData().get(position).t.userId);
                        break;
                }
            }
        });
        recyclerView.setAdapter(peopleAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected AitPeoplePresenter providePresenter(Context context) {
        // The search presenter is created here alongside the main presenter, and both report back
        // to this activity.
        searchPresenter = new PublishSearchPresenter(this, this);
        return new AitPeoplePresenter(context, this);
    }

    @Override
    public void onRefreshComplete(AitPeopleListResponse t, LoadMore isNoMore) {
        // Flattens the response into header and person rows, in the order interactions, follows,
        // fans, leaving out any list that is null or empty. For example, 2 interactions, no
        // follows and 3 fans give header, 2 rows, header, 3 rows: 7 rows in all, with the first
        // fan at position 4. A null response keeps the old data.
        if (t != null) {
            List<AitPeopleSection> sectionData = new ArrayList<>();
            if (t.interactList != null && t.interactList.size() != 0) {
                sectionData.add(new AitPeopleSection(true, "最近互动的书友"));
                for (int i = 0; i < t.interactList.size(); i++) {
                    AitPeopleSection section = new AitPeopleSection(t.interactList.get(i));
                    sectionData.add(section);
                }
            }
            if (t.focusList != null && t.focusList.size() != 0) {
                sectionData.add(new AitPeopleSection(true, "我的关注"));
                for (int i = 0; i < t.focusList.size(); i++) {
                    AitPeopleSection section = new AitPeopleSection(t.focusList.get(i));
                    sectionData.add(section);
                }
            }
            if (t.fansList != null && t.fansList.size() != 0) {
                sectionData.add(new AitPeopleSection(true, "我的粉丝"));
                for (int i = 0; i < t.fansList.size(); i++) {
                    AitPeopleSection section = new AitPeopleSection(t.fansList.get(i));
                    sectionData.add(section);
                }
            }
            // Replaces the adapter data without touching selectedPositions.
            peopleAdapter.setNewData(sectionData);
        }
        // The whole list arrives in one response, so load-more is ended on every refresh.
        peopleAdapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreComplete(AitPeopleListResponse t, LoadMore isNoMore) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Erasing the text back to empty from the keyboard returns to the sectioned list in the
        // same way as the delete icon does.
        if (s.length() > 0) {
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.INVISIBLE);
            resetSearch();
        }
    }

    /**
     * Brings back the action state of the sectioned list, whose selection is kept while searching,
     * and empties the search list and its selection.
     */
    private void resetSearch() {
        if(easyRecyclerview.getVisibility() == View.VISIBLE){
            easyRecyclerview.setVisibility(View.GONE);
        }
        updateCompleteAction(selectedPositions.size() != 0);
        searching = false;
        selectedSearchPositions.clear();
        searchAdapter.getData().clear();
        easyRecyclerview.showEmpty();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_delete:
                // Setting empty text already reaches resetSearch through afterTextChanged, and the
                // explicit call then runs it a second time.
                etSearch.setText("");
                resetSearch();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectedPositions = null;
        selectedSearchPositions = null;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void fail() {

    }

    @Override
    public void success() {

    }

    @Override
    public void setSearchUser(List<SearchUserResponse.ListEntity> list, int type, boolean isLoadSuccess) {
        switch (type){
            case 1:
                easyRecyclerview.showRecycler();
                searchAdapter.setNewData(list);
                break;
            case 2:
                easyRecyclerview.showEmpty();
                break;
            case 3:
                searchAdapter.addData(list);
                searchAdapter.loadMoreComplete();
                break;
            case 4:
                searchAdapter.loadMoreEnd();
                break;
        }
    }

    @Override
    public void setHasPrice(boolean isHasPrice) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the keyword stored at submit time, not what is currently in the box.
        searchPresenter.loadMoreSearchUser(searchKeyword);
    }
}
