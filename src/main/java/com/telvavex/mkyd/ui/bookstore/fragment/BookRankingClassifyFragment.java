/*
 * Shows a two-pane ranking screen: a category list on one side and a paged, pull-to-refresh book
 * list on the other. Once the activity is created, it asks the presenter for the categories. The
 * reply arrives in setPlatformClassifyList, which selects one category, and refreshRankList then
 * pushes that category's ranklistid to the book adapter and the presenter before starting a
 * refresh. The presenter answers through onRefreshComplete, onLoadMoreComplete and
 * showEmptyDataLayout. A BaseRealVisibleUtil shared with the book adapter tracks visible rows and
 * hands tags to onRealVisible, which passes them to ReportShareEventUtils.reportcpv.
 */
package com.telvavex.mkyd.ui.bookstore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseContainerFragment;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.adapter.BookRankingAdapter;
import com.telvavex.mkyd.ui.bookstore.adapter.BookRankingClassifyAdapter;
import com.telvavex.mkyd.ui.bookstore.contract.BookRankContract;
import com.telvavex.mkyd.ui.bookstore.presenter.impl.BookRankingPresenterImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookRankSubTitleResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookListResponse;

/**
 * 书籍分类
 */
public class BookRankingClassifyFragment extends BaseContainerFragment<BookRankingPresenterImpl> implements BaseQuickAdapter.RequestLoadMoreListener, RealVisibleInterface.OnRealVisibleListener, BookRankContract.View<List<QueryBookListResponse.ListEntity>> {
    /**
     * Holds the ButterKnife binding created in onCreateContentView; onDestroyView releases it,
     * after which the three bound views are null.
     */
    Unbinder unbinder;

