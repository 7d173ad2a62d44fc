/*
 * Two-level category browser. The left list holds top-level categories fetched by querytitle, and
 * the two-column grid holds the sub-categories of the chosen one, fetched by querybookclassify.
 * When titles load successfully, the sub-categories of the first title load automatically. Tapping
 * a title marks it selected and loads its sub-categories. The adapters receive the activity's own
 * lists, which responses clear and refill in place before notifying. Tapping a sub-category opens
 * SecondClassifyActivity with that sub-category's tags, name and id.
 */
package com.dravitro.mochareader.ui.bookstore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.adapter.bookstore.ClassifyAdapter;
import com.dravitro.mochareader.adapter.bookstore.ClassifySecondAdapter;
import com.telvavex.mkyd.callback.OnItemClickListener;
import com.dravitro.mochareader.net.ApiUtils;
import com.telvavex.mkyd.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClassifyResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryTitleResponse;

/**
 * description:书库-分类
 */

public class ClassifyActivity extends BaseActivity {
    @BindView(R.id.rv_classify)
    RecyclerView mRvClassify;
    @BindView(R.id.rv_second_classify)
    RecyclerView mRvSecondClassify;
    @BindView(R.id.tv_classify)
    TitleView mTvClassify;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.rl_title_root)
    RelativeLayout rl_title_root;

    /**
     * Passed to the adapters in initUI. Responses change these same list objects and never replace
     * them.
     */
    private List<QueryTitleResponse.ListEntity> titleList;
    private List<QueryBookClassifyResponse.ListEntity> secondClassifyList;
    private ClassifyAdapter classifyAdapter;
    private ClassifySecondAdapter secondClassifyAdapter;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_classify;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        RelativeLayout.LayoutParams titleRelLp = (RelativeLayout.LayoutParams) rl_title_root.getLayoutParams();
        titleRelLp.setMargins(0, getStatusBarHeight(), 0, 0);
        titleList = new ArrayList<>();
        secondClassifyList = new ArrayList<>();
        // onTitlesLoaded calls classifyAdapter, which is assigned only further down in initUI, so
        // the response must arrive after initUI returns.
        loadTitles();

        classifyAdapter = new ClassifyAdapter(context, titleList);
        LinearLayoutManager firstLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRvClassify.setLayoutManager(firstLayoutManager);
        mRvClassify.setAdapter(classifyAdapter);
        classifyAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Positions 0 and 1 each send their own UMEventUtils event; other positions send
                // none before loading.
                switch (pos) {
                    case 0:
                        UMEventUtils.libraryClassifyMale();
                        break;
                    case 1:
                        UMEventUtils.libraryClassifyFemale();
                        break;
                }
                classifyAdapter.setSelectedPosition(pos);
                // The position indexes titleList, the same list the left adapter shows.
                loadBookClassify(titleList.get(pos).getTypeid());
            }
        });
        secondClassifyAdapter = new ClassifySecondAdapter(context, secondClassifyList);
        GridLayoutManager secondLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        mRvSecondClassify.setLayoutManager(secondLayoutManager);
        mRvSecondClassify.setAdapter(secondClassifyAdapter);
        secondClassifyAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(context, SecondClassifyActivity.class);
                intent.putExtra("tags", secondClassifyList.get(pos).getTags());//书籍分类
                intent.putExtra("typeName", secondClassifyList.get(pos).getTypeName());//书籍标题
                intent.putExtra("typeId", secondClassifyList.get(pos).getTypeid());//标题ID
                startActivity(intent);
            }
        });


    }


    @OnClick(R.id.img_back)
    public void backClick() {
        finish();
    }


    @Override
    protected BasePresenter createPresenter() {
        // With no presenter, this screen calls ApiUtils directly from the activity.
        return null;
    }

    /**
     * 加载分类标题
     */
    private void loadTitles() {
        String userId = SPConfig.getUserInfo(context, "userid");
        String sessionId = SPConfig.getUserInfo(context, "sessionid");
        ApiUtils.querytitle(thisActivity, userId, sessionId, "1", "1", new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                onTitlesLoaded((QueryTitleResponse) baseResponse);
            }

            // Refreshes the left list, then loads the first title's sub-categories. It does not
            // change the selected position here.
            public void onTitlesLoaded(QueryTitleResponse response) {
                titleList.clear();
                titleList.addAll(response.getList());
                classifyAdapter.notifyDataSetChanged();
                // With no titles there are no sub-categories to load.
                if (response.getList().isEmpty()) {
                    return;
                }
                String firstId = response.getList().get(0).getTypeid();
                loadBookClassify(firstId);
            }

        });
    }

    /**
     * 加载子分类
     */
    private void loadBookClassify(String typeId) {
        String userId = SPConfig.getUserInfo(context, "userid");
        String sessionId = SPConfig.getUserInfo(context, "sessionid");
        ApiUtils.querybookclassify(thisActivity, userId, sessionId, typeId, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                onBookClassifyLoaded((QueryBookClassifyResponse) baseResponse);
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                onBookClassifyFailed((QueryBookClassifyResponse) baseResponse);
            }

            public void onBookClassifyLoaded(QueryBookClassifyResponse response) {
                secondClassifyList.clear();
                // An allBookNum of "0" leaves the grid empty. Otherwise only sub-categories whose
                // bookNum is not "0" are kept: counts "12", "0", "5" keep the first and third.
                if ("0".equals(response.getAllBookNum())) {
                    secondClassifyAdapter.notifyDataSetChanged();
                } else {
                    for (QueryBookClassifyResponse.ListEntity list : response.getList()) {
                        if (!"0".equals(list.getBookNum())) {
                            secondClassifyList.add(list);
                            secondClassifyAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            // Inside the anonymous observer, super refers to DefaultObserver, so the failure goes
            // to its own onFail handling.
            public void onBookClassifyFailed(QueryBookClassifyResponse response) {
                super.onFail(response);
            }
        });

    }
}
