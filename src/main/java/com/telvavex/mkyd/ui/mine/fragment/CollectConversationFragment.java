/*
 * Serves as the CollectView for CollectPresenter. initUI wires the EasyRecyclerView adapter with
 * load-more, no-more and error footers, then attaches itself and fires the first request. The
 * presenter answers through setCollectListOfConversation with a request type that chooses replace,
 * append or pause. Pull-to-refresh and load-more both go through the presenter, and the inherited
 * isMore keeps the last hasMore so onLoadMore can stop without a request. The dynamic and
 * read-friend callbacks are left empty here.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.activity.ConversationDetailActivity;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.mine.adapter.ConversationAdapter;
import com.telvavex.mkyd.ui.mine.presenter.CollectPresenter;
import com.telvavex.mkyd.ui.mine.view.CollectView;
import com.telvavex.mkyd.ui.mine.viewholder.ConversationViewHolder;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReaderInfo;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * The collected conversations, the first tab of MyCollectionActivity: refreshed and paged through
 * CollectPresenter; a row opens the conversation, its head the author's page.
 */
public class CollectConversationFragment extends BaseFragment<CollectPresenter> implements CollectView,
        ConversationViewHolder.ConversationClickListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    private ConversationAdapter adapter;
    private RefreshLayout refreshLayout;

    public static CollectConversationFragment newInstance() {
        return new CollectConversationFragment();
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_focus_people;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View contentView) {
        adapter = new ConversationAdapter(getActivity(), this, "1");
        recyclerView = contentView.findViewById(R.id.easyRecyclerview);
        recyclerView.setAdapterWithProgress(adapter);
        // If the device is offline at creation, the no-network view replaces the empty state.
        if (!NetworkUtils.isConnected()) {
            recyclerView.setEmptyView(R.layout.view_no_net);
        }
        adapter.setMore(R.layout.view_more, this);
        // Whenever the no-more footer appears, resumeMore re-arms loading, so reaching the end
        // calls onLoadMore again; that call stops at once when isMore is false.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        // Showing and tapping the error footer both resume load-more, so a failed page is
        // requested again.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                mvpPresenter.requestCollectOfConversation();
            }
        });
        // Attached before the first request so the answer has a view to reach.
        mvpPresenter.attachView(this);
        mvpPresenter.requestCollectOfConversation();
    }

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter(thisActivity);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void setCollectListOfConversation(List<ConversationListResponse.ListEntity> list, int requestType, boolean hasMore) {
        // Stored before anything else so the next onLoadMore sees the latest hasMore, even after a
        // paused load.
        isMore = hasMore;
        // Ends the pull indicator for every answer, including load-more answers where it is
        // already idle.
        refreshLayout.finishRefresh();
        switch (requestType) {
            // Type 1 is a fresh first page: the old rows are cleared and replaced.
            case 1:
                adapter.clear();
                adapter.addAll(list);
                break;
            // Type 3 is a next page; an empty page ends paging even if hasMore said otherwise.
            case 3:
                if (list.size() != 0) {
                    adapter.addAll(list);
                } else {
                    isMore = false;
                    adapter.stopMore();
                }
                break;
            // Type 4 pauses load-more instead of stopping it, so the footer can still retry; any
            // other type changes nothing in the list.
            case 4:
                adapter.pauseMore();
                break;
        }
    }

    @Override
    public void setCollectListOfDynamic(List<DynamicListResponse.ListEntity> list, int requestType, boolean hasMore) {
    }

    @Override
    public void setCollectListOfReadFriend(List<ReaderInfo> list, int requestType, boolean hasMore) {
    }

    @Override
    public void onLoadMore() {
        // The offline check comes first so no request goes out, and pauseMore leaves the footer
        // able to resume.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("没有网络！");
            adapter.pauseMore();
            return;
        }
        if (!isMore) {
            adapter.stopMore();
            return;
        }
        // Which page comes next is tracked by the presenter, not by this fragment.
        mvpPresenter.loadMoreCollectOfConversation();
    }

    @Override
    public void itemMoreClick(ConversationListResponse.ListEntity entity, int position) {
    }

    @Override
    public void itemHeadClick(ConversationListResponse.ListEntity entity) {
        // Only another user's head opens a profile; tapping your own post's head, found by
        // comparing the stored user id with talkUserid, does nothing.
        if (!SPConfig.getUserInfo(thisActivity, "userid").equals(entity.talkUserid)) {
            OtherUserInfoActivity.startActivity(thisActivity, entity.talkUserid);
        }
    }

    @Override
    public void itemCommentClick(boolean isEtCommentVisibility, ConversationListResponse.ListEntity entity, int position) {
        // The entity, its position and the "collect" tag go to the detail screen together.
        ConversationDetailActivity.startActivity(thisActivity, entity, position, "collect");
    }
}
