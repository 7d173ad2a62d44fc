/*
 * Lets the user pick a topic and returns it to the screen that opened it. onCreateView wires the
 * list and pull-to-refresh, then asks DynamicTopicSelectPresenter for data. onRefreshComplete
 * flattens the joined, recommended and followed topics into one sectioned list, with a header row
 * before each group that is not empty. Tapping a non-header row puts its wordentry into the result
 * under "dynamicTopic" and finishes with dynamicTopicResultCode.
 */
package com.telvavex.mkyd.ui.dynamic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicTopicSelectAdapter;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicTopicSelectSection;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicTopicSelectPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicResponse;

public class DynamicTopicSelectListActivity extends BaseContainerActivity<DynamicTopicSelectPresenter>
        implements BaseCommonContract.View<DynamicTopicResponse> {

    /**
     * Injected by ButterKnife.bind in onCreateView; these fields are null until then.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private DynamicTopicSelectAdapter adapter;

    /**
     * The caller receives the chosen topic in onActivityResult under
     * IntentConstant.dynamicTopicRequestCode.
     */
    public static void startActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, DynamicTopicSelectListActivity.class);
        activity.startActivityForResult(intent,IntentConstant.dynamicTopicRequestCode);
    }

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.activity_dynamic_topic_select, container, true);
        // Binding must follow inflation so the @BindView ids resolve against views that exist.
        ButterKnife.bind(this);

        setTitleText("选择#话题",false);

        initRecyclerView();
        initView();

        // The initial load and pull-to-refresh pass the same argument, 256, so both request the
        // same data.
        getPresenter().onRefreshData(256);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().onRefreshData(256);
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    private void initRecyclerView() {
        // Starts with no data; rows arrive in onRefreshComplete.
        adapter = new DynamicTopicSelectAdapter(this, null);
        recyclerview.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //分组标题不可选
                if(!DynamicTopicSelectListActivity.this.adapter.getData().get(position).isHeader){
                    Intent intent=new Intent();
                    // Only the chosen topic's wordentry text is returned, read from the section's
                    // t field.
                    intent.putExtra("dynamicTopic",DynamicTopicSelectListActivity.this.adapter.getData().get(position).t.wordentry);
                    // Uses a custom result code rather than RESULT_OK, so callers must compare
                    // against IntentConstant.dynamicTopicResultCode.
                    setResult(IntentConstant.dynamicTopicResultCode,intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected DynamicTopicSelectPresenter providePresenter(Context context) {
        return new DynamicTopicSelectPresenter(context,this);
    }

    @Override
    public void onRefreshComplete(DynamicTopicResponse data, LoadMore state) {
        // Stops the refresh animation first, so it ends even when data is null.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }

        // Group order is joined, recommended, followed; a null or empty group gets neither header
        // nor rows. Example: 2 joined, 0 recommended and 3 followed give 1+2+0+1+3 = 7 rows. Null
        // data keeps the previous rows.
        if(data!=null){
            List<DynamicTopicSelectSection> list = new ArrayList<>();
            if (data.joinList != null && data.joinList.size() != 0) {
                list.add(new DynamicTopicSelectSection(true,"最近参与的话题"));
                for (int i = 0; i < data.joinList.size(); i++) {
                    list.add(new DynamicTopicSelectSection(data.joinList.get(i)));

                }
            }

            if (data.recommendList != null && data.recommendList.size() != 0) {
                list.add(new DynamicTopicSelectSection(true,"热门推荐话题"));
                for (int i = 0; i < data.recommendList.size(); i++) {
                    list.add(new DynamicTopicSelectSection(data.recommendList.get(i)));
                }
            }

            if (data.focusList != null && data.focusList.size() != 0) {
                list.add(new DynamicTopicSelectSection(true,"我关注的话题"));
                for (int i = 0; i < data.focusList.size(); i++) {
                    list.add(new DynamicTopicSelectSection(data.focusList.get(i)));
                }
            }
            
            adapter.setNewData(list);
        }

        // Marks the list as fully loaded after every refresh, with or without data, so the adapter
        // does not request more pages.
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreComplete(DynamicTopicResponse data, LoadMore state) {
    }
}
