/*
 * Builds a pull-to-refresh list with load-more on top of BaseContainerFragment: the content holds
 * a refresh layout, header and footer groups and a RecyclerView, and the subclass supplies the
 * adapter. Pull-to-refresh and the error overlay's reload ask the presenter for fresh data, and
 * the adapter's load-more callback asks it for the next page. The presenter answers through
 * onRefreshComplete or onLoadMoreComplete, and each answer carries a LoadMore value that
 * canLoadMore turns into the adapter's footer state. Views are looked up during onCreateView, but
 * the adapter is created only in onActivityCreated, so getAdapter returns null before that.
 */
package com.dravitro.baselibrary.container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * D is the item type; the presenter returns a List of D for both a refresh and a load-more.
 */
public abstract class BaseRecyclerFragment<P extends BaseCommonContract.Presenter, A extends BaseQuickAdapter, D> extends BaseContainerFragment<P> implements BaseCommonContract.View<List<D>> {

    protected ViewGroup mContainerLayout;
    protected SmartRefreshLayout mRefreshLayout;
    protected ViewGroup mHeaderLayout;
    protected ViewGroup mFooterLayout;
    protected RecyclerView mRecyclerView;
    protected A mAdapter;

    /**
     * Set true by COMPLETE or FAILED and false by NOMORE or DISABLE in canLoadMore, and also
     * cleared by the scroll listener once the last item comes into view.
     */
    private boolean hasMoreData = false;

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // With attachToRoot true, inflate returns the container itself, which satisfies the
        // parent's rule that the subclass attach its own content; the findViewById calls below
        // search that container.
        View view = inflater.inflate(R.layout.frg_base_recycler, container, true);
        // 由子类复写
        createContentView(inflater, view);
        return view;
    }

    /**
     * 创建内容视图
     *
     * @param inflater
     * @param contentView
     */
    protected void createContentView(LayoutInflater inflater, View contentView) {
        mContainerLayout = contentView.findViewById(R.id.layout_container);
        // 刷新控件
        mRefreshLayout = contentView.findViewById(R.id.layout_base_refresh);
        // 头布局
        mHeaderLayout = contentView.findViewById(R.id.layout_base_header);
        // 尾布局
        mFooterLayout = contentView.findViewById(R.id.layout_base_footer);
        // The animator, layout manager, decoration and both listeners are set before the header
        // and footer hooks run, so those hooks see a configured list that has no adapter yet.
        mRecyclerView = contentView.findViewById(R.id.rv_base_recycler);
        // 默认 Item 动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Comes from an overridable factory; getSpanCount later reads this manager back.
        mRecyclerView.setLayoutManager(generateLayoutManager(mContext));
        // 默认item分割线
        mRecyclerView.addItemDecoration(generateSpaceDecoration(mContext));
        // 添加滑动监听
        mRecyclerView.addOnScrollListener(new RecyclerScrollListener());
        // 刷新监听事件
        mRefreshLayout.setOnRefreshListener(new RefreshListener());
        // 设置下拉刷新头部Header高度
        mRefreshLayout.setHeaderHeight(60);
        // 创建头布局
        onCreateHeaderView(inflater, mHeaderLayout);
        // 创建尾布局
        onCreateFooterView(inflater, mFooterLayout);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so mRecyclerView already exists; presenter results that touch
        // the adapter must not arrive before this method has run.
        super.onActivityCreated(savedInstanceState);
        // 设置adapter
        getRecyclerView().setAdapter(mAdapter = generateAdapter(mContext));
        // 添加加载更多监听事件
        getAdapter().setOnLoadMoreListener(new LoadMoreRequestListener(), getRecyclerView());
    }

    /**
     * (下拉)刷新数据
     */
    protected void onRefreshData() {
        // When offline the presenter is not called: the refresh spinner is stopped and a network
        // toast is shown, leaving the current list in place.
        if (!NetworkUtils.isConnected()) {
            // 刷新完毕
            onRefreshComplete();
            // 显示网络错误
            showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
        } else {
            // Pull-to-refresh passes 0 while onReloadData passes 256; what each value means is up
            // to the presenter.
            getPresenter().onRefreshData(0);
        }
    }

    /**
     * 重新加载
     */
    @Override
    protected void onReloadData() {
        // Reached from the overlay's error panel through onReload; unlike pull-to-refresh it skips
        // the connectivity check.
        getPresenter().onRefreshData(256);
    }

    /**
     * 加载更多
     */
    public void onLoadMoreData() {
        getPresenter().onLoadMoreData();
    }

    @Override
    public void onRefreshComplete(List<D> data, LoadMore loadMore) {
        // 数据刷新完毕
        onRefreshComplete();
        // Replaces the whole list, then sets the footer state from loadMore so the new first page
        // can ask for more.
        getAdapter().setNewData(data);
        canLoadMore(loadMore);
    }

    @Override
    public void onLoadMoreComplete(List<D> data, LoadMore loadMore) {
        // Appends after the existing items, where a refresh replaces them through setNewData.
        getAdapter().addData(data);
        canLoadMore(loadMore);
    }

    /**
     * 获取recyclerView
     *
     * @return recyclerView
     */
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 设置是否启用刷新
     */
    protected void setEnableRefresh(boolean enable) {
        mRefreshLayout.setEnableRefresh(enable);
    }

    /**
     * 刷新完毕
     */
    protected void onRefreshComplete() {
        mRefreshLayout.finishRefresh();
    }

    protected void canLoadMore(LoadMore loadMore) {
        // For example, a page that still has more to come arrives as COMPLETE, which stops the
        // footer's loading state and sets the flag; NOMORE ends loading, DISABLE ends it and hides
        // the footer, and FAILED marks the load as failed.
        switch (loadMore) {
            case COMPLETE:
                hasMoreData = true;
                // 关闭动画
                getAdapter().loadMoreComplete();
                break;
            case FAILED:
                hasMoreData = true;
                // 失败
                getAdapter().loadMoreFail();
                break;
            case NOMORE:
                hasMoreData = false;
                // 没有更多
                getAdapter().loadMoreEnd();
                break;
            case DISABLE:
                hasMoreData = false;
                // 没有更多并且隐藏footer
                getAdapter().loadMoreEnd(true);
                break;
        }
    }


    protected A getAdapter() {
        return mAdapter;
    }

    /**
     * 生成adapter
     *
     * @param context
     * @return adapter
     */
    protected abstract A generateAdapter(Context context);

    /**
     * 生成LayoutManager
     *
     * @param context
     * @return
     */
    protected RecyclerView.LayoutManager generateLayoutManager(Context context) {
        // Default vertical list; return a GridLayoutManager here if getSpanCount should report
        // more than one column.
        return new FullyLinearLayoutManager(context);
    }

    /**
     * 生成ItemDecoration
     *
     * @param context
     * @return ItemDecoration
     */
    protected RecyclerView.ItemDecoration generateSpaceDecoration(Context context) {
        return new BaseDefaultItemDecoration(context);
    }

    protected int getSpanCount() {
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        int spanCount;
        // For example, a GridLayoutManager with 3 spans gives 3, while the default linear manager
        // or a StaggeredGridLayoutManager gives 1.
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else {
            spanCount = 1;
        }
        return spanCount;
    }

    /**
     * RecyclerView Scrolled 事件
     *
     * @param firstVisiblePosition 第一个显示的位置
     */
    protected void onScrolledEvent(int firstVisiblePosition) {
    }

    /**
     * RecyclerView Scroll State Changed 事件
     *
     * @param newState 新状态
     */
    protected void onScrollStateChangedEvent(int newState) {
    }

    /**
     * 创建头布局
     *
     * @param inflater Inflater
     * @param header   头布局
     * @return 头布局
     */
    public View onCreateHeaderView(LayoutInflater inflater, @Nullable ViewGroup header) {
        // createContentView ignores the returned view, so header content must be added to the
        // passed group directly.
        return null;
    }

    /**
     * 创建尾布局
     *
     * @param inflater Inflater
     * @param footer   尾布局
     * @return 尾布局
     */
    public View onCreateFooterView(LayoutInflater inflater, @Nullable ViewGroup footer) {
        // Same rule as the header: add footer content to the passed group, since the returned view
        // is ignored.
        return null;
    }

    /**
     * An inner class rather than a static one, so it can call the fragment's onRefreshData; the
     * two listeners below follow the same pattern.
     */
    class RefreshListener implements OnRefreshListener {
        private RefreshListener() {
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            onRefreshData();
        }
    }

    class LoadMoreRequestListener implements BaseQuickAdapter.RequestLoadMoreListener {
        private LoadMoreRequestListener() {
        }

        @Override
        public void onLoadMoreRequested() {
            onLoadMoreData();
        }
    }

    class RecyclerScrollListener extends RecyclerView.OnScrollListener {
        private RecyclerScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
            if (getRecyclerView().getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManage = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItemPosition = layoutManage.getItemCount();
                int firstVisiblePos = layoutManage.findFirstVisibleItemPosition();
                int visibleCount = recyclerView.getChildCount();

                onScrolledEvent(firstVisiblePos);

                // For example, 20 items with the first visible at position 12 and 8 children on
                // screen gives 20 <= 20, so the end is in view and the flag is cleared.
                if (hasMoreData && (lastItemPosition <= (firstVisiblePos + visibleCount))) {
                    hasMoreData = false;
                }
            } else if (getRecyclerView().getLayoutManager() instanceof StaggeredGridLayoutManager) {
                // Staggered grids report -1, since no single first visible position is computed
                // for them.
                onScrolledEvent(-1);
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            onScrollStateChangedEvent(newState);
        }
    }

}