    @BindView(R.id.recycler_classify)
    RecyclerView recyclerClassify;
    @BindView(R.id.recycler_book)
    EasyRecyclerView recyclerBook;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BookRankingClassifyAdapter classifyAdapter;
    private BookRankingAdapter bookAdapter;
    /**
     * Index into classifyAdapter's data of the selected category. refreshRankList reads it without
     * a bounds check, so it must be a valid index whenever a refresh runs.
     */
    private int lastCheckPosition;
    /**
     * ranklistid of the category to preselect, read from the "type" argument; it stays null when
     * there are no arguments.
     */
    private String fromType;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, visibility is recalculated 200 ms later; on hiding, the tags are
        // cleared at once.
        if(isVisibleToUser){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshRealVisible();
                }
            },200);
        }else{
            clearRealVisible();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        refreshRealVisible();
    }
    @Override
    public void onPause() {
        super.onPause();
        clearRealVisible();
    }
    /**
     * The book adapter receives the same instance. It is null after onDestroyView, which is why
     * both helpers below check for null.
     */
    private BaseRealVisibleUtil realVisibleUtil;

    private void refreshRealVisible(){
        if(realVisibleUtil != null){
            // The threshold passed is 108 dp converted to pixels for the current screen density.
            realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(108));
        }
    }

    private void clearRealVisible(){
        if(realVisibleUtil != null){
            realVisibleUtil.clearRealVisibleTag();
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Because attachToRoot is true, inflate returns the container itself, so ButterKnife
        // searches the container and the container is what this method returns.
        View view = inflater.inflate(R.layout.fragment_book_ranking_classify, container, true);
        unbinder = ButterKnife.bind(this, view);
        // Must exist before initBookAdapter runs, because that adapter is constructed with this
        // instance.
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromType = bundle.getString("type","");
        }

        initRefreshLayout();
        initClassifyAdapter();
        initBookAdapter();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request waits until the views and adapters exist, because the reply writes straight
        // into classifyAdapter. getArguments is assumed non-null here.
        requestClassifyList();
    }

    private void requestClassifyList(){
        getPresenter().getPlatformClassifyList( getArguments().getString("titleid"),getArguments().getString("typeId"));
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshRankList();
            }
        });
        refreshLayout.setHeaderHeight(70);
    }

    //刷新排行榜数据
    private void refreshRankList(){
        // Drops the visibility tags of the old list before its rows are replaced.
        clearRealVisible();
        LogUtils.e("zjz","lastCheckPosition="+lastCheckPosition);
        if (recyclerBook != null) {
            recyclerBook.showProgress();
        }
        // The adapter and the presenter both get the selected ranklistid before onRefreshData, so
        // the refresh and later load-more pages use the same category.
        bookAdapter.setRanklistid(classifyAdapter.getData().get(lastCheckPosition).ranklistid);
        getPresenter().setmRanklistid(classifyAdapter.getData().get(lastCheckPosition).ranklistid);
        getPresenter().onRefreshData(256);
    }

    private void initBookAdapter() {
        bookAdapter = new BookRankingAdapter(getContext(),realVisibleUtil,getArguments().getString("titleid"),getArguments().getString("typeId"), false);
        recyclerBook.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerBook.setAdapterWithProgress(bookAdapter);
        // When scrolling nears the end of recyclerBook's inner RecyclerView, onLoadMoreRequested
        // is called, which asks the presenter for the next page.
        bookAdapter.setOnLoadMoreListener(this, recyclerBook.getRecyclerView());
        recyclerBook.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Visibility is recalculated only when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshRealVisible();
                }
            }
        });
    }

    private void initClassifyAdapter() {
        classifyAdapter = new BookRankingClassifyAdapter(getContext());
        recyclerClassify.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected row does nothing. Otherwise, with row 0 selected and row 2
                // tapped, item 2 gets isSelected true and item 0 gets false, both rows are
                // redrawn, lastCheckPosition becomes 2, and the books of item 2's ranklistid are
                // loaded.
                if (lastCheckPosition != position) {
                    classifyAdapter.getData().get(position).isSelected = true;
                    classifyAdapter.notifyItemChanged(position);

                    classifyAdapter.getData().get(lastCheckPosition).isSelected = false;
                    classifyAdapter.notifyItemChanged(lastCheckPosition);
                    lastCheckPosition = position;

                    refreshRankList();
                }
            }
        });
        // The selection resets to the first row whenever the view is rebuilt.
        lastCheckPosition = 0;
    }

    @Override
    protected BookRankingPresenterImpl providePresenter(Context context) {
        // The presenter is built from the titleid and typeId arguments and the isFree flag, which
        // defaults to false.
        return new BookRankingPresenterImpl(context, this,getArguments().getString("titleid"),getArguments().getString("typeId"), getArguments().getBoolean("isFree", false));
    }

    @Override
    public void onRefreshComplete(List<QueryBookListResponse.ListEntity> listEntities, LoadMore loadMore) {
        if (recyclerBook != null) {
            recyclerBook.showRecycler();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (bookAdapter != null) {
            bookAdapter.setNewData(listEntities);
            // Visibility is recalculated 200 ms after the new data is set rather than immediately.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshRealVisible();
                }
            },200);
        }
    }

    @Override
    public void onLoadMoreComplete(List<QueryBookListResponse.ListEntity> listEntities, LoadMore loadMore) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        if (bookAdapter != null) {
            // COMPLETE appends the page and re-enables loading, and NOMORE ends further paging.
            // Any other value only stops the refresh layout's load-more animation.
            if (loadMore == LoadMore.COMPLETE) {
                bookAdapter.addData(listEntities);
                bookAdapter.loadMoreComplete();
            } else if (loadMore == LoadMore.NOMORE) {
                bookAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showEmptyDataLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (recyclerBook != null) {
            recyclerBook.showEmpty();
        }
    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void onLoadMoreRequested() {
        Log.e("ttt", "onLoadMoreRequested");
        getPresenter().onLoadMoreData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why every presenter callback checks them first.
        unbinder.unbind();
        if(realVisibleUtil != null){
            realVisibleUtil.release();
            realVisibleUtil = null;
        }
    }

    @Override
    public void onRealVisible(int visibleNum, String tag) {
        LogUtils.e("cpv","Rank_Tag="+tag);
        if(!TextUtils.isEmpty(tag)) {
            Map<String, String> paramsMap = new HashMap<>();
            // split takes a regular expression, so the pipe is wrapped in a character class to
            // match it literally.
            String[] tagStr = tag.split("[|]");
            LogUtils.e("cpv","上报的组数"+tagStr.length);
            for ( int i=0;i<tagStr.length;i++){
                String tagStr2[] = tagStr[i].split(",");
                Utils.bookAddReportParam(paramsMap,tagStr2);
            }
            LogUtils.e("cpv","paramsMap="+paramsMap.size());
            // Nothing is reported when no group produced an entry.
            if(paramsMap.size()==0){
                return;
            }
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                LogUtils.e("cpv","key="+entry.getKey()+",value="+entry.getValue());
                String param[] = entry.getValue().split(",");
                LogUtils.e("cpv","开始上报BookRank==ext0="+entry.getKey()+",ext1="+Utils.bookParamSubstring(param[0])+",ext2="+Utils.bookParamSubstring(param[1])+",ext3="+Utils.bookParamSubstring(param[2]));
                ReportShareEventUtils.reportcpv(getActivity(),entry.getKey(),Utils.bookParamSubstring(param[0]),Utils.bookParamSubstring(param[1]),Utils.bookParamSubstring(param[2]),null);
            }
        }
    }
    @Override
    public void setPlatformClassifyList(List<BookRankSubTitleResponse.ListEntity> classifyList) {
        // A null list is ignored, so there is no selection and no book request.
        if (classifyList != null) {
            classifyAdapter.setNewData(classifyList);
            LogUtils.e("zjz","fromType="+fromType);
            // With fromType "r3" and ranklistids [r1, r2, r3], the selection becomes index 2. If
            // nothing matches, lastCheckPosition keeps its current value, which is 0 on first
            // load.
            if(!TextUtils.isEmpty(fromType)){
                for (int i=0;i<classifyList.size();i++){
                if(classifyList.get(i).ranklistid.equals(fromType)){
                    lastCheckPosition =i;
                    break;
                }
                }
            }
            classifyAdapter.getData().get(lastCheckPosition).isSelected = true;
            classifyAdapter.notifyItemChanged(lastCheckPosition);
            // Starts the first book-list load for the chosen category.
            refreshRankList();
        }
    }
}
