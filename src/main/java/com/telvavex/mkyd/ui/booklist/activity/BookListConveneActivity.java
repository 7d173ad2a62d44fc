/*
 * Shows a paged list of book-list entries with pull-to-refresh and load-more. A refresh resets
 * pageIndex to 0 and sets isRefresh, while a load-more increments pageIndex and clears isRefresh.
 * Both paths call requestConveneList, whose callback maps the result to a state code: 1 for
 * refresh success, 2 for refresh failure, 3 for load-more success, 4 for load-more failure.
 * setConveneListData then updates the adapter. hasMore and pageIndex carry the paging position
 * between calls. Tapping an item opens its detail screen by route.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.booklist.adapter.ConveneListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.QuerySysBookMenuInfoListResponse;

/**
 * 书单召集令
 */
public class BookListConveneActivity extends BaseContainerActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private com.telvavex.mkyd.ui.booklist.adapter.ConveneListAdapter conveneAdapter;
    /**
     * Read when the response arrives, not when the request is sent, to decide between the refresh
     * codes and the load-more codes.
     */
    private boolean isRefresh;  //是否执行刷新操作,默认false
    /**
     * Starts at 0 for the first page. It is sent as a string and moved by refresh, load-more and
     * load-more failure.
     */
    private int pageIndex; //页码
    /**
     * False until the first response arrives. A failed request keeps the old value.
     */
    private boolean hasMore;
    //SmartRefreshLayout
    private RefreshLayout refreshLayout;
    /**
     * Inflated without a parent and shown by the adapter only when a refresh returns an empty
     * list.
     */
    private View emptyView;  //空列表

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_book_list_convene, container, true);
        setTitleText("书单召集令", false);
        RecyclerView rvConvene = view.findViewById(R.id.rv_convene);
        conveneAdapter = new ConveneListAdapter();
        rvConvene.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvConvene.setAdapter(conveneAdapter);
        conveneAdapter.setOnItemClickListener(this);
        // Load-more is triggered by scrolling rvConvene and calls onLoadMoreRequested.
        conveneAdapter.setOnLoadMoreListener(this, rvConvene);
        emptyView = inflater.inflate(R.layout.view_empty_center, null);
        //初始化刷新控件
        initRefreshLayout(view);
        // The first load is treated as a refresh, so its result uses codes 1 or 2.
        isRefresh = true;
        requestConveneList();
    }

    // 初始化刷新控件
    private void initRefreshLayout(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isRefresh = true;
                // Restarts paging from the first page. A later load-more asks for page 1 again.
                pageIndex = 0;
                requestConveneList();
            }
        });
        refreshLayout.setHeaderHeight(70);
    }

    private void requestConveneList() {
        ApiUtils.querysysbookmenuinfolist(this, String.valueOf(pageIndex), new DefaultObserver(this) {
            @Override
            public void onSuccess(BaseResponse data) {
                QuerySysBookMenuInfoListResponse listResponse = (QuerySysBookMenuInfoListResponse) data;
                // A local that shadows the field. Any non-empty page counts as possibly having
                // more.
                boolean hasMore = listResponse.sysBookMenuInfoList.size() != 0;
                // 1: refresh succeeded, 3: load more succeeded
                int state = isRefresh ? 1 : 3;
                setConveneListData(listResponse, state, hasMore);
            }

            @Override
            public void onFail(BaseResponse response) {
                // The failure response is cast the same way and may lack the list.
                // setConveneListData handles that by returning early.
                QuerySysBookMenuInfoListResponse listResponse = (QuerySysBookMenuInfoListResponse) response;
                super.onFail(response);
                // 2: refresh failed, 4: load more failed
                int state = isRefresh ? 2 : 4;
                // Undoes the increment made in onLoadMoreRequested, so a retry requests the same
                // page. Example: pageIndex 1 fails and goes back to 0, and the next load-more
                // tries 1 again.
                if (!isRefresh) {
                    pageIndex--;
                }
                setConveneListData(listResponse, state, BookListConveneActivity.this.hasMore);
            }
        });
    }

    /**
     * A state of 10 is the only value that skips finishing the refresh animation. The calls here
     * pass 1 to 4.
     */
    public void setConveneListData(QuerySysBookMenuInfoListResponse listData, int state, boolean hasMore) {
        this.hasMore = hasMore;
        if (state != 10) {
            refreshLayout.finishRefresh();
        }
        //如果接口有问题，listData==null
        if(null==listData || null==listData.sysBookMenuInfoList){
            conveneAdapter.loadMoreFail();
            return;
        }
        List<QuerySysBookMenuInfoListResponse.SysBookMenuInfoList> list = listData.sysBookMenuInfoList;
        //根据刷新状态，显示不同结果
        switch (state) {
            case 3:
                // An empty load-more page ends paging. hasMore is forced false so further scrolls
                // stop requesting.
                if (list.size() != 0) {
                    conveneAdapter.addData(list);
                    conveneAdapter.loadMoreComplete();
                } else {
                    this.hasMore = false;
                    conveneAdapter.loadMoreEnd();
                }
                break;
            case 4:
                conveneAdapter.loadMoreFail();
                break;
            case 1:
                if (list.size() > 0) {
                    // A successful refresh replaces the old rows instead of appending to them.
                    conveneAdapter.getData().clear();
                    conveneAdapter.addData(list);
                    conveneAdapter.loadMoreComplete();
                } else {  //加载空页面
                    conveneAdapter.setEmptyView(emptyView);
                }
                break;
            case 2:
                conveneAdapter.loadMoreFail();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is checked for null before its id is read.
        QuerySysBookMenuInfoListResponse.SysBookMenuInfoList item = conveneAdapter.getItem(position);
        if (null != item) {
            // Opens the detail screen with the list's id and a flag marking that it came from this
            // screen.
            ARouter.getInstance().build("/app/activity/BookListDetail")
                    .withString("sysbookmenuid", item.sysbookmenuid)
                    .withBoolean("Convene", true)  //是否是从书单召集页面过来的
                    .navigation();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the hasMore check, so it moves forward even when no request
        // follows.
        pageIndex++;
        isRefresh = false;
        if (hasMore) {
            requestConveneList();
        } else {
            conveneAdapter.loadMoreEnd();
        }
    }
}
