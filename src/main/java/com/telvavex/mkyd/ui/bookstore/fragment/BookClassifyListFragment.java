/*
 * Shows the book list for one classification type, with a row of selected-tag chips and a filter
 * popup that narrow the list. The presenter is built from the fragment arguments and first loads
 * the filter tags. Tag clicks, filter picks and pull-to-refresh all go through reloadData, and the
 * presenter answers through the contract callbacks that swap the list, the loading, empty or error
 * overlay, and the title posted over EventBus. A BaseRealVisibleUtil shared with the adapter
 * reports rows that become visible once scrolling stops. Each report carries reportExt4, the
 * pipe-joined filter summary built in changeTagId.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseContainerFragment;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.container.LoadingOrEmptyLayout;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.CustomScrollView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.bookstore.BookClassifyListTitleEvent;
import com.telvavex.mkyd.ui.bookstore.adapter.BookClassifyListAdapter;
import com.telvavex.mkyd.ui.bookstore.adapter.BookClassifyListTitleAdapter;
import com.telvavex.mkyd.ui.bookstore.contract.BookClassifyListContract;
import com.telvavex.mkyd.ui.bookstore.presenter.BookClassifyListPresenter;
import com.telvavex.mkyd.ui.bookstore.view.BookClassifyListFilterPopupwindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookClassifyTag;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

public class BookClassifyListFragment extends BaseContainerFragment<BookClassifyListPresenter> implements PopupWindow.OnDismissListener,BaseQuickAdapter.RequestLoadMoreListener, RealVisibleInterface.OnRealVisibleListener, CustomScrollView.OnScrollListener, BookClassifyListTitleAdapter.OnTagItemClick, BookClassifyListContract.View<List<BookListEntity>>,OnRefreshListener {
    @BindView(R.id.rv_base_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_base_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;
    @BindView(R.id.ll_select_tag)
    LinearLayout llSelectTag;
    @BindView(R.id.ll_open_filter)
    LinearLayout llOpenFilter;
    @BindView(R.id.custom_loading_empty_layout)
    LoadingOrEmptyLayout mCustomLoadingOrEmptyLayout;
    @BindView(R.id.iv_triangular_arrow)
    CheckBox ivTriangularArrow;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    /**
     * Created in onActivityCreated, shared with the adapter, and set to null in onDestroyView;
     * every use checks for null because scroll and delayed callbacks can fire after teardown.
     */
    private BaseRealVisibleUtil realVisibleUtil;
    BookClassifyListAdapter classifyListAdapter;
    /**
     * Set from the "typeId" argument in providePresenter and also handed to the adapter in
     * initRecyclerView.
     */
    private String typeId;
    Unbinder unbinder;
    private BookClassifyListFilterPopupwindow filterPopupWindow;
    /**
     * Filter summary in the form type|status|sr|is_pay|channel, attached to every exposure report;
     * it stays null until changeTagId first runs.
     */
    private String reportExt4;
    /**
     * Kept by showSelectTag so that showBookNum can put the book count after the same title.
     */
    private String selectedTagTitle;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // With attachToRoot set to true the inflater adds the layout to container and returns
        // container, so the views are bound from that parent.
        View view = inflater.inflate(R.layout.fragment_book_classify_list, container, true);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The helper must exist before initRecyclerView, because the adapter constructor and the
        // scroll listener both take it.
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
        bindRefreshListeners();
        // This line asks only for the filter tag list; list refreshes come from reloadData.
        getPresenter().queryBookTypeTagList();
    }

    @Override
    protected BookClassifyListPresenter providePresenter(Context context) {
        // getArguments() must not be null here; a missing key gives a null string, which is passed
        // on to the presenter unchanged.
        typeId = getArguments().getString("typeId");
        String fromType = getArguments().getString("fromType");
        String fromTag = getArguments().getString("fromTag");
        String bookFlag = getArguments().getString("bookFlag");
        return new BookClassifyListPresenter(context,this,typeId,fromType, bookFlag,fromTag);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }

        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Visibility is measured only when scrolling settles, not on every frame, using a
                // 44dp offset.
                if (newState==RecyclerView.SCROLL_STATE_IDLE&&realVisibleUtil!=null) {
                    realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(44));
                }
            }

        });
        classifyListAdapter = new BookClassifyListAdapter(realVisibleUtil,typeId);
        mRecyclerView.setAdapter(classifyListAdapter);
    }

    @Override
    public void showSelectTag(List<List<BookClassifyTag>> selectedTags, String tagTitle) {
        selectedTagTitle=tagTitle;
        // The title is broadcast over EventBus so that a subscriber outside this fragment can show
        // it; selectedTags is not read.
        EventBus.getDefault().post(new BookClassifyListTitleEvent(tagTitle));
    }

    @Override
    public void showBookNum(int bookNum) {
        // For example, the title "A" and 120 books post "A\n(120册)", so the count appears on a
        // second line.
        EventBus.getDefault().post(new BookClassifyListTitleEvent(selectedTagTitle+"\n("+bookNum+"册)"));
    }

    /**
     * 标签点击事件
     */
    @Override
    public void onTagItemClick(int typePosition, String classifyId) {
        // The position and id are not used here; the presenter supplies the current selection when
        // the list reloads.
        reloadData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the helper and nulling it makes the pending 200 ms runnable and the scroll
        // listener skip their work.
        if (realVisibleUtil!=null){
            realVisibleUtil.release();
            realVisibleUtil=null;
        }
        // After unbind the view fields are null, which is why the presenter callbacks below check
        // mRecyclerView and mRefreshLayout first.
        unbinder.unbind();
    }


    @Override
    public void changeTagLayout(List<String> titles) {
        // The check covers a presenter callback that arrives after the view is unbound.
        if (llSelectTag != null) {
            // The chips are rebuilt from scratch on every call, so an empty list leaves the row
            // empty.
            llSelectTag.removeAllViews();
            for (String title : titles) {
                // Because the item is inflated with no parent, its layout params are set on the
                // text view by hand: 24dp high with a 4dp end margin.
                View tagItemView = getLayoutInflater().inflate(R.layout.item_book_classify_tag, null);
                TextView classifyTagText = tagItemView.findViewById(R.id.item_book_classify_tv_tag);
                classifyTagText.setBackgroundResource(R.drawable.shape_classify_flag);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(24));
                layoutParams.setMarginEnd(DensityUtil.dp2px(4));
                classifyTagText.setLayoutParams(layoutParams);
                classifyTagText.setText(title);
                llSelectTag.addView(tagItemView);
            }
        }
    }

    @Override
    public void changeTagId(String type, String status, String sr, String is_pay, String channelUrlName) {
        // Empty fields get defaults ("全部" for type and channel, "0" for status and sr), but is_pay
        // is appended as is. For example, "", "1", null, "0", "x" gives "全部|1|0|0|x".
        String ext4 ="";
        ext4+=TextUtils.isEmpty(type)?"全部":type;
        ext4+="|";
        ext4+=TextUtils.isEmpty(status)?"0":status;
        ext4+="|";
        ext4+=TextUtils.isEmpty(sr)?"0":sr;
        ext4+="|";
        ext4+=is_pay;
        ext4+="|";
        ext4+=TextUtils.isEmpty(channelUrlName)?"全部":channelUrlName;
        reportExt4=ext4;
        LogUtils.e("zjz","ext4="+ext4);
    }


    @OnClick(R.id.ll_open_filter)
    public void openFilterClick() {
        // The popup is built on the first open, from the presenter's tag lists at that moment, and
        // is reused after that.
        if (filterPopupWindow==null) {
            filterPopupWindow = new BookClassifyListFilterPopupwindow(getActivity(), getPresenter().getTagLists());
            filterPopupWindow.setOnItemClick(new BookClassifyListFilterPopupwindow.OnItemClick() {
                @Override
                public void onItemClick(int fromItemPosition, String tagName) {
                    reloadData();
                }
            });
        }
        // The same button toggles the popup. Opening it unchecks the arrow and shows "收起", and
        // onDismiss puts both back.
        if (filterPopupWindow.isShowing()){
            filterPopupWindow.dismiss();
        }else{
            filterPopupWindow.show(llOpenFilter);
            ivTriangularArrow.setChecked(false);
            tvFilter.setText("收起");
        }
        // The dismiss listener is set again on every click; setting the same listener again has no
        // further effect.
        filterPopupWindow.setOnDismissListener(this);
    }

    private void bindRefreshListeners() {
        mRefreshLayout.setOnRefreshListener(this);
        // Load-more is attached to the adapter with the RecyclerView, and the adapter then calls
        // onLoadMoreRequested as the end of the list comes into view.
        classifyListAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }


    @Override
    public void onRefreshComplete(List<BookListEntity> data, LoadMore loadMore) {
        // The refresh spinner is stopped even when the list views are gone.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mCustomLoadingOrEmptyLayout.setVisibility(View.GONE);
            classifyListAdapter.setNewData(data);
            // If the first page does not fill the screen, load-more is turned off so no extra page
            // request fires right away.
            classifyListAdapter.disableLoadMoreIfNotFullPage();
            // Visibility is measured 200 ms later, after the new rows have had time to lay out;
            // the helper may already be null by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (realVisibleUtil!=null) {
                        realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(44));
                    }
                }
            }, 200);
        }
    }

    @Override
    public void onLoadMoreComplete(List<BookListEntity> data, LoadMore loadMore) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mCustomLoadingOrEmptyLayout.setVisibility(View.GONE);
            // COMPLETE appends the page and keeps load-more on. NOMORE appends nothing and shows
            // the end state. Any other value leaves the adapter as it is.
            if (loadMore == LoadMore.COMPLETE) {
                classifyListAdapter.addData(data);
                classifyListAdapter.loadMoreComplete();
            } else if (loadMore == LoadMore.NOMORE) {
                classifyListAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadData();
    }


    @Override
    public void onLoadMoreRequested() {
        Log.e("ttt", "onLoadMoreRequested");
        getPresenter().onLoadMoreData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (realVisibleUtil!=null) {
            // The helper's recorded visibility tags are cleared while the page is paused.
            realVisibleUtil.clearRealVisibleTag();
        }
    }

    @Override
    public void showLoadingLayout() {
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
            mCustomLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
            mCustomLoadingOrEmptyLayout.showLoadingLayout();
        }
    }

    @Override
    public void showEmptyDataLayout() {
        // The refresh is finished before the list is swapped for the overlay, so the spinner does
        // not stay up over the empty view.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
            mCustomLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
            mCustomLoadingOrEmptyLayout.showEmptyDataLayout();
        }
    }

    @Override
    public void showNetErrorLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
            mCustomLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
            mCustomLoadingOrEmptyLayout.showNetErrorLayout();
        }

    }

    @Override
    public void onScroll(int scrollY) {

    }

    @Override
    public void onDismiss() {
        // This runs on every dismissal, including a tap outside the popup, and turns the arrow and
        // label back to "筛选".
        ivTriangularArrow.setChecked(true);
        tvFilter.setText("筛选");
    }

    private void reloadData(){
        // The helper is released but not nulled, so the reloaded rows can still be reported.
        if (realVisibleUtil!=null){
            realVisibleUtil.release();
        }
        // Load-more is turned off while the first page reloads, so no next-page request can run
        // during the refresh.
        classifyListAdapter.setEnableLoadMore(false);
        getPresenter().onRefreshData(16);
    }

    @Override
    public void onRealVisible(int fromPosition, String tag) {
        LogUtils.e("cpv","tag="+tag+",ext4="+reportExt4);
       // The tag holds groups split by '|', with fields inside each group split by ','. For
       // example, "a,b|c,d" gives the groups ["a,b"] and ["c,d"], and each group is passed to
       // Utils.bookAddReportParam to fill paramsMap.
       if (!TextUtils.isEmpty(tag)){
           Map<String,String> paramsMap=new HashMap<>();
           // The '|' sits in a character class because a bare "|" in a regex means alternation.
           String[] realTag=tag.split("[|]");
           LogUtils.e("cpv","上报的组数"+realTag.length);

           for (int i=0;i<realTag.length;i++) {
               String[] tagSub = realTag[i].split(",");
               Utils.bookAddReportParam(paramsMap,tagSub);
           }
           LogUtils.e("cpv","paramsMap="+paramsMap.size());
           // No group produced a report entry, so nothing is sent.
           if (paramsMap.size()==0){
               return;
           }
           // One report goes out per map key, so groups that share a key are reported once. The
           // first three comma fields of the value become ext1 to ext3, and reportExt4 becomes
           // ext4.
           Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
           for (Map.Entry<String, String> entry : entries) {
               LogUtils.e("cpv","key="+entry.getKey()+",value="+entry.getValue());
               String valueTag=entry.getValue();
               String[] realTagInfo=valueTag.split(",");
               LogUtils.e("cpv","开始上报BookClassifyList==ext0="+entry.getKey()+",ext1="+Utils.bookParamSubstring(realTagInfo[0])+",ext2="+Utils.bookParamSubstring(realTagInfo[1])+",ext3="+Utils.bookParamSubstring(realTagInfo[2])+",ext4="+reportExt4);
               //上报
               ReportShareEventUtils.reportcpv(getActivity(),entry.getKey(),Utils.bookParamSubstring(realTagInfo[0]),Utils.bookParamSubstring(realTagInfo[1]),Utils.bookParamSubstring(realTagInfo[2]),reportExt4);
           }
       }
    }
}
